/*
 * Reports an upload failure as a Tencent Cloud client exception, carrying an optional numeric code
 * beside the message and cause; each constructor defers to a Robust hot patch when one is
 * installed.
 */
package com.drarevel.android.store;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.qcloud.core.common.QCloudClientException;

public class UploadException extends QCloudClientException {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 异常码
     */
    public int code;

    public UploadException(int code, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        if (PatchProxy.isSupport(new Object[]{new Integer(code), detailMessage, throwable}, this, changeQuickRedirect, 1235027)){
            PatchProxy.accessDispatch(new Object[]{new Integer(code), detailMessage, throwable}, this, changeQuickRedirect, 1235027);
        }else {
            // Assigned only on the unpatched path, so a patched constructor leaves code at 0.
            this.code = code;
        }
    }

    public UploadException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        // This constructor never sets code, so it stays 0.
        if (PatchProxy.isSupport(new Object[]{detailMessage, throwable}, this, changeQuickRedirect, 15174020)){
            PatchProxy.accessDispatch(new Object[]{detailMessage, throwable}, this, changeQuickRedirect, 15174020);
        }
    }
}
