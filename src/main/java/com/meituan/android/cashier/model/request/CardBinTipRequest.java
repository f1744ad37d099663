package com.meituan.android.cashier.model.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.wallet.bankcard.append.bean.CardBinTip;

/**
 * The bank of a card number's first six digits (its bin), for the trade being paid.
 */
public class CardBinTipRequest extends BaseRequest<CardBinTip> {

    public CardBinTipRequest(String bin, String tradeNo) {
        getParam().put("bankcard_no", bin);
        getParam().put("trade_number", tradeNo);
    }

    @Override
    public String createPath() {
        return "/cashier/cardbintip";
    }
}
