/*
 * Enables MultiDex before anything else runs, then initializes the Mobile Ads SDK and creates the
 * app-open ad manager once per process.
 */
package com.valrinia.dua_from_quran_amharic.Valrinia;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class MyApplication extends Application {

    private static AppOpenManager appOpenManager;

    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, status -> MyApplication.onInitializationComplete(status));

        // Kept in a static field so the manager, which registers its own lifecycle callbacks,
        // lives as long as the process.
        appOpenManager = new AppOpenManager(this);
    }
}
