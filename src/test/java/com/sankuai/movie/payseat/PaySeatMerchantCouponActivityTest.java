/*
 * Builds a SeatOrder by hand with a seats count of 2 and one merchantCoupon price cell listing two
 * available coupons. The order is passed as JSON in the "seat" extra, and the test checks that the
 * fragment lists both coupons with a tip showing 0 selected. Clicking the second row must mark
 * only that coupon as chosen and move the tip to 1.
 */
package com.sankuai.movie.payseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.movie.model.dao.SeatOrder;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaySeatMerchantCouponActivityTest {

    @Test
    public void listsTheOrdersMerchantCouponsAndCountsAChosenOne() {
        SeatOrder order = new SeatOrder();
        order.setId(42L);
        order.setSeats("{\"count\":2}");
        // One price cell named merchantCoupon, whose ext.availableList holds M1 and M2, each with
        // showUseful 1.
        order.setPriceCells("[{\"name\":\"merchantCoupon\",\"ext\":{\"availableList\":["
                + "{\"code\":\"M1\",\"title\":\"Popcorn\",\"showUseful\":1},"
                + "{\"code\":\"M2\",\"title\":\"Drink\",\"showUseful\":1}]}}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySeatMerchantCouponActivity.class)
                .putExtra("seat", new Gson().toJson(order));
        PaySeatMerchantCouponActivity activity = Robolectric.buildActivity(PaySeatMerchantCouponActivity.class, intent).setup().get();
        PaySeatMerchantCouponFragment fragment = (PaySeatMerchantCouponFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        assertEquals(2, fragment.couponList.getAdapter().getCount());
        assertEquals(activity.getString(R.string.selected_seat_coupon_number, 0), fragment.payTip.getText().toString());

        // The row is built directly from the adapter with no recycled view, and its own click
        // handling is run. Position 1 is the M2 "Drink" coupon.
        View row = fragment.couponList.getAdapter().getView(1, null, fragment.couponList);
        row.performClick();

        // The chosen flag is read from the adapter's items, so the click must have changed the
        // data the adapter holds, not just the row's look.
        SeatCoupon drink = (SeatCoupon) fragment.couponList.getAdapter().getItem(1);
        assertTrue(drink.getChoosed());
        assertFalse(((SeatCoupon) fragment.couponList.getAdapter().getItem(0)).getChoosed());
        assertEquals(activity.getString(R.string.selected_seat_coupon_number, 1), fragment.payTip.getText().toString());
    }
}
