package com.meituan.movie.model.datarequest.order.bean;

import java.util.List;

/**
 * Holds a hall name, a section name, a count and a raw untyped list.
 */
public class Seats {
    public int count;
    public String hallName;
    /**
     * The raw List has no element type, so callers must cast each item they read.
     */
    public List list;
    public String sectionName;

    public int getCount() {
        return count;
    }

    public String getHallName() {
        return hallName;
    }

    public List getList() {
        return list;
    }

    public String getSectionName() {
        return sectionName;
    }
}
