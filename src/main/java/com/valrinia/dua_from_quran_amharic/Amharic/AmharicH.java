/*
 * Reads every row of the dua_amharic table from the bundled database, takes the second column of
 * each, runs it through TextConverter and then PostProcessor, and lists the resulting array in a
 * ListView. A tap may show a preloaded interstitial ad and then opens Act_Am on that same array at
 * the tapped index. The interstitialAd field is the only state shared between the load callback
 * set up in onCreate and the click handler, and it stays null until a load succeeds. The options
 * menu handles the same items as Act_Am's.
 */
package com.valrinia.dua_from_quran_amharic.Amharic;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.dua_from_quran_amharic.Valrinia.About;
import com.valrinia.dua_from_quran_amharic.Valrinia.Privacy_P;
import com.valrinia.dua_from_quran_amharic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;

import helpers.DatabaseHelper;
import helpers.PostListAdapter;
import helpers.PostProcessor;
import text.TextConverter;

public class AmharicH extends AppCompatActivity {
    /**
     * Set by the load callback on success and cleared on failure, then read in openPost; null
     * means no ad is ready, so a tap before loading finishes simply skips the ad.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        setTitle("ቁርዓናዊ ዱዓ");
        // One AdRequest serves both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        // The load completes asynchronously; onCreate goes on to read the database without
        // waiting, and the callbacks later write the field.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("Exampleware", loadAdError.getMessage());
                        // Clearing the field on failure makes openPost take the not-ready branch
                        // instead of showing an ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("Exampleware", "onAdLoaded");
                    }
                });

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        try {
            // createDatabase is called before the database is opened for reading; an IOException
            // is only printed, and execution still goes on to the query.
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayList<String> posts = new ArrayList<String>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sub_sql = "SELECT * FROM dua_amharic";
        // SELECT * with getString(1) takes the text by column position, so the second column of
        // dua_amharic is what gets shown; reordering the table's columns changes the content.
        Cursor cursor = database.rawQuery(sub_sql, null);
        while (cursor.moveToNext()) {
            String post = cursor.getString(1);
            posts.add(post);
        }
        // Cursor and database are closed once every row is copied into posts, so nothing later
        // holds them open.
        cursor.close();
        database.close();

        // Each row goes through TextConverter and then PostProcessor; converted keeps the cursor's
        // row order.
        String[] converted = new String[posts.size()];
        for (int j = 0; j < posts.size(); j++) {
            converted[j] = TextConverter.convert(posts.get(j));
        }
        PostProcessor shuffler = new PostProcessor(converted);
        // The returned array, not converted, sets the display order for both the list and the
        // pager.
        String[] shuffled = shuffler.process();
        ListView listview = findViewById(R.id.listview);
        // The list and the pager both get shuffled, so the tapped position is the same index in
        // Act_Am.
        PostListAdapter adapter = new PostListAdapter(AmharicH.this, shuffled);
        listview.setAdapter(adapter);
        // The lambda captures the same shuffled array the adapter shows, so position indexes the
        // text the user tapped.
        listview.setOnItemClickListener((adapterView, view, position, id) -> {
            openPost(shuffled, adapterView, view, position, id);
        });
    }

    private void openPost(String[] postArray, AdapterView adapterView, View view, int position, long id) {

        // Math.random() * 100 truncated gives 0 to 99; only a draw of 0 skips the ad, so 99 of 100
        // taps try to show it, e.g. 0.004 gives 0 and skips, 0.5 gives 50 and shows.
        int adDraw = (int) (Math.random() * 100);
        if (adDraw > 0) {
            if (interstitialAd != null) {
                // show does not block; Act_Am is started right after whether or not an ad
                // appeared.
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        Intent myIntent = new Intent(getApplicationContext(), Act_Am.class);
        Bundle bundle = new Bundle();
        // Act_Am reads "post" as the starting page and "post_array1" as the pages, so these keys
        // must match the ones it reads.
        bundle.putInt("post", position);
        bundle.putInt("post_cat", 1);
        bundle.putStringArray("post_array1", postArray);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }

    //Navigation menu
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same nav_main resource as Act_Am and EnglishH.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    /**
     * Same dispatch as Act_Am: matched ids open About, the privacy screen, Play or YouTube links,
     * or a share sheet; anything else goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        } else if (itemId == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        } else if (itemId == R.id.privacy) {
            startActivity(new Intent(getApplicationContext(), Privacy_P.class));
            return true;
        } else if (itemId == R.id.ytube) {
            Uri ytube = Uri.parse("https://www.youtube.com/c/Exampleware");
            startActivity(new Intent(Intent.ACTION_VIEW, ytube));
            return true;
        } else if (itemId == R.id.rateapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } else if (itemId == R.id.moreapp) {
            Uri more = Uri.parse("https://play.google.com/store/apps/developer?id=Exampleware");
            startActivity(new Intent(Intent.ACTION_VIEW, more));
        } else if (itemId == R.id.shareapp) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            // The shared text carries only the app name and its store link, with no post content.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download Islamic App : " + getText(R.string.app_name)
                    + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
