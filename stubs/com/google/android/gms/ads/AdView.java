// Stand-in for Google Mobile Ads, which no registry serves here (README): the documented names,
// only the members that the app calls. Loads succeed a moment later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner that, once loaded, shows a plain "Test ad" strip at its ad size. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a layout sets both with ads:adSize and ads:adUnitId; "BANNER" is the one size it names
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
        // Any other size name leaves adSize null in this stub, so loadAd throws; the SDK also
        // parses names such as LARGE_BANNER.
        if ("BANNER".equals(a.getString(R.styleable.AdsAttrs_adSize))) {
            setAdSize(AdSize.BANNER);
        }
        adUnitId = a.getString(R.styleable.AdsAttrs_adUnitId);
        a.recycle();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.getWidth() * density));
        setMinimumHeight(Math.round(adSize.getHeight() * density));
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Every load succeeds with a fixed "Test ad" view and a log line, while the SDK fetches an
        // ad over the network.
        post(() -> {
            TextView ad = new TextView(getContext());
            ad.setText("Test ad");
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            ad.setTextColor(Color.BLACK);
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Log.i("Ads", "Banner " + adUnitId + " loaded");
        });
    }

    // a test banner never refreshes, so there is nothing to pause or resume
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
