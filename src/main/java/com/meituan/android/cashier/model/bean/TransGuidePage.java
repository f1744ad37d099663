package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The guide shown after a flash payment succeeded: its title, its tip and the text of the button
 * that closes it.
 */
@JsonBean
public class TransGuidePage implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    private String title;

    @SerializedName("tip")
    private String tip;

    @SerializedName("button_text")
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getButtonText() {
        return buttonText;
    }
}
