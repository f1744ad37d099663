/*
 * Sets the account's bound mobile, opens the SMS verify screen with sendCodeImmediately true, and
 * checks that the phone line ends with the masked number. It then types a code, confirms, and
 * expects the screen to finish with RESULT_OK and that code. The earlier mobile is captured when
 * the test instance is built and written back after the test.
 */
package com.sankuai.movie.payseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.utils.TimeFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaySeatSmsVerifyActivityTest {

    /**
     * JUnit builds a new instance for each test method, so this value is read before the test body
     * changes the mobile.
     */
    private final String earlierMobile = AccountService.getInstance().getMobile();

    @After
    public void putBackTheMobile() {
        // The account keeps its preferences across tests: a bound phone would reach later tests.
        AccountService.getInstance().saveMobile(earlierMobile);
    }

    @Test
    public void showsTheAccountNumberAndReturnsTheTypedCode() {
        AccountService.getInstance().saveMobile("13812345678");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySeatSmsVerifyActivity.class)
                .putExtra("sendCodeImmediately", true);
        PaySeatSmsVerifyActivity activity = Robolectric.buildActivity(PaySeatSmsVerifyActivity.class, intent).setup().get();

        // endsWith allows for text placed before the number. The expected tail uses the same
        // TimeFormatUtils.maskPhone, so the test does not hard-code the mask format.
        assertTrue(((TextView) activity.findViewById(R.id.phone)).getText().toString().endsWith(TimeFormatUtils.maskPhone("13812345678")));
        ((EditText) activity.findViewById(R.id.code)).setText("4321");
        activity.findViewById(R.id.confirm).performClick();

        // No waiting is needed here, because the confirm click sets the result and finishes within
        // the click.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("4321", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }
}
