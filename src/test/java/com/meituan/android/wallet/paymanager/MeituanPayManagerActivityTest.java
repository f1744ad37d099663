/*
 * Follows the no-password pay entry end to end. It resolves the pay-management link to its
 * activity through the manifest, waits for the page's status to load from the local server, and
 * clicks the no-password row. It then builds the confirm-password page from the intent that click
 * started. Entering user 3001's password on that page's fragment leads to the settings page, whose
 * data extra is checked. Setup signs in and maps the pay host to the server, and teardown also
 * wipes the "mpay" preferences so nothing the pages store there reaches the next test.
 */
package com.meituan.android.wallet.paymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Robolectric supplies the application, package manager and main looper used throughout.
 */
@RunWith(RobolectricTestRunner.class)
public class MeituanPayManagerActivityTest {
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
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the preferences are empty before
        // the next test starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("mpay", 0).edit().clear().commit();
        server.stop();
    }

    @Test
    public void noPasswordPayEntryAsksForThePayPasswordThenOpensItsSettings() throws Exception {
        // The wallet home's "支付设置" row opens this link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://wallet/paymanagement"));
        // Resolving through the package manager checks that the manifest's intent filter routes
        // this link, not just that the class exists.
        assertEquals(MeituanPayManagerActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MeituanPayManagerActivity page = Robolectric.buildActivity(MeituanPayManagerActivity.class, link).setup().get();
        TextView noPassDesc = page.findViewById(R.id.pay_without_password_desc);
        // Polled because the description is filled in after setup returns, once the status reply
        // is handled.
        waitFor(() -> "未开通".equals(noPassDesc.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.pay_without_password).getVisibility());
        // no fingerprint sensor: no fingerprint pay row
        assertEquals(View.GONE, page.findViewById(R.id.fingerprint_pay_container).getVisibility());
        assertFalse(page.isFinishing());

        StartedActivities starts = StartedActivities.record();
        page.findViewById(R.id.pay_without_password).performClick();
        // Read once without waiting, since the click starts the confirm page before performClick
        // returns.
        Intent confirm = starts.next(page);
        assertEquals(WalletConfirmPswActivity.class.getName(), confirm.getComponent().getClassName());
        // Robolectric does not launch started activities, so the next page is built by hand from
        // the captured intent, keeping its extras.
        WalletConfirmPswActivity confirmPage = Robolectric.buildActivity(WalletConfirmPswActivity.class, confirm).setup().get();
        // Waiting for the fragment alone is enough here, because the password is handed to it
        // directly rather than typed on its view.
        waitFor(() -> confirmPage.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        PasswordConfirmPageFragment passwordPage =
                (PasswordConfirmPageFragment) confirmPage.getSupportFragmentManager().findFragmentById(R.id.content);
        // cashier.json: user 3001's pay password is 580319
        passwordPage.onPasswordEntered("580319");
        Intent[] settings = new Intent[1];
        waitFor(() -> (settings[0] = starts.next(confirmPage)) != null);
        assertEquals(SetNoPassPayActivity.class.getName(), settings[0].getComponent().getClassName());
        WalletNoPswPayIdentifyResponse identify = (WalletNoPswPayIdentifyResponse) settings[0].getSerializableExtra("data");
        // The identify answer still reports no-password pay as off, matching the status shown on
        // the pay manager, and carries a default quota of 200.
        assertFalse(identify.isNoPassOn());
        assertEquals(200, identify.getDefaultQuota());
        // Once it has handed on to settings, the confirm page closes itself.
        assertTrue(confirmPage.isFinishing());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
