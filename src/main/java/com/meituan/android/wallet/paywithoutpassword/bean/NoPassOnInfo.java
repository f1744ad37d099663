/*
 * Holds two optional strings, tipHead and tipTail, and PswVerifyResponse nests it as noPassOnInfo.
 * The accessors store and return the strings unchanged.
 */
package com.meituan.android.wallet.paywithoutpassword.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class NoPassOnInfo implements Serializable {

    private String tipHead;
    private String tipTail;

    public String getTipHead() {
        return tipHead;
    }

    public void setTipHead(String tipHead) {
        this.tipHead = tipHead;
    }

    public String getTipTail() {
        return tipTail;
    }

    public void setTipTail(String tipTail) {
        this.tipTail = tipTail;
    }
}
