/*
 * Holds a heat overlay's settings in public fields that chained setters write and getters read
 * back as given. Points come in two lists, plain data and weightedData, each with its own setter,
 * and setting one leaves the other as it was.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import java.util.List;

/**
 * Settings of a heat map overlay: its points (plain, or weighted by intensity), the radius of a
 * point's heat, the colour gradient (colours and where each starts, 0 to 1), opacity, the zoom
 * range it shows in, visibility, stacking order and display level. Builder-style setters return
 * this.
 */
public class HeatOverlayOptions {
    public List<LatLng> data;
    /**
     * Null until weightedData() is called; the list is kept by reference, not copied.
     */
    public List<WeightedLatLng> weightedData;
    public int radius;
    public float alpha = 1.0f;
    public boolean visible = true;
    public float zIndex;
    /**
     * Unlike the int level of the circle, ground overlay and marker options, this level is a
     * float.
     */
    public float level;
    /**
     * colors[i] is the colour that starts at startPoints[i], a fraction from 0 to 1; with colours
     * {c1, c2} and start points {0.2, 1.0}, c1 starts at 0.2 and c2 at 1.0.
     */
    public int[] colors;
    public float[] startPoints;
    public int minZoom;
    public int maxZoom;

    public HeatOverlayOptions data(List<LatLng> data) {
        this.data = data;
        return this;
    }

    public List<LatLng> getData() {
        return data;
    }

    public HeatOverlayOptions weightedData(List<WeightedLatLng> weightedData) {
        this.weightedData = weightedData;
        return this;
    }

    public List<WeightedLatLng> getWeightedData() {
        return weightedData;
    }

    public HeatOverlayOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Named setAlpha rather than alpha, but it chains like the other setters; alpha starts at 1.0.
     */
    public HeatOverlayOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public HeatOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public HeatOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public HeatOverlayOptions level(float level) {
        this.level = level;
        return this;
    }

    public float getLevel() {
        return level;
    }

    public HeatOverlayOptions gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
        return this;
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getStartPoints() {
        return startPoints;
    }

    /**
     * Both bounds are set in one call and stay 0 until then.
     */
    public HeatOverlayOptions zoomRange(int minZoom, int maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        return this;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }
}
