package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * The Meituan extras (_mt) of a location answer: the address, city and places around the fix, and
 * where the fix came from.
 */
@MsiSupport
public class GetLocationExtra {
    public String adcode;
    public String businessId;
    public long locationUseTime;
    public String fromWhere;
    public String originFrom;
    public String country;
    public String province;
    public String city;
    public String district;
    public String township;
    public String detail;
    public String townCode;
    public String towncode;
    public String sceneToken;
    public String detailTypeName;
    public int floor;
    public float direction;
    public String formattedDetailType;
    public String formattedDetail;
    public String formattedDetailId;
    public String simpleDistrict;
    public String indoors;
    public MsiLocation.OpenCity openCity;
    public MsiLocation.Mall mall;
    public List<MsiLocation.AoiInfo> aois;
    public List<MsiLocation.PoiInfo> pois;
}
