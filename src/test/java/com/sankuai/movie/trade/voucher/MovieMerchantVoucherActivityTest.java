/*
 * Builds a two-seat pay order whose merchant coupon cell offers one unexpired voucher, V-1, and
 * opens the merchant voucher page with it in VoucherParams. The test picks the first row, checks
 * that the tip reports one selected voucher and presses the confirm button. The page must then
 * finish with RESULT_OK and a VoucherSelectResult carrying the order id and the chosen voucher.
 */
package com.sankuai.movie.trade.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceCoupon;
import com.meituan.android.movie.tradebase.pay.model.NodePayOrder;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.pay.params.VoucherParams;
import com.meituan.android.movie.tradebase.pay.result.VoucherSelectResult;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MovieMerchantVoucherActivityTest {

    @Test
    public void thePickedVoucherGoesBackWithTheOrder() {
        SeatVoucher voucher = new SeatVoucher();
        voucher.code = "V-1";
        // endTime is in seconds: the current time divided by 1000, plus 86400 seconds, keeps the
        // voucher valid for one more day.
        voucher.endTime = System.currentTimeMillis() / 1000L + 86400L;
        MoviePriceCoupon merchantCell = new MoviePriceCoupon();
        merchantCell.ext = new MoviePriceCoupon.MoviePriceCouponExt();
        merchantCell.ext.availableList = Collections.singletonList(voucher);
        MovieSectionSeats seats = new MovieSectionSeats();
        seats.count = 2;
        MoviePayOrder payOrder = new MoviePayOrder();
        payOrder.id = 9L;
        payOrder.order = new NodePayOrder();
        payOrder.order.sectionSeats = Collections.singletonList(seats);
        payOrder.merchantCouponCell = merchantCell;
        VoucherParams params = new VoucherParams();
        params.payOrder = payOrder;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieMerchantVoucherActivity.class).putExtra("params", params);
        MovieMerchantVoucherActivity activity = Robolectric.buildActivity(MovieMerchantVoucherActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.list);
        // performItemClick needs a row view, so getView builds a fresh one for position 0, which
        // holds V-1 because it is the only voucher offered.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0L);
        // The expected tip is the resource format string filled with 1, so a change of wording in
        // the resources does not break the test.
        assertEquals(activity.getString(R.string.movie_tips_selected_merchant_count, 1), ((TextView) activity.findViewById(R.id.text)).getText().toString());
        activity.findViewById(R.id.btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result comes back as a Serializable extra under the same "params" key the launch
        // used.
        VoucherSelectResult result = (VoucherSelectResult) shadowOf(activity).getResultIntent().getSerializableExtra("params");
        assertEquals(9L, result.orderId);
        assertEquals("V-1", result.merchantChosenCouponList.get(0).code);
    }
}
