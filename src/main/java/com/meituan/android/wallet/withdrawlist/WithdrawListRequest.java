package com.meituan.android.wallet.withdrawlist;

import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for a page of the signed-in user's withdrawals, from the offset that the
 * last page's page info gave (0 for the first page).
 */
public class WithdrawListRequest extends BaseRequest<WithdrawListInfo> {

    public WithdrawListRequest(long offset) {
        getParam().put("offset", String.valueOf(offset));
    }

    @Override
    public String createPath() {
        return "/api/wallet/withdrawlist";
    }
}
