/*
 * Checks the newer diagnostic page. A result handed to onResult shows a result fragment in its own
 * container only after a delay. The home button then pops one back stack entry instead of closing
 * the page. The looper is advanced by a fixed span of time rather than simply idled, because the
 * result transaction is posted for later.
 */
package com.sankuai.movie.setting.diagnostic.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sankuai.movie.R;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticActivityNewTest {

    @Test
    public void aResultSlidesInAfterAMomentAndHomeLeavesItFirst() {
        DiagnosticActivityNew activity = Robolectric.buildActivity(DiagnosticActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), DiagnosticActivityNew.class)).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.diagnostic_main) instanceof DiagnosticFragment);
        DiagnosticResult result = new DiagnosticResult();
        result.setTitle("网络正常");

        activity.onResult(result);
        // Idling alone runs only tasks already due, so 900 ms of looper time is advanced to let
        // the delayed result transaction run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));

        androidx.fragment.app.Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.diagnostic_result);
        assertTrue(shown instanceof DiagnosticResultFragment);

        int entries = activity.getSupportFragmentManager().getBackStackEntryCount();
        // More than one entry is required so that popping one still leaves a stack, which lets the
        // test tell a pop apart from a finish.
        assertTrue(entries > 1);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry fewer and a page that is not finishing together show that home popped
        // the result rather than ending the activity.
        assertEquals(entries - 1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
    }
}
