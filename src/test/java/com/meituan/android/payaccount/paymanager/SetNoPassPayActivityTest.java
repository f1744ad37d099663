/*
 * Checks that turning no-password pay on is sent to the server when its settings page is left. The
 * page starts from a response object that Gson builds from JSON; the test ticks the box, presses
 * back, and waits for the page to close and a toast to confirm the change. startServer and signOut
 * sign user 3001 in and out and point the pay host at a local API server.
 */
package com.meituan.android.payaccount.paymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.meituan.android.payaccount.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.payaccount.paymanager.activity.SetNoPassPayActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meiutan.android.payaccount.R;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SetNoPassPayActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Saved before the page is built, so the request sent when the page is left reaches the
        // local server.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        // Undoes startServer in reverse order.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void turningNoPasswordPayOnIsSentWhenThePageIsLeft() throws Exception {
        // As the manifest registers it, with the password check's answer under "data".
        WalletNoPswPayIdentifyResponse data = new Gson().fromJson(
                "{\"isNoPassOn\":false,\"defaultQuota\":200,\"quotas\":[200,500,1000],\"noPassOffInfo\":\"开通后，小额支付无需输入密码\"}",
                WalletNoPswPayIdentifyResponse.class);
        // putExtra accepts the response only as a Serializable or Parcelable, so its class must be
        // one of them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNoPassPayActivity.class).putExtra("data", data);
        SetNoPassPayActivity activity = Robolectric.buildActivity(SetNoPassPayActivity.class, intent).setup().get();

        // The response says isNoPassOn is false, so this click turns it on.
        activity.findViewById(R.id.checkbox).performClick();
        // Leaving the page sends the change; the test waits for the page to finish instead of
        // asserting at once.
        activity.onBackPressed();

        waitFor(activity::isFinishing);
        assertEquals("免密支付已开通", ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Up to 600 rounds; idleFor moves the main looper's clock 50 ms, and the sleep gives the
        // server real time.
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
