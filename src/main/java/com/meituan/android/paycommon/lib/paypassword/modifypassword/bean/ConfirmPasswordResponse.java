package com.meituan.android.paycommon.lib.paypassword.modifypassword.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's answer to a right old pay password: the tips for entering the new one and for
 * entering it again.
 */
@JsonBean
public class ConfirmPasswordResponse implements Serializable {
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("next_page_tip")
    private String nextPageTip;

    public String getPageTip() {
        return pageTip;
    }

    public String getNextPageTip() {
        return nextPageTip;
    }
}
