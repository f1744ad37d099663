/*
 * Robolectric tests for the little-video page and its pieces. Some build LittleVideoActivity from
 * a link or from extras and check what it reads or whether it closes. One seeds FeedCache with a
 * feed lacking a video and checks that the list shows no error view. The others exercise
 * CommentListAdapter and LittleVideoRightView directly. The shared feed cache and the default
 * locale are restored in finally blocks.
 */
package com.drarevel.android.presentation.littlevideo.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.adapter.FeedCache;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoRightView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LittleVideoActivityTest {

    @Test
    public void readsTheChannelAndVideoFromItsLink() {
        // Uri.encode keeps the video URL's own colon and slashes inside the single videourl value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo?feedchannelid=3&id=99&videourl="
                        + Uri.encode("https://video.example/99.mp4")));
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, intent).create().get();

        // feedchannelid becomes channelId 3, and id becomes the long videoId 99.
        assertEquals(3, activity.channelId);
        assertEquals(99L, activity.videoId);
        assertNotNull(activity.videoListFragment);
    }

    // A comment row that quotes no other comment hides the quote block.
    @Test
    public void aCommentWithoutAQuoteHidesTheQuoteBlock() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo?feedchannelid=3&id=99"));
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, intent).create().get();
        CommentListAdapter adapter = new CommentListAdapter(activity, null);
        // The adapter is given a normal load state and one empty VideoComment, which quotes
        // nothing.
        adapter.setLoadState(LoadState.NORMAL);
        adapter.setData(new ArrayList<>(Collections.singletonList(new VideoComment())));

        // The holder is created and bound by hand, with a bare FrameLayout as parent and the view
        // type the adapter reports for position 0.
        ChainViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);

        assertEquals(View.GONE, row.findView(R.id.replay_content_ll).getVisibility());
    }

    @Test
    public void closesWithNeitherALinkNorExtras() {
        // With no data and no extras the page has neither channel nor video, and it finishes
        // during create.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoActivity.class);
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsAFeedThatHasNoVideo() {
        Feed feed = new Feed();
        feed.setId(41);
        // Seeds the shared cache with one feed, id 41, that has no video; finally clears it so
        // other tests start with an empty cache.
        FeedCache.getInstance().setFeeds(Collections.singletonList(feed));
        try {
            // The channel comes as the channel_id extra instead of a link.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoActivity.class).putExtra("channel_id", 3);
            LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // the list's wrap_content container leaves it no size here, so it is laid out at a phone's size
            RecyclerView list = activity.videoListFragment.recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);

            // The error view stays hidden, so a feed without a video is still shown rather than
            // treated as a failure.
            assertEquals(View.GONE, list.findViewById(R.id.error_ll).getVisibility());
        } finally {
            FeedCache.getInstance().clear();
        }
    }

    // A round count of 100000 reads 10w in a locale whose decimal separator is a comma as well.
    @Test
    public void theRightColumnShowsARoundCountWithoutADecimalInAnyLocale() {
        Locale saved = Locale.getDefault();
        // Germany writes decimals with a comma; the JVM-wide default locale is put back in
        // finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            LittleVideoRightView column = new LittleVideoRightView(RuntimeEnvironment.getApplication());
            Feed feed = new Feed();
            feed.setCommentCount(100000);
            column.setBtnData(feed);

            // 100000 counted in units of 10000 is exactly 10, shown as 10w with no decimal part.
            assertEquals("10w", ((TextView) column.findViewById(R.id.comment_num)).getText().toString());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
