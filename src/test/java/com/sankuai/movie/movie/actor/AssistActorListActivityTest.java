/*
 * Checks that the assist actor list activity, built from its own createIntent, holds a two-page
 * pager whose second page is an AssistActorListFragment, and that the weekly-list link sends the
 * pager back to page 0.
 */
package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssistActorListActivityTest {

    @Test
    public void theWeeklyListLinkGoesBackToTheFirstTab() {
        AssistActorListActivity activity = Robolectric.buildActivity(AssistActorListActivity.class,
                AssistActorListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        assertEquals(2, activity.pagerAdapter.getCount());
        assertTrue(activity.pagerAdapter.getItem(1) instanceof AssistActorListFragment);
        // Starting on page 1 matters: from page 0 the final assertion would pass whether or not
        // the click moved the pager.
        activity.viewPager.setCurrentItem(1);

        activity.onGoToWeekClick();

        assertEquals(0, activity.viewPager.getCurrentItem());
    }
}
