package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;

/**
 * A map element drawn with an icon, which a frame animation swaps frame by frame.
 */
public interface IPictorial {

    BitmapDescriptor getIcon();

    void setIcon(BitmapDescriptor icon);
}
