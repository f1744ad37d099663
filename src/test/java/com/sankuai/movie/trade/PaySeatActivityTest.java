/*
 * Builds the router's pay-seat intent for order 9100 and poi 33 and checks that the manifest
 * routes it to PaySeatActivity. It then launches the page on that intent and checks that its first
 * component, a MoviePayOrderPresenter, holds both ids.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.meituan.android.movie.tradebase.pay.MoviePayOrderPresenter;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaySeatActivityTest {

    @Test
    public void theRoutersPayLinkOpensThisPageOnItsOrder() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = MovieRouter.paySeatIntent(app, 9100L, 33L);
        // resolveActivity matches the link against the manifest's intent filters, so this fails if
        // the router's link no longer reaches PaySeatActivity.
        assertEquals(PaySeatActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // setClass pins the intent to the activity so Robolectric can build it directly; the
        // router's data and extras are left as they were.
        PaySeatActivity activity = Robolectric.buildActivity(PaySeatActivity.class, link.setClass(app, PaySeatActivity.class)).setup().get();

        MoviePayOrderPresenter presenter = (MoviePayOrderPresenter) activity.components.get(0);
        // The presenter keeps the order id in its movieId field and the poi id in lastTickTime.
        assertEquals(9100L, presenter.movieId);
        assertEquals(33L, presenter.lastTickTime);
    }
}
