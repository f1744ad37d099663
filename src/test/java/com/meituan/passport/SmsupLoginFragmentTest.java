/*
 * Runs the up-SMS sign-in through its steps, each a child fragment swapped into the page's own
 * container: CheckMobile, then SendSms, then Failure. Passport requests go to the local ApiServer
 * through a saved host mapping, which is cleared in finally. Each step change follows a network
 * answer from another thread, so waitFor polls the child container while idling the looper. The
 * current step is fetched again after each wait, because the old reference points at the replaced
 * fragment.
 */
package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The up-SMS sign-in in the sign-in screen's container: a new mobile gets the loopback backend's
// code and number to send it to; the check that follows is refused, as no SMS reaches this
// machine, and the page says the SMS's content was wrong.
@RunWith(RobolectricTestRunner.class)
public class SmsupLoginFragmentTest {

    @After
    public void dropTheSharedStepSubject() {
        // The step subject is static; dropping it after each test keeps a finished flow from
        // feeding the next page.
        SmsupLoginFragment.stateSubject = null;
    }

    @Test
    public void aNewMobileGetsItsCodeAndTheUncheckedSmsEndsOnTheFailurePage() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            SmsupLoginFragment smsup = new SmsupLoginFragment();
            // The page is given an empty argument bundle rather than none.
            smsup.setArguments(new android.os.Bundle());
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_container, smsup).commit();
            shadowOf(Looper.getMainLooper()).idle();

            Fragment step = smsup.getChildFragmentManager().findFragmentById(R.id.container);
            assertTrue(step instanceof SmsupLoginFragment.CheckMobile);
            ((TextView) step.getView().findViewById(R.id.mobile)).setText("13912345678");
            // Idling lets the page react to the typed number before the submit click.
            shadowOf(Looper.getMainLooper()).idle();
            step.getView().findViewById(R.id.submit).performClick();
            waitFor(() -> smsup.getChildFragmentManager().findFragmentById(R.id.container) instanceof SmsupLoginFragment.SendSms);
            step = smsup.getChildFragmentManager().findFragmentById(R.id.container);
            assertTrue(step instanceof SmsupLoginFragment.SendSms);
            // SendSms receives the number to text and the code as its arguments, and the tip it
            // shows must contain that code.
            assertEquals("10690000", step.getArguments().getString("serverMobile"));
            assertTrue(((TextView) step.getView().findViewById(R.id.tips)).getText().toString()
                    .contains(step.getArguments().getString("code")));

            // Claiming the SMS was sent makes the page ask the backend to check it; no SMS went
            // out, so the check is refused.
            step.getView().findViewById(R.id.sent_then_check).performClick();
            waitFor(() -> smsup.getChildFragmentManager().findFragmentById(R.id.container) instanceof SmsupLoginFragment.Failure);
            step = smsup.getChildFragmentManager().findFragmentById(R.id.container);
            assertTrue(step instanceof SmsupLoginFragment.Failure);
            // The Failure step's message view shows the content-error string.
            assertEquals(activity.getString(R.string.passport_sms_content_error),
                    ((TextView) step.getView().findViewById(R.id.message)).getText().toString());
        } finally {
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
}
