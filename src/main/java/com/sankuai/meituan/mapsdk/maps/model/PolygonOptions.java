/*
 * Keeps a polygon's settings in public fields, each with a setter that assigns and returns the
 * same instance and a getter that reads it back. Setters store what they get by reference: a
 * texture or tag passed in is the caller's own object. Points are the one setting that builds up
 * over calls, since addAll appends to a list that starts empty.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a polygon on the map: its outline points, stroke, fill colour or texture, clickability, the caller's tag, visibility, stacking order and display level. Builder-style setters return this.
 */
public class PolygonOptions {
    public int[] dashArray;
    /**
     * Starts as an empty list so addAll can append at once; being public, the field can still be
     * replaced by another list or by null.
     */
    public List<LatLng> points = new ArrayList<>();
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public BitmapDescriptor fillTexture;
    public boolean clickable;
    public Object tag;
    /**
     * Visible is the only field with a default of its own; the others start at 0, false or null,
     * so an unset stroke width is 0.
     */
    public boolean visible = true;
    public float zIndex;
    public int level;

    public List<LatLng> getPoints() {
        // Returns the live list, not a copy, so adding to it changes these options.
        return points;
    }

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public PolygonOptions fillTexture(BitmapDescriptor fillTexture) {
        this.fillTexture = fillTexture;
        return this;
    }

    public BitmapDescriptor getFillTexture() {
        return fillTexture;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * The tag is stored by reference and returned as it is.
     */
    public PolygonOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public PolygonOptions level(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public PolygonOptions addAll(List<LatLng> points) {
        // Appends after the points already held, in the given order and keeping duplicates: two
        // calls with three points each leave six. Passing null throws NullPointerException from
        // ArrayList.addAll.
        this.points.addAll(points);
        return this;
    }

    /** The outline's dash and gap lengths; none for a solid outline. */
    public int[] getDashArray() {
        return dashArray;
    }
}
