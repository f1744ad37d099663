/*
 * Holds a station's id, name, line text, int lineId and distance; each setter just assigns, so
 * values are stored exactly as given, with no checks.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

/**
 * A subway station near a cinema: its line and its distance from the cinema.
 */
public class Subway {
    /**
     * Stored as a long with no range check; setDistance accepts zero or negative values unchanged.
     */
    public long distance;
    public long id;
    public String line;
    public int lineId;
    public String name;

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
