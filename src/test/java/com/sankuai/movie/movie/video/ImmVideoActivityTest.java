/*
 * Opens the video page from a view link and checks that, once laid out, its list has a first row
 * with real height that shows the movie name taken from the link.
 */
package com.sankuai.movie.movie.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImmVideoActivityTest {

    /**
     * Builds the activity through create, start and resume with a VIEW intent carrying the link as
     * its data, as a deep link would arrive; setClass fixes the target, so no intent resolution is
     * involved.
     */
    private static ImmVideoActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), ImmVideoActivity.class);
        return Robolectric.buildActivity(ImmVideoActivity.class, intent).setup().get();
    }

    @Test
    public void theLinkedVideoIsShownFirstUnderTheMovieName() {
        // name=Big%20Film decodes to Big Film, and video_url is encoded twice (%253A becomes %3A
        // after one decode), so the whole address stays a single query value.
        ImmVideoActivity activity = open("acmemovie://www.acme.example/movie/video?id=42&name=Big%20Film&videoId=7&video_url=http%253A%252F%252Fvideo.example%252Fa.mp4");
        // The back button wraps (as a plain view it filled the page, so the list stood 0 high).
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.recyclerView.getChildCount() > 0 && activity.recyclerView.getChildAt(0).getHeight() > 0);

        // A fixed 1080x1920 measure and layout gives the list a real size, so its rows are bound
        // and findViewById can reach the first row's name view.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);

        assertEquals("Big Film", ((TextView) activity.recyclerView.findViewById(R.id.video_name)).getText().toString());
    }
}
