/*
 * Does all its work in onCreate and keeps no state; each start builds fresh NotificationUtils and
 * TokenFirebase objects.
 */
package com.solnenia.maps;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.solnenia.megaboys.NotificationUtils;
import com.solnenia.megaboys.TokenFirebase;

/**
 * The launcher activity: at the start it initialises Firebase, creates the app's notification
 * channels and checks whether the push token is due for renewal.
 */
public class Mapa extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FirebaseApp.initializeApp comes before the token check, which obtains its token through
        // Firebase.
        FirebaseApp.initializeApp(this);
        new NotificationUtils(this).createChannels();
        new TokenFirebase(this).verificaTokenFirebase();
    }
}
