/*
 * Supplies a player's default layers through HandlerProvider, building a new layer on every call
 * so that no instance is shared between callers. The mapping is fixed: control gives PauseLayer,
 * default gives LoadingLayer, fullscreen gives ErrorLayer, network gives CellularWarnLayer, and
 * the by-type lookup wraps its int in a ControlLayer.
 */
package com.drarevel.android.video;

import com.drarevel.android.video.layer.CellularWarnLayer;
import com.drarevel.android.video.layer.ControlLayer;
import com.drarevel.android.video.layer.ErrorLayer;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.android.video.layer.LoadingLayer;
import com.drarevel.android.video.layer.PauseLayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DefaultComponentFactory implements HandlerProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Layer getControlHandler() {
        // Each getter lets a PatchProxy patch supply the layer first and otherwise constructs a
        // fresh one.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 756959) ? (Layer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 756959) : new PauseLayer();
    }

    @Override
    public final Layer getDefaultHandler() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10875733) ? (Layer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10875733) : new LoadingLayer();
    }

    @Override
    public final Layer getFullscreenHandler() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8877501) ? (Layer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8877501) : new ErrorLayer();
    }

    @Override
    public final Layer getHandlerByType(int i) {
        Object[] objArr = {new Integer(i)};
        // Any int is accepted and handed unchanged to a new ControlLayer; nothing here checks the
        // value or caches layers by type.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13591038) ? (Layer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13591038) : new ControlLayer(i);
    }

    @Override
    public final Layer getNetworkHandler() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3467195) ? (Layer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3467195) : new CellularWarnLayer();
    }
}
