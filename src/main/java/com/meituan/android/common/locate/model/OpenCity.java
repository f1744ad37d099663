/*
 * A plain mutable holder for one city's identifiers and names. Callers fill it through the setters
 * and read it back through the getters, and no method checks or relates one field to another.
 * Every long id starts at -1 and every string starts at null, so any field no setter has touched
 * reads back as that default.
 */
package com.meituan.android.common.locate.model;

/**
 * The open city (the host apps' city list entry) that a location falls in; ids are -1 when unknown.
 */
public class OpenCity {
    /**
     * The -1 defaults on this and the other ids mark an id that was never set. A caller should
     * test for -1 rather than 0 before using an id.
     */
    private long mtId = -1;
    private long dpId = -1;
    private long originCityId = -1;
    /**
     * Like every string field here, this stays null until its setter runs. The setters accept null
     * and store it as given.
     */
    private String name;
    private long frontAreaId = -1;
    private String frontAreaName;
    private String pinyin;
    private long districtId = -1;
    private String dpName;
    private String dpPinyin;
    private long dpDistrictId = -1;
    /**
     * This is kept as a string, not a number. The class neither parses nor checks it.
     */
    private String mtLevel;

    public long getMtId() {
        return mtId;
    }

    public void setMtId(long mtId) {
        this.mtId = mtId;
    }

    public long getDpId() {
        return dpId;
    }

    public void setDpId(long dpId) {
        this.dpId = dpId;
    }

    public long getOriginCityId() {
        return originCityId;
    }

    public void setOriginCityId(long originCityId) {
        this.originCityId = originCityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFrontAreaId() {
        return frontAreaId;
    }

    public void setFrontAreaId(long frontAreaId) {
        this.frontAreaId = frontAreaId;
    }

    public String getFrontAreaName() {
        return frontAreaName;
    }

    public void setFrontAreaName(String frontAreaName) {
        this.frontAreaName = frontAreaName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public String getDpPinyin() {
        return dpPinyin;
    }

    public void setDpPinyin(String dpPinyin) {
        this.dpPinyin = dpPinyin;
    }

    public long getDpDistrictId() {
        return dpDistrictId;
    }

    public void setDpDistrictId(long dpDistrictId) {
        this.dpDistrictId = dpDistrictId;
    }

    public String getMtLevel() {
        return mtLevel;
    }

    public void setMtLevel(String mtLevel) {
        this.mtLevel = mtLevel;
    }
}
