/*
 * Checks a cold start end to end. The application must be the real MyApplication, and the splash
 * must log one topic subscription and start Main. Main, built from that same intent, must show its
 * expected title and 14 rows. A '<' anywhere in a row means some markup was left unconverted.
 */
package com.valrinia.dua_from_quran_amharic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.valrinia.dua_from_quran_amharic.Valrinia.MyApplication;
import com.valrinia.dua_from_quran_amharic.Valrinia.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherSubscribesAndOpensMainThatListsTheDuas() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // List.of with a single entry requires that the subscription is logged exactly once, not
        // merely at least once.
        assertEquals(List.of("Subscribed to topic duaquranamh"), Run.logs("FCM"));
        Intent next = Run.nextStarted(splash);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());

        // Main is built from the splash's own intent, so any extras it carries take part.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        Run.idle();
        assertEquals("ቁርዓናዊ ዱዓ", main.getTitle().toString());
        ListView list = main.findViewById(R.id.listview);
        assertEquals(14, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            assertFalse(((String) list.getItemAtPosition(i)).contains("<"));
        }
    }
}
