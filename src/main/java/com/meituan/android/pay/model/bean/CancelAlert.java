/*
 * Gson fills the three texts from the keys named in the annotations and leaves any missing one
 * null; the setters let the app set or change a text after reading. BankInfo and
 * SetPasswordProcessInfo each hold one of these for their step.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The alert that asks before a pay password step is left: its text and its two buttons.
 */
@JsonBean
public class CancelAlert implements Serializable {
    /**
     * Fixed at 1 so that serialized alerts keep reading back.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("cancel_tip")
    private String cancelTip;
    @SerializedName("left_button")
    private String leftButton;
    @SerializedName("right_button")
    private String rightButton;

    public String getCancelTip() {
        return cancelTip;
    }

    public void setCancelTip(String cancelTip) {
        this.cancelTip = cancelTip;
    }

    public String getLeftButton() {
        return leftButton;
    }

    public void setLeftButton(String leftButton) {
        this.leftButton = leftButton;
    }

    public String getRightButton() {
        return rightButton;
    }

    public void setRightButton(String rightButton) {
        this.rightButton = rightButton;
    }
}
