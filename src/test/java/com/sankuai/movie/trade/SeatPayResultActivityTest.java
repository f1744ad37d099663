/*
 * Opens the seat pay result page with nothing but an orderId extra and checks that the first view
 * of its layout is a MovieTicketInfoBlock.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.payresult.seat.view.MovieTicketInfoBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeatPayResultActivityTest {

    @Test
    public void aPaidOrderOpensOnItsTicketBlock() {
        // As the seat pay page opens it for an order that needs no payment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatPayResultActivity.class).putExtra("orderId", 9100L);

        SeatPayResultActivity activity = Robolectric.buildActivity(SeatPayResultActivity.class, intent).setup().get();

        // android.R.id.content holds the inflated layout as its first child, and the ticket block
        // must in turn be that layout's first child.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content.getChildAt(0) instanceof MovieTicketInfoBlock);
    }
}
