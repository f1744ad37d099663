package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserActionTypeListActivityTest {

    @Test
    public void showsTheUsersTvSeriesInTwoTabs() {
        UserActionTypeListActivity activity = Robolectric.buildActivity(UserActionTypeListActivity.class,
                UserActionTypeListActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 77L)).setup().get();

        assertEquals("电视剧", activity.getTitle().toString());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(2, activity.tabStrip.getTabsContainer().getChildCount());
        UserActionTypeFragment first = (UserActionTypeFragment) activity.adapter.getItem(0);
        assertEquals(77L, first.getArguments().getLong("userId"));
    }

    @Test
    public void eachTabHoldsTheListOfTheUsersActionsOfThatTab() {
        UserActionTypeListActivity activity = Robolectric.buildActivity(UserActionTypeListActivity.class,
                UserActionTypeListActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 77L)).setup().get();

        UserActionTypeListFragment list = ((UserActionTypeFragment) activity.adapter.getItem(0)).listFragment;
        assertEquals(77L, list.userId);
        assertEquals(1, list.pageType);
    }
}
