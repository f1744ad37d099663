/*
 * Runs the after-login handler against a live LoginActivity and checks both outcomes of onResult.
 * With the session on, the account lands in the UserCenter singleton, the activity finishes with
 * RESULT_OK, and a login-finished broadcast scoped to the app's own package goes out. With the
 * session disabled, nothing is stored and the activity stays open. Both tests share the
 * process-wide UserCenter, so each one ends with positiveLogout in a finally block; that keeps one
 * test's sign-in from leaking into the other.
 */
package com.meituan.passport.afterlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginFinishNotifier;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Passport's after-login handler of a password or code sign-in, as a sign-in request hands it the
// account that the server answered: it signs the account in and ends the sign-in screen.
@RunWith(RobolectricTestRunner.class)
public class UserLoginHandlerTest {

    /**
     * Builds a fresh account on every call, so neither test sees fields the other changed; id 3001
     * and token tk-3001 are the values the assertions look for.
     */
    private static User moviefan() {
        User user = new User();
        user.id = 3001;
        user.username = "moviefan";
        user.token = "tk-3001";
        return user;
    }

    @Test
    public void theAnsweredAccountIsSignedInAndTheSignInScreenEnds() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // setup() drives the activity through create, start and resume, so the handler works
            // on a live screen that it is able to finish.
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            new UserLoginHandler(activity).onResult(moviefan());

            UserCenter userCenter = UserCenter.getInstance(app);
            assertEquals(3001L, userCenter.getUserId());
            assertEquals("tk-3001", userCenter.getToken());
            // The test pins the recorded login type for this path at 100; it does not read it from
            // a constant.
            assertEquals(100, userCenter.getLoginType());
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // Takes the most recent broadcast in the recorded list, so broadcasts sent earlier in
            // the run are ignored.
            Intent finished = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
            assertEquals(LoginFinishNotifier.ACTION_LOGIN_FINISHED, finished.getAction());
            assertEquals(app.getPackageName(), finished.getPackage());
        } finally {
            // Signs out even when an assertion fails, because UserCenter is one instance per
            // application and is shared with the other test.
            UserCenter.getInstance(app).positiveLogout();
        }
    }

    @Test
    public void withTheSessionSwitchedOffNoOneIsSignedInAndTheScreenStays() {
        Application app = RuntimeEnvironment.getApplication();
        // Signs out first, so isLogin below cannot be true because of an account left behind by an
        // earlier test.
        UserCenter.getInstance(app).positiveLogout();
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            UserLoginHandler handler = new UserLoginHandler(activity);
            // Set before onResult, so the result arrives with the session already switched off.
            handler.disableSession(true);
            handler.onResult(moviefan());

            assertFalse(UserCenter.getInstance(app).isLogin());
            // With the session off, the handler neither signs the account in nor finishes the
            // activity.
            assertFalse(activity.isFinishing());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
        }
    }
}
