/*
 * Returns the PackageInfo of the WebView package that may be used, as read from
 * MTWebViewConfigManager.getPossiblePackageInfo; the task adds nothing beyond that lookup.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.pm.PackageInfo;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 从配置中获取可能使用的包信息
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class PossiblePackageInfoTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object execute() throws Throwable {
        return getPossiblePackageInfo();
    }

    // Whatever the config returns, null included, becomes the task's result unchanged.
    private PackageInfo getPossiblePackageInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5663823)) {
            return (PackageInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5663823);
        }
        return MTWebViewConfigManager.getPossiblePackageInfo();
    }
}
