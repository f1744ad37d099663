/*
 * Opens the fans meeting activity from a link carrying cinemaId 123 while started activities are
 * recorded. It checks that the activity starts a page for that cinema with the starmeetinglist
 * entry and then finishes itself.
 */
package com.drarevel.android.cinema.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
    public void forwardsTheCinemaToTheMeetingListAndFinishes() {
        Uri link = Uri.parse("http://127.0.0.1/movie/fansmeeting?cinemaId=123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFansMeetingActivity.class).setData(link);
        // Recording begins before the activity is built, so the start made during set-up is
        // captured.
        StartedActivities starts = StartedActivities.record();
        MovieFansMeetingActivity activity = Robolectric.buildActivity(MovieFansMeetingActivity.class, intent).setup().get();

        Intent next = starts.next(activity);
        assertNotNull(next);
        assertEquals("123", next.getData().getQueryParameter("cinemaId"));
        assertEquals("moviechannel-starmeetinglist", next.getData().getQueryParameter("mrn_entry"));
        assertTrue(activity.isFinishing());
    }
}
