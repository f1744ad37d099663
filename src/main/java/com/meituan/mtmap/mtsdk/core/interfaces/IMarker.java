/*
 * Extends IPointLayer with marker properties: position, title and snippet, info window state, one
 * or several icons with a period, anchor, rotation, scale, drag and flat flags, name label
 * styling, overlap and placement flags, hit testing at a screen point, and z-order and
 * shared-layer options. Most properties come as setter and getter pairs, and the interface fixes
 * no units or value ranges.
 */
package com.meituan.mtmap.mtsdk.core.interfaces;

import com.meituan.mtmap.mtsdk.api.model.BitmapDescriptor;
import com.meituan.mtmap.mtsdk.api.model.LatLng;
import com.meituan.mtmap.mtsdk.api.model.animation.Animation;

import java.util.List;

public interface IMarker extends IPointLayer {
    void setInfoWindowEnable(boolean enable);

    boolean isInfoWindowEnable();

    void refreshInfoWindow();

    boolean isAllowOverlap();

    void setAllowOverlap(boolean allowOverlap);

    void setAnimation(Animation animation);

    boolean startAnimation();

    void setInfoWindowVisible(boolean visible);

    boolean isInfoWindowShown();

    /**
     * Both offsets are set in one call but read back separately through getInfoWindowOffsetX and
     * getInfoWindowOffsetY.
     */
    void setInfoWindowOffset(int offsetX, int offsetY);

    LatLng getPosition();

    void setPosition(LatLng position);

    String getTitle();

    void setTitle(String title);

    String getSnippet();

    void setSnippet(String snippet);

    int getInfoWindowOffsetX();

    int getInfoWindowOffsetY();

    void setIcon(BitmapDescriptor icon);

    BitmapDescriptor getIcon();

    void setIcons(List<BitmapDescriptor> icons);

    List<BitmapDescriptor> getIcons();

    void setPeriod(int period);

    int getPeriod();

    void setDraggable(boolean draggable);

    boolean isDraggable();

    void setFlat(boolean flat);

    boolean isFlat();

    float getAnchorU();

    float getAnchorV();

    /**
     * Same pattern as the offsets: set together, read through getAnchorU and getAnchorV.
     */
    void setAnchor(float anchorU, float anchorV);

    void setRotateAngle(float rotateAngle);

    float getRotateAngle();

    void setScale(float scale);

    float getScale();

    void setIgnorePlacement(boolean ignorePlacement);

    boolean isIgnorePlacement();

    void setName(String name);

    String getName();

    void setNameSize(float nameSize);

    float getNameSize();

    void setNameColor(int nameColor);

    int getNameColor();

    void setNameAroundIcon(boolean nameAroundIcon);

    boolean isNameAroundIcon();

    /**
     * Screen coordinates are float here but int in setPositionByPixels.
     */
    boolean containScreenLocation(float x, float y);

    void clear();

    void setToTop();

    void setPositionByPixels(int x, int y);

    void setUseSharedLayer(boolean useSharedLayer);

    boolean isUseSharedLayer();

    void setInfoWindowAlwaysShow(boolean alwaysShow);

    boolean isInfoWindowAlwaysShow();
}
