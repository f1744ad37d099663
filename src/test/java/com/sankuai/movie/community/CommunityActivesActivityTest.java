package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivesActivityTest {

    @Test
    public void showsTheActivesListUnderItsTitle() {
        CommunityActivesActivity activity = Robolectric.buildActivity(CommunityActivesActivity.class).setup().get();

        assertEquals(activity.getString(R.string.comunity_actives), activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof ActivesFragment);
    }
}
