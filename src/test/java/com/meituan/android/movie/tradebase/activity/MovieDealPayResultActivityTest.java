/*
 * Opens the deal pay result from a view link and checks that the first component, the pay result
 * presenter, holds the link's order id and that the done button finishes the activity.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.payresult.deal.DealPayResultPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealPayResultActivityTest {

    @Test
    public void theResultPageWatchesTheLinkedOrderAndTheDoneButtonCloses() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/deal/payresult?orderId=42"))
                .setClass(RuntimeEnvironment.getApplication(), MovieDealPayResultActivity.class);
        MovieDealPayResultActivity activity = Robolectric.buildActivity(MovieDealPayResultActivity.class, launch).setup().get();

        assertEquals(42L, ((DealPayResultPresenter) activity.components.get(0)).orderId);
        // The done button's click handler finishes the page, which isFinishing then reports.
        activity.findViewById(R.id.btn_vod_pay_result_done).performClick();
        assertTrue(activity.isFinishing());
    }
}
