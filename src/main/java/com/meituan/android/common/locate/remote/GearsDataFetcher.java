/*
 * Sends a location request body to the remote locate service through the shared StarshipClient and
 * returns the raw string result. requestLocation serializes the JSON arguments into request bytes
 * once. On each attempt it calls buildHeaders, passing the attempt number and the caller's tag,
 * and buildBaseParams, which supplies device and location config fields. Failed submissions are
 * retried up to a limit read from the reporter preferences, and the total network time is reported
 * to ModuleTimeProvider. Each public method first hands the call to PatchProxy.accessDispatch when
 * PatchProxy.isSupport reports support for it.
 */
package com.meituan.android.common.locate.remote;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.locate.SailorFlagProvider;
import com.meituan.android.common.locate.locator.LocateRemoteConfig;
import com.meituan.android.common.locate.provider.AppInfo;
import com.meituan.android.common.locate.provider.LocationConfig;
import com.meituan.android.common.locate.provider.ModuleTimeProvider;
import com.meituan.android.common.locate.repo.request.RequestAgentFactory;
import com.meituan.android.common.locate.reporter.ReporterPrefs;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.starship.StarshipClient;
import com.sankuai.meituan.mapfoundation.starship.StarshipClientHolder;
import com.sankuai.meituan.mapfoundation.starship.StarshipRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GearsDataFetcher {
    /**
     * Passed to PatchProxy at the start of each method to decide whether that method's own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static StarshipClient.Result2<String> requestLocation(JSONObject args, String tag) throws Exception {
        Object[] objArr = {args, tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16234470)) {
            return (StarshipClient.Result2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16234470);
        }
        SharedPreferences sp = ReporterPrefs.getPreferences();
        StarshipClient client = StarshipClientHolder.getClient();
        StarshipClient.Result2<String> response = null;
        String json = args.toString();
        LogUtils.log("GearsDataFetcher foundation V3 holder string: " + json);
        // The body bytes are built once and reused by every retry, while headers and params are
        // rebuilt for each attempt.
        byte[] holdeArgs = LocationUtils.toRequestBytes(json);
        long startTime = System.currentTimeMillis();
        // The default of 3 allows up to four submit attempts. Attempts with retryNum 0 to 3 run,
        // and a fourth failure makes retryNum 4, which is greater than 3 and rethrows. A stored
        // negative value skips the loop, so null is returned.
        int maxRetry = 3;
        if (sp != null) {
            maxRetry = sp.getInt("data_req_retry_time", 3);
        }
        int retryNum = 0;
        while (retryNum <= maxRetry) {
            LogUtils.log("GearsDataFetcher retryNum:" + retryNum + " maxRetry:" + maxRetry);
            try {
                // The attempt number goes to buildHeaders so the agent header reflects the retry
                // count, and a successful submit breaks out with its result.
                response = client.submit(LocateRemoteConfig.getTarget(),
                        buildHeaders(retryNum, tag),
                        buildBaseParams(),
                        StarshipRequest.BodyFactory.create("application/plain", holdeArgs),
                        null);
                break;
            } catch (Exception e) {
                retryNum++;
                LogUtils.log("GearsDataFetcher requestLocWithFoundationReq exception:" + e.toString());
                if (retryNum > maxRetry) {
                    // Only the last exception reaches the caller; earlier ones are just logged.
                    throw e;
                }
            }
        }
        // Timing starts before the first attempt, so the reported duration covers every retry and
        // not just the successful call.
        long netDuration = System.currentTimeMillis() - startTime;
        LogUtils.log("GearsDataFetcher requestLocWithFoundationReq cost:" + netDuration);
        ModuleTimeProvider.getInstance().notifyResult("type_network_time", netDuration);
        return response;
    }

    public static Map<String, Object> buildBaseParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4504447)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4504447);
        }
        Map<String, Object> map = new HashMap<>();
        String deviceId = AppInfo.getDeviceId();
        // userid and uuid are added only when non-empty, whereas region, cityId and appId are
        // always put, possibly as null since HashMap accepts null values.
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("userid", deviceId);
        }
        String uuid = AppInfo.getDeviceIdCompat();
        if (!TextUtils.isEmpty(uuid)) {
            map.put("uuid", uuid);
        }
        map.put("region", LocationConfig.getInstance().getRegion());
        map.put("cityId", LocationConfig.getInstance().getCityId());
        map.put("appId", LocationConfig.getInstance().getAppId());
        return map;
    }

    public static Map<String, Object> buildHeaders(int retryNum, String traceId) {
        Object[] objArr = {Integer.valueOf(retryNum), traceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7374002)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7374002);
        }
        Map<String, Object> headers = new HashMap<>();
        headers.put("X-Request-Encrypt", "1");
        headers.put("Content-Encoding", "gzip");
        headers.put("X-Request-Source", AppInfo.getChannel());
        headers.put("X-Request-Medium", AppInfo.getUuid());
        headers.put("X-Request-Pivot", AppInfo.getUserId());
        // The caller's tag is sent as the request ID, so every retry of one request carries the
        // same value.
        headers.put("X-Request-ID", traceId);
        headers.put("X-Request-Agent", RequestAgentFactory.create(retryNum).toString());
        headers.put("Content-Type", "application/json");
        headers.put("X-Request-Type", "0");
        headers.put("X-Request-Platform", "1");
        headers.put("X-Request-Version", "87");
        // The flag header is left out when the provider returns null or an empty string.
        if (!TextUtils.isEmpty(SailorFlagProvider.getFlag())) {
            headers.put("sailor-net-flag", SailorFlagProvider.getFlag());
        }
        return headers;
    }
}
