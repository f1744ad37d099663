/*
 * Reports, as a Boolean, whether WebView downloads should go through Diva, as read from
 * MTWebViewConfigManager.isUseDivaDownload. MTWebViewVersionInfoTask uses this flag to choose
 * between the Diva and DD version sources.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IsUseDivaDownloadTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object execute() throws Throwable {
        return isUseDivaDownload();
    }

    private Boolean isUseDivaDownload() {
        // The flag is read each time the task runs; this class does not cache it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7170653)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7170653);
        }
        return MTWebViewConfigManager.isUseDivaDownload();
    }
}
