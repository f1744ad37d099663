package com.meituan.android.pay.model;

/**
 * The bank list's card type row: the credit card and debit card labels, and whether credit cards
 * can be chosen.
 */
public class CardTypeItem {
    private final boolean creditEnabled;
    private final String creditText;
    private final String debitText;

    public CardTypeItem(boolean creditEnabled, String creditText, String debitText) {
        this.creditEnabled = creditEnabled;
        this.creditText = creditText;
        this.debitText = debitText;
    }

    public boolean isCreditEnabled() {
        return creditEnabled;
    }

    public String getCreditText() {
        return creditText;
    }

    public String getDebitText() {
        return debitText;
    }
}
