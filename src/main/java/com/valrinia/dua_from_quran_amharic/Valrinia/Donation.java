/*
 * Shows a donation screen with two actions: one opens the developer's Play Store page and the
 * other starts the Main activity. The views are looked up once in onCreate and stored in
 * package-private fields.
 */
package com.valrinia.dua_from_quran_amharic.Valrinia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.dua_from_quran_amharic.Main;
import com.valrinia.dua_from_quran_amharic.R;

public class Donation extends AppCompatActivity {
    TextView moreAppsButton;
    View backButton;

    private void openDeveloperPage(View v) {
        String playStore = "https://play.google.com/store/apps/developer?id=Sample+Studio";
        Uri uri = Uri.parse(playStore);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    private void  goBackToMain (View v) {
        // Starts a new Main instance instead of finishing, so this screen stays on the back stack
        // beneath it.
        Intent intent = new Intent(getApplicationContext(), Main.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donation);
        moreAppsButton = findViewById(R.id.moreap);
        backButton = findViewById(R.id.backbtn);

        moreAppsButton.setOnClickListener(this::openDeveloperPage);
        backButton.setOnClickListener(this::goBackToMain);
    }
}
