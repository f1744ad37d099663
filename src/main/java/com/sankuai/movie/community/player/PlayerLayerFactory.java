/*
 * Supplies the video player with its overlay layers. Each slot getter builds a fixed layer class,
 * and getHandlerByType builds a feed controller for the type it is given. Unpatched, every call
 * creates a new layer object, so layers are not shared between calls. Each method first asks
 * Robust whether a patch replaces it and, if so, returns the patch's layer instead.
 */
package com.sankuai.movie.community.player;

import com.drarevel.android.video.HandlerProvider;
import com.drarevel.android.video.layer.CellularWarnLayer;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.android.video.layer.LoadingLayer;
import com.drarevel.android.video.layer.PauseLayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlayerLayerFactory implements HandlerProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.drarevel.android.video.HandlerProvider
    public final Layer getControlHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlayerLayerFactory.changeQuickRedirect;
        // Unpatched, each call returns a fresh PauseLayer, so two players using this provider get
        // separate layer objects.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10115827)) ? new PauseLayer() : (Layer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10115827);
    }

    @Override // com.drarevel.android.video.HandlerProvider
    public final Layer getNetworkHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlayerLayerFactory.changeQuickRedirect;
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 42501)) ? new CellularWarnLayer() : (Layer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 42501);
    }

    @Override // com.drarevel.android.video.HandlerProvider
    public final Layer getFullscreenHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlayerLayerFactory.changeQuickRedirect;
        // The fullscreen slot is filled with ErrorLayer, the overlay that shows on error events
        // and offers a retry.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3265974)) ? new ErrorLayer() : (Layer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3265974);
    }

    @Override // com.drarevel.android.video.HandlerProvider
    public final Layer getDefaultHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlayerLayerFactory.changeQuickRedirect;
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13128498)) ? new LoadingLayer() : (Layer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13128498);
    }

    @Override // com.drarevel.android.video.HandlerProvider
    public final Layer getHandlerByType(int type) {
        Object[] objArr = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = PlayerLayerFactory.changeQuickRedirect;
        // The condition is written the other way round from the other getters, but the rule is the
        // same. A patch wins when present; otherwise the type is passed unchanged to a new
        // FeedVideoController.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3428098) ? (Layer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3428098) : new FeedVideoController(type);
    }
}
