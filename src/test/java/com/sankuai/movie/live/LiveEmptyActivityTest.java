package com.sankuai.movie.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveEmptyActivityTest {

    @Test
    public void opensTheJumpUrlAndCloses() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("movie://www.movie.example/live?jumpurl=" + Uri.encode("https://live.example/room/7")));
        // Recording begins before the activity is built, because the start is expected during
        // create().
        StartedActivities starts = StartedActivities.record();
        // Only create() runs, so the redirect and the finish must both happen in onCreate.
        LiveEmptyActivity activity = Robolectric.buildActivity(LiveEmptyActivity.class, intent).create().get();

        Intent opened = starts.next(activity);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://live.example/room/7", opened.getDataString());
        assertTrue(activity.isFinishing());
    }
}
