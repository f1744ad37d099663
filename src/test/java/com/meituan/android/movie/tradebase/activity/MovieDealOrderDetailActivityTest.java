/*
 * Opens the deal order detail with an explicit intent carrying the order id as a long extra and
 * checks the first component reports it in its page info and has built no content yet.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDetailDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealOrderDetailActivityTest {

    @Test
    public void theDetailReportsTheOrderItWasOpenedWith() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MovieDealOrderDetailActivity.class)
                .putExtra("orderId", 77L);

        MovieDealOrderDetailActivity activity = Robolectric.buildActivity(MovieDealOrderDetailActivity.class, launch).setup().get();

        MovieDealOrderDetailDelegate delegate = (MovieDealOrderDetailDelegate) activity.components.get(0);
        // getPageInfo exposes the id under the key order_id as the same long 77.
        assertEquals(77L, delegate.getPageInfo().get("order_id"));
        assertEquals(0, delegate.content.getChildCount());
    }
}
