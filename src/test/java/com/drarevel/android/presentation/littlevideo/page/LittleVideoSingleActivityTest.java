package com.drarevel.android.presentation.littlevideo.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LittleVideoSingleActivityTest {

    @Test
    public void readsTheVideoFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoSingleActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo/single?feedchannelid=5&id=12&backToUser=false&videourl="
                        + Uri.encode("https://video.example/12.mp4")));
        LittleVideoSingleActivity activity = Robolectric.buildActivity(LittleVideoSingleActivity.class, intent).create().get();

        assertEquals(5, activity.feedChannelId);
        assertEquals(12L, activity.videoId);
        assertFalse(activity.backToUser);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesWithoutAVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoSingleActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo/single?feedchannelid=5"));
        LittleVideoSingleActivity activity = Robolectric.buildActivity(LittleVideoSingleActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }
}
