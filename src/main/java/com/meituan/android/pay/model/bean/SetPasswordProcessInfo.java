package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's texts for setting a new pay password: the page that takes it, the page that
 * takes it again and submits it, the warning under both, and the alert that asks before leaving.
 */
@JsonBean
public class SetPasswordProcessInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("page_tip1")
    private SetPasswordPageInfo pageTip1;
    @SerializedName("page_tip2")
    private SetPasswordPageInfo pageTip2;
    @SerializedName("warn_des")
    private String warnDes;
    @SerializedName("cancel_alert")
    private CancelAlert cancelAlert;

    public SetPasswordPageInfo getPageTip1() {
        return pageTip1;
    }

    public SetPasswordPageInfo getPageTip2() {
        return pageTip2;
    }

    public String getWarnDes() {
        return warnDes;
    }

    public CancelAlert getCancelAlert() {
        return cancelAlert;
    }
}
