/*
 * Launches the pay-result activity with an order id extra and checks the result: its first
 * component is a presenter holding that id, whose ticket view heads the page's root layout, with
 * no order loaded yet.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeatPayResultActivityTest {

    @Test
    public void theResultPageLoadsTheOrderFromItsExtraAndShowsItsTicketBlock() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SeatPayResultActivity.class)
                .putExtra("orderId", 9100L);
        SeatPayResultActivity activity = Robolectric.buildActivity(SeatPayResultActivity.class, launch).setup().get();

        // The cast assumes the presenter stays the first component the activity registers.
        SeatPayResultPresenter presenter = (SeatPayResultPresenter) activity.components.get(0);
        assertEquals(9100L, presenter.orderId);
        // The content frame's first child is the inflated page root, and the ticket block must be
        // that root's first child.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(presenter.ticketInfo, content.getChildAt(0));
        assertNull(presenter.order);
    }
}
