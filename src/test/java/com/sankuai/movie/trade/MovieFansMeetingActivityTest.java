package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MovieFansMeetingActivityTest {

    @Test
    public void forwardsTheCinemaToTheMeetingListAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFansMeetingActivity.class)
                .setData(Uri.parse("drarevel://www.movieapp.example/fansmeeting?cinemaid=7"));
        MovieFansMeetingActivity activity = Robolectric.buildActivity(MovieFansMeetingActivity.class, intent).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("7", next.getData().getQueryParameter("cinemaId"));
        assertTrue(activity.isFinishing());
    }
}
