package com.sankuai.meituan.mapsdk.maps.model;

import java.util.List;

/**
 * Settings of an arrow on the map: the points it runs along, its width, top surface and outline colours, whether it is a 3D model (then its height in its unit, side colour and the least pitch it shows at), visibility, stacking order and display level. Builder-style setters return this.
 */
public class ArrowOptions {
    public List<LatLng> points;
    public float width;
    public int topSurfaceColor;
    public int outlineColor;
    public float outlineWidth;
    public boolean is3DModel;
    public float height;
    public HeightUnit unit;
    public int color;
    public float minPitch;
    public boolean visible = true;
    public float zIndex;
    public int level;

    public ArrowOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public ArrowOptions width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public ArrowOptions topSurfaceColor(int topSurfaceColor) {
        this.topSurfaceColor = topSurfaceColor;
        return this;
    }

    public int getTopSurfaceColor() {
        return topSurfaceColor;
    }

    public ArrowOptions outlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        return this;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public ArrowOptions outlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
        return this;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public ArrowOptions set3DModel(boolean is3DModel) {
        this.is3DModel = is3DModel;
        return this;
    }

    public boolean is3DModel() {
        return is3DModel;
    }

    public ArrowOptions height(float height) {
        this.height = height;
        return this;
    }

    public float getHeight() {
        return height;
    }

    public ArrowOptions unit(HeightUnit unit) {
        this.unit = unit;
        return this;
    }

    public HeightUnit getUnit() {
        return unit;
    }

    public ArrowOptions color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public ArrowOptions minPitch(float minPitch) {
        this.minPitch = minPitch;
        return this;
    }

    public float getMinPitch() {
        return minPitch;
    }

    public ArrowOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public ArrowOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public ArrowOptions setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The unit of a 3D arrow's height.
     */
    public enum HeightUnit {
    }
}
