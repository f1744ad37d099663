/*
 * Recognises map views while a page's view tree is checked for readiness. Until a map reports it
 * has loaded, match(View, PagePathHelper) returns false and attaches a load listener to that map.
 * The listener sets mapStable and tells the INativeEnd, and later calls then return true and set
 * outDetectRender. The page settings can turn this waiting off. match(View) and getViewType tag
 * maps with "M".
 */
package com.meituan.android.common.weaver.impl.map;

import android.view.View;

import com.meituan.android.common.weaver.impl.natives.INativeEnd;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.AbstractMapView;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class MapViewMatcher extends AbstractViewMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MTMap.OnMapLoadedListener onMapLoadedListener;
    public boolean outDetectRender;
    /**
     * Weak keys, so this record never keeps a map view alive; a key only means that map already
     * has the listener.
     */
    public WeakHashMap<AbstractMapView, Boolean> mapList;
    public boolean mapStable;
    /**
     * Held weakly, so a load event that arrives after the end handler is gone is simply dropped.
     */
    public WeakReference<INativeEnd> nativeEnd;

    public MapViewMatcher(INativeEnd iNativeEnd) {
        Object[] objArr = {iNativeEnd};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12365429)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12365429);
            return;
        }
        this.mapList = new WeakHashMap<>();
        this.mapStable = false;
        this.nativeEnd = new WeakReference<>(iNativeEnd);
    }

    private MTMap.OnMapLoadedListener getMapLoadedListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11788599)) {
            return (MTMap.OnMapLoadedListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11788599);
        }
        // One listener is made lazily and shared by all maps, so the first map to load sets
        // mapStable for every map this matcher sees.
        if (this.onMapLoadedListener == null) {
            this.onMapLoadedListener = new MTMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    Logger.getLogger().d("MTMap.OnMapLoadedListener.onMapLoaded");
                    MapViewMatcher.this.mapStable = true;
                    INativeEnd iNativeEnd = MapViewMatcher.this.nativeEnd.get();
                    if (iNativeEnd != null) {
                        iNativeEnd.onMapLoaded();
                    }
                }
            };
        }
        return this.onMapLoadedListener;
    }

    @Override
    public boolean match(View view, PagePathHelper pagePathHelper) {
        Object[] objArr = {view, pagePathHelper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7575479)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7575479)).booleanValue();
        }
        if (!(view instanceof AbstractMapView)) {
            return false;
        }
        Logger.getLogger().d("inspect map ", view);
        // A null helper means wait for the map. With a helper, the wait happens only when both
        // correctFfp() and detectMap() are 1. For example, correctFfp 1 and detectMap 0 returns
        // true at once.
        if (pagePathHelper != null && (pagePathHelper.correctFfp() != 1 || pagePathHelper.detectMap() != 1)) {
            return true;
        }
        Logger.getLogger().d("mapStable:", Boolean.valueOf(this.mapStable));
        // After any map has loaded, each later map view matches at once and the result is flagged
        // as found outside normal render detection.
        if (this.mapStable) {
            this.outDetectRender = true;
            return true;
        }
        AbstractMapView abstractMapView = (AbstractMapView) view;
        MTMap map = abstractMapView.getMap();
        Logger.getLogger().d("AbstractMapView:", view, ", MTMap:", map);
        // With no MTMap yet, nothing is registered and false is returned, so a later call tries
        // again.
        if (map != null) {
            Logger.getLogger().d("mapList:", this.mapList);
            // Looks up by the view itself, so one map view gets at most one listener however often
            // it is matched.
            if (this.mapList.get(view) == null) {
                this.mapList.put(abstractMapView, Boolean.FALSE);
                Logger.getLogger().d("register map listener");
                map.addOnMapLoadedListener(getMapLoadedListener());
            }
        }
        return false;
    }

    /**
     * Becomes true only on the mapStable branch of match(View, PagePathHelper).
     */
    @Override
    public boolean outDetectRender() {
        return this.outDetectRender;
    }

    @Override
    public String match(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16132468)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16132468);
        }
        // Map views take the "M" tag; every other view gets the superclass result.
        if (view instanceof AbstractMapView) {
            return "M";
        }
        return super.match(view);
    }

    @Override
    public String getViewType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12285304)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12285304);
        }
        return "M";
    }
}
