/*
 * Robolectric tests of the deal-purchase page GroupInfoActivity. The first test opens a deal from
 * a plain activity and checks that GroupInfoActivity gets the deal id. It then checks that, with
 * no user signed in, the page starts the login activity. The second test signs in user 2001
 * against a local ApiServer and waits for the deal and bound mobile to be shown. It then submits,
 * waits for the new order id, and checks the cashier start's request code and trade number. Starts
 * are read from an instrumentation hook, a StartedActivities recorder or Robolectric's shadow.
 */
package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.group.DealDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    @Test
    public void aSignedOutBuyerIsSentToLoginFirst() {
        // Starts pass the app's instrumentation chain (hooked once per process), so a link records them;
        // a later test's fresh instrumentation is not hooked, and then Robolectric's shadow records them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // A bare Activity is enough as the host, since openDealInfo only needs something to start
        // from.
        Activity deal = Robolectric.buildActivity(Activity.class).setup().get();
        // The deal id is passed as a long (42L), but the started intent carries it as the string
        // "42".
        DealDetailFragment.openDealInfo(deal, new Bundle(), 42L);
        Intent order = started.isEmpty() ? shadowOf(deal).getNextStartedActivity() : started.get(0);
        assertEquals(GroupInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("42", order.getStringExtra("dealId"));

        // The intent recorded from openDealInfo is reused as is, so the page gets exactly the
        // extras the deal screen sends.
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, order).setup().get();

        // The login start comes after the order-page start, so the last recorded intent is used
        // when the hook saw them.
        Intent login = started.isEmpty() ? shadowOf(info).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(DrarevelLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aSignedInBuyerSeesTheDealAndTheBoundMobile() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // API calls to this host go to the local server, which serves the deal, the account
            // and the order.
            new ServerHostMapping().map("http://api.example/api", server.url() + "/api").save();
            User user = new User();
            user.id = 2001L;
            user.token = "token-2001";
            AccountService.getInstance().saveUserId(2001L);
            // Both the account id and a passport user with a token are saved before the page
            // opens, so it takes the signed-in path instead of going to login.
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            Activity deal = Robolectric.buildActivity(Activity.class).setup().get();
            // Recording starts just before openDealInfo, so starts.next(deal) returns the
            // GroupInfoActivity intent.
            StartedActivities starts = StartedActivities.record();
            DealDetailFragment.openDealInfo(deal, new Bundle(), 30101L);
            GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, starts.next(deal)).setup().get();
            // Waits up to 30 s (600 × 50 ms) for buyInfo to be filled by the deal request.
            for (int i = 0; i < 600 && info.buyInfo == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more drain lets UI work posted after buyInfo is set run before the views are
            // read.
            shadowOf(Looper.getMainLooper()).idle();

            // dealorders.json: deal 30101 and user 2001's bound mobile.
            assertEquals(View.VISIBLE, info.findViewById(R.id.main_layout).getVisibility());
            assertEquals("星光影城双人观影套餐", ((TextView) info.findViewById(R.id.order_label)).getText().toString());
            // The price is shown as "69.9", as the fixture gives it, without padding to two
            // decimals.
            assertEquals("69.9", ((TextView) info.findViewById(R.id.deal_price)).getText().toString());
            assertEquals("13812345678", ((TextView) info.findViewById(R.id.phone)).getText().toString());

            // Submitting makes an unpaid order of the deal, whose id the page keeps for the cashier's result.
            info.findViewById(R.id.submit).performClick();
            // orderId starts at 0 and stays 0 until the order request returns, so 0 means still
            // waiting.
            for (int i = 0; i < 600 && info.orderId == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // 70101 is the id the fixture assigns to the new order for deal 30101.
            assertEquals(70101L, info.orderId);
            // The unpaid order's trade goes to the cashier, whose result (111) opens the order's result page.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult cashier = starts.nextForResult(info);
            assertEquals(111, cashier.requestCode);
            // The trade number is "deal-" followed by the order id, "deal-70101" here, read from
            // the query of the cashier intent's data URI.
            assertEquals("deal-70101", cashier.intent.getData().getQueryParameter("trade_number"));
        } finally {
            server.stop();
        }
    }
}
