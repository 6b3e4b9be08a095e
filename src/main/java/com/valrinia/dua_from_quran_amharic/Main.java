/*
 * Builds the main list screen. It copies the bundled database into place, reads the second column
 * of every row of dua_amharic and runs each title through TextConverter. It then reorders the
 * titles with PostProcessor and shows them in a list whose clicks open Act_Am with the position
 * and the whole reordered array. Around that it wires the drawer and options menu to external
 * pages and other screens, checks a remote JSON file for a newer version code and requests ad
 * consent. It also manages an interstitial and an adaptive banner, whose pause, resume and destroy
 * follow the activity's lifecycle.
 */
package com.valrinia.dua_from_quran_amharic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valrinia.dua_from_quran_amharic.Amharic.Act_Am;
import com.valrinia.dua_from_quran_amharic.Valrinia.About;
import com.valrinia.dua_from_quran_amharic.Valrinia.Finish;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import app.net.callback.JsonResponseListener;
import app.net.callback.UpdateChecker;
import app.net.callback.UpdateInfo;
import helpers.DatabaseHelper;
import helpers.PostListAdapter;
import helpers.PostProcessor;
import text.TextConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private ListView listView;
    private DatabaseHelper dbHelper;
    private PostListAdapter adapter;
    private AdView bannerAd;
    /**
     * Requested once in onCreate and requested again each time it is closed after a list click, so
     * a later click may find it ready.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned near the end of onCreate. getAdSize reads its width, so it must be set before
     * loadBannerAd runs.
     */
    private FrameLayout adContainer;


    /**
     * Converts the container's pixel width to density-independent pixels, which the
     * adaptive-banner call expects. Example: a 1080 px container at density 2.75 gives 1080 / 2.75
     * = 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns 0 until the container has been measured, which is why onCreate posts
        // loadBannerAd to the container's queue.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }

    /**
     * Creates a fresh AdView on each call and replaces any earlier child of the container, so the
     * container holds one banner at a time. The size is set before loadAd.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);
    }


    /**
     * Opens the chosen external page or screen through an implicit or explicit intent, then closes
     * the drawer. The exit item finishes the activity and returns before touching the drawer. Ids
     * matched by no branch still close the drawer and are reported as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle view item clicks here.
        int id = item.getItemId();
        Intent i;
        if (id == R.id.telegram) {
            Uri telegram = Uri.parse("https://t.me/sampleapps");
            i = new Intent(Intent.ACTION_VIEW, telegram);
            startActivity(i);
        } else if (id == R.id.twitter) {
            Uri twitter = Uri.parse("https://twitter.com/SampleApps");
            i = new Intent(Intent.ACTION_VIEW, twitter);
            startActivity(i);

        } else if (id == R.id.fb) {
            Uri fb = Uri.parse("https://facebook.com/sampleapps");
            i = new Intent(Intent.ACTION_VIEW, fb);
            startActivity(i);
        } else if (id == R.id.insta) {
            Uri insta = Uri.parse("https://www.instagram.com/sample_apps/");
            i = new Intent(Intent.ACTION_VIEW, insta);
            startActivity(i);
        } else if (id == R.id.moreap) {
            Uri store = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps");
            i = new Intent(Intent.ACTION_VIEW, store);
            startActivity(i);
        } else if (id == R.id.rateapp) {
            // The store address is built from this app's package name, so it follows whatever
            // package the build uses.
            Uri store = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            i = new Intent(Intent.ACTION_VIEW, store);
            startActivity(i);
        } else if (id == R.id.aboutmenu) {
            Intent About = new Intent(getApplicationContext(), About.class);
            startActivity(About);
        } else if (id == R.id.privacy) {
            Intent Privacy_p = new Intent(getApplicationContext(), Privacy_P.class);
            startActivity(Privacy_p);
        } else if (id == R.id.exitmenu) {
            finish();
            return true;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back opens the Finish screen and ends this activity instead of just returning to an earlier
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent finishme = new Intent(getApplicationContext(), Finish.class);
        startActivity(finishme);
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The first interstitial request is sent here at the start of onCreate. The click handler
        // shows an ad only if isLoaded reports one ready by the time of the click.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

        //ConsentStatus
        ConsentHelper.requestConsent(this, getString(R.string.app_pub));

        //UpdateChecker
        new UpdateChecker(this, "https://updates.example/sample_updators/DUA_fromQuran_AM.json",
                new JsonResponseListener() {
                    @Override
                    public void onResponse(final UpdateInfo updateInfo, JSONObject jsonObject) {
                        // Prompts only when the remote version code is strictly greater than the
                        // value getInstalledVersionCode returns. Example: 12 against a remote 13
                        // prompts, while 12 against 12 does nothing.
                        if (UpdateChecker.getInstalledVersionCode(Main.this) < updateInfo.getVersionCode()) {
                            AlertDialog.Builder messageDialog = new AlertDialog.Builder(Main.this);
                            Main.this.setTheme(R.style.AppTheme_Dialog);
                            // setMessage is called twice on the same builder, and the second call,
                            // with the server's message, replaces the fixed text.
                            messageDialog
                                    .setTitle(R.string.update_name)
                                    .setMessage("    Dua from Holy Quran")
                                    .setIcon(R.drawable.ic_file_download2)
                                    .setMessage(updateInfo.getMessage());
                            // The getDrawable overload that takes a Theme exists from API 21,
                            // hence the version guard.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                messageDialog
                                        .setPositiveButtonIcon(Main.this.
                                                getResources().getDrawable(R.drawable.ic_check_circle2, Main.this.getTheme()));

                            messageDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Opens the URL from the update JSON in whichever app handles
                                    // a view intent for it.
                                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(updateInfo.getUrl()));
                                    startActivity(i);
                                }
                            });
                            // The "Later" button and showing the dialog only happen on API 21+
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                messageDialog.setNegativeButtonIcon(Main.this.getResources().getDrawable(R.drawable.ic_close2, Main.this.getTheme()))
                                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .show();

                        }
                    }

                    // Errors from the update check are ignored, and the list screen works without
                    // it.
                    @Override
                    public void onError(String s) {

                    }
                }).execute();

        setTitle("\u1241\u122d\u12d3\u1293\u12ca \u12f1\u12d3");

        // Notification channels exist only from API 26. The channel id string doubles as the
        // channel's visible name, with low importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_id);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // dbHelper is assigned before createDatabase runs, so an IOException from createDatabase
        // still leaves a helper for the query below.
        try {
            dbHelper = new DatabaseHelper(Main.this);
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> sname = new ArrayList<String>();

        // Rows are read in the order the query returns them. Column index 1 is taken as the title,
        // so the table must keep the title in its second column.
        String selectQuery = "SELECT * FROM dua_amharic";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            String title = cursor.getString(1);
            sname.add(title);
        }
        cursor.close();

        // The array has the same length as the list, so index j holds the converted title of row
        // j.
        String[] post_title = new String[sname.size()];
        for(int j=0; j<sname.size(); j++) {
            post_title[j] = TextConverter.convert(sname.get(j));
        }

        //Shuffle String array
        PostProcessor shuffler = new PostProcessor(post_title);
        // shuffled is final because the click listener captures it. The same array is both shown
        // in the list and handed to Act_Am, so a list position indexes it directly.
        final String[] shuffled = shuffler.process();

        listView = findViewById(R.id.listview);
        adapter = new PostListAdapter(this,  shuffled);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Math.random lies in [0,1), so x runs 0 to 99. The ad path below is tried for
                // every value from 1 to 99, that is, 99 of the 100.
                int x = (int) (Math.random() * 100);
                if (x > 0){
                    // With no interstitial loaded, the post opens at once and no new ad request is
                    // made.
                    if (interstitialAd.isLoaded()) {

                        //show ad
                        interstitialAd.show();
                        //load new ad and open the post once the ad is closed
                        interstitialAd.setAdListener( new AdListener() {
                            // The post opens only after the ad is closed, and a fresh request is
                            // started first so a later click can find an ad ready. Each click that
                            // shows an ad sets a new listener, replacing the previous one.
                            @Override
                            public void onAdClosed() {
                                AdRequest adRequest = new AdRequest.Builder()
                                        .build();
                                interstitialAd.loadAd(adRequest);

                                Intent i = new Intent(getApplicationContext(), Act_Am.class);
                                Bundle objetobundle = new Bundle();
                                // Act_Am receives the clicked position, a fixed category of 1 and
                                // the whole reordered title array under these keys. The other two
                                // branches build the same bundle.
                                objetobundle.putInt("post", position);
                                objetobundle.putInt("post_cat", 1);
                                objetobundle.putStringArray("post_array1", shuffled);
                                i.putExtras(objetobundle);
                                startActivity(i);

                            }
                        });
                    }else {

                        Intent i = new Intent(getApplicationContext(), Act_Am.class);
                        Bundle objetobundle = new Bundle();
                        objetobundle.putInt("post", position);
                        objetobundle.putInt("post_cat", 1);
                        objetobundle.putStringArray("post_array1", shuffled);
                        i.putExtras(objetobundle);
                        startActivity(i);
                    }
                } else {

                    Intent i = new Intent(getApplicationContext(), Act_Am.class);
                    Bundle objetobundle = new Bundle();
                    objetobundle.putInt("post", position);
                    objetobundle.putInt("post_cat", 1);
                    objetobundle.putStringArray("post_array1", shuffled);
                    i.putExtras(objetobundle);
                    startActivity(i);
                }

            }
        });



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Navigation menu
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer, and syncState sets its icon to
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item clicks are routed to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed device ids are served as test ads from the point this
        // configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Look up the AdView as a resource and load a request.
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner until the container is attached and laid out, so getAdSize can
        // read a real width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });
    }



    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        // bannerAd stays null until the posted loadBannerAd has run, so this hook and the pause
        // and resume hooks check it first.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handles toolbar menu items, and most branches return true to consume the click. The moreapp
     * branch starts its intent and then falls through to the superclass call, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.aboutmenu) {
            Intent About = new Intent(getApplicationContext(), About.class);
            startActivity(About);
            return true;
        } else if (id == R.id.topinfo) {
            Uri store = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent i = (new Intent(Intent.ACTION_VIEW, store));
            startActivity(i);
            return true;
        } else if (id == R.id.privacy) {
            Intent Privacy_p = new Intent(getApplicationContext(), Privacy_P.class);
            startActivity(Privacy_p);
            return true;
        } else if (id == R.id.fb) {
            Uri fb = Uri.parse("https://facebook.com/sampleapps");
            Intent i = (new Intent(Intent.ACTION_VIEW, fb));
            startActivity(i);
            return true;
        } else if (id == R.id.exitmenu) {
            finish();
            return true;
        } else if (id == R.id.rateapp) {
            Uri store = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent i = (new Intent(Intent.ACTION_VIEW, store));
            startActivity(i);
            return true;
        } else if (id == R.id.moreapp) {
            Uri more = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps");
            Intent i = new Intent(Intent.ACTION_VIEW, more);
            startActivity(i);
        } else if (id == R.id.shareapp) {
            // Builds a plain-text share intent with the app name and a short link, and lets the
            // user pick the target app through a chooser.
            Intent sharing = new Intent();
            sharing.setAction(Intent.ACTION_SEND);
            sharing.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            sharing.putExtra(Intent.EXTRA_TEXT, "Download Islamic App:\n" + getString(R.string.short_url));
            sharing.setType("text/plain");
            startActivity(Intent.createChooser(sharing, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    /**
     * super runs first here and last in onPause, so the banner is resumed after the activity and
     * paused before it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
}
