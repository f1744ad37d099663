/*
 * Collects an overlay's settings in public fields that chained setters fill and getters read back
 * unchanged. The image can be placed in two ways: position(LatLng, int, int) stores a point with a
 * width and height, and positionFromBounds(LatLngBounds) stores bounds. Neither setter clears the
 * other's fields, so both placements can be held at once.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Bundle;

/**
 * Settings of a ground overlay (an image laid on the map): the image, where it lies (a position with its width and height in metres, or bounds), anchor, bearing, transparency, extra information, visibility, stacking order and display level. Builder-style setters return this.
 */
public class GroundOverlayOptions {
    public BitmapDescriptor image;
    public LatLng position;
    /**
     * Width and height have no setters of their own; they stay 0 until position(LatLng, int, int)
     * sets them together with the point.
     */
    public int width;
    public int height;
    public LatLngBounds bounds;
    /**
     * The anchor starts at 0.5 on both axes, and anchor(float, float) replaces both values in one
     * call.
     */
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public float bearing;
    /**
     * Transparency and bearing both start at 0 until their setters run.
     */
    public float transparency;
    /**
     * Holds the Bundle passed in, not a copy, so later changes to that Bundle show through this
     * field.
     */
    public Bundle extraInfo;
    public boolean visible = true;
    public float zIndex;
    public int level;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public float getBearing() {
        return bearing;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public float getTransparency() {
        return transparency;
    }

    public GroundOverlayOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public GroundOverlayOptions level(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    /**
     * All three values are replaced on each call; width and height are whole ints, so position(p,
     * 120, 80) asks for 120 by 80 metres.
     */
    public GroundOverlayOptions position(LatLng position, int width, int height) {
        this.position = position;
        this.width = width;
        this.height = height;
        return this;
    }

    public GroundOverlayOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }
}
