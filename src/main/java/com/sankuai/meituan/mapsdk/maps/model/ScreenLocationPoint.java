/*
 * Wraps another IScreenLocationPoint and forwards its interface calls to it, so callers hold a
 * final wrapper while the wrapped instance does the work. Each forwarding method first packs its
 * arguments into an Object array and asks PatchProxy.isSupport whether the static
 * changeQuickRedirect handles that method's numeric constant. If it does,
 * PatchProxy.accessDispatch runs instead and the delegate is never reached. The only per-instance
 * state is the delegate reference set in the constructor. The two visibility methods neither
 * dispatch nor forward: setVisible does nothing and isVisible reports true.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint;

public final class ScreenLocationPoint implements IScreenLocationPoint {

    /**
     * Static, so one redirect applies to every instance; each method passes it to PatchProxy
     * together with its own numeric constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The delegate that receives each forwarded call; nothing here checks it for null, so a null
     * delegate makes a forwarding method throw NullPointerException unless that call is
     * dispatched.
     */
    public IScreenLocationPoint iScreenLocationPoint;

    public ScreenLocationPoint(IScreenLocationPoint iScreenLocationPoint) {
        Object[] objArr = {iScreenLocationPoint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the constructor call is dispatched, the early return skips the assignment below,
        // leaving iScreenLocationPoint null for this instance.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16026573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16026573);
            return;
        }
        this.iScreenLocationPoint = iScreenLocationPoint;
    }

    @Override
    public final void remove() {
        // No-argument methods still pass an empty array, since isSupport and accessDispatch take
        // the argument array first.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 416681)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 416681);
            return;
        }
        // Removal is left entirely to the delegate; this wrapper keeps its reference afterwards,
        // so later calls still reach the removed delegate.
        this.iScreenLocationPoint.remove();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final Object getTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7905662)) {
            // The dispatched result is returned as is, with no cast, because the declared return
            // type is Object.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7905662);
        }
        return this.iScreenLocationPoint.getTag();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setTag(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7531513)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7531513);
            return;
        }
        this.iScreenLocationPoint.setTag(obj);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7308631)) {
            // The dispatched result is cast to String; a result of any other type would throw
            // ClassCastException here.
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7308631);
        }
        return this.iScreenLocationPoint.getId();
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10994680)) {
            // The dispatched result is unboxed through Float, so it must be a non-null Float or
            // this line throws.
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10994680)).floatValue();
        }
        return this.iScreenLocationPoint.getZIndex();
    }

    @Override
    public final void setZIndex(float f) {
        // The primitive is boxed only for the Object array; the delegate still receives the
        // original float f.
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10978760)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10978760);
            return;
        }
        this.iScreenLocationPoint.setZIndex(f);
    }

    @Override
    public final void setFixedScreenPoint(PointD pointD) {
        Object[] objArr = {pointD};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12246189)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12246189);
            return;
        }
        // The PointD is handed over by reference without validation; its coordinates are
        // interpreted only by the delegate.
        this.iScreenLocationPoint.setFixedScreenPoint(pointD);
    }

    @Override
    public final void setClickable(boolean z) {
        // Booleans travel in the argument array as a Byte, 1 for true and 0 for false, the same
        // encoding setTitleArrow uses.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8579538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8579538);
            return;
        }
        this.iScreenLocationPoint.setClickable(z);
    }

    /**
     * The argument is ignored: nothing is dispatched or forwarded, so the delegate's visibility
     * cannot be changed through this wrapper.
     */
    @Override
    @Deprecated
    public final void setVisible(boolean visible) {
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    @Deprecated
    public final boolean isVisible() {
        // Reports true whatever the delegate's state, and because no dispatch check comes first,
        // PatchProxy cannot replace this value.
        return true;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 181636)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 181636);
            return;
        }
        this.iScreenLocationPoint.setTitle(str);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setErrorType(ScreenLocationPointOptions.ScreenLocationPointErrorType screenLocationPointErrorType) {
        Object[] objArr = {screenLocationPointErrorType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6131845)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6131845);
            return;
        }
        this.iScreenLocationPoint.setErrorType(screenLocationPointErrorType);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setTitleArrow(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11551350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11551350);
            return;
        }
        this.iScreenLocationPoint.setTitleArrow(z);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setSubTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11843205)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11843205);
            return;
        }
        this.iScreenLocationPoint.setSubTitle(str);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setColor(int i) {
        // The color int is boxed for dispatch only and forwarded unchanged; this wrapper does no
        // range or format check.
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11879234)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11879234);
            return;
        }
        this.iScreenLocationPoint.setColor(i);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setHintColor(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13785210)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13785210);
            return;
        }
        this.iScreenLocationPoint.setHintColor(i);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setHintTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7801680)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7801680);
            return;
        }
        this.iScreenLocationPoint.setHintTitle(str);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint
    public final void setStyleJSON(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7003207)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7003207);
            return;
        }
        // The style string is forwarded without parsing here, so malformed JSON can only surface
        // inside the delegate.
        this.iScreenLocationPoint.setStyleJSON(str);
    }
}
