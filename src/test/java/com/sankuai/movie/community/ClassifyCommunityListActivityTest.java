/*
 * Tests the list of communities for one classify. The activity takes the classify as a JSON string
 * extra with an id and a name. It passes the id to the fragment it hosts and builds its title from
 * the name. The second test points the API host at a local ApiServer and waits for the fragment's
 * adapter to fill. Rows are checked by creating and binding a view holder by hand rather than
 * laying out the RecyclerView.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassifyCommunityListActivityTest {

    @Test
    public void listsTheCommunitiesOfTheClassifyItIsOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyCommunityListActivity.class)
                .putExtra(ClassifyCommunityListActivity.TAG_CLASSIFY, "{\"id\":12,\"name\":\"Jazz\"}");
        ClassifyCommunityListActivity activity = Robolectric.buildActivity(ClassifyCommunityListActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof ClassifyCommunityListFragment);
        assertEquals(12L, ((ClassifyCommunityListFragment) fragment).typeId);
        // The title is the classify's name with a fixed escaped suffix appended.
        assertEquals("Jazz\u793e\u533a", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void listsTheCommunitiesOfTheKindFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Maps the whole base host, not a sub-path, to the local server; the finally block
            // clears and saves the mapping so it does not carry into later tests.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyCommunityListActivity.class)
                    .putExtra(ClassifyCommunityListActivity.TAG_CLASSIFY, "{\"id\":1,\"name\":\"音乐\"}");
            ClassifyCommunityListActivity activity = Robolectric.buildActivity(ClassifyCommunityListActivity.class, intent).setup().get();
            ClassifyCommunityListFragment fragment = (ClassifyCommunityListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Waits for at most 600 rounds of 50 ms, about 30 seconds, for the adapter's data to
            // fill.
            for (int i = 0; i < 600 && fragment.mAdapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle after the data arrives lets work posted with it run before the checks.
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: group 77 is the one of kind 1.
            assertEquals(1, fragment.mAdapter.getData().size());
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) fragment.mAdapter;
            // The first data row sits just past the adapter's header rows, so its position equals
            // the header count.
            int position = adapter.getHeaderCount();
            // The holder is made and bound by hand for that position's view type, so the text can
            // be read without a layout pass.
            RecyclerViewHolder first = adapter.onCreateViewHolder(fragment.mRcView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(first, position);
            assertEquals("爵士乐迷", ((TextView) first.itemView.findViewById(R.id.tv_comm_title)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
