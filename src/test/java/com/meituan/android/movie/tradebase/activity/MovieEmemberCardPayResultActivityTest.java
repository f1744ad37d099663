/*
 * Opens the e-member card pay result with the pay page's link as data and checks that the first
 * component, the result presenter, parses the apply order id and the card id from it.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.indep.emember.payresult.EmemberPayResultPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieEmemberCardPayResultActivityTest {

    @Test
    public void theResultPageWatchesTheCardFromThePaidLink() {
        // The pay page opens this one with its own uri once the cashier reports success.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MovieEmemberCardPayResultActivity.class)
                .setData(Uri.parse("http://127.0.0.1/emember/pay?applyOrderId=31&ememberCardId=8&trade_number=t&pay_token=p"));
        // The trade number and pay token ride along in the link but only the two ids are checked,
        // parsed to the longs 31 and 8.
        MovieEmemberCardPayResultActivity activity = Robolectric.buildActivity(MovieEmemberCardPayResultActivity.class, launch).setup().get();

        EmemberPayResultPresenter presenter = (EmemberPayResultPresenter) activity.components.get(0);
        assertEquals(31L, presenter.applyOrderId);
        assertEquals(8L, presenter.ememberCardId);
    }
}
