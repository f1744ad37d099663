/*
 * Drives CommitOrderActivity against a local ApiServer. A signed-out user is sent to
 * DrarevelLoginActivity. A signed-in user sees the deal and default address, and paying opens the
 * cashier for result. A failed first load shows the retry view, and tapping it reloads; after
 * that, the address and coupon rows open their pages for result. To sign in, each test saves the
 * user id in AccountService and the user in UserCenter. ServerHostMapping points the API host at
 * the server, and async work is awaited by polling the main looper.
 */
package com.sankuai.movie.merchandise;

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

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.common.utils.ServerHostMapping;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.account.DrarevelLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class CommitOrderActivityTest {

    @Test
    public void aSignedOutUserIsSentToLoginFirst() {
        final List<Intent> started = new ArrayList<>();
        // Every start passing through this instrumentation is collected. The check below falls
        // back to the shadow's queue when the hook saw none, so either route counts.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                // Handing on to super lets the start proceed as it normally would.
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // Opened as the cartoon detail's buy button opens it.
        Intent intent = new Intent().putExtra("slug", "1001").putExtra("imgUrl", "");
        CommitOrderActivity activity = Robolectric.buildActivity(CommitOrderActivity.class, intent).setup().get();

        // Only the first start is checked: the login page must come before anything else.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(DrarevelLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserSeesTheDealAndTheDefaultAddress() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it running into
        // later tests.
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved before the activity is built, so the page's first requests
            // already go to the local server's /api path.
            new ServerHostMapping().map("http://api.example/api", server.url() + "/api").save();
            User user = new User();
            user.id = 2001L;
            user.token = "token-2001";
            // The id goes to AccountService and the user with its token goes to UserCenter; this
            // test saves both before the page opens.
            AccountService.getInstance().saveUserId(2001L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            Intent intent = new Intent().putExtra("slug", "30101").putExtra("imgUrl", "");
            CommitOrderActivity activity = Robolectric.buildActivity(CommitOrderActivity.class, intent).setup().get();
            View loading = activity.findViewById(R.id.loading);
            // Polls up to 600 times, 50 ms apart (about 30 seconds), idling the main looper each
            // round so the background load's callbacks can run. It stops as soon as the loading
            // view is no longer VISIBLE.
            for (int i = 0; i < 600 && loading.getVisibility() == View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle runs whatever the last callback posted after the loading view was
            // hidden.
            shadowOf(Looper.getMainLooper()).idle();

            // dealorders.json: deal 30101 and user 2001's default address.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.mainView).getVisibility());
            assertEquals("星光影城双人观影套餐", ((TextView) activity.findViewById(R.id.goods_name)).getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.hasAddressLy).getVisibility());
            assertEquals("张伟", ((TextView) activity.findViewById(R.id.person)).getText().toString());
            // The deal's row shows under the main view's placeholder and the hidden retry view (they took the page).
            android.view.ViewGroup goods = activity.findViewById(R.id.order_goods);
            // A height above zero shows the deal's row was laid out and measured, not just added.
            assertTrue(goods.getChildCount() > 0 && goods.getChildAt(0).getHeight() > 0);
            assertEquals("13812345678", ((TextView) activity.findViewById(R.id.phone)).getText().toString());

            // Paying makes an unpaid order of the deal and hands its trade to the cashier (111).
            StartedActivities starts = StartedActivities.record();
            activity.findViewById(R.id.pay).performClick();
            ShadowActivity.IntentForResult cashier = null;
            // The order is created over the network before the cashier opens, so this polls for
            // the for-result start with the same 600 × 50 ms budget.
            for (int i = 0; i < 600 && cashier == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                cashier = starts.nextForResult(activity);
            }
            assertEquals(111, cashier.requestCode);
            // The cashier link carries the new order's trade number as its trade_number query
            // parameter.
            assertEquals("deal-70101", cashier.intent.getData().getQueryParameter("trade_number"));
        } finally {
            server.stop();
        }
    }

    // A first load that fails shows the retry view; a tap on it loads again. The address
    // row opens the address page with the address shown and takes back the one chosen there; the
    // coupon row opens the deal's coupons.
    @Test
    public void retryAddressAndCouponRowsDoWhatTheyName() throws Exception {
        // The page's loads get threads of their own, so that no other task (one that earlier tests
        // left, or one that the app starts meanwhile) can hold the retry's load back past the wait.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        // This test uses its own server, stopped in finally like the others.
        ApiServer server = ApiServer.start();
        try {
            // First to a path the server does not serve, so the first load fails.
            new ServerHostMapping().map("http://api.example/api", server.url() + "/none").save();
            User user = new User();
            user.id = 2001L;
            user.token = "token-2001";
            // The sign-in matches the second test's, so the only difference is the API path.
            AccountService.getInstance().saveUserId(2001L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            Intent intent = new Intent().putExtra("slug", "30101").putExtra("imgUrl", "");
            CommitOrderActivity activity = Robolectric.buildActivity(CommitOrderActivity.class, intent).setup().get();
            // Both views are looked up once; the same instances are read again after the retry.
            View retry = activity.findViewById(R.id.net_error);
            View loading = activity.findViewById(R.id.loading);
            // The retry view stands visible from the start: the first load's end is when loading hides.
            for (int i = 0; i < 600 && loading.getVisibility() == View.VISIBLE; i++) {
                // The wait ends when loading hides, which marks the end of the failed first load.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // After that load, a visible retry view and a gone main view show that the failure
            // path was taken.
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.mainView).getVisibility());

            // clear() drops the failing mapping before the working one is added, so the retry's
            // requests reach /api.
            new ServerHostMapping().clear().map("http://api.example/api", server.url() + "/api").save();
            // The tap has to come after the new mapping is saved; an earlier tap would reload from
            // the unserved path again.
            retry.performClick();
            TextView person = activity.findViewById(R.id.person);
            // Polls until the person view shows the name from the fixture, again for up to about
            // 30 seconds.
            for (int i = 0; i < 600 && !"张伟".contentEquals(person.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("张伟", person.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.mainView).getVisibility());

            StartedActivities starts = StartedActivities.record();
            activity.findViewById(R.id.hasAddressLy).performClick();
            // The address page must be the first for-result start since recording began.
            ShadowActivity.IntentForResult edit = starts.nextForResult(activity);
            assertEquals(com.sankuai.movie.address.AddressEditActivity.class.getName(), edit.intent.getComponent().getClassName());
            // receiveResult below delivers the answer under this request code, 10.
            assertEquals(10, edit.requestCode);
            assertEquals(true, edit.intent.getStringExtra("address").contains("张伟"));
            // The result carries the chosen address as a JSON string. Its name and phone must
            // replace the ones shown.
            starts.receiveResult(activity, edit, Activity.RESULT_OK, new Intent().putExtra("address",
                    "{\"id\":8102,\"name\":\"李娜\",\"phone\":\"13912345678\",\"address\":\"漕溪北路 88 号 1201 室\"}"));
            // Idling runs anything that handling the result posted before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("李娜", person.getText().toString());
            assertEquals("13912345678", ((TextView) activity.findViewById(R.id.phone)).getText().toString());

            // Recording continues, so the coupon page must be the next start after the address
            // page.
            activity.findViewById(R.id.order_coupon).performClick();
            ShadowActivity.IntentForResult coupons = starts.nextForResult(activity);
            assertEquals(com.sankuai.movie.mine.seatcoupon.CouponEffectiveActivity.class.getName(), coupons.intent.getComponent().getClassName());
            assertEquals(11, coupons.requestCode);
            // The dealId handed to the coupon page is the slug the order page was opened with.
            assertEquals("30101", coupons.intent.getStringExtra("dealId"));
        } finally {
            // Clearing and saving the mapping restores the default host for any tests that run
            // afterwards.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
