/*
 * Shows a splash layout for about 1.5 seconds and then starts Main. onCreate subscribes to the
 * Firebase Messaging topic, starts a background thread that sleeps and then launches Main, and
 * calls registerFirebaseTopic. onPause finishes the activity so Back from Main does not return to
 * the splash.
 */
package com.valrinia.dua_from_quran_amharic.Valrinia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.dua_from_quran_amharic.Main;
import com.valrinia.dua_from_quran_amharic.R;
import com.google.firebase.messaging.FirebaseMessaging;

public class Splash extends AppCompatActivity {
    private static final String TAG = Splash.class.getSimpleName();
    /**
     * Reads a stored registration id from the "valrinia_firebase" preferences. It subscribes again
     * only when that id is non-empty.
     */
    private void registerFirebaseTopic () {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("valrinia_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id: " + regId);
        if (!TextUtils.isEmpty(regId)) {
            Log.e(TAG, "Firebase Reg Id: " + regId);
            FirebaseMessaging.getInstance().subscribeToTopic("duaquranamh");
        } else {
            Log.e(TAG, "Firebase Reg Id is not received yet!");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        FirebaseMessaging.getInstance().subscribeToTopic("duaquranamh");

        // Sleeping on a separate thread keeps the UI thread free to draw the splash. startActivity
        // sits in finally, so Main opens even if the sleep is interrupted.
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(1500);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                } finally {
                    Intent intent = new Intent(getApplicationContext(), Main.class);
                    startActivity(intent);
                }
            }
        };
        thread.start();
        registerFirebaseTopic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause removes the splash as soon as Main covers it, and also if the user
        // leaves during the delay.
        finish();
    }
}
