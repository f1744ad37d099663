/*
 * Holds the user's bank cards split into debit and credit lists, filled from JSON keys of the same
 * names, and is Serializable so it can be put in a Bundle.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.annotation.JsonMapping;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BankList implements Serializable {
    /**
     * Java leaves this null, not empty, when nothing sets it; the same holds for credit.
     */
    @JsonMapping(className = "com.meituan.android.cashier.model.bean.BankCard", key = "debit")
    private List<BankItem> debit;
    @JsonMapping(className = "com.meituan.android.cashier.model.bean.BankCard", key = "credit")
    private List<BankItem> credit;

    public List<BankItem> getDebit() {
        return debit;
    }

    public void setDebit(List<BankItem> debit) {
        this.debit = debit;
    }

    public List<BankItem> getCredit() {
        return credit;
    }

    public void setCredit(List<BankItem> credit) {
        this.credit = credit;
    }
}
