/*
 * Tests Main's update prompt end to end against a feed file that LocalServer serves from a
 * temporary folder for the host updates.example. With versionCode 2, an AlertDialog must appear
 * whose positive button opens the feed's url and whose negative button only closes it. With
 * versionCode 1, a body that is not JSON, or no file at all, no AlertDialog may appear and the
 * list must still fill.
 */
package com.valrinia.dua_from_quran_amharic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.valrinia.dua_from_quran_amharic";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;
    private File feed;

    /**
     * Only the feed's path is made here, and each test writes it before starting Main; a fresh
     * folder and server for each test keep runs apart.
     */
    @Before
    public void serveTheFeed() throws Exception {
        server = new LocalServer(folder.getRoot());
        server.serveHost("updates.example");
        feed = new File(folder.newFolder("sample_updators"), "DUA_fromQuran_AM.json");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void writeFeed(String body) throws Exception {
        Files.write(feed.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Keeps the last AlertDialog that is still showing; if none appears within about 5 s it
     * returns null, and the caller fails on its first use.
     */
    private static AlertDialog startMainAndAwaitPrompt(Main[] main) throws Exception {
        main[0] = Robolectric.buildActivity(Main.class).setup().get();
        AlertDialog[] prompt = new AlertDialog[1];
        Run.until(() -> {
            // getShownDialogs also keeps dialogs already closed, hence the isShowing check.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) {
                    prompt[0] = (AlertDialog) d;
                }
            }
            return prompt[0] != null;
        });
        return prompt[0];
    }

    @Test
    public void aNewerVersionIsOfferedUpdateOpensItsUrlAndLaterCloses() throws Exception {
        writeFeed("{\"versionCode\": 2, \"message\": \"Version 2 has new duas\", \"url\": \"" + STORE + "\"}");
        Main[] main = new Main[1];
        AlertDialog prompt = startMainAndAwaitPrompt(main);
        assertEquals("Version 2 has new duas", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals(main[0].getString(R.string.update_name),
                ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent view = Run.nextStarted(main[0]);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE, view.getDataString());

        // Clears the dialog record so the poll sees only the second launch's prompt.
        ShadowDialog.reset();
        prompt = startMainAndAwaitPrompt(main);
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal; the negative button must close the prompt and start no activity.
        Run.idle();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(main[0]).getNextStartedActivity());
    }

    @Test
    public void theSameVersionOrAFailedFetchShowsNothingAndMainStillLists() throws Exception {
        // The cases are the same versionCode, an unparseable body, and null, which deletes the
        // file so the fetch finds nothing.
        String[] feeds = {"{\"versionCode\": 1, \"message\": \"same\", \"url\": \"" + STORE + "\"}", "not json", null};
        for (String body : feeds) {
            if (body != null) {
                writeFeed(body);
            } else {
                assertTrue(feed.delete());
            }
            ShadowDialog.reset();
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            // An absent dialog can't be polled for, so a fixed second gives the fetch time to
            // finish before the looper runs its result.
            Thread.sleep(1000);
            Run.idle();
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(d instanceof AlertDialog);
            }
            // The list must still hold its 14 rows whichever way the fetch ended.
            assertEquals(14, ((ListView) main.findViewById(R.id.listview)).getCount());
        }
    }
}
