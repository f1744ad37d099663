/*
 * Holds one confirmation-dialog button: a label and a submit URL that Gson fills from the JSON
 * keys "name" and "submit_url", with plain accessors and Java serialization support.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class ConfirmButton implements Serializable {
    /**
     * A fixed value keeps previously serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -1835659990166073756L;
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("name")
    private String buttonName;
    @SerializedName("submit_url")
    private String buttonUrl;

    /**
     * The patch hook can take over construction; with no patch installed, both fields stay null
     * until Gson or the setters assign them.
     */
    public ConfirmButton() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupportConstructor(params, this, redirect, false, "fc379d25b0565d2ead308055d189c7ad", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc379d25b0565d2ead308055d189c7ad", new Class[0], Void.TYPE);
        }
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonUrl() {
        return this.buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }
}
