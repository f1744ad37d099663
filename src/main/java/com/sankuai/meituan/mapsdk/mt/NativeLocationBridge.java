/*
 * Forwards user-location display calls to a native map engine. Each setter passes its argument to
 * one matching engine call, and the getter returns the engine's style JSON. The engine is supplied
 * once in the constructor and shared by every method; no other state is kept. Before its normal
 * body, each method asks PatchProxy whether a patch is registered under that method's own id on
 * the static changeQuickRedirect. If one is, the method dispatches to the patch and skips the
 * body.
 */
package com.sankuai.meituan.mapsdk.mt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay;
import com.sankuai.meituan.mapsdk.maps.model.AuthStatus;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.StandardLocationOptions;
import com.sankuai.meituan.mapsdk.mt.engine.INativeEngine;

public final class NativeLocationBridge implements UserLocationDisplay {
    /**
     * Static hook shared by all instances; when it holds a patch that claims a method's id, that
     * method's normal body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the constructor's unpatched path, and dereferenced by every method body
     * without a check, so it must be non-null before any setter or the getter runs.
     */
    public INativeEngine engine;

    public NativeLocationBridge(INativeEngine iNativeEngine) {
        Object[] objArr = {iNativeEngine};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch handles construction, the else branch never runs, so engine stays
        // unassigned unless the patch sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8150200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8150200);
        } else {
            this.engine = iNativeEngine;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay
    public final void setStandLocationOptions(StandardLocationOptions standardLocationOptions) {
        Object[] objArr = {standardLocationOptions};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14985369)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14985369);
        } else {
            // The fixed second argument 2 is sent on every call; this bridge never varies it.
            this.engine.setStandardLocationOptions(standardLocationOptions, 2);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay
    public final void setStandardLocationOptionsJSON(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1220393)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1220393);
        } else {
            // The string is passed through unparsed, so any format checking happens in the engine.
            this.engine.setStandardLocationOptionsJSON(str);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay
    public final void setLocation(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1284756)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1284756);
        } else {
            this.engine.setLocationLatLng(latLng);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay
    public final void setHeading(float f) {
        // The float is boxed because PatchProxy takes its arguments as an Object array.
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15747742)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15747742);
        } else {
            this.engine.setUserHeading(f);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay
    public final void setLineHeading(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9569475)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9569475);
        } else {
            this.engine.setLineHeading(f);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay
    public final void setAccuracyRadius(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4696765)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4696765);
        } else {
            this.engine.setLocationAccuracyRadius(f);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay
    public final void setAuthStatus(AuthStatus authStatus) {
        Object[] objArr = {authStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 561730)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 561730);
            // The early return replaces an else branch, keeping the patched path from also calling
            // the engine.
            return;
        }
        // A null authStatus reaches the engine as a null Integer instead of being dereferenced;
        // otherwise its getValue() result is boxed.
        this.engine.setLocationAuthStatus(authStatus != null ? Integer.valueOf(authStatus.getValue()) : null);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay
    public final String getUserLocationStyleJSON() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On the patched path, the dispatch result is cast to String and returned in place of the
        // engine's JSON.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10531022) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10531022) : this.engine.getUserLocationStyleJSON();
    }
}
