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
public class FavorTopicActivityTest {

    @Test
    public void listsTheFavoriteTopicsUnderItsTitle() {
        FavorTopicActivity activity = Robolectric.buildActivity(FavorTopicActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(fragment instanceof FavorTopicActivity.FavorTopicFragment);
        assertEquals("\u6211\u7684\u6536\u85cf", activity.getSupportActionBar().getTitle().toString());
    }
}
