/*
 * Holds three strings read as a JSON bean and kept Serializable: an agreement prefix, name and
 * URL. The getters and setters pass values through with no checks, so any of the three may be
 * null. The only logic is the patch check in the constructor.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class Agreement implements Serializable {
    /**
     * Static, so Java serialization skips it. It is passed to each PatchProxy call in the class as
     * the redirect target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -936896125895385161L;
    private String agreementPrefix;
    private String agreementName;
    private String agreementUrl;

    /**
     * Asks PatchProxy whether a redirect exists for this constructor under its fixed key, and
     * dispatches to it if so. The three fields have no initialisers, so they start null either
     * way.
     */
    public Agreement() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "c79a4864bde37eb92d8402e6e250b1af", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c79a4864bde37eb92d8402e6e250b1af", new Class[0], Void.TYPE);
        }
    }

    public String getAgreementPrefix() {
        return this.agreementPrefix;
    }

    public void setAgreementPrefix(String agreementPrefix) {
        this.agreementPrefix = agreementPrefix;
    }

    public String getAgreementName() {
        return this.agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getAgreementUrl() {
        return this.agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
