/*
 * Shows the privacy policy screen. Ten heading views and ten body views are filled from matching
 * string resources. An interstitial is requested and shown on load for part of the visits. An
 * adaptive banner is placed in a container once that container has been laid out. The banner is
 * created by loadBannerAd and sized by getAdSize from the container width, and it is paused,
 * resumed and destroyed along with the activity.
 */
package com.valrinia.dua_from_quran_amharic;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

public class Privacy_P extends AppCompatActivity {
    /**
     * Null until the posted loadBannerAd runs, which is why each lifecycle hook checks it.
     */
    private AdView bannerAd;
    private FrameLayout adContainer;

    /**
     * Takes the container width in pixels, or the screen width while the container still reports
     * 0, and divides it by density to get dp. Example: 720 px at density 2.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }

    /**
     * Replaces any existing child of the container with a new AdView. The size is fixed before
     * loadAd is called.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        // ad fullwidth
        final InterstitialAd interstitialAd;
        // Local and final so the anonymous listener below can capture it and call show.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        interstitialAd.setAdListener( new AdListener() {
            @Override
            public void onAdLoaded() {
                // x runs 0 to 99, so the ad shows only for values 61 to 99, which is 39 of the
                // 100. Otherwise the loaded ad is left unshown.
                int x = (int) (Math.random() * 100);
                if (x > 60)
                    interstitialAd.show();
            }
            // Closing the ad does nothing more, since the privacy text is already on screen
            // underneath.
            @Override
            public void onAdClosed() {
            }
        });
        // The listener is attached before loadAd so that onAdLoaded is delivered to it.
        interstitialAd.loadAd(adRequestBuilder.build());

        //title 1
        TextView myTextView = findViewById(R.id.title1);
        // Each of the ten headings gets the string resource with the same number, and the ten _pt
        // views below get the matching cont texts. Every one of these ids must exist in the
        // privacy layout, or findViewById returns null and setText fails.
        myTextView.setText(getString(R.string.privacyt1));

        //title 2
        TextView myTextView2 = findViewById(R.id.title2);
        myTextView2.setText(getString(R.string.privacyt2));

        //title 3
        TextView myTextView3 = findViewById(R.id.title3);
        myTextView3.setText(getString(R.string.privacyt3));

        //title 4
        TextView myTextView4 = findViewById(R.id.title4);
        myTextView4.setText(getString(R.string.privacyt4));

        //title 5
        TextView myTextView5 = findViewById(R.id.title5);
        myTextView5.setText(getString(R.string.privacyt5));

        //title 6
        TextView myTextView6 = findViewById(R.id.title6);
        myTextView6.setText(getString(R.string.privacyt6));

        //title 7
        TextView myTextView7 = findViewById(R.id.title7);
        myTextView7.setText(getString(R.string.privacyt7));

        //title 8
        TextView myTextView8 = findViewById(R.id.title8);
        myTextView8.setText(getString(R.string.privacyt8));

        //title 9
        TextView myTextView9 = findViewById(R.id.title9);
        myTextView9.setText(getString(R.string.privacyt9));

        //title 10
        TextView myTextView10 = findViewById(R.id.title10);
        myTextView10.setText(getString(R.string.privacyt10));


        //title 1 cont
        TextView myTextViewpt1 = findViewById(R.id.title_pt1);
        myTextViewpt1.setText(getString(R.string.privacyt1cont));

        //title 2 cont
        TextView myTextViewpt2 = findViewById(R.id.title_pt2);
        myTextViewpt2.setText(getString(R.string.privacyt2cont));

        //title 3 cont
        TextView myTextViewpt3 = findViewById(R.id.title_pt3);
        myTextViewpt3.setText(getString(R.string.privacyt3cont));

        //title 4 cont
        TextView myTextViewpt4 = findViewById(R.id.title_pt4);
        myTextViewpt4.setText(getString(R.string.privacyt4cont));

        //title 5 cont
        TextView myTextViewpt5 = findViewById(R.id.title_pt5);
        myTextViewpt5.setText(getString(R.string.privacyt5cont));

        //title 6 cont
        TextView myTextViewpt6 = findViewById(R.id.title_pt6);
        myTextViewpt6.setText(getString(R.string.privacyt6cont));

        //title 7 cont
        TextView myTextViewpt7 = findViewById(R.id.title_pt7);
        myTextViewpt7.setText(getString(R.string.privacyt7cont));

        //title 8 cont
        TextView myTextViewpt8 = findViewById(R.id.title_pt8);
        myTextViewpt8.setText(getString(R.string.privacyt8cont));

        //title 9 cont
        TextView myTextViewpt9 = findViewById(R.id.title_pt9);
        myTextViewpt9.setText(getString(R.string.privacyt9cont));

        //title 10 cont
        TextView myTextViewpt10 = findViewById(R.id.title_pt10);
        myTextViewpt10.setText(getString(R.string.privacyt10cont));


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // These test device ids apply to ad requests made after the configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Look up the AdView as a resource and load a request.
        adContainer = findViewById(R.id.ad_view_container);
        // Deferred so the container has a measured width when getAdSize runs.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    /**
     * super runs first on resume and last on pause, so the banner is resumed after the activity
     * and paused before it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
}
