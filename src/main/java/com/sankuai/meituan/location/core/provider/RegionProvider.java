/*
 * Forwards compass readings to native code. A lazily created single instance owns a Compass and a
 * listener; the listener serializes each non-null CompassInfo to JSON with Gson and passes the
 * string to nativeOnCompassChange. registerListener attaches the listener to the compass, and
 * unregisterListener detaches it. As elsewhere in this package, PatchProxy may substitute a
 * replacement for any method body.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.GsonUtil;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class RegionProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    public static volatile RegionProvider sInstance;
    public AbstractCompass.CompassInfoListener listener;
    public AbstractCompass abstractCompass;

    private static native void nativeOnCompassChange(String compassInfoJson);

    public static RegionProvider getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15555451)) {
            return (RegionProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15555451);
        }
        if (sInstance == null) {
            synchronized (RegionProvider.class) {
                // The outer check avoids locking once the instance exists. This inner check, made
                // under the class lock, stops two threads that both saw null from each creating an
                // instance.
                if (sInstance == null) {
                    sInstance = new RegionProvider();
                }
            }
        }
        return sInstance;
    }

    private void registerListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5205188)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5205188);
            return;
        }
        // Fields are read into locals once, so the null checks and the call use the same
        // references. Registration is skipped if either the compass or the listener is null.
        AbstractCompass abstractCompass = this.abstractCompass;
        if (abstractCompass != null) {
            AbstractCompass.CompassInfoListener compassInfoListener = this.listener;
            if (compassInfoListener != null) {
                abstractCompass.registerListener(compassInfoListener);
            }
        }
    }

    private void unregisterListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4224798)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4224798);
            return;
        }
        AbstractCompass abstractCompass = this.abstractCompass;
        if (abstractCompass != null) {
            // No listener is passed, so whatever the compass currently holds is removed; only the
            // compass needs a null check.
            abstractCompass.unregisterListener();
        }
    }

    public RegionProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15768836)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15768836);
            return;
        }
        this.abstractCompass = new Compass();
        this.listener = new AbstractCompass.CompassInfoListener() {
            @Override
            public void onCompassInfoChanged(AbstractCompass.CompassInfo compassInfo) {
                // A reading is dropped when the check fails, before any JSON is built.
                if (!NativeChecker.check("RegionProvider#onCompassInfoChanged")) {
                    return;
                }
                if (compassInfo != null) {
                    // The native method is static, so the call does not depend on this instance. A
                    // null compassInfo is skipped instead of being sent as the JSON text null.
                    RegionProvider.nativeOnCompassChange(GsonUtil.getGson().toJson(compassInfo));
                }
            }
        };
    }
}
