package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The answer to switching WeChat no-password pay, or to asking whether it is open: whether it
 * went through, with a title and a line to show.
 */
@JsonBean
public class WechatPayWithoutPswResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean result;
    private String title;
    private String content;

    public boolean isResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
