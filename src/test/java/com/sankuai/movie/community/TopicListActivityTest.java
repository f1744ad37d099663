package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    @Test
    public void showsTheTopicsOfTheCommunityItIsOpenedFor() {
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class,
                TopicListActivity.createIntent(77L)).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof TopicListFragment);
        assertEquals(77L, ((TopicListFragment) fragment).communityId);
    }

    @Test
    public void showsTheCommunityItsOfficialTopicsAndItsTopicsFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class,
                    TopicListActivity.createIntent(77L)).setup().get();
            TopicListFragment fragment = (TopicListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: group 77 holds the official 5104 and the topics 5101 and 5102, 5102
            // commented on last.
            assertEquals("爵士乐迷", ((TextView) fragment.header.findViewById(R.id.group_name)).getText().toString());
            LinearLayout official = fragment.officalTopicLinearLayout;
            assertEquals(1, official.getChildCount());
            assertEquals("本组发帖须知", ((TextView) official.getChildAt(0)).getText().toString());
            assertEquals(2, fragment.adapter.getData().size());
            int position = fragment.adapter.getHeaderCount();
            RecyclerViewHolder first = fragment.adapter.onCreateViewHolder(fragment.mRcView, fragment.adapter.getItemViewType(position));
            fragment.adapter.onBindViewHolder(first, position);
            assertEquals("爱乐之城的开场", ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
            assertEquals("1", ((TextView) first.itemView.findViewById(R.id.tv_post_reply)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
