/*
 * Drives the pay manager's password pages in Robolectric against a local ApiServer, with user 3001
 * signed in before each test and out after. Each test builds an activity and waits for its
 * password fragment to attach and draw. It types digits by clicking keypad keys found by tag, then
 * polls until a started intent, an on-screen tip or the page finishing shows the outcome. The
 * waitFor helper takes turns advancing the paused main looper and sleeping, so server replies and
 * posted UI work can land between checks.
 */
package com.meituan.android.wallet.paymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.android.library.R;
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

/** The pay manager's two older password pages, as the manifest registers them. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPswActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        // Points the pay host at the local server's URL so the pages' requests reach its canned
        // replies; signOut clears the mapping so no later test inherits it.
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
    public void rightPasswordOpensTheNoPasswordPaySettings() throws Exception {
        ConfirmPswActivity page = Robolectric.buildActivity(ConfirmPswActivity.class).setup().get();
        View keypad = keypadOf(page);
        assertEquals("请输入支付密码，以设置免密支付", ((TextView) keypad.findViewById(R.id.top_message)).getText().toString());
        // Recording starts before typing, so the intent fired once the last digit is verified is
        // captured.
        StartedActivities starts = StartedActivities.record();
        // cashier.json: user 3001's pay password is 580319
        type(keypad, "580319");
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] settings = new Intent[1];
        waitFor(() -> (settings[0] = starts.next(page)) != null);
        assertEquals(SetNoPassPayActivity.class.getName(), settings[0].getComponent().getClassName());
        // 200 is the default quota in the server reply, handed to the settings page in its data
        // extra.
        assertEquals(200, ((WalletNoPswPayIdentifyResponse) settings[0].getSerializableExtra("data")).getDefaultQuota());
        assertTrue(page.isFinishing());
    }

    @Test
    public void wrongPasswordIsToldUnderTheKeypad() throws Exception {
        WalletConfirmPswActivity page = Robolectric.buildActivity(WalletConfirmPswActivity.class).setup().get();
        View keypad = keypadOf(page);
        type(keypad, "111111");
        TextView tip = keypad.findViewById(R.id.sub_message);
        // Waits until the tip under the keypad is visible and its text contains 4; after that the
        // page is still open.
        waitFor(() -> tip.getVisibility() == View.VISIBLE && tip.getText().toString().contains("4"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void failedPageRequestClosesThePage() throws Exception {
        // Signed out, the server refuses the page's texts.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        WalletConfirmPswActivity page = Robolectric.buildActivity(WalletConfirmPswActivity.class).setup().get();
        waitFor(page::isFinishing);
    }

    private static View keypadOf(FragmentActivity page) throws InterruptedException {
        Fragment[] fragment = new Fragment[1];
        // Both checks are needed: the fragment can be found before its view exists, and the keypad
        // lives in that view.
        waitFor(() -> (fragment[0] = page.getSupportFragmentManager().findFragmentById(R.id.content)) != null
                && fragment[0].getView() != null);
        return fragment[0].getView();
    }

    private static void type(View keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each key carries its digit as a string tag; a digit with no matching key gives a
            // null view and a NullPointerException here.
            keypad.findViewWithTag(String.valueOf(digit)).performClick();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // At most 600 rounds of 50 ms looper time plus a 50 ms real sleep, about 30 seconds of
        // each, before the assertion fails; the condition is checked first, so an already true one
        // returns without idling.
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
