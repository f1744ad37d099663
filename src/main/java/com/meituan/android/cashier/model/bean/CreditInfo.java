/*
 * Holds the credit-payment options shown to the user, filled from JSON by Gson through the
 * SerializedName keys on each field, and Serializable so an instance can be passed or stored as a
 * whole.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class CreditInfo implements Serializable {

    /**
     * Static hook read by the Robust library; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(value = "checkbox_status")
    private int checkboxStatus;//checkbox的状态
    @SerializedName(value = "usable_amount")
    private float credit;//可用的额度
    @SerializedName(value = "is_display")
    private boolean isDisplay;// 是否显示额度
    @SerializedName(value = "not_selected_tip")
    private String notSelectedCreditTip;// 未选中额度支付的文案
    @SerializedName(value = "selected_tip")
    private String selectedCreditTip;    // 已选中额度支付展示的文案

    /**
     * With no SerializedName, Gson matches this field to the JSON key "description" by its field
     * name.
     */
    private String description;

    public int getCheckboxStatus() {
        return checkboxStatus;
    }

    public void setCheckboxStatus(int checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    /**
     * Despite its name, this setter writes the isDisplay flag that isDisplay() returns.
     */
    public void setIsUsable(boolean isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getNotSelectedCreditTip() {
        return notSelectedCreditTip;
    }

    public void setNotSelectedCreditTip(String notSelectedCreditTip) {
        this.notSelectedCreditTip = notSelectedCreditTip;
    }

    public String getSelectedCreditTip() {
        return selectedCreditTip;
    }

    public void setSelectedCreditTip(String selectedCreditTip) {
        this.selectedCreditTip = selectedCreditTip;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
