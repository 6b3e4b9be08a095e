// Stand-in for the ads consent SDK, which no registry serves here (README): the documented names,
// only the members that the app calls.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * A plain dialog with one button for each ad option that the builder asked for; the answer is
 * kept in ConsentInformation. Loading without a privacy policy URL is an error.
 */
public class ConsentForm {
    private final Builder options;

    private ConsentForm(Builder options) {
        this.options = options;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (options.privacyUrl == null) {
                options.listener.onConsentFormError("No privacy policy URL");
            } else {
                options.listener.onConsentFormLoaded();
            }
        });
    }

    /**
     * Shows a plain AlertDialog in this stub, while the SDK shows its consent form in a web view.
     */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(options.context)
                .setTitle("Ads consent")
                .setMessage("May the ads in this app be chosen for you? Privacy policy: " + options.privacyUrl)
                .setCancelable(false);
        if (options.personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (options.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        options.listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(options.context).setConsentStatus(status);
        // userPrefersAdFree is always false here, since this builder has no ad-free option to
        // choose.
        options.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private boolean personalized;
        private boolean nonPersonalized;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
