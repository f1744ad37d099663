package com.meituan.android.pay.adapter;

import com.meituan.android.pay.model.bean.BankCard;

import java.util.List;

/**
 * The bank picker's pages, one bank list each.
 */
public class BankPagerAdapter {

    /**
     * What one page's bank list shows: its banks, the amount a bank must cover, and whether
     * credit cards can be chosen.
     */
    public static class BankListParams {
        private final List<BankCard> bankCards;
        private final double payMoney;
        private final boolean creditEnabled;

        public BankListParams(List<BankCard> bankCards, double payMoney, boolean creditEnabled) {
            this.bankCards = bankCards;
            this.payMoney = payMoney;
            this.creditEnabled = creditEnabled;
        }

        public List<BankCard> getBankCards() {
            return bankCards;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public boolean isCreditEnabled() {
            return creditEnabled;
        }
    }
}
