// Plain stand-in for the old AMap 2D map SDK (com.amap.mapapi), which no registry serves (the served map2d SDK has only com.amap.api.maps2d): only the members the app calls; the map draws nothing.
package com.amap.mapapi.map;

import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.OverlayItem;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    protected abstract Item createItem(int index);

    public abstract int size();

    public final Item getItem(int index) {
        return createItem(index);
    }
}
