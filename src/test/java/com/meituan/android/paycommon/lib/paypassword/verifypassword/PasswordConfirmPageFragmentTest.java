/*
 * Hosts PasswordConfirmPageFragment in a minimal activity that records the password and the verify
 * callback the fragment hands over. The tests then call the callback's onVerifyError as a server
 * refusal would. A PayException with code 118003 must be taken (true), must put its message in the
 * sub tip, and after a one-second looper advance must show a dialog whose positive button starts
 * RetrievePasswordActivity for result. Code 500 must be declined (false), with no dialog shown and
 * the fragment still added.
 */
package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordConfirmPageFragmentTest {

    /** A page that asks for the pay password, as the wallet's password pages host it. */
    public static class Host extends AppCompatActivity implements PasswordConfirmPageFragment.OnPasswordEnteredListener {
        /**
         * Last password the fragment reported; after six taps it must equal the six digits typed.
         */
        String password;
        /**
         * Callback the fragment passed with the password; the tests invoke onVerifyError on it in
         * place of a real server reply.
         */
        VerifyPasswordCallback callback;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The frame takes R.id.content so the tests can add the fragment into that container
            // id.
            content.setId(R.id.content);
            setContentView(content);
        }

        @Override
        public void onPasswordEntered(String password, VerifyPasswordCallback callback) {
            this.password = password;
            this.callback = callback;
        }
    }

    @Test
    public void wrongPasswordShakesThePageThenOffersRetrieval() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PasswordConfirmPageFragment page = PasswordConfirmPageFragment.newInstance(null, 2);
        // commitNow attaches the fragment and creates its view synchronously, so type can find the
        // keypad straight away.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commitNow();
        type(page, "111111");
        assertEquals("111111", host.password);

        // The pay server refuses the password with the tries left: the tip shows it, the page
        // shakes, and once the shake has ended retrieval is offered.
        StartedActivities started = StartedActivities.record();
        // The boolean result tells whether the fragment handled the error itself; here it must,
        // and the message must land in the sub tip.
        assertTrue(host.callback.onVerifyError(new PayException(118003, "支付密码错误，还可以输入4次", "118003")));
        assertEquals("支付密码错误，还可以输入4次", page.subTipView.getText().toString());
        // Advancing the clock one second runs the delayed work after the shake, and that work is
        // what shows the retrieval dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so work posted by the click has run before the recorded for-result start is read
        // from the host.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RetrievePasswordActivity.class.getName(), started.nextForResult(host).intent.getComponent().getClassName());
    }

    @Test
    public void otherRefusalIsLeftToTheCaller() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PasswordConfirmPageFragment page = PasswordConfirmPageFragment.newInstance(null, 2);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commitNow();
        type(page, "580319");

        // A code other than the password-refusal one is declined, so the caller keeps handling it.
        assertFalse(host.callback.onVerifyError(new PayException(500, "系统繁忙", "500")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // assertNull holds only because nothing in this test showed a dialog before, even after
        // the same one-second advance used in the other test.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(page.isAdded());
    }

    /**
     * Clicks one keypad button per character, indexing the id table with digit - '0'; a non-digit
     * character throws ArrayIndexOutOfBoundsException. The final idle runs the work the clicks
     * posted, including the password report to the host.
     */
    private static void type(PasswordConfirmPageFragment page, String digits) {
        View view = page.getView();
        int[] buttons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char digit : digits.toCharArray()) {
            view.findViewById(buttons[digit - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
