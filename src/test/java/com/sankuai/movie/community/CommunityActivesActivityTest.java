/*
 * Checks the community events screen. With no server it hosts an ActivesFragment under its title.
 * With the API host mapped to a local ApiServer, the fragment's adapter fills with two events, and
 * the later-held one is bound first.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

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
public class CommunityActivesActivityTest {

    @Test
    public void showsTheActivesListUnderItsTitle() {
        CommunityActivesActivity activity = Robolectric.buildActivity(CommunityActivesActivity.class).setup().get();

        assertEquals(activity.getString(R.string.comunity_actives), activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof ActivesFragment);
    }

    @Test
    public void listsTheCommunitysEventsFromTheServerTheLatestFirst() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            CommunityActivesActivity activity = Robolectric.buildActivity(CommunityActivesActivity.class).setup().get();
            ActivesFragment fragment = (ActivesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Polls for up to about 30 seconds, 600 rounds of idle plus a 50 ms sleep, and stops
            // as soon as data arrives.
            for (int i = 0; i < 600 && fragment.mAdapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // A last idle runs anything posted after the data landed.
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: the events 301 and 302, 302 held later.
            assertEquals(2, fragment.mAdapter.getData().size());
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) fragment.mAdapter;
            // The position just past the header rows is the first event, which for this list is
            // the one held later.
            int position = adapter.getHeaderCount();
            RecyclerViewHolder first = adapter.onCreateViewHolder(fragment.mRcView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(first, position);
            assertEquals("经典重映观影团", ((TextView) first.itemView.findViewById(R.id.tv_active_title)).getText().toString());
        } finally {
            // Clearing and saving the mapping before the server stops keeps later tests on the
            // normal host.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
