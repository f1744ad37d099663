/*
 * Supplies a modal host view manager whose createViewInstance builds an RCTModalHostView, while
 * every other manager behaviour comes from ReactModalHostManager.
 */
package com.meituan.android.mrn.components.modal;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.modal.ReactModalHostView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RCTModalHostManager extends ReactModalHostManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReactModalHostView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "ea12287d35d2751d7637eff06959d0a1", 4611686018427387904L)) {
            return (ReactModalHostView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "ea12287d35d2751d7637eff06959d0a1");
        }
        // RCTModalHostView is returned through the ReactModalHostView type, so it must be a
        // subclass of it for this to compile.
        return new RCTModalHostView(reactContext);
    }
}
