/*
 * Wraps PixelCopyScreenshot in the same way: any Throwable from super.screenShot is reported under
 * its own CrashReporter tag and delivered to the listener as -1 with a null bitmap. Every instance
 * is constructed with the one static AutoLooper, so all of them share it.
 */
package com.meituan.android.common.weaver.impl.blank;

import android.view.View;
import android.view.Window;

import com.meituan.android.mrn.utils.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNPixelCopyScreenshot extends PixelCopyScreenshot {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class loads and handed to each constructor call; it is a separate
     * object from the looper held by Screenshots.
     */
    public static final AutoLooper sAutoLooper = new AutoLooper();

    public MRNPixelCopyScreenshot() {

        // The super call must come first, so the patch check below runs only after the shared
        // looper has been passed to the parent.
        super(sAutoLooper);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNPixelCopyScreenshot.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2915878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2915878);
        }
    }

    @Override
    public void screenShot(Window window, View view, Screenshot.ScreenshotDoneListener screenshotDoneListener) {

        Object[] objArr = {window, view, screenshotDoneListener};
        ChangeQuickRedirect changeQuickRedirect = MRNPixelCopyScreenshot.changeQuickRedirect;
        // If a patch is registered here it handles the call, and the return skips the guarded
        // capture.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16154230)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16154230);
            return;
        }

        try {
            super.screenShot(window, view, screenshotDoneListener);
        } catch (Throwable th) {
            CrashReporter.report("MRNPixelCopyScreenshot@screenShot", th);
            screenshotDoneListener.onScreenshotDone(-1, null);
        }
    }
}
