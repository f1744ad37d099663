/*
 * Builds the getLocation result from an MsiLocation. The base constructor receives the location,
 * and the extra fields are copied into a separate _mt object. Most values are copied as
 * references. The open-city data is instead rebuilt field by field into a new OpenCity, and the
 * aoi and poi lists are copied into new lists, so the response does not share those containers
 * with the source.
 */
package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

import java.util.ArrayList;
import java.util.List;

@MsiSupport
public class GetLocationResponse extends BaseLocationResponse {

    public GetLocationExtra _mt;

    /**
     * townCode is written to both the townCode and towncode fields, so readers of either spelling
     * see the same value.
     */
    public GetLocationResponse(MsiLocation msiLocation) {
        super(msiLocation);
        _mt = new GetLocationExtra();
        _mt.adcode = msiLocation.adcode;
        _mt.businessId = msiLocation.businessId;
        _mt.locationUseTime = msiLocation.locationUseTime;
        _mt.fromWhere = msiLocation.fromWhere;
        _mt.originFrom = msiLocation.originFrom;
        _mt.city = msiLocation.city;
        _mt.township = msiLocation.township;
        _mt.detail = msiLocation.detail;
        _mt.country = msiLocation.country;
        _mt.district = msiLocation.district;
        _mt.province = msiLocation.province;
        _mt.townCode = msiLocation.townCode;
        _mt.towncode = msiLocation.townCode;
        _mt.sceneToken = msiLocation.sceneToken;
        _mt.detailTypeName = msiLocation.detailTypeName;
        _mt.floor = msiLocation.floor;
        _mt.direction = msiLocation.direction;
        _mt.formattedDetailType = msiLocation.formattedDetailType;
        _mt.formattedDetail = msiLocation.formattedDetail;
        _mt.simpleDistrict = msiLocation.simpleDistrict;
        _mt.indoors = msiLocation.indoors;
        _mt.formattedDetailId = msiLocation.formattedDetailId;
        // A null openCity, aois or pois on the source leaves the matching _mt field unassigned,
        // rather than an empty object or list.
        if (msiLocation.openCity != null) {
            _mt.openCity = new MsiLocation.OpenCity();
            configOpenCity(_mt.openCity, msiLocation.openCity);
        }
        _mt.mall = msiLocation.mall;
        if (msiLocation.aois != null) {
            _mt.aois = new ArrayList<>();
            configAois(_mt.aois, msiLocation.aois);
        }
        if (msiLocation.pois != null) {
            _mt.pois = new ArrayList<>();
            configPois(_mt.pois, msiLocation.pois);
        }
    }

    /**
     * Only the twelve listed fields are copied; any other OpenCity field keeps the value from the
     * new instance.
     */
    private void configOpenCity(MsiLocation.OpenCity target, MsiLocation.OpenCity origin) {
        target.dpPinyin = origin.dpPinyin;
        target.originCityId = origin.originCityId;
        target.dpName = origin.dpName;
        target.name = origin.name;
        target.dpDistrictId = origin.dpDistrictId;
        target.mtId = origin.mtId;
        target.dpId = origin.dpId;
        target.frontAreaId = origin.frontAreaId;
        target.frontAreaName = origin.frontAreaName;
        target.pinyin = origin.pinyin;
        target.districtId = origin.districtId;
        target.mtLevel = origin.mtLevel;
    }

    /**
     * The copy is shallow: the new list holds the same AoiInfo objects as the source, so editing
     * an element changes both.
     */
    private void configAois(List<MsiLocation.AoiInfo> aois, List<MsiLocation.AoiInfo> aois1) {
        aois.addAll(aois1);
    }

    private void configPois(List<MsiLocation.PoiInfo> pois, List<MsiLocation.PoiInfo> pois1) {
        pois.addAll(pois1);
    }
}
