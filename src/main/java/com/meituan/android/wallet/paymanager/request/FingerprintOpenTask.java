/*
 * Sends a fingerprint pay switch to the pay server as string params, and reads the answer as a
 * WalletOperateFingerprintPayResponse.
 */
package com.meituan.android.wallet.paymanager.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.wallet.paymanager.bean.WalletOperateFingerprintPayResponse;

/**
 * Turns fingerprint pay on (1, the pay password confirming it) or off (2, no password).
 */
public class FingerprintOpenTask extends BaseRequest<WalletOperateFingerprintPayResponse> {
    public FingerprintOpenTask(int operation, String password) {
        getParam().put("operation", String.valueOf(operation));
        // With a null password, the pay_password key is left out rather than sent empty.
        if (password != null) {
            getParam().put("pay_password", password);
        }
    }

    @Override
    public String createPath() {
        return "/api/wallet/fingerprintpay/operate";
    }
}
