/*
 * Acts as an exit prompt. onCreate requests a native ad, renders it in a template view when it
 * arrives, and then wires four buttons. Two buttons open Play Store pages, one returns to Main and
 * closes this screen, and the last only closes this screen.
 */
package com.valrinia.dua_from_quran_amharic.Valrinia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.dua_from_quran_amharic.Main;
import com.valrinia.dua_from_quran_amharic.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

public class Finish extends AppCompatActivity {
    /**
     * Called from the ad loader callback once a native ad loads. It applies a default template
     * style before binding the ad. If loading fails the callback never runs, so the template is
     * left unbound.
     */
    private void showNativeAd(NativeAd nativeAd) {
        TemplateView template = findViewById(R.id.nativeads);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
    private void openDeveloperPage(View v) {
        String playStore = "https://play.google.com/store/apps/developer?id=Sample+Studio";
        Uri uri = Uri.parse(playStore);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    private void openRateApp(View v) {
        // The store link is built from the runtime package name, so it points at whichever
        // application id is installed.
        String playStore = "https://play.google.com/store/apps/details?id="+getPackageName();
        Uri uri = Uri.parse(playStore);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    private void openMainAndFinish(View v) {
        Intent intent = new Intent(getApplicationContext(),Main.class);
        startActivity(intent);
        // Calling finish() after starting Main removes this screen from the back stack, so Back
        // from Main does not return here.
        finish();
    }
    private void closeScreen (View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish);

        MobileAds.initialize(this);

        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd(nativeAd -> {
                    showNativeAd(nativeAd);
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        Button no = findViewById(R.id.no);
        Button yes = findViewById(R.id.yes);
        Button rated = findViewById(R.id.rated);
        Button mored = findViewById(R.id.mored);

        mored.setOnClickListener(this::openDeveloperPage);
        rated.setOnClickListener(this::openRateApp);
        no.setOnClickListener(this::openMainAndFinish);
        yes.setOnClickListener(this::closeScreen);

    }

}
