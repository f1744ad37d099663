package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.meituan.android.movie.tradebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieEnjoyCardTransListActivityTest {

    @Test
    public void eachCategoryTabShowsItsOwnPage() {
        MovieEnjoyCardTransListActivity activity = Robolectric.buildActivity(MovieEnjoyCardTransListActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rgCategory);
        ViewPager pages = (ViewPager) activity.findViewById(R.id.vpTransCategoryList);

        assertEquals(3, tabs.getChildCount());
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());

        tabs.check(2);
        assertEquals(2, pages.getCurrentItem());
    }
}
