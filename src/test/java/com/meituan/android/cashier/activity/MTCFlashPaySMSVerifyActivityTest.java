package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.cashier.model.bean.VerifyPayRisksms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTCFlashPaySMSVerifyActivityTest {

    @Test
    public void riskCodeCheckAnswersCancelledAndThePaymentStaysUnpaid() {
        // As the flash pay page opens it from its step timer, for request 56.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCFlashPaySMSVerifyActivity.class);
        intent.putExtra("verify_pay_risksms", new VerifyPayRisksms());
        intent.putExtra("istime", true);
        MTCFlashPaySMSVerifyActivity activity = Robolectric.buildActivity(MTCFlashPaySMSVerifyActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
