package com.meituan.mtmap.rendersdk;

/**
 * What the native map tells its view: a frame to draw, a change of the map (7: the map has
 * loaded), and its GeoJSON sources to sync.
 */
public interface MapObserver {

    void onUpdate();

    void onMapChange(int rawChange);

    void onMapSyncGeojsonSource();
}
