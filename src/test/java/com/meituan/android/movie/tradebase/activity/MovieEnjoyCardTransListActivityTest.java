/*
 * Checks the enjoy card transaction list pairs its category radio tabs with pages of a ViewPager
 * and keeps each page's category across recreation. The first test switches tabs and watches the
 * pager follow; the second recreates the activity and reads back the fragments the fragment
 * manager restored.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.enjoycard.fragment.MovieTransCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MovieEnjoyCardTransListActivityTest {

    @Test
    public void eachCategoryTabShowsItsOwnPage() {
        // Built without an intent, so the page needs no extras or link to show its tabs.
        MovieEnjoyCardTransListActivity activity = Robolectric.buildActivity(MovieEnjoyCardTransListActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rgCategory);
        ViewPager pages = (ViewPager) activity.findViewById(R.id.vpTransCategoryList);

        assertEquals(3, tabs.getChildCount());
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());

        // check takes a view id, so this relies on the third button carrying id 2 and on the tab
        // listener moving the pager to the same index.
        tabs.check(2);
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void recreatedPagesKeepTheirCategory() {
        ActivityController<MovieEnjoyCardTransListActivity> controller = Robolectric.buildActivity(MovieEnjoyCardTransListActivity.class).setup();
        // recreate tears the activity down and rebuilds it, so the fragments found below are the
        // ones the fragment manager restored.
        controller.recreate();

        int pages = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MovieTransCategoryFragment) {
                // pages++ both counts the category fragments and demands their filterType be 0, 1
                // and 2 in the order the manager lists them.
                assertEquals(pages++, fragment.getArguments().getInt("filterType"));
            }
        }
        assertEquals(3, pages);
    }
}
