/*
 * Exercises the project's own SharedPreferences wrapper, which shares its store with
 * NotificationUtils and TokenFirebase. Values written through it steer both classes, and the
 * values they write can be read back through it.
 */
package com.solnenia.megaboys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solnenia.maps.Mapa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Same-package class, not android.content.SharedPreferences; a missing key reads as an empty
     * string, not null.
     */
    private final SharedPreferences preferencias = new SharedPreferences(ctx);

    @Test
    public void storesReadsAndDeletesInTheFileTheOtherClassesUse() {
        assertEquals("", preferencias.RecuperaPreferencias("chaveAusente"));
        // Presets the MSGINFO channel id before createChannels. The notification below must use
        // it, so createChannels keeps an id already stored instead of drawing a new one.
        assertTrue(preferencias.GravaPreferenciasImeiCelular("channelMsgInfoId", "canal-gravado"));
        assertEquals("canal-gravado", preferencias.RecuperaPreferencias("channelMsgInfoId"));

        NotificationUtils utils = new NotificationUtils(ctx);
        utils.createChannels();
        utils.getAndroidChannelNotification(PendingIntent.getActivity(ctx, 0, new Intent(ctx, Mapa.class), PendingIntent.FLAG_IMMUTABLE),
                "t", "b", new long[]{0, 100}, 1, NotificationUtils.ANDROID_CHANNEL_MSGINFO, 0);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("canal-gravado", shadowOf(manager).getNotification(1).getChannelId());
        // createChannels has written a value under channelid as well.
        assertFalse(preferencias.RecuperaPreferencias("channelid").isEmpty());

        // A renewal date far in the future means the token is not due, so verificaTokenFirebase
        // must leave the date as written.
        preferencias.GravaPreferenciasImeiCelular("dataParaAtulizacaoToken", "2999-01-01");
        new TokenFirebase(ctx).verificaTokenFirebase();
        assertEquals("2999-01-01", preferencias.RecuperaPreferencias("dataParaAtulizacaoToken"));

        assertTrue(preferencias.deletaPreferencia("channelMsgInfoId"));
        assertEquals("", preferencias.RecuperaPreferencias("channelMsgInfoId"));
    }
}
