/*
 * Checks that opening MovieShowCollectionActivity places a CollectListFragment in its fragment
 * container, tagged with that fragment's class name.
 */
package com.sankuai.movie.wishmovie.activity;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.wishmovie.tabs.CollectListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieShowCollectionActivityTest {

    @Test
    public void showsTheCollectedShowsList() {
        // setup() takes the activity through create, start and resume before the fragment manager
        // is queried.
        MovieShowCollectionActivity activity = Robolectric.buildActivity(MovieShowCollectionActivity.class).setup().get();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(CollectListFragment.class, list.getClass());
        // Both the class and the tag are checked, so a lookup by tag would find this same
        // fragment.
        assertEquals(CollectListFragment.class.getName(), list.getTag());
    }
}
