/*
 * Describes a place with a name, phone, address, traffic guide, coordinates and ids, read from
 * JSON where "addr" fills address and "traffic" fills trafficGuide. The constructor sets the four
 * text fields to empty strings. lat and lng stay strings, and getLatitudem and getLongitude parse
 * them into doubles on each call. Apart from the constructor and the two coordinate getters, which
 * go through the Robust PatchProxy check first, the members are plain getters and setters.
 */
package com.meituan.movie.model.datarequest.order.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class RedemptionBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Explicit version number that Java serialization compares between a stream and this class.
     */
    public static final long serialVersionUID = 1;
    @SerializedName("addr")
    public String address;
    public String bizloginid;
    public String lat;
    public String lng;
    public String name;
    public int poiid;
    public String phone;
    @SerializedName("traffic")
    public String trafficGuide;

    /**
     * Without a patch, name, phone, trafficGuide and address start as "" rather than null. Gson
     * uses this no-argument constructor, so a JSON reply that omits those keys leaves them empty;
     * bizloginid, lat and lng stay null.
     */
    public RedemptionBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RedemptionBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c8ba1e5b0bc53e7721ffb83d4d7c19c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c8ba1e5b0bc53e7721ffb83d4d7c19c");
            return;
        }
        this.name = "";
        this.phone = "";
        this.trafficGuide = "";
        this.address = "";
    }

    public String getBizloginid() {
        return this.bizloginid;
    }

    public void setBizloginid(String bizloginid) {
        this.bizloginid = bizloginid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTrafficGuide() {
        return this.trafficGuide;
    }

    public void setTrafficGuide(String trafficGuide) {
        this.trafficGuide = trafficGuide;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitudem() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RedemptionBean.changeQuickRedirect;
        // Parses lat on each call: null or "" gives 0.0, "31.2" gives 31.2, and a non-numeric
        // string makes Double.valueOf throw NumberFormatException.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0009ccbc989ee5663cc439220157b54", 4611686018427387904L) ? ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0009ccbc989ee5663cc439220157b54")).doubleValue() : TextUtils.isEmpty(this.lat) ? 0.0d : Double.valueOf(this.lat).doubleValue();
    }

    public double getLongitude() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RedemptionBean.changeQuickRedirect;
        // Same rule as getLatitudem but applied to lng, so a missing longitude also reads as 0.0.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea63f47f9fe76ff36f4bf576b58909bc", 4611686018427387904L) ? ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea63f47f9fe76ff36f4bf576b58909bc")).doubleValue() : TextUtils.isEmpty(this.lng) ? 0.0d : Double.valueOf(this.lng).doubleValue();
    }

    public int getPoiid() {
        return this.poiid;
    }

    public void setPoiid(int poiid) {
        this.poiid = poiid;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
