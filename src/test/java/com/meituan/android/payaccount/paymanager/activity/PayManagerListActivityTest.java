/*
 * Checks the no-password pay list page against a local API server. Both rows start hidden until
 * the server answers, then the wechat row and the pay row show, and the wechat row opens its own
 * page for a result. signIn and signOut sign user 3001 in and out and point the pay host at the
 * server.
 */
package com.meituan.android.payaccount.paymanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.wxpay.WechatPayNoPasswordActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meiutan.android.payaccount.R;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PayManagerListActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        // Saved before the page is built, so the rows' request reaches the local server.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        // Undoes signIn in reverse order.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void showsTheServersRowsAndTheWechatRowOpensItsPage() throws Exception {
        // As the manifest registers it: nothing in the built app opens the list. Nothing cached
        // yet, so both rows start hidden until the server answers.
        PayManagerListActivity activity = Robolectric.buildActivity(PayManagerListActivity.class).setup().get();
        View wechat = activity.findViewById(R.id.wechat_no_pass_pay_config);
        // The wechat row turning visible marks the server's answer, and the checks after it depend
        // on that.
        waitFor(() -> wechat.getVisibility() == View.VISIBLE);
        assertEquals("微信免密支付", ((TextView) activity.findViewById(R.id.wechat_no_pass_pay_config_label)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.meituan_pay_config).getVisibility());
        assertEquals("免密支付", activity.getTitle().toString());

        // Recording starts after the list has loaded, just before the click.
        StartedActivities starts = StartedActivities.record();
        wechat.performClick();
        // Read without waiting: the wechat page must be started within the click, with request
        // code 1111.
        ShadowActivity.IntentForResult started = starts.nextForResult(activity);
        assertEquals(WechatPayNoPasswordActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1111, started.requestCode);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike the other helpers, this one calls the condition at every round and once more for
        // the assertion, so the condition must be safe to call again; idle runs only what is due
        // now and does not move the clock.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
