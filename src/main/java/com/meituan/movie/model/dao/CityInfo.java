/*
 * Plain serializable holder of one city's fields with no behavior of its own; it is read and
 * written directly through its public fields.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CityInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cityId;
    public String cityName;
    public int hot;
    public String locationDesc;
    public int wishStatus;
}
