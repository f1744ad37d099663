package com.meituan.android.wallet.balancelist;

import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for a page of the signed-in user's balance records, from the offset that
 * the last page's page info gave (0 for the first page).
 */
public class BalanceListRequest extends BaseRequest<BalanceListInfo> {

    public BalanceListRequest(long offset) {
        getParam().put("offset", String.valueOf(offset));
    }

    @Override
    public String createPath() {
        return "/api/wallet/balancelist";
    }
}
