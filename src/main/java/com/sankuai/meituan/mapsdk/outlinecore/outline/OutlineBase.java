package com.sankuai.meituan.mapsdk.outlinecore.outline;

import java.util.ArrayList;

/**
 * An outline that the outline search returns: its coordinates as the service sends them (lists
 * of rings, each a list of [lng, lat] pairs).
 */
public abstract class OutlineBase {
    public final ArrayList<ArrayList<ArrayList<Double>>> coordinates;

    protected OutlineBase(ArrayList<ArrayList<ArrayList<Double>>> coordinates) {
        this.coordinates = coordinates;
    }

    public ArrayList<ArrayList<ArrayList<Double>>> getCoordinates() {
        return coordinates;
    }
}
