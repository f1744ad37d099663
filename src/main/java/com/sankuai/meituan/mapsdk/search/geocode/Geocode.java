/*
 * Holds one geocoding match: an address split into province, city, district, township, street and
 * number, plus their codes, a raw location string, a level and two integer scores. Gson fills the
 * fields from JSON, and SerializedName maps the keys that differ from the field names. Across
 * Android components the object travels as a Parcel: the constructor reads, and writeToParcel
 * writes, the same sixteen values in the same order. The coordinate object is not parceled;
 * getLocation rebuilds it from the location string on first use, and setLocation clears that
 * cache.
 */
package com.sankuai.meituan.mapsdk.search.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.internal.LatLngUtils;
import com.sankuai.meituan.mapsdk.search.core.LatLngPoint;

public final class Geocode implements Parcelable {
    /**
     * Hot-patch hook shared by the class: when it is set and PatchProxy.isSupport accepts a
     * method's identifier, that method's work is handed to PatchProxy.accessDispatch and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilds instances on the receiving side of a Parcel through the Parcel constructor;
     * newArray only allocates an empty array of the requested length.
     */
    public static final Parcelable.Creator<Geocode> CREATOR = new Parcelable.Creator<Geocode>() {
        public final Geocode createFromParcel(Parcel parcel) {
            return new Geocode(parcel);
        }

        public final Geocode[] newArray(int i) {
            return new Geocode[i];
        }
    };
    /**
     * Gson fills this from the formatted_address key; fields without an annotation, such as city
     * or street, use their own name as the JSON key.
     */
    @SerializedName("formatted_address")
    public String address;
    @SerializedName("adcode")
    public String adminCode;
    @SerializedName("areacode")
    public String areaCode;
    public String city;
    @SerializedName("citycode")
    public String cityCode;
    /**
     * Integer scores taken as read from the response or the Parcel; nothing in this class checks
     * or limits their range.
     */
    public int comprehension;
    public int confidence;
    public String district;
    /**
     * Cached coordinate derived from location. It is not parceled and not printed by toString, so
     * after unparceling it starts null and is rebuilt on the first getLocation call.
     */
    public LatLngPoint latLngPoint;
    public String level;
    /**
     * Raw coordinate text. getLocation parses it, and the parsed form is kept in latLngPoint.
     */
    public String location;
    public String number;
    @SerializedName("pcode")
    public String provCode;
    public String province;
    public String street;
    @SerializedName("towncode")
    public String townCode;
    public String township;

    public final int describeContents() {
        return 0;
    }

    /**
     * Reads fourteen strings and then confidence and comprehension, exactly in the order
     * writeToParcel writes them. Reordering, adding or removing a value on one side only shifts
     * every later value into the wrong field.
     */
    public Geocode(Parcel parcel) {
        Object[] params = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9727942)) {
            PatchProxy.accessDispatch(params, this, redirect, 9727942);
            return;
        }
        this.address = parcel.readString();
        this.province = parcel.readString();
        this.provCode = parcel.readString();
        this.city = parcel.readString();
        this.cityCode = parcel.readString();
        this.areaCode = parcel.readString();
        this.district = parcel.readString();
        this.adminCode = parcel.readString();
        this.township = parcel.readString();
        this.townCode = parcel.readString();
        this.street = parcel.readString();
        this.number = parcel.readString();
        this.location = parcel.readString();
        this.level = parcel.readString();
        this.confidence = parcel.readInt();
        this.comprehension = parcel.readInt();
    }

    /**
     * The flags argument is ignored. The write order here is the contract the Parcel constructor
     * depends on, so any field change must be mirrored there at the same position.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Object[] params = {parcel, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7825001)) {
            PatchProxy.accessDispatch(params, this, redirect, 7825001);
            return;
        }
        parcel.writeString(this.address);
        parcel.writeString(this.province);
        parcel.writeString(this.provCode);
        parcel.writeString(this.city);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.areaCode);
        parcel.writeString(this.district);
        parcel.writeString(this.adminCode);
        parcel.writeString(this.township);
        parcel.writeString(this.townCode);
        parcel.writeString(this.street);
        parcel.writeString(this.number);
        parcel.writeString(this.location);
        parcel.writeString(this.level);
        parcel.writeInt(this.confidence);
        parcel.writeInt(this.comprehension);
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getProvCode() {
        return this.provCode;
    }

    public final void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final String getAdminCode() {
        return this.adminCode;
    }

    public final void setAdminCode(String adminCode) {
        this.adminCode = adminCode;
    }

    public final String getTownship() {
        return this.township;
    }

    public final void setTownship(String township) {
        this.township = township;
    }

    public final String getTownCode() {
        return this.townCode;
    }

    public final void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns the parsed coordinate, not the string that setLocation takes. On the first call, or
     * after setLocation, the string goes through LatLngUtils.parseLatLng and the result is cached.
     * If the parse yields null, nothing is cached, and the next call parses again.
     */
    public final LatLngPoint getLocation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 15820921)) {
            return (LatLngPoint) PatchProxy.accessDispatch(new Object[0], this, redirect, 15820921);
        }
        // Parsed lazily from the location string and cached
        if (this.latLngPoint == null) {
            this.latLngPoint = LatLngUtils.parseLatLng(this.location);
        }
        return this.latLngPoint;
    }

    /**
     * Clearing latLngPoint makes the next getLocation parse the new string instead of returning
     * the coordinate of the old one. Assigning the public location field directly skips this reset
     * and leaves a stale cache.
     */
    public final void setLocation(String location) {
        this.location = location;
        this.latLngPoint = null;
    }

    public final String getLevel() {
        return this.level;
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    public final int getConfidence() {
        return this.confidence;
    }

    public final void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public final int getComprehension() {
        return this.comprehension;
    }

    public final void setComprehension(int comprehension) {
        this.comprehension = comprehension;
    }

    /**
     * Prints every parceled field in parcel order; the cached latLngPoint is left out.
     */
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 14268116)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, 14268116);
        }
        return "GeoCode{address='" + this.address + "', province='" + this.province + "', provCode='" + this.provCode + "', city='" + this.city + "', cityCode='" + this.cityCode + "', areaCode='" + this.areaCode + "', district='" + this.district + "', adminCode='" + this.adminCode + "', township='" + this.township + "', townCode='" + this.townCode + "', street='" + this.street + "', number='" + this.number + "', location='" + this.location + "', level='" + this.level + "', confidence=" + this.confidence + ", comprehension=" + this.comprehension + '}';
    }
}
