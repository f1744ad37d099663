/*
 * Holds flash-pay settings: two booleans for shown and open, the message, openContent and
 * closeContent strings, a needUserFeedBack flag and a UserFeedback object. Each accessor only
 * reads or writes its field with no checks, so the strings and the feedback may be null and the
 * booleans default to false.
 */
package com.meituan.android.wallet.paywithoutpassword.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.payaccount.paymanager.bean.UserFeedback;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class FlashPayInfo implements Serializable{
    private boolean showFlashPay;
    /**
     * Keeps its is prefix, so under Gson's default naming the JSON key is isFlashPayOpen, while
     * the accessors are isFlashPayOpen and setFlashPayOpen.
     */
    private boolean isFlashPayOpen;
    private String message;
    private String openContent;
    private String closeContent;
    @SerializedName("needUserFeedBack")
    private boolean needUserFeedBack;
    /**
     * The annotation is needed because the key userFeedBack differs in case from the field name,
     * and Gson matches keys exactly.
     */
    @SerializedName("userFeedBack")
    private UserFeedback userFeedback;

    public boolean isShowFlashPay() {
        return showFlashPay;
    }

    public void setShowFlashPay(boolean showFlashPay) {
        this.showFlashPay = showFlashPay;
    }

    public boolean isFlashPayOpen() {
        return isFlashPayOpen;
    }

    public void setFlashPayOpen(boolean isFlashPayOpen) {
        this.isFlashPayOpen = isFlashPayOpen;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOpenContent() {
        return openContent;
    }

    public void setOpenContent(String openContent) {
        this.openContent = openContent;
    }

    public String getCloseContent() {
        return closeContent;
    }

    public void setCloseContent(String closeContent) {
        this.closeContent = closeContent;
    }

    public boolean isNeedUserFeedBack() {
        return needUserFeedBack;
    }

    public void setNeedUserFeedBack(boolean needUserFeedBack) {
        this.needUserFeedBack = needUserFeedBack;
    }

    public UserFeedback getUserFeedback() {
        return userFeedback;
    }

    public void setUserFeedback(UserFeedback userFeedback) {
        this.userFeedback = userFeedback;
    }
}
