package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The WeChat page where the user signs the no-password-pay contract.
 */
@JsonBean
public class WxNoPassSign implements Serializable {
    private static final long serialVersionUID = 1L;
    private String signUrl;

    public String getSignUrl() {
        return signUrl;
    }
}
