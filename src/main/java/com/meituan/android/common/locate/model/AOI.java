package com.meituan.android.common.locate.model;

/**
 * An area of interest that a reverse-geocoded location lies in or near: id (-1 when unknown), name,
 * its location string, type and distance in metres (-1 when unknown).
 */
public class AOI {
    private long id = -1;
    private String name;
    private String location;
    private String type;
    private int distance = -1;

    public AOI(long id, String name, String location, String type, int distance) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.type = type;
        this.distance = distance;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getType() {
        return type;
    }

    public int getDistance() {
        return distance;
    }
}
