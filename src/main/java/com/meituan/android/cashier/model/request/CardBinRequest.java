package com.meituan.android.cashier.model.request;

import com.meituan.android.cashier.model.bean.CardBinInfo;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * The card number page of a trade (its number, pay token and the amount to pay).
 */
public class CardBinRequest extends BaseRequest<CardBinInfo> {

    public CardBinRequest(String tradeNo, String payToken, String payMoney) {
        getParam().put("trade_number", tradeNo);
        getParam().put("pay_token", payToken);
        getParam().put("pay_money", payMoney);
    }

    @Override
    public String createPath() {
        return "/cashier/cardbin";
    }
}
