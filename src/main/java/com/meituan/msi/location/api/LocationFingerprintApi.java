/*
 * Serves location-fingerprint MSI methods, each with an async variant that hands its result to
 * callback.onSuccess and a sync variant that returns it, both using one shared builder. The plain
 * fingerprint returns the raw fingerprint JSON as data and parses it again for a capped beacon
 * list and the first connected Wi-Fi network. The encrypted fingerprint resolves a scene token,
 * then asks MTLocationManager when ConfigHolder.isLocationGray passes for the container. Otherwise
 * it reads the cached or gzip fingerprint from LocationUtils. The JSON helpers catch parse errors,
 * log them and return empty defaults.
 */
package com.meituan.msi.location.api;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.ConfigHolder;
import com.sankuai.meituan.location.api.MTLocationManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定位指纹MSI能力实现
 */
public class LocationFingerprintApi implements IMsiApi {

    @MsiApiMethod(name = "mtGetLocationFingerprint", request = LocationFingerprintParam.class, response = LocationFingerprintResult.class)
    public void getLocationFingerprint(LocationFingerprintParam param, ApiCallback callback) {
        // The result is built on the calling thread before onSuccess runs; the callback only
        // delivers it.
        callback.onSuccess(buildFingerprintResult(param));
    }

    @MsiApiMethod(name = "mtGetLocationFingerprintSync", request = LocationFingerprintParam.class, response = LocationFingerprintResult.class)
    public LocationFingerprintResult getLocationFingerprintSync(LocationFingerprintParam param, ApiCallback callback) {
        return buildFingerprintResult(param);
    }

    private LocationFingerprintResult buildFingerprintResult(LocationFingerprintParam param) {
        LocationFingerprintResult result = new LocationFingerprintResult();
        // 获取完整指纹原始数据
        String locationFingerprint = LocationUtils.getLocationFingerprint(-1);
        result.data = locationFingerprint;
        // With no fingerprint, beacons and wifiInfo stay unset and only the empty data is
        // returned.
        if (TextUtils.isEmpty(locationFingerprint)) {
            // 返回上面的空数据即可
            return result;
        }
        // 处理 BLE 信标数据
        result.beacons = filterBeacons(locationFingerprint, param.maxBeaconCount);
        Map<String, String> connectedWifi = extractConnectedWifi(locationFingerprint);
        LocationFingerprintResult.WifiInfo wifiInfo = new LocationFingerprintResult.WifiInfo();

        // Keys exist only when a connected network was found. optString yields "" for a missing
        // rssi, so isEmpty skips parsing in that case.
        String wifiStrength = connectedWifi.get("wifi-strength");
        if (!TextUtils.isEmpty(wifiStrength)) {
            wifiInfo.wifiStrength = Integer.parseInt(wifiStrength);
        }

        // wifi-cur is the connected network's index in wifi_towers, e.g. 2 when it is the third
        // entry.
        String wifiCur = connectedWifi.get("wifi-cur");
        if (!TextUtils.isEmpty(wifiCur)) {
            wifiInfo.wifiCur = Integer.parseInt(wifiCur);
        }

        // Without a connected network these stay null, because the map has no such keys.
        wifiInfo.wifiMac = connectedWifi.get("wifi-mac");
        wifiInfo.wifiName = connectedWifi.get("wifi-name");
        result.wifiInfo = wifiInfo;
        return result;
    }

    /**
     * 获取指纹加密数据（支持缓存）
     */
    @MsiApiMethod(name = "getLocationEncryptedFingerprint", request = LocationEncryptedFingerprintParam.class, response = LocationEncryptedFingerprintResponse.class)
    public void getLocationEncryptedFingerprint(LocationEncryptedFingerprintParam param, ApiCallback callback) {
        callback.onSuccess(buildEncryptedFingerprintResponse(param, callback));
    }

    @MsiApiMethod(name = "getLocationEncryptedFingerprintSync", request = LocationEncryptedFingerprintParam.class, response = LocationEncryptedFingerprintResponse.class)
    public LocationEncryptedFingerprintResponse getLocationEncryptedFingerprintSync(LocationEncryptedFingerprintParam param, ApiCallback callback) {
        return buildEncryptedFingerprintResponse(param, callback);
    }

