/*
 * Runs one start of the app and prints what it shows; it asserts nothing. The launcher activity is
 * found through the package manager's launch intent rather than by a class name. The intent the
 * splash starts is then followed into the next activity, and that screen's title and list rows are
 * written to standard output. Each row is numbered from 1.
 */
package com.valrinia.dua_from_quran_amharic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would, under Robolectric: the manifest's launcher activity
 * through the real Application; after the splash delay it opens what the splash starts and
 * prints Main's title and the rows of its list. README: mvn -q test -Dtest=AppLauncherIT -Dtest.output.file=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncherIT {
    @Test
    public void start() throws Exception {
        // Android starts the manifest's providers with the process; Robolectric leaves that to its host
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName loads the component's class by name, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The intent the splash started is reused to build the next screen, so that screen gets
        // the same extras the splash gave it.
        Intent next = Run.nextStarted(splash);
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Run.idle();
        ListView list = main.findViewById(R.id.listview);
        StringBuilder shown = new StringBuilder("\n=== " + main.getTitle() + " ===\n");
        for (int i = 0; i < list.getCount(); i++) {
            // i + 1 numbers the rows from 1, and each row is followed by a blank line.
            shown.append(i + 1).append(". ").append(list.getItemAtPosition(i)).append("\n\n");
        }
        System.out.println(shown);
    }
}
