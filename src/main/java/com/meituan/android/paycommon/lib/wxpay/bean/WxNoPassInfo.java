package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * What the WeChat no-password-pay page tells in one state (on or off): its lines and the
 * agreement, if any.
 */
@JsonBean
public class WxNoPassInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> description;
    private Agreement agreement;

    public List<String> getDescription() {
        return description;
    }

    public Agreement getAgreement() {
        return agreement;
    }
}
