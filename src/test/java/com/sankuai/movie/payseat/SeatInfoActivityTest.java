/*
 * Runs the seat purchase flow end to end under Robolectric. It points the seat and order hosts at
 * a local ApiServer, signs a user in, and opens the seat screen with a show session in its intent.
 * It then waits for the seat map to load, taps two seats in the fourth row, presses submit, and
 * checks the intent that opens the pay page. Started intents are gathered from two sources, an
 * added instrumentation hook and Robolectric's shadow record, because which one sees them depends
 * on whether the hook chain is live in the process. The @After method signs out and puts back the
 * shared AccountService instance so later tests see the one they began with.
 */
package com.sankuai.movie.payseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatView;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.trade.TradeConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeatInfoActivityTest {
    /**
     * Read when the test object is built, before the test sets the static instance to null, so
     * signOut can restore it.
     */
    private final AccountService earlier = AccountService.instance;

    @After
    public void signOut() {
        // Ends the session this test saved through UserCenter, so the next test does not start
        // with user 42.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        // Put back for later tests: the Kotlin services keep the account instance they were first handed.
        AccountService.instance = earlier;
    }

    @Test
    public void theShowsSeatMapIsShownAndTheChosenSeatsGoToPayment() throws Exception {
        // The finally block stops the server whether the assertions pass or fail.
        ApiServer server = ApiServer.start();
        // Where the app's instrumentation chain is live (once per process) it sees the starts; else Robolectric's record has them.
        final List<Intent> started = new ArrayList<>();
        // A one-element array lets the anonymous hook read a flag that the finally block can later
        // turn off. The hook stays registered after the test, and without the flag it would keep
        // adding intents to this test's list.
        final boolean[] listening = {true};
        // The hook records each intent and then calls the default behaviour, so the start still
        // goes ahead.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                if (listening[0]) {
                    started.add(intent);
                }
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        try {
            // Requests to these two base URLs go to the local server's /seat and /nexus paths, and
            // save() stores the mapping before the activity is built.
            new ServerHostMapping().map("https://api.movieapp.example/seat", server.url() + "/seat")
                    .map("https://api.movieapp.example/nexus", server.url() + "/nexus").save();
            // Signed in, as the seat map asks.
            AccountService.instance = null;
            ((ILoginSession) ServiceLoaderFacade.load(RuntimeEnvironment.getApplication(), ILoginSession.class)).init(RuntimeEnvironment.getApplication());
            // User 42 is written both to the "loginStore" preferences and through UserCenter, so
            // the two stores agree on who is signed in.
            User user = new User();
            user.id = 42L;
            user.token = "T-42";
            // commit() writes synchronously, so the id is stored before the activity starts.
            RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit().putLong("id", 42L).commit();
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);

            // As the cinema's show list opens a session: the session, its day and the movie as JSON.
            PList session = new PList();
            // The same seqNo is asserted on the finished order, which ties the order to this
            // session.
            session.seqNo = "202612151020201";
            session.date = "2026-12-15";
            // KEY_MOVIE carries raw JSON text rather than an object, and the seat extra flag is
            // set to false.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatInfoActivity.class)
                    .putExtra(TradeConstants.KEY_DATE, session.date)
                    .putExtra(TradeConstants.KEY_PLIST, session)
                    .putExtra(TradeConstants.KEY_MOVIE, "{\"id\":1006,\"nm\":\"春日来信\"}")
                    .putExtra(TradeConstants.KEY_SEAT_EXTRA_FLAG, false);
            // setup() drives create, start and resume, so the screen begins its loading here.
            SeatInfoActivity activity = Robolectric.buildActivity(SeatInfoActivity.class, intent).setup().get();

            MovieSeatView map = null;
            // Polls up to 600 times with a 50 ms sleep, about 30 seconds in all, and idles the
            // main looper each round so posted responses run. The loop stops once a MovieSeatView
            // exists and its region is set; if time runs out, the assertion below fails the test.
            for (int i = 0; i < 600 && (map == null || map.region == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                // Searching from the decor view on every round finds the map whenever it appears
                // in the hierarchy.
                map = find(activity.getWindow().getDecorView(), MovieSeatView.class);
            }

            // shows.json: the show plays in hall 1 of cinema 10202, whose name heads the page.
            assertNotNull(map.region);
            assertEquals("时代银幕(静安店)", ((TextView) activity.findViewById(R.id.title)).getText().toString());
            // Index 3 is the fourth row. Seats are then picked by their columnId, "5" and "6", not
            // by their position in the row.
            MovieRow fourth = map.region.rows.get(3);
            tap(map, seat(fourth, "5"));
            tap(map, seat(fourth, "6"));
            // The order request completes asynchronously, so the resulting start is awaited below.
            activity.findViewById(R.id.submit_layout).performClick();
            Intent pay = null;
            for (int i = 0; i < 600 && pay == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                // Drains Robolectric's queue of started intents into the same list, so both
                // capture paths feed one search.
                for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                    started.add(next);
                }
                for (Intent next : started) {
                    // The pay intent is recognised by a data URI whose path ends in /submitorder;
                    // if several match, the last one wins.
                    if (next.getData() != null && next.getData().getPath().endsWith("/submitorder")) {
                        pay = next;
                    }
                }
            }

            // The order the server made from the two seats goes on to its pay page.
            assertNotNull(pay);
            // The "seat" extra holds the server-built order, serialized into the intent.
            MoviePayOrderBean order = (MoviePayOrderBean) pay.getSerializableExtra("seat");
            assertEquals("202612151020201", order.order.showSeqNo);
            // The first section holds both seats, and its first entry has column "5", the first
            // seat tapped.
            assertEquals(2, order.order.sectionSeats.get(0).list.size());
            assertEquals("5", order.order.sectionSeats.get(0).list.get(0).columnId);
            // The orderId query parameter must equal the order bean's id written as text.
            assertEquals(String.valueOf(order.id), pay.getData().getQueryParameter("orderId"));
        } finally {
            // Turns the lingering hook off before any later test starts activities.
            listening[0] = false;
            server.stop();
        }
    }

    /**
     * Lays the view out at 720x1000 and draws it onto an off-screen bitmap so the seats get
     * coordinates. It then calls isSeatAt at the seat's centre in view coordinates, adding half
     * the seat's size and subtracting the scroll offsets; for example, x 100, width 40 and scrollX
     * 0 give 120. The boolean result is not checked, and the looper idle afterwards runs anything
     * the call posted.
     */
    private static void tap(MovieSeatView view, MovieSeat seat) {
        // The map places its seats when it draws.
        view.layout(0, 0, 720, 1000);
        view.draw(new Canvas(Bitmap.createBitmap(720, 1000, Bitmap.Config.ARGB_8888)));
        view.isSeatAt(seat.x + seat.width / 2 - view.getScrollX(), seat.y + seat.height / 2 - view.getScrollY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first seat in the row whose columnId equals the given text, or null if there is
     * none. Calling equals on the argument means a seat with a null id cannot throw, but a null
     * result would make tap throw.
     */
    private static MovieSeat seat(MovieRow row, String columnId) {
        for (MovieSeat seat : row.getColumns()) {
            if (columnId.equals(seat.columnId)) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Searches depth first: returns the view itself if it is of the type, otherwise recurses into
     * the children in index order and returns the first match, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
