package com.solnenia.maps;

import android.app.Activity;
import android.os.Bundle;

import com.solnenia.megaboys.NotificationUtils;

/**
 * The launcher activity: at the start it creates the app's notification channels.
 */
public class Mapa extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NotificationUtils(this).createChannels();
    }
}
