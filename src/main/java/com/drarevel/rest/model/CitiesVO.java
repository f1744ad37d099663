/*
 * Data holder for a city list in cts and a set of city ids in newCityIds, filled by JSON mapping.
 */
package com.drarevel.rest.model;

import com.drarevel.android.common.model.City;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Set;

public class CitiesVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<City> cts;
    public Set<Long> newCityIds;

    public CitiesVO() {
    }
}
