/*
 * Wraps the reply to an SMS verification-code request, whose status string Gson reads from the
 * JSON key "message", the field name, since it has no @SerializedName.
 */
package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class SMSCodeResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 2726843522416956969L;
    private String message;

    public SMSCodeResult() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "83dc5d98c6ec68a59dbc9d6cb6440b22", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83dc5d98c6ec68a59dbc9d6cb6440b22", new Class[0], Void.TYPE);
        }
    }

    public String getMessage() {
        return message;
    }

    /**
     * Unless PatchProxy redirects the call, returns true only when message is exactly "SUCCESS".
     * The comparison is case-sensitive, so "success" gives false, and because equals is called on
     * the literal, a null message gives false instead of throwing.
     */
    public boolean isOK() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31ad72ca659a0e9b7460e7b2569a99da", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31ad72ca659a0e9b7460e7b2569a99da", new Class[0], Boolean.TYPE)).booleanValue() : "SUCCESS".equals(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
