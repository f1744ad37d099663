package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The WeChat no-password-pay entry of the pay settings: whether to show it, and its title.
 */
@JsonBean
public class WxNoPassPay implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean ifShow;
    private String title;

    public boolean isIfShow() {
        return ifShow;
    }

    public void setIfShow(boolean ifShow) {
        this.ifShow = ifShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
