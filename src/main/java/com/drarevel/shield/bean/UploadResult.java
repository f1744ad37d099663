/*
 * Carries the boolean outcome of an upload request, and toString shows it as
 * UploadResult{success=true} unless a PatchProxy redirect supplies the text.
 */
package com.drarevel.shield.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 上传任务后端返回结果
 */
public class UploadResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14654764)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14654764);
        }
        return "UploadResult{" +
                "success=" + success +
                '}';
    }
}
