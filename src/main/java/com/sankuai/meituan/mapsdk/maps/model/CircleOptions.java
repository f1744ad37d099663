/*
 * Keeps a circle's settings in public fields; each chained setter writes one field and returns
 * this, and each getter reads it back, with no checks or conversion, so a value goes on exactly as
 * the caller gave it.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Settings of a circle on the map: centre, radius in metres, stroke and fill colours with their opacity, whether it masks the map outside it, visibility, stacking order and display level. Builder-style setters return this.
 */
public class CircleOptions {
    /**
     * The fields are public, so writing one directly has the same effect as calling its setter; a
     * circle whose center is never set keeps null here.
     */
    public LatLng center;
    /**
     * In metres, per the class comment; 0 until radius() is called.
     */
    public double radius;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    /**
     * The fill's opacity and the stroke's opacity are held apart and both start at 1.0, so
     * lowering one leaves the other at its own value.
     */
    public float circleAlpha = 1.0f;
    public float circleStrokeAlpha = 1.0f;
    public boolean mask;
    /**
     * A new circle is visible unless visible(false) is called, while mask, zIndex and level start
     * at false, 0 and 0.
     */
    public boolean visible = true;
    public float zIndex;
    public int level;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public double getRadius() {
        return radius;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public CircleOptions circleAlpha(float circleAlpha) {
        this.circleAlpha = circleAlpha;
        return this;
    }

    public float getCircleAlpha() {
        return circleAlpha;
    }

    public CircleOptions circleStrokeAlpha(float circleStrokeAlpha) {
        this.circleStrokeAlpha = circleStrokeAlpha;
        return this;
    }

    public float getCircleStrokeAlpha() {
        return circleStrokeAlpha;
    }

    /**
     * Only the flag is stored here; it starts false, so a circle masks nothing unless mask(true)
     * is called.
     */
    public CircleOptions mask(boolean mask) {
        this.mask = mask;
        return this;
    }

    public boolean isMask() {
        return mask;
    }

    public CircleOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public CircleOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public CircleOptions level(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }
}
