// Stand-in for Google Mobile Ads, which no registry serves here (README): the documented names,
// only the members that the app calls. Loads succeed a moment later on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    /**
     * Only logs here; the SDK shows a full-screen ad over the activity.
     */
    public void show(Activity activity) {
        Log.i("Ads", "Interstitial shown over " + activity.getLocalClassName());
    }
}
