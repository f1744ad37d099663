/*
 * Saves a user to UserCenter, builds ModifyPasswordActivity and reads the outcome back from
 * UserCenter and from whether the page finishes. Only the test that sends a request starts a
 * loopback ApiServer, maps the passport host to it and restores both in finally. The others start
 * no server, and one saves no user at all. waitFor stops as soon as its condition holds, while
 * settle always waits its full time, for checks that nothing changed.
 */
package com.meituan.passport.addifun.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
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

// Passport's password page, opened as the manifest registers it: the signed-in account's password is changed
// through the loopback backend's user API; a wrong old password is refused and leaves the account as it was.
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesThePassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            User user = new User();
            user.id = 3001L;
            user.username = "moviefan";
            user.token = "tk-3001";
            // An account that already has a password; quickbuyer below is saved without one.
            user.hasPassword = 1;
            UserCenter.getInstance(app).saveUser(user);
            ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                    new Intent(app, ModifyPasswordActivity.class)).setup().get();
            PassportEditText oldPassword = activity.findViewById(R.id.old_password);
            PassportEditText newPassword = activity.findViewById(R.id.new_password);
            PassportButton submit = activity.findViewById(R.id.submit);

            // users.json: moviefan's password is popcorn42.
            oldPassword.setText("popcorn00");
            newPassword.setText("newpass88");
            // The page lets the wrong old password through, so the refusal must come from the
            // backend.
            assertTrue(submit.isEnabled());
            submit.performClick();
            // A refused request leaves nothing to wait for, so settle runs all its rounds before
            // the checks.
            settle();
            assertFalse(activity.isFinishing());
            // passwordLevel is still the int default 0, so nothing from the refused answer was
            // stored.
            assertEquals(0, UserCenter.getInstance(app).getUser().passwordLevel);

            oldPassword.setText("popcorn42");
            submit.performClick();
            // Success finishes the page, which ends the wait.
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            // newpass88 mixes letters and digits; the account has a bound mobile.
            assertEquals(2, UserCenter.getInstance(app).getUser().passwordLevel);
            // safetyLevel was never set on the saved user, so the 3 comes from the backend's
            // answer.
            assertEquals(3, UserCenter.getInstance(app).getUser().safetyLevel);
            // The token is unchanged: changing the password keeps the session.
            assertEquals("tk-3001", UserCenter.getInstance(app).getUser().token);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void withoutAPasswordTwoDifferentEntriesAreToldAndNotSent() {
        // No server is started, since the mismatch must be caught before any request.
        Application app = RuntimeEnvironment.getApplication();
        try {
            // users.json: quickbuyer signed up by phone and has no password yet: both fields take the new one.
            User user = new User();
            user.id = 3003L;
            user.username = "quickbuyer";
            user.token = "tk-3003";
            UserCenter.getInstance(app).saveUser(user);
            ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                    new Intent(app, ModifyPasswordActivity.class)).setup().get();
            ((PassportEditText) activity.findViewById(R.id.old_password)).setText("firstpass1");
            ((PassportEditText) activity.findViewById(R.id.new_password)).setText("firstpass2");
            activity.findViewById(R.id.submit).performClick();
            // Runs the main looper so the snackbar shows its tip.
            shadowOf(Looper.getMainLooper()).idle();
            TextView tip = activity.findViewById(R.id.snackbar_text);
            assertEquals(activity.getString(R.string.passport_modify_password_different_password), tip.getText().toString());
            assertFalse(activity.isFinishing());
            // hasPassword stays 0, so nothing was saved for the account.
            assertEquals(0, UserCenter.getInstance(app).getUser().hasPassword);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
        }
    }

    @Test
    public void withNoOneSignedInThePageCloses() {
        // No user is saved, so the page finishes during setup.
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    // The password fields keep 32 characters at most: a longer paste is cut back, with the tip.
    @Test
    public void aPasswordPastedBeyond32CharactersIsCutTo32WithATip() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            User user = new User();
            user.id = 3001L;
            user.username = "moviefan";
            user.token = "tk-3001";
            user.hasPassword = 1;
            UserCenter.getInstance(app).saveUser(user);
            ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                    new Intent(app, ModifyPasswordActivity.class)).setup().get();
            PassportEditText newPassword = activity.findViewById(R.id.new_password);
            // 35 characters, the 32-character pattern plus "xyz"; the field drops the 3 beyond 32.
            newPassword.setText("abcdefgh12345678abcdefgh12345678xyz");
            assertEquals("abcdefgh12345678abcdefgh12345678", newPassword.getText().toString());
            // The cut is immediate, but the snackbar exists only after the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            TextView tip = activity.findViewById(R.id.snackbar_text);
            assertEquals(activity.getString(R.string.passport_tips_password_exceed_length), tip.getText().toString());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
        }
    }

    /**
     * Lets waitFor take a method reference or lambda.
     */
    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        // The condition is checked before each sleep, so a page already finished returns at once.
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Gives a request that should change nothing two seconds to show it.
    private static void settle() throws InterruptedException {
        // Unlike waitFor, runs all 40 rounds, since it waits for something not to happen.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
