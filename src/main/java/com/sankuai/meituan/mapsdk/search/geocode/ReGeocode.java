/*
 * Holds the result of a reverse-geocoding lookup: formatted address, administrative names and
 * codes, and nested groups for street, landmarks, business areas, areas of interest, points of
 * interest, crossroads and open-city data. Gson fills the fields from JSON, and @SerializedName
 * supplies the JSON key wherever it differs from the Java name. Android Parcel moves the objects
 * between components: each type writes its fields in a fixed order in writeToParcel and reads them
 * back in that same order in its Parcel constructor, which its CREATOR calls. Nested types write
 * and read their own fields, and ReGeocode hands each nested object or list to that type. Every
 * Parcel constructor, writeToParcel and toString, along with each getLocation and setDistance,
 * first asks PatchProxy.isSupport and, if it reports support, hands the call to accessDispatch
 * instead of running its own body.
 */
package com.sankuai.meituan.mapsdk.search.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.internal.LatLngUtils;
import com.sankuai.meituan.mapsdk.search.core.LatLngPoint;

import java.util.List;

/**
 * 逆地址解析结果集
 */
public final class ReGeocode implements Parcelable {
    /**
     * Static field that every PatchProxy check in this class passes along with the method's
     * arguments. The code here only reads it, so it holds whatever value is assigned elsewhere, or
     * null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回一个有效的实现了 Parcelable 接口的静态对象
     */
    public static final Parcelable.Creator<ReGeocode> CREATOR = new Creator<ReGeocode>() {

        // Builds the object through the Parcel constructor, so the Parcel must have been written
        // by writeToParcel of this same class, with fields in the same order.
        @Override
        public ReGeocode createFromParcel(Parcel source) {
            return new ReGeocode(source);
        }

        // Returns an array of the requested size with every slot null, which is what Parcel needs
        // before it fills a typed array element by element.
        @Override
        public ReGeocode[] newArray(int size) {
            return new ReGeocode[size];
        }
    };

    /**
     * The JSON key "formatted_address" fills this field, so a response that uses the key "address"
     * leaves it null.
     */
    @SerializedName("formatted_address")
    public String address;

    /**
     * 国家
     */
    public String country;

    /**
     * 省
     */
    public String province;

    /**
     * 省编码
     */
    @SerializedName("pcode")
    public String provCode;

    /**
     * 城市
     */
    public String city;

    /**
     * 城市编码
     */
    @SerializedName("citycode")
    public String cityCode;

    /**
     * 区域代码
     */
    @SerializedName("areacode")
    public String areaCode;

    /**
     * 区县
     */
    public String district;

    /**
     * 区县编码
     */
    @SerializedName("adcode")
    public String adminCode;

    /**
     * 城镇
     */
    public String township;

    /**
     * 城镇编码
     */
    @SerializedName("towncode")
    public String townCode;

    /**
     * Filled from the top-level "mt_front_city_id" key. OpenCity has a field bound to the same key
     * inside "open_city", and nothing in this class copies one into the other, so the two can
     * differ.
     */
    @SerializedName("mt_front_city_id")
    public String mtFrontCityId;

    /**
     * Filled from the top-level "dp_city_id" key, separately from the same-named field in
     * OpenCity. It is parceled as the thirteenth string, right after mtFrontCityId.
     */
    @SerializedName("dp_city_id")
    public String dpCityId;

    /**
     * 开放城市
     */
    @SerializedName("open_city")
    public OpenCity openCity;

    /**
     * 街道
     */
    @SerializedName("street_number")
    public Street street;

    /**
     * 地标
     */
    @SerializedName("landmark")
    public Landmarks landmarks;

    /**
     * 商圈
     */
    @SerializedName("business_areas")
    public BusinessAreas businessAreas;

    /**
     * 感兴趣区域
     */
    public List<Aoi> aois;

    /**
     * 兴趣点
     */
    public List<Poi> pois;

    /**
     * 路口
     */
    public List<Crossroad> crossroads;

