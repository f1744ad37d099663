package com.sankuai.movie.community;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendTopicListActivityTest {

    @Test
    public void listsTheRecommendedTopics() {
        RecommendTopicListActivity activity = Robolectric.buildActivity(RecommendTopicListActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof RecommendTopicListActivity.RecommendTopicListFragment);
    }
}
