package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The offer of no-password payment for a card: its title and tip, the confirm button's text and
 * the "don't ask again" box's text.
 */
@JsonBean
public class NoPasswordPay implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String tip;
    @SerializedName("confirm_text")
    private String confirmText;
    @SerializedName("checkbox_text")
    private String checkboxText;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCheckboxText() {
        return checkboxText;
    }
}
