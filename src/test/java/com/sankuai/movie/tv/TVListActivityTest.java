/*
 * Exercises the list fragment of TVListActivity. The adapter carries one header, a
 * TVPopularityHeader, and the action bar shows the page title at a real size. With the API host
 * mapped to a local ApiServer, feeds load newest first and each kind of feed renders in its own
 * cell. Loading is asynchronous, so the tests poll before asserting: each round idles the main
 * looper and sleeps 50 ms, for up to 600 rounds, about 30 seconds. Each server test clears the
 * host mapping and stops the server in finally, so later tests reach the default host.
 */
package com.sankuai.movie.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.tv.popularity.TVPopularityHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TVListActivityTest {

    @Test
    public void theListOpensWithThePopularityHeaderAboveTheFeeds() {
        TVListActivity activity = Robolectric.buildActivity(TVListActivity.class).setup().get();

        // The list fragment sits in the content_layout container; its adapter, views and header
        // fields are then read directly.
        TVListFragment fragment = (TVListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(1, fragment.adapter.getHeaderCount());
        // Compares by reference: the RecyclerView must hold the fragment's own adapter object.
        assertTrue(fragment.views.recyclerView.getAdapter() == fragment.adapter);
        assertTrue(fragment.header instanceof TVPopularityHeader);

        // The bar's title stands at its size between the home and action buttons (a plain
        // line_divider View took the bar's whole height).
        shadowOf(Looper.getMainLooper()).idle();
        // The custom bar is measured only after the looper has idled, which is why its sizes are
        // read after that idle.
        CustomActionBar bar = (CustomActionBar) activity.getSupportActionBar().getCustomView();
        assertEquals(activity.getString(R.string.tv_list_page_title), bar.titleView.getText().toString());
        // Width and height both above zero show that the title was measured and laid out rather
        // than squeezed to nothing by a sibling view.
        assertTrue(bar.titleView.getHeight() > 0 && bar.titleView.getWidth() > 0);
    }

    @Test
    public void listsTheChannelsFeedsFromTheServerTheNewestFirst() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Sends requests for the API base URL to the local server; save() stores the mapping,
            // so finally has to clear it and save again.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            TVListActivity activity = Robolectric.buildActivity(TVListActivity.class).setup().get();
            TVListFragment fragment = (TVListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Polls while the adapter is empty: each round runs queued main-thread work, such as a
            // delivered response, and then sleeps 50 ms.
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle so that work posted by the last delivery runs before the assertions.
            shadowOf(Looper.getMainLooper()).idle();

            // feeds.json: the page's channel (0) lists six feeds; 7102 is the newest.
            assertEquals(6, fragment.adapter.getData().size());
            RecyclerView list = fragment.views.recyclerView;
            // The header's pager stands below its tab strip at a height of its own (wrapping in
            // the list's header, it stood 0 high), and its page lists the loaded ranks.
            RecyclerView ranks = (RecyclerView) fragment.header.views.viewPager.getChildAt(0);
            // The header's rank page loads on its own, so it is polled on its child count
            // separately from the feeds.
            for (int i = 0; i < 600 && ranks.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(fragment.header.views.viewPager.getHeight() > 0 && ranks.getChildAt(0).getHeight() > 0);
            // The list is measured and laid out by hand in a 480 by 3200 box so that view holders
            // exist for the first rows and can be looked up by position.
            list.measure(0, 0);
            list.layout(0, 0, 480, 3200);
            // Adapter positions count the header rows first, so with one header the first feed is
            // at position 1.
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(fragment.adapter.getHeaderCount());
            assertEquals("剧集《南方来信》定档，十二集讲完一个家族", ((TextView) first.itemView.findViewById(R.id.tv_content)).getText().toString());
            assertEquals("南方来信", ((TextView) first.itemView.findViewById(R.id.tv_relate_movie)).getText().toString());
            assertEquals("追剧小组", ((TextView) first.itemView.findViewById(R.id.user)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void showsTheLiveRankingAndMovieListFeedsInTheirCells() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            TVListActivity activity = Robolectric.buildActivity(TVListActivity.class).setup().get();
            TVListFragment fragment = (TVListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = fragment.views.recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 480, 3200);
            // Feeds follow the header rows, so header + 2 is the third feed, header + 3 the fourth
            // and header + 4 the fifth.
            int header = fragment.adapter.getHeaderCount();

            // feeds.json, newest first: after 7102 and 7101 come the live feed 7104, the ranking 6
            // (its board: the movies of movies.json most wished) and the movie list 7105.
            View live = list.findViewHolderForAdapterPosition(header + 2).itemView;
            assertEquals("《午夜列车长》主创今晚八点直播聊幕后", ((TextView) live.findViewById(R.id.tv_content)).getText().toString());
            assertEquals("爆米花", ((TextView) live.findViewById(R.id.user)).getText().toString());
            View rank = list.findViewHolderForAdapterPosition(header + 3).itemView;
            assertEquals("最受期待榜", ((TextView) rank.findViewById(R.id.tv_rank_title)).getText().toString());
            // The ranking cell's first and third slots are expected to show these movie names.
            assertTrue(ViewTexts.showsText(rank.findViewById(R.id.movie_item_rank1), "远山来信"));
            assertTrue(ViewTexts.showsText(rank.findViewById(R.id.movie_item_rank3), "纸飞机"));
            View movieList = list.findViewHolderForAdapterPosition(header + 4).itemView;
            assertEquals("冬夜里适合重温的八部电影", ((TextView) movieList.findViewById(R.id.tv_content)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
