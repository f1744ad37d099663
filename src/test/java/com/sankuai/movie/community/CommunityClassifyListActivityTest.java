/*
 * Checks the community kinds screen. Its search box starts the community search screen; the start
 * is caught either by an instrumentation hook or by Robolectric's record of starts. With the API
 * host mapped to a local ApiServer, its fragment lists the kinds with a count in each row title.
 * The row is read by building and binding a view holder by hand at the first position after the
 * headers.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityClassifyListActivityTest {

    @Test
    public void theSearchBoxOpensTheCommunitySearch() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                // Each start the hook sees is recorded; the click below is expected to be the
                // first one.
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        CommunityClassifyListActivity activity = Robolectric.buildActivity(CommunityClassifyListActivity.class).setup().get();

        // Clicking the search field, not typing into it, is what opens the search screen.
        activity.findViewById(R.id.et_search).performClick();

        // Uses the hook's first entry when it has one, else Robolectric's queue.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(CommunitySearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void listsTheKindsOfCommunitiesFromTheServerWithTheirCounts() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            CommunityClassifyListActivity activity = Robolectric.buildActivity(CommunityClassifyListActivity.class).setup().get();
            CommunityClassifyListActivity.CommunityClassifyListFragment fragment = (CommunityClassifyListActivity.CommunityClassifyListFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Waits up to about 30 seconds, 600 rounds of 50 ms, for the kinds to arrive.
            for (int i = 0; i < 600 && fragment.mAdapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // A final idle runs anything posted after the data arrived.
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: three kinds; group 77 is of the first.
            assertEquals(3, fragment.mAdapter.getData().size());
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) fragment.mAdapter;
            int position = adapter.getHeaderCount();
            RecyclerViewHolder first = adapter.onCreateViewHolder(fragment.mRcView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(first, position);
            // The first kind's row shows its name followed by its community count in parentheses,
            // here 1 because group 77 is its only group.
            assertEquals("音乐(1)", ((TextView) first.itemView.findViewById(R.id.tv_comm_title)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
