// Stand-in for the ads consent SDK, which no registry serves here (README): the documented names,
// only the members that the app calls.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the user's answer in the app's preferences; it is UNKNOWN until the consent form is
 * answered. A publisher id that is not of the form pub-... makes the update fail.
 */
public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new object on each call, unlike the SDK's single instance; the shared preferences
     * keep every copy in step.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /**
     * No network request is made; only the id format decides failure.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String publisherId : publisherIds) {
                if (publisherId == null || !publisherId.startsWith("pub-")) {
                    listener.onFailedToUpdateConsentInfo("Invalid publisher id: " + publisherId);
                    return;
                }
            }
            listener.onConsentInfoUpdated(getConsentStatus());
        });
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }
}
