package com.meituan.android.movie.tradebase.cinema;

import java.util.HashMap;
import java.util.Map;

/**
 * The cinema list's filter choices: the region and service choices of {@link MovieFilterSelection}
 * with the chosen brand and sort order.
 */
public class CinemaFilterParams extends MovieFilterSelection {
    public MovieSubItem selectedBrand;
    public MovieSubItem selectSort;

    /** The choices as the cinema list request's query parameters; sort 1 is distance, 2 price. */
    public Map<String, String> getFilterParams() {
        Map<String, String> params = new HashMap<>();
        put(params, "brandId", selectedBrand);
        put(params, "districtId", businessGroup);
        put(params, "areaId", businessChild);
        put(params, "lineId", subwayGroup);
        put(params, "stationId", subwayChild);
        put(params, "serviceId", service);
        put(params, "hallType", hallType);
        put(params, "showType", showType);
        if (selectSort != null && selectSort.id == 1) {
            params.put("sort", "distance");
        } else if (selectSort != null && selectSort.id == 2) {
            params.put("sort", "price");
        }
        return params;
    }

    /** Forgets every choice, as when the city changes. */
    public void clearSelectedInfo() {
        selectedBrand = null;
        selectSort = null;
        businessGroup = null;
        businessChild = null;
        subwayGroup = null;
        subwayChild = null;
        hallType = null;
        service = null;
        showType = null;
        selectedTimeRanges = null;
    }

    private static void put(Map<String, String> params, String key, MovieSubItem item) {
        if (item != null) {
            params.put(key, Integer.toString(item.id));
        }
    }
}
