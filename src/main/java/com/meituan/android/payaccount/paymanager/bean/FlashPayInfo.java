/*
 * Carries flash-pay switch state read from JSON: open and shown flags, a message, open and close
 * texts, and an optional UserFeedback block with a flag saying feedback is needed. Two keys are
 * pinned with Gson SerializedName, and the rest map by field name. The getters and setters only
 * pass values through, so a missing nested block stays null.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class FlashPayInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 5780355175246273057L;
    /**
     * Gson takes the JSON key from the field name, so the key is isFlashPayOpen even though the
     * accessors drop the is prefix. Renaming this field changes which key is read.
     */
    private boolean isFlashPayOpen;
    private String message;
    private String openContent;
    private boolean showFlashPay;
    private String closeContent;
    /**
     * The key equals the field name, so this annotation only keeps the key fixed if the field is
     * renamed.
     */
    @SerializedName("needUserFeedBack")
    private boolean needUserFeedBack;
    /**
     * The JSON key spells FeedBack with a capital B and the field does not, so this annotation
     * must stay for the nested object to be read at all.
     */
    @SerializedName("userFeedBack")
    private UserFeedback userFeedback;

    /**
     * Same patch check as the other beans: a PatchProxy dispatch under a fixed key, otherwise an
     * empty body with all flags false and all references null.
     */
    public FlashPayInfo() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "34c2b981980b0f45c72386ea66f63183", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34c2b981980b0f45c72386ea66f63183", new Class[0], Void.TYPE);
        }
    }

    public boolean isShowFlashPay() {
        return this.showFlashPay;
    }

    public void setShowFlashPay(boolean showFlashPay) {
        this.showFlashPay = showFlashPay;
    }

    public boolean isFlashPayOpen() {
        return this.isFlashPayOpen;
    }

    public void setFlashPayOpen(boolean flashPayOpen) {
        this.isFlashPayOpen = flashPayOpen;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOpenContent() {
        return this.openContent;
    }

    public void setOpenContent(String openContent) {
        this.openContent = openContent;
    }

    public String getCloseContent() {
        return this.closeContent;
    }

    public void setCloseContent(String closeContent) {
        this.closeContent = closeContent;
    }

    public boolean isNeedUserFeedBack() {
        return this.needUserFeedBack;
    }

    public void setNeedUserFeedBack(boolean needUserFeedBack) {
        this.needUserFeedBack = needUserFeedBack;
    }

    public UserFeedback getUserFeedback() {
        return this.userFeedback;
    }

    public void setUserFeedback(UserFeedback userFeedback) {
        this.userFeedback = userFeedback;
    }
}
