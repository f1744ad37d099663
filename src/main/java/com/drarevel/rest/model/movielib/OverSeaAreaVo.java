/*
 * Wraps a list of Area values; getAreas returns the list itself, possibly null.
 */
package com.drarevel.rest.model.movielib;

import com.meituan.movie.model.datarequest.movie.bean.Area;

import java.util.List;

public class OverSeaAreaVo {
    public List<Area> areas;

    public List<Area> getAreas() {
        return areas;
    }
}
