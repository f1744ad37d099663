/*
 * Serializable holder of the filter and sort choices for a cinema list: district, area, subway
 * line and station, brand, sort code, show time window, and a map of further filter values keyed
 * by string. Integer.MAX_VALUE, exposed as EMPTY_ID, marks an ID with no choice. The constructor
 * and clear both put every ID at that sentinel. clear also nulls the sort code and show times and
 * empties the map.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieCinemaExtraData implements Serializable {

    /**
     * Sentinel for an unset ID. The constructor and clear write Integer.MAX_VALUE directly, so
     * changing this constant alone would not change what they store.
     */
    public static final int EMPTY_ID = Integer.MAX_VALUE;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, List<String>> allFilterMap;
    public int areaId;
    public int brandId;
    public int districtId;
    public int lineId;
    public String showEndTime;
    public String showStartTime;
    public String sortCode;
    public int stationId;

    public MovieCinemaExtraData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 9141344)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, 9141344);
            return;
        }
        this.districtId = Integer.MAX_VALUE;
        this.areaId = Integer.MAX_VALUE;
        this.lineId = Integer.MAX_VALUE;
        this.stationId = Integer.MAX_VALUE;
        this.brandId = Integer.MAX_VALUE;
        // allFilterMap starts non-null because clear calls clear() on it without a null check; it
        // must stay non-null for clear to work.
        this.allFilterMap = new HashMap<>();
    }

    /**
     * Empties allFilterMap in place rather than replacing it, so any other holder of the same map
     * sees it emptied too.
     */
    public void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 14936744)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, 14936744);
            return;
        }
        this.districtId = Integer.MAX_VALUE;
        this.areaId = Integer.MAX_VALUE;
        this.lineId = Integer.MAX_VALUE;
        this.stationId = Integer.MAX_VALUE;
        this.brandId = Integer.MAX_VALUE;
        this.sortCode = null;
        this.showStartTime = null;
        this.showEndTime = null;
        this.allFilterMap.clear();
    }
}
