/*
 * Creates text labels for native map engines, and returns null instead of a label once the
 * subclass reports the engine destroyed.
 */
package com.sankuai.meituan.mapsdk.mt.engine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.maps.support.MapElementSet;
import com.sankuai.meituan.mapsdk.mt.overlay.MTText;

public abstract class BaseNativeEngine implements INativeEngine {
    /**
     * When PatchProxy.isSupport accepts this static field, the dispatched result replaces the body
     * of addText.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public MTText addText(TextOptions options, MapElementSet manager) {
        Object[] objArr = new Object[]{options, manager};
        ChangeQuickRedirect changeQuickRedirect = BaseNativeEngine.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8943447)) {
            return (MTText) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8943447);
        }
        // Passes the caller's name to the subclass check. A destroyed engine gives null, so
        // callers of addText must handle a null MTText.
        if (isDestroyed("addText")) {
            return null;
        }
        return new MTText(getNativePtr(), options, manager);
    }

    public abstract boolean isDestroyed(String methodName);
}
