package com.meituan.android.barcodecashier.push.entity;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The offer to open WeChat no-password pay that comes with an order paid with WeChat: when it is
 * there, the code page opens the WeChat no-password page once the order is paid.
 */
@JsonBean
public class WechatPayWithoutPswGuide implements Serializable {
    private static final long serialVersionUID = 1L;
}
