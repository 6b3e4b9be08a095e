/*
 * Helpers for Robolectric tests whose work finishes off the main thread: they run the paused main
 * looper, poll in real time until a condition holds, and read logged messages.
 */
package com.valrinia.dua_from_quran_amharic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Waits, in real time, for what the app does off the main thread, running the main looper
 * meanwhile; and reads what it logged.
 */
final class Run {
    private Run() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs up to 100 rounds of idle-then-check with 50 ms sleeps, so about 5 s in all; on timeout
     * it returns false and leaves the assert to the caller.
     */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The next activity that this one starts, waiting up to five seconds for it. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the first non-null one is kept in the
        // array.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
