package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.common.utils.TimeUtils;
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

    // A show's countdowns (SearchShowBinder): a sale under an hour away shows its minutes and the
    // seconds left over; a group purchase under a day shows hours, minutes and seconds.
    @Test
    public void theCountdownsSplitTheTimeLeft() {
        assertArrayEquals(new int[]{2, 5}, TimeUtils.toMinuteSecond(125_000L));
        assertArrayEquals(new int[]{23, 59, 1}, TimeUtils.toHourMinuteSecond(86_341_000L));
    }
}
