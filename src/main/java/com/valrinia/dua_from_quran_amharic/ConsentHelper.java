/*
 * Asks the consent SDK for the user's ad-consent status for one publisher id. Only when that
 * status comes back UNKNOWN does it build and load a consent form, which shows itself once loading
 * finishes. requestConsent is the single entry point. ConsentDialog holds the form between the
 * build and the loaded callback, and it reads the privacy-policy address from a string resource.
 * Failures of the status request, of the form, or of the URL parse are only logged under the GDPR
 * tag.
 */
package com.valrinia.dua_from_quran_amharic;

import android.app.Activity;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentHelper {

    public static void requestConsent(final Activity activity,final  String admobId) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        String[] publisherIds = {admobId};
        // The publisher id is wrapped in a one-element array because the update request takes a
        // list. The result arrives later through this listener, not as a return value.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // PERSONALIZED and NON_PERSONALIZED already hold a stored choice, so no form is
                // built for them.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    new ConsentDialog(activity).showConsentForm();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.e("GDPR", errorDescription);
            }
        });
    }

    private static class ConsentDialog {
        private final Activity activity;
        private ConsentForm consentForm;

        private ConsentDialog(Activity activity) {
            this.activity = activity;

        }

        private void showConsentForm() {
            ConsentForm.Builder builder = new ConsentForm.Builder(activity, buildPrivacyUrl(activity));
            builder.withPersonalizedAdsOption();
            builder.withNonPersonalizedAdsOption();
            builder.withListener(new ConsentFormListener() {
                @Override
                public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
                    Log.e("GDPR", "Status : " + status);
                }

                @Override
                public void onConsentFormError(String errorDescription) {
                    Log.e("GDPR", errorDescription);
                }

                @Override
                public void onConsentFormLoaded() {
                    consentForm.show();
                }

                @Override
                public void onConsentFormOpened() {
                }
            });
            // The build must come before load, and the field must be assigned before the form can
            // finish loading. onConsentFormLoaded dereferences consentForm.
            consentForm = builder.build();
            consentForm.load();
        }

        private URL buildPrivacyUrl(Activity activity) {
            URL privacyUrl = null;
            try {
                privacyUrl = new URL(activity.getString(R.string.privacy_policy_url));
            } catch (MalformedURLException e) {
                Log.e("GDPR", e.getMessage());
            }
            return privacyUrl;
        }
    }

}
