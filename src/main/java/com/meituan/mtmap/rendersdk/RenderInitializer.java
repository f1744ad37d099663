/*
 * Holds process-wide render SDK state: the application context and a flag telling whether the
 * native libraries have loaded. The flag is set through setSoLoaded, and canNativeBeUsed reads it
 * before JNI methods run.
 */
package com.meituan.mtmap.rendersdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RenderInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts false, so native calls are refused until setSoLoaded(true) is called.
     */
    public static boolean soLoaded = false;

    public static Context context;

    /** Keeps the app context for the render SDK; runs before the native libraries load. */
    public static void initInnerSDK(Context appContext) {
        // A null argument leaves any previously stored context unchanged.
        if (appContext != null) {
            context = appContext.getApplicationContext();
        }
    }

    public static boolean isSoLoaded() {
        return soLoaded;
    }

    public static void setSoLoaded(boolean sIsLoaded) {
        soLoaded = sIsLoaded;
    }

    /**
     * 检查 so 是否已加载，未加载时返回 false，此时不能调用 jni 方法
     */
    public static boolean canNativeBeUsed(String methodName) {
        Object[] args = {methodName};
        ChangeQuickRedirect redirect = RenderInitializer.changeQuickRedirect;
        // A patch redirect, when present, decides the answer before the loaded flag is consulted.
        if (PatchProxy.isSupport(args, null, redirect, 8330931)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 8330931);
        }
        if (!isSoLoaded()) {
            String errorMessage = String.format("You're calling `%s` method, but SO file were not loaded!", methodName);
            return false;
        }
        return true;
    }

}
