/*
 * Drives the SMS verification page under Robolectric against a local ApiServer. A user is saved in
 * UserCenter before each test and logged out after it. Each test builds the page from an Intent
 * carrying a masked phone and an empty PayParams, types a code, clicks submit and reads the
 * error_tip view. The wrong five-digit code is sent only after the get-code button has been
 * pressed and gone disabled, and its answer reaches the tip through the main looper, which waitFor
 * pumps. The three-digit code is checked to be refused at once and to stay refused after the
 * looper runs.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.params.PayParams;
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

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MTCSMSVerifyActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        // Maps the pay host to this run's server URL and saves the mapping; signOut clears and
        // saves it again so no later test inherits it.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        // The page runs with this user (id 3001, token tk-3001) saved in UserCenter; signOut logs
        // it out again.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void wrongCodeIsShownByTheFieldAndNothingIsPaid() throws Exception {
        // As the manifest registers the page (the cashier step that opens it is lost).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCSMSVerifyActivity.class)
                .putExtra("phone", "138****5678").putExtra("pay_params", new PayParams());
        MTCSMSVerifyActivity activity = Robolectric.buildActivity(MTCSMSVerifyActivity.class, intent).setup().get();
        View getCode = activity.findViewById(R.id.btn_cashier_get_code);
        getCode.performClick();
        // The test takes the disabled get-code button as the sign that the code request was made,
        // and submits only after that.
        waitFor(() -> !getCode.isEnabled());

        ((EditText) activity.findViewById(R.id.edit_cashier_verify_code)).setText("12345");
        activity.findViewById(R.id.btn_cashier_submit).performClick();
        TextView tip = activity.findViewById(R.id.error_tip);
        // The tip becomes visible only once the answer is handled on the main looper, so the test
        // pumps the looper instead of asserting at once.
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误，请重新输入", tip.getText().toString());
        // A page that is not finishing shows that the wrong code did not complete the flow.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void codeShorterThanFourIsRefusedOnThePageAndNotSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCSMSVerifyActivity.class)
                .putExtra("phone", "138****5678").putExtra("pay_params", new PayParams());
        MTCSMSVerifyActivity activity = Robolectric.buildActivity(MTCSMSVerifyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_cashier_verify_code)).setText("123");
        activity.findViewById(R.id.btn_cashier_submit).performClick();
        TextView tip = activity.findViewById(R.id.error_tip);
        String format = activity.getString(R.string.mpay__bank_item_error_tip_sms_format);
        // The click sets the tip before any looper idle, which shows the length check runs on the
        // page itself.
        assertEquals(format, tip.getText().toString());
        // Sent, the server would answer the wrong code's message in its place.
        Thread.sleep(500);
        // Half a second plus an idle gives any request that had been sent time to be answered; the
        // unchanged text then shows none was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(format, tip.getText().toString());
        assertFalse(activity.isFinishing());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 600 rounds, idling the main looper so posted callbacks run and then sleeping
        // 50 ms, for a bound of about 30 s; the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
