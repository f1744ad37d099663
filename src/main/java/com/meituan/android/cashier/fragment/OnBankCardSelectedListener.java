package com.meituan.android.cashier.fragment;

import com.meituan.android.pay.model.bean.BankCard;

/**
 * The host of a bank picker: told the bank that the user picked.
 */
public interface OnBankCardSelectedListener {
    void onBankCardSelected(BankCard card);
}
