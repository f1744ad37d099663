/*
 * Describes the touch-pay setting: an open flag, a title, content, cancel and disable button
 * texts, a disable description, and an int read from the JSON key finger_type. The accessors pass
 * values straight through. The only mapping rule is the SerializedName on that int.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class TouchPayInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -4344089710915046784L;
    private String cancelButtonDesc;
    private String content;
    private String disableButtonDesc;
    private String disableDesc;
    /**
     * Gson reads the key finger_type into this field. Without the annotation it would look for
     * fingerprintProcess instead.
     */
    @SerializedName("finger_type")
    private int fingerprintProcess;
    /**
     * The Gson key is isOpen, matching the field, while the accessors are isOpen and setOpen.
     */
    private boolean isOpen;
    private String title;

    /**
     * Runs the PatchProxy check under a fixed key; with no redirect, strings stay null, isOpen is
     * false and the int is 0.
     */
    public TouchPayInfo() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "51b5b8d97e76d53e983fc4bb949f8b6f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51b5b8d97e76d53e983fc4bb949f8b6f", new Class[0], Void.TYPE);
        }
    }

    public String getContent() {
        return this.content;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCancelButtonDesc() {
        return this.cancelButtonDesc;
    }

    public void setCancelButtonDesc(String cancelButtonDesc) {
        this.cancelButtonDesc = cancelButtonDesc;
    }

    public String getDisableDesc() {
        return this.disableDesc;
    }

    public void setDisableDesc(String disableDesc) {
        this.disableDesc = disableDesc;
    }

    public String getDisableButtonDesc() {
        return this.disableButtonDesc;
    }

    public void setDisableButtonDesc(String disableButtonDesc) {
        this.disableButtonDesc = disableButtonDesc;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 when nothing set the field, for example when finger_type was absent.
     */
    public int getFingerprintProcess() {
        return this.fingerprintProcess;
    }

    public void setFingerprintProcess(int fingerprintProcess) {
        this.fingerprintProcess = fingerprintProcess;
    }
}
