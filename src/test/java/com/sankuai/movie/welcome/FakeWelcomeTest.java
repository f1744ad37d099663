/*
 * Checks that the fake welcome screen, built while the application is already initialised,
 * finishes during setup without starting any other screen. The recorder is created before the
 * build, so any start made during setup would be caught.
 */
package com.sankuai.movie.welcome;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sankuai.movie.MovieApplication;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FakeWelcomeTest {

    @Test
    public void closesAtOnceWhenTheAppIsAlreadySetUp() {
        assertTrue(MovieApplication.isInitialized());

        StartedActivities starts = StartedActivities.record();
        FakeWelcome activity = Robolectric.buildActivity(FakeWelcome.class).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(starts.next(activity));
    }
}
