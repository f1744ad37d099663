/*
 * Checks the order kept by the crash handler that FeedbackInit installs: it raises the stored
 * crash count before it hands the throwable to the handler that was the default before it. The
 * test installs its own recording handler first, so the new handler must pass on to that one. The
 * real default is restored in finally.
 */
package com.sankuai.movie.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.sankuai.movie.luacher.sdks.FeedbackInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FallbackManagerTest {

    @Test
    public void aCrashIsCountedBeforeTheEarlierHandlerHearsIt() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> heard = new ArrayList<>();
        // One-element array, so the lambda can write to it; -1 means the handler never ran.
        final int[] countWhenHeard = {-1};
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            heard.add(throwable);
            // Reads the stored count at the moment the earlier handler runs; a 1 there proves the
            // count was written before the throwable was passed on.
            countWhenHeard[0] = RuntimeEnvironment.getApplication().getSharedPreferences("dataStore", Context.MODE_PRIVATE)
                    .getInt("fallbackmanager_crash_count", 0);
        });
        try {
            // The app installs the crash counter through this start task.
            new FeedbackInit().init(RuntimeEnvironment.getApplication());

            RuntimeException crash = new RuntimeException("crash");
            // Calls the installed default handler directly instead of throwing on a thread, so the
            // test thread survives.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(1, heard.size());
            assertSame(crash, heard.get(0));
            assertEquals(1, countWhenHeard[0]);
        } finally {
            // Puts back the process-wide handler, so later tests don't run behind FeedbackInit's
            // handler or this recorder.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
