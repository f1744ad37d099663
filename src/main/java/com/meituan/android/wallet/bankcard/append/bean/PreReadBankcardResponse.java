package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The texts of the password page that opens binding a new card: its title and the message over
 * the password dots.
 */
@JsonBean
public class PreReadBankcardResponse implements Serializable {
    private String pageTitle;
    private String pageMessage;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageMessage() {
        return pageMessage;
    }
}
