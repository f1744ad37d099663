/*
 * Checks the Login screen: empty fields are refused with a toast and nothing is sent, and a
 * sign-up started for a result closes sign-in only when it returns RESULT_OK. Against a local
 * ApiServer, a wrong password shows the server's refusal, while the right one signs the user in
 * and finishes with RESULT_OK. waitFor alternates advancing the main looper and sleeping, so
 * answers from the request thread reach the screen.
 */
package com.sankuai.meituan.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    // Lets the request run on its thread and its answer reach the screen, for at most thirty seconds.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 600 rounds of a 50 ms real sleep make 30 seconds, and each round also advances the main
        // looper 100 ms so posted answers run; on timeout it returns silently and leaves the next
        // assertion to fail.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void anEmptyNameOrPasswordIsToldAndNothingIsSent() {
        Login activity = Robolectric.buildActivity(Login.class,
                new Intent(RuntimeEnvironment.getApplication(), Login.class)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText("");
        ((EditText) activity.findViewById(R.id.edit_password)).setText("popcorn42");
        activity.findViewById(R.id.btn_login).performClick();
        // The username is checked first: an empty name with a password gives login_user_null.
        assertEquals(activity.getString(R.string.login_user_null), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_username)).setText("moviefan");
        ((EditText) activity.findViewById(R.id.edit_password)).setText("");
        activity.findViewById(R.id.btn_login).performClick();
        // Then the password: a name with an empty password gives login_pass_null.
        assertEquals(activity.getString(R.string.login_pass_null), ShadowToast.getTextOfLatestToast());
        // No sign-in started (its start at once makes the button wait), and the screen stays.
        assertTrue(activity.loginButton.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSignUpThatEndsOkClosesTheSignInScreenAndALeftOneDoesNot() {
        StartedActivities starts = StartedActivities.record();
        Login activity = Robolectric.buildActivity(Login.class,
                new Intent(RuntimeEnvironment.getApplication(), Login.class)).setup().get();
        activity.findViewById(R.id.register).performClick();
        // The register click has to start Register for a result; nextForResult returns that start
        // with its request code.
        ShadowActivity.IntentForResult start = starts.nextForResult(activity);
        assertEquals(Register.class.getName(), start.intent.getComponent().getClassName());

        // A cancelled sign-up leaves the sign-in screen open.
        starts.receiveResult(activity, start, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        // Only RESULT_OK from the same start finishes it.
        starts.receiveResult(activity, start, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheRefusalAndTheRightOneSignsIn() throws Exception {
        // A local server answering the API, stopped in finally even when an assertion fails.
        ApiServer server = ApiServer.start();
        try {
            // Requests for the API host go to the local server instead.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            // As the manifest registers it: nothing in the app opens it.
            Login activity = Robolectric.buildActivity(Login.class,
                    new Intent(RuntimeEnvironment.getApplication(), Login.class)).setup().get();

            ((EditText) activity.findViewById(R.id.edit_username)).setText("moviefan");
            ((EditText) activity.findViewById(R.id.edit_password)).setText("wrong");
            activity.findViewById(R.id.btn_login).performClick();
            // The refusal text comes from the server's answer and is shown as a toast.
            waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
            // The button is enabled again after the failed attempt, so a second try is possible.
            assertTrue(activity.loginButton.isEnabled());
            assertFalse(activity.isFinishing());

            ((EditText) activity.findViewById(R.id.edit_password)).setText("popcorn42");
            activity.findViewById(R.id.btn_login).performClick();
            // Waits until a successful sign-in finishes the screen.
            waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // User id 3001 and the username are what AccountService keeps after signing in.
            assertEquals(3001L, AccountService.getInstance().getUserId());
            assertEquals("moviefan", AccountService.getInstance().getLastUsername());
        } finally {
            // Stopped even when an assertion above fails, so the server does not outlive the test.
            server.stop();
        }
    }
}
