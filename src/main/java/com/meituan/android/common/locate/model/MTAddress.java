/*
 * Holds a reverse-geocoded address. Nine parts are fixed at construction, and six codes and
 * formatted fields are filled later by setters. It crosses a Parcel as fifteen strings written in
 * one fixed order and read back in the same order by CREATOR. The first nine reads go straight
 * into the constructor, whose parameter order matches the write order. The last six are assigned
 * to their fields directly.
 */
package com.meituan.android.common.locate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address that reverse geocoding gives a location: its administrative parts and codes and the
 * formatted detail. Parcelable, as a location's extras carry it ("mtaddress").
 */
public class MTAddress implements Parcelable {
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String detail;
    private final String adcode;
    private final String townCode;
    private final String townShip;
    private final String detailTypeName;
    /**
     * These six stay null until their setters run, and a parcel carries that null through as is.
     */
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
    /**
     * Parcel looks up this public static CREATOR to rebuild an MTAddress from the bytes that
     * writeToParcel wrote.
     */
    public static final Creator<MTAddress> CREATOR = new Creator<MTAddress>() {
        @Override
        public MTAddress createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the nine reads fill country through
            // detailTypeName in the order writeToParcel wrote them.
            MTAddress address = new MTAddress(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            // These fields have no constructor parameter, so they are set directly. The order must
            // match the last six entries of writeToParcel's array.
            address.provinceCode = in.readString();
            address.cityCode = in.readString();
            address.formattedDetail = in.readString();
            address.formattedDetailId = in.readString();
            address.formattedDetailType = in.readString();
            address.simpleDistrict = in.readString();
            return address;
        }

        @Override
        public MTAddress[] newArray(int size) {
            // Returns an array of nulls of the given size for the platform to fill.
            return new MTAddress[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of this array is the parcel format. A new field must be added here and read at
        // the same position in createFromParcel, otherwise every field after it shifts by one.
        for (String value : new String[]{country, province, city, district, detail, adcode, townCode, townShip,
                detailTypeName, provinceCode, cityCode, formattedDetail, formattedDetailId, formattedDetailType,
                simpleDistrict}) {
            dest.writeString(value);
        }
    }
}
