package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay account's bound phone entry of the pay manager page: its title and the (masked) mobile.
 */
@JsonBean
public class PayHashInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String mobile;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
