/*
 * Feeds data-only push messages to NotificationService and inspects the single notification it
 * posts. A LocalServer serves a copy of the app icon from a temporary folder, so the icon URL can
 * succeed, or fail for a file that is not there. receive() builds the message and makes the
 * expected sound known to Robolectric's media player. It raises the ring volume, delivers the
 * message and returns the posted notification. Each test then checks the chosen style and the
 * intent a tap would fire: the notice dialog, a VIEW of the destination, or Main.
 */
package com.valrinia.dua_from_quran_amharic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.valrinia.dua_from_quran_amharic.FireBase.DailogeNotice;
import com.valrinia.dua_from_quran_amharic.FireBase.notification.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void serveTheIcon() throws Exception {
        // The path is relative to the directory the tests run from; the copy lands in the rule's
        // folder, which JUnit deletes after each test.
        Files.copy(Paths.get("src/main/res/drawable/icon.png"), new File(folder.getRoot(), "icon.png").toPath());
        server = new LocalServer(folder.getRoot());
    }

    @After
    public void stop() {
        // Runs after every test, a failing one included, so no server outlives its test.
        server.stop();
    }

    /** Hands the message to the service as the messaging library does: it sounds, and posts what it returns. */
    private static Notification receive(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Pairs are read two at a time; an odd count throws on the last key.
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // setupService creates the service and runs its onCreate before a message is delivered.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // the sound that the service asks for, made known to Robolectric's media player
        DataSource sound = DataSource.toDataSource(service,
                Uri.parse("android.resource://" + service.getPackageName() + "/raw/notification"));
        // Robolectric's player only plays sources it knows. The source gets a 300 ms duration and
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each new player's shadow is collected, so the first one can be checked after the message
        // is handled.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // a ringtone stays silent while its stream's volume is 0
        service.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        service.onMessageReceived(new RemoteMessage(data));
        // The first player must use the notification sound and be started, meaning the sound
        // actually plays.
        assertEquals(sound, players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // Exactly one notification per message; its intent and style are checked by the caller.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static Intent opened(Notification notification) {
        // getSavedIntent exposes the intent inside the PendingIntent, which is what tapping the
        // notification would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void anActivityNoticeOpensTheDialogWithTitleMessageAndIcon() throws Exception {
        // Action activity with destination DA is the case that opens the notice dialog, and the
        // icon URL points at the served copy.
        Notification n = receive("title", "New duas", "message", "Ten more duas", "iconUrl", server.url("/icon.png"),
                "action", "activity", "destination", "DA", "action_act_url", "https://sampleapps.example/news");
        assertEquals("New duas", n.extras.getString(Notification.EXTRA_TITLE));
        // An icon that loads selects the big picture style.
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        Intent open = opened(n);
        assertEquals(DailogeNotice.class.getName(), open.getComponent().getClassName());

        DailogeNotice notice = Robolectric.buildActivity(DailogeNotice.class, open).setup().get();
        assertEquals("New duas", ((TextView) notice.findViewById(R.id.date)).getText().toString());
        assertEquals("Ten more duas", ((TextView) notice.findViewById(R.id.msg)).getText().toString());
        // The image arrives later, so Run.until waits for a drawable instead of asserting at once.
        assertTrue(Run.until(() -> ((ImageView) notice.findViewById(R.id.image)).getDrawable() != null));
        notice.findViewById(R.id.readmore).performClick();
        Intent view = shadowOf(notice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://sampleapps.example/news", view.getDataString());
        notice.findViewById(R.id.close).performClick();
        assertTrue(notice.isFinishing());

        // Without action_act_url, the read more button must be hidden.
        open.removeExtra("action_act_url");
        DailogeNotice plain = Robolectric.buildActivity(DailogeNotice.class, open).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.readmore).getVisibility());
    }

    @Test
    public void aUrlNoticeOpensItsDestinationInTheTextStyle() {
        Notification n = receive("title", "Read", "message", "A new article", "action", "url",
                "destination", "https://sampleapps.example/article");
        // The url action uses the big text style with the message as its text, and a tap views the
        // destination.
        assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("A new article", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Intent.ACTION_VIEW, opened(n).getAction());
        assertEquals("https://sampleapps.example/article", opened(n).getDataString());
    }

    @Test
    public void anyOtherNoticeGoesHomeAndAnIconThatFailsFallsBackToText() {
        // missing.png is not served, so the icon fails and the notice falls back to the text
        // style. Its destination is not DA, so it opens Main.
        Notification n = receive("title", "Hello", "message", "Salam", "iconUrl", server.url("/missing.png"),
                "action", "activity", "destination", "Elsewhere");
        assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        Intent home = opened(n);
        assertEquals(Main.class.getName(), home.getComponent().getClassName());
        // The flags are compared exactly. CLEAR_TOP with SINGLE_TOP brings back an existing Main
        // rather than stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}
