/*
 * Deletes the WebView packages stored for other CPU architectures through
 * PackageUtils.deleteOtherAarchPackages and reports true once that call returns; any exception it
 * throws propagates out of execute.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.PackageUtils;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 删除其他架构的webview包
 */
public class DeleteOtherAarchPackageTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object execute() throws Throwable {
        return deleteOtherAarchPackages();
    }

    private Boolean deleteOtherAarchPackages() throws Throwable {
        // When PatchProxy reports a redirect for this method id, its dispatched result replaces
        // the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8463297)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8463297);
        }
        PackageUtils.deleteOtherAarchPackages();
        return true;
    }

}
