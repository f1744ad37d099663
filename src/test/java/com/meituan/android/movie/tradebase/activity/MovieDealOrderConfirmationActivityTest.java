/*
 * Launches the deal order confirmation from a view link and checks that the deal and cinema ids
 * reach the independent deal presenter, the first registered component.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.deal.indep.IndepDealPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealOrderConfirmationActivityTest {

    @Test
    public void theConfirmationTakesTheDealAndCinemaFromTheLink() {
        // The parameters here are lower case, cinemaid, dealid and phonenumber, and the presenter
        // must still parse 12 and 55 from them; the phone number is carried but not checked.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/deal/order?cinemaid=55&dealid=12&phonenumber=1"))
                .setClass(RuntimeEnvironment.getApplication(), MovieDealOrderConfirmationActivity.class);

        MovieDealOrderConfirmationActivity activity = Robolectric.buildActivity(MovieDealOrderConfirmationActivity.class, launch).setup().get();

        IndepDealPresenter presenter = (IndepDealPresenter) activity.components.get(0);
        assertEquals(12L, presenter.dealId);
        assertEquals(55L, presenter.cinemaId);
    }
}
