/*
 * Exercises the first-password activity against a loopback ApiServer that is mapped over the
 * passport host, for a saved user. Two different entries leave hasPassword at 0 and the activity
 * open. Two matching entries are polled for until the saved user shows hasPassword 1, and then the
 * looper clock is moved on so the activity finishes with RESULT_OK. The finally block logs out,
 * clears the mapping and stops the server even when an assertion fails, so no state reaches other
 * tests.
 */
package com.meituan.passport.mtui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.passport.UserCenter;
import com.meituan.passport.mtui.R;
import com.meituan.passport.pojo.User;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// Passport's first-password page, opened as the manifest registers it: two different entries are not sent;
// the same password twice becomes the account's password at the loopback backend's user API.
@RunWith(RobolectricTestRunner.class)
public class SettingPasswordActivityTest {

    @Test
    public void aPasswordTypedTwiceAlikeBecomesTheAccountsFirstPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved before the activity is built, so the page's requests go to the
            // loopback server.
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            // users.json: quickbuyer signed up by phone and has no password yet.
            User user = new User();
            user.id = 3003L;
            user.username = "quickbuyer";
            user.token = "tk-3003";
            // The user is saved before the activity is built, so the page opens with this account
            // signed in.
            UserCenter.getInstance(app).saveUser(user);
            SettingPasswordActivity activity = Robolectric.buildActivity(SettingPasswordActivity.class,
                    new Intent(app, SettingPasswordActivity.class)).setup().get();
            PassportEditText password = activity.findViewById(R.id.old_password);
            // Ids as they stand: old_password holds the first entry, new_password the repeat.
            PassportEditText again = activity.findViewById(R.id.new_password);
            PassportButton submit = activity.findViewById(R.id.submit);

            password.setText("firstpass1");
            again.setText("firstpass2");
            // The button is enabled even though the entries differ, so the mismatch is only caught
            // when it is clicked.
            assertTrue(submit.isEnabled());
            submit.performClick();
            // Nothing should change here, so there is no condition to poll: the test makes a short
            // real wait and then idles.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
            assertEquals(0, UserCenter.getInstance(app).getUser().hasPassword);

            again.setText("firstpass1");
            submit.performClick();
            // Up to 600 rounds of 50 ms (about thirty seconds), idling the main looper each time
            // so the server's answer can update UserCenter. The loop ends as soon as hasPassword
            // leaves 0.
            for (int i = 0; i < 600 && UserCenter.getInstance(app).getUser().hasPassword == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, UserCenter.getInstance(app).getUser().hasPassword);
            assertEquals(2, UserCenter.getInstance(app).getUser().passwordLevel);
            // The page closes a second after it told the user.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // idleFor moves Robolectric's clock on by one second, which runs the delayed close
            // without a real wait.
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
