/*
 * Robolectric tests of the main screen's ads and consent flow. The banner must be sized to its
 * container and torn down with the activity, and the notification channel must exist after start.
 * The consent form appears only while the status is unknown, and a bad publisher id is only
 * logged. The privacy screen's interstitial shows on some starts but not all. Each test calls
 * Run.idle() after building an activity and before asserting, so work queued during startup has
 * run.
 */
package com.valrinia.dua_from_quran_amharic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    @Test
    public void mainPutsAWidthSizedBannerInItsContainerAndCreatesTheChannel() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Run.idle();
        Main main = controller.get();
        ViewGroup container = main.findViewById(R.id.ad_view_container);
        AdView banner = (AdView) container.getChildAt(0);
        // An unmeasured container can report width 0 under Robolectric, so the expected width
        // falls back to the display width in pixels.
        int width = container.getWidth() > 0 ? container.getWidth() : main.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, banner.getMinimumWidth());
        assertEquals(1, banner.getChildCount());
        assertNotNull(main.getSystemService(NotificationManager.class)
                .getNotificationChannel(main.getString(R.string.default_notification_channel_id)));
        controller.pause().stop().destroy();
        // The banner's single child must be gone once the activity is destroyed.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void consentFormOpensWhileTheStatusIsUnknownAndAFailureIsOnlyLogged() {
        Robolectric.buildActivity(Main.class).setup();
        Run.idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The positive button stands for granting consent, and the first GDPR entry must then
        // record the personalized status.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Run.idle();
        assertEquals("Status : PERSONALIZED", Run.logs("GDPR").get(0));

        ShadowAlertDialog.reset();
        // A second start after the answer must not show the form again, because the status is no
        // longer unknown.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Run.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConsentHelper.requestConsent(main, "not-a-publisher");
        Run.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The invalid id yields no form and only a second GDPR log entry.
        assertEquals("Invalid publisher id: not-a-publisher", Run.logs("GDPR").get(1));
    }

    @Test
    public void mainsPrivacyScreenShowsItsInterstitialOnSomeLoads() {
        // Thirty starts leave room for the chance to go both ways: the count must fall strictly
        // between 0 and 30.
        for (int i = 0; i < 30; i++) {
            Robolectric.buildActivity(Privacy_P.class).setup();
            Run.idle();
        }
        long shown = Run.logs("Ads").stream().filter(m -> m.startsWith("Interstitial")).count();
        assertTrue(shown > 0 && shown < 30);
    }
}
