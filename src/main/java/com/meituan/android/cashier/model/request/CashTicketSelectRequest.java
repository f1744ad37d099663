package com.meituan.android.cashier.model.request;

import com.meituan.android.cashier.model.bean.CashTicketSelectListInfo;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for a page of the cash tickets that a trade may use, from the offset that
 * the last page gave (0 for the first page), at most limit tickets.
 */
public class CashTicketSelectRequest extends BaseRequest<CashTicketSelectListInfo> {

    public CashTicketSelectRequest(String tradeNumber, String payToken, int offset, int limit) {
        getParam().put("trade_number", tradeNumber);
        getParam().put("pay_token", payToken);
        getParam().put("offset", String.valueOf(offset));
        getParam().put("limit", String.valueOf(limit));
    }

    @Override
    public String createPath() {
        return "/cashier/cashtickets";
    }
}
