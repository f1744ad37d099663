/*
 * Robolectric test of the seat-order detail dialog, opened through
 * SeatOrderDetailHelper.showOrderDetail on a real activity. It builds one order with movie,
 * cinema, show, exchange code and phone, plus two snack coupons, and then reads the dialog's view
 * back by view id. It checks that long codes and the phone are shown in space-separated groups,
 * that one section is hidden and the snack section lists one row per coupon. It ends by tapping
 * the close button and checking that the fragment is gone from the manager.
 */
package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.android.movie.tradebase.seatorder.model.NodeOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeShow;
import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.order.helper.SeatOrderDetailHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShowSeatOrderDetailFragmentTest {

    @Test
    public void theTicketDialogShowsTheOrderItsCodesAndItsSnackCodes() {
        // the dialog injects its members through RoboGuice, so its host is a RoboGuice activity
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        // Each nested node is created before its fields are set; the asserts below read movie,
        // cinema, exchange and order text, so none of them may be left null.
        MovieSeatOrder order = new MovieSeatOrder();
        order.id = 4711;
        order.movie = new NodeMovie();
        order.movie.name = "Night Train";
        order.cinema = new NodeCinema();
        order.cinema.name = "Harbour Cinema";
        order.cinema.takePlace = "the hall";
        order.show = new NodeShow();
        // The show starts 10 days from now: 10L * 24 * 3600 * 1000 = 864,000,000 ms added to the
        // current clock.
        order.show.startTime = System.currentTimeMillis() + 10L * 24 * 3600 * 1000;
        order.exchange = new NodeExchange();
        order.exchange.exchangeCode = "1234567890";
        order.order = new NodeOrder();
        order.order.userPhone = "13800138000";
        // With this flag at 1, the assert on originid_layout below expects that section to be
        // GONE.
        order.order.groupRelationFlag = 1;
        CouponBean popcorn = new CouponBean();
        popcorn.code = "99887766";
        CouponBean drink = new CouponBean();
        drink.code = "5544";

        // The two coupons are passed in this order, and the snack rows are later checked at
        // children 0 and 1 in the same order.
        SeatOrderDetailHelper.showOrderDetail(order, Arrays.asList(popcorn, drink), activity);
        // Showing a dialog fragment commits its transaction on the main looper, so the queue is
        // drained before the fragment can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();

        // The cast assumes the helper added the dialog under the tag "show_seat_order_detail"; a
        // different tag yields null here.
        ShowSeatOrderDetailFragment dialog = (ShowSeatOrderDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("show_seat_order_detail");
        View view = dialog.getView();
        assertEquals("Night Train", ((TextView) view.findViewById(R.id.movie_name)).getText().toString());
        assertEquals("Harbour Cinema", ((TextView) view.findViewById(R.id.cinema_name)).getText().toString());
        // Ten digits are shown in groups of four with a shorter tail: "1234567890" becomes "1234
        // 5678 90", while the phone "13800138000" is grouped 3-4-4 as "138 0013 8000".
        assertEquals("1234 5678 90", ((TextView) view.findViewById(R.id.code)).getText().toString());
        assertEquals("138 0013 8000", ((TextView) view.findViewById(R.id.phone)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.originid_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.snack_layout).getVisibility());
        LinearLayout snackCodes = (LinearLayout) view.findViewById(R.id.snack_codes);
        // One row per coupon; within each row the code follows the same grouping, so "99887766"
        // becomes "9988 7766" and the four-digit "5544" stays whole.
        assertEquals(2, snackCodes.getChildCount());
        assertEquals("9988 7766", ((TextView) snackCodes.getChildAt(0).findViewById(R.id.code)).getText().toString());
        assertEquals("5544", ((TextView) snackCodes.getChildAt(1).findViewById(R.id.code)).getText().toString());

        // Dismissal is also committed through the main looper, so the queue is drained again
        // before the tag lookup is expected to return null.
        view.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("show_seat_order_detail"));
    }
}
