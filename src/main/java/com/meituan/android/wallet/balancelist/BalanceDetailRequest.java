package com.meituan.android.wallet.balancelist;

import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the signed-in user's wallet balance page.
 */
public class BalanceDetailRequest extends BaseRequest<BalanceDetail> {

    @Override
    public String createPath() {
        return "/api/wallet/balance";
    }
}
