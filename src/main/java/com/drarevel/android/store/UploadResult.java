/*
 * Pairs an uploaded file's id with its URL; each constructor defers to a Robust hot patch when one
 * is installed.
 */
package com.drarevel.android.store;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UploadResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String fileId;

    public String url;

    public UploadResult(String fileId, String url) {
        if (PatchProxy.isSupport(new Object[]{fileId, url}, this, changeQuickRedirect, 11629970)){
            PatchProxy.accessDispatch(new Object[]{fileId, url}, this, changeQuickRedirect, 11629970);
        }else{
            this.fileId = fileId;
            this.url = url;
        }
    }

    public UploadResult(String url) {
        // Delegating leaves fileId null, and the patch check below runs only after the
        // two-argument constructor has already set the fields.
        this(null, url);
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 3068488)){
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 3068488);
        }
    }
}
