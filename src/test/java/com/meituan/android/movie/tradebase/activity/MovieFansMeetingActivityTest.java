/*
 * Opens the fans meeting page from a view link with a cinema id and checks that it immediately
 * starts a view intent for the star meeting list component with that cinema, then finishes itself.
 */
package com.meituan.android.movie.tradebase.activity;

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
public class MovieFansMeetingActivityTest {

    @Test
    public void opensTheStarMeetingListOfTheCinemaAndCloses() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/fansmeeting?cinemaid=88"))
                .setClass(RuntimeEnvironment.getApplication(), MovieFansMeetingActivity.class);

        // Recording must begin before setup, because the forwarding start happens while the
        // activity is being created.
        StartedActivities starts = StartedActivities.record();
        MovieFansMeetingActivity activity = Robolectric.buildActivity(MovieFansMeetingActivity.class, launch).setup().get();

        Intent next = starts.next(activity);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The link's lower-case cinemaid is passed on as cinemaId, with the value 88 kept as a
        // string.
        assertEquals("88", next.getData().getQueryParameter("cinemaId"));
        assertEquals("moviechannel-starmeetinglist", next.getData().getQueryParameter("mrn_component"));
        assertTrue(activity.isFinishing());
    }
}
