package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    @Test
    public void showsTheTopicsOfTheCommunityItIsOpenedFor() {
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class,
                TopicListActivity.createIntent(77L)).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof TopicListFragment);
        assertEquals(77L, ((TopicListFragment) fragment).communityId);
    }
}
