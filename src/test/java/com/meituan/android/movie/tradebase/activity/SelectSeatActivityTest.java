/*
 * Drives the seat-selection activity under Robolectric against a local API server, covering
 * sign-in gating, the loaded seat map, the seat choice rules (buy limit, lone-seat gaps, lovers'
 * pairs, sold seats), layout sizes, ordering, cancellation and error dialogs. Each server test
 * starts its own server and stops it in finally. openSeatMap points the seat, nexus and order
 * hosts at that server, signs in a known user, opens the page from a deep link and waits until the
 * seat info or an error dialog arrives. tap draws the map so its seats have positions, then hits a
 * seat's centre, and seat finds a seat by column id. Server replies are awaited by alternating
 * main-looper idling with 50 ms sleeps, capped by a loop count.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatRegionSelectorView;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatView;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.service.MovieSeatService;
import com.meituan.android.movie.tradebase.util.dialog.SingleButtonDialog;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.retrofit2.exception.HttpException;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SelectSeatActivityTest {

    /**
     * Runs after every test, so the user that openSeatMap saves does not stay signed in for the
     * next test, such as the signed-out one.
     */
    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void aSignedOutUserMustSignInBeforeTheSeatMapAndAFailedSignInCloses() {
        // Built with no deep link and no saved user, the page must hold back its seat presenter
        // until a sign-in.
        SelectSeatActivity activity = Robolectric.buildActivity(SelectSeatActivity.class).setup().get();

        assertFalse(activity.loginSession.isLogin());
        assertNull(activity.seatPresenter);

        // handleLoginResult is called directly with null data and result code 2, and the test
        // expects that result to finish the page.
        SelectSeatActivity.handleLoginResult(activity, null, 2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSeatMapHoldsTheShowsHallAndTheChosenSeatsBecomeAnOrder() throws Exception {
        // A fresh server per test keeps seats sold or ordered in one test out of the next, and the
        // finally block stops it even when an assertion fails.
        ApiServer server = ApiServer.start();
        try {
            SelectSeatActivity activity = openSeatMap(server);

            // shows.json: the show plays in hall 1 of cinema 10202, five rows, seats 3 and 4 of row 3 sold.
            MovieSeatInfo info = activity.seatPresenter.seatInfo;
            assertEquals("时代银幕(静安店)", info.getCinemaName());
            assertEquals(1006L, info.getMovieId());
            assertEquals(5, info.getRegion().get(0).rows.size());
            MovieRow row = info.getRegion().get(0).rows.get(2);
            assertEquals(9, row.getColumns().size());
            assertTrue(seat(row, "3").isSold());
            assertFalse(seat(row, "5").isSold());
            // This entry is checked by list position, while every other seat check looks seats up
            // by column id through seat().
            assertEquals(0, row.getColumns().get(4).seatStatus);

            // Two free seats tapped on the map and submitted.
            MovieRow fourth = info.getRegion().get(0).rows.get(3);
            // Rows are reached by list index, so index 3 is the fourth row.
            tap(activity, seat(fourth, "5"));
            tap(activity, seat(fourth, "6"));
            // Submitting posts the chosen seats; the loop then waits up to 600 rounds of idle plus
            // 50 ms, about 30 s, for payOrder to be set.
            activity.seatPresenter.bottomBlock.findViewById(R.id.submit_layout).performClick();
            for (int i = 0; i < 600 && activity.seatPresenter.payOrder == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // The order the server made from the posted seats.
            MoviePayOrderBean order = activity.seatPresenter.payOrder;
            // The order carries the show's sequence number, and its original price of 98 is two
            // seats at 49 each.
            assertEquals("202612151020201", order.order.showSeqNo);
            assertEquals("98", order.order.originalPrice);
            assertEquals(2, order.order.sectionSeats.get(0).list.size());
            assertEquals("5", order.order.sectionSeats.get(0).list.get(0).columnId);
            // The server now counts those seats sold.
            MovieSeatInfo again = MovieSeatService.create(activity).getSeatInfo("202612151020201", "2026-12-15", 0).toBlocking().first();
            assertTrue(seat(again.getRegion().get(0).rows.get(3), "5").isSold());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theScreenOverTheSeatMapNamesTheShowsHall() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // shows.json: the show plays in cinema 10202's 1号厅; the map draws the name on its screen.
            assertTrue(openSeatMap(server).seatPresenter.seatView.areaName.endsWith(" 1号厅"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theSeatMapAndTheBuyButtonStandAtARealSizeAndTheChosenSeatsFillTheirRow() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            SelectSeatActivity activity = openSeatMap(server);
            View page = activity.findViewById(R.id.movie_seat_root);
            MovieSeatView map = activity.seatPresenter.seatView;
            // Sizes come from the real layout pass that setup() runs; with integer division a 1000
            // px page needs a map taller than 500 px.
            assertTrue(map.getWidth() == page.getWidth() && map.getHeight() > page.getHeight() / 2);

            // Two seats of row 4 chosen: each stands in the chosen seats' row at the show's price (shows.json: 49), and the buy button names their sum.
            MovieRow fourth = activity.seatPresenter.seatInfo.getRegion().get(0).rows.get(3);
            tap(activity, seat(fourth, "5"));
            tap(activity, seat(fourth, "6"));
            // About half a second of looper rounds lets the sheet add the chosen-seat views and
            // lay them out before their sizes are read.
            idle(10);
            View sheet = activity.seatPresenter.bottomBlock;
            ViewGroup chosen = sheet.findViewById(R.id.selected_layout);
            View buy = sheet.findViewById(R.id.submit_layout);
            // The selected layout holds one child per chosen seat, so two taps give two children.
            assertEquals(2, chosen.getChildCount());
            assertEquals("49", ((TextView) chosen.getChildAt(1).findViewById(R.id.price)).getText().toString());
            assertTrue(chosen.getChildAt(1).getWidth() > 0 && chosen.getChildAt(1).getHeight() > 0);
            // The buy label ends with the total after a space: 2 × 49 = 98.
            assertTrue(((TextView) buy.findViewById(R.id.submit_order)).getText().toString().endsWith(" 98"));
            assertTrue(buy.getWidth() > page.getWidth() / 2 && buy.getHeight() > 0);
            // The sheet stands at the page's foot and leaves part of the map's frame in view.
            assertTrue(sheet.getHeight() < activity.seatPresenter.seatLayout.getHeight() && sheet.getBottom() == page.getHeight() - page.getPaddingBottom());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aChoiceThatLeavesASeatAloneShowsTheGapTipAndMakesNoOrder() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            SelectSeatActivity activity = openSeatMap(server);
            // Seats 2 and 3 of row 2 leave seat 1 alone at the row's end.
            MovieRow second = activity.seatPresenter.seatInfo.getRegion().get(0).rows.get(1);
            tap(activity, seat(second, "2"));
            tap(activity, seat(second, "3"));
            activity.seatPresenter.bottomBlock.findViewById(R.id.submit_layout).performClick();
            // A fixed 10 rounds, about 0.5 s, are enough because the refusal is expected to come
            // without any order, so payOrder stays null.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // The tip is looked up in the activity's own view tree by the snackbar text id; null
            // would mean no tip was shown.
            TextView tip = activity.findViewById(R.id.snackbar_text);
            assertNotNull(tip);
            assertEquals("Seat next empty tip", tip.getText().toString());
            assertNull(activity.seatPresenter.payOrder);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSingleFreeSeatLeftBetweenTwoChosenSeatsShowsTheMiddleGapTip() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            SelectSeatActivity activity = openSeatMap(server);
            // Seats 1 and 3 of row 1 leave seat 2 between them.
            MovieRow first = activity.seatPresenter.seatInfo.getRegion().get(0).rows.get(0);
            tap(activity, seat(first, "1"));
            tap(activity, seat(first, "3"));
            activity.seatPresenter.bottomBlock.findViewById(R.id.submit_layout).performClick();
            idle(10);

            // Here the lone free seat sits between the two chosen ones, so a different tip text
            // from the row-end case is expected.
            assertEquals("Seat middle empty tip", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
            assertNull(activity.seatPresenter.payOrder);
        } finally {
            server.stop();
        }
    }

    @Test
    public void noMoreSeatsThanTheShowsBuyLimitCanBeChosenUntilOneIsGivenBack() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            SelectSeatActivity activity = openSeatMap(server);
            // shows.json: the show sells at most 4 seats an order; row 1 has 8 free.
            MovieRow first = activity.seatPresenter.seatInfo.getRegion().get(0).rows.get(0);
            for (String column : new String[]{"1", "2", "3", "4"}) {
                tap(activity, seat(first, column));
            }
            // Four taps reach the limit of 4 exactly, so the last of them still selects.
            assertTrue(seat(first, "4").selected);

            // A fifth tap at the limit is ignored: the seat stays unselected and the count stays
            // at 4.
            tap(activity, seat(first, "5"));
            assertFalse(seat(first, "5").selected);
            assertEquals(4, activity.seatPresenter.selectedSeats.size());

            // A second tap gives a seat back, and its place goes to another.
            tap(activity, seat(first, "4"));
            assertFalse(seat(first, "4").selected);
            // Giving back seat 4 drops the count to 3, so seat 5 now fits and the count returns to
            // 4.
            tap(activity, seat(first, "5"));
            assertTrue(seat(first, "5").selected);
            assertEquals(4, activity.seatPresenter.selectedSeats.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLoversSeatIsChosenAsAPairThatCountsTwoAndSoldSeatsCannotBeChosen() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            SelectSeatActivity activity = openSeatMap(server);
            // Row 5 is four lovers' pairs; shows.json has the first pair sold.
            MovieRow lovers = activity.seatPresenter.seatInfo.getRegion().get(0).rows.get(4);
            tap(activity, seat(lovers, "1"));
            // Columns 1 and 2 form the sold first pair, so a tap on column 1 selects nothing.
            assertFalse(seat(lovers, "1").selected);
            assertTrue(activity.seatPresenter.selectedSeats.isEmpty());

            // A tap on the pair's left half takes both halves.
            tap(activity, seat(lovers, "3"));
            assertTrue(seat(lovers, "3").selected);
            assertTrue(seat(lovers, "4").selected);
            // The pair fills two of the four places allowed per order.
            assertEquals(2, activity.seatPresenter.selectedSeats.size());

            // With three of four places taken, a pair no longer fits.
            tap(activity, seat(activity.seatPresenter.seatInfo.getRegion().get(0).rows.get(0), "1"));
            // With 3 places taken, the pair at columns 5 and 6 would need 2 more, 3 + 2 = 5, over
            // the limit of 4, so neither half is taken.
            tap(activity, seat(lovers, "5"));
            assertFalse(seat(lovers, "5").selected);
            assertFalse(seat(lovers, "6").selected);
            assertEquals(3, activity.seatPresenter.selectedSeats.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aShowTheServerDoesNotKnowShowsAnErrorThatClosesThePage() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // An unknown sequence number ends the load with the error dialog instead of seat info,
            // which openSeatMap's wait loop also accepts as an end.
            SelectSeatActivity activity = openSeatMap(server, "209901019999901");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            assertNull(activity.seatPresenter.seatInfo);
            // The page stays open while the dialog shows; dismissing it and one looper idle finish
            // the page.
            assertFalse(activity.isFinishing());

            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSeatSoldWhileItWasChosenMakesNoOrderAndShowsTheError() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            SelectSeatActivity activity = openSeatMap(server);
            MovieRow fourth = activity.seatPresenter.seatInfo.getRegion().get(0).rows.get(3);
            tap(activity, seat(fourth, "5"));
            tap(activity, seat(fourth, "6"));
            // Meanwhile another buyer orders seat 6 of row 4.
            HttpURLConnection other = (HttpURLConnection) new URL(server.url() + "/nexus/createorder/create.json").openConnection();
            other.setDoOutput(true);
            try (OutputStream out = other.getOutputStream()) {
                // The body is seqNo=…&seats=… with the seats given as URL-encoded JSON naming one
                // seat, row 4 column 6.
                out.write(("seqNo=202612151020201&seats=" + URLEncoder.encode("{\"count\":1,\"list\":[{\"rowId\":\"4\",\"columnId\":\"6\"}]}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // A 200 shows the other order took the seat after it was chosen on the map but before
            // this page submits.
            assertEquals(200, other.getResponseCode());

            activity.seatPresenter.bottomBlock.findViewById(R.id.submit_layout).performClick();
            // Waits up to 600 rounds of about 50 ms; isBookingFailure accepts a null or hidden
            // dialog, so polling can start before any dialog exists.
            for (int i = 0; i < 600 && !isBookingFailure(ShadowDialog.getLatestDialog()); i++) {
                idle(1);
            }

            assertTrue(isBookingFailure(ShadowDialog.getLatestDialog()));
            assertNull(activity.seatPresenter.payOrder);
            assertFalse(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void backOnAnUnpaidOrderCancelsItAndFreesItsSeats() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            SelectSeatActivity activity = openSeatMap(server);
            MovieRow fourth = activity.seatPresenter.seatInfo.getRegion().get(0).rows.get(3);
            tap(activity, seat(fourth, "5"));
            tap(activity, seat(fourth, "6"));
            activity.seatPresenter.bottomBlock.findViewById(R.id.submit_layout).performClick();
            for (int i = 0; i < 600 && activity.seatPresenter.payOrder == null; i++) {
                idle(1);
            }
            // The created order's id is kept so the checks below can show that the cancel removed
            // it.
            long orderId = activity.seatPresenter.payOrder.id;

            // Back asks whether to give the order up; giving it up cancels it and closes the page.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // button2 of that dialog is the give-up choice; the loop then waits up to about 30 s
            // for the page to finish.
            ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                idle(1);
            }

            assertTrue(activity.isFinishing());
            MovieSeatInfo again = MovieSeatService.create(activity).getSeatInfo("202612151020201", "2026-12-15", 0).toBlocking().first();
            // A fresh fetch shows seat 5 of row 4 free again, so the cancel reached the server.
            assertFalse(seat(again.getRegion().get(0).rows.get(3), "5").isSold());
            // The order is gone, and a paid order (shows.json's 870001, the same user's) is refused.
            MovieOrderService orders = MovieOrderService.getInstance(activity);
            // materialize() turns the error into a notification so its HttpException can be read;
            // deleting the cancelled order must fail with code 1001 and the paid order 870001 with
            // 1002.
            assertEquals(1001, ((HttpException) orders.deleteSeatOrder2(orderId, 2).materialize().toBlocking().first().getThrowable()).code());
            assertEquals(1002, ((HttpException) orders.deleteSeatOrder2(870001L, 2).materialize().toBlocking().first().getThrowable()).code());
        } finally {
            // Clears the host mapping that openSeatMap saved, before the server stops.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aHallOfTwoRegionsShowsTheRegionSelectorWithBothNames() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // shows.json: hall 3 of cinema 10201 holds its own rows (普通区) and a 贵宾区 of two rows.
            SelectSeatActivity activity = openSeatMap(server, "202612161020101");
            MovieSeatRegionSelectorView selector = activity.seatPresenter.regionSelector;
            ViewGroup floors = selector.findViewById(R.id.floor_ll);

            // The selector must be visible, and the first two children of floor_ll must carry the
            // two region names in that order.
            assertEquals(View.VISIBLE, selector.getVisibility());
            assertEquals("普通区", ((TextView) floors.getChildAt(0).findViewById(R.id.region_name)).getText().toString());
            assertEquals("贵宾区", ((TextView) floors.getChildAt(1).findViewById(R.id.region_name)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** The page's booking-failure dialog, showing. */
    private static boolean isBookingFailure(Dialog dialog) {
        // A null or hidden dialog gives no title, so the check returns false instead of throwing;
        // only a showing dialog with the matching title counts.
        TextView title = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.title);
        return title != null && "预定失败".equals(title.getText().toString());
    }

    /**
     * Each round runs the main looper's queued work and then sleeps 50 ms, so idle(10) waits about
     * half a second.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Signs a user in, points the seat and order paths at the server, and opens the show's seat map by its link. */
    static SelectSeatActivity openSeatMap(ApiServer server) throws Exception {
        // Opens the default show that most tests use.
        return openSeatMap(server, "202612151020201");
    }

    private static SelectSeatActivity openSeatMap(ApiServer server, String seqNo) throws Exception {
        // The mapping is saved, so the app's service clients send the seat, nexus and order paths
        // to the local server.
        new ServerHostMapping().map("https://api.movieapp.example/seat", server.url() + "/seat")
                .map("https://api.movieapp.example/nexus", server.url() + "/nexus")
                .map("https://api.movieapp.example/order", server.url() + "/order").save();
        // The account singleton and the login session that holds it are rebuilt on this
        // test's application, not an earlier test's.
        AccountService.instance = null;
        ((ILoginSession) ServiceLoaderFacade.load(RuntimeEnvironment.getApplication(), ILoginSession.class)).init(RuntimeEnvironment.getApplication());
        // users.json's first user, whose token the server knows.
        User user = new User();
        // The id and token must match a user the server knows, and the same id is written to the
        // login store preferences.
        user.id = 3001L;
        user.token = "tk-3001";
        // commit() writes synchronously, so the stored id is present before the page reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit().putLong("id", 3001L).commit();
        // Saving the user signs them in, so the page loads the seat map instead of asking for a
        // sign-in.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);

        // The link's query names the show by sequence number, date and cinema id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.example/seat?seqNo=" + seqNo + "&date=2026-12-15&cinemaId=10202"));
        ActivityController<SelectSeatActivity> controller = Robolectric.buildActivity(SelectSeatActivity.class, link);
        // The page brings its own toolbar: it runs under the title-less theme.
        controller.get().setTheme(R.style.ActionTheme_NoTitle);
        // setTheme runs on the built but not yet created activity; setup() then creates, starts,
        // resumes and shows it.
        SelectSeatActivity activity = controller.setup().get();
        // The loading snackbar is a dialog that shows from the start: the load's end is the seat map or the error dialog.
        for (int i = 0; i < 600 && activity.seatPresenter.seatInfo == null && !(ShadowDialog.getLatestDialog() instanceof SingleButtonDialog); i++) {
            // Up to 600 rounds of about 50 ms; the loop stops early on seat info or on a
            // single-button dialog, so callers must check which of the two they got.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    static void tap(SelectSeatActivity activity, MovieSeat seat) {
        MovieSeatView view = activity.seatPresenter.seatView;
        // The map places its seats when it draws.
        view.layout(0, 0, 720, 1000);
        view.draw(new Canvas(Bitmap.createBitmap(720, 1000, Bitmap.Config.ARGB_8888)));
        // The point is the seat's centre in view coordinates: for example a seat at x 100, width
        // 40, with scroll 0 is hit at x 120; the test relies on isSeatAt to act on that seat as a
        // tap would.
        view.isSeatAt(seat.x + seat.width / 2 - view.getScrollX(), seat.y + seat.height / 2 - view.getScrollY());
        // Idling lets the page's response to the tap, such as updating the sheet, run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear search by column id; returns null when no column matches.
     */
    static MovieSeat seat(MovieRow row, String columnId) {
        for (MovieSeat seat : row.getColumns()) {
            if (columnId.equals(seat.columnId)) {
                return seat;
            }
        }
        return null;
    }
}
