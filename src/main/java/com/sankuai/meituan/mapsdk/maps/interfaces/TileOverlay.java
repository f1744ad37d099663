/*
 * Extends IMapElement with tile reloading, tile cache clearing and a disk cache directory, and
 * redeclares remove, getId and setZIndex.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * TileOverlay接口
 */

public interface TileOverlay extends IMapElement {


    void reload();

    void clearTileCache();

    void setDiskCacheDir(String path);

    @Override
    void remove();

    @Override
    String getId();

    @Override
    void setZIndex(float zIndex);
}
