package com.sankuai.movie.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;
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
}
