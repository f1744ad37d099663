/*
 * Collects a snapshot of light, pressure, Wi-Fi, cell, last-point, BLE beacon and mode readings
 * into a JSONObject, trims it to a configured size, then gzips and encodes it as a string that is
 * published in the shared fingerPrint field. Collection runs through collectFingerprint, called
 * from limitFingerprintSize, which feeds both buildFingerPrintJson (used by refreshFingerPrint)
 * and buildTimestampedFingerprint (used by refreshAndUploadFingerprint). Writes to fingerPrint go
 * through cacheLock, and fingerPrintTime holds the timestamp of the accepted value.
 * updateGzipFingerPrintMsg accepts an outside fingerprint only when it is not older than that
 * timestamp. An optional analyseMap gathers result codes, lengths and stage timestamps along the
 * way.
 */
package com.meituan.android.common.locate.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.ble.BleScanManager;
import com.meituan.android.common.locate.cache.FingerprintCache;
import com.meituan.android.common.locate.controller.LocateController;
import com.meituan.android.common.locate.controller.ModeController;
import com.meituan.android.common.locate.loader.BaseMovieDetailFragment;
import com.meituan.android.common.locate.platform.logs.PlatformLogger;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.LightInfoProvider;
import com.meituan.android.common.locate.provider.ProviderSwitch;
import com.meituan.android.common.locate.provider.SignalInfoProvider;
import com.meituan.android.common.locate.provider.PressureInfoProvider;
import com.meituan.android.common.locate.reporter.ReporterConfig;
import com.meituan.android.common.locate.reporter.ReporterState;
import com.meituan.android.common.locate.reporter.ReporterSwitch;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ByteCodec;
import com.meituan.android.common.locate.util.SharedPrefsUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.InnerMTLocationManager;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerceptionFingerPrintUtils {

    /**
     * When PatchProxy.isSupport matches a method's id, that method returns
     * PatchProxy.accessDispatch's result instead of running its own body; every method here starts
     * with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // fingerPrint字符串替换时使用的锁
    public static final Object cacheLock = new Object();
    /**
     * Starts as "" and stays "" until a build succeeds; writers hold cacheLock, while readers such
     * as getFingerPrint rely on volatile without locking.
     */
    public static volatile String fingerPrint = "";

    /**
     * 获取当前指纹
     *
     * @return 指纹
     */
    public static String getFingerPrint() {
        return fingerPrint;
    }

    /**
     * Turns the JSON text into bytes with ByteCodec, gzips them and turns the result back into a
     * string; null or zero-length bytes give "" without gzipping.
     */
    private static String gzipEncode(String fingerPrintJson) {
        if (PatchProxy.isSupport(new Object[]{fingerPrintJson}, null, changeQuickRedirect, 3383)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fingerPrintJson}, null, changeQuickRedirect, 3383);
        }
        String result = "";
        byte[] beforeGZip = ByteCodec.stringToBytes(fingerPrintJson);
        if (beforeGZip != null && beforeGZip.length != 0) {
            byte[] afterGZip = LocationUtils.gzip(beforeGZip);
            result = ByteCodec.bytesToString(afterGZip);
        }
        return result;
    }

    /**
     * "{}" stands for a null collection (no context, reporter state not 1, or provider check
     * failed), so callers must treat "{}" as no data.
     */
    public static String buildFingerPrintJson(Map<String, String> analyseMap) {
        if (PatchProxy.isSupport(new Object[]{analyseMap}, null, changeQuickRedirect, 9893596)) {
            return (String) PatchProxy.accessDispatch(new Object[]{analyseMap}, null, changeQuickRedirect, 9893596);
        }
        JSONObject fingerPrintObject = limitFingerprintSize(analyseMap);
        if (fingerPrintObject == null) {
            return "{}";
        }
        return fingerPrintObject.toString();
    }

    public static String fingerPrintJson() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2674747)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2674747);
        }
        // A null map means no diagnostics are recorded anywhere down the chain.
        return buildFingerPrintJson(null);
    }

    public static String refreshFingerPrint(Map<String, String> analyseMap) {
        if (PatchProxy.isSupport(new Object[]{analyseMap}, null, changeQuickRedirect, 9878217)) {
            return (String) PatchProxy.accessDispatch(new Object[]{analyseMap}, null, changeQuickRedirect, 9878217);
        }
        String fingerPrintData = buildFingerPrintJson(analyseMap);
        String fingerJsonGZip;
        long startGzip = System.currentTimeMillis();

        // An empty snapshot also serializes to "{}", so both a failed gate and a round with
        // nothing collected publish "" and replace the previous value rather than keep it.
        if (TextUtils.isEmpty(fingerPrintData) || TextUtils.equals(fingerPrintData, "{}")) {
            PlatformLogger.log("感知指纹无效：" + fingerPrintData);
            fingerJsonGZip = "";
        } else {
            fingerJsonGZip = gzipEncode(fingerPrintData);
        }
        synchronized (cacheLock) {
            fingerPrint = fingerJsonGZip;
        }
        long endGzip = System.currentTimeMillis();

        if (analyseMap != null) {
            // originLength is the raw JSON length, while fingerPrint is the length of the encoded
            // gzip string.
            analyseMap.put("originLength", String.valueOf(fingerPrintData.length()));
            analyseMap.put("fingerPrint", String.valueOf(fingerPrint.length()));
            analyseMap.put("startGzip", String.valueOf(startGzip));
            analyseMap.put("endGzip", String.valueOf(endGzip));
        }
        return fingerPrint;
    }

    /**
     * Filled lazily by getCachePreferences.
     */
    public static volatile SharedPreferences cachePreferences;

    /**
     * Writes only when ReporterConfig enables the gzip cache; apply() stores asynchronously, and
     * any exception is logged rather than thrown, so callers never fail on a storage error.
     */
    private static void saveGzipCache(String fingerJsonGZip) {
        if (PatchProxy.isSupport(new Object[]{fingerJsonGZip}, null, changeQuickRedirect, 5638724)) {
            PatchProxy.accessDispatch(new Object[]{fingerJsonGZip}, null, changeQuickRedirect, 5638724);
            return;
        }
        if (!ReporterConfig.getInstance().isGzipCacheEnabled()) {
            return;
        }
        try {
            SharedPreferences preferences = getCachePreferences();

            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();

                if (editor != null) {
                    editor.putString("gZipFingerCache", fingerJsonGZip);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            PlatformLogger.log("PerceptionFingerPrintUtils save GZIP_FINGER_CACHE " + " Exception: " + Log.getStackTraceString(e));
        }
    }


    public static JSONObject collectFingerprintDefault() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14943831)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14943831);
        }
        return collectFingerprint(null);
    }

    /**
     * Result codes in analyseMap: -1 no context, -2 reporter state not 1, -3 provider check
     * failed, all returning null; "0" means a JSONObject was returned, though it may be empty.
     */
    public static JSONObject collectFingerprint(Map<String, String> analyseMap) {
        if (PatchProxy.isSupport(new Object[]{analyseMap}, null, changeQuickRedirect, 7757751)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{analyseMap}, null, changeQuickRedirect, 7757751);
        }
        Context context = ContextProvider.getContext();

        if (context == null) {
            if (analyseMap != null) {
                analyseMap.put("code", "-1");
            }
            return null;
        }
        if (ReporterState.getInstance().state != 1) {
            if (analyseMap != null) {
                analyseMap.put("code", "-2");
            }
            return null;
        }
        AppContext.init(context);
        // Only when needCheckProviders is on must the Wi-Fi provider be enabled, the WH Wi-Fi
        // switch set and LocateController started; otherwise these are not consulted.
        if (ReporterConfig.getInstance().needCheckProviders() && (!WifiInfoProvider.enabled || !ProviderSwitch.switchWHWifi || !LocateController.started)) {
            if (analyseMap != null) {
                analyseMap.put("code", "-3");
            }
            return null;
        }
        if (analyseMap != null) {
            analyseMap.put("hasStartLoading", String.valueOf(BaseMovieDetailFragment.hasStartLoading));
        }
        JSONObject fingerprint = new JSONObject();
        long startSnapshot = System.currentTimeMillis();
        // -1 marks a stage that was never reached because the outer catch ended collection early.
        long endLight = -1, endPressure = -1, endWiFi = -1, endCell = -1, endGps = -1, endBle = -1, endMode = -1;

        // 单项采集失败仅记录；记录本身失败时放弃后续采集
        try {
            try {
                LightInfoProvider.getInstance(context).addLightInfo(fingerprint);
            } catch (Exception e) {
                SignalInfoProvider.logException("light exception", e.toString());
            }
            endLight = System.currentTimeMillis();

            try {
                PressureInfoProvider.getInstance(context).addPressureInfo(fingerprint);
            } catch (Exception e) {
                SignalInfoProvider.logException("pressure exception", e.toString());
            }
            endPressure = System.currentTimeMillis();

            try {
                SignalInfoProvider.getInstance().addWifiInfo(fingerprint);
            } catch (Exception e) {
                SignalInfoProvider.logException("wifi exception", e.toString());
            }
            endWiFi = System.currentTimeMillis();

            try {
                SignalInfoProvider.getInstance().addCellInfo(fingerprint);
            } catch (Exception e) {
                SignalInfoProvider.logException("cell exception", e.toString());
            }
            endCell = System.currentTimeMillis();

            try {
                LocateController.getInstance().appendLastPoints(fingerprint, false);
            } catch (Exception e) {
                SignalInfoProvider.logException("lastPoints exception", e.toString());
            }
            endGps = System.currentTimeMillis();

            try {
                JSONArray beacons = BleScanManager.getInstance().getBeacons(BleScanManager.BleSource.FINGERPRINT);
                // An empty beacon array is left out, so later has("beacons") checks and the size
                // loop only ever see a non-empty array.
                if (beacons != null && beacons.length() > 0) {
                    fingerprint.put("beacons", beacons);
                }
            } catch (Exception e) {
                SignalInfoProvider.logException("beacons exception", e.toString());
            }
            endBle = System.currentTimeMillis();

            try {
                // mode is added only when some reading is present, so an empty snapshot stays "{}"
                // and is rejected downstream instead of looking like data.
                if (fingerprint.length() > 0) {
                    fingerprint.put("mode", ModeController.getInstance().getMode());
                }
            } catch (Exception e) {
                SignalInfoProvider.logException("mode exception", e.toString());
            }
            endMode = System.currentTimeMillis();
        } catch (Exception e) {
            PlatformLogger.log("getLocationFingerprintObject Exception: " + e.toString(), 3);
        }

        long end = System.currentTimeMillis();
        if (analyseMap != null) {
            analyseMap.put("code", "0");
            analyseMap.put("addFingerStart", String.valueOf(startSnapshot));
            analyseMap.put("addLightEnd", String.valueOf(endLight));
            analyseMap.put("addPressureEnd", String.valueOf(endPressure));
            analyseMap.put("addWifiEnd", String.valueOf(endWiFi));
            analyseMap.put("addCellEnd", String.valueOf(endCell));
            analyseMap.put("addLastPEnd", String.valueOf(endGps));
            analyseMap.put("addBleEnd", String.valueOf(endBle));
            analyseMap.put("addModeEnd", String.valueOf(endMode));
            analyseMap.put("addFingerEnd", String.valueOf(end));
        }
        return fingerprint;
    }

    /**
     * 封装后的指纹收集，可限制指纹大小
     *
     * @return 限制大小后的指纹
     */
    private static JSONObject limitFingerprintSize(Map<String, String> analyseMap) {
        if (PatchProxy.isSupport(new Object[]{analyseMap}, null, changeQuickRedirect, 11766471)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{analyseMap}, null, changeQuickRedirect, 11766471);
        }
        JSONObject fingerprint = collectFingerprint(analyseMap);
        // isLimitSize is only recorded in analyseMap; the check below reads the config again.
        boolean isLimitSize = ReporterConfig.getInstance().isFingerprintSizeLimit();
        boolean fingerIsNull = fingerprint == null;
        long limitStartSnapshot = System.currentTimeMillis();
        if (ReporterConfig.getInstance().isFingerprintSizeLimit() && fingerprint != null) {
            long fingerprintMaxSize = ReporterConfig.getInstance().getFingerprintMaxSize();
            int fingerLengthBefore = fingerprint.toString().length();
            // Each pass re-serializes the whole object and drops the last element of the first
            // non-empty array in the order cell_towers, beacons, wifi_towers. For example, with a
            // max of 1000 and a 1200-character object, cell towers go one by one until the length
            // is 1000 or less; if they run out first, beacons go next, then Wi-Fi.
            while (fingerprint.toString().length() > fingerprintMaxSize) {
                JSONArray cellArray = fingerprint.optJSONArray("cell_towers");
                if (cellArray == null || cellArray.length() == 0) {
                    cellArray = fingerprint.optJSONArray("beacons");
                }
                if (cellArray == null || cellArray.length() == 0) {
                    cellArray = fingerprint.optJSONArray("wifi_towers");
                }
                // JSONArray.remove needs API 19, so on older devices the loop stops at once. It
                // also stops once all three arrays are empty, and in both cases the object may
                // stay above the max.
                if (cellArray != null && cellArray.length() > 0 && Build.VERSION.SDK_INT >= 19) {
                    cellArray.remove(cellArray.length() - 1);
                } else {
                    LogUtils.log("FingerprintSizeLimit:基站、wifi、ble都已删除完毕或者版本太低无法删除（Android<=18）");
                    break;
                }
            }
            String logInfo = "FingerprintSizeLimit:del_before:" +
                    fingerLengthBefore +
                    " del_after:" +
                    fingerprint.toString().length() + " fingerprintMaxSize:" + fingerprintMaxSize;
            LogUtils.log(logInfo);
        }
        long limitEndSnapshot = System.currentTimeMillis();
        if (analyseMap != null) {
            analyseMap.put("isLimitSize", String.valueOf(isLimitSize));
            analyseMap.put("fingerIsNull", String.valueOf(fingerIsNull));
            analyseMap.put("limitStart", String.valueOf(limitStartSnapshot));
            analyseMap.put("limitEnd", String.valueOf(limitEndSnapshot));
        }
        // Logs even when fingerprint is null.
        LogUtils.log("getLocationFingerprint:" + fingerprint);
        return fingerprint;
    }

    /**
     * Builds, publishes, caches and optionally uploads a fresh fingerprint. Resetting
     * fingerPrintTime to -1 first means it is positive afterwards only if this build stamped a ts,
     * and it also lets any later updateGzipFingerPrintMsg pass the age check.
     */
    public static void refreshAndUploadFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9335604)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9335604);
            return;
        }
        String fingerJsonGZip;
        fingerPrintTime = -1;
        JSONObject fingerprint = buildTimestampedFingerprint();
        // A null build clears the published fingerprint and the cache to "", as refreshFingerPrint
        // does.
        fingerJsonGZip = (fingerprint == null) ? "" : gzipEncode(fingerprint.toString());
        synchronized (cacheLock) {
            fingerPrint = fingerJsonGZip;
        }
        saveGzipCache(fingerJsonGZip);
        // Upload needs the new-gzip switch and a stamped time, so a null or unstamped build is
        // cached but never sent.
        if (ReporterSwitch.getInstance().isNewGzipUploadEnabled() && fingerPrintTime > 0) {
            InnerMTLocationManager.updateNewGzipFingerPrintMsg(fingerJsonGZip, fingerPrintTime);
        }
    }

    /**
     * Returns the size-limited object with "ts" set, or null when the object has none of
     * wifi_towers, cell_towers or beacons. Null is also passed through when collection itself
     * returned null.
     */
    private static JSONObject buildTimestampedFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1793617)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1793617);
        }
        boolean fingerNeedRefresh = false;
        JSONObject object = limitFingerprintSize(null);
        if (object != null) {
            // If put throws, the flag stays false and the object is returned without a ts, and
            // fingerPrintTime keeps its earlier value.
            try {
                if (object.has("wifi_towers")
                        || object.has("cell_towers")
                        || object.has("beacons")) {
                    // 更新指纹里的ts时间戳；若本轮没有获取到WiFi、基站、BLE中任何一个，则返回null且不刷新fingerPrintTime
                    long ts = System.currentTimeMillis();
                    object.put("ts", ts);
                    fingerPrintTime = ts;
                } else {
                    fingerNeedRefresh = true;
                }
            } catch (Exception e) {
                // ignored
            }
        }
        if (fingerNeedRefresh) {
            return null;
        } else {
            return object;
        }
    }


    /**
     * Double-checked lazy init on the volatile field, with FingerprintCache's class as the lock. A
     * null context returns null even when preferences are already cached, so saveGzipCache then
     * writes nothing.
     */
    private static SharedPreferences getCachePreferences() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1881133)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1881133);
        }
        Context context = ContextProvider.getContext();
        if (context == null) {
            return null;
        }
        if (cachePreferences == null) {
            synchronized (FingerprintCache.class) {
                if (cachePreferences == null) {
                    cachePreferences = SharedPrefsUtil.getPreferences("gZipFingerCache");
                }
            }
        }
        return cachePreferences;
    }


    /**
     * Timestamp of the published fingerprint, or -1 when none is stamped; it is written outside
     * cacheLock.
     */
    public static volatile long fingerPrintTime = -1;

    /**
     * Adopts a fingerprint made elsewhere. It is ignored when the gzip-update switch is off, when
     * the text is empty or "{}", or when its time is older than the current one. On acceptance it
     * publishes, stamps and caches the value.
     */
    public static void updateGzipFingerPrintMsg(String fingerPrint, long fingerPrintTime) {
        if (PatchProxy.isSupport(new Object[]{fingerPrint, fingerPrintTime}, null, changeQuickRedirect, 11977996)) {
            PatchProxy.accessDispatch(new Object[]{fingerPrint, fingerPrintTime}, null, changeQuickRedirect, 11977996);
            return;
        }
        if (!com.meituan.android.common.locate.reporter.ReporterSwitch.getInstance().isGzipUpdateEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(fingerPrint) || "{}".equals(fingerPrint)) {
            return;
        }
        // The parameter shadows the static field, so the class name is needed to compare against
        // the stored time. Equal times pass: with a stored 1000, an input of 999 is dropped and
        // 1000 is taken.
        if (fingerPrintTime < PerceptionFingerPrintUtils.fingerPrintTime) {
            return;
        }
        synchronized (cacheLock) {
            PerceptionFingerPrintUtils.fingerPrint = fingerPrint;
        }
        PerceptionFingerPrintUtils.fingerPrintTime = fingerPrintTime;
        saveGzipCache(fingerPrint);
    }

}
