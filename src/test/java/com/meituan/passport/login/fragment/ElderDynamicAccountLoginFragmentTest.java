/*
 * Runs the elder code sign-in page against a loopback ApiServer: the page goes into a
 * LoginActivity's container, a mobile is typed and send-code is tapped. The first tap only opens
 * the privacy agreement dialog; agreeing ticks the page's agreement box and the code request goes
 * out, and the test waits for that through the mobile hint text. The server is then asked for the
 * code it issued, and the page signs in once with a different code and once with the real one.
 * CountdownLimiter's static map and the host mapping are saved and put back around the test.
 */
package com.meituan.passport.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.utils.CountdownLimiter;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.TextButton;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

// The elder code sign-in page in the sign-in screen's container: asking for a code before the
// terms are agreed to asks for them; agreed, the loopback backend sends the mobile a code and the
// page says where it went. A code that the backend did not send is refused with the wrong-code
// tip; the one it sent signs the mobile's account in and ends the screen as successful.
@RunWith(RobolectricTestRunner.class)
public class ElderDynamicAccountLoginFragmentTest {

    @Test
    public void theTermsAgreedTheSentCodeSignsTheMobilesAccountIn() throws Exception {
        // stateMap is a static shared across tests; a copy is kept here, or null if it was null,
        // so the finally block can restore it.
        Map saved = CountdownLimiter.stateMap == null ? null : new HashMap(CountdownLimiter.stateMap);
        ApiServer server = ApiServer.start();
        try {
            // Points the passport host at the loopback server; the finally block clears the
            // mapping again.
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ElderDynamicAccountLoginFragment page = new ElderDynamicAccountLoginFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_container, page).commit();
            // Lets the fragment transaction run so the page's views can be found.
            shadowOf(Looper.getMainLooper()).idle();

            ((PassportEditText) page.getView().findViewById(R.id.passport_dynamic_account_mobile)).setText("13900001111");
            ((TextButton) page.getView().findViewById(R.id.passport_dynamic_account_send_code)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // No code has been issued yet, because the tap was held back for the terms.
            assertNull(server.lastLoginCode("13900001111"));
            // The dialog is found by its tag "privacyAgreementDialog" in the activity's fragment
            // manager, not in the page's.
            DialogFragment terms = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacyAgreementDialog");
            terms.getView().findViewById(R.id.passport_privacy_agreement_agree).performClick();
            // Agreeing in the dialog ticks the page's own agreement box.
            assertTrue(((AppCompatCheckBox) page.getView().findViewById(R.id.passport_dynamic_account_agreement_check)).isChecked());
            TextView hint = page.getView().findViewById(R.id.passport_dynamic_account_mobile_hint);
            // A non-empty hint is taken as the sign that the send request has been answered.
            waitFor(() -> hint.getText().length() > 0);
            String code = server.lastLoginCode("13900001111");
            assertNotNull(code);
            // The hint names the mobile the code went to, formatted into the elder string
            // resource.
            assertEquals(activity.getString(R.string.passport_elder_sms_will_send_to_mobile, "13900001111"), hint.getText().toString());

            PassportEditText codeInput = page.getView().findViewById(R.id.passport_dynamic_account_code);
            PassportButton login = page.getView().findViewById(R.id.passport_dynamic_account_login);
            TextView tip = page.getView().findViewById(R.id.passport_dynamic_account_tip);
            // The wrong code is derived from the real one: if the server issued "000000" the test
            // types "111111", otherwise "000000", so it never matches.
            codeInput.setText(code.equals("000000") ? "111111" : "000000");
            login.performClick();
            waitFor(() -> tip.getText().length() > 0);
            assertEquals(activity.getString(R.string.passport_sms_code_error), tip.getText().toString());
            // A refused code leaves the screen open.
            assertFalse(activity.isFinishing());

            codeInput.setText(code);
            login.performClick();
            // Waits until the successful sign-in finishes the activity, about thirty seconds at
            // most.
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            // The activity finished with RESULT_OK, and the signed-in token "tk-3001" is the one
            // the backend holds for this mobile.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("tk-3001", UserCenter.getInstance(activity).getUser().token);
        } finally {
            // Restored as a new copy of the saved map, or as null if it was null at the start.
            CountdownLimiter.stateMap = saved == null ? null : new HashMap(saved);
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * A one-method interface, so lambdas and method references can be passed to waitFor and
     * checked each round.
     */
    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        // Returns quietly if the condition never holds; the assertion that follows each call is
        // what fails the test.
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
