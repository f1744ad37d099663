/*
 * Runs MovieEmemberCardActivity from emember_card_status_result links. The first test uses card id
 * 0, checks the waiting texts, and checks that back starts PaySeatActivity for the seat order; the
 * start is caught through an ArbiterHook instrumentation or Robolectric's record. The second test
 * signs in a test user and points the API host at a local ApiServer. It then waits for the status
 * views and checks the polled texts, and that the button finishes the page with a result for the
 * main page. Sign-out, host reset and server stop sit in finally, so the state doesn't reach later
 * tests.
 */
package com.sankuai.movie.emembercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.ktx.utils.AppServices;
import com.sankuai.movie.payseat.PaySeatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The card status page as the discount-card purchase opens it once paid: for a purchase link that named no card it shows the waiting card, and back returns to the seat order's pay page; for the user's card it shows the polled status.
@RunWith(RobolectricTestRunner.class)
public class MovieEmemberCardActivityTest {

    @Test
    public void withoutACardItShowsTheWaitingCardAndBackReturnsToTheSeatOrder() {
        // Where the app's instrumentation chain is live (once per process) it sees the starts; else Robolectric's record has them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                // Records each start, then defers to the default so the start still goes ahead.
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // MovieBuyDiscountCardActivity's status intent; a purchase link without ememberCardId sends "0".
        Intent intent = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/emember_card_status_result",
                "applyOrderId", "51", "ememberCardId", "0", "seatOrderId", "71"));
        intent.putExtra("pay_card_fail", false);

        MovieEmemberCardActivity activity = Robolectric.buildActivity(MovieEmemberCardActivity.class,
                intent.setClass(app, MovieEmemberCardActivity.class)).setup().get();

        // Both texts are compared with string resources, so the test follows the app's own
        // wording.
        assertEquals(app.getString(R.string.pay_succeed_and_waitting),
                ((TextView) activity.findViewById(R.id.card_status_title)).getText().toString());
        assertEquals(app.getString(R.string.unfortunately_do_not_have),
                ((TextView) activity.findViewById(R.id.card_status_desc)).getText().toString());

        activity.onBackPressed();
        // Takes the start from whichever record caught it, as in the purchase test.
        Intent payPage = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // At most one start is allowed: back must open the pay page and nothing else.
        assertTrue(started.size() <= 1);
        assertEquals(PaySeatActivity.class.getName(), payPage.getComponent().getClassName());
        // 71 comes from seatOrderId in the link; the fallback of 0 would fail the check if the
        // extra were missing.
        assertEquals(71L, payPage.getLongExtra("orderid", 0));
        // The default of false means a missing extra fails; the pay page must be told to fetch
        // from the network.
        assertTrue(payPage.getBooleanExtra("fetch_data_from_net", false));
        assertTrue(activity.isFinishing());
    }

    // emember.json: 3001's card order 31 (card 8) was never paid; the page polls its status and shows it as a card that is neither opening, opened nor failed, whose button hands the purchase the main page.
    @Test
    public void withTheUsersCardItPollsTheOrdersStatusAndShowsIt() throws Exception {
        ApiServer server = ApiServer.start();
        MovieApplication app = MovieApplication.getInstance();
        try {
            // Clears any earlier mapping, then sends the whole API host to the local server, not
            // only the mmdb path.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            // The login session is set up before the user is stored, so both are in place before
            // the activity is built.
            AppServices.getLoginSession().init(app);
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            // The id is stored in both AccountService and UserCenter as 3001, the user whose order
            // the fixture holds.
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            Intent intent = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/emember_card_status_result",
                    "applyOrderId", "31", "ememberCardId", "8", "seatOrderId", "0")).putExtra("pay_card_fail", false);
            MovieEmemberCardActivity activity = Robolectric.buildActivity(MovieEmemberCardActivity.class,
                    intent.setClass(app, MovieEmemberCardActivity.class)).setup().get();
            // The status title can be found only once the polled status has been shown; polls up
            // to 600 times at 50 ms each.
            for (int i = 0; i < 600 && activity.findViewById(R.id.card_status_title) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("待支付", ((TextView) activity.findViewById(R.id.card_status_title)).getText().toString());
            assertEquals("星光影城折扣卡的开卡订单尚未支付", ((TextView) activity.findViewById(R.id.card_status_desc)).getText().toString());
            TextView ok = activity.findViewById(R.id.card_status_button);
            // The button's label comes from the ok string resource.
            assertEquals(app.getString(R.string.ok), ok.getText().toString());
            ok.performClick();
            assertTrue(activity.isFinishing());
            // The result extra names the page the caller should go to; "to MovieMainActivity"
            // sends it to the main page.
            assertEquals("to MovieMainActivity", shadowOf(activity).getResultIntent().getStringExtra("to which page"));
        } finally {
            // Signs the test user out even when an assert fails, so later tests start signed out.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
