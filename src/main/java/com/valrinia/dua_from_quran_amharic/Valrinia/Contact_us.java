/*
 * Offers five buttons that each open a social media profile in a browser or matching app through
 * an ACTION_VIEW intent with a fixed URL, and shows a banner ad. onCreate wires the buttons by
 * layout id to the handlers and then loads the banner. The handlers ignore their view argument and
 * keep no state.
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

public class Contact_us extends AppCompatActivity {
    /**
     * Listener given to MobileAds.initialize that does nothing; nothing on this screen waits for
     * initialization before requesting the banner.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    private void openYoutube(View v){
        // The handlers differ only in their fixed URI. If no installed app can handle the view
        // intent, startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse("https://www.youtube.com/c/SampleStudio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    private void openTelegram(View v){
        Uri uri = Uri.parse("https://t.me/samplestudio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    private void openTwitter(View v){
        Uri uri = Uri.parse("https://twitter.com/SampleStudio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    private void openFacebook(View v){
        Uri uri = Uri.parse("https://www.facebook.com/SampleStudio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    private void openInstagram(View v){
        Uri uri = Uri.parse("https://www.instagram.com/sample_studio/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        Button youtube = findViewById(R.id.youtube);
        Button telegram = findViewById(R.id.telegram);
        Button twitter = findViewById(R.id.twitter);
        Button facebook = findViewById(R.id.fb);
        Button instagram = findViewById(R.id.insta);

        youtube.setOnClickListener(this::openYoutube);
        telegram.setOnClickListener(this::openTelegram);
        twitter.setOnClickListener(this::openTwitter);
        facebook.setOnClickListener(this::openFacebook);
        instagram.setOnClickListener(this::openInstagram);

        // The returned status goes to the empty listener, so the banner load on the next lines
        // does not depend on it.
        MobileAds.initialize(this, status -> Contact_us.onInitializationComplete(status));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);
    }


}
