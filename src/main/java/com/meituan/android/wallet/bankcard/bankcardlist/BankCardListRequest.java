package com.meituan.android.wallet.bankcard.bankcardlist;

import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardList;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the signed-in user's bank cards.
 */
public class BankCardListRequest extends BaseRequest<BankCardList> {

    @Override
    public String createPath() {
        return "/api/wallet/bankcard/list";
    }
}
