/*
 * Opens the no-password pay settings page directly, with an identify response built in the test
 * the way the password page would pass it, so no identify request is needed. The first test
 * toggles the checkbox and checks the description built from the response's tip parts and default
 * quota. It then leaves the page and waits for the opened toast. The second test leaves without
 * touching anything and expects no such toast. Sign-in and the host mapping let any request the
 * page makes reach the local server.
 */
package com.meituan.android.wallet.paymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.payaccount.paymanager.bean.NoPassOnInfo;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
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

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SetNoPassPayActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void turningNoPasswordPayOnIsSavedWhenThePageIsLeft() throws Exception {
        WalletNoPswPayIdentifyResponse identify = new WalletNoPswPayIdentifyResponse();
        identify.setDefaultQuota(200);
        // Two quotas are offered, 200 and 500; the default of 200 is the one the description uses.
        identify.setQuotas(new int[]{200, 500});
        identify.setNoPassOffInfo("未开通免密支付");
        NoPassOnInfo onInfo = new NoPassOnInfo();
        onInfo.setTipHead("单笔");
        onInfo.setTipTail("元以内免密");
        identify.setNoPassOnInfo(onInfo);
        // As the password page opens it once the password is confirmed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNoPassPayActivity.class).putExtra("data", identify);
        SetNoPassPayActivity activity = Robolectric.buildActivity(SetNoPassPayActivity.class, intent).setup().get();
        TextView desc = activity.findViewById(R.id.desc_text);
        assertEquals("未开通免密支付", desc.getText().toString());

        ((CheckBox) activity.findViewById(R.id.checkbox)).performClick();
        // Built as tip head, default quota, tip tail: "单笔" + 200 + "元以内免密".
        assertEquals("单笔200元以内免密", desc.getText().toString());
        // The change is confirmed only after leaving: finishing and the toast come once waitFor
        // has let the page's pending work run.
        activity.onBackPressed();
        waitFor(activity::isFinishing);
        assertEquals("免密支付已开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWithNothingChangedSendsNothing() {
        WalletNoPswPayIdentifyResponse identify = new WalletNoPswPayIdentifyResponse();
        identify.setNoPassOffInfo("未开通免密支付");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNoPassPayActivity.class).putExtra("data", identify);
        SetNoPassPayActivity activity = Robolectric.buildActivity(SetNoPassPayActivity.class, intent).setup().get();
        activity.onBackPressed();
        // With nothing changed, finishing is checked at once with no waiting; this response has no
        // quota or on-info because the checkbox is never touched.
        assertTrue(activity.isFinishing());
        assertFalse(ShadowToast.showedToast("免密支付已开通"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike idleFor, idle() runs only tasks already due and does not move the looper clock
        // forward, so the real 50 ms sleeps are what give background replies time; the condition
        // is read up to 601 times.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
