/*
 * Holds a server reply saying whether fingerprint payment is allowed, along with page prompt,
 * sub-page prompt and rejection texts. JSON fills the fields through the setters, and Java
 * serialization can carry the object.
 */
package com.meituan.android.payaccount.password.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WalletIsFingerprintPayAllowedResponse implements Serializable {

    /**
     * Static hook that PatchProxy checks on guarded calls; when it reports support, the patched
     * code runs instead of the body here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 7413618933654784846L;

    /**
     * Read through isAllowed and written through setAllowed, so the accessor names leave out the
     * field's "is" prefix.
     */
    private boolean isAllowed;
    // 提示语
    private String pageTip;
    // 子页面提示语
    private String subPageTip;
    // 禁用描述
    private String rejectDesc;

    public WalletIsFingerprintPayAllowedResponse() {
        // If a patch supports this constructor, PatchProxy.accessDispatch runs it; otherwise
        // nothing happens and the fields keep their defaults of false and null.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "2b02b49edfc346b7013ca4cd9ebeeda8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b02b49edfc346b7013ca4cd9ebeeda8", new Class[0], Void.TYPE);
        }
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setAllowed(boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getSubPageTip() {
        return subPageTip;
    }

    public void setSubPageTip(String subPageTip) {
        this.subPageTip = subPageTip;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }
}
