/*
 * Tests the seat order pay page, mostly against a local ApiServer that holds show, cinema, deal,
 * coupon and user json files. An order is made either by posting straight to the server's create
 * endpoint or by driving the seat page through SelectSeatActivityTest's helpers. The pay page is
 * then opened on the returned id, and its first component is taken as the MoviePayOrderPresenter.
 * Loading runs off the main thread, so each test alternates main-looper idling with 50 ms sleeps
 * until the field or view it checks is filled. From the cancel test on, every server test signs
 * out, clears the host mapping and stops the server in finally, and openOrderOfThreeSeats serves
 * as their shared setup.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.view.DealItemView2;
import com.meituan.android.movie.tradebase.pay.MoviePayOrderPresenter;
import com.meituan.android.movie.tradebase.pay.coupon.OrderRepository;
import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.pay.view2.CouponTypeDialog;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderTicketInfoBlock2;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.passport.UserCenter;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.meituan.retrofit2.exception.HttpException;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaySeatActivityTest {

    @Test
    public void thePayPageTakesTheOrderFromTheLink() {
        // No server runs here, so only the values parsed from the link are checked, not a loaded
        // order.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/submitorder?orderId=9100&poi_id=33"))
                .setClass(RuntimeEnvironment.getApplication(), PaySeatActivity.class);

        PaySeatActivity activity = Robolectric.buildActivity(PaySeatActivity.class, launch).setup().get();

        // The first registered component is the pay presenter.
        MoviePayOrderPresenter presenter = (MoviePayOrderPresenter) activity.components.get(0);
        // The presenter keeps the order id in its movieId field.
        assertEquals(9100L, presenter.movieId);
        // lastTickTime is expected to hold the poi_id of 33 from the same link.
        assertEquals(33L, presenter.lastTickTime);
    }

    @Test
    public void anUnpaidOrderIsPayableForTheMinutesTheServerLeavesIt() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Redirects the nexus host so that both the create post below and the page's own
            // requests to that host reach the local server.
            new ServerHostMapping().map("https://api.movieapp.example/nexus", server.url() + "/nexus").save();
            // Two seats of show 202612151020201 ordered on the server as the seat page orders them; it leaves 15 minutes to pay.
            HttpURLConnection create = (HttpURLConnection) new URL(server.url() + "/nexus/createorder/create.json").openConnection();
            // setDoOutput makes the connection send a request body, here the form fields seqNo and
            // seats.
            create.setDoOutput(true);
            try (OutputStream out = create.getOutputStream()) {
                // The seats field is URL-encoded JSON listing two seats in row 4, columns 5 and 6,
                // with a count of 2 that matches the list.
                out.write(("seqNo=202612151020201&seats=" + URLEncoder.encode("{\"count\":2,\"list\":[{\"rowId\":\"4\",\"columnId\":\"5\"},{\"rowId\":\"4\",\"columnId\":\"6\"}]}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // The new order's id is read from data.id of the JSON answer; the pay link then passes
            // it as orderId.
            long orderId = JsonParser.parseReader(new InputStreamReader(create.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();

            Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/submitorder?orderId=" + orderId))
                    .setClass(RuntimeEnvironment.getApplication(), PaySeatActivity.class);
            PaySeatActivity activity = Robolectric.buildActivity(PaySeatActivity.class, launch).setup().get();
            MoviePayOrderPresenter presenter = (MoviePayOrderPresenter) activity.components.get(0);
            // Waits up to 600 passes of about 50 ms each, around 30 seconds, for the presenter to
            // load the order.
            for (int i = 0; i < 600 && presenter.orderBean == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // The loaded order must be the one just created, and it must hold both posted seats.
            assertEquals(orderId, presenter.orderBean.id);
            assertEquals(2, presenter.orderBean.order.getSeatCount());
            // The deadline is kept on the elapsed-time clock, 15 minutes (less the seconds already gone) ahead.
            long left = presenter.activityId - SystemClock.elapsedRealtime();
            // activityId is compared with SystemClock.elapsedRealtime, so it holds a deadline on
            // that clock rather than wall time. Fifteen minutes is 900,000 ms, and the lower bound
            // of 890,000 allows up to 10 seconds between the server's answer and this check. The
            // remainder is the failure message.
            assertTrue(String.valueOf(left), left > 890_000L && left <= 900_000L);
            assertEquals(View.VISIBLE, presenter.ticketInfoBlock.countdownContainer.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void cancellingOnTheNotifyOfAShowAlreadyPaidForDropsTheOrderAndClosesThePage() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // clear first drops any mapping an earlier test saved before the createorder host is
            // redirected.
            new ServerHostMapping().clear().map("https://api.movieapp.example/createorder", server.url() + "/createorder").save();
            // User 3001 already holds the paid order 870001 of this show (shows.json) and orders two more seats of it.
            SelectSeatActivity seats = SelectSeatActivityTest.openSeatMap(server);
            // Region 0, row index 3, is the fourth row; its seats 5 and 6 are tapped to select two
            // seats.
            MovieRow fourth = seats.seatPresenter.seatInfo.getRegion().get(0).rows.get(3);
            SelectSeatActivityTest.tap(seats, SelectSeatActivityTest.seat(fourth, "5"));
            SelectSeatActivityTest.tap(seats, SelectSeatActivityTest.seat(fourth, "6"));
            // Recording starts just before submit, so only starts caused by the submit are in the
            // record.
            StartedActivities starts = StartedActivities.record();
            seats.seatPresenter.bottomBlock.findViewById(R.id.submit_layout).performClick();
            Intent pay = null;
            // The loop keeps taking recorded starts until one carries a seat extra. It waits while
            // none has been recorded yet and skips any other start.
            for (int i = 0; i < 600 && (pay == null || !pay.hasExtra("seat")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                pay = starts.next(seats);
            }
            // The recorded intent is retargeted at PaySeatActivity and launched here, since
            // Robolectric does not start a requested activity by itself.
            PaySeatActivity activity = Robolectric.buildActivity(PaySeatActivity.class, pay.setClass(seats, PaySeatActivity.class)).setup().get();
            MoviePayOrderPresenter presenter = (MoviePayOrderPresenter) activity.components.get(0);
            for (int i = 0; i < 600 && presenter.orderBean == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The new order's id is kept so the test can later check that the server has dropped
            // it.
            long orderId = presenter.orderBean.id;

            // Pay asks first, naming the order already held; the cancel drops the new order and closes the page.
            presenter.submitBlock.findViewById(R.id.movie_pay_order_submit).performClick();
            Dialog notify = null;
            // A dialog counts as the notify only when its button1 is a TextView whose text equals
            // the expected cancel label. Any other dialog shown before it is skipped.
            for (int i = 0; i < 600 && notify == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                Dialog latest = ShadowDialog.getLatestDialog();
                TextView cancel = latest == null ? null : (TextView) latest.findViewById(R.id.button1);
                notify = cancel != null && "取消订单".equals(cancel.getText().toString()) ? latest : null;
            }
            // The notify's content must name the order 870001 that is already held.
            assertTrue(((TextView) notify.findViewById(R.id.content)).getText().toString().contains("870001"));
            notify.findViewById(R.id.button1).performClick();
            // Finishing may wait on the server's answer to the cancel, so the loop idles until the
            // page is finishing.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(activity.isFinishing());
            // Deleting the same order again must fail with an HttpException whose code is 1001.
            // materialize turns the error into a notification, so toBlocking().first() returns it
            // instead of throwing, and getThrowable takes the exception out.
            assertEquals(1001, ((HttpException) MovieOrderService.getInstance(activity).deleteSeatOrder2(orderId, 7).materialize().toBlocking().first().getThrowable()).code());
        } finally {
            // Sign-out, mapping clear and server stop run even after a failure, which keeps user
            // 3001 and the redirects out of later tests.
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aSeatOrderWithAChosenDealStartsItsPayThroughTheUnionPay() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            MoviePayOrderPresenter presenter = openOrderOfThreeSeats(server);
            // The presenter's activity is the pay page itself; it is needed to read the starts
            // recorded for it.
            PaySeatActivity activity = (PaySeatActivity) presenter.activity;
            long orderId = presenter.orderBean.id;

            // The deal's plus chooses one, which the page prices again; pay then goes through the union pay and opens the cashier on its trade.
            DealItemView2 deal = (DealItemView2) presenter.seatDealsBlock.dealsContainer.getChildAt(0);
            // The first child of the deals container is the row of the one deal the cinema sells.
            assertEquals("套餐 I 星光影城双人观影套餐", deal.title.getText().toString());
            assertTrue(deal.salePrice.getText().toString().contains("69.9"));
            // Its row stands at a real size: the picture square beside the title over the price, the picker at the right.
            assertTrue(deal.image.getWidth() > 4 && deal.image.getHeight() == deal.image.getWidth());
            // Together with the square check above, where width is over 4 and height equals width,
            // each of these views must have nonzero size, so the row is laid out rather than
            // collapsed.
            for (View view : new View[]{deal.title, deal.salePrice, deal.numberPicker.plusImage}) {
                assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
            }
            deal.numberPicker.plusImage.performClick();
            // Waits until the first deal on the loaded order has a count above 0, since the order
            // comes back from the server after the click.
            for (int i = 0; i < 600 && presenter.orderBean.deal.getAllDealsList().get(0).count == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Recording starts only now, so the first start found is the one the submit causes.
            StartedActivities starts = StartedActivities.record();
            // The cashier start can follow several server answers, hence the polling loop below.
            presenter.submitBlock.findViewById(R.id.movie_pay_order_submit).performClick();
            Intent cashier = null;
            for (int i = 0; i < 600 && cashier == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                cashier = starts.next(activity);
            }

            // The cashier link's trade_number must be the order id with "union-" before it, for
            // example union-12345 for order 12345.
            assertEquals("union-" + orderId, cashier.getData().getQueryParameter("trade_number"));
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theOrdersPriceCellsRefundEntryAndSubmitBarStandAtARealSizeOnThePage() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            MoviePayOrderPresenter presenter = openOrderOfThreeSeats(server);
            // The scroll view's first child is the content that scrolls, so its height is the full
            // length of the page.
            View page = presenter.scrollView.getChildAt(0);

            // The blocks scroll in the page (they followed a plain View placeholder that took its height); the submit bar stands at its foot.
            View[] blocks = {presenter.seatDealsBlock.dealsContainer.getChildAt(0), presenter.bottomBlock.getActivityCell(), presenter.findViewById(R.id.movie_pay_order_refund_and_endorse)};
            int[] top = new int[2];
            page.getLocationInWindow(top);
            for (View block : blocks) {
                int[] at = new int[2];
                block.getLocationInWindow(at);
                // at[1] - top[1] is the block's top within the content. Adding its height must not
                // pass the content's height, so each block has nonzero height and lies fully
                // inside the scrolled page.
                assertTrue(block.getHeight() > 0 && at[1] - top[1] + block.getHeight() <= page.getHeight());
            }
            // The submit bar must be shorter than a quarter of the content height, for example
            // under 500 px when the content is 2000 px tall.
            assertTrue(presenter.submitBlock.getHeight() > 0 && presenter.submitBlock.getHeight() < page.getHeight() / 4);
            // getBottom values are measured in each view's parent, so equality requires the bar to
            // end where the scroll view ends.
            assertEquals(presenter.scrollView.getBottom(), presenter.submitBlock.getBottom());
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theTicketInfoShowsTheOrdersMovieCinemaHallAndSeatsAtARealSize() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            MoviePayOrderTicketInfoBlock2 ticket = openOrderOfThreeSeats(server).ticketInfoBlock;

            // shows.json's show 203012151010101: the movie, the cinema, hall 2 and the order's seats, each at a real size.
            TextView[] shown = {ticket.movieName, ticket.cinemaName, (TextView) ticket.seatsLayout.getChildAt(0), (TextView) ticket.seatsLayout.getChildAt(3)};
            assertEquals("河边的灯塔", shown[0].getText().toString());
            assertEquals("星光影城(东城店)", shown[1].getText().toString());
            // Child 0 of the seats layout carries the hall.
            assertEquals("2号厅", shown[2].getText().toString());
            // Child 3 carries the last of the three seats, row 3, column 6.
            assertEquals("3排6座", shown[3].getText().toString());
            // Each text view must also be laid out with nonzero size, not just hold the right
            // text.
            for (TextView view : shown) {
                assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
            }
            assertTrue(ticket.poster.getWidth() > 0 && ticket.poster.getHeight() > 0);
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theTicketInfoNamesTheSeatCountTheirPriceAndTheMinutesLeftToPay() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            MoviePayOrderTicketInfoBlock2 ticket = openOrderOfThreeSeats(server).ticketInfoBlock;
            // Polls for up to 100 passes, about 5 seconds, until the countdown ends in a space,
            // then 14 or 15 minutes and two-digit seconds, such as " 14:58".
            for (int i = 0; i < 100 && !ticket.countdownText.getText().toString().matches(".* 1[45]:[0-5]\\d"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // Three seats at the show's 39 each; the server leaves 15 minutes to pay.
            assertTrue(ticket.originPriceText.getText().toString().endsWith(" 3 117"));
            // The price text checked above must end with the seat count and then the total: 3
            // seats at 39 give 117. The countdown text is the failure message, so the shown text
            // appears if the pattern never matched.
            assertTrue(ticket.countdownText.getText().toString(), ticket.countdownText.getText().toString().matches(".* 1[45]:[0-5]\\d"));
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aTapOnTheCouponCellOpensTheChooserWithTheUsersSeatCoupons() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            MoviePayOrderPresenter presenter = openOrderOfThreeSeats(server);
            // The bottom block's activity cell is the coupon cell that a user taps.
            presenter.bottomBlock.getActivityCell().performClick();
            OrderRepository chooser = null;
            for (int i = 0; i < 600 && chooser == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                // The chooser is taken only once the latest dialog is an OrderRepository, so any
                // earlier dialog is ignored.
                chooser = ShadowDialog.getLatestDialog() instanceof OrderRepository ? (OrderRepository) ShadowDialog.getLatestDialog() : null;
            }

            // mine.json: user 3001's two seat coupons, the first usable on an order of 117 (it asks 30 at least).
            assertEquals("优惠券", chooser.titleView.getText().toString());
            // getItems returns the coupons in the order shown; the first one is checked as usable.
            List<?> coupons = chooser.couponListAdapter.getItems();
            assertEquals(2, coupons.size());
            assertEquals("观影立减券", ((MovieCouponItemBean) coupons.get(0)).title);
            assertTrue(((MovieCouponItemBean) coupons.get(0)).showUseful);
            // Each coupon's row spans the list.
            View row = chooser.couponListView.getChildAt(chooser.couponListView.getChildCount() - 1);
            // The last child row is measured, which also requires the list to have laid out at
            // least one row. Its width must equal the list's width.
            assertTrue(row.getHeight() > 0 && row.getWidth() == chooser.couponListView.getWidth());
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aTapOnACouponTypeNoneOfWhichCameSelectedReportsThatType() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/submitorder?orderId=9100&poi_id=33"))
                .setClass(RuntimeEnvironment.getApplication(), PaySeatActivity.class);
        PaySeatActivity activity = Robolectric.buildActivity(PaySeatActivity.class, launch).setup().get();
        // Only names are set on the two types, so neither one arrives marked as chosen.
        BindCouponTypeBean types = new BindCouponTypeBean();
        types.couponTypes = new ArrayList<>();
        for (String name : new String[]{"代金券", "兑换券"}) {
            BindCouponTypeBean.CouponTypeBean type = new BindCouponTypeBean.CouponTypeBean();
            type.name = name;
            types.couponTypes.add(type);
        }
        CouponTypeDialog dialog = new CouponTypeDialog(activity, types);
        List<BindCouponTypeBean.CouponTypeBean> reported = new ArrayList<>();
        // reported::add collects every type the listener reports, so the size check below proves
        // that one tap reports once.
        dialog.setOnCouponSelectedListener(reported::add);
        dialog.show();
        // Idling lets the shown dialog lay out its list, so its rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();

        // Child 1 is the second type, so the report must name that type and not the first.
        dialog.couponListView.getChildAt(1).performClick();

        assertEquals(1, reported.size());
        assertEquals("兑换券", reported.get(0).name);
    }

    /** Signs user 3001 in as the seat page's tests do and opens the pay page on the user's order of three seats of show 203012151010101, in cinema 10101, which sells deal 30101 (dealorders.json). */
    private static MoviePayOrderPresenter openOrderOfThreeSeats(ApiServer server) throws Exception {
        // Any saved mapping is cleared before the trade host is redirected.
        new ServerHostMapping().clear().map("https://api.movieapp.example/trade", server.url() + "/trade").save();
        // The seat activity is not kept; only the sign-in and server setup this helper performs
        // are needed.
        SelectSeatActivityTest.openSeatMap(server);
        HttpURLConnection create = (HttpURLConnection) new URL(server.url() + "/nexus/createorder/create.json").openConnection();
        create.setDoOutput(true);
        // The token header is what ties the created order to the signed-in user.
        create.setRequestProperty("token", "tk-3001");
        try (OutputStream out = create.getOutputStream()) {
            // Three seats in row 3, columns 4 to 6, with a count of 3.
            out.write(("seqNo=203012151010101&seats=" + URLEncoder.encode("{\"count\":3,\"list\":[{\"rowId\":\"3\",\"columnId\":\"4\"},{\"rowId\":\"3\",\"columnId\":\"5\"},{\"rowId\":\"3\",\"columnId\":\"6\"}]}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        long orderId = JsonParser.parseReader(new InputStreamReader(create.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/submitorder?orderId=" + orderId))
                .setClass(RuntimeEnvironment.getApplication(), PaySeatActivity.class);
        PaySeatActivity activity = Robolectric.buildActivity(PaySeatActivity.class, launch).setup().get();
        MoviePayOrderPresenter presenter = (MoviePayOrderPresenter) activity.components.get(0);
        // Waits, up to 600 passes of 50 ms, until the deal row exists and the block has a height,
        // so that callers can measure laid-out views.
        for (int i = 0; i < 600 && (presenter.seatDealsBlock.dealsContainer.getChildCount() == 0 || presenter.seatDealsBlock.getHeight() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return presenter;
    }
}
