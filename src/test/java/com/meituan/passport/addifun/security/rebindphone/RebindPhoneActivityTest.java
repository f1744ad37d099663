package com.meituan.passport.addifun.security.rebindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.pojo.User;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.passport.view.VerificationFrameView;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// Passport's change of the signed-in account's mobile, opened as the manifest registers it: the
// loopback backend's risk check passes the account (no verification asked), the new number that
// another account has is refused, a free one gets a code sent, and the code typed in rebinds the
// account to it, which the last step shows; a code that was not sent is refused.
@RunWith(RobolectricTestRunner.class)
public class RebindPhoneActivityTest {

    @Test
    public void theRiskCheckTheNewNumberAndItsCodeRebindTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            User user = new User();
            user.id = 3001L;
            user.username = "moviefan";
            user.token = "tk-3001";
            user.mobile = "13900001111";
            UserCenter.getInstance(app).saveUser(user);
            RebindPhoneActivity activity = Robolectric.buildActivity(RebindPhoneActivity.class,
                    new Intent(app, RebindPhoneActivity.class)).setup().get();

            // The check's steps take two seconds; the backend's answer lets the page go on.
            waitFor(activity, () -> page(activity).getView().findViewById(R.id.passport_check_to_rebind).getVisibility() == View.VISIBLE);
            assertTrue(page(activity) instanceof CheckSecurityFragment);
            page(activity).getView().findViewById(R.id.passport_check_to_rebind).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page(activity) instanceof InputNewMobileFragment);

            // users.json: 13900002222 is nightshow's mobile.
            typeMobile(activity, "13900002222");
            settle();
            assertTrue(page(activity) instanceof InputNewMobileFragment);

            typeMobile(activity, "13900003333");
            waitFor(activity, () -> server.lastMobileCode("13900003333") != null);
            assertTrue(page(activity) instanceof CheckNewMobileFragment);
            VerificationFrameView code = page(activity).getView().findViewById(R.id.verify_layout);
            // A code that was not sent is refused with the server's message; the page stays for another.
            String sent = server.lastMobileCode("13900003333");
            code.setCode(sent.equals("000000") ? "111111" : "000000");
            waitFor(activity, () -> "Wrong code".equals(tip(activity)));
            assertEquals("Wrong code", tip(activity));
            assertTrue(page(activity) instanceof CheckNewMobileFragment);
            assertEquals("13900001111", UserCenter.getInstance(app).getUser().mobile);
            code.setCode(sent);
            waitFor(activity, () -> page(activity) instanceof CheckSuccessFragment);
            assertTrue(page(activity) instanceof CheckSuccessFragment);
            assertEquals("139 0000 3333", UserCenter.getInstance(app).getUser().mobile);
            assertNotNull(UserCenter.getInstance(app).getUser().token);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aRiskCheckRefusedBeforeTheStepsEndStaysFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            // A session that the backend no longer knows: its risk check is refused at once.
            User user = new User();
            user.id = 3001L;
            user.token = "tk-stale";
            user.mobile = "13900001111";
            UserCenter.getInstance(app).saveUser(user);
            RebindPhoneActivity activity = Robolectric.buildActivity(RebindPhoneActivity.class,
                    new Intent(app, RebindPhoneActivity.class)).setup().get();
            View button = page(activity).getView().findViewById(R.id.passport_check_to_rebind);
            for (int i = 0; i < 300 && button.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The remaining checking steps run out; the page still shows the failure and its retry.
            settle();
            TextView state = page(activity).getView().findViewById(R.id.passport_check_state_text);
            assertEquals(activity.getString(R.string.passport_rebind_checksecurity_failed), state.getText().toString());
            assertEquals(activity.getString(R.string.passport_rebind_checksecurity_recheck), ((TextView) button).getText().toString());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    private static Fragment page(RebindPhoneActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    // The message bar's text, if one shows.
    private static String tip(RebindPhoneActivity activity) {
        TextView tip = activity.findViewById(R.id.snackbar_text);
        return tip == null ? null : tip.getText().toString();
    }

    private static void typeMobile(RebindPhoneActivity activity, String mobile) {
        InputMobileView2 input = page(activity).getView().findViewById(R.id.passport_index_inputmobile);
        input.mobileInput.setText(mobile);
        page(activity).getView().findViewById(R.id.passport_mobile_next).performClick();
    }

    private interface Condition {
        boolean holds();
    }

    // Lets the requests run on their threads and the page's timed steps pass, for at most thirty seconds.
    private static void waitFor(RebindPhoneActivity activity, Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.holds(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
    }

    // Gives a step that should change nothing four seconds to show it.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
    }
}
