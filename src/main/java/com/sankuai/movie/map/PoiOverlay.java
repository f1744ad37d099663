/*
 * Adapts a caller's PoiItem list to the map's ItemizedOverlay, which asks size for the count and
 * createItem for each index it draws.
 */
package com.sankuai.movie.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.PoiItem;
import com.amap.mapapi.map.ItemizedOverlay;

import java.util.List;

/**
 * Points of interest on a map, each drawn with the same marker.
 */
public class PoiOverlay extends ItemizedOverlay<PoiItem> {

    /**
     * Held as passed, so later changes to the caller's list show through in size and createItem.
     */
    private final List<PoiItem> items;

    public PoiOverlay(Context context, Drawable marker, List<PoiItem> items) {
        super(marker);
        this.items = items;
    }

    @Override
    protected PoiItem createItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
