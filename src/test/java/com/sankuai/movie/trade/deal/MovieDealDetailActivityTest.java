/*
 * Opens the deal detail page on a link naming dealid 55 and cinemaid 12. It checks that the page's
 * only component is an IndepDealPresenter holding both ids as longs.
 */
package com.sankuai.movie.trade.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.deal.indep.IndepDealPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealDetailActivityTest {

    @Test
    public void loadsTheDealOfTheCinemaThatTheLinkNames() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/deal?dealid=55&cinemaid=12"))
                .setClass(RuntimeEnvironment.getApplication(), MovieDealDetailActivity.class);
        MovieDealDetailActivity activity = Robolectric.buildActivity(MovieDealDetailActivity.class, intent).setup().get();

        // Exactly one component is expected, so the cast below reads the only presenter.
        assertEquals(1, activity.components.size());
        assertTrue(activity.components.get(0) instanceof IndepDealPresenter);
        IndepDealPresenter deal = (IndepDealPresenter) activity.components.get(0);
        // The lower-case query keys dealid and cinemaid must end up as the presenter's long
        // fields.
        assertEquals(55L, deal.dealId);
        assertEquals(12L, deal.cinemaId);
    }
}
