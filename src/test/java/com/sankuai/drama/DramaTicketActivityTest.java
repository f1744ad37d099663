package com.sankuai.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DramaTicketActivityTest {

    @Test
    public void showsTheShowAndPlayTabsAndClosesOnBack() {
        DramaTicketActivity activity = Robolectric.buildActivity(DramaTicketActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("演出", pager.getAdapter().getPageTitle(0).toString());

        activity.findViewById(R.id.acticity_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
