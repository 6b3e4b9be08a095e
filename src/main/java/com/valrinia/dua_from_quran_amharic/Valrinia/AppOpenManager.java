/*
 * Shows an app-open ad whenever the whole process returns to the foreground. The constructor
 * registers the instance for per-activity callbacks, which keep currentActivity pointing at the
 * last started or resumed activity. It also registers it as a process lifecycle observer, whose
 * ON_START runs showAdIfAvailable. A loaded ad is cached with its load time and counts as usable
 * for four hours. Showing it clears the cache on dismissal and loads the next one at once, while
 * the static isShowingAd flag blocks a second show while an ad is on screen.
 */
package com.valrinia.dua_from_quran_amharic.Valrinia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the guard is shared by every instance; the show callback sets it and dismissal
     * clears it.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication application;
    private Activity currentActivity;
    /**
     * Milliseconds since the epoch when appOpenAd was last loaded; it stays zero until the first
     * load succeeds.
     */
    private long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        application = myApplication;
        application.registerActivityLifecycleCallbacks(this); // ActivityLifecycleCallbacks
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this); // LifecycleObserver
    }
    private AdRequest createAdRequest () {
        AdRequest request = new AdRequest.Builder().build();
        return request;
    }
    /**
     * Compares elapsed wall-clock time against numHours. With 4, an ad loaded 3 hours ago gives
     * 10,800,000 ms, below 14,400,000, so the result is true; at 5 hours it is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo (long numHours) {
        long dateDiference = (new Date().getTime()) - loadTime;
        long numMilliSecondsPerHour = DateUtils.HOUR_IN_MILLIS;
        return (dateDiference < (numMilliSecondsPerHour * numHours));
    }
    public void loadAd() {
        // Skips the request while a fresh cached ad exists, so repeated foreground events do not
        // stack loads.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("AppOpenManager", "failed to load");
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                // The timestamp is taken when the ad arrives, not when it was requested, so the
                // four-hour window starts on arrival.
                loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(application, "ca-app-pub-0000000000000000/0000000000", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown on the activity tracked by the lifecycle callbacks, and the cached
            // ad is released only after dismissal.
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // When no ad can be shown, a load starts so one may be ready at the next foreground
            // event.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
