package com.sankuai.movie.pgc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FashionVideoActivityTest {

    @Test
    public void aVideoLinkOpensThePlayerAndItsBackButtonClosesIt() {
        Uri uri = Uri.parse("imeituan://www.example.com/fashion/video?videoId=12&userId=34&video_url=http%3A%2F%2F127.0.0.1%2Fv.mp4");
        FashionVideoActivity activity = Robolectric.buildActivity(FashionVideoActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.pgc_video_back).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkWithoutTheVideoClosesAtOnce() {
        Uri uri = Uri.parse("imeituan://www.example.com/fashion/video?videoId=12&userId=34");
        FashionVideoActivity activity = Robolectric.buildActivity(FashionVideoActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();

        assertTrue(activity.isFinishing());
    }
}
