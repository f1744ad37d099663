package com.meituan.android.cashier.callback;

import com.meituan.android.cashier.model.bean.CashTicket;

/**
 * The cash ticket page's host: told which ticket the user took, or that the user took none.
 */
public interface CashTicketCallback {
    void onCashTicketSelected(CashTicket cashTicket);

    void onCashTicketUnselected();
}
