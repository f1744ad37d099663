package com.meituan.mtmap.mtsdk.core.interfaces;

/**
 * What every element drawn on the map (circles, polygons, markers) has: an id, a drawing order, a
 * visibility, the caller's own object, and its removal from the map.
 */
public interface IAnnotation {
    String getId();

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    void setVisible(boolean visible);

    Object getObject();

    void setObject(Object object);

    void remove();

    boolean isRemoved();
}
