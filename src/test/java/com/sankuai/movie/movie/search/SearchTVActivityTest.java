package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTVActivityTest {

    @Test
    public void opensTheTvSearch() {
        SearchTVActivity activity = Robolectric.buildActivity(SearchTVActivity.class).setup().get();

        assertEquals(activity.getString(R.string.text_search_tv), activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof SearchTabsFragment);
    }
}
