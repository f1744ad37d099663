/*
 * Result of a certificate upload, carrying only a success flag; CertificateManager receives it
 * through UploadResultAction.
 */
package com.drarevel.android.mysshow.shield.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UploadResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * False unless set.
     */
    public boolean success;

    @Override
    public String toString() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14359369)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14359369);
        }
        return "UploadResult{" +
                "success=" + success +
                '}';
    }
}
