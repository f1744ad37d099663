/*
 * Starts a pending CCB payment, which opens the web cashier for trade number TN-9. It then answers
 * through the result screen with an empty CCBPARAM. That answer must close the screen and fail the
 * payment with the cashier's cancel message.
 */
package com.drarevel.android.pay.cashier.ccb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.pay.cashier.PayHelper;
import com.drarevel.android.pay.cashier.model.CcbPayParam;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class CCBResultActivityTest {

    @Test
    public void cancelledBankAnswerFailsThePendingPaymentAndTheScreenCloses() {
        // Recording must begin before ccbPay runs, so the cashier start is captured.
        StartedActivities starts = StartedActivities.record();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CcbPayParam param = new CcbPayParam();
        param.ccbUrl = "http://127.0.0.1/ccb";
        TestSubscriber<PayHelper.PayResult<String>> payment = new TestSubscriber<>();
        PayHelper.getInstance().ccbPay(host, param, "TN-9", 3).subscribe(payment);
        // The trade number passed to ccbPay travels to the web cashier as tradeNum.
        assertEquals("TN-9", starts.nextForResult(host).intent.getData().getQueryParameter("tradeNum"));

        Intent answer = new Intent(RuntimeEnvironment.getApplication(), CCBResultActivity.class)
                .putExtra("CCBPARAM", "");
        CCBResultActivity callback = Robolectric.buildActivity(CCBResultActivity.class, answer).setup().get();

        assertTrue(callback.isFinishing());
        payment.assertError(RuntimeException.class);
        // The expected message is read from the cashier's string resource, so the test follows
        // whatever wording that resource holds.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.drarevel.android.pay.cashier.R.string.cashier_pay_cancel),
                payment.getOnErrorEvents().get(0).getMessage());
    }
}
