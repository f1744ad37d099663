/*
 * Holds a region name and its festivals, kept in an untyped raw List.
 */
package com.meituan.movie.model.datarequest.award.bean;

import java.util.List;

public class FestivalRegion {
    public List festivals;
    public String region;

    public List getFestivals() {
        return festivals;
    }

    public String getRegion() {
        return region;
    }
}
