/*
 * Displays a privacy policy as ten heading and body pairs plus a banner ad. onCreate inflates the
 * privacy layout, fills title1 to title10 with the privacyt1 to privacyt10 strings, and fills
 * title_pt1 to title_pt10 with the matching cont strings. The text therefore lives in string
 * resources and follows the device locale. The banner is requested after all the text is set.
 */
package com.valrinia.dua_from_quran_amharic.Valrinia;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.dua_from_quran_amharic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class Privacy_P extends AppCompatActivity {
    /**
     * Listener for MobileAds.initialize that does nothing; the banner request does not wait on it.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        // Every id looked up here must exist in the privacy layout; a missing one makes
        // findViewById return null and the following setText throw NullPointerException.
        TextView p1 = findViewById(R.id.title1);
        p1.setText(getString(R.string.privacyt1));
        TextView p2 = findViewById(R.id.title2);
        p2.setText(getString(R.string.privacyt2));
        TextView p3 = findViewById(R.id.title3);
        p3.setText(getString(R.string.privacyt3));
        TextView p4 = findViewById(R.id.title4);
        p4.setText(getString(R.string.privacyt4));
        TextView p5 = findViewById(R.id.title5);
        p5.setText(getString(R.string.privacyt5));
        TextView p6 = findViewById(R.id.title6);
        p6.setText(getString(R.string.privacyt6));
        TextView p7 = findViewById(R.id.title7);
        p7.setText(getString(R.string.privacyt7));
        TextView p8 = findViewById(R.id.title8);
        p8.setText(getString(R.string.privacyt8));
        TextView p9 = findViewById(R.id.title9);
        p9.setText(getString(R.string.privacyt9));
        TextView p10 = findViewById(R.id.title10);
        p10.setText(getString(R.string.privacyt10));

        // Body texts are set in the same order as their headings. Heading n pairs with title_pt n
        // and the privacyt n cont string, so adding a section means adding both views, both
        // strings and both lines here.
        TextView pt1 = findViewById(R.id.title_pt1);
        pt1.setText(getString(R.string.privacyt1cont));
        TextView pt2 = findViewById(R.id.title_pt2);
        pt2.setText(getString(R.string.privacyt2cont));
        TextView pt3 = findViewById(R.id.title_pt3);
        pt3.setText(getString(R.string.privacyt3cont));
        TextView pt4 = findViewById(R.id.title_pt4);
        pt4.setText(getString(R.string.privacyt4cont));
        TextView pt5 = findViewById(R.id.title_pt5);
        pt5.setText(getString(R.string.privacyt5cont));
        TextView pt6 = findViewById(R.id.title_pt6);
        pt6.setText(getString(R.string.privacyt6cont));
        TextView pt7 = findViewById(R.id.title_pt7);
        pt7.setText(getString(R.string.privacyt7cont));
        TextView pt8 = findViewById(R.id.title_pt8);
        pt8.setText(getString(R.string.privacyt8cont));
        TextView pt9 = findViewById(R.id.title_pt9);
        pt9.setText(getString(R.string.privacyt9cont));
        TextView pt10 = findViewById(R.id.title_pt10);
        pt10.setText(getString(R.string.privacyt10cont));

        MobileAds.initialize(this, status -> Privacy_P.onInitializationComplete(status));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);
    }
}
