package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Settings of an arc on the map: its start and end points with the angle between the chord and the
 * arc's tangent (NaN when none is given), or its centre; its stroke, the gradient colours along it (each colour with the share of the arc where it starts), visibility, stacking order and display level. Builder-style setters return this.
 */
public class ArcOptions {
    public LatLng startPoint;
    public LatLng endPoint;
    public LatLng center;
    /** A point the arc passes through (between its start and end). */
    public LatLng passedPoint;
    public float chordTanAngle = Float.NaN;
    public float strokeWidth;
    public int strokeColor;
    public float[] gradientColorPercentage;
    public int[] gradientColors;
    public boolean visible = true;
    public float zIndex;
    public int level;

    public ArcOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public ArcOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float[] getGradientColorPercentage() {
        return gradientColorPercentage;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public ArcOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public ArcOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public ArcOptions level(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public ArcOptions gradientColors(float[] gradientColorPercentage, int[] gradientColors) {
        this.gradientColorPercentage = gradientColorPercentage;
        this.gradientColors = gradientColors;
        return this;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public LatLng getCenter() {
        return center;
    }

    public float getChordTanAngle() {
        return chordTanAngle;
    }

    public LatLng getPassedPoint() {
        return passedPoint;
    }
}
