package com.meituan.android.common.locate.model;

/**
 * The address that reverse geocoding gives a location: its administrative parts and codes and the
 * formatted detail.
 */
public class MTAddress {
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String detail;
    private final String adcode;
    private final String townCode;
    private final String townShip;
    private final String detailTypeName;
    private String provinceCode;
    private String cityCode;
    private String formattedDetail;
    private String formattedDetailId;
    private String formattedDetailType;
    private String simpleDistrict;

    public MTAddress(String country, String province, String city, String district, String detail, String adcode,
                     String townCode, String townShip, String detailTypeName) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.detail = detail;
        this.adcode = adcode;
        this.townCode = townCode;
        this.townShip = townShip;
        this.detailTypeName = detailTypeName;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetail() {
        return detail;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownShip() {
        return townShip;
    }

    public String getDetailTypeName() {
        return detailTypeName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getFormattedDetail() {
        return formattedDetail;
    }

    public void setFormattedDetail(String formattedDetail) {
        this.formattedDetail = formattedDetail;
    }

    public String getFormattedDetailId() {
        return formattedDetailId;
    }

    public void setFormattedDetailId(String formattedDetailId) {
        this.formattedDetailId = formattedDetailId;
    }

    public String getFormattedDetailType() {
        return formattedDetailType;
    }

    public void setFormattedDetailType(String formattedDetailType) {
        this.formattedDetailType = formattedDetailType;
    }

    public String getSimpleDistrict() {
        return simpleDistrict;
    }

    public void setSimpleDistrict(String simpleDistrict) {
        this.simpleDistrict = simpleDistrict;
    }
}
