/*
 * Checks the withdrawal's password pad on its own: a test host activity holds the fragment and
 * records the password the pad reports. The fragment is made from a WithdrawRequest for 12.50 and
 * shows that amount. The pad must call onPasswordEntered only once six digits stand, after a
 * correction.
 */
package com.meituan.android.payaccount.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.android.payaccount.balance.bean.WithdrawRequest;
import com.meiutan.android.payaccount.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawVerifyPasswordFragmentTest {

    /** The withdrawal's identity check page, as it hosts the password pad. */
    public static class Host extends AppCompatActivity implements WithdrawVerifyPasswordFragment.PasswordListener {
        /**
         * Stays null until the pad calls onPasswordEntered, which is how the test tells whether a
         * password was reported yet.
         */
        String password;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The test adds the pad into this container by its id.
            content.setId(R.id.content);
            setContentView(content);
        }

        @Override
        public void onPasswordEntered(String password) {
            this.password = password;
        }
    }

    @Test
    public void sixDigitsOnThePadGoToTheWithdrawal() {
        WithdrawRequest request = new WithdrawRequest();
        request.setAmount("12.50");
        Intent intent = new Intent().putExtra("extra_psw_dialog_config", request);
        Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
        WithdrawVerifyPasswordFragment pad = WithdrawVerifyPasswordFragment.newInstance(request);
        // commitNow adds the fragment at once, so its view exists for the lookup on the next line.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, pad).commitNow();
        assertEquals(host.getString(R.string.payaccount_withdraw_amount_unit, "12.50"),
                ((TextView) pad.getView().findViewById(R.id.real_price)).getText().toString());

        // A mistyped digit is taken back before the sixth place is filled.
        press(pad, "1", "2", "7", "\u232B", "3", "4", "5");
        // Traced: 1, 2 and 7 go in, the backspace key leaves 12, and 3, 4 and 5 make 12345, only
        // five digits, so nothing is reported yet.
        assertNull(host.password);
        press(pad, "6");
        // The sixth digit completes 123456, which the pad hands to the host.
        assertEquals("123456", host.password);
    }

    /**
     * Clicks every keyboard button whose text matches each key, in order; keys with no matching
     * button are skipped and every child must be a Button.
     */
    private static void press(WithdrawVerifyPasswordFragment pad, String... keys) {
        ViewGroup keyboard = pad.getView().findViewById(R.id.safe_keyboard);
        for (String key : keys) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                Button button = (Button) keyboard.getChildAt(i);
                if (key.contentEquals(button.getText())) {
                    button.performClick();
                }
            }
        }
        // Runs what the clicks posted to the main looper before the caller checks the host.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
