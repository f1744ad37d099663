package com.sankuai.movie.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseDetailFragemnt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
