package com.meituan.android.wallet.paywithoutpassword.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.wallet.paywithoutpassword.bean.PswVerifyResponse;

/**
 * Checks the pay password for the no-password pay settings, with the device's facts; the answer
 * holds the present setting and its choices, or asks for a bank card first.
 */
public class PswVerifyRequest extends BaseRequest<PswVerifyResponse> {
    public PswVerifyRequest(String password, String verifyParam) {
        getParam().put("pay_password", password);
        getParam().put("verify_param", verifyParam);
    }

    @Override
    public String createPath() {
        return "/api/wallet/nopasspay/identify";
    }
}
