package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

/**
 * The last row of the bank card list, which binds a new card.
 */
public class AppendBankCard {
}
