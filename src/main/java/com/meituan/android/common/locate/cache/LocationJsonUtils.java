/*
 * Converts cached location data between in-memory objects and JSON strings, and decides whether a
 * cached entry is too old. Wi-Fi scan entries and cell entries each become a JSON array of flat
 * objects, and gearsInfoFromJson reassembles a GearsInfo from those two arrays plus a location
 * string. A location is written in one of two shapes, either the raw extraInfo string or an
 * "extra" object built from Bundle keys, and locationFromJson reads back whichever shape is
 * present using the same keys and default values. Failures are logged or swallowed, and partial
 * results are returned rather than thrown. The two expiry checks compare a timestamp against a
 * minute count read from ReporterPrefs.
 */
package com.meituan.android.common.locate.cache;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.model.GearsInfo;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.MTCellInfo;
import com.meituan.android.common.locate.reporter.ReporterPrefs;
import com.meituan.android.common.locate.repo.response.ExtraInfoParser;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless static helpers. The JSON key names and default values in each writer must match those
 * in its reader, or cached entries silently fall back to defaults on reload.
 */
public class LocationJsonUtils {

    /**
     * Checked at the start of every method: when PatchProxy.isSupport reports a redirect for that
     * method's id, the call is handed to PatchProxy.accessDispatch and its result is returned in
     * place of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds a GearsInfo from the three strings produced by wifiToJson, cellToJson and
     * locationToJson. Empty or malformed array strings yield empty or shortened lists, not
     * failures.
     */
    public static GearsInfo gearsInfoFromJson(String wifiInfoJson, String cellInfoJson,
                                              String locationJson) {
        Object[] objArr = {wifiInfoJson, cellInfoJson, locationJson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1592945)) {
            return (GearsInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1592945);
        }
        // Stays null only if the GearsInfo constructor itself throws. If a later step throws, the
        // caller gets the object without its location or location time.
        GearsInfo gearsInfo = null;
        try {
            gearsInfo = new GearsInfo(wifiFromJson(wifiInfoJson), cellFromJson(cellInfoJson), GearsInfo.WifiInfo.class);
            MtLocation location = LocationJsonUtils.locationFromJson(locationJson);
            gearsInfo.setMtLocation(location);
            // The location time is taken from the parsed location, not from the JSON, so it
            // reflects whatever locationFromJson managed to restore.
            long time = LocationUtils.getLocationTime(location);
            gearsInfo.setLocationTime(time);
        } catch (Exception e) {
            LogUtils.log("gearInfoJsonToObject exception :" + e.getMessage());
        }
        return gearsInfo;
    }

    /**
     * Writes one object per non-null Wi-Fi entry with the keys SSID, BSSID, frequency and level,
     * which are the exact keys wifiFromJson requires.
     */
    public static String wifiToJson(GearsInfo gearsInfo) {
        Object[] objArr = {gearsInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11329927)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11329927);
        }
        // Created outside the try block so the method always returns a JSON array string. A null
        // gearsInfo or a null list gives "[]", and a failure mid-loop gives the entries written so
        // far.
        JSONArray wifiArray = new JSONArray();
        try {
            for (GearsInfo.WifiInfo wifiInfo : gearsInfo.getWifiInfos()) {
                if (wifiInfo != null) {
                    JSONObject wifiObject = new JSONObject();
                    wifiObject.put("SSID", wifiInfo.ssid);
                    wifiObject.put("BSSID", wifiInfo.bssid);
                    wifiObject.put("frequency", wifiInfo.frequency);
                    wifiObject.put("level", wifiInfo.level);
                    wifiArray.put(wifiObject);
                }
            }
        } catch (Exception e) {
            LogUtils.log("wifiObjectToJson exception: " + e.getMessage());
        }
        return wifiArray.toString();
    }

    /**
     * Writes all fifteen cell fields for each non-null cell entry. cellFromJson reads every one of
     * these keys with a strict getter, so dropping a key here makes every cached cell entry fail
     * to load.
     */
    public static String cellToJson(GearsInfo gearsInfo) {
        Object[] objArr = {gearsInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8689224)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8689224);
        }
        // As with the Wi-Fi array, any exception leaves the array holding only the cells written
        // before it, and "[]" is returned when nothing was written.
        JSONArray cellArray = new JSONArray();
        try {
            for (MTCellInfo cellInfo : gearsInfo.getCellInfos()) {
                if (cellInfo != null) {
                    JSONObject cellObject = new JSONObject();
                    cellObject.put("mnc", cellInfo.mnc);
                    cellObject.put("lac", cellInfo.lac);
                    cellObject.put("cid", cellInfo.cid);
                    cellObject.put("sid", cellInfo.sid);
                    cellObject.put("nid", cellInfo.nid);
                    cellObject.put("bid", cellInfo.bid);
                    cellObject.put("cdmalon", cellInfo.cdmalon);
                    cellObject.put("cdmalat", cellInfo.cdmalat);
                    cellObject.put("rss", cellInfo.rss);
                    cellObject.put("mcc", cellInfo.mcc);
                    cellObject.put("pci", cellInfo.pci);
                    cellObject.put("tac", cellInfo.tac);
                    cellObject.put("ci", cellInfo.ci);
                    cellObject.put("nci", cellInfo.nci);
                    cellObject.put("radio_type", cellInfo.radio_type);
                    LogUtils.log("cell db info" + cellObject.toString());
                    cellArray.put(cellObject);
                }
            }
        } catch (Exception e) {
            LogUtils.log("cellObjectToJson exception: " + e.getMessage());
        }
        return cellArray.toString();
    }

    /**
     * Returns an empty list for a null or empty string, never null.
     */
    public static List<GearsInfo.WifiInfo> wifiFromJson(String wifiInfoJson) {
        Object[] objArr = {wifiInfoJson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13238943)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13238943);
        }
        List<GearsInfo.WifiInfo> wifiInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(wifiInfoJson)) {
            try {
                // A string that is not a JSON array throws here, and the method returns the
                // still-empty list.
                JSONArray wifiArray = new JSONArray(wifiInfoJson);
                for (int i = 0; i < wifiArray.length(); i++) {
                    JSONObject wifiObject = wifiArray.getJSONObject(i);
                    // getString and getInt throw when a key is missing. For example, if element 2
                    // of 5 lacks "level", the result holds elements 0 and 1 and the rest are
                    // dropped.
                    GearsInfo.WifiInfo wifiInfo = new GearsInfo.WifiInfo(wifiObject.getString("SSID"),
                            wifiObject.getString("BSSID"),
                            wifiObject.getInt("level"), wifiObject.getInt("frequency"));
                    wifiInfoList.add(wifiInfo);
                }
            } catch (JSONException e) {
                LogUtils.log("wifiJsonToObject exception :" + e.getMessage());
            }
        }
        return wifiInfoList;
    }

    /**
     * Follows the same contract as wifiFromJson: it never returns null, and parsing stops at the
     * first element with a missing or mistyped key, keeping the earlier elements.
     */
    public static List<MTCellInfo> cellFromJson(String cellInfoJson) {
        Object[] objArr = {cellInfoJson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11307494)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11307494);
        }
        List<MTCellInfo> cellInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(cellInfoJson)) {
            try {
                JSONArray cellArray = new JSONArray(cellInfoJson);
                for (int i = 0; i < cellArray.length(); i++) {
                    JSONObject cellObject = cellArray.getJSONObject(i);
                    MTCellInfo cellInfo = new MTCellInfo();
                    // The getters used here decide each field's type (int for mnc, mcc, pci, tac
                    // and ci; long for the rest), matching how the fields are declared on
                    // MTCellInfo.
                    cellInfo.mnc = cellObject.getInt("mnc");
                    cellInfo.lac = cellObject.getLong("lac");
                    cellInfo.cid = cellObject.getLong("cid");
                    cellInfo.sid = cellObject.getLong("sid");
                    cellInfo.nid = cellObject.getLong("nid");
                    cellInfo.bid = cellObject.getLong("bid");
                    cellInfo.cdmalat = cellObject.getLong("cdmalat");
                    cellInfo.cdmalon = cellObject.getLong("cdmalon");
                    cellInfo.rss = cellObject.getLong("rss");
                    cellInfo.mcc = cellObject.getInt("mcc");
                    cellInfo.pci = cellObject.getInt("pci");
                    cellInfo.tac = cellObject.getInt("tac");
                    cellInfo.ci = cellObject.getInt("ci");
                    cellInfo.nci = cellObject.getLong("nci");
                    cellInfo.radio_type = cellObject.getString("radio_type");
                    cellInfoList.add(cellInfo);
                }
            } catch (JSONException e) {
                LogUtils.log("cellJsonToObject exception :" + e.getMessage());
            }
        }
        return cellInfoList;
    }

    /**
     * Produces a JSON object string for a location. A null argument throws inside the try block
     * and yields "{}". A failure part way through returns only the keys already put.
     */
    public static String locationToJson(MtLocation mtLocation) {
        Object[] objArr = {mtLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5051668)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5051668);
        }
        JSONObject location = new JSONObject();
        try {
            location.put("provider", mtLocation.getProvider());
            location.put("accuracy", (double) mtLocation.getAccuracy());

            // NaN is replaced by 0.0 because org.json's put(String, double) throws on NaN. Without
            // this, a location with no latitude would abort the rest of the object.
            double lat = mtLocation.getLatitude();
            location.put("latitude", Double.isNaN(lat) ? 0.0D : lat);
            double lng = mtLocation.getLongitude();
            location.put("longitude", Double.isNaN(lng) ? 0.0D : lng);
            location.put("coordinateType", mtLocation.getCoordinateType());
            location.put("time", mtLocation.getTime());
            location.put("traceId", mtLocation.getTraceId());
            location.put("source", mtLocation.getSource());

            // The extras Bundle may be null. Both branches below check for null before reading it,
            // so a location without extras still gets its base fields written.
            Bundle bundle = mtLocation.getExtras();

            // When an extraInfo string exists, it is stored verbatim and the Bundle fields are
            // skipped. Only the two GPS coordinates are kept, at top level, because
            // locationFromJson re-derives everything else by parsing that string.
            if (!TextUtils.isEmpty(mtLocation.getExtraInfo())) {
                location.put("extraInfo", mtLocation.getExtraInfo());
                if (bundle != null) {
                    location.put("gpslat", bundle.getDouble("gpslat", 0.0D));
                    location.put("gpslng", bundle.getDouble("gpslng", 0.0D));
                }
            } else {
                // With no extraInfo, the Bundle's fields are copied one by one into a nested
                // "extra" object. An empty object is still written when the Bundle is null.
                JSONObject extra = new JSONObject();
                if (bundle != null) {
                    // Missing Bundle keys get the same defaults that locationFromJson uses when a
                    // key is absent: "" for strings, -1 for city ids, indoortype, loctype and
                    // distance, 0 for the other numbers, and -1000 for floor.
                    String locationType = bundle.getString("locationType", "");
                    String address = bundle.getString("address", "");
                    String country = bundle.getString("country", "");
                    String province = bundle.getString("province", "");
                    String district = bundle.getString("district", "");
                    String city = bundle.getString("city", "");
                    String detail = bundle.getString("detail", "");
                    String adcode = bundle.getString("adcode", "");
                    String detailTypeName = bundle.getString("detail_type_name", "");
                    String citycode = bundle.getString("citycode", "");
                    String provinceCode = bundle.getString("provinceCode", "");
                    String indoors = bundle.getString("indoors", "");
                    long dpcityid = bundle.getLong("cityid_dp", -1);
                    long mtcityid = bundle.getLong("cityid_mt", -1);
                    int indoortype = bundle.getInt("indoortype", -1);
                    double gpslat = bundle.getDouble("gpslat", 0.0D);
                    double gpslng = bundle.getDouble("gpslng", 0.0D);
                    String fromWhere = bundle.getString("fromWhere", "");
                    int loctype = bundle.getInt("loctype", -1);
                    int reqtype = bundle.getInt("reqtype", 0);
                    int step = bundle.getInt("step", 0);
                    int type = bundle.getInt("type", 0);
                    String from = bundle.getString("from", "");
                    String id = bundle.getString("id", "");
                    String idtype = bundle.getString("idtype", "");
                    String name = bundle.getString("name", "");
                    double weight = bundle.getDouble("weight", 0.0D);
                    String typeCode = bundle.getString("typeCode", "");
                    int floor = bundle.getInt("floor", -1000);
                    String mainId = bundle.getString("mainId", "");
                    String pId = bundle.getString("pId", "");
                    String location1 = bundle.getString("location", "");
                    double distance = bundle.getDouble("distance", -1.0D);
                    String mtid = bundle.getString("mtid", "");
                    String dpid = bundle.getString("dpid", "");
                    String pName = bundle.getString("pName", "");
                    String pType = bundle.getString("pType", "");
                    String pMtId = bundle.getString("pMtId", "");
                    String buildingMtId = bundle.getString("buildingMtId", "");
                    String bid = bundle.getString("bid", "");
                    String mainName = bundle.getString("mainName", "");
                    String mainKind = bundle.getString("mainKind", "");
                    String pNewTypeName = bundle.getString("p_new_type_name", "");
                    int poiSource = bundle.getInt("poiSource", 0);
                    String reqId = bundle.getString("reqId", "");

                    extra.put("locationType", locationType);
                    extra.put("address", address);
                    extra.put("country", country);
                    extra.put("province", province);
                    extra.put("district", district);
                    extra.put("city", city);
                    extra.put("detail", detail);
                    extra.put("adcode", adcode);
                    extra.put("detail_type_name", detailTypeName);
                    extra.put("citycode", citycode);
                    extra.put("provinceCode", provinceCode);
                    extra.put("indoors", indoors);
                    extra.put("cityid_dp", dpcityid);
                    extra.put("cityid_mt", mtcityid);
                    extra.put("indoortype", indoortype);
                    extra.put("gpslat", gpslat);
                    extra.put("gpslng", gpslng);
                    extra.put("fromWhere", fromWhere);
                    extra.put("loctype", loctype);
                    extra.put("reqtype", reqtype);
                    extra.put("step", step);
                    extra.put("type", type);
                    extra.put("from", from);
                    extra.put("id", id);
                    extra.put("idtype", idtype);
                    extra.put("name", name);
                    extra.put("weight", weight);
                    extra.put("typeCode", typeCode);
                    extra.put("floor", floor);
                    extra.put("mainId", mainId);
                    extra.put("pId", pId);
                    extra.put("location", location1);
                    extra.put("distance", distance);
                    extra.put("mtid", mtid);
                    extra.put("dpid", dpid);
                    extra.put("pName", pName);
                    extra.put("pType", pType);
                    extra.put("pMtId", pMtId);
                    extra.put("buildingMtId", buildingMtId);
                    extra.put("bid", bid);
                    extra.put("mainName", mainName);
                    extra.put("mainKind", mainKind);
                    extra.put("p_new_type_name", pNewTypeName);
                    extra.put("poiSource", poiSource);
                    // Only the town code and town name are taken from the address parcelable. The
                    // rest of the address comes from the flat fields above, and locationFromJson
                    // rebuilds the parcelable from those fields.
                    MTAddress mtAddress = (MTAddress) bundle.getParcelable("mtaddress");
                    if (mtAddress != null) {
                        String towncode = mtAddress.getTownCode();
                        String township = mtAddress.getTownShip();
                        extra.put("towncode", towncode);
                        extra.put("township", township);
                    }
                    String dpName = bundle.getString("dpName", "");
                    String openCityStr = bundle.getString("openCityStr", "");
                    extra.put("dpName", dpName);
                    extra.put("openCityStr", openCityStr);
                    extra.put("reqId", reqId);
                }
                // Reached only in the no-extraInfo branch, so a stored object has either
                // "extraInfo" or "extra", never both.
                location.put("extra", extra);
            }
        } catch (Exception ignored) {

        }
        return location.toString();
    }

    /**
     * Returns null when the string is not a JSON object or lacks "provider". Once a location
     * object exists, it is returned even if later fields fail, so callers may receive a partially
     * filled location.
     */
    public static MtLocation locationFromJson(String locationJson) {
        Object[] objArr = {locationJson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5433942)) {
            return (MtLocation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5433942);
        }
        // Logs the whole input string, including address fields.
        LogUtils.log("type_name::citycode:locationJsonToObject " + locationJson);
        MtLocation mtLocation = null;
        try {
            JSONObject location = new JSONObject(locationJson);
            // getString throws on a missing provider, which sends control to the outer catch and
            // yields null.
            MtLocation mtLocation1 = new MtLocation(location.getString("provider"));
            // The inner catch returns the location built so far. For example, a missing "accuracy"
            // key leaves latitude, longitude, time and extras unset, but the location is still
            // returned with its provider.
            try {
                mtLocation1.setAccuracy((float) location.getDouble("accuracy"));
                mtLocation1.setLatitude(location.getDouble("latitude"));
                mtLocation1.setLongitude(location.getDouble("longitude"));
                mtLocation1.setCoordinateType(location.getInt("coordinateType"));
                mtLocation1.setTime(location.getLong("time"));
                mtLocation1.setTraceId(location.getString("traceId"));
                mtLocation1.setSource(location.getString("source"));
                // An empty Bundle is attached before either branch runs, so a location restored
                // from JSON always has extras even when no extra data was stored.
                Bundle bundle = new Bundle();
                mtLocation1.setExtras(bundle);

                // Mirrors the first shape written by locationToJson: the raw extraInfo string is
                // handed to ExtraInfoParser, which fills the location from it.
                if (location.has("extraInfo")) {
                    String extraInfoJsonStr = location.getString("extraInfo");
                    ExtraInfoParser.parseExtraInfo(mtLocation1, new JSONObject(extraInfoJsonStr));
                    // Extras are fetched again rather than reusing the local bundle, so the GPS
                    // values go into whatever Bundle the location holds after parsing.
                    Bundle extras = mtLocation1.getExtras();
                    if (extras != null) {
                        double gpslat;
                        double gpslng;
                        // The top-level GPS keys are optional. Their absence gives 0.0, the same
                        // default that locationToJson uses when the Bundle lacks them.
                        if (location.has("gpslat")) {
                            gpslat = location.getDouble("gpslat");
                        } else {
                            gpslat = 0.0;
                        }
                        extras.putDouble("gpslat", gpslat);
                        if (location.has("gpslng")) {
                            gpslng = location.getDouble("gpslng");
                        } else {
                            gpslng = 0.0;
                        }
                        extras.putDouble("gpslng", gpslng);
                    }
                    // The raw string is kept on the location so that a later locationToJson call
                    // takes the extraInfo branch again and the round trip keeps the same shape.
                    mtLocation1.setExtraInfo(extraInfoJsonStr);
                } else {
                    // optJSONObject returns null when "extra" is missing or not an object. In that
                    // case only the empty Bundle from above is attached.
                    JSONObject extra = location.optJSONObject("extra");
                    if (extra != null) {
                        String locationType;
                        // Each key is read only when present, falling back to the default that
                        // locationToJson writes when its Bundle lacks the key. A key that is
                        // present with the wrong type still throws and ends parsing through the
                        // inner catch.
                        if (extra.has("locationType")) {
                            locationType = extra.getString("locationType");
                        } else {
                            locationType = "";
                        }
                        bundle.putString("locationType", locationType);

                        String address;
                        if (extra.has("address")) {
                            address = extra.getString("address");
                        } else {
                            address = "";
                        }
                        String country;
                        if (extra.has("country")) {
                            country = extra.getString("country");
                        } else {
                            country = "";
                        }
                        String province;
                        if (extra.has("province")) {
                            province = extra.getString("province");
                        } else {
                            province = "";
                        }
                        String district;
                        if (extra.has("district")) {
                            district = extra.getString("district");
                        } else {
                            district = "";
                        }
                        String city;
                        if (extra.has("city")) {
                            city = extra.getString("city");
                        } else {
                            city = "";
                        }
                        String detail;
                        if (extra.has("detail")) {
                            detail = extra.getString("detail");
                        } else {
                            detail = "";
                        }
                        String adcode;
                        if (extra.has("adcode")) {
                            adcode = extra.getString("adcode");
                        } else {
                            adcode = "";
                        }
                        String detailTypeName;
                        if (extra.has("detail_type_name")) {
                            detailTypeName = extra.getString("detail_type_name");
                        } else {
                            detailTypeName = "";
                        }

                        String cityCode;
                        if (extra.has("citycode")) {
                            cityCode = extra.getString("citycode");
                        } else {
                            cityCode = "";
                        }
                        String provinceCode;
                        if (extra.has("provinceCode")) {
                            provinceCode = extra.getString("provinceCode");
                        } else {
                            provinceCode = "";
                        }
                        String indoors;
                        if (extra.has("indoors")) {
                            indoors = extra.getString("indoors");
                        } else {
                            indoors = "";
                        }
                        // towncode and township exist in "extra" only when the saved Bundle held
                        // an address parcelable, so they are the fields most often defaulted to
                        // "".
                        String towncode;
                        if (extra.has("towncode")) {
                            towncode = extra.getString("towncode");
                        } else {
                            towncode = "";
                        }
                        String township;
                        if (extra.has("township")) {
                            township = extra.getString("township");
                        } else {
                            township = "";
                        }

                        long dpcityid;
                        long cityidmt;
                        if (extra.has("cityid_dp")) {
                            dpcityid = extra.getLong("cityid_dp");
                        } else {
                            dpcityid = -1;
                        }
                        if (extra.has("cityid_mt")) {
                            cityidmt = extra.getLong("cityid_mt");
                        } else {
                            cityidmt = -1;
                        }
                        int indoortype;
                        if (extra.has("indoortype")) {
                            indoortype = extra.getInt("indoortype");
                        } else {
                            indoortype = -1;
                        }
                        double gpslat;
                        if (extra.has("gpslat")) {
                            gpslat = extra.getDouble("gpslat");
                        } else {
                            gpslat = 0;
                        }
                        double gpslng;
                        if (extra.has("gpslng")) {
                            gpslng = extra.getDouble("gpslng");
                        } else {
                            gpslng = 0;
                        }
                        String fromWhere;
                        if (extra.has("fromWhere")) {
                            fromWhere = extra.getString("fromWhere");
                        } else {
                            fromWhere = "";
                        }
                        int loctype;
                        if (extra.has("loctype")) {
                            loctype = extra.getInt("loctype");
                        } else {
                            loctype = -1;
                        }
                        int reqtype;
                        if (extra.has("reqtype")) {
                            reqtype = extra.getInt("reqtype");
                        } else {
                            reqtype = 0;
                        }
                        int step;
                        if (extra.has("step")) {
                            step = extra.getInt("step");
                        } else {
                            step = 0;
                        }
                        int type;
                        if (extra.has("type")) {
                            type = extra.getInt("type");
                        } else {
                            type = 0;
                        }
                        String from;
                        if (extra.has("from")) {
                            from = extra.getString("from");
                        } else {
                            from = "";
                        }
                        String id;
                        if (extra.has("id")) {
                            id = extra.getString("id");
                        } else {
                            id = "";
                        }
                        String idtype;
                        if (extra.has("idtype")) {
                            idtype = extra.getString("idtype");
                        } else {
                            idtype = "";
                        }
                        String name;
                        if (extra.has("name")) {
                            name = extra.getString("name");
                        } else {
                            name = "";
                        }
                        double weight;
                        if (extra.has("weight")) {
                            weight = extra.getDouble("weight");
                        } else {
                            weight = 0;
                        }
                        String typeCode;
                        if (extra.has("typeCode")) {
                            typeCode = extra.getString("typeCode");
                        } else {
                            typeCode = "";
                        }
                        int floor;
                        if (extra.has("floor")) {
                            floor = extra.getInt("floor");
                        } else {
                            floor = -1000;
                        }
                        String mainId;
                        if (extra.has("mainId")) {
                            mainId = extra.getString("mainId");
                        } else {
                            mainId = "";
                        }
                        String pId;
                        if (extra.has("pId")) {
                            pId = extra.getString("pId");
                        } else {
                            pId = "";
                        }
                        String locationString;
                        if (extra.has("location")) {
                            locationString = extra.getString("location");
                        } else {
                            locationString = "";
                        }
                        double distance;
                        if (extra.has("distance")) {
                            distance = extra.getDouble("distance");
                        } else {
                            distance = -1;
                        }
                        String mtid;
                        if (extra.has("mtid")) {
                            mtid = extra.getString("mtid");
                        } else {
                            mtid = "";
                        }
                        String dpid;
                        if (extra.has("dpid")) {
                            dpid = extra.getString("dpid");
                        } else {
                            dpid = "";
                        }
                        String pName;
                        if (extra.has("pName")) {
                            pName = extra.getString("pName");
                        } else {
                            pName = "";
                        }
                        String pType;
                        if (extra.has("pType")) {
                            pType = extra.getString("pType");
                        } else {
                            pType = "";
                        }
                        String pMtId;
                        if (extra.has("pMtId")) {
                            pMtId = extra.getString("pMtId");
                        } else {
                            pMtId = "";
                        }
                        String buildingMtId;
                        if (extra.has("buildingMtId")) {
                            buildingMtId = extra.getString("buildingMtId");
                        } else {
                            buildingMtId = "";
                        }
                        String bId;
                        if (extra.has("bid")) {
                            bId = extra.getString("bid");
                        } else {
                            bId = "";
                        }
                        String mainName;
                        if (extra.has("mainName")) {
                            mainName = extra.getString("mainName");
                        } else {
                            mainName = "";
                        }
                        String mainKind;
                        if (extra.has("mainKind")) {
                            mainKind = extra.getString("mainKind");
                        } else {
                            mainKind = "";
                        }
                        String pNewTypeName;
                        if (extra.has("p_new_type_name")) {
                            pNewTypeName = extra.getString("p_new_type_name");
                        } else {
                            pNewTypeName= "";
                        }
                        int poiSource;
                        if (extra.has("poiSource")) {
                            poiSource = extra.getInt("poiSource");
                        } else {
                            poiSource = 0;
                        }
                        String reqId;
                        if (extra.has("reqId")) {
                            reqId = extra.getString("reqId");
                        } else {
                            reqId = "";
                        }

                        // The Bundle uses the same key names as the JSON. This lets a restored
                        // location be written again by locationToJson without any renaming.
                        bundle.putString("address", address);
                        bundle.putString("country", country);
                        bundle.putString("province", province);
                        bundle.putString("district", district);
                        bundle.putString("city", city);
                        bundle.putString("detail", detail);
                        bundle.putString("adcode", adcode);
                        bundle.putString("detail_type_name", detailTypeName);
                        bundle.putString("citycode", cityCode);
                        bundle.putString("provinceCode", provinceCode);
                        bundle.putString("indoors", indoors);
                        bundle.putString("towncode", towncode);
                        bundle.putString("township", township);
                        bundle.putLong("cityid_dp", dpcityid);
                        bundle.putLong("cityid_mt", cityidmt);
                        bundle.putInt("indoortype", indoortype);
                        bundle.putDouble("gpslat", gpslat);
                        bundle.putDouble("gpslng", gpslng);
                        bundle.putString("fromWhere", fromWhere);
                        bundle.putInt("loctype", loctype);
                        bundle.putInt("reqtype", reqtype);
                        bundle.putInt("step", step);
                        bundle.putInt("type", type);
                        bundle.putString("from", from);
                        bundle.putString("id", id);
                        bundle.putString("idtype", idtype);
                        bundle.putString("name", name);
                        bundle.putDouble("weight", weight);
                        bundle.putString("typeCode", typeCode);
                        bundle.putInt("floor", floor);
                        bundle.putString("mainId", mainId);
                        bundle.putString("pId", pId);
                        bundle.putString("location", locationString);
                        bundle.putDouble("distance", distance);
                        bundle.putString("mtid", mtid);
                        bundle.putString("dpid", dpid);
                        bundle.putString("pName", pName);
                        bundle.putString("pType", pType);
                        bundle.putString("pMtId", pMtId);
                        bundle.putString("buildingMtId", buildingMtId);
                        bundle.putString("bid", bId);
                        bundle.putString("mainName", mainName);
                        bundle.putString("mainKind", mainKind);
                        bundle.putString("p_new_type_name", pNewTypeName);
                        bundle.putInt("poiSource", poiSource);
                        bundle.putString("reqId", reqId);
                        // An address already present on the location is preferred. Otherwise an
                        // MTAddress is assembled from the flat fields read above, including the
                        // province and city codes, which are set separately from the constructor.
                        if (mtLocation1.getMtAddress() != null) {
                            bundle.putParcelable("mtaddress", mtLocation1.getMtAddress());
                        } else {
                            MTAddress mtAddress = new MTAddress(country, province, city, district, detail, adcode, towncode, township, detailTypeName);
                            mtAddress.setProvinceCode(provinceCode);
                            mtAddress.setCityCode(cityCode);
                            bundle.putParcelable("mtaddress", mtAddress);
                        }
                        String dpName;
                        if (extra.has("dpName")) {
                            dpName = extra.getString("dpName");
                        } else {
                            dpName = "";
                        }
                        // optString already supplies the "" default, so no has() check is needed
                        // for this key.
                        String openCityStr = extra.optString("openCityStr", "");
                        bundle.putString("dpName", dpName);
                        bundle.putString("openCityStr", openCityStr);
                        // Called after openCityStr is stored, passing the same Bundle, so
                        // parseOpenCity can add whatever it derives from that string.
                        LocationUtils.parseOpenCity(openCityStr, bundle);
                        // The POI list is copied only when the location already carries one. The
                        // key is otherwise left absent rather than given an empty list.
                        if (mtLocation1.getPoiList() != null) {
                            bundle.putParcelableArrayList("pois", mtLocation1.getPoiList());
                        }
                    }
                    mtLocation1.setExtras(bundle);
                }
                return mtLocation1;
            } catch (Throwable e) {
                return mtLocation1;
            }
        } catch (Throwable ignored) {
        }
        // Only reached when the outer try fails, so the result here is always null.
        return mtLocation;
    }

    /**
     * Returns true when more than the configured number of minutes has passed since time (epoch
     * milliseconds). With the default of 1440 minutes, the limit is 1440*60*1000 = 86,400,000 ms,
     * so an entry written 86,400,001 ms ago is overdue and one written exactly 86,400,000 ms ago
     * is not.
     */
    public static boolean isCacheOverdue(long time) {
        boolean z = true;
        Object[] objArr = {new Long(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7845868)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7845868)).booleanValue();
        }
        // 配置单位为分钟
        long overdueTime = ReporterPrefs.getPreferences().getLong("cache_overdue_time", 1440L) * 60L * 1000L;
        // A configured value of 0 disables expiry, so every entry counts as fresh. A timestamp in
        // the future gives a negative age, which is also treated as fresh.
        if (overdueTime == 0L) {
            return false;
        }
        if (System.currentTimeMillis() - time <= overdueTime) {
            z = false;
        }
        LogUtils.log("normal isOverCache:" + (System.currentTimeMillis() - time) + "," + overdueTime + ", time:" + time);
        return z;
    }

    /**
     * Works the same as isCacheOverdue but reads a separate preference with a default of 10080
     * minutes, which is 604,800,000 ms or seven days.
     */
    public static boolean isWhCacheOverdue(long time) {
        boolean z = true;
        Object[] objArr = {new Long(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3275153)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3275153)).booleanValue();
        }
        // 配置单位为分钟
        long overdueTime = ReporterPrefs.getPreferences().getLong("cache_wh_expired_time", 10080L) * 60L * 1000L;
        // Here too, zero means never expire.
        if (overdueTime == 0L) {
            return false;
        }
        if (System.currentTimeMillis() - time <= overdueTime) {
            z = false;
        }
        LogUtils.log("wh isOverCache:" + (System.currentTimeMillis() - time) + "," + overdueTime + ", time:" + time);
        return z;
    }

}
