package com.valrinia.dua_from_quran_amharic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valrinia.dua_from_quran_amharic.Amharic.Act_Am;
import com.valrinia.dua_from_quran_amharic.Amharic.AmharicH;
import com.valrinia.dua_from_quran_amharic.Amharic.EnglishH;
import com.valrinia.dua_from_quran_amharic.Valrinia.About;
import com.valrinia.dua_from_quran_amharic.Valrinia.Contact_us;
import com.valrinia.dua_from_quran_amharic.Valrinia.Describe;
import com.valrinia.dua_from_quran_amharic.Valrinia.Donation;
import com.valrinia.dua_from_quran_amharic.Valrinia.Finish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.valrinia.dua_from_quran_amharic";
    private static final String STUDIO = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    private static final String SHARE = "share";
    private static final String FINISH = "finish";

    /** Checks what the last action did: a VIEW of a URL, a share chooser, a screen, or finishing. */
    private static void assertDid(Activity screen, String target) {
        // getNextStartedActivity takes the oldest started intent off the queue. Each check
        // therefore sees what the last action started only if every earlier start was checked.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (target == null) {
            assertNull(next);
        } else if (target.equals(FINISH)) {
            assertTrue(screen.isFinishing());
        } else if (target.startsWith("https://")) {
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(target, next.getDataString());
        } else if (target.equals(SHARE)) {
            assertEquals(Intent.ACTION_CHOOSER, next.getAction());
            Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));
        } else {
            assertEquals(target, next.getComponent().getClassName());
        }
    }

    private static void assertButtons(Activity screen, Object... idsAndTargets) {
        // The array is read in steps of two: even indices are view ids and odd ones their targets.
        // An odd length throws on the last id.
        for (int i = 0; i < idsAndTargets.length; i += 2) {
            screen.findViewById((Integer) idsAndTargets[i]).performClick();
            assertDid(screen, (String) idsAndTargets[i + 1]);
        }
    }

    private static void assertBannerLoaded(Activity screen) {
        Run.idle();
        assertEquals("Test ad", ((TextView) ((ViewGroup) screen.findViewById(R.id.adView)).getChildAt(0)).getText());
    }

    @Test
    public void mainDrawerItemsOpenTheirTargetAndCloseTheDrawer() {
        Object[] items = {R.id.telegram, "https://t.me/sampleapps", R.id.twitter, "https://twitter.com/SampleApps",
                R.id.fb, "https://facebook.com/sampleapps", R.id.insta, "https://www.instagram.com/sample_apps/",
                R.id.moreap, "https://play.google.com/store/apps/developer?id=Sample+Apps", R.id.rateapp, STORE,
                R.id.aboutmenu, About.class.getName(), R.id.privacy, Privacy_P.class.getName(), R.id.exitmenu, FINISH};
        for (int i = 0; i < items.length; i += 2) {
            // A fresh Main for each item, so a screen finished or a drawer closed by the previous
            // item cannot affect the next.
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            // With animation off, the drawer is open at once, before the item is performed.
            drawer.openDrawer(GravityCompat.START, false);
            Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
            // performIdentifierAction returns true only when the item was found and handled, so a
            // missing id fails here.
            assertTrue(menu.performIdentifierAction((Integer) items[i], 0));
            assertDid(main, (String) items[i + 1]);
            // Twenty steps of 50 ms advance the clock by one second in total, long enough for the
            // close animation. computeScroll moves the drawer's scroller after each step.
            for (int frame = 0; frame < 20; frame++) {
                // the drawer slides closed frame by frame
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                drawer.computeScroll();
            }
            // The exit item is exempt because the screen finishes instead; every other item must
            // leave the drawer closed.
            assertFalse(items[i + 1] + " leaves the drawer open",
                    !items[i + 1].equals(FINISH) && drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void mainOptionsMenuItemsDoTheirActionAndBackOpensFinish() {
        // On Main, topinfo opens the store page, and ytube maps to null, so that item must start
        // nothing.
        Object[] items = {R.id.topinfo, STORE, R.id.aboutmenu, About.class.getName(),
                R.id.privacy, Privacy_P.class.getName(), R.id.fb, "https://facebook.com/sampleapps",
                R.id.rateapp, STORE, R.id.moreapp, "https://play.google.com/store/apps/developer?id=Sample+Apps",
                R.id.shareapp, SHARE, R.id.ytube, null, R.id.exitmenu, FINISH};
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Run.idle();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < items.length; i += 2) {
            // findItem runs first because the result of performIdentifierAction is ignored here,
            // so a missing item would otherwise pass silently.
            assertNotNull(menu.findItem((Integer) items[i]));
            menu.performIdentifierAction((Integer) items[i], 0);
            assertDid(main, (String) items[i + 1]);
        }

        main = Robolectric.buildActivity(Main.class).setup().get();
        // Back must both start Finish and finish Main.
        main.onBackPressed();
        assertDid(main, Finish.class.getName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pagerAndListScreensOptionsMenuItemsDoTheirAction() {
        Bundle pages = new Bundle();
        // Gives the pager two pages through post_array1, the extra the list screens send.
        pages.putStringArray("post_array1", new String[]{"a", "b"});
        Activity[] screens = {Robolectric.buildActivity(Act_Am.class, new Intent().putExtras(pages)).setup().get(),
                Robolectric.buildActivity(AmharicH.class).setup().get(),
                Robolectric.buildActivity(EnglishH.class).setup().get()};
        // These screens use the same ids as Main's menu but expect other targets: topinfo opens
        // About, and fb must start nothing.
        Object[] items = {R.id.aboutmenu, About.class.getName(), R.id.topinfo, About.class.getName(),
                R.id.privacy, com.valrinia.dua_from_quran_amharic.Valrinia.Privacy_P.class.getName(),
                R.id.ytube, "https://www.youtube.com/c/Exampleware", R.id.rateapp, STORE,
                R.id.moreapp, "https://play.google.com/store/apps/developer?id=Exampleware", R.id.shareapp, SHARE,
                R.id.fb, null};
        for (Activity screen : screens) {
            Run.idle();
            for (int i = 0; i < items.length; i += 2) {
                // clickMenuItem goes through the activity's own options item handling, whereas
                // Main's test drives the toolbar menu directly.
                shadowOf(screen).clickMenuItem((Integer) items[i]);
                assertDid(screen, (String) items[i + 1]);
            }
        }
    }

    @Test
    public void aboutButtonsAndBanner() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        // On About, the twitter button is expected to share the app, not open an address.
        assertButtons(about, R.id.donation, Donation.class.getName(), R.id.contactus, Contact_us.class.getName(),
                R.id.moreap, STUDIO, R.id.appdes, Describe.class.getName(), R.id.twitter, SHARE, R.id.rateus, STORE);
        assertBannerLoaded(about);
    }

    @Test
    public void contactButtonsAndBanner() {
        Contact_us contact = Robolectric.buildActivity(Contact_us.class).setup().get();
        assertButtons(contact, R.id.youtube, "https://www.youtube.com/c/SampleStudio",
                R.id.telegram, "https://t.me/samplestudio", R.id.twitter, "https://twitter.com/SampleStudio",
                R.id.fb, "https://www.facebook.com/SampleStudio", R.id.insta, "https://www.instagram.com/sample_studio/");
        assertBannerLoaded(contact);
    }

    @Test
    public void describeShowsItsTextAndBanner() {
        Describe describe = Robolectric.buildActivity(Describe.class).setup().get();
        String text = ((TextView) describe.findViewById(R.id.description)).getText().toString();
        // Only both ends of the long description are checked, so edits in between do not break the
        // test.
        assertTrue(text.startsWith("\u1260\u12a0\u120b\u1205"));
        assertTrue(text.endsWith("Rate us on Play Store\nSample Studio"));
        assertBannerLoaded(describe);
    }

    @Test
    public void donationButtons() {
        // backbtn must start Main; whether Donation finishes is not checked.
        assertButtons(Robolectric.buildActivity(Donation.class).setup().get(),
                R.id.moreap, STUDIO, R.id.backbtn, Main.class.getName());
    }

    @Test
    public void finishShowsTheNativeAdAndItsButtonsWork() {
        Finish finish = Robolectric.buildActivity(Finish.class).setup().get();
        Run.idle();
        ViewGroup nativeAd = finish.findViewById(R.id.nativeads);
        assertTrue(((TextView) nativeAd.getChildAt(0)).getText().toString().startsWith("Test ad"));
        assertButtons(finish, R.id.rated, STORE, R.id.mored, STUDIO, R.id.no, Main.class.getName());
        // After rated, mored and no, the screen must be finishing.
        assertTrue(finish.isFinishing());
        // A fresh Finish for yes, because the first one is already finishing.
        assertButtons(Robolectric.buildActivity(Finish.class).setup().get(), R.id.yes, FINISH);
    }

    private static void assertPrivacyTexts(Activity privacy) {
        String[] packageName = {privacy.getPackageName()};
        // Ten sections, looked up by name. View titleN must show string privacytN, and view
        // title_ptN must show privacytNcont. A missing name makes getIdentifier return 0, and
        // getString then throws.
        for (int i = 1; i <= 10; i++) {
            for (String[] ids : new String[][]{{"title" + i, "privacyt" + i}, {"title_pt" + i, "privacyt" + i + "cont"}}) {
                int view = privacy.getResources().getIdentifier(ids[0], "id", packageName[0]);
                int text = privacy.getResources().getIdentifier(ids[1], "string", packageName[0]);
                assertEquals(privacy.getString(text), ((TextView) privacy.findViewById(view)).getText().toString());
            }
        }
    }

    @Test
    public void mainsPrivacyScreenShowsTheTenSectionsAndItsBanner() {
        Privacy_P privacy = Robolectric.buildActivity(Privacy_P.class).setup().get();
        assertPrivacyTexts(privacy);
        Run.idle();
        ViewGroup container = privacy.findViewById(R.id.ad_view_container);
        // The class is compared exactly, so a subclass of AdView would fail; this banner's text is
        // not awaited.
        assertEquals(com.google.android.gms.ads.AdView.class, container.getChildAt(0).getClass());
    }

    @Test
    public void othersPrivacyScreenShowsTheTenSectionsAndItsBanner() {
        // The Privacy_P in the Valrinia package is a different class from the one above. It must
        // show the same ten sections and load its banner.
        Activity privacy = Robolectric.buildActivity(com.valrinia.dua_from_quran_amharic.Valrinia.Privacy_P.class).setup().get();
        assertPrivacyTexts(privacy);
        assertBannerLoaded(privacy);
    }
}
