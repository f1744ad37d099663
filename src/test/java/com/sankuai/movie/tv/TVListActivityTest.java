package com.sankuai.movie.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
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

        TVListFragment fragment = (TVListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(1, fragment.adapter.getHeaderCount());
        assertTrue(fragment.views.recyclerView.getAdapter() == fragment.adapter);
        assertTrue(fragment.header instanceof TVPopularityHeader);
    }

    @Test
    public void listsTheChannelsFeedsFromTheServerTheNewestFirst() throws Exception {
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

            // feeds.json: the page's channel (0) lists 7101, 7102 and 7103; 7102 is the newest.
            assertEquals(3, fragment.adapter.getData().size());
            RecyclerView list = fragment.views.recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 480, 3200);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(fragment.adapter.getHeaderCount());
            assertEquals("剧集《南方来信》定档，十二集讲完一个家族", ((TextView) first.itemView.findViewById(R.id.tv_content)).getText().toString());
            assertEquals("南方来信", ((TextView) first.itemView.findViewById(R.id.tv_relate_movie)).getText().toString());
            assertEquals("追剧小组", ((TextView) first.itemView.findViewById(R.id.user)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
