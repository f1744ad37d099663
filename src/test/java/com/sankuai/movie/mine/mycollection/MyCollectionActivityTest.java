package com.sankuai.movie.mine.mycollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void pagesBetweenCollectedArticlesAndShows() {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();

        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertTrue(fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":0") instanceof MyCollectionArticleFragment);
        assertTrue(fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":1") instanceof MyCollectionShowFragment);
    }
}
