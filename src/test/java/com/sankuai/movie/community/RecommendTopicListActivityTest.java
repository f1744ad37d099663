/*
 * Checks the recommended topics screen. One test only checks that the list fragment is placed in
 * the content layout. The other points the whole API host at a local ApiServer, waits until the
 * fragment's adapter has data, then lays the RecyclerView out so it can read the first row's
 * title, description and reply count.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendTopicListActivityTest {

    @Test
    public void listsTheRecommendedTopics() {
        RecommendTopicListActivity activity = Robolectric.buildActivity(RecommendTopicListActivity.class).setup().get();

        // The activity is built without an intent, so the fragment needs no arguments.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof RecommendTopicListActivity.RecommendTopicListFragment);
    }

    @Test
    public void listsTheRecommendedTopicsFromTheServerTheLatestCommentedFirst() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            RecommendTopicListActivity activity = Robolectric.buildActivity(RecommendTopicListActivity.class).setup().get();
            RecommendTopicListActivity.RecommendTopicListFragment fragment = (RecommendTopicListActivity.RecommendTopicListFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // The wait ends as soon as any data arrives, or after 600 rounds.
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle lets the adapter finish updates posted after the data arrived.
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: 5101 and 5102 are recommended; 5102 was commented on last.
            assertEquals(2, fragment.adapter.getData().size());
            RecyclerView list = fragment.mRcView;
            // Measure and layout give the RecyclerView a size, so it creates and binds holders;
            // findViewHolderForAdapterPosition only finds rows that are laid out.
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            // The first topic's adapter position comes after the header rows, so the header count
            // is the index of the first data row.
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(fragment.adapter.getHeaderCount());
            assertEquals("爱乐之城的开场", ((TextView) first.itemView.findViewById(R.id.tv_topic_title)).getText().toString());
            assertEquals("爵士乐迷", ((TextView) first.itemView.findViewById(R.id.tv_topic_des)).getText().toString());
            assertEquals("1", ((TextView) first.itemView.findViewById(R.id.tv_topic_reply)).getText().toString());
        } finally {
            // Clearing and saving the mapping sends later tests back to the normal host.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
