/*
 * Acts as a hub screen. onCreate inflates the about layout, wires six buttons to private handlers
 * and loads a banner ad. Three handlers start other activities of this package through explicit
 * intents, two open Play Store pages with ACTION_VIEW intents, and one builds a plain-text share
 * intent. The handlers keep no state, so each click launches a new screen or external app while
 * this activity stays on the back stack underneath.
 */
package com.valrinia.dua_from_quran_amharic.Valrinia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.dua_from_quran_amharic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class About extends AppCompatActivity {
    /**
     * Listener passed to MobileAds.initialize that does nothing; the banner request further down
     * is sent without waiting for it.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    private void openDonation(View v){
        Intent intent = new Intent(getApplicationContext(), Donation.class);
        startActivity(intent);
    }

    private void openContactUs(View v){
        Intent intent = new Intent(getApplicationContext(), Contact_us.class);
        startActivity(intent);
    }
    private void openDeveloperPage(View v) {
        String playStore = "https://play.google.com/store/apps/developer?id=Sample+Studio";
        Uri uri = Uri.parse(playStore);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    private void openDescribe(View v){
        Intent intent = new Intent(getApplicationContext(), Describe.class);
        startActivity(intent);
    }
    private void shareApp(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
        // The share body is the app name followed by a store link built from the runtime package
        // name, so the link stays correct if the application id changes.
        intent.putExtra(Intent.EXTRA_TEXT, "Download Islamic App : " + getText(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id="+getPackageName());
        intent.setType("text/plain");
        // Wrapping the intent in a chooser makes the system show the share sheet each time instead
        // of reusing a default app.
        startActivity(Intent.createChooser(intent, getText(R.string.app_name)));
    }
    private void rateApp(View v) {
        String playStore = "https://play.google.com/store/apps/details?id="+getPackageName();
        Uri uri = Uri.parse(playStore);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        Button donation = findViewById(R.id.donation);
        Button contactus = findViewById(R.id.contactus);
        Button twitter = findViewById(R.id.twitter);
        Button rateus = findViewById(R.id.rateus);
        Button appdes = findViewById(R.id.appdes);
        Button moreap = findViewById(R.id.moreap);

        // Each listener is a method reference, and none of the handlers reads the clicked view it
        // receives.
        donation.setOnClickListener(this::openDonation);
        contactus.setOnClickListener(this::openContactUs);
        moreap.setOnClickListener(this::openDeveloperPage);
        appdes.setOnClickListener(this::openDescribe);
        twitter.setOnClickListener(this::shareApp);
        rateus.setOnClickListener(this::rateApp);

        MobileAds.initialize(this, status -> About.onInitializationComplete(status));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);
    }
}
