/*
 * Checks that the guide screen's pager holds exactly one page and that its page indicator is GONE,
 * so that with a single page the indicator takes no layout space.
 */
package com.sankuai.movie.welcome;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void showsTheSingleGuidePageWithoutIndicator() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.indicator).getVisibility());
    }
}
