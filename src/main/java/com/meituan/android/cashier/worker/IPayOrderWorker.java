package com.meituan.android.cashier.worker;

import com.meituan.android.cashier.model.params.PayParams;

/**
 * Pays the trade with what a cashier page gathered (the card number typed or read): the page's
 * host activity, or the fragment that opened the page.
 */
public interface IPayOrderWorker {
    void payOrder(PayParams payParams);
}
