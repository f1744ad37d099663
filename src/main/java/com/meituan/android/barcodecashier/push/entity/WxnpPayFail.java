package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Why a WeChat no-password payment of the order failed, for the code page's notice.
 */
@JsonBean
public class WxnpPayFail implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("err_msg")
    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }
}
