/*
 * Launches Mapa under Robolectric and follows the token check through the shared preferences. The
 * first start stores a renewal date six days ahead and a registroId. A check before that date
 * changes nothing, and a date in the past makes the next check obtain a different token. Firebase
 * answers through listeners on the main looper, hence the polling helper.
 */
package com.solnenia.megaboys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.solnenia.maps.Mapa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TokenFirebaseTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final android.content.SharedPreferences prefs = ctx.getSharedPreferences("PREFS_PRIVATE", Context.MODE_PRIVATE);

    /** Runs the main looper, where Firebase's listeners land, until registroId is no longer anterior (or 3 s pass). */
    private String registroIdApos(String anterior) throws InterruptedException {
        // At most 150 rounds of 20 ms, about 3 s; returns early once the value differs.
        for (int i = 0; i < 150 && anterior.equals(prefs.getString("registroId", "")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return prefs.getString("registroId", "");
    }

    @Test
    public void startRenewsTheTokenAtMostOnceInSixDays() throws Exception {
        Robolectric.buildActivity(Mapa.class).setup();
        Calendar daqui6Dias = Calendar.getInstance();
        daqui6Dias.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(daqui6Dias.getTime()),
                prefs.getString("dataParaAtulizacaoToken", ""));
        String primeiro = registroIdApos("");
        assertFalse(primeiro.isEmpty());

        // Not due yet: the wait runs its full 3 s and the id must be unchanged.
        new TokenFirebase(ctx).verificaTokenFirebase();
        assertEquals(primeiro, registroIdApos(primeiro));

        // Any date already passed, such as 2020-01-01, makes the token due.
        prefs.edit().putString("dataParaAtulizacaoToken", "2020-01-01").commit();
        new TokenFirebase(ctx).verificaTokenFirebase();
        String novo = registroIdApos(primeiro);
        assertFalse(novo.isEmpty());
        assertNotEquals(primeiro, novo);
    }
}
