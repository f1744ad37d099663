/*
 * Holds a named segment with start and end values and a completion flag. The constructor sets all
 * four public fields, and the getters read them back without checking that start is not greater
 * than end.
 */
package com.dianping.networklog.model;

public final class SegmentInfo {

    public String name;
    public long start;
    public long end;
    public boolean completed;

    public SegmentInfo(String name, long start, long end, boolean completed) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.completed = completed;
    }

    public final long getStart() {
        return start;
    }

    public final long getEnd() {
        return end;
    }

    public final boolean isCompleted() {
        return completed;
    }

}
