package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import com.meituan.android.payaccount.bankcardmanager.detail.BankCard;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's bank cards as the pay server lists them: credit cards, debit cards, the
 * buttons under them and the link of the list's help menu.
 */
public class BankCardList implements Serializable {
    private List<BankCard> credit;
    private List<BankCard> debit;
    private List<BankCardButton> buttons;
    private String menuHelpLink;

    public List<BankCard> getCredit() {
        return credit;
    }

    public List<BankCard> getDebit() {
        return debit;
    }

    public List<BankCardButton> getButtons() {
        return buttons;
    }

    public String getMenuHelpLink() {
        return menuHelpLink;
    }
}
