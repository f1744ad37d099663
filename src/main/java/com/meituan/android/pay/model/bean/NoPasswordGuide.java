package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The offer, after a pay password is set, to pay small amounts without it: its title and text, the
 * agreement's tip, name and link, the two buttons, and where accepting it is submitted.
 */
@JsonBean
public class NoPasswordGuide implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String description;
    @SerializedName("protocol_tip")
    private String protocolTip;
    @SerializedName("protocol_text")
    private String procotolText;
    @SerializedName("protocol_url")
    private String procotolUrl;
    @SerializedName("confirm_text")
    private String confirmText;
    @SerializedName("cancel_text")
    private String cancelText;
    @SerializedName("submit_url")
    private String submitUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getProtocolTip() {
        return protocolTip;
    }

    public String getProcotolText() {
        return procotolText;
    }

    public String getProcotolUrl() {
        return procotolUrl;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }
}
