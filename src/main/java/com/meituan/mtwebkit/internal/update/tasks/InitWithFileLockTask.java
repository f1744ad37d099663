/*
 * Runs as a task whose execute returns the WebView PackageInfo from MTWebViewConfigManager only
 * while WebViewLoadState reports -1; otherwise it throws MTWebViewLoadedException, so callers can
 * tell an already loaded WebView from other failures.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.pm.PackageInfo;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.WebViewLoadState;
import com.meituan.mtwebkit.internal.task.AbstractTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InitWithFileLockTask extends AbstractTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Carries no message or fields; its type alone signals the loaded state.
     */
    public static class MTWebViewLoadedException extends Exception {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public final Object execute() throws Throwable {
        return getWebViewPackageInfo();
    }

    private PackageInfo getWebViewPackageInfo() throws MTWebViewLoadedException {
        // When PatchProxy supports this instance under id 16138910, accessDispatch supplies the
        // result and the state check is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16138910)) {
            return (PackageInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16138910);
        }
        // Any state other than -1 means the WebView has already been loaded
        if (WebViewLoadState.getState() != -1) {
            throw new MTWebViewLoadedException();
        }
        return MTWebViewConfigManager.getPackageInfo();
    }
}
