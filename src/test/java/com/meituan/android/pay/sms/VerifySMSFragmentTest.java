/*
 * Hosts VerifySMSFragment in a bare activity that implements its SmsVerifyListener and records
 * every call: the first-time flag of each send request, the submitted code and the callback handed
 * back. The first test checks that a send is asked for on opening, that the resend button follows
 * updateResendButton, and that a submitted code reaches the host. It also checks that an error
 * given to the callback shows in the page's error tip. The second test checks that a code that is
 * too short is refused on the page with the format tip and never reaches the host.
 */
package com.meituan.android.pay.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.android.pay.R;
import com.meituan.android.paycommon.lib.exception.PayException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerifySMSFragmentTest {

    /** A pay page that checks an SMS code, as the withdrawal's identity check hosts the code page. */
    public static class Host extends AppCompatActivity implements VerifySMSFragment.SmsVerifyListener {
        /**
         * Filled in call order: opening the page adds true, and each resend click adds false.
         */
        final List<Boolean> sends = new ArrayList<>();
        String code;
        SmsVerifyCallback callback;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The fragment is added into R.id.content, so the host's container must carry that id.
            content.setId(R.id.content);
            setContentView(content);
        }

        @Override
        public void submitSmsCode(String smsCode, SmsVerifyCallback callback) {
            this.code = smsCode;
            // Kept so the test can answer the submit later, as a server reply would.
            this.callback = callback;
        }

        @Override
        public void requestResend(boolean isFirstTime) {
            sends.add(isFirstTime);
        }
    }

    @Test
    public void codeIsSentOnOpeningAndOnResendAndARefusalShowsOnThePage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        VerifySMSFragment page = VerifySMSFragment.newInstance("验证码已发送至 138****0000", null, 4);
        // commitNow creates the view right away, so getView on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commitNow();
        View view = page.getView();
        Button resend = view.findViewById(R.id.resend_sms);
        assertEquals(List.of(true), host.sends);
        // The minute's countdown ticks as its timer calls the page.
        page.updateResendButton(59);
        assertFalse(resend.isEnabled());
        // A negative count ends the countdown, which enables the button again.
        page.updateResendButton(-1);
        assertTrue(resend.isEnabled());
        resend.performClick();
        assertEquals(List.of(true, false), host.sends);

        ((EditText) view.findViewById(R.id.sms_code)).setText("204816");
        view.findViewById(R.id.verify_sms).performClick();
        assertEquals("204816", host.code);
        // The callback returns true here, and the error's message is expected in the page's error
        // tip below.
        assertTrue(host.callback.handleVerifyError(new PayException(118020, "验证码错误", "118020")));
        TextView tip = view.findViewById(R.id.error_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("验证码错误", tip.getText().toString());
    }

    @Test
    public void aCodeOfFewerThanFourDigitsShowsTheFormatTipAndIsNotSent() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        VerifySMSFragment page = VerifySMSFragment.newInstance("验证码已发送至 138****0000", null, 4);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commitNow();
        View view = page.getView();

        ((EditText) view.findViewById(R.id.sms_code)).setText("204");
        view.findViewById(R.id.verify_sms).performClick();
        assertEquals(host.getString(R.string.mpay__bank_item_error_tip_sms_format), ((TextView) view.findViewById(R.id.error_tip)).getText().toString());
        // Still null, because submitSmsCode was never called for the short code.
        assertNull(host.code);
    }
}
