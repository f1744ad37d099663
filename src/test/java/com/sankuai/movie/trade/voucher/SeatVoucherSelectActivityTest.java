/*
 * Exercises the seat voucher picker, which is launched with VoucherSelectParams wrapping a pay
 * order whose drarevelCouponCell lists the offered vouchers. The tests check three things: with
 * one seat a second pick is refused with a toast, and confirming returns the order id and the
 * first pick. A row reused for a free card shows no status and a visible description. A typed code
 * can be sent twice against a local server, with a toast and a hidden loading dialog after each
 * failure. The helpers build the launch, find a voucher's position and click its row.
 */
package com.sankuai.movie.trade.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceCoupon;
import com.meituan.android.movie.tradebase.pay.model.NodePayOrder;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.pay.params.VoucherSelectParams;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeatVoucherSelectActivityTest {

    @Test
    public void takesOneVoucherASeatAndHandsTheChoiceBack() {
        MoviePriceCoupon couponCell = new MoviePriceCoupon();
        couponCell.ext = new MoviePriceCoupon.MoviePriceCouponExt();
        // Two vouchers are offered for the single seat set below, so the second pick has to be
        // refused.
        couponCell.ext.availableList = Arrays.asList(voucher("A"), voucher("B"));
        MovieSectionSeats seats = new MovieSectionSeats();
        seats.count = 1;
        MoviePayOrder payOrder = new MoviePayOrder();
        payOrder.id = 5L;
        payOrder.order = new NodePayOrder();
        payOrder.order.sectionSeats = Collections.singletonList(seats);
        payOrder.drarevelCouponCell = couponCell;
        payOrder.activityAndCouponCell = new MoviePriceActivityAndCoupon();
        VoucherSelectParams params = new VoucherSelectParams();
        params.payOrder = payOrder;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatVoucherSelectActivity.class).putExtra("params", params);
        SeatVoucherSelectActivity activity = Robolectric.buildActivity(SeatVoucherSelectActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.list);
        click(list, "A");
        click(list, "B");
        // The toast text is the max-voucher string filled with 1, matching the one seat.
        assertEquals(activity.getString(R.string.movie_max_voucher, 1), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is read back as VoucherSelectParams under the "params" key, now holding
        // orderId and the chosen list.
        VoucherSelectParams result = (VoucherSelectParams) shadowOf(activity).getResultIntent().getSerializableExtra("params");
        assertEquals(5L, result.orderId);
        assertEquals(1, result.drarevelChosenCoupons.size());
        // Only A, the first pick, is kept; B was refused when it was clicked.
        assertEquals("A", result.drarevelChosenCoupons.get(0).code);
    }

    @Test
    public void aRowReusedForAFreeCardKeepsNothingOfTheVoucherBefore() {
        SeatVoucher freeCard = voucher("F");
        freeCard.freeCard = true;
        freeCard.desc = "Any seat";
        ListView list = open(Arrays.asList(voucher("A"), freeCard)).findViewById(R.id.list);

        // The row built for A is passed back as convertView, so the adapter reuses it for F, and
        // the checks below see what the adapter resets when it reuses a row.
        View row = list.getAdapter().getView(position(list, "A"), null, list);
        row = list.getAdapter().getView(position(list, "F"), row, list);
        // The free card's row must show empty status text and a visible description, whatever A's
        // row held before.
        assertEquals("", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.desc).getVisibility());
    }

    @Test
    public void aTypedCodeCanBeSentAgainAfterAFailedTry() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The whole base host is mapped rather than one path, so whatever endpoint the code
            // request uses reaches the local server.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            SeatVoucherSelectActivity activity = open(Collections.singletonList(voucher("A")));
            // The text view in the action bar's custom view opens the code entry dialog, a
            // DialogFragment tagged "dialog". Idling lets the fragment transaction run before the
            // dialog's view is read.
            activity.getSupportActionBar().getCustomView().findViewById(R.id.text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
            ((EditText) dialog.findViewById(R.id.input)).setText("CODE-1");

            // The backend binds no voucher, so each try fails: a toast, and the loading dialog goes.
            for (int tries = 1; tries <= 2; tries++) {
                // The same typed code is sent on both passes, so the second pass checks that
                // confirm still works after a failed try.
                dialog.findViewById(R.id.confirm).performClick();
                // Waits up to 200 rounds of 50 ms, until the toast count reaches the number of
                // this try, so each try's toast is counted once.
                for (int i = 0; i < 200 && ShadowToast.shownToastCount() < tries; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                assertEquals(tries, ShadowToast.shownToastCount());
                // The latest dialog is the loading dialog shown during the request, and it must be
                // hidden after each failure.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Launches the picker for order 5 with one seat, using the given vouchers as the coupon cell's
     * available list. setup() takes the activity through create, start and resume before it is
     * returned.
     */
    private static SeatVoucherSelectActivity open(List<SeatVoucher> vouchers) {
        MoviePriceCoupon couponCell = new MoviePriceCoupon();
        couponCell.ext = new MoviePriceCoupon.MoviePriceCouponExt();
        couponCell.ext.availableList = vouchers;
        MovieSectionSeats seats = new MovieSectionSeats();
        seats.count = 1;
        MoviePayOrder payOrder = new MoviePayOrder();
        payOrder.id = 5L;
        payOrder.order = new NodePayOrder();
        payOrder.order.sectionSeats = Collections.singletonList(seats);
        payOrder.drarevelCouponCell = couponCell;
        payOrder.activityAndCouponCell = new MoviePriceActivityAndCoupon();
        VoucherSelectParams params = new VoucherSelectParams();
        params.payOrder = payOrder;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatVoucherSelectActivity.class).putExtra("params", params);
        return Robolectric.buildActivity(SeatVoucherSelectActivity.class, intent).setup().get();
    }

    /**
     * Returns the adapter position of the voucher with this code, skipping items that are not
     * SeatVoucher. If no such voucher is listed, it throws AssertionError so the test fails.
     */
    private static int position(ListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SeatVoucher && code.equals(((SeatVoucher) item).code)) {
                return i;
            }
        }
        throw new AssertionError("no voucher " + code);
    }

    /**
     * A voucher with this code, valid for one more day: endTime is in seconds, so it is the
     * current time divided by 1000, plus 86400.
     */
    private static SeatVoucher voucher(String code) {
        SeatVoucher voucher = new SeatVoucher();
        voucher.code = code;
        voucher.endTime = System.currentTimeMillis() / 1000L + 86400L;
        return voucher;
    }

    /**
     * Clicks the row of the voucher with this code through a freshly built row view, passing its
     * position as the row id as well. If no such voucher is listed, it fails the test with
     * AssertionError.
     */
    private static void click(ListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SeatVoucher && code.equals(((SeatVoucher) item).code)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no voucher " + code);
    }
}
