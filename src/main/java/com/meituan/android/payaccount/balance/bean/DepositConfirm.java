/*
 * Wraps a single URL read from the JSON key url, with nothing beyond getting and setting it and
 * the PatchProxy hook in the constructor.
 */
package com.meituan.android.payaccount.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class DepositConfirm implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -118996621584444105L;

    /**
     * If the key is absent the field stays null, so code that follows this URL has to handle null.
     */
    @SerializedName("url")
    private String url; // 小额免密充值使用该字段，第一次充值的确认接口url

    public DepositConfirm() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "212136b6307bf1c8ac5b5848dcca036b", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "212136b6307bf1c8ac5b5848dcca036b", new Class[0], void.class);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
