/*
 * Builds a location-change payload from an MsiLocation. The superclass constructor takes the
 * inherited fields, and this constructor fills a separate _mt extra object with address, area,
 * indoor, Wi-Fi and status data plus a fresh trace id. getGeoData copies the address fields and
 * hands the open city, AOI and POI parts to three helpers. Each method first asks PatchProxy
 * whether a redirect exists for its id and, if so, dispatches there and skips its own body.
 */
package com.meituan.msi.api.location;

import android.os.Parcelable;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@MsiSupport
public class LocationChangeEvent extends BaseLocationResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds all extra event fields; it stays null if the constructor takes the PatchProxy branch
     * and returns early.
     */
    public LocationChangeExtra _mt;

    public LocationChangeEvent(MsiLocation msiLocation) {
        super(msiLocation);
        if (PatchProxy.isSupport(new Object[]{msiLocation}, this, changeQuickRedirect, 1473601)) {
            PatchProxy.accessDispatch(new Object[]{msiLocation}, this, changeQuickRedirect, 1473601);
            return;
        }
        // Must be created before getGeoData runs, because getGeoData writes straight into _mt and
        // would throw a NullPointerException otherwise.
        this._mt = new LocationChangeExtra();
        getGeoData(msiLocation);
        this._mt.indoorType = msiLocation.indoorType;
        _mt.statusCode = msiLocation.statusCode;
        // A new random UUID for each event, so two events built from the same MsiLocation still
        // carry different trace ids.
        this._mt.traceId = UUID.randomUUID().toString();
        // The Wi-Fi list is shared by reference with the source location, not copied.
        this._mt.wifiInfo = msiLocation.wifiInfo;
        this._mt.indoorScore = msiLocation.indoorScore;
    }

    private void getGeoData(MsiLocation msiLocation) {
        if (PatchProxy.isSupport(new Object[]{msiLocation}, this, changeQuickRedirect, 4178086)) {
            PatchProxy.accessDispatch(new Object[]{msiLocation}, this, changeQuickRedirect, 4178086);
            return;
        }
        this._mt.adcode = msiLocation.adcode;
        this._mt.businessId = msiLocation.businessId;
        this._mt.locationUseTime = msiLocation.locationUseTime;
        this._mt.fromWhere = msiLocation.fromWhere;
        this._mt.originFrom = msiLocation.originFrom;
        this._mt.city = msiLocation.city;
        this._mt.township = msiLocation.township;
        this._mt.detail = msiLocation.detail;
        this._mt.country = msiLocation.country;
        this._mt.district = msiLocation.district;
        this._mt.province = msiLocation.province;
        this._mt.townCode = msiLocation.townCode;
        // townCode and towncode both receive the same source value.
        this._mt.towncode = msiLocation.townCode;
        this._mt.sceneToken = msiLocation.sceneToken;
        this._mt.detailTypeName = msiLocation.detailTypeName;
        this._mt.floor = msiLocation.floor;
        this._mt.direction = msiLocation.direction;
        this._mt.formattedDetailType = msiLocation.formattedDetailType;
        this._mt.formattedDetail = msiLocation.formattedDetail;
        this._mt.simpleDistrict = msiLocation.simpleDistrict;

        // A null source open city leaves _mt.openCity null; otherwise a new OpenCity receives all
        // twelve fields, so later edits to the source object don't reach the event.
        if (msiLocation.openCity != null) {
            this._mt.openCity = new MsiLocation.OpenCity();
            configOpenCity(this._mt.openCity, msiLocation.openCity);
        }

        // Unlike openCity, the mall object is shared by reference.
        this._mt.mall = msiLocation.mall;

        // A list is created only when the source list is non-null, so a missing AOI list stays
        // null in the event while an empty one becomes an empty list.
        if (msiLocation.aois != null) {
            this._mt.aois = new ArrayList<>();
            configAois(this._mt.aois, msiLocation.aois);
        }

        if (msiLocation.pois != null) {
            this._mt.pois = new ArrayList<>();
            configPois(this._mt.pois, msiLocation.pois);
        }
    }

    private void configOpenCity(MsiLocation.OpenCity city, MsiLocation.OpenCity openCity) {
        if (PatchProxy.isSupport(new Object[]{city, openCity}, this, changeQuickRedirect, 1987822)) {
            PatchProxy.accessDispatch(new Object[]{city, openCity}, this, changeQuickRedirect, 1987822);
            return;
        }
        city.dpPinyin = openCity.dpPinyin;
        city.originCityId = openCity.originCityId;
        city.dpName = openCity.dpName;
        city.name = openCity.name;
        city.dpDistrictId = openCity.dpDistrictId;
        city.mtId = openCity.mtId;
        city.dpId = openCity.dpId;
        city.frontAreaId = openCity.frontAreaId;
        city.frontAreaName = openCity.frontAreaName;
        city.pinyin = openCity.pinyin;
        city.districtId = openCity.districtId;
        city.mtLevel = openCity.mtLevel;
    }

    /**
     * Appends every source AOI to the fresh list; the list is new, but its AoiInfo objects are the
     * same instances as in the source.
     */
    private void configAois(List<MsiLocation.AoiInfo> aois, List<MsiLocation.AoiInfo> gdAois) {
        if (PatchProxy.isSupport(new Object[]{aois, gdAois}, this, changeQuickRedirect, 13343861)) {
            PatchProxy.accessDispatch(new Object[]{aois, gdAois}, this, changeQuickRedirect, 13343861);
            return;
        }
        aois.addAll(gdAois);
    }

    /**
     * Same as configAois, for POIs: the PoiInfo objects are shared with the source list.
     */
    private void configPois(List<MsiLocation.PoiInfo> pois, List<MsiLocation.PoiInfo> gdPois) {
        if (PatchProxy.isSupport(new Object[]{pois, gdPois}, this, changeQuickRedirect, 9868896)) {
            PatchProxy.accessDispatch(new Object[]{pois, gdPois}, this, changeQuickRedirect, 9868896);
            return;
        }
        pois.addAll(gdPois);
    }

    @MsiSupport
    public static class LocationChangeExtra extends GetLocationExtra {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int statusCode;
        public String traceId;
        public List<Parcelable> wifiInfo;
        public String indoorType;
        public double indoorScore;
    }
}
