/*
 * Shows a splash layout for about two seconds on a background thread, then starts Main unless the
 * activity is already finishing. It subscribes to a messaging topic on creation. subscribeToTopic
 * subscribes again only when a stored registration id is present, and logs which case it found.
 * Leaving the screen ends it through onPause, which is what the thread's finishing check relies
 * on.
 */
package com.valrinia.dua_from_quran_amharic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

public class Splash extends AppCompatActivity {
    private static final String TAG = Splash.class.getSimpleName();

    private void subscribeToTopic() {
        // A missing regId reads as null, and TextUtils.isEmpty treats that as empty.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("sample_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        // The registration id itself is not written to the log.
        Log.e(TAG, "Firebase reg id present: " + !TextUtils.isEmpty(regId));
        if (!TextUtils.isEmpty(regId)) {
            Log.e(TAG, "Firebase Reg Id received");
            FirebaseMessaging.getInstance().subscribeToTopic("duaquranamh");
        }
        else {
            Log.e(TAG, "Firebase Reg Id is not received yet!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        FirebaseMessaging.getInstance().subscribeToTopic("duaquranamh");
        /** Background Thread to handle splash desplay
         *
         */
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    try {
                        // sleep here is Thread.sleep on the background thread, so the UI thread is
                        // not blocked during the wait.
                        sleep(2000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } finally {
                    // Not when the user left during the splash: onPause has finished it then.
                    if (!isFinishing()) {
                        // Because this sits in finally, Main is started whether the sleep
                        // completed or was interrupted.
                        Intent i = new Intent(getApplicationContext(), Main.class);
                        startActivity(i);
                    }
                }
            }
        };
        // The thread starts before subscribeToTopic runs, so the wait and the preference read
        // overlap.
        splashThread.start();

        subscribeToTopic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause drops the splash from the back stack once Main covers it.
        finish();

    }


}
