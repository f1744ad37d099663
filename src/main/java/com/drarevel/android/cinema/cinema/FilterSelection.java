package com.drarevel.android.cinema.cinema;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items chosen in the cinema filters: area (business district or subway), hall type, service,
 * show type and time ranges. A null field means nothing is chosen there.
 */
public class FilterSelection implements Serializable {
    public MovieSubItem businessGroup;
    public MovieSubItem businessChild;
    public MovieSubItem subwayGroup;
    public MovieSubItem subwayChild;
    public MovieSubItem hallType;
    public MovieSubItem service;
    public MovieSubItem showType;
    public List<MovieSubItem> selectedTimeRanges;

    /**
     * The query parameters of the chosen items. Area ids go in pairs (district and area, line and
     * station), so a group without its child sends neither; an "all" item sends nothing.
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        if (businessGroup != null && businessChild != null) {
            params.put("districtId", String.valueOf(businessGroup.id));
            params.put("areaId", String.valueOf(businessChild.id));
        }
        if (subwayGroup != null && subwayChild != null) {
            params.put("lineId", String.valueOf(subwayGroup.id));
            params.put("stationId", String.valueOf(subwayChild.id));
        }
        if (hallType != null && !hallType.isAll()) {
            params.put("hallType", String.valueOf(hallType.id));
        }
        if (service != null && !service.isAll()) {
            params.put("serviceId", String.valueOf(service.id));
        }
        if (showType != null && !showType.isAll()) {
            params.put("showType", String.valueOf(showType.id));
        }
        if (selectedTimeRanges != null && !selectedTimeRanges.isEmpty()) {
            StringBuilder ranges = new StringBuilder();
            for (MovieSubItem range : selectedTimeRanges) {
                if (ranges.length() > 0) {
                    ranges.append(',');
                }
                ranges.append(range.id);
            }
            params.put("timeRanges", ranges.toString());
        }
        return params;
    }
}
