package com.meituan.android.wallet.paymanager.request;

import android.content.Context;

import com.meituan.android.payaccount.paymanager.bean.PayPassResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;

/**
 * Asks the pay server for the signed-in user's pay settings (no-password pay, fingerprint pay, a
 * pay password still to set), told the device's pay facts and the app's channel.
 */
public class PayPassQueryTask extends BaseRequest<PayPassResponse> {
    public PayPassQueryTask(String payInfo, Context context) {
        getParam().put("pay_info", payInfo);
        getParam().put("channel", PayContextUtils.getChannel(context));
    }

    @Override
    public String createPath() {
        return "/api/wallet/paypass/query";
    }
}
