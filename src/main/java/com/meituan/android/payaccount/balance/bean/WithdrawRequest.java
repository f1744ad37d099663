package com.meituan.android.payaccount.balance.bean;

import java.io.Serializable;

/**
 * A withdrawal the user asked for, handed to the password and SMS check pages: the amount, the
 * card it goes to, the fee rate and the withdrawal's number.
 */
public class WithdrawRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private String amount;
    private String cardId;
    private String rate;
    private String withdrawNo;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }
}
