/*
 * Opens the deal order detail page on the router's link for order 77. It checks that the first
 * component, a MovieDealOrderDetailDelegate, holds that order id and has added no content views
 * yet.
 */
package com.sankuai.movie.trade.deal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDetailDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealOrderDetailActivityTest {

    @Test
    public void theDetailLoadsTheOrderOfItsLink() {
        // The router's deal order detail link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanmovie://www.movie.example/movie/deal_order_detail?orderId=77"));
        // Fails if the manifest no longer routes deal_order_detail links to this activity.
        assertEquals(MovieDealOrderDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // No host is mapped here, so the check below sees the page before any order data has
        // arrived.
        MovieDealOrderDetailActivity activity = Robolectric.buildActivity(MovieDealOrderDetailActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), MovieDealOrderDetailActivity.class)).setup().get();

        MovieDealOrderDetailDelegate delegate = (MovieDealOrderDetailDelegate) activity.components.get(0);
        // The orderId query value must arrive parsed as a long.
        assertEquals(77L, delegate.orderId);
        // Nothing is shown before the order answers.
        assertEquals(0, delegate.content.getChildCount());
    }
}
