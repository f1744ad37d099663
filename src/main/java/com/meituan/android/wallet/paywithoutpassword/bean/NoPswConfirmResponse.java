/*
 * Response holding a single pageTip string, which stays null unless set because no default or
 * check applies.
 */
package com.meituan.android.wallet.paywithoutpassword.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class NoPswConfirmResponse implements Serializable {

    private String pageTip;

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }
}
