/*
 * Checks the community search screen. The editor's search action puts a CommunitySearchFragment in
 * content_layout that holds the typed query. With the API host mapped to a local ApiServer, the
 * fragment's adapter fills with a header entry followed by the one matching group. The polling
 * loop checks the adapter for null first, because it may not exist until results arrive.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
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
public class CommunitySearchActivityTest {

    @Test
    public void searchingShowsResultsForTheTypedQuery() {
        CommunitySearchActivity activity = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();

        activity.editText.setText("jazz");
        // The editor's search action starts the search; the idle below lets the fragment
        // transaction run before the lookup.
        activity.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof CommunitySearchActivity.CommunitySearchFragment);
        assertEquals("jazz", ((CommunitySearchActivity.CommunitySearchFragment) fragment).search);
    }

    @Test
    public void aSearchListsTheCommunitiesThatMatchTheQueryFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            CommunitySearchActivity activity = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();
            activity.editText.setText("重映");
            activity.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // This idle commits the fragment, so the lookup that follows finds it.
            shadowOf(Looper.getMainLooper()).idle();
            CommunitySearchActivity.CommunitySearchFragment fragment = (CommunitySearchActivity.CommunitySearchFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Keeps polling while the adapter is missing or empty, for at most 600 rounds of 50
            // ms.
            for (int i = 0; i < 600 && (fragment.getAdapter() == null || fragment.getAdapter().getData().isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // topics.json: only group 78's intro, "黑白片与重映", holds the query; the header row comes first.
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) fragment.getAdapter();
            // Two entries: the header entry and then group 78.
            assertEquals(2, adapter.getData().size());
            // The header count lands on the header entry, so one more reaches group 78's row.
            int position = adapter.getHeaderCount() + 1;
            RecyclerViewHolder row = adapter.onCreateViewHolder(fragment.mRcView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(row, position);
            assertEquals("老电影", ((TextView) row.itemView.findViewById(R.id.tv_comm_title)).getText().toString());
            assertEquals("黑白片与重映", ((TextView) row.itemView.findViewById(R.id.tv_comm_des)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
