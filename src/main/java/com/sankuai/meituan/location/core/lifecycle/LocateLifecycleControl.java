/*
 * Tracks whether the app is in the foreground or the background with a static volatile flag. When
 * NativeChecker allows it, each transition is also forwarded to native code. The lazy singleton
 * uses double-checked locking on a volatile field, so only one instance is built across threads.
 * The flag is written before the native check, so isBackground() reflects the new state even when
 * the native call is skipped.
 */
package com.sankuai.meituan.location.core.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class LocateLifecycleControl {
    public static volatile LocateLifecycleControl mLocateLifecycleControl;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false, so the app counts as foreground until onAppBackground first runs.
     */
    public volatile static boolean isBackground = false;

    public static LocateLifecycleControl getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15673300)) {
            return (LocateLifecycleControl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15673300);
        }
        // The outer null check avoids locking on every call; the inner check stops two threads
        // that both saw null from building two instances.
        if (mLocateLifecycleControl == null) {
            synchronized (LocateLifecycleControl.class) {
                if (mLocateLifecycleControl == null) {
                    mLocateLifecycleControl = new LocateLifecycleControl();
                }
            }
        }
        return mLocateLifecycleControl;
    }

    /**
     * Does nothing; the instance needs no setup before the foreground and background callbacks.
     */
    public void init() {
        return;
    }

    public void onAppForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11231607)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11231607);
            return;
        }
        isBackground = false;
        // The tag names the caller for NativeChecker; if the check fails, only the Java flag
        // changes.
        if (NativeChecker.check("LocateLifecycleControl::onAppForeground")) {
            //定位c++生命周期管理，这个接口可以带回到C++
            nativeOnForeground();
        }
    }

    public void onAppBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7006321)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7006321);
            return;
        }
        isBackground = true;
        if (NativeChecker.check("LocateLifecycleControl::onAppBackground")) {
            //定位c++生命周期管理，这个接口可以带回到C++
            nativeOnBackground();
        }
    }

    public static boolean isBackground() {
        return isBackground;
    }

    private static native void nativeOnForeground();

    private static native void nativeOnBackground();


}
