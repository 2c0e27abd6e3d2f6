/*
 * Starts Mapa under Robolectric and checks that at least one notification channel is then
 * registered with the system NotificationManager.
 */
package com.solnenia;

import static org.junit.Assert.assertFalse;

import android.app.NotificationManager;
import android.content.Context;

import com.solnenia.maps.Mapa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    @Test
    public void startCreatesTheNotificationChannels() {
        // setup() takes the activity through create, start and resume, so onCreate has run when
        // get() returns.
        Mapa mapa = Robolectric.buildActivity(Mapa.class).setup().get();
        NotificationManager manager = (NotificationManager) mapa.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(manager.getNotificationChannels().isEmpty());
    }
}
