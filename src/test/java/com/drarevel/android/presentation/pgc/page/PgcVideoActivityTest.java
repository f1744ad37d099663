/*
 * Tests that PgcVideoActivity reads videoId, userId and an encoded video_url from its link. A
 * second test checks that, with the API host mapped to a local ApiServer, the activity fills its
 * related video list. That test polls the main looper until two rows appear, then checks the title
 * of the second row.
 */
package com.drarevel.android.presentation.pgc.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import com.drarevel.android.presentation.pgc.R;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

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

    @Test
    public void listsTheVideosRelatedVideos() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Unlike the other server tests, this mapping is added without clear() first, so any
            // entries already saved stay alongside it.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PgcVideoActivity.class)
                    .setData(Uri.parse("movie://www.movie.example/pgc/video?videoId=5302&userId=3"));
            PgcVideoActivity activity = Robolectric.buildActivity(PgcVideoActivity.class, intent).setup().get();
            LinearLayout rows = (LinearLayout) activity.relatedInfoView.findViewById(R.id.related_video_list);
            // The loop runs at most 600 rounds of 50 ms, about 30 s, and stops as soon as two rows
            // exist.
            for (int i = 0; i < 600 && rows.getChildCount() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // videos.json: the other videos of video 5302's movie (1003), 5301 and 5303.
            assertEquals(2, rows.getChildCount());
            // The row at index 1 is the second related video, and its title is compared with the
            // escaped string exactly as written.
            assertEquals("\u5e55\u540e\u82b1\u7d6e", ((PgcRelateItem) rows.getChildAt(1)).titleView.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
