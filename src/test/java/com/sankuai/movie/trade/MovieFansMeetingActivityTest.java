/*
 * Checks that the fans-meeting activity, opened with a cinemaid in its link, starts the next
 * screen with that id under the key cinemaId and then finishes itself.
 */
package com.sankuai.movie.trade;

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
    public void forwardsTheCinemaToTheMeetingListAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFansMeetingActivity.class)
                .setData(Uri.parse("drarevel://www.movieapp.example/fansmeeting?cinemaid=7"));
        // Recording has to begin before the build, because the start being checked happens during
        // setup.
        StartedActivities starts = StartedActivities.record();
        MovieFansMeetingActivity activity = Robolectric.buildActivity(MovieFansMeetingActivity.class, intent).setup().get();

        Intent next = starts.next(activity);
        // The link's lower-case cinemaid becomes cinemaId in the forwarded link, and the value
        // stays the string "7".
        assertEquals("7", next.getData().getQueryParameter("cinemaId"));
        assertTrue(activity.isFinishing());
    }
}
