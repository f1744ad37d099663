/*
 * Checks that the router's deal list intent resolves to MovieDealListActivity. It then checks that
 * the activity built from that intent hands cinema 55 to its first component, a
 * MovieDealListDelegate whose list is still empty.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.meituan.android.movie.tradebase.deal.MovieDealListDelegate;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealListActivityTest {

    @Test
    public void theRoutersDealListLinkOpensTheCinemasDeals() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = MovieRouter.dealListIntent(app, 55L);
        // resolveActivity with flags 0 confirms that the manifest maps the router's intent to this
        // activity, before setClass pins the component for the build.
        assertEquals(MovieDealListActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MovieDealListActivity activity = Robolectric.buildActivity(MovieDealListActivity.class, link.setClass(app, MovieDealListActivity.class)).setup().get();

        // The delegate is read from index 0; the cast fails if the activity registers its
        // components in another order.
        MovieDealListDelegate delegate = (MovieDealListDelegate) activity.components.get(0);
        assertEquals(55L, delegate.cinemaId);
        // No deal has answered yet.
        assertEquals(0, delegate.list.getChildCount());
    }
}
