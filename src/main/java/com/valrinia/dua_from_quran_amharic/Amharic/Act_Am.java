/*
 * Shows the string array passed in the launching Intent as swipeable pages in a ViewPager, opening
 * at the passed index, with four buttons that jump to a random page, share the visible page, or
 * step forward or back. The posts field is the same array handed to PostPagerAdapter, so a pager
 * index is also an index into posts when sharing. It starts the Mobile Ads SDK and loads a banner.
 * An options menu opens the About and privacy screens, Google Play and YouTube links, or a share
 * sheet for the app. Callers must supply extras under "post" and "post_array1".
 */
package com.valrinia.dua_from_quran_amharic.Amharic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrinia.dua_from_quran_amharic.Valrinia.About;
import com.valrinia.dua_from_quran_amharic.Valrinia.Privacy_P;
import com.valrinia.dua_from_quran_amharic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import helpers.PostPagerAdapter;

public class Act_Am extends AppCompatActivity {
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    /**
     * Holds the array received under "post_array1"; shareCurrentPage indexes it by the pager's
     * current item, so it must stay the array the adapter was built from.
     */
    String[] posts;

    /**
     * Completion listener passed to MobileAds.initialize; it ignores the status.
     */
    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.masayas);
        setTitle("ቁርዓናዊ ዱዓ");

        viewPager = findViewById(R.id.pager);

        // getExtras returns null when the Intent carries no extras, and getInt would then throw;
        // AmharicH and EnglishH both attach a Bundle with both keys.
        Bundle bundle = getIntent().getExtras();
        // A missing "post" key reads as 0, the first page.
        int position = bundle.getInt("post");

        posts = bundle.getStringArray("post_array1");
        pagerAdapter = new PostPagerAdapter(this, posts);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter because ViewPager ignores setCurrentItem while it has no
        // adapter; an index past the end is clamped to the last page.
        viewPager.setCurrentItem(position);

        Button randomButton = findViewById(R.id.randm);
        Button shareButton = findViewById(R.id.rand_f);
        Button nextButton = findViewById(R.id.next_f);
        Button backButton = findViewById(R.id.back_f);

        randomButton.setOnClickListener(v -> pickRandomPage(v));

        shareButton.setOnClickListener(v -> shareCurrentPage(v));

        nextButton.setOnClickListener(v -> showNextPage(v));

        backButton.setOnClickListener(v -> showPreviousPage(v));

        // The banner request below is made straight away rather than inside this completion
        // callback.
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
    }

    private void pickRandomPage(View v) {
        // Math.random() is in [0, 1), so scaling by 10 and truncating gives 0 to 9, e.g. 0.734
        // gives 7; the range does not depend on posts.length, and an index at or beyond the page
        // count lands on the last page.
        int randomNum = (int) (Math.random() * 10);
        // The true flag animates the scroll instead of jumping.
        viewPager.setCurrentItem(randomNum, true);
    }

    private void shareCurrentPage(View v) {
        // Footer appended after the post text: a blank line, the app name from resources, then a
        // Play Store link built from the package name.
        String share = "\n\nDownload Islamic App:" + getText(R.string.app_name) +
                "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
        // Example: on the fourth page getCurrentItem() is 3, so posts[3] is sent with the footer
        // after it.
        String post = posts[viewPager.getCurrentItem()];
        sharingIntent.putExtra(Intent.EXTRA_TEXT, post + share);
        sharingIntent.setType("text/plain");
        // createChooser makes the system show its app picker each time instead of a saved default
        // target.
        startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name)));
    }

    private void showNextPage(View v) {
        // On the last page the +1 index is clamped by ViewPager, so the pager stays where it is.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private void showPreviousPage(View v) {
        // On the first page the -1 index is clamped to 0, so the pager does not move.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    //Navigation menu
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same nav_main menu used by AmharicH and EnglishH; returning true lets it
        // show.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    /**
     * Each matched id starts one screen or external view, and aboutmenu and topinfo both open
     * About; ids not matched here go to the superclass.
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
            // ACTION_VIEW on the store URL lets the system choose a browser or the store app to
            // open this app's page.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } else if (itemId == R.id.moreapp) {
            Uri more = Uri.parse("https://play.google.com/store/apps/developer?id=Exampleware");
            startActivity(new Intent(Intent.ACTION_VIEW, more));
        } else if (itemId == R.id.shareapp) {
            // Shares only the app name and store link, unlike shareCurrentPage, which leads with
            // the visible post.
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download Islamic App : " + getText(R.string.app_name)
                    + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
