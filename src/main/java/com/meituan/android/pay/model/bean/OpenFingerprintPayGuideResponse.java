package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The guide that asks to turn on fingerprint pay: its title and text, the two buttons, and where
 * turning it on is submitted.
 */
@JsonBean
public class OpenFingerprintPayGuideResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String tip;
    @SerializedName("confirm_text")
    private String confirmText;
    @SerializedName("cancel_text")
    private String cancelText;
    @SerializedName("submit_url")
    private String submitUrl;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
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
