/*
 * Holds a single message string from a server reply. JSON fills it through the setter, the object
 * is serializable, and the constructor defers to PatchProxy when a patch claims it.
 */
package com.meituan.android.payaccount.password.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WalletUnBindBankCardIdentifyResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1384423676657135586L;

    private String message;

    public WalletUnBindBankCardIdentifyResponse() {
        // Without a supporting patch the constructor does nothing, so message stays null until
        // setMessage or JSON fills it.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "24d2a5fe5e349022184fe4096b590d62", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24d2a5fe5e349022184fe4096b590d62", new Class[0], Void.TYPE);
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
