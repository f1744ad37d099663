package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchShowActivityTest {

    @Test
    public void opensTheShowSearch() {
        SearchShowActivity activity = Robolectric.buildActivity(SearchShowActivity.class).setup().get();

        assertEquals(activity.getString(R.string.text_search_show), activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof SearchShowFragment);
    }
}
