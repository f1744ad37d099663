/*
 * Holds one postal address with region codes and names, a contact name and phone, and a default
 * flag, and is filled from JSON by Gson through the SerializedName mappings. Gson uses the
 * no-argument constructor, so isDefault starts at 1 and stays there when the JSON has no "default"
 * key. The default state is an int where 0 means default; isDefault() interprets it, while
 * setDefault and getDefault pass the raw value. Only the constructor, the setters for id,
 * province, city and district, getRegionName and toString check PatchProxy first.
 */
package com.sankuai.movie.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

import java.io.Serializable;

@JsonBean
public class Address implements Serializable {
    /**
     * Shared by every instance. When PatchProxy.isSupport is true for a method's key, that method
     * returns the result of PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String address;
    private long city;
    private String cityName;
    /**
     * A plain boolean kept apart from isDefault; nothing here links the two, so a checked address
     * need not be the one whose isDefault() is true.
     */
    private boolean defaultChecked;
    private long district;
    private String districtName;
    private long id;
    private String name;
    /**
     * Gson reads this field from the JSON key "phone". Renaming the field keeps parsing intact,
     * but changing the annotation value stops the phone from being read.
     */
    @SerializedName("phone")
    private String phoneNumber;
    private long province;
    private String provinceName;
    private String zipcode;
    /**
     * Mapped from the JSON key "default", which is a Java keyword and cannot be used as a field
     * name.
     */
    @SerializedName("default")
    private int isDefault;

    public Address() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e26817e4169bca982ae498baef3a48ad", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e26817e4169bca982ae498baef3a48ad", new Class[0], Void.TYPE);
            return;
        }
        // Starts at 1, the non-default value. A fresh Address, or one parsed from JSON without
        // "default", reports isDefault() as false.
        this.isDefault = 1;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // The long is boxed into a Long for the argument array, while Long.TYPE declares the
        // primitive parameter type. setProvince, setCity and setDistrict repeat this pattern.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "d7c05c3606e8c9fae7161f73067d64d4", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "d7c05c3606e8c9fae7161f73067d64d4", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getProvince() {
        return this.province;
    }

    public void setProvince(long province) {
        if (PatchProxy.isSupport(new Object[]{new Long(province)}, this, changeQuickRedirect, false, "f3758fe47f687d7ea8dd8ff474a790a1", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(province)}, this, changeQuickRedirect, false, "f3758fe47f687d7ea8dd8ff474a790a1", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.province = province;
    }

    public long getCity() {
        return this.city;
    }

    public void setCity(long city) {
        if (PatchProxy.isSupport(new Object[]{new Long(city)}, this, changeQuickRedirect, false, "1737f9c2b58a66c624a521ee922e6070", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(city)}, this, changeQuickRedirect, false, "1737f9c2b58a66c624a521ee922e6070", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.city = city;
    }

    public long getDistrict() {
        return this.district;
    }

    public void setDistrict(long district) {
        if (PatchProxy.isSupport(new Object[]{new Long(district)}, this, changeQuickRedirect, false, "f4a30d4dffd1978fb1d46aec54d7504f", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(district)}, this, changeQuickRedirect, false, "f4a30d4dffd1978fb1d46aec54d7504f", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.district = district;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return this.zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public boolean isDefault() {
        // The encoding is inverted: 0 means default. A value of 0 returns true, while 1 (the
        // constructor's value) or any other number returns false.
        return this.isDefault == 0;
    }

    public int getDefault() {
        return this.isDefault;
    }

    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getRegionName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14b9df019ba8c12464f1426c5729ab02", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14b9df019ba8c12464f1426c5729ab02", new Class[0], String.class);
        }
        // Joins the names with no separator, and Java concatenation turns a null name into "null".
        // For example, provinceName "A", cityName null and districtName "C" yields "AnullC".
        return this.provinceName + this.cityName + this.districtName;
    }

    public boolean isDefaultChecked() {
        return this.defaultChecked;
    }

    public void setDefaultChecked(boolean defaultChecked) {
        this.defaultChecked = defaultChecked;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3333b9d7710837c3a3590ab7e8cc501a", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3333b9d7710837c3a3590ab7e8cc501a", new Class[0], String.class);
        }
        // Prints the numeric region codes rather than their names and leaves out the name fields
        // and defaultChecked. isDefault appears as its raw int.
        return "Address{id=" + this.id + ", name='" + this.name + "', phoneNumber='" + this.phoneNumber + "', province=" + this.province + ", city=" + this.city + ", district=" + this.district + ", zipcode='" + this.zipcode + "', address='" + this.address + "', isDefault=" + this.isDefault + '}';
    }
}
