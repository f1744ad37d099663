/*
 * Checks the top ten posts screen. The first test checks the fragment in the content layout and
 * the action bar title. The second points the API host at a local ApiServer, waits until the
 * fragment's adapter holds the day's topics, then creates and binds the first data row by hand.
 * That row must be the most-commented topic, with its reply count.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopTenPostActivityTest {

    @Test
    public void listsTheTopTenPostsUnderItsTitle() {
        // The activity is built without an intent.
        TopTenPostActivity activity = Robolectric.buildActivity(TopTenPostActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof TopTenPostFragment);
        assertEquals(activity.getString(R.string.top_ten_post), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void ranksTheDaysTopicsFromTheServerTheMostCommentedFirst() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            TopTenPostActivity activity = Robolectric.buildActivity(TopTenPostActivity.class).setup().get();
            TopTenPostFragment fragment = (TopTenPostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // The wait ends when any data arrives, or after 600 rounds.
            for (int i = 0; i < 600 && fragment.mAdapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle lets the adapter apply updates posted after the data arrived.
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: 5101 has two comments, 5102 one, 5103 and 5104 none.
            assertEquals(4, fragment.mAdapter.getData().size());
            // The adapter is cast to HeaderFooterAdapter to reach its header count and create
            // holders from its view types.
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) fragment.mAdapter;
            // The first data row sits right after the headers.
            int position = adapter.getHeaderCount();
            RecyclerViewHolder first = adapter.onCreateViewHolder(fragment.mRcView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(first, position);
            assertEquals("周末去看爆裂鼓手", ((TextView) first.itemView.findViewById(R.id.tv_post_title)).getText().toString());
            // The reply count 2 matches topic 5101, the most-commented topic, which heads the
            // list.
            assertEquals("2", ((TextView) first.itemView.findViewById(R.id.tv_post_reply)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
