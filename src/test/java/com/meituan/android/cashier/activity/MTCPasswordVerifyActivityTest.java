/*
 * Builds MTCPasswordVerifyActivity with a default PasswordConfiguration and the
 * flash_pay_verify_psw cid, and expects it to finish with RESULT_CANCELED.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.cashier.model.bean.PasswordConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTCPasswordVerifyActivityTest {

    @Test
    public void passwordCheckAnswersCancelledAndThePaymentStaysUnpaid() {
        // As the flash pay page opens it, for request 54.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCPasswordVerifyActivity.class);
        // A PasswordConfiguration with no fields set must be enough for the page to finish before
        // setup returns.
        intent.putExtra("passwordconfiguration", new PasswordConfiguration());
        intent.putExtra("cid", "flash_pay_verify_psw");
        MTCPasswordVerifyActivity activity = Robolectric.buildActivity(MTCPasswordVerifyActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
