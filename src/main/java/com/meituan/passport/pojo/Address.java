package com.meituan.passport.pojo;

import java.io.Serializable;

/** One of the signed-in account's shipping addresses, with the ids and names of its region. */
public class Address implements Serializable {
    private Long id;
    private String name;
    private String phoneNumber;
    private Long province;
    private String provinceName;
    private Long city;
    private String cityName;
    private Long district;
    private String districtName;
    private String address;
    private String zipCode;
    private boolean isDefault;
    private boolean defaultChanged;

    /** An address that holds only its region: the province, city and district picked. */
    public static Address ofRegion(Region province, Region city, Region district) {
        Address area = new Address();
        area.province = province.id;
        area.provinceName = province.name;
        area.city = city.id;
        area.cityName = city.name;
        area.district = district.id;
        area.districtName = district.name;
        return area;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Long getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Long getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public Long getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** Whether saving this address moved the account's default to or from it. */
    public boolean isDefaultChanged() {
        return defaultChanged;
    }

    public void setDefaultChanged(boolean defaultChanged) {
        this.defaultChanged = defaultChanged;
    }
}
