package com.drarevel.android.presentation.littlevideo.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;

import java.util.ArrayList;
import java.util.Collections;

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

    // A comment row that quotes no other comment hides the quote block.
    @Test
    public void aCommentWithoutAQuoteHidesTheQuoteBlock() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo?feedchannelid=3&id=99"));
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, intent).create().get();
        CommentListAdapter adapter = new CommentListAdapter(activity, null);
        adapter.setLoadState(LoadState.NORMAL);
        adapter.setData(new ArrayList<>(Collections.singletonList(new VideoComment())));

        ChainViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);

        assertEquals(View.GONE, row.findView(R.id.replay_content_ll).getVisibility());
    }

    @Test
    public void closesWithNeitherALinkNorExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoActivity.class);
        LittleVideoActivity activity = Robolectric.buildActivity(LittleVideoActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }
}
