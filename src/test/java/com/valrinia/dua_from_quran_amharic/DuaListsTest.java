/*
 * Drives the dua list screens under Robolectric and compares their rows with the database copy the
 * app keeps in its database path. The tests then follow a tapped row into the Act_Am pager. The
 * usual path builds a screen, idles, reads its ListView into an array and clicks row index 2. The
 * intent that opens must carry that index and the shown array in its shown order, and the pager
 * pages through that array. Other tests reuse this path to check the shuffle, that the copied file
 * survives restarts, and the pager's buttons.
 */
package com.valrinia.dua_from_quran_amharic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valrinia.dua_from_quran_amharic.Amharic.Act_Am;
import com.valrinia.dua_from_quran_amharic.Amharic.AmharicH;
import com.valrinia.dua_from_quran_amharic.Amharic.EnglishH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DuaListsTest {
    private static String[] rows(Activity screen) {
        ListView list = screen.findViewById(R.id.listview);
        // getItemAtPosition returns the adapter's string, so this reads the text as shown after
        // conversion, not the raw column.
        String[] rows = new String[list.getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (String) list.getItemAtPosition(i);
        }
        return rows;
    }

    private static SQLiteDatabase copiedDatabase() {
        // Flags 0 opens read-write, so a test can insert rows straight into the file the app
        // reads.
        return SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("dua.db").getPath(), null, 0);
    }

    /** Every row of the table, as the screen must show it: tags gone, a line break for br. */
    private static void assertListsTable(Class<? extends Activity> screenClass, String table) {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        Run.idle();
        List<String> expected = new ArrayList<>();
        try (Cursor c = copiedDatabase().rawQuery("SELECT dua FROM " + table, null)) {
            while (c.moveToNext()) {
                // Only br is mapped to a newline here, so the comparison holds only while the
                // table's text carries no other markup.
                expected.add(c.getString(0).replace("<br>", "\n"));
            }
        }
        String[] shown = rows(screen);
        // Requiring at least 10 rows keeps an empty or truncated table from passing, where both
        // sides would simply be empty.
        assertTrue(expected.size() >= 10);
        // Both sides are sorted because the screen may show the rows in any order; only the same
        // multiset of texts must appear.
        Arrays.sort(shown);
        expected.sort(null);
        assertArrayEquals(expected.toArray(), shown);
    }

    /** Taps the third row and returns the pager that opens, checking the extras it gets. */
    private static Act_Am openThirdRow(Activity screen) throws Exception {
        String[] shown = rows(screen);
        ListView list = screen.findViewById(R.id.listview);
        // Index 2 is the third row; performItemClick runs the list's item click listener as a tap
        // would.
        shadowOf(list).performItemClick(2);
        Intent open = Run.nextStarted(screen);
        assertEquals(Act_Am.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("post", -1));
        // The extra must be the same array in the same order, so that the pager's index 2 is the
        // tapped text.
        assertArrayEquals(shown, open.getStringArrayExtra("post_array1"));
        Act_Am pager = Robolectric.buildActivity(Act_Am.class, open).setup().get();
        Run.idle();
        assertEquals(shown[2], page(pager));
        return pager;
    }

    /** The text of the page that the pager's adapter makes for its current item. */
    private static String page(Act_Am pager) {
        ViewPager viewPager = pager.findViewById(R.id.pager);
        // A detached FrameLayout receives the page, so the adapter's addView goes to a throwaway
        // parent rather than into the live pager.
        FrameLayout container = new FrameLayout(pager);
        View page = (View) viewPager.getAdapter().instantiateItem(container, viewPager.getCurrentItem());
        return ((TextView) page.findViewById(R.id.post_text)).getText().toString();
    }

    @Test
    public void mainListsTheShuffledAmharicDuasAndOpensTheTappedOne() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Run.idle();
        String[] first = rows(main);
        openThirdRow(main);
        // a second start lists the same duas in another order (14! orders: a repeat is no chance)
        String[] second = rows(Robolectric.buildActivity(Main.class).setup().get());
        assertFalse(Arrays.equals(first, second));
        Arrays.sort(first);
        Arrays.sort(second);
        // Once sorted, the two starts must hold the same texts: the shuffle reorders rows but
        // never adds or drops any.
        assertArrayEquals(first, second);
    }

    @Test
    public void amharicScreenListsEveryRowOfItsTableAndOpensTheTappedOne() throws Exception {
        assertListsTable(AmharicH.class, "dua_amharic");
        openThirdRow(Robolectric.buildActivity(AmharicH.class).setup().get());
    }

    @Test
    public void englishScreenListsEveryRowOfItsTableAndOpensTheTappedOne() throws Exception {
        assertListsTable(EnglishH.class, "dua_english");
        openThirdRow(Robolectric.buildActivity(EnglishH.class).setup().get());
    }

    @Test
    public void theCopiedDatabaseIsKeptOnLaterStarts() {
        Robolectric.buildActivity(AmharicH.class).setup();
        SQLiteDatabase db = copiedDatabase();
        // The first start has already copied the file, and this row is added to that copy.
        db.execSQL("INSERT INTO dua_amharic (dua) VALUES (?)", new Object[]{"ጌታዬ ሆይ!"});
        db.close();
        // Fifteen means the table's 14 rows plus the inserted one. This proves the second start
        // kept the existing file instead of copying the asset again.
        assertEquals(15, rows(Robolectric.buildActivity(AmharicH.class).setup().get()).length);
    }

    @Test
    public void pagerButtonsMoveShareAndStopAtTheEnds() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Run.idle();
        String[] shown = rows(main);
        Act_Am pager = openThirdRow(main);
        ViewPager viewPager = pager.findViewById(R.id.pager);
        View next = pager.findViewById(R.id.next_f);
        View back = pager.findViewById(R.id.back_f);

        // From index 2, next moves to 3. Of the four backs that follow, three reach 0 and the
        // fourth must stay there.
        next.performClick();
        assertEquals(shown[3], page(pager));
        back.performClick();
        back.performClick();
        back.performClick();
        back.performClick();
        assertEquals(0, viewPager.getCurrentItem());
        assertEquals(shown[0], page(pager));
        // After the jump to the last index, next must leave the index unchanged rather than wrap
        // around or overrun.
        viewPager.setCurrentItem(shown.length - 1);
        next.performClick();
        assertEquals(shown.length - 1, viewPager.getCurrentItem());

        List<Integer> landed = new ArrayList<>();
        // Sixty taps: every landing must lie in 0 through 9, and they must not all land on one
        // index.
        for (int i = 0; i < 60; i++) {
            pager.findViewById(R.id.randm).performClick();
            landed.add(viewPager.getCurrentItem());
        }
        assertTrue(landed.stream().allMatch(p -> p >= 0 && p <= 9));
        assertNotEquals(1, landed.stream().distinct().count());

        int current = viewPager.getCurrentItem();
        // rand_f must start a chooser that wraps an ACTION_SEND. Its text must begin with the
        // current page and end with the app's store details id.
        pager.findViewById(R.id.rand_f).performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(shown[current]));
        assertTrue(text.endsWith("details?id=com.valrinia.dua_from_quran_amharic"));
    }
}
