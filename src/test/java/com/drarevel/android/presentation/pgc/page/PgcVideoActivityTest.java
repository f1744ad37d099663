package com.drarevel.android.presentation.pgc.page;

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
public class PgcVideoActivityTest {

    @Test
    public void readsTheVideoOfItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PgcVideoActivity.class)
                .setData(Uri.parse("movie://www.movie.example/pgc/video?videoId=12&userId=3&video_url="
                        + Uri.encode("https://video.example/v/12.mp4")));
        PgcVideoActivity activity = Robolectric.buildActivity(PgcVideoActivity.class, intent).create().get();

        assertFalse(activity.isFinishing());
        assertEquals(12L, activity.videoId);
        assertEquals(3L, activity.userId);
        assertEquals("https://video.example/v/12.mp4", activity.videoUrl);
    }
}
