package com.sankuai.movie.pgcandtrailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PGCOrTrailerActivityTest {

    @Test
    public void loadsTheLinkedVideo() {
        // As the dispatcher passes a trailer link on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PGCOrTrailerActivity.class)
                .setData(Uri.parse("filmapp://filmapp.example/movie/trailer?videoId=7&videoUrl=http%3A%2F%2Fv.example%2F7.mp4&feedType=3"));
        PGCOrTrailerActivity activity = Robolectric.buildActivity(PGCOrTrailerActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(7L, activity.videoId);
        assertEquals(3, activity.feedType);
        assertEquals("http://v.example/7.mp4", activity.videoUrl);
    }
}
