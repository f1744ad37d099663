/*
 * Builds the pay server's unbind call, sending the card id and the pay password as bankcard_id and
 * pay_password.
 */
package com.meituan.android.wallet.bankcard.unbind;

import com.meituan.android.payaccount.password.bean.WalletUnBindBankCardIdentifyResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Unbinds the card, the pay password confirming it.
 */
public class UnbindRequest extends BaseRequest<WalletUnBindBankCardIdentifyResponse> {

    /**
     * Both values are put in as given, with no null check.
     */
    public UnbindRequest(String bankcardId, String password) {
        getParam().put("bankcard_id", bankcardId);
        getParam().put("pay_password", password);
    }

    @Override
    public String createPath() {
        return "/api/wallet/bankcard/unbind";
    }
}
