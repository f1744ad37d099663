/*
 * Launches the activity with a view intent whose URI carries orderId 42 and poiId 7. It checks
 * that the next activity started carries orderId 42 in its data URI and the
 * "fromSuperVipCardPayResultPage" extra set to its own name, and that the launched activity is
 * finishing.
 */
package com.meituan.android.movie.tradebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieIToNativeCommonActivityTest {

    @Test
    public void forwardsAnOrderIdToTheSeatPayPageAndCloses() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/native?orderId=42&poiId=7"))
                .setClass(RuntimeEnvironment.getApplication(), MovieIToNativeCommonActivity.class);

        // Recording starts before the activity is built, so starts made during setup are captured.
        StartedActivities starts = StartedActivities.record();
        MovieIToNativeCommonActivity activity = Robolectric.buildActivity(MovieIToNativeCommonActivity.class, launch).setup().get();

        // The first intent started from this activity.
        Intent next = starts.next(activity);
        assertTrue(next.getData().getQueryParameters("orderId").contains("42"));
        assertEquals("fromSuperVipCardPayResultPage", next.getStringExtra("fromSuperVipCardPayResultPage"));
        assertTrue(activity.isFinishing());
    }
}
