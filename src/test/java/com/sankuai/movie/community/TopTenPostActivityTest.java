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
public class TopTenPostActivityTest {

    @Test
    public void listsTheTopTenPostsUnderItsTitle() {
        TopTenPostActivity activity = Robolectric.buildActivity(TopTenPostActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof TopTenPostFragment);
        assertEquals(activity.getString(R.string.top_ten_post), activity.getSupportActionBar().getTitle().toString());
    }
}
