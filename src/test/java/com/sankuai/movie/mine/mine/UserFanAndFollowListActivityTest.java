package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFanAndFollowListActivityTest {

    @Test
    public void theFollowsEntryOpensOnTheFollowsTabOfThatUser() {
        UserFanAndFollowListActivity activity = Robolectric.buildActivity(UserFanAndFollowListActivity.class,
                UserFanAndFollowListActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 12, 34, 9L, "Anna")).setup().get();

        assertEquals("Anna", activity.getTitle().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.adapter.getCount());
        assertEquals(9L, activity.userId);
    }
}
