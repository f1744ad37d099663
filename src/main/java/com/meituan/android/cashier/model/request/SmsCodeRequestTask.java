package com.meituan.android.cashier.model.request;

import com.meituan.android.cashier.model.bean.SMSCodeResult;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server to send the signed-in user the SMS code that confirms a payment.
 */
public class SmsCodeRequestTask extends BaseRequest<SMSCodeResult> {

    @Override
    public String createPath() {
        return "/cashier/smscode";
    }
}
