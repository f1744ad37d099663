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
public class TopicDetailActivityTest {

    @Test
    public void showsThePostItIsOpenedFor() {
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.getPostDetailIntent(42L, false)).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof TopicDetailFragment);
        assertEquals(42L, ((TopicDetailFragment) fragment).postId);
    }
}
