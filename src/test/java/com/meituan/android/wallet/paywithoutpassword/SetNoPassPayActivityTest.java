/*
 * Opens this package's no-password settings page with a locally built verify response and toggles
 * its checkbox. Turning it on shows a toast at once. Leaving afterwards starts the pay manager
 * page and toasts that the setting was saved, which needs waitFor to let the looper and local
 * server do their work. Turning it on and straight off again leaves it unchecked with the close
 * toast. Each test signs user 3001 in and points the pay host at the server.
 */
package com.meituan.android.wallet.paywithoutpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.meituan.android.library.R;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;
import com.meituan.android.wallet.paywithoutpassword.bean.PswVerifyResponse;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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

    /** As the password page opens it with the server's answer, which has no flash pay. */
    private static SetNoPassPayActivity open() {
        PswVerifyResponse verify = new PswVerifyResponse();
        // Default quota 500, one of the two offered; no flash pay fields are set on this response.
        verify.setDefaultQuota(500);
        verify.setQuotas(new int[]{200, 500});
        verify.setNoPassOffInfo("未开通免密支付");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNoPassPayActivity.class).putExtra("data", verify);
        return Robolectric.buildActivity(SetNoPassPayActivity.class, intent).setup().get();
    }

    @Test
    public void turningNoPasswordPayOnIsSavedAndGoesBackToThePayManager() throws Exception {
        SetNoPassPayActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.checkbox)).performClick();
        // Read without waiting, so this toast is shown before performClick returns.
        assertEquals(activity.getString(R.string.wallet__open_no_psw_pay), ShadowToast.getTextOfLatestToast());

        // Recording begins after the click, so only intents caused by leaving are captured.
        StartedActivities starts = StartedActivities.record();
        activity.onBackPressed();
        Intent[] next = new Intent[1];
        // Polled because the pay manager page is started some time after onBackPressed returns.
        waitFor(() -> (next[0] = starts.next(activity)) != null);
        assertEquals(MeituanPayManagerActivity.class.getName(), next[0].getComponent().getClassName());
        // By now the saved message has replaced the on-toast from the click as the latest toast.
        assertEquals(activity.getString(R.string.wallet__set_no_pass_pay_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPasswordPayTurnedOnThenOffWithoutFlashPayIsOffAgain() {
        SetNoPassPayActivity activity = open();
        CheckBox noPass = activity.findViewById(R.id.checkbox);
        noPass.performClick();
        // The first click turns it on and toasts, and the second turns it off, so the latest toast
        // is the close message.
        noPass.performClick();
        assertFalse(noPass.isChecked());
        assertEquals(activity.getString(R.string.wallet__close_no_psw_pay), ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Up to 600 rounds of 50 ms looper time and a 50 ms sleep, about 30 seconds, before the
        // assertion fails.
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
