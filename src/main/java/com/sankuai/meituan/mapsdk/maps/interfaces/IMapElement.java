package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;

/**
 * An element drawn on the map (marker, circle, overlay...): its id, visibility, stacking order,
 * and its removal from the map.
 */
public interface IMapElement {
    @RunInUIThread
    String getId();

    @RunInUIThread
    void remove();

    @RunInUIThread
    boolean isVisible();

    @RunInUIThread
    void setVisible(boolean visible);

    @RunInUIThread
    float getZIndex();

    @RunInUIThread
    void setZIndex(float zIndex);
}
