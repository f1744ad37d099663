/*
 * Drives the password sign-in page inside a real sign-in activity under Robolectric. Passport
 * requests go to a local ApiServer through a saved host mapping. The page is attached by a
 * fragment transaction, and the main looper is idled so its view exists before its fields are
 * looked up. Each network answer arrives from another thread, so waitFor sleeps and idles the
 * looper until the expected dialog or finish appears. The mapping is saved before the activity is
 * built and cleared in finally, so later tests reach the usual host again.
 */
package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.meituan.passport.dialogs.AlertDialogFragment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The elder password page in the sign-in screen's container: the login button waits for a name
// and a password; the loopback backend's refusal of a wrong password comes back as a tip, and the
// right one signs the account in and ends the screen as successful.
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Test
    public void aWrongPasswordShowsATipAndTheRightOneSignsIn() throws Exception {
        // The server starts first because the mapping points at its url; the finally block undoes
        // both even when an assertion fails.
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            LoginFragment login = new LoginFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_container, login).commit();
            // The commit is asynchronous; without idling the looper, getView would still be null
            // on the lines below.
            shadowOf(Looper.getMainLooper()).idle();

            AutoCompleteTextView username = login.getView().findViewById(R.id.username);
            AutoCompleteTextView password = login.getView().findViewById(R.id.password);
            Button submit = login.getView().findViewById(R.id.login);
            username.setText("moviefan");
            // A name alone leaves the button off and the password turns it on, so enabling depends
            // on both fields.
            assertFalse(submit.isEnabled());
            password.setText("popcorn4");
            assertTrue(submit.isEnabled());
            submit.performClick();
            // The refusal shows as a dialog fragment tagged tips; finding it by tag is how the
            // test sees that the answer reached the page.
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tips") != null);
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tips") instanceof AlertDialogFragment.SimpleTipsWithKnownButton);
            // A refused sign-in must store no user, so the second attempt starts signed out.
            assertNull(UserCenter.getInstance(activity).getUser());

            password.setText("popcorn42");
            submit.performClick();
            // Success both finishes the activity with RESULT_OK and stores the user with the token
            // the backend answered.
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertNotNull(UserCenter.getInstance(activity).getUser());
            assertEquals("tk-3001", UserCenter.getInstance(activity).getUser().token);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * This test needs no backend: the web flow's success link is fed straight to the WebView
     * client, as if the page had started loading it.
     */
    @Test
    public void theForgottenPasswordPageOpensTheResetForTheUserThatEndsItsSuccessLink() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_container, new LoginFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.retrieve_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = activity.findViewById(R.id.webview);
        // The link's user parameter names the account, and starting this page is what makes the
        // screen swap its container to the reset page.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://i.host.example/platform/webview/ok?method=riskreset&status=0&user=moviefan", null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        assertTrue(page instanceof ResetPasswordFragment);
        // The name from the link reaches the reset page as its user argument.
        assertEquals("moviefan", page.getArguments().getString("user"));
    }

    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        // The condition is checked before the first sleep. After 600 rounds the loop returns
        // without error, so the assertion after each call is what reports a timeout.
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
