package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import java.io.Serializable;

/**
 * A button row under the bank cards: its text and the page it opens.
 */
public class BankCardButton implements Serializable {
    private String text;
    private String linkUrl;

    public String getText() {
        return text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
