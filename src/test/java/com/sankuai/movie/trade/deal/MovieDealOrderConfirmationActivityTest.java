/*
 * Builds the router's deal order intent for deal 12 at cinema 55 and checks that the manifest
 * routes it to the confirmation page. It then checks that the page's first component, an
 * IndepDealPresenter, holds those ids.
 */
package com.sankuai.movie.trade.deal;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.meituan.android.movie.tradebase.deal.indep.IndepDealPresenter;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealOrderConfirmationActivityTest {

    @Test
    public void theRoutersDealOrderLinkConfirmsThatDealAtThatCinema() {
        Application app = RuntimeEnvironment.getApplication();
        // The deal id comes first and the cinema id second, as the assertions on dealId and
        // cinemaId below show.
        Intent link = MovieRouter.dealOrderIntent(app, 12L, 55L);
        assertEquals(MovieDealOrderConfirmationActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // setClass pins the link to the activity for Robolectric; its data and extras are
        // unchanged.
        MovieDealOrderConfirmationActivity activity = Robolectric.buildActivity(MovieDealOrderConfirmationActivity.class,
                link.setClass(app, MovieDealOrderConfirmationActivity.class)).setup().get();

        IndepDealPresenter presenter = (IndepDealPresenter) activity.components.get(0);
        assertEquals(12L, presenter.dealId);
        assertEquals(55L, presenter.cinemaId);
    }
}
