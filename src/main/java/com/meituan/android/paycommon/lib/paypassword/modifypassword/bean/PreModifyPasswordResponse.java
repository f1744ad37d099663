package com.meituan.android.paycommon.lib.paypassword.modifypassword.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's tips for the first step of changing the pay password (entering the old one).
 */
@JsonBean
public class PreModifyPasswordResponse implements Serializable {
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("sub_page_tip")
    private String subPageTip;

    public String getPageTip() {
        return pageTip;
    }

    public String getSubPageTip() {
        return subPageTip;
    }
}
