/*
 * Loads the payment API registered under "movie_msi_payment" and checks that requestMsiPayment
 * starts a cashier intent. The intent's URI carries the trade number and pay token as query
 * parameters. The test then fires the page's stored result callback with a cancelled result to
 * check the failure answer.
 */
package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;

import com.meituan.msi.MsiPage;
import com.meituan.msi.addapter.payment.MtRequestPaymentParam;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A page's mtRequestPayment, as MSI finds the app's answer: the app's cashier opens for the trade,
// and the cashier closing unpaid fails the call.
@RunWith(RobolectricTestRunner.class)
public class PaymentMsiTest {

    @Test
    public void aPagesPaymentOpensTheCashierAndAnUnpaidCloseFails() {
        PaymentMsi api = (PaymentMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_payment").get(0);
        MtRequestPaymentParam param = new MtRequestPaymentParam();
        param.tradeNo = "T1001";
        param.payToken = "pt-1001";
        MsiPage page = new MsiPage();

        // The call does not finish here: it starts the cashier and leaves a result callback on the
        // page for when the cashier returns.
        api.requestMsiPayment(param, page);
        Uri cashier = page.started.getData();
        assertEquals("T1001", cashier.getQueryParameter("trade_number"));
        assertEquals("pt-1001", cashier.getQueryParameter("pay_token"));
        // The intent is pinned to the app's own package, so only a cashier inside this app can
        // receive it.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), page.started.getPackage());

        // A cancel with no data stands for the cashier closing unpaid. The callback then writes
        // the failure text into the page's data.
        page.resultCallback.onActivityResult(Activity.RESULT_CANCELED, null);
        assertEquals("pay for failure", page.data);
    }
}
