package com.meituan.android.wallet.paymanager.request;

import com.meituan.android.payaccount.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server whether fingerprint pay may be turned on ("enable") or off ("disable"), with
 * the texts of the password page that turning it on takes.
 */
public class FingerprintSwitchTask extends BaseRequest<WalletIsFingerprintPayAllowedResponse> {
    public FingerprintSwitchTask(String operation) {
        getParam().put("operation", operation);
    }

    @Override
    public String createPath() {
        return "/api/wallet/fingerprintpay/allowed";
    }
}
