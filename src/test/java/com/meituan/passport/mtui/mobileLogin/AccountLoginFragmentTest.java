package com.meituan.passport.mtui.mobileLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.UserCenter;
import com.meituan.passport.mtui.R;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Passport's password sign-in page, made by the sign-in screen's fragment factory for a mobile number
// (as ContainerFragment shows "AccountLoginFragment") on the sign-in screen: the password is checked by
// the loopback backend's user/login; a wrong one is refused, the right one signs the account in.
@RunWith(RobolectricTestRunner.class)
public class AccountLoginFragmentTest {

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Bundle arguments = new Bundle();
            arguments.putString("mobile", "13900001111");
            arguments.putString("countryCode", "86");
            Fragment fragment = PassportConfig.getFragmentFactory().createAccountLoginFragment(arguments);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(com.meituan.passport.R.id.activity_container, fragment).commitNow();
            TextView phone = fragment.getView().findViewById(R.id.phone_number);
            PassportEditText password = fragment.getView().findViewById(R.id.edit_password);
            PassportButton login = fragment.getView().findViewById(R.id.login_button);
            assertTrue(phone.getText().toString().startsWith("+86 "));

            // users.json: the account of 13900001111 is moviefan, whose password is popcorn42.
            password.setText("popcorn00");
            assertTrue(login.isEnabled());
            login.performClick();
            settle();
            assertFalse(activity.isFinishing());
            assertFalse(UserCenter.getInstance(app).isLogin());

            password.setText("popcorn42");
            login.performClick();
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(3001L, UserCenter.getInstance(app).getUserId());
            assertEquals("tk-3001", UserCenter.getInstance(app).getToken());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Gives a request that should change nothing two seconds to show it.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
