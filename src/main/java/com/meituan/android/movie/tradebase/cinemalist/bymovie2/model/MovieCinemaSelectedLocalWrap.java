/*
 * Holds the user's cinema filter choices (sort, show time window, multi-select items per type, and
 * district, subway and brand picks) and turns them into string request parameters. initSelectInfo
 * and initFilterAreaInfo rebuild that state from server option lists plus the saved codes and ids
 * in a MovieCinemaExtraData, storing the matching option objects themselves. getFilterParams
 * returns the parsed extraParams JSON when extraParams is set, otherwise it builds the map from
 * the selected fields. isAfterFilter strips neutral values from that map to tell whether any
 * filter is active. copyWrap and resetAll change the selection in place, and both depend on which
 * keys selectMap currently holds.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieCinemaSelectedLocalWrap implements Serializable {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; when a patch is
     * supported the call goes to PatchProxy.accessDispatch and the body after it is skipped. Each
     * method here except the two setters has this guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The option tree last passed to initFilterAreaInfo; clearSubway and clearDistrict take their
     * defaults from it, and give null while it is unset.
     */
    public MovieCinemaFilterAreaInfo filterAreaInfo;

    public MovieCinemaSelectInfo.SubItemVO selectSort;
    public String showStartTime;
    public String showEndTime;
    /**
     * When non-null, getFilterParams parses this as a JSON object and returns its entries instead
     * of the selected fields; resetAll sets it back to null.
     */
    public String extraParams;

    /**
     * District/area and line/station are only sent as pairs: fillCommonParams writes districtId
     * and areaId only when both are set, and the same holds for lineId and stationId.
     */
    public MovieCinemaFilterAreaInfo.SubItemVO selectedDistrict;
    public MovieCinemaFilterAreaInfo.SubItemVO selectedArea;
    public MovieCinemaFilterAreaInfo.SubItemVO selectedSubwayLine;
    public MovieCinemaFilterAreaInfo.SubItemVO selectedSubwayStation;
    public MovieCinemaFilterAreaInfo.SubItemVO selectedBrand;

    /**
     * key 属性{@link MovieCinemaSelectInfo.ItemVO#type}
     * value 该属性{@link MovieCinemaSelectInfo.ItemVO#type}选中子项{@link MovieCinemaSelectInfo.SubItemVO}
     */
    public Map<String, List<MovieCinemaSelectInfo.SubItemVO>> selectMap;

    public MovieCinemaSelectedLocalWrap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11548585)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11548585);
            return;
        }
        // selectMap starts with no keys, which appear only after initSelectInfo, so copyWrap on a
        // fresh instance copies no selections.
        selectMap = new HashMap<>();
        // The full-day window "00:00" to "24:00" is exactly what isAfterFilter treats as no time
        // filter.
        showStartTime = "00:00";
        showEndTime = "24:00";
    }

    /**
     * A null selectInfo leaves all state untouched; otherwise cinemaExtraData is read without a
     * null check, so it must be non-null.
     */
    public void initSelectInfo(MovieCinemaSelectInfo selectInfo, MovieCinemaExtraData cinemaExtraData) {
        Object[] objArr = {selectInfo, cinemaExtraData};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 493895)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 493895);
            return;
        }
        if (selectInfo == null) {
            return;
        }

        // Takes the first non-null sort option whose code equals sortCode; for example, sortCode
        // "b" with options [null, "a", "b"] selects the third entry.
        if (!TextUtils.isEmpty(cinemaExtraData.sortCode) && selectInfo.sort != null && !ListUtils.isListEmpty(selectInfo.sort.subItems)) {
            for (MovieCinemaSelectInfo.SubItemVO sub : selectInfo.sort.subItems) {
                if (sub == null) {
                    continue;
                }
                if (cinemaExtraData.sortCode.equals(sub.code)) {
                    this.selectSort = sub;
                    break;
                }
            }
        }
        // selectSort is not cleared on entry, so an earlier choice survives when sortCode is empty
        // or matches nothing; only a null selectSort falls back to the default.
        if (this.selectSort == null) {
            this.selectSort = selectInfo.getDefaultSort();
        }

        // An empty or null saved time resets to the full-day bound rather than keeping the
        // previous value.
        if (!TextUtils.isEmpty(cinemaExtraData.showStartTime)) {
            this.showStartTime = cinemaExtraData.showStartTime;
        } else {
            this.showStartTime = "00:00";
        }
        if (!TextUtils.isEmpty(cinemaExtraData.showEndTime)) {
            this.showEndTime = cinemaExtraData.showEndTime;
        } else {
            this.showEndTime = "24:00";
        }

        // Every option type gets an empty list before matching, so the keys of selectMap mirror
        // selectInfo.selectItems even when nothing was saved; copyWrap only fills keys that exist
        // here.
        this.selectMap.clear();
        if (!ListUtils.isListEmpty(selectInfo.selectItems)) {
            for (int i = 0; i < selectInfo.selectItems.size(); i++) {
                this.selectMap.put(selectInfo.selectItems.get(i).type, new ArrayList<>());
            }
            /**解析cinemaExtraData.allFilterMap数据到selectMap*/
            if (cinemaExtraData.allFilterMap != null && cinemaExtraData.allFilterMap.size() > 0) {
                // For each saved type, every option item with that type adds each sub item whose
                // code appears in the saved list. The outer loop runs over the options, so results
                // follow option order: saved ["b","a"] against options [a,b] yields [a,b], and a
                // code saved twice adds its sub item twice.
                for (Map.Entry<String, List<String>> entry : cinemaExtraData.allFilterMap.entrySet()) {
                    for (MovieCinemaSelectInfo.ItemVO item : selectInfo.selectItems) {
                        if (item == null || TextUtils.isEmpty(item.type)) {
                            continue;
                        }
                        if (item.type.equals(entry.getKey())) {
                            for (MovieCinemaSelectInfo.SubItemVO subItem : item.subItems) {
                                for (String s : entry.getValue()) {
                                    if (subItem == null || TextUtils.isEmpty(subItem.code)) {
                                        continue;
                                    }
                                    if (subItem.code.equals(s) && selectMap.get(item.type) != null) {
                                        selectMap.get(item.type).add(subItem);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null filterAreaInfo keeps all previous state, including the stored option tree.
     */
    public void initFilterAreaInfo(MovieCinemaFilterAreaInfo filterAreaInfo,
                                   MovieCinemaExtraData cinemaExtraData) {
        Object[] objArr = {filterAreaInfo, cinemaExtraData};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3151578)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3151578);
            return;
        }
        if (filterAreaInfo == null) {
            return;
        }
        this.filterAreaInfo = filterAreaInfo;
        boolean foundDistrict = false;
        // clearSubway must run first, because clearDistrict chooses selectedArea according to the
        // subway fields that were just reset.
        clearSubway();
        clearDistrict();

        // 从筛选数据中，根据extraData中的id找到相应的内存对象

        // 商圈
        if (filterAreaInfo.businessDistrict != null
                && !ListUtils.isListEmpty(filterAreaInfo.businessDistrict.subItems)) {
            for (MovieCinemaFilterAreaInfo.SubItemVO subItemVO : filterAreaInfo.businessDistrict.subItems) {
                // When a district with districtId has areas but none with areaId, selectedDistrict
                // stays set, its area is left at the default, and later districts with the same id
                // are still checked. foundDistrict becomes true whenever any district id matches,
                // which skips the subway search below.
                if (subItemVO != null && cinemaExtraData.districtId == subItemVO.id) {
                    this.selectedDistrict = subItemVO;
                    // 区域
                    if (subItemVO != null && !ListUtils.isListEmpty(subItemVO.subItems)) {
                        boolean foundArea = false;
                        for (MovieCinemaFilterAreaInfo.SubItemVO areaItem : subItemVO.subItems) {
                            if (areaItem != null && areaItem.id == cinemaExtraData.areaId) {
                                this.selectedArea = areaItem;
                                foundArea = true;
                                break;
                            }
                        }
                        // 未找到区域时继续遍历后续商圈
                        if (!foundArea) {
                            foundDistrict = true;
                            continue;
                        }
                    }
                    foundDistrict = true;
                    break;
                }
            }
        }
        // 地铁
        if (!foundDistrict
                && filterAreaInfo.subway != null
                && !ListUtils.isListEmpty(filterAreaInfo.subway.subItems)) {
            for (MovieCinemaFilterAreaInfo.SubItemVO subItemVO : filterAreaInfo.subway.subItems) {
                if (subItemVO != null && cinemaExtraData.lineId == subItemVO.id) {
                    this.selectedSubwayLine = subItemVO;
                    // 站
                    if (subItemVO != null && !ListUtils.isListEmpty(subItemVO.subItems)) {
                        boolean foundStation = false;
                        for (MovieCinemaFilterAreaInfo.SubItemVO stationItem : subItemVO.subItems) {
                            if (stationItem != null && stationItem.id == cinemaExtraData.stationId) {
                                this.selectedSubwayStation = stationItem;
                                foundStation = true;
                                break;
                            }
                        }
                        // 未找到站时继续遍历后续线路
                        if (!foundStation) {
                            continue;
                        }
                    }
                    break;
                }
            }
        }
        // 品牌
        if (cinemaExtraData.brandId != Integer.MAX_VALUE
                && filterAreaInfo.brand != null
                && !ListUtils.isListEmpty(filterAreaInfo.brand.subItems)) {
            for (MovieCinemaFilterAreaInfo.SubItemVO subItemVO : filterAreaInfo.brand.subItems) {
                if (subItemVO != null && cinemaExtraData.brandId == subItemVO.id) {
                    this.selectedBrand = subItemVO;
                    break;
                }
            }
        }
        // selectedBrand is not reset on entry, so an earlier brand survives an unmatched id; only
        // a null brand takes the default.
        if (this.selectedBrand == null) {
            this.selectedBrand = filterAreaInfo.getDefaultBrand();
        }
    }

    public String getShowStartTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14652617)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14652617);
        }
        // An empty value is replaced and written back into the field, so this getter also changes
        // state.
        if (TextUtils.isEmpty(showStartTime)) {
            this.showStartTime = "00:00";
        }
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public String getShowEndTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14234519)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14234519);
        }
        if (TextUtils.isEmpty(showEndTime)) {
            this.showEndTime = "24:00";
        }
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    /**
     * Times are copied through the getters, so empty source times arrive as defaults. Only types
     * already keyed here are updated; source types missing here are ignored. Local lists are
     * cleared and refilled in place with the source's SubItemVO objects. Sort, location, brand and
     * extraParams are not copied.
     */
    public void copyWrap(MovieCinemaSelectedLocalWrap sourceWrap) {
        if (PatchProxy.isSupport(new Object[]{sourceWrap}, this, changeQuickRedirect, 10008600)) {
            PatchProxy.accessDispatch(new Object[]{sourceWrap}, this, changeQuickRedirect, 10008600);
            return;
        }
        this.setShowStartTime(sourceWrap.getShowStartTime());
        this.setShowEndTime(sourceWrap.getShowEndTime());
        if (sourceWrap.selectMap.entrySet().size() > 0) {
            for (Map.Entry<String, List<MovieCinemaSelectInfo.SubItemVO>> entry : sourceWrap.selectMap.entrySet()) {
                if (this.selectMap.get(entry.getKey()) == null) {
                    continue;
                }
                this.selectMap.get(entry.getKey()).clear();
                this.selectMap.get(entry.getKey()).addAll(entry.getValue());
            }
        } else {
            for (Map.Entry<String, List<MovieCinemaSelectInfo.SubItemVO>> entry : this.selectMap.entrySet()) {
                if (this.selectMap.get(entry.getKey()) == null) {
                    continue;
                }
                this.selectMap.get(entry.getKey()).clear();
            }
        }
    }

    public void clearSubway() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13624854)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13624854);
            return;
        }
        // Both fields become null while no option tree has been stored.
        this.selectedSubwayLine = (filterAreaInfo != null) ? filterAreaInfo.getDefaultSubwayLine() : null;
        this.selectedSubwayStation = (filterAreaInfo != null) ? filterAreaInfo.getDefaultSubwayStation() : null;
    }

    public void clearDistrict() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8005520)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8005520);
            return;
        }
        this.selectedDistrict = (filterAreaInfo != null) ? filterAreaInfo.getDefaultDistrict() : null;
        // The default area applies only while a subway line or station is missing. With both
        // subway fields set, selectedArea becomes null and fillCommonParams sends no district
        // pair.
        this.selectedArea = (filterAreaInfo != null && (selectedSubwayLine == null || selectedSubwayStation == null))
                ? filterAreaInfo.getDefaultArea() : null;
    }

    /**
     * Works on a fresh map from getFilterParams, so the removals do not touch state. Example:
     * {sort:"default", showStartTime:"00:00", showEndTime:"24:00", brandId:"3"} keeps only brandId
     * and returns true; without brandId it returns false.
     */
    public boolean isAfterFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8131961)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8131961);
        }
        Map<String, String> filterParamMap = getFilterParams();
        String[] filters = {
                "districtId", "areaId", "lineId", "stationId", "brandId"
        };
        for (String str : filters) {
            if (filterParamMap.containsKey(str) && "-1".equals(filterParamMap.get(str))) {
                filterParamMap.remove(str);
            }
        }
        if (filterParamMap.containsKey("sort") && "default".equals(filterParamMap.get("sort"))) {
            filterParamMap.remove("sort");
        }
        if (filterParamMap.containsKey("showStartTime") && "00:00".equals(filterParamMap.get("showStartTime"))) {
            filterParamMap.remove("showStartTime");
        }
        if (filterParamMap.containsKey("showEndTime") && "24:00".equals(filterParamMap.get("showEndTime"))) {
            filterParamMap.remove("showEndTime");
        }
        return filterParamMap.size() > 0;
    }

    public Map<String, String> getFilterParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12340648)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12340648);
        }
        // Each value is read with getString, which turns non-string JSON values into text. Any
        // JSON error ends parsing, and the entries read so far are returned, so the map is empty
        // if the text is not a JSON object.
        if (this.extraParams != null) {
            Map<String, String> params = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(this.extraParams);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = jsonObject.getString(key);
                    params.put(key, value);
                }
            } catch (JSONException e) {
            }
            return params;
        } else {
            Map<String, String> filterParams = new HashMap<>();
            // fillOtherParams runs second, so a selectMap type whose name equals a common key such
            // as sort would replace that entry.
            fillCommonParams(filterParams);
            fillOtherParams(filterParams);
            return filterParams;
        }
    }

    /**
     * Only the time window and multi-select entries are built here; extraParams, location, sort
     * and brand are ignored.
     */
    public Map<String, String> getOtherFilterParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12966731)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12966731);
        }
        Map<String, String> otherFilterParams = new HashMap<>();
        fillOtherParams(otherFilterParams);
        return otherFilterParams;
    }

    private void fillCommonParams(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 3778890)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 3778890);
            return;
        }
        if (this.selectedDistrict != null && this.selectedArea != null) {
            params.put("districtId", String.valueOf(this.selectedDistrict.id));
            params.put("areaId", String.valueOf(this.selectedArea.id));
        }
        if (this.selectedSubwayLine != null && this.selectedSubwayStation != null) {
            params.put("lineId", String.valueOf(this.selectedSubwayLine.id));
            params.put("stationId", String.valueOf(this.selectedSubwayStation.id));
        }
        if (selectSort != null) {
            params.put("sort", selectSort.code);
        }
        if (selectedBrand != null) {
            params.put("brandId", String.valueOf(selectedBrand.id));
        }
    }

    private void fillOtherParams(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 4520498)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 4520498);
            return;
        }
        // Times are sent whenever they are non-empty, defaults included; isAfterFilter removes the
        // defaults afterwards.
        if (!TextUtils.isEmpty(showStartTime)) {
            params.put("showStartTime", showStartTime);
        }
        if (!TextUtils.isEmpty(showEndTime)) {
            params.put("showEndTime", showEndTime);
        }

        for (Map.Entry<String, List<MovieCinemaSelectInfo.SubItemVO>> entry : selectMap.entrySet()) {
            String selectType = entry.getKey();
            List<MovieCinemaSelectInfo.SubItemVO> selectSub = entry.getValue();

            // Each type's codes become a JSON array string, for example codes "a" and "b" give
            // ["a","b"]. Types with an empty list or an empty name are left out.
            JsonArray jsonArray = new JsonArray();
            for (MovieCinemaSelectInfo.SubItemVO sub : selectSub) {
                jsonArray.add(sub.code);
            }
            if (!TextUtils.isEmpty(selectType) && jsonArray.size() > 0) {
                params.put(selectType, jsonArray.toString());
            }
        }
    }

    public void resetAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15523915)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15523915);
            return;
        }
        // Clearing extraParams makes getFilterParams rebuild from the fields again.
        extraParams = null;
        clearSubway();
        clearDistrict();
        // District and subway return to defaults from the kept filterAreaInfo, but brand and sort
        // become null rather than defaults.
        selectedBrand = null;
        showStartTime = "00:00";
        showEndTime = "24:00";
        selectSort = null;
        // This removes the keys too, so copyWrap has nothing to fill until initSelectInfo runs
        // again.
        selectMap.clear();
    }

}
