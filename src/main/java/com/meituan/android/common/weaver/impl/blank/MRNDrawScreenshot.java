/*
 * Runs the draw-based screenshot inherited from DrawScreenshot, but catches any Throwable it
 * throws. The error goes to CrashReporter and the listener is told the capture failed, so nothing
 * propagates to the caller.
 */
package com.meituan.android.common.weaver.impl.blank;

import android.view.View;
import android.view.Window;

import com.meituan.android.mrn.utils.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNDrawScreenshot extends DrawScreenshot {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void screenShot(Window window, View view, Screenshot.ScreenshotDoneListener screenshotDoneListener) {

        Object[] objArr = {window, view, screenshotDoneListener};
        ChangeQuickRedirect changeQuickRedirect = MRNDrawScreenshot.changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the replacement runs instead and
        // the body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7170381)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7170381);
            return;
        }

        try {
            super.screenShot(window, view, screenshotDoneListener);
        } catch (Throwable th) {
            CrashReporter.report("MRNDrawScreenshot@screenShot", th);
            // On failure the listener receives -1 with no bitmap, so a waiting caller still gets a
            // result.
            screenshotDoneListener.onScreenshotDone(-1, null);
        }
    }
}
