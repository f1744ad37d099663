package com.meituan.android.cashier.model.request;

import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Submits a payment with the SMS code or the pay password that the user typed, and the device's
 * context info.
 */
public class PaySubmitTask extends BaseRequest<PayResult> {

    public PaySubmitTask(PayParams payParams, String contextInfo) {
        if (payParams.smsCode != null) {
            getParam().put("sms_code", payParams.smsCode);
        }
        if (payParams.payPassword != null) {
            getParam().put("pay_password", payParams.payPassword);
        }
        getParam().put("context_info", contextInfo);
    }

    @Override
    public String createPath() {
        return "/cashier/pay";
    }
}
