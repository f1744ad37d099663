package com.sankuai.meituan.msi;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.android.pay.cashier.PaymentLauncher;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.addapter.payment.IMsiRequestPaymentInterface;
import com.meituan.msi.addapter.payment.MtRequestPaymentParam;
import com.meituan.msi.callback.MsiApiCallback;

/**
 * The app's answer to a page's mtRequestPayment, as the web bridge's pay answers: the app's cashier
 * opens for the trade; a paid result succeeds, any other fails.
 */
public class PaymentMsi implements IMsiRequestPaymentInterface {

    @Override
    public void requestMsiPayment(MtRequestPaymentParam param, MsiApiCallback msiApiCallback) {
        Intent intent = PaymentLauncher.cashierIntent(msiApiCallback.getActivity(), param.tradeNo, param.payToken);
        msiApiCallback.startActivityForResult(intent, new ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    msiApiCallback.onSuccess(null);
                } else {
                    msiApiCallback.onError("pay for failure");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                msiApiCallback.onError(errorCode, errorMsg);
            }
        });
    }
}
