// Stand-in for Google Mobile Ads, which no registry serves here (README): the documented names,
// only the members that the app calls. Loads succeed a moment later on the main looper.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;

    /**
     * The SDK's NativeAd is abstract and has no such constructor.
     */
    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
