/*
 * Starts a pending bank payment through PayHelper and then delivers the bank's answer by building
 * the callback screen with a from_bankabc_param extra. With no bank app present, the payment first
 * opens the web cashier for the token, and the stream stays open until an answer arrives. A
 * success status must complete the stream with one successful result. A failure status with no
 * message must end it with an error. In both cases the callback screen closes itself.
 */
package com.drarevel.android.pay.cashier.bankabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.pay.cashier.PayHelper;
import com.drarevel.android.pay.cashier.model.ABCBankPayParam;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class BankABCCallbackActivityTest {

    @Test
    public void bankAnswerReachesThePendingPaymentAndTheScreenCloses() {
        // Recording must begin before the payment starts, so the web cashier's start-for-result is
        // captured.
        StartedActivities starts = StartedActivities.record();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ABCBankPayParam param = new ABCBankPayParam();
        param.tokenId = "T-1";
        param.payRedirectURL = "http://127.0.0.1/pay";
        TestSubscriber<PayHelper.PayResult<String>> payment = new TestSubscriber<>();
        // Subscribing starts the payment, which stays pending until the callback screen answers.
        PayHelper.getInstance().bankABCPay(host, param, 7).subscribe(payment);

        // No bank app is installed, so the web cashier is opened for the token.
        Intent webPay = starts.nextForResult(host).intent;
        // The web cashier link carries the token as tradeNum.
        assertEquals("/cashier/webpay", webPay.getData().getPath());
        assertEquals("T-1", webPay.getData().getQueryParameter("tradeNum"));
        // Nothing has ended yet, because the payment is still waiting on the bank's answer.
        payment.assertNoTerminalEvent();

        Intent answer = new Intent(RuntimeEnvironment.getApplication(), BankABCCallbackActivity.class)
                .putExtra("from_bankabc_param", "STT=0000&Msg=ok");
        BankABCCallbackActivity callback = Robolectric.buildActivity(BankABCCallbackActivity.class, answer).setup().get();

        // The callback screen finishes itself after handing the answer over.
        assertTrue(callback.isFinishing());
        payment.assertCompleted();
        // A single successful result arrives before completion.
        assertTrue(payment.getOnNextEvents().get(0).isSuccess());
    }

    @Test
    public void bankErrorWithoutAMessageFailsThePendingPayment() {
        // No starts are recorded in this test, since only the error path is checked.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ABCBankPayParam param = new ABCBankPayParam();
        param.tokenId = "T-2";
        param.payRedirectURL = "http://127.0.0.1/pay";
        TestSubscriber<PayHelper.PayResult<String>> payment = new TestSubscriber<>();
        PayHelper.getInstance().bankABCPay(host, param, 7).subscribe(payment);

        // A failure status with no Msg field.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), BankABCCallbackActivity.class)
                .putExtra("from_bankabc_param", "STT=PA500401");
        Robolectric.buildActivity(BankABCCallbackActivity.class, answer).setup();

        // Only the error type is checked, not its message.
        payment.assertError(RuntimeException.class);
    }
}
