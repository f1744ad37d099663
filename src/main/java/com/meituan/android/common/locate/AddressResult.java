package com.meituan.android.common.locate;

/**
 * An address found for a position: its city, district and the street-level detail.
 */
public class AddressResult {

    private final String city;
    private final String district;
    private final String detail;

    public AddressResult(String city, String district, String detail) {
        this.city = city;
        this.district = district;
        this.detail = detail;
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
}
