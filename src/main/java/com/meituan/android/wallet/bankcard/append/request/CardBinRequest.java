package com.meituan.android.wallet.bankcard.append.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.wallet.bankcard.append.bean.CardBinTip;

/**
 * Asks which bank a card number's first six digits belong to.
 */
public class CardBinRequest extends BaseRequest<CardBinTip> {

    public CardBinRequest(String cardNumber) {
        getParam().put("bankcard_no", cardNumber);
    }

    @Override
    public String createPath() {
        return "/api/wallet/bankcard/cardbin";
    }
}
