/*
 * Drives MTCRouteActivity, started through CashierLauncher, against a local ApiServer and checks
 * where it sends each trade. A signed-in account with flash pay gets the flash pay fragment and
 * guide. A declined guide, a 404 route or no sign-in leads to MTCashierActivity. An empty pay
 * token leads nowhere. Each test maps the pay host and starts and stops its own server in try and
 * finally, and replies are awaited by polling the main looper.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.cashier.CashierLauncher;
import com.meituan.android.cashier.R;
import com.meituan.android.cashier.fragment.MTCFlashPayFragment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MTCRouteActivityTest {

    @After
    public void signOut() {
        // Logout runs after every test, so a failure in the signed-in test cannot leave the user
        // signed in for the others.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void flashPayDeclinedOnItsGuideOpensTheStandardCashier() throws Exception {
        // Stopped in the finally block, so a failed assertion still shuts the server down.
        ApiServer server = ApiServer.start();
        // Where the app's instrumentation chain is live (once per process) it sees the starts; else Robolectric's record has them.
        final List<Intent> started = new ArrayList<>();
        // The one-element array lets finally turn the hook off; the hook stays registered but
        // records nothing once the flag is false.
        final boolean[] listening = {true};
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
            new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
            // cashier.json: trade T202612160001 is user 3001's, whose account has flash pay on.
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);

            // As the pay page opens the cashier.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The started helper then finds the route page's intent among the starts from the
            // host.
            CashierLauncher.launch(host, "T202612160001", "pt-0001", 7);
            Intent launch = started(host, started, MTCRouteActivity.class);
            MTCRouteActivity route = Robolectric.buildActivity(MTCRouteActivity.class, launch).setup().get();

            PopupWindow guide = null;
            // The guide is a popup, so it is found through the application's latest popup window.
            // Each round idles fully and sleeps 50 ms, for about 30 seconds in all.
            for (int i = 0; i < 600 && guide == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            }
            // The server routed the trade to flash pay, whose guide shows the trade's amount.
            assertNotNull(guide);
            // Asserting non-null first gives a clear failure before getClass would throw.
            assertNotNull(route.getSupportFragmentManager().findFragmentByTag("content"));
            assertEquals(MTCFlashPayFragment.class, route.getSupportFragmentManager().findFragmentByTag("content").getClass());
            TextView tip = guide.getContentView().findViewById(R.id.tip);
            assertEquals("用尾号1234的储蓄卡付款，无需输入密码", tip.getText().toString());

            // "Not now" steps back from flash pay to the standard cashier of the same trade.
            guide.getContentView().findViewById(R.id.cancel).performClick();
            // Idling runs whatever the cancel click posted, so the cashier's start is recorded
            // before the helper looks for it.
            shadowOf(Looper.getMainLooper()).idle();
            Intent cashier = started(route, started, MTCashierActivity.class);
            assertNotNull(cashier);
            assertEquals("T202612160001", cashier.getStringExtra("trade_number"));
            assertEquals("pt-0001", cashier.getStringExtra("pay_token"));
        } finally {
            listening[0] = false;
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void refusedRouteOpensTheStandardCashierWhoseUnpaidAnswerGoesBackToTheOpener() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            StartedActivities starts = StartedActivities.record();
            // cashier.json has no trade T209900000000: the route answers 404.
            CashierLauncher.launch(host, "T209900000000", "pt-none", 7);
            // No wait is needed here, because the route page's start is made within launch.
            MTCRouteActivity route = Robolectric.buildActivity(MTCRouteActivity.class, starts.next(host)).setup().get();
            ShadowActivity.IntentForResult[] cashier = new ShadowActivity.IntentForResult[1];
            // The route page asks the server first, so its start for result appears only once the
            // reply has been handled.
            for (int i = 0; i < 600 && cashier[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                cashier[0] = starts.nextForResult(route);
            }
            assertEquals(MTCashierActivity.class.getName(), cashier[0].intent.getComponent().getClassName());
            // receiveResult below answers this request code, so the route page must use 20.
            assertEquals(20, cashier[0].requestCode);
            assertEquals("T209900000000", cashier[0].intent.getStringExtra("trade_number"));
            assertNull(cashier[0].intent.getSerializableExtra("cashier_info"));

            // The cashier answers unpaid; the route page hands that to its opener and closes.
            MTCashierActivity standard = Robolectric.buildActivity(MTCashierActivity.class, cashier[0].intent).setup().get();
            // The cashier built from that intent must already have set RESULT_CANCELED during
            // setup.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(standard).getResultCode());
            // Hands the cashier's code and intent to the route page as if the cashier had
            // returned.
            starts.receiveResult(route, cashier[0], shadowOf(standard).getResultCode(), shadowOf(standard).getResultIntent());
            assertTrue(route.isFinishing());
            // The route page must pass the cancel on as its own result while finishing.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(route).getResultCode());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void tradeOfAnotherAccountGoesToTheTraditionalCashierWithItsRouteData() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            StartedActivities starts = StartedActivities.record();
            // Nobody signed in: user 3001's flash pay isn't offered, the server routes the trade to the traditional cashier.
            CashierLauncher.launch(host, "T202612160001", "pt-0001", 7);
            MTCRouteActivity route = Robolectric.buildActivity(MTCRouteActivity.class, starts.next(host)).setup().get();
            ShadowActivity.IntentForResult[] cashier = new ShadowActivity.IntentForResult[1];
            for (int i = 0; i < 600 && cashier[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                cashier[0] = starts.nextForResult(route);
            }
            // cashier_info is read as a Map, so any serializable map the page stores there passes.
            assertEquals(MTCashierActivity.class.getName(), cashier[0].intent.getComponent().getClassName());
            // cashier.json: the trade's subject, as the route answered it.
            assertEquals("时代银幕(静安店) 2张", ((Map<?, ?>) cashier[0].intent.getSerializableExtra("cashier_info")).get("subject"));
            // No content fragment means flash pay was not shown for this trade.
            assertNull(route.getSupportFragmentManager().findFragmentByTag("content"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A link without its pay token closes the route page: no route request, no cashier for a trade it can't pay.
    @Test
    public void aLinkWithoutItsPayTokenClosesWithoutOpeningACashier() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            StartedActivities starts = StartedActivities.record();
            // The only difference from the other launches of this trade is the empty pay token.
            CashierLauncher.launch(host, "T202612160001", "", 7);
            MTCRouteActivity route = Robolectric.buildActivity(MTCRouteActivity.class, starts.next(host)).setup().get();
            ShadowActivity.IntentForResult cashier = null;
            // The loop also stops once the route page is finishing, so it need not wait the full
            // 30 seconds. A start seen first would end the loop too and fail the null assert.
            for (int i = 0; i < 600 && cashier == null && !route.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                cashier = starts.nextForResult(route);
            }
            assertNull(cashier);
            assertTrue(route.isFinishing());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Moves every start still queued in Robolectric's record for the activity into the list. It
     * then returns the first intent in the list whose component names the page class, or null if
     * none does. Matches stay in the list, so a hook entry and a drained copy of the same start
     * may both be there; only the first is returned.
     */
    private static Intent started(Activity from, List<Intent> started, Class<?> page) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            started.add(next);
        }
        for (Intent intent : started) {
            // Intents without a component are skipped before the class name comparison.
            if (intent.getComponent() != null && page.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