    /**
     * A Parcel stores only values, not field names, so this constructor must read in exactly the
     * order writeToParcel writes. For example, swapping the reads of city and cityCode would
     * silently put the city code into city and the city name into cityCode, and a dropped read
     * would shift every later value by one slot.
     */
    public ReGeocode(Parcel in) {
        // When isSupport reports support, the arguments go to accessDispatch and the constructor
        // returns before reading anything. Every field then stays null, and nothing is consumed
        // from the Parcel here.
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                3285163)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                    3285163);
            return;
        }
        mtFrontCityId = "";
        dpCityId = "";
        // The thirteen strings come first, matching the first thirteen writes. readString gives
        // back null wherever writeString wrote null, so missing values stay null across the round
        // trip.
        address = in.readString();
        country = in.readString();
        province = in.readString();
        provCode = in.readString();
        city = in.readString();
        cityCode = in.readString();
        areaCode = in.readString();
        district = in.readString();
        adminCode = in.readString();
        township = in.readString();
        townCode = in.readString();
        mtFrontCityId = in.readString();
        dpCityId = in.readString();
        // writeParcelable stored the concrete class name ahead of the data. The nested class's
        // loader is passed so that name can be resolved to its CREATOR. A null object written on
        // the other side comes back as null.
        openCity = in.readParcelable(OpenCity.class.getClassLoader());
        street = in.readParcelable(Street.class.getClassLoader());
        landmarks = in.readParcelable(Landmarks.class.getClassLoader());
        businessAreas = in.readParcelable(BusinessAreas.class.getClassLoader());
        // Typed lists carry no per-element class name, so the element CREATOR passed here decides
        // how each entry is rebuilt. A list written as null comes back null, and an empty list
        // comes back as an empty ArrayList.
        aois = in.createTypedArrayList(Aoi.CREATOR);
        pois = in.createTypedArrayList(Poi.CREATOR);
        crossroads = in.createTypedArrayList(Crossroad.CREATOR);
    }

    /**
     * No field holds a file descriptor, so the content flags are zero for this object.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract for the Parcel constructor. Adding, removing or reordering
     * a field here needs the same change there, or every read after that point is misaligned.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                changeQuickRedirect, 10416799)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                    10416799);
            return;
        }
        // The thirteen string fields are written first, from address through dpCityId, in the
        // order the constructor reads them.
        dest.writeString(address);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(provCode);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(areaCode);
        dest.writeString(district);
        dest.writeString(adminCode);
        dest.writeString(township);
        dest.writeString(townCode);
        dest.writeString(mtFrontCityId);
        dest.writeString(dpCityId);
        // Each nested object is written with its class name followed by its own writeToParcel
        // output, and the flags are passed down unchanged. A null object is written as a null
        // marker, which readParcelable turns back into null.
        dest.writeParcelable(openCity, flags);
        dest.writeParcelable(street, flags);
        dest.writeParcelable(landmarks, flags);
        dest.writeParcelable(businessAreas, flags);
        // writeTypedList writes the element count followed by each element's data. A null list is
        // written as a negative count, which createTypedArrayList reads back as null.
        dest.writeTypedList(aois);
        dest.writeTypedList(pois);
        dest.writeTypedList(crossroads);
    }

    /**
     * This and the plain accessors below read or assign the public fields directly, with no
     * validation or copying. Writing a field directly has exactly the same effect as calling its
     * setter.
     */
    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getProvince() {
        return province;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getProvCode() {
        return provCode;
    }

    public final void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCityCode() {
        return cityCode;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final String getAreaCode() {
        return areaCode;
    }

    public final void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public final String getDistrict() {
        return district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final String getAdminCode() {
        return adminCode;
    }

    public final void setAdminCode(String adminCode) {
        this.adminCode = adminCode;
    }

    public final String getTownship() {
        return township;
    }

    public final void setTownship(String township) {
        this.township = township;
    }

    public final String getTownCode() {
        return townCode;
    }

    public final void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public final Street getStreet() {
        return street;
    }

    public final void setStreet(Street street) {
        this.street = street;
    }

    public final Landmarks getLandmarks() {
        return landmarks;
    }

    public final void setLandmarks(Landmarks landmarks) {
        this.landmarks = landmarks;
    }

    public final BusinessAreas getBusinessAreas() {
        return businessAreas;
    }

    public final void setBusinessAreas(BusinessAreas businessAreas) {
        this.businessAreas = businessAreas;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * result object.
     */
    public final List<Aoi> getAois() {
        return aois;
    }

    public final void setAois(List<Aoi> aois) {
        this.aois = aois;
    }

    public final List<Poi> getPois() {
        return pois;
    }

    public final void setPois(List<Poi> pois) {
        this.pois = pois;
    }

    public final List<Crossroad> getCrossroads() {
        return crossroads;
    }

    public final void setCrossroads(List<Crossroad> crossroads) {
        this.crossroads = crossroads;
    }

    /**
     * Null when the parsed JSON had no "open_city" object or when a null was parceled in its
     * place, so callers must check before reading city data from it.
     */
    public final OpenCity getOpenCity() {
        return openCity;
    }

    public final void setOpenCity(OpenCity openCity) {
        this.openCity = openCity;
    }

    public final String getMtFrontCityId() {
        return mtFrontCityId;
    }

    public final void setMtFrontCityId(String mtFrontCityId) {
        this.mtFrontCityId = mtFrontCityId;
    }

    public final String getDpCityId() {
        return dpCityId;
    }

    public final void setDpCityId(String dpCityId) {
        this.dpCityId = dpCityId;
    }

    /**
     * Nested objects are rendered through their own toString and lists through List.toString. A
     * null String prints as the word null inside quotes, for example city='null', so an empty
     * field and a missing field look different.
     */
    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7346991)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, 7346991);
        }
        return "ReGeocode{" +
                "address='" + address + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", provCode='" + provCode + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", district='" + district + '\'' +
                ", adminCode='" + adminCode + '\'' +
                ", township='" + township + '\'' +
                ", townCode='" + townCode + '\'' +
                ", mtFrontCityId='" + mtFrontCityId + '\'' +
                ", dpCityId='" + dpCityId + '\'' +
                ", openCity=" + openCity +
                ", street=" + street +
                ", landmarks=" + landmarks +
                ", businessAreas=" + businessAreas +
                ", aois=" + aois +
                ", pois=" + pois +
                ", crossroads=" + crossroads +
                '}';
    }

    /**
     * One entry of the aois list. It is parceled as nine values in the order id, name, type,
     * location, address, direction, distance, mtid, dpid. The location string is turned into a
     * LatLngPoint only when getLocation is first called.
     */
    public static class Aoi implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 返回一个有效的实现了 Parcelable 接口的静态对象
         */
        public static final Parcelable.Creator<Aoi> CREATOR = new Creator<Aoi>() {
            @Override
            public Aoi createFromParcel(Parcel source) {
                return new Aoi(source);
            }

            @Override
            public Aoi[] newArray(int size) {
                return new Aoi[size];
            }
        };

        /**
         * 感兴趣区域ID
         */
        public String id;

        /**
         * 感兴趣区域名称
         */
        public String name;

        /**
         * 兴趣点类别
         */
        public String type;

        /**
         * 中心点
         */
        public String location;

        /**
         * Cache for the parsed location. It is not written to the Parcel, so it is null after
         * unparceling and is rebuilt on the first getLocation call. Because it is public, a value
         * assigned directly is returned by getLocation until setLocation clears it.
         */
        public LatLngPoint latLngPoint;
        /**
         * 兴趣点地址
         */
        public String address;

        /**
         * 兴趣点所在方向
         */
        public String direction;

        /**
         * 距中心点的距离
         */
        public double distance;

        /**
         * Parceled as the eighth value, right after distance, and exposed through getMtId and
         * setMtId.
         */
        public String mtid;

        /**
         * Parceled last, right after mtid, and exposed through getDpId and setDpId.
         */
        public String dpid;

        /**
         * The reads mirror writeToParcel exactly: six strings, one double, then two strings.
         * Reading the double at any other position would reinterpret raw bytes and misalign every
         * later value.
         */
        public Aoi(Parcel in) {
            // When PatchProxy takes over, the constructor returns at once and leaves every field
            // at null or 0.0.
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                    2423472)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                        2423472);
                return;
            }
            id = in.readString();
            name = in.readString();
            type = in.readString();
            location = in.readString();
            address = in.readString();
            direction = in.readString();
            // distance is the only primitive here. readDouble must sit at the same position as
            // writeDouble, after direction and before mtid.
            distance = in.readDouble();
            mtid = in.readString();
            dpid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is id, name, type, location, address, direction, distance, mtid, dpid.
         * It must stay in step with the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                    changeQuickRedirect, 2312564)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                        2312564);
                return;
            }
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(location);
            dest.writeString(address);
            dest.writeString(direction);
            dest.writeDouble(distance);
            dest.writeString(mtid);
            dest.writeString(dpid);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The location string is parsed once and the result is kept in latLngPoint, so later calls
         * return the same object without parsing again. If parsing yields null, the cache stays
         * null and each later call parses again.
         */
        public LatLngPoint getLocation() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4912084)) {
                return (LatLngPoint) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, 4912084);
            }
            if (latLngPoint == null) {
                latLngPoint = LatLngUtils.parseLatLng(location);
            }
            return latLngPoint;
        }

        /**
         * Clearing the cache makes the next getLocation parse the new string. Without the reset,
         * getLocation would keep returning the point parsed from the old value.
         */
        public void setLocation(String location) {
            this.location = location;
            this.latLngPoint = null;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public double getDistance() {
            return distance;
        }

        /**
         * Unlike the other setters of this class, this one first offers the call to PatchProxy and
         * assigns the value only when no dispatch takes place.
         */
        public void setDistance(double distance) {
            if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect,
                    12577022)) {
                PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect,
                        12577022);
                return;
            }
            this.distance = distance;
        }

        public String getMtId() {
            return mtid;
        }

        public void setMtId(String mtid) {
            this.mtid = mtid;
        }

        public String getDpId() {
            return dpid;
        }

        public void setDpId(String dpid) {
            this.dpid = dpid;
        }

        /**
         * Prints the raw location string, not the parsed point, and puts the numeric distance
         * inside quotes, so a distance of 120 prints as distance='120.0'.
         */
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2425489)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, 2425489);
            }
            return "Aoi{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", location='" + location + '\'' +
                    ", address='" + address + '\'' +
                    ", direction='" + direction + '\'' +
                    ", distance='" + distance + '\'' +
                    ", mtid='" + mtid + '\'' +
                    ", dpid='" + dpid + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the pois list. Its fields and Parcel layout match Aoi's, but it has its own
     * CREATOR, so the two lists cannot be read with each other's CREATOR.
     */
    public static class Poi implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 返回一个有效的实现了 Parcelable 接口的静态对象
         */
        public static final Parcelable.Creator<Poi> CREATOR = new Creator<Poi>() {
            @Override
            public Poi createFromParcel(Parcel source) {
                return new Poi(source);
            }

            @Override
            public Poi[] newArray(int size) {
                return new Poi[size];
            }
        };

        /**
         * 兴趣点ID
         */
        public String id;

        /**
         * 兴趣点名称
         */
        public String name;

        /**
         * 兴趣点类别
         */
        public String type;

        /**
         * 中心点
         */
        public String location;

        /**
         * Parsed form of location. It is never parceled and is rebuilt lazily in getLocation after
         * unparceling or after setLocation.
         */
        public LatLngPoint latLngPoint;
        /**
         * 兴趣点地址
         */
        public String address;

        /**
         * Parceled as the sixth value, between address and distance.
         */
        public String direction;

        /**
         * 距中心点的距离
         */
        public double distance;

        /**
         * Parceled right after distance and exposed through getMtId and setMtId.
         */
        public String mtid;

        /**
         * Parceled as the final value of each entry and exposed through getDpId and setDpId.
         */
        public String dpid;

        /**
         * The read order id, name, type, location, address, direction, distance, mtid, dpid must
         * match the write order below, entry by entry, because createTypedArrayList calls this
         * once per list element.
         */
        public Poi(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                    6245097)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                        6245097);
                return;
            }
            id = in.readString();
            name = in.readString();
            type = in.readString();
            location = in.readString();
            address = in.readString();
            direction = in.readString();
            // The single double sits between direction and mtid. Changing its position on one side
            // only would shift every later read.
            distance = in.readDouble();
            mtid = in.readString();
            dpid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same nine values, in the same order, that the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                    changeQuickRedirect, 5224960)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                        5224960);
                return;
            }
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(location);
            dest.writeString(address);
            dest.writeString(direction);
            dest.writeDouble(distance);
            dest.writeString(mtid);
            dest.writeString(dpid);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Parses location lazily and keeps the result until setLocation clears it. A null parse
         * result is not cached, so every call with an unparsable location repeats the parse.
         */
        public LatLngPoint getLocation() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10856605)) {
                return (LatLngPoint) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, 10856605);
            }
            if (latLngPoint == null) {
                latLngPoint = LatLngUtils.parseLatLng(location);
            }
            return latLngPoint;
        }

        /**
         * Resetting latLngPoint keeps getLocation in step with the new string. Assigning the
         * public location field directly skips this reset and leaves the old point cached.
         */
        public void setLocation(String location) {
            this.location = location;
            this.latLngPoint = null;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public double getDistance() {
            return distance;
        }

        /**
         * Assigns distance only when PatchProxy does not take the call.
         */
        public void setDistance(double distance) {
            if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect,
                    15465611)) {
                PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect,
                        15465611);
                return;
            }
            this.distance = distance;
        }

        public String getMtId() {
            return mtid;
        }

        public void setMtId(String mtid) {
            this.mtid = mtid;
        }

        public String getDpId() {
            return dpid;
        }

        public void setDpId(String dpid) {
            this.dpid = dpid;
        }

        /**
         * Like Aoi, this shows location as the raw string and distance in quotes, for example
         * distance='35.5'.
         */
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16555980)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, 16555980);
            }
            return "Poi{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", location='" + location + '\'' +
                    ", address='" + address + '\'' +
                    ", direction='" + direction + '\'' +
                    ", distance='" + distance + '\'' +
                    ", mtid='" + mtid + '\'' +
                    ", dpid='" + dpid + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the crossroads list, parceled as name, location, direction, then distance as a
     * double.
     */
    public static class Crossroad implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 返回一个有效的实现了 Parcelable 接口的静态对象
         */
        public static final Parcelable.Creator<Crossroad> CREATOR = new Creator<Crossroad>() {
            @Override
            public Crossroad createFromParcel(Parcel source) {
                return new Crossroad(source);
            }

            @Override
            public Crossroad[] newArray(int size) {
                return new Crossroad[size];
            }
        };

        /**
         * 道路名称
         */
        public String name;

        /**
         * 中心点
         */
        public String location;

        /**
         * Lazily filled from location by getLocation, cleared by setLocation, and never parceled.
         */
        public LatLngPoint latLngPoint;
        /**
         * 道路所在方向
         */
        public String direction;

        /**
         * 距地址点的距离
         */
        public double distance;

        /**
         * Reads three strings and then a double, matching writeToParcel.
         */
        public Crossroad(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                    6137945)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                        6137945);
                return;
            }
            name = in.readString();
            location = in.readString();
            direction = in.readString();
            // The trailing double must be read last because it is written last.
            distance = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, location, direction, distance. This order is what the Parcel constructor
         * relies on.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                    changeQuickRedirect, 2342225)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                        2342225);
                return;
            }
            dest.writeString(name);
            dest.writeString(location);
            dest.writeString(direction);
            dest.writeDouble(distance);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The first call parses location and caches the point, and later calls return the cached
         * point. setLocation is the only method that drops the cache.
         */
        public LatLngPoint getLocation() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                    10347351)) {
                return (LatLngPoint) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                        10347351);
            }
            if (latLngPoint == null) {
                latLngPoint = LatLngUtils.parseLatLng(location);
            }
            return latLngPoint;
        }

        /**
         * Dropping the cached point forces the next getLocation to parse the string just set.
         */
        public void setLocation(String location) {
            this.location = location;
            this.latLngPoint = null;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public double getDistance() {
            return distance;
        }

        /**
         * Assigns distance only when PatchProxy does not take the call.
         */
        public void setDistance(double distance) {
            if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect,
                    2668459)) {
                PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect,
                        2668459);
                return;
            }
            this.distance = distance;
        }

        /**
         * The printed location is the stored string, and distance appears inside quotes.
         */
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16631715)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, 16631715);
            }
            return "Crossroad{" +
                    "name='" + name + '\'' +
                    ", location='" + location + '\'' +
                    ", direction='" + direction + '\'' +
                    ", distance='" + distance + '\'' +
                    '}';
        }
    }

    /**
     * Reached from ReGeocode through the "business_areas" key. It wraps two lists of BusinessArea:
     * one filled from "inside_business_areas" and one from "nearby_business_areas".
     */
    public static class BusinessAreas implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 返回一个有效的实现了 Parcelable 接口的静态对象
         */
        public static final Parcelable.Creator<BusinessAreas> CREATOR = new Creator<BusinessAreas>() {
            @Override
            public BusinessAreas createFromParcel(Parcel source) {
                return new BusinessAreas(source);
            }

            @Override
            public BusinessAreas[] newArray(int size) {
                return new BusinessAreas[size];
            }
        };

        /**
         * 所在的商圈
         */
        @SerializedName("inside_business_areas")
        public List<BusinessArea> insideBusinessAreas;

        /**
         * 附近的商圈
         */
        @SerializedName("nearby_business_areas")
        public List<BusinessArea> nearbyBusinessAreas;

        /**
         * Reads the inside list first and the nearby list second, in the same order as
         * writeToParcel. Swapping them would silently exchange the two lists.
         */
        public BusinessAreas(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                    15738077)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                        15738077);
                return;
            }
            // Each list is rebuilt with BusinessArea.CREATOR. A list written as null comes back
            // null instead of empty.
            insideBusinessAreas = in.createTypedArrayList(BusinessArea.CREATOR);
            nearbyBusinessAreas = in.createTypedArrayList(BusinessArea.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the inside list, then the nearby list, as counted typed lists. Each element is
         * written through BusinessArea.writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                    changeQuickRedirect, 9488448)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                        9488448);
                return;
            }
            dest.writeTypedList(insideBusinessAreas);
            dest.writeTypedList(nearbyBusinessAreas);
        }

        /**
         * Returns the live list, or null if it was missing in the JSON or parceled as null.
         */
        public List<BusinessArea> getInsideBusinessAreas() {
            return insideBusinessAreas;
        }

        public void setInsideBusinessAreas(List<BusinessArea> insideBusinessAreas) {
            this.insideBusinessAreas = insideBusinessAreas;
        }

        public List<BusinessArea> getNearbyBusinessAreas() {
            return nearbyBusinessAreas;
        }

        public void setNearbyBusinessAreas(List<BusinessArea> nearbyBusinessAreas) {
            this.nearbyBusinessAreas = nearbyBusinessAreas;
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11600617)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, 11600617);
            }
            return "BusinessAreas{" +
                    "insideBusinessAreas=" + insideBusinessAreas +
                    ", nearbyBusinessAreas=" + nearbyBusinessAreas +
                    '}';
        }

        /**
         * One business area. It is parceled as mainId, mtId, dpId, name, location, direction, then
         * distance as a double.
         */
        public static class BusinessArea implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 返回一个有效的实现了 Parcelable 接口的静态对象
             */
            public static final Parcelable.Creator<BusinessArea> CREATOR = new Creator<BusinessArea>() {
                @Override
                public BusinessArea createFromParcel(Parcel source) {
                    return new BusinessArea(source);
                }

                @Override
                public BusinessArea[] newArray(int size) {
                    return new BusinessArea[size];
                }
            };

            /**
             * Filled from "main_business_area_id" and parceled first.
             */
            @SerializedName("main_business_area_id")
            public String mainId;

            /**
             * Filled from "mt_business_area_id" and parceled second.
             */
            @SerializedName("mt_business_area_id")
            public String mtId;

            /**
             * Filled from "dp_business_area_id" and parceled third.
             */
            @SerializedName("dp_business_area_id")
            public String dpId;

            /**
             * 商圈名称
             */
            public String name;

            /**
             * 中心点
             */
            public String location;

            /**
             * Parsed form of location. It is not part of the Parcel layout and is rebuilt on
             * demand by getLocation.
             */
            public LatLngPoint latLngPoint;
            /**
             * 商圈所在方向
             */
            public String direction;

            /**
             * 距中心点的距离
             */
            public double distance;

            /**
             * Six strings followed by one double, read in the same order writeToParcel writes
             * them.
             */
            public BusinessArea(Parcel in) {
                if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                        1833983)) {
                    PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                            1833983);
                    return;
                }
                mainId = in.readString();
                mtId = in.readString();
                dpId = in.readString();
                name = in.readString();
                location = in.readString();
                direction = in.readString();
                // distance is written last, so it must also be read last.
                distance = in.readDouble();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes mainId, mtId, dpId, name, location, direction, distance. Any change here
             * needs the same change in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                        changeQuickRedirect, 2166624)) {
                    PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                            2166624);
                    return;
                }
                dest.writeString(mainId);
                dest.writeString(mtId);
                dest.writeString(dpId);
                dest.writeString(name);
                dest.writeString(location);
                dest.writeString(direction);
                dest.writeDouble(distance);
            }

            public String getMainId() {
                return mainId;
            }

            public void setMainId(String mainId) {
                this.mainId = mainId;
            }

            public String getMtId() {
                return mtId;
            }

            public void setMtId(String mtId) {
                this.mtId = mtId;
            }

            public String getDpId() {
                return dpId;
            }

            public void setDpId(String dpId) {
                this.dpId = dpId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Caches the point parsed from location on first use. Later calls return that cached
             * point until setLocation resets it, and a null parse is retried on every call.
             */
            public LatLngPoint getLocation() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                        16360954)) {
                    return (LatLngPoint) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                            16360954);
                }
                if (latLngPoint == null) {
                    latLngPoint = LatLngUtils.parseLatLng(location);
                }
                return latLngPoint;
            }

            /**
             * Clears the cached point so it cannot disagree with the new location string.
             */
            public void setLocation(String location) {
                this.location = location;
                this.latLngPoint = null;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public double getDistance() {
                return distance;
            }

            /**
             * Assigns distance only when PatchProxy does not take the call.
             */
            public void setDistance(double distance) {
                if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect,
                        15005769)) {
                    PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect,
                            15005769);
                    return;
                }
                this.distance = distance;
            }

            /**
             * Lists the three ids, name, raw location, direction, and distance in quotes.
             */
            @Override
            public String toString() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8904638)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this,
                            changeQuickRedirect, 8904638);
                }
                return "BusinessArea{" +
                        "mainId='" + mainId + '\'' +
                        ", mtId='" + mtId + '\'' +
                        ", dpId='" + dpId + '\'' +
                        ", name='" + name + '\'' +
                        ", location='" + location + '\'' +
                        ", direction='" + direction + '\'' +
                        ", distance='" + distance + '\'' +
                        '}';
            }
        }
    }

    /**
     * Reached from ReGeocode through the "landmark" key. It holds one list filled from
     * "inside_landmarks" and one from "nearby_landmarks", each made of Landmark entries.
     */
    public static class Landmarks implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 返回一个有效的实现了 Parcelable 接口的静态对象
         */
        public static final Parcelable.Creator<Landmarks> CREATOR = new Creator<Landmarks>() {
            @Override
            public Landmarks createFromParcel(Parcel source) {
                return new Landmarks(source);
            }

            @Override
            public Landmarks[] newArray(int size) {
                return new Landmarks[size];
            }
        };

        /**
         * 所在的地标
         */
        @SerializedName("inside_landmarks")
        public List<Landmark> insideLandmarks;

        /**
         * 附近的地标
         */
        @SerializedName("nearby_landmarks")
        public List<Landmark> nearbyLandmarks;

        /**
         * Reads the inside list before the nearby list, matching writeToParcel. Reversing only one
         * side would swap their contents.
         */
        public Landmarks(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                    4759089)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                        4759089);
                return;
            }
            // Both lists are rebuilt element by element with Landmark.CREATOR. A null list stays
            // null.
            insideLandmarks = in.createTypedArrayList(Landmark.CREATOR);
            nearbyLandmarks = in.createTypedArrayList(Landmark.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the inside list, then the nearby list, each as a count followed by the element
         * data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                    changeQuickRedirect, 12655278)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                        12655278);
                return;
            }
            dest.writeTypedList(insideLandmarks);
            dest.writeTypedList(nearbyLandmarks);
        }

        /**
         * Returns the stored list itself, so changes made through it change this object.
         */
        public List<Landmark> getInsideLandmarks() {
            return insideLandmarks;
        }

        public void setInsideLandmarks(List<Landmark> insideLandmarks) {
            this.insideLandmarks = insideLandmarks;
        }

        public List<Landmark> getNearbyLandmarks() {
            return nearbyLandmarks;
        }

        public void setNearbyLandmarks(List<Landmark> nearbyLandmarks) {
            this.nearbyLandmarks = nearbyLandmarks;
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5088798)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, 5088798);
            }
            return "Landmarks{" +
                    "insideLandmarks=" + insideLandmarks +
                    ", nearbyLandmarks=" + nearbyLandmarks +
                    '}';
        }

        /**
         * One landmark. Its Parcel order is id, name, type, location, address, distance,
         * direction, shopId, confidence. distance comes before direction here, unlike Aoi and Poi,
         * and only matching within this class matters.
         */
        public static class Landmark implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 返回一个有效的实现了 Parcelable 接口的静态对象
             */
            public static final Parcelable.Creator<Landmark> CREATOR = new Creator<Landmark>() {
                @Override
                public Landmark createFromParcel(Parcel source) {
                    return new Landmark(source);
                }

                @Override
                public Landmark[] newArray(int size) {
                    return new Landmark[size];
                }
            };

            /**
             * 地标ID
             */
            public String id;

            /**
             * 地标名称
             */
            public String name;

            /**
             * 地标类别
             */
            public String type;

            /**
             * 中心点
             */
            public String location;

            /**
             * Cache for the parsed location. It is never parceled and is rebuilt by getLocation
             * when null.
             */
            public LatLngPoint latLngPoint;
            /**
             * 地标所在地址
             */
            public String address;

            /**
             * 距中心点的距离
             */
            public double distance;

            /**
             * 地标所在方向
             */
            public String direction;


            /**
             * 商户ID
             */
            @SerializedName("shopid")
            public String shopId;

            /**
             * 地标分数
             */
            public int confidence;

            /**
             * Five strings, a double, two strings, then an int. This is the same sequence
             * writeToParcel produces.
             */
            public Landmark(Parcel in) {
                if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                        3728293)) {
                    PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                            3728293);
                    return;
                }
                id = in.readString();
                name = in.readString();
                type = in.readString();
                location = in.readString();
                address = in.readString();
                // distance is read here, right after address and before direction, because that is
                // where writeToParcel puts it.
                distance = in.readDouble();
                direction = in.readString();
                shopId = in.readString();
                // confidence is the only int in the layout and closes each entry. A missing or
                // extra read here would misalign the next landmark in the list.
                confidence = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the nine values in the order the Parcel constructor reads them, including
             * distance before direction.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                        changeQuickRedirect, 4526719)) {
                    PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                            4526719);
                    return;
                }
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(type);
                dest.writeString(location);
                dest.writeString(address);
                dest.writeDouble(distance);
                dest.writeString(direction);
                dest.writeString(shopId);
                dest.writeInt(confidence);
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Parses location on first call and returns the cached point afterwards. A null result
             * is not cached, so an unparsable string is parsed again on each call.
             */
            public LatLngPoint getLocation() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                        3384408)) {
                    return (LatLngPoint) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                            3384408);
                }
                if (latLngPoint == null) {
                    latLngPoint = LatLngUtils.parseLatLng(location);
                }
                return latLngPoint;
            }

            /**
             * Resetting the cache makes the next getLocation reflect the new string instead of the
             * previous point.
             */
            public void setLocation(String location) {
                this.location = location;
                this.latLngPoint = null;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getDistance() {
                return distance;
            }

            /**
             * Assigns distance only when PatchProxy does not take the call.
             */
            public void setDistance(double distance) {
                if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect,
                        11657855)) {
                    PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect,
                            11657855);
                    return;
                }
                this.distance = distance;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            /**
             * A plain int, so it reads 0 both when the value was 0 and when the "confidence" key
             * was absent from the JSON.
             */
            public int getConfidence() {
                return confidence;
            }

            public void setConfidence(int confidence) {
                this.confidence = confidence;
            }

            /**
             * Prints confidence and distance inside quotes like the string fields, for example
             * confidence='3'.
             */
            @Override
            public String toString() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10981137)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this,
                            changeQuickRedirect, 10981137);
                }
                return "Landmark{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", type='" + type + '\'' +
                        ", location='" + location + '\'' +
                        ", address='" + address + '\'' +
                        ", distance='" + distance + '\'' +
                        ", direction='" + direction + '\'' +
                        ", shopId='" + shopId + '\'' +
                        ", confidence='" + confidence + '\'' +
                        '}';
            }
        }
    }

    /**
     * Filled from the parent's "street_number" object. Inside that object the "street" key fills
     * name and "number" fills number, and the two are parceled in that order.
     */
    public static class Street implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 返回一个有效的实现了 Parcelable 接口的静态对象
         */
        public static final Parcelable.Creator<Street> CREATOR = new Creator<Street>() {
            @Override
            public Street createFromParcel(Parcel source) {
                return new Street(source);
            }

            @Override
            public Street[] newArray(int size) {
                return new Street[size];
            }
        };

        /**
         * 道路名称
         */
        @SerializedName("street")
        public String name;

        /**
         * 门牌号
         */
        public String number;

        /**
         * Reads name, then number, in the order writeToParcel writes them.
         */
        public Street(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                    13268344)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                        13268344);
                return;
            }
            name = in.readString();
            number = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, then number. The Parcel constructor expects exactly these two strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                    changeQuickRedirect, 5366916)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                        5366916);
                return;
            }
            dest.writeString(name);
            dest.writeString(number);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Both values are printed quoted, and a missing one shows as 'null'.
         */
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4085146)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                        4085146);
            }
            return "Street{" +
                    "name='" + name + '\'' +
                    ", number='" + number + '\'' +
                    '}';
        }
    }

    /**
     * Filled from the parent's "open_city" object. It holds eleven strings that are parceled in
     * declaration order and exposed only through plain getters and setters.
     */
    public static class OpenCity implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 返回一个有效的实现了 Parcelable 接口的静态对象
         */
        public static final Parcelable.Creator<OpenCity> CREATOR = new Creator<OpenCity>() {
            @Override
            public OpenCity createFromParcel(Parcel source) {
                return new OpenCity(source);
            }

            @Override
            public OpenCity[] newArray(int size) {
                return new OpenCity[size];
            }
        };

        /**
         * mt 城市ID
         */
        @SerializedName("mt_front_city_id")
        public String mtFrontCityId;

        /**
         * dp 城市ID
         */
        @SerializedName("dp_city_id")
        public String dpCityId;

        /**
         * 原始城市ID
         */
        @SerializedName("origin_city_id")
        public String originCityId;

        /**
         * mt 城市名称
         */
        @SerializedName("mt_city_name")
        public String mtCityName;

        /**
         * 前台商圈ID
         */
        @SerializedName("front_businessarea_id")
        public String frontBusinessAreaId;

        /**
         * 前台商圈名称
         */
        @SerializedName("front_businessarea_name")
        public String frontBusinessAreaName;

        /**
         * mt 城市名称拼音
         */
        @SerializedName("mt_city_name_pinyin")
        public String mtCityNamePinyin;

        /**
         * mt 区县ID
         */
        @SerializedName("mt_district_id")
        public String mtDistrictId;

        /**
         * dp 城市名称
         */
        @SerializedName("dp_city_name")
        public String dpCityName;

        /**
         * dp 城市名称拼音
         */
        @SerializedName("dp_city_name_pinyin")
        public String dpCityNamePinyin;

        /**
         * dp 区县ID
         */
        @SerializedName("dp_district_id")
        public String dpDistrictId;

        /**
         * When PatchProxy does not take the call, every field is given a value, and the final
         * value of each comes from readString in the order writeToParcel uses.
         */
        public OpenCity(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect,
                    14095832)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect,
                        14095832);
                return;
            }
            mtFrontCityId = "";
            dpCityId = "";
            originCityId = "";
            mtCityName = "";
            frontBusinessAreaId = "";
            frontBusinessAreaName = "";
            mtCityNamePinyin = "";
            mtDistrictId = "";
            dpCityName = "";
            dpCityNamePinyin = "";
            dpDistrictId = "";
            // The eleven reads run from mtFrontCityId to dpDistrictId. Inserting a field anywhere
            // in the middle needs the matching write at the same position, or every later name and
            // id shifts by one.
            mtFrontCityId = in.readString();
            dpCityId = in.readString();
            originCityId = in.readString();
            mtCityName = in.readString();
            frontBusinessAreaId = in.readString();
            frontBusinessAreaName = in.readString();
            mtCityNamePinyin = in.readString();
            mtDistrictId = in.readString();
            dpCityName = in.readString();
            dpCityNamePinyin = in.readString();
            dpDistrictId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eleven strings in the same order the Parcel constructor reads them, from
         * mtFrontCityId to dpDistrictId.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this,
                    changeQuickRedirect, 14513101)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect,
                        14513101);
                return;
            }
            dest.writeString(mtFrontCityId);
            dest.writeString(dpCityId);
            dest.writeString(originCityId);
            dest.writeString(mtCityName);
            dest.writeString(frontBusinessAreaId);
            dest.writeString(frontBusinessAreaName);
            dest.writeString(mtCityNamePinyin);
            dest.writeString(mtDistrictId);
            dest.writeString(dpCityName);
            dest.writeString(dpCityNamePinyin);
            dest.writeString(dpDistrictId);
        }

        /**
         * These getters return the stored strings as they are, with no defaults or conversions.
         */
        public String getMtFrontCityId() {
            return mtFrontCityId;
        }

        public String getDpCityId() {
            return dpCityId;
        }

        public String getOriginCityId() {
            return originCityId;
        }

        public String getMtCityName() {
            return mtCityName;
        }

        public String getFrontBusinessAreaId() {
            return frontBusinessAreaId;
        }

        public String getFrontBusinessAreaName() {
            return frontBusinessAreaName;
        }

        public String getMtCityNamePinyin() {
            return mtCityNamePinyin;
        }

        public String getMtDistrictId() {
            return mtDistrictId;
        }

        public String getDpCityName() {
            return dpCityName;
        }

        public String getDpCityNamePinyin() {
            return dpCityNamePinyin;
        }

        public String getDpDistrictId() {
            return dpDistrictId;
        }

        /**
         * These setters assign their fields directly and check nothing, so a null passed in is
         * stored and later parceled as null.
         */
        public void setMtFrontCityId(String mtFrontCityId) {
            this.mtFrontCityId = mtFrontCityId;
        }

        public void setDpCityId(String dpCityId) {
            this.dpCityId = dpCityId;
        }

        public void setOriginCityId(String originCityId) {
            this.originCityId = originCityId;
        }

        public void setMtCityName(String mtCityName) {
            this.mtCityName = mtCityName;
        }

        public void setFrontBusinessAreaId(String frontBusinessAreaId) {
            this.frontBusinessAreaId = frontBusinessAreaId;
        }

        public void setFrontBusinessAreaName(String frontBusinessAreaName) {
            this.frontBusinessAreaName = frontBusinessAreaName;
        }

        public void setMtCityNamePinyin(String mtCityNamePinyin) {
            this.mtCityNamePinyin = mtCityNamePinyin;
        }

        public void setMtDistrictId(String mtDistrictId) {
            this.mtDistrictId = mtDistrictId;
        }

        public void setDpCityName(String dpCityName) {
            this.dpCityName = dpCityName;
        }

        public void setDpCityNamePinyin(String dpCityNamePinyin) {
            this.dpCityNamePinyin = dpCityNamePinyin;
        }

        public void setDpDistrictId(String dpDistrictId) {
            this.dpDistrictId = dpDistrictId;
        }

        /**
         * Prints all eleven strings quoted, in the same order they are parceled.
         */
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12980361)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, 12980361);
            }
            return "OpenCity{" +
                    "mtFrontCityId='" + mtFrontCityId + '\'' +
                    ", dpCityId='" + dpCityId + '\'' +
                    ", originCityId='" + originCityId + '\'' +
                    ", mtCityName='" + mtCityName + '\'' +
                    ", frontBusinessAreaId='" + frontBusinessAreaId + '\'' +
                    ", frontBusinessAreaName='" + frontBusinessAreaName + '\'' +
                    ", mtCityNamePinyin='" + mtCityNamePinyin + '\'' +
                    ", mtDistrictId='" + mtDistrictId + '\'' +
                    ", dpCityName='" + dpCityName + '\'' +
                    ", dpCityNamePinyin='" + dpCityNamePinyin + '\'' +
                    ", dpDistrictId='" + dpDistrictId + '\'' +
                    '}';
        }
    }
}
