/*
 * Exposes two flags that are computed in native code: each public static method returns the result
 * of its private native counterpart unless a redirect is installed. The native library must be
 * loaded before either method is called, otherwise the JVM throws UnsatisfiedLinkError.
 */
package com.sankuai.meituan.location.core.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RunningLoaderController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isUploadSession() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9488559)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9488559);
        } else {
            return nativeIsUploadSession();
        }
    }

    public static boolean isOpenMotionState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7042210)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7042210);
        } else {
            return nativeIsOpenMotionState();
        }
    }

    /**
     * Declared without a body; the JVM binds it to a function in a loaded native library.
     */
    private static native boolean nativeIsUploadSession();

    private static native boolean nativeIsOpenMotionState();
}
