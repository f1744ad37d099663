package com.sankuai.movie.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.dao.DealDetail;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseDetailFragemnt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DealDetailActivityTest {

    @Test
    public void theLinkedDealIsHandedToTheDealPageWhichLoadsIt() throws Exception {
        DealDetailActivity activity = Robolectric.buildActivity(DealDetailActivity.class, DealDetailActivity.createIntent(7L)).setup().get();

        assertEquals("7", activity.dealId);
        assertEquals("7", activity.dealDetailFragment.getArguments().getString("did"));

        // The deal request has no server to answer it here, so the page's load ends in its error
        // state: the progress and the content give way to the error view with its retry button.
        View page = activity.dealDetailFragment.getView();
        View progress = page.findViewById(DrareVelBaseDetailFragemnt.INTERNAL_PROGRESS_CONTAINER_ID);
        for (int i = 0; i < 600 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, activity.dealDetailFragment.contentView.getVisibility());
        View error = page.findViewById(DrareVelBaseDetailFragemnt.INTERNAL_ERROR_EMPTY_ID);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Its retry button loads the deal again.
        error.findViewById(R.id.btn_click_refresh).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        for (int i = 0; i < 600 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void aDealThatEndsWhileItsPageViewIsGoneLeavesThePageWhole() throws Exception {
        DealDetailActivity activity = Robolectric.buildActivity(DealDetailActivity.class, DealDetailActivity.createIntent(7L)).setup().get();
        DealDetailFragment fragment = activity.dealDetailFragment;
        View progress = fragment.getView().findViewById(DrareVelBaseDetailFragemnt.INTERNAL_PROGRESS_CONTAINER_ID);
        for (int i = 0; i < 600 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A deal on sale for two more seconds counts down; its page view is taken down (the page
        // is detached) before the time is up, and the deal ends while the view is gone.
        DealDetail deal = new DealDetail();
        deal.setId(7L);
        deal.setTitle("Two tickets");
        deal.setBrandname("Star Cinema");
        deal.setEnd(SntpClock.currentTimeMillis() / 1000L + 2L);
        fragment.onLoadFinished(deal, null);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertNotNull(fragment.getView());
    }
}