    private LocationEncryptedFingerprintResponse buildEncryptedFingerprintResponse(LocationEncryptedFingerprintParam param, ApiCallback callback) {
        LocationEncryptedFingerprintResponse response = new LocationEncryptedFingerprintResponse();
        boolean isCache = param.isCache;
        String containerId = callback.getContainerInfo().containerId;
        // A non-empty sceneToken from the request's _mt wins; otherwise the container id is used
        // as the token.
        String sceneToken = (param._mt != null && !TextUtils.isEmpty(param._mt.sceneToken)) ? param._mt.sceneToken : containerId;
        response.data = getFingerprintData(isCache, sceneToken, callback);
        return response;
    }

    private String getFingerprintData(boolean isCache, String containerId, ApiCallback callback) {
        // The gray check always uses the callback's real container id. The parameter named
        // containerId actually carries the resolved scene token, which goes only to
        // MTLocationManager.
        if (ConfigHolder.isLocationGray(callback.getContainerInfo().containerId)) {
            return MTLocationManager.instance().locationFingerprint(containerId, isCache);
        }
        // Outside the gray path, isCache picks the cached fingerprint over a freshly built gzip
        // one.
        if (isCache) {
            return LocationUtils.getLocationFingerprintCache();
        } else {
            return LocationUtils.getLocationFingerprintWithGzip();
        }
    }

    private String filterBeacons(String locationFingerprint, int maxBeaconCount) {
        try {
            JSONObject object = new JSONObject(locationFingerprint);
            JSONArray bleRespArray = object.optJSONArray("beacons");
            if (bleRespArray == null) {
                return "[]";
            }
            // -1 means no limit. E.g. maxBeaconCount 3 with 5 beacons keeps the first 3. 0 or any
            // other negative value, such as -2, gives min(-2, 5) = -2, which returns "[]" below.
            int filteredLength = maxBeaconCount == -1 ? bleRespArray.length() : Math.min(maxBeaconCount, bleRespArray.length());
            if (filteredLength <= 0) {
                return "[]";
            }
            JSONArray result = new JSONArray();
            for (int i = 0; i < filteredLength; i++) {
                // getJSONObject throws if an entry is not an object. The catch then turns the
                // whole result into "[]", not a partial list.
                result.put(bleRespArray.getJSONObject(i));
            }
            return result.toString();
        } catch (Exception e) {
            MsiLogger.log("mtGetLocationFingerprint filterBleRes exception: " + e.getMessage());
            return "[]";
        }
    }

    private Map<String, String> extractConnectedWifi(String locationFingerprint) {
        Map<String, String> result = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(locationFingerprint);
            JSONArray wifiArray = jsonObject.optJSONArray("wifi_towers");
            if (wifiArray == null) {
                return result;
            }
            // 获取第一个已连接的 WiFi
            for (int i = 0; i < wifiArray.length(); i++) {
                JSONObject wifiInfo = wifiArray.optJSONObject(i);
                if (wifiInfo == null) {
                    continue;
                }
                boolean connected = wifiInfo.optBoolean("connected");
                if (connected) {
                    String name = wifiInfo.optString("ssid");
                    String bssid = wifiInfo.optString("bssid");
                    String rssi = wifiInfo.optString("rssi");
                    // The index is stored as a string because the map is String-to-String;
                    // buildFingerprintResult parses it back to an int.
                    result.put("wifi-cur", String.valueOf(i));
                    result.put("wifi-name", name);
                    result.put("wifi-mac", bssid);
                    result.put("wifi-strength", rssi);
                    break;
                }
            }
        } catch (Exception e) {
            // On a parse error the map keeps whatever was put before the failure, which is usually
            // nothing, so wifiInfo comes back with empty fields.
            MsiLogger.log("mtGetLocationFingerprint filterWifiParams exception: " + e.getMessage());
        }
        return result;
    }
}
