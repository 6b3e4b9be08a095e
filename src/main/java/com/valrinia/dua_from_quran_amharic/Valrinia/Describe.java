/*
 * Displays a fixed descriptive text with a banner ad. onCreate inflates the describe layout,
 * starts ad initialization and requests the banner. It then fills the description TextView from a
 * string literal written as Unicode escapes with embedded line breaks, followed by plain English
 * closing lines.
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

public class Describe extends AppCompatActivity{
    /**
     * Listener for MobileAds.initialize that does nothing; its status is never read.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.describe);

        MobileAds.initialize(this, status -> Describe.onInitializationComplete(status));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        // The banner request is issued right after initialization starts, without waiting for the
        // listener.
        mAdView.loadAd(adRequestBanner);

        // The layout must contain a TextView with id description; otherwise findViewById returns
        // null and setText throws.
        TextView description = findViewById(R.id.description);
        // The text comes from a concatenated literal rather than a string resource, so it is not
        // localized and any change means editing this code. Each \n sequence ends a line, and two
        // in a row leave a blank line between paragraphs.
        description.setText(
                "\u1260\u12a0\u120b\u1205 \u1235\u121d \u12a5\u1305\u130d \u1260\u1323\u121d \u1229\u1205\u1229\u1205 \u1260\u1323\u121d \u12a0\u12db\u129d \u1260\u1206\u1290\u12cd  \n" +
                        "\u121b\u1295\u129b\u12cd\u121d \u1219\u1235\u120a\u121d \u1240\u1295\u121d \u1206\u1290 \u1208\u120a\u1275 \u130d\u1295\u1299\u1290\u1271\u1295 \u12a8\u12a0\u120b\u1205 \u130b\u122d \u121b\u12f5\u1228\u130d \u12a0\u1208\u1265\u1275\u1362  \u12ed\u1205 \u1218\u1270\u130d\u1260\u122a\u12eb \u12a8\u1270\u1208\u12eb\u12e9 \u12a8\u1241\u122d\u12d3\u1295 \u12a0\u12eb\u12ce\u127d \u12cd\u1235\u1325 \u1260\u12f1\u12d3 \u12ed\u12d8\u1273\u1278\u12cd \u12e8\u121a\u1273\u12c8\u1241 \u12a0\u12eb\u12ce\u127d \u12e8\u12eb\u12d8 \u1290\u12cd\u1362\n" +
                        "\u12ed\u1205 \u12a0\u1355 \u1240\u120b\u120d \u12a5\u1293 \u1348\u1323\u1295 \u1260\u1206\u1290 \u1218\u120d\u12a9 \u1208\u1201\u1209\u121d \u1270\u1320\u1243\u121a \u1273\u1233\u1262 \u1208\u121b\u12f5\u1228\u130d \u1270\u121e\u12ad\u1228\u12cb\u120d\u1362 \u12ed\u1205\u1295\u1295 \u1218\u1270\u130d\u1260\u122a\u12eb \u12a5\u1295\u12f4\u1275 \u1218\u1320\u1240\u121d \u12a5\u1295\u12f3\u1208\u1265\u1295 \u12e8\u12a0\u1320\u1243\u1240\u121d \u12d8\u12f4 YouTube \u120b\u12ed \u1270\u12d8\u130b\u1305\u1277\u120d\u1362\n\n" +
                        "\u1218\u120d\u12ab\u121d \u12e8\u12f1\u12d3 \u130d\u12dc! \u12f1\u12d3 \u121b\u12f5\u1228\u130d \u1260\u122b\u1231 \u12a2\u1263\u12f3 \u1290\u12cd!\n\nThanks for Downloading\n\nRate us on Play Store\nSample Studio");
    }
}
