package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPostActivityTest {

    @Test
    public void showsPostsAndRepliesOfAnotherUserWithoutACommunityTab() {
        UserPostActivity activity = Robolectric.buildActivity(UserPostActivity.class,
                UserPostActivity.createIntent(RuntimeEnvironment.getApplication(), 4321L)).setup().get();

        assertEquals(2, activity.pager.getAdapter().getCount());
        assertNull(activity.myCommunityFragment);
        assertEquals(4321L, activity.myPostFragment.getArguments().getLong("userId"));
        assertEquals(1, activity.myReplyFragment.getArguments().getInt("type"));
    }
}
