/*
 * Gives React Native JavaScript one call to leave the current screen and return to native UI.
 * mrnBackToNative takes the Activity hosting the React context and, if it is still live, either
 * lets a PlayerListener Activity run its own exit through onFinish or simply finishes it. Each
 * method first asks PatchProxy whether to divert the call, and skips its own body when it does.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.drarevel.android.mrn.component.player.PlayerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMrnBackToNativeModule extends ReactContextBaseJavaModule {
    /**
     * Static handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieMrnBackToNativeModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Object[] objArr = {reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8227247)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8227247);
        }
    }

    @ReactMethod
    public void mrnBackToNative() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3492188)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3492188);
            return;
        }
        Activity currentActivity = getCurrentActivity();
        // No-op when no Activity is attached or it is already finishing, so a repeated JS call
        // does not finish it twice.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            // Player Activities get onFinish instead of finish, leaving the exit steps to them.
            if (currentActivity instanceof PlayerListener) {
                ((PlayerListener) currentActivity).onFinish();
                return;
            }
            currentActivity.finish();
        }
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11431027)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11431027);
        }
        // JS looks the module up by this name.
        return "MovieMrnBackToNativeModule";
    }
}
