/*
 * Launches the fans-meeting share activity with a session extra and checks that the value reaches
 * the share fragment's arguments under the same key, and that the action bar's close button
 * finishes the activity.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meituan.android.movie.tradebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieFansMeetingShareActivityTest {

    @Test
    public void takesTheSessionFromTheExtraAndTheCloseButtonCloses() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MovieFansMeetingShareActivity.class)
                .putExtra("seqNo", "S-302");
        MovieFansMeetingShareActivity activity = Robolectric.buildActivity(MovieFansMeetingShareActivity.class, launch).setup().get();

        // The fragment is reached through the activity's shareFragment field, so that field must
        // be set by the time setup() returns.
        assertEquals("S-302", activity.shareFragment.getArguments().getString("seqNo"));

        activity.findViewById(R.id.action_bar_close_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
