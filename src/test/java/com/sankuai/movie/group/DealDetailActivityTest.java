package com.sankuai.movie.group;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealDetailActivityTest {

    @Test
    public void theLinkedDealIsHandedToTheDealPage() {
        DealDetailActivity activity = Robolectric.buildActivity(DealDetailActivity.class, DealDetailActivity.createIntent(7L)).setup().get();

        assertEquals("7", activity.dealId);
        assertEquals("7", activity.dealDetailFragment.getArguments().getString("did"));
    }
}
