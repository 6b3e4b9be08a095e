/*
 * Loads every row of the dua_english table from the bundled database, converts the second-column
 * text of each with TextConverter, reorders the result through PostProcessor, and shows it in a
 * ListView. Selecting an entry can display a preloaded interstitial ad, then launches Act_Am with
 * the same array and the chosen index. The interstitialAd field links the asynchronous load
 * callback registered in onCreate to the click handler and is null until a load succeeds. Its
 * options menu offers the same actions as Act_Am's.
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

public class EnglishH extends AppCompatActivity {
    /**
     * Written only by the load callbacks and read by openPost; when it is still null a tap opens
     * the post with no ad.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        setTitle("ቁርዓናዊ ዱዓ");
        // The banner and the interstitial load share this one request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        // Loading runs in the background, so the database read below starts before any ad is
        // ready.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("Exampleware", loadAdError.getMessage());
                        // A failed load leaves the field null, which openPost treats as no ad
                        // ready.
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
            // The helper's createDatabase runs before any read; a failure is only logged through
            // printStackTrace and the query still follows.
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayList<String> posts = new ArrayList<String>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sub_sql = "SELECT * FROM dua_english";
        // Rows come back from the English table; column index 1 is the text kept, taken by
        // position rather than by name.
        Cursor cursor = database.rawQuery(sub_sql, null);
        while (cursor.moveToNext()) {
            String post = cursor.getString(1);
            posts.add(post);

        }
        // Both handles are released as soon as all rows are in posts.
        cursor.close();
        database.close();

        String[] converted = new String[posts.size()];
        for (int j = 0; j < posts.size(); j++) {
            // converted[j] lines up with row j of the cursor.
            converted[j] = TextConverter.convert(posts.get(j));
        }
        PostProcessor shuffler = new PostProcessor(converted);
        // This array's order is what both the list and Act_Am's pager use.
        String[] shuffled = shuffler.process();
        ListView listview = findViewById(R.id.listview);
        // shuffled feeds both this list and the pager, which keeps the list position equal to the
        // pager index.
        PostListAdapter adapter = new PostListAdapter(EnglishH.this, shuffled);
        listview.setAdapter(adapter);
        // The listener closes over shuffled, so the click handler receives the exact array behind
        // the list.
        listview.setOnItemClickListener((adapterView, view, position, id) -> {
            openPost(shuffled, adapterView, view, position, id);
        });
    }

    private void openPost(String[] postArray, AdapterView adapterView, View view, int position, long id) {

        // Values run 0 to 99 and the ad branch needs more than 0, e.g. 0.3 * 100 gives 30 and
        // tries the ad, while 0.009 * 100 gives 0 and skips it.
        int adDraw = (int) (Math.random() * 100);
        if (adDraw > 0) {
            if (interstitialAd != null) {
                // Showing returns at once; the Intent below is started in the same call either
                // way.
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        // English entries open in the same Act_Am pager as the Amharic list, which pages whatever
        // array it is given.
        Intent myIntent = new Intent(getApplicationContext(), Act_Am.class);
        Bundle bundle = new Bundle();
        // Keys match the ones Act_Am reads for its starting page and its page array.
        bundle.putInt("post", position);
        bundle.putInt("post_cat", 1);
        bundle.putStringArray("post_array1", postArray);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }

    //Navigation menu
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    /**
     * Handles the same menu ids in the same way as Act_Am and AmharicH, passing unmatched ids to
     * the superclass.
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
            // A plain-text share of the app name and its Play Store link, sent through the system
            // chooser.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download Islamic App : " + getText(R.string.app_name)
                    + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
