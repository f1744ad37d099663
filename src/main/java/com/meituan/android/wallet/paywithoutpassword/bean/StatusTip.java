/*
 * Holds a tipHead and tipTail string pair with plain accessors. It has the same shape as
 * NoPassOnInfo but is a separate type, so the two are not interchangeable.
 */
package com.meituan.android.wallet.paywithoutpassword.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class StatusTip implements Serializable{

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
