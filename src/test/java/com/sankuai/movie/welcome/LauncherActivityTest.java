/*
 * Checks the start path from the launcher screen to the welcome screen. It first confirms that the
 * running application is a MovieApplication that has finished initialising. It then records starts
 * and builds the launcher. It polls up to 300 times, sleeping 100 ms and then draining the main
 * looper, which gives work off the main thread about 30 seconds to post the start.
 */
package com.sankuai.movie.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sankuai.movie.MovieApplication;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start: the manifest's MovieApplication (under the tests' TestMovieApplication) runs its init tasks, then the launcher
// finishes its dexopt check on a worker thread and opens Welcome.
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void startsTheAppAndOpensWelcome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MovieApplication);
        assertTrue(MovieApplication.isInitialized());

        StartedActivities starts = StartedActivities.record();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = null;
        // The loop stops at the first start recorded for the launcher, so a later start would not
        // be seen.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = starts.next(launcher);
        }
        assertNotNull(next);
        assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
        // The launcher must already be finishing by the time its start is read.
        assertTrue(launcher.isFinishing());
    }
}
