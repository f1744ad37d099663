package com.sankuai.movie.pgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FashionVideoNewActivityTest {

    @Test
    public void playsTheLinkedVideoWithItsDetailsBelow() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/fashion?videoId=7&userId=9&videoUrl=http%3A%2F%2Fv.example%2F7.mp4"))
                .setClass(RuntimeEnvironment.getApplication(), FashionVideoNewActivity.class);
        FashionVideoNewActivity activity = Robolectric.buildActivity(FashionVideoNewActivity.class, intent).setup().get();

        assertEquals(7L, activity.videoId);
        assertEquals(9L, activity.userId);
        assertEquals("http://v.example/7.mp4", activity.videoUrl);
        assertSame(activity.videoInfoFragment, activity.getSupportFragmentManager().findFragmentById(R.id.video_info_container));
        assertEquals(7L, activity.videoInfoFragment.getArguments().getLong("videoId"));
    }
}
