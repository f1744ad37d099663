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
public class MyCollectionListActivityTest {

    @Test
    public void listsTheCollectionsUnderItsTitle() {
        MyCollectionListActivity activity = Robolectric.buildActivity(MyCollectionListActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof MyCollectionListFragment);
        assertEquals(activity.getString(R.string.mine_collection), activity.getSupportActionBar().getTitle().toString());
    }
}
