package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.model.Platform;
import com.sankuai.meituan.mapsdk.maps.support.MapElementSet;

/**
 * The base of the SDK's map implementations (the engine's map controller among them), which a map
 * holder hands out: the elements the map keeps, and the map view it shows in, for its platform.
 */
public abstract class AbsMTMap implements IMTMap {

    /** The elements added to the map, which clearing the map removes. */
    public MapElementSet mOverlayKeeper;

    /** The map view the map shows in; null until one holds it. */
    public AbstractMapView mMapView;

    /** The platform (native, MRN, H5) of the map's view; null without a view. */
    public Platform getPlatform() {
        return mMapView != null ? mMapView.getPlatform() : null;
    }

    /** A map is alive until it is destroyed. */
    public boolean isMapAlive() {
        return !isMapDestroyed();
    }
}
