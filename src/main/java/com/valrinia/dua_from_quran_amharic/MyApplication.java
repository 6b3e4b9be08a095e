/*
 * Starts the Mobile Ads SDK once when the application process is created. It then creates an
 * AppOpenManager for this application and keeps it in a static field, so the manager lives as long
 * as the process.
 */
package com.valrinia.dua_from_quran_amharic;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

    public class MyApplication extends Application {

        private static AppOpenManager appOpenManager;

        @Override
        public void onCreate() {
            super.onCreate();

            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });
            appOpenManager = new AppOpenManager(this);
        }
    }
