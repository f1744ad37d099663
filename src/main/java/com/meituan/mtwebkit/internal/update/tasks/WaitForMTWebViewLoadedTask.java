/*
 * Finds the MTWebView package info for the update task chain. run returns waitForPackageInfo's
 * result, which reads the config manager's package info and, if that is null, executes the
 * CheckUpdateTask dependency and reads once more. A non-null result is reported to PackageUtils as
 * available. Each read throws IllegalStateException unless the init state is -1, so this task must
 * run before initialization.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.pm.PackageInfo;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.PackageUtils;
import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.TaskException;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 获取MTWebView的PackageInfo；若尚不可用，则先等待{@link CheckUpdateTask}完成后再重新获取。
 */
public class WaitForMTWebViewLoadedTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * waitForPackageInfo calls this directly, so it must be set before run.
     */
    @Depend
    public CheckUpdateTask checkUpdateTask;

    @Override
    public final Object run() throws Throwable {
        return waitForPackageInfo();
    }

    private PackageInfo waitForPackageInfo() throws TaskException, IOException {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = WaitForMTWebViewLoadedTask.changeQuickRedirect;
        // When the static redirect supports this method id, the dispatched result replaces the
        // whole body.
        if (PatchProxy.isSupport(args, this, redirect, 8358223)) {
            return (PackageInfo) PatchProxy.accessDispatch(args, this, redirect, 8358223);
        }
        PackageInfo waitedPackageInfo = getLoadedPackageInfo();
        if (waitedPackageInfo == null) {
            // If the check still yields nothing, null is returned without the availability
            // callback.
            checkUpdateTask.execute();
            waitedPackageInfo = getLoadedPackageInfo();
        }
        if (waitedPackageInfo != null) {
            PackageUtils.onPackageAvailable();
        }
        return waitedPackageInfo;
    }

    private PackageInfo getLoadedPackageInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = WaitForMTWebViewLoadedTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1123358)) {
            return (PackageInfo) PatchProxy.accessDispatch(args, this, redirect, 1123358);
        }
        // 已初始化时不允许再获取
        if (PackageUtils.getInitState() != -1) {
            throw new IllegalStateException("MTWebView has been inited");
        }
        // A null here is what makes the caller run the update check.
        return MTWebViewConfigManager.getPackageInfo();
    }
}
