/*
 * Resolves the current MTWebView version as an Integer, using the IsUseDivaDownloadTask flag to
 * pick one of two sources: the Diva-derived integer, or the currentVersion of the DD VersionInfo.
 * It always reports success, passing null when the chosen source has nothing.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.TaskCallback;
import com.meituan.mtwebkit.internal.task.TaskException;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.update.model.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * MTWebview的版本信息,根据开关从Diva或DD获取版本信息
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class MTWebViewVersionInfoTask extends BaseTask<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    // All three dependencies are declared, but each run reads only one of the two version results.
    @Depend
    public IsUseDivaDownloadTask isUseDivaDownloadTask;

    @Depend
    public DivaVersionInfoTask divaVersionInfoTask;

    @Depend
    public DDVersionInfoTask ddVersionInfoTask;

    @Override
    public final void executeAsync(TaskCallback<Integer> callback) throws TaskException {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 2630767)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 2630767);
            return;
        }
        Integer version;
        if ((Boolean) isUseDivaDownloadTask.getResult()) {
            version = divaVersionInfoTask.getResult();
        } else {
            VersionInfo versionInfo = ddVersionInfoTask.getResult();
            // A null VersionInfo from DD becomes a null version rather than an error.
            version = versionInfo == null ? null : versionInfo.currentVersion;
        }
        callback.onSuccess(version);
    }
}
