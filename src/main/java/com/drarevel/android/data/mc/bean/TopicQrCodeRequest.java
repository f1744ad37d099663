/*
 * Holds four strings: appId, pathDesc, targetPath and type. The constructor stores them as given,
 * with no checks. When PatchProxy handles construction, the assignments below are skipped and the
 * fields stay null.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopicQrCodeRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appId;
    public String pathDesc;
    public String targetPath;
    public String type;

    public TopicQrCodeRequest(String appId, String pathDesc, String targetPath, String type) {
        if (PatchProxy.isSupport(new Object[]{appId, pathDesc, targetPath, type}, this, changeQuickRedirect, 16196680)) {
            PatchProxy.accessDispatch(new Object[]{appId, pathDesc, targetPath, type}, this, changeQuickRedirect, 16196680);
            return;
        }

        this.appId = appId;
        this.pathDesc = pathDesc;
        this.targetPath = targetPath;
        this.type = type;
    }
}
