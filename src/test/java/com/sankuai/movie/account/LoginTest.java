/*
 * Robolectric test of username and password sign-in against a local ApiServer. A wrong password
 * shows an error alert and keeps the screen open with its button enabled. The right one signs in,
 * stores the user id and name in AccountService, and finishes with RESULT_OK. waitFor pumps the
 * main looper while network calls complete, signIn fills the two fields and clicks, and the
 * sign-out after the test clears the stored account.
 */
package com.sankuai.movie.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void signOut() {
        // The app's own sign-out: the account singleton outlives this test, and its stored login
        // (mobile included) would otherwise reach later tests.
        AccountService.getInstance().logout();
    }

    /**
     * Gives up after 600 rounds, each advancing the looper 100 ms and sleeping 50 ms, about 30 s
     * of wall time; it returns without failing, so a timeout shows up in the assertions that
     * follow.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Both texts are set before the click so the login action reads the new name and password.
     */
    private static void signIn(Login activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.login_username)).setText(name);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_action).performClick();
    }

    @Test
    public void aWrongPasswordIsShownAndTheRightOneSignsIn() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The whole API host, with no path, is sent to the local server, so every account call
            // in this test reaches it.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            // As the show and actor pages open it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login.class);
            Login activity = Robolectric.buildActivity(Login.class, intent).setup().get();

            signIn(activity, "moviefan", "wrong");
            // The refusal is shown as an AlertDialog, so the wait ends once Robolectric records
            // one.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Wrong username or password", shadowOf(refused).getMessage().toString());
            assertTrue(activity.loginButton.isEnabled());
            assertFalse(activity.isFinishing());

            signIn(activity, "moviefan", "popcorn42");
            waitFor(activity::isFinishing);
            // The user id and name come from the local server's reply to the successful sign-in.
            assertEquals(3001L, AccountService.getInstance().getUserId());
            assertEquals("moviefan", AccountService.getInstance().getUsername());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        } finally {
            server.stop();
        }
    }
}
