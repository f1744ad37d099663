package com.drarevel.android.trailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYTrailerActivityTest {

    @Test
    public void readsTheMovieAndVideoFromTheLink() {
        Uri link = Uri.parse("http://127.0.0.1/trailer?movieId=5&videoId=9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYTrailerActivity.class).setData(link);
        MYTrailerActivity activity = Robolectric.buildActivity(MYTrailerActivity.class, intent).create().get();

        assertEquals(5L, activity.movieId);
        assertEquals(9L, activity.videoId);
    }

    @Test
    public void finishesWithoutALink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYTrailerActivity.class);
        MYTrailerActivity activity = Robolectric.buildActivity(MYTrailerActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }
}
