package com.drarevel.android.presentation.littlevideo.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LittleVideoActivityTest {

    @Test
    public void readsTheChannelAndVideoFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo?feedchannelid=3&id=99&videourl="
                        + Uri.encode("https://video.example/99.mp4")));
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, intent).create().get();

        assertEquals(3, activity.channelId);
        assertEquals(99L, activity.videoId);
        assertNotNull(activity.videoListFragment);
    }
}
