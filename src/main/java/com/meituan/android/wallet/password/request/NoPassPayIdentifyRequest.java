package com.meituan.android.wallet.password.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;

/**
 * Checks the pay password for the no-password pay settings, from the app's channel; the answer
 * holds the present setting and its choices.
 */
public class NoPassPayIdentifyRequest extends BaseRequest<WalletNoPswPayIdentifyResponse> {
    public NoPassPayIdentifyRequest(String password, String channel) {
        getParam().put("pay_password", password);
        getParam().put("channel", channel);
    }

    @Override
    public String createPath() {
        return "/api/wallet/nopasspay/identify";
    }
}
