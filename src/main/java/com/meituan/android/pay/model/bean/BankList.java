package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The pay server's banks for a new card: those of debit cards and of credit cards, and the amount
 * that a bank must be able to pay.
 */
@JsonBean
public class BankList implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<BankCard> debit;
    private List<BankCard> credit;
    @SerializedName("pay_money")
    private double payMoney;

    public List<BankCard> getDebit() {
        return debit;
    }

    public List<BankCard> getCredit() {
        return credit;
    }

    public double getPayMoney() {
        return payMoney;
    }
}
