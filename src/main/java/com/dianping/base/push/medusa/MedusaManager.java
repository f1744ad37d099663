/*
 * Keeps a remotely delivered scene config and uses it to query device-specific notification scene
 * switches. registerHornListener subscribes to "medusa_live_scene", and each change reaches
 * onConfigChanged. That method parses the value into config and mirrors the raw string into the
 * "medusa" PushPreferences store. querySceneStatus falls back to the stored copy when config is
 * null, picks at most one SceneStrategy by device brand, and lets it fill a SceneResult with a
 * romType code, per-key flags and, for one strategy, per-key uuids. The strategies read switches
 * through reflection, cursor queries or provider calls, and send sampled metrics through report.
 */
package com.dianping.base.push.medusa;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.dianping.base.push.pushservice.PushEnvironment;
import com.dianping.base.push.pushservice.PushLogger;
import com.dianping.base.push.pushservice.PushPreferences;
import com.dianping.base.push.pushservice.util.ROMUtils;
import com.dianping.monitor.metrics.MetricsReporter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedusaManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile MedusaManager instance;
    /**
     * Backing store for the last config string. It stays null if getPreferences throws in the
     * constructor, and later reads then throw inside the callers' catch blocks.
     */
    public PushPreferences storage;
    /**
     * Parsed config. It is null until a Horn change arrives or querySceneStatus loads it from
     * storage, and it is reset to null when a null or empty value arrives.
     */
    public JSONObject config;

    /**
     * A fresh instance, with romType 0 and null flags and uuids, is what callers get when there is
     * no config, the config is empty or no branch matches. After a caught exception it holds
     * whatever was set before the throw.
     */
    public static final class SceneResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int romType;        // rom 类型
        public JSONObject flags;    // 场景结果
        public JSONObject uuids;    // 用户识别码
    }

    public MedusaManager() {
        // When PatchProxy reports support, the redirect replaces the whole constructor body, so
        // storage is left unset.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7929565)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7929565);
            return;
        }
        config = null;
        try {
            storage = PushPreferences.getPreferences(PushEnvironment.getInstance().getContext(), "medusa");
        } catch (Exception e) {
            // The failure is only logged; construction goes on with storage null.
            PushLogger.debug("Medusa", "cipStorage init failed!");
        }
    }

    public static MedusaManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14193503)) {
            return (MedusaManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14193503);
        }
        // The second null check inside the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (MedusaManager.class) {
                if (instance == null) {
                    instance = new MedusaManager();
                }
            }
        }
        return instance;
    }

    public final void registerHornListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11983065)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11983065);
        } else {
            // Each call registers a new callback object, and that callback forwards changes to
            // onConfigChanged on this instance.
            Horn.register("medusa_live_scene", new MedusaHornCallback(this));
        }
    }

    void onConfigChanged(boolean update, String value) {
        // The boolean is passed as a byte, 1 or 0, in the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{update ? (byte) 1 : (byte) 0, value}, this, changeQuickRedirect, 586882)) {
            PatchProxy.accessDispatch(new Object[]{update ? (byte) 1 : (byte) 0, value}, this, changeQuickRedirect, 586882);
            return;
        }
        PushLogger.info("Medusa", "Horn onChanged " + value);
        try {
            // config is replaced before storage is touched, so the in-memory value is updated even
            // if the storage step below throws.
            config = TextUtils.isEmpty(value) ? null : new JSONObject(value);

            String cacheConfig = storage.getString("medusa_live_scene", "");
            // The value is written, and the environment refreshed, only when it differs from the
            // cached copy. For example, receiving the same string twice triggers one refresh. An
            // empty but non-null value that differs from the cache is also stored.
            if (value != null && !cacheConfig.equals(value)) {
                storage.putString("medusa_live_scene", value);
                PushEnvironment.getInstance().refresh();
            }
        } catch (Exception e) {
            PushLogger.debug("Medusa", e.toString());
        }
    }

    public final SceneResult querySceneStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5182482)) {
            return (SceneResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5182482);
        }
        SceneResult sceneResult = new SceneResult();
        try {
            // Lazy load: a null config, for example before Horn has called back, is rebuilt from
            // the stored string. With nothing stored, the default result is returned.
            if (config == null) {
                String cacheConfig = storage.getString("medusa_live_scene", "");
                if (!TextUtils.isEmpty(cacheConfig)) {
                    config = new JSONObject(cacheConfig);
                } else {
                    return sceneResult;
                }
            }
            // An empty JSON object yields the default result without picking a strategy.
            if (config.length() == 0) {
                return sceneResult;
            }
            SceneStrategy sceneChecker = null;
            // Branch order matters. ROMUtils.isVivo is checked first, then an exact
            // case-insensitive "honor" manufacturer match, then a brand containing any of the
            // three substrings. Only the first match runs.
            if (ROMUtils.isVivo()) {
                sceneChecker = new VivoSceneChecker();
            } else if ("honor".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                sceneChecker = new HonorSceneChecker();
            } else if (android.os.Build.BRAND.toLowerCase().contains("oppo") || android.os.Build.BRAND.toLowerCase().contains("realme") || android.os.Build.BRAND.toLowerCase().contains("oneplus")) {
                sceneChecker = new OppoSceneChecker();
            } else {
                // Devices with no strategy get only a romType, 4 or 2 depending on which ROMUtils
                // check passes first, and keep null flags. If neither check passes, romType stays
                // 0.
                if (ROMUtils.isRomType4()) {
                    sceneResult.romType = 4;
                } else if (ROMUtils.isIdProviderRom()) {
                    sceneResult.romType = 2;
                }
            }
            // Strategy exceptions, such as a missing config array, are swallowed by the catch
            // below. Callers still get the partly filled result, for example romType 9 with null
            // flags.
            if (sceneChecker != null) {
                sceneChecker.apply(sceneResult, config);
            }
        } catch (Exception ignored) {

        }
        return sceneResult;
    }

    private void report(String scene, String romType) {
        if (PatchProxy.isSupport(new Object[]{scene, romType}, this, changeQuickRedirect, 2657623)) {
            PatchProxy.accessDispatch(new Object[]{scene, romType}, this, changeQuickRedirect, 2657623);
            return;
        }
        try {
            Random random = new Random();
            int x = random.nextInt(1000);
            // nextInt(1000) yields 0 to 999 and only 0 passes this check, so about one call in
            // 1000 sends a metric.
            if (x <= 0) {
                // The caller's second argument, a config key or an empty string, is tagged as
                // "scene". The metric is named by the first argument and carries the single value
                // 1.0.
                MetricsReporter metrics = PushEnvironment.getInstance().getMetrics();
                metrics.addTag("app", PushEnvironment.getInstance().getContext().getPackageName());
                metrics.addTag("scene", romType);
                metrics.addTag("romType", Build.BRAND);
                metrics.addTag("romProvider", Build.MANUFACTURER);
                metrics.addTag("versions", "2.0");
                metrics.addValues(scene, Collections.singletonList(1.0f));
                metrics.send();
            }
        } catch (Throwable e) {
            // Any failure is logged here and never propagates to the strategy that called report.
            PushLogger.warn("reportBabel error：" + e);

        }
    }

    /**
     * Device-specific checker. apply sets romType and may fill flags and uuids from the config;
     * its exceptions propagate to querySceneStatus.
     */
    interface SceneStrategy {
        void apply(SceneResult sceneResult, JSONObject config) throws Exception;
    }

    static final class VivoSceneChecker implements SceneStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;

        private VivoSceneChecker() {
        }

        @Override
        public final void apply(SceneResult sceneResult, JSONObject config) throws Exception {
            if (PatchProxy.isSupport(new Object[]{sceneResult, config}, this, changeQuickRedirect, 3148363)) {
                PatchProxy.accessDispatch(new Object[]{sceneResult, config}, this, changeQuickRedirect, 3148363);
                return;
            }
            // romType is set before the config is validated, so a bad config still leaves 9 in the
            // result.
            sceneResult.romType = 9;

            // 获取当前 config 中的 key，并调 vivo 的接口
            JSONObject sceneFlags = new JSONObject();
            // optJSONArray returns null when "vivo" is missing or is not an array, and that case
            // throws here.
            JSONArray keys = config.optJSONArray("vivo");
            if (keys == null) {
                throw new JSONException("数据格式配置不对");
            }
            // Every key gets an entry, false when its lookup fails, so flags holds one boolean per
            // distinct key. Duplicate keys collapse into one entry.
            for (int i = 0; i < keys.length(); ++i) {
                String key = keys.optString(i);
                boolean sceneStatus = checkSceneStatus(key);
                // 构造返回结果的数据结构
                sceneFlags.put(key, sceneStatus);
            }
            // flags is assigned only after the loop finishes, so a throw inside the loop leaves it
            // null.
            sceneResult.flags = sceneFlags;
        }

        /**
         * 对单个 key 的校验
         */
        private boolean checkSceneStatus(String key) {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 14479293)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 14479293);
            }
            try {
                // 直接调ROM的反射
                Class clz = Class.forName("android.app.NotificationManager");
                Method m = clz.getDeclaredMethod("getSceneStatus", String.class, String.class);
                m.setAccessible(true);
                Object notificationManager = PushEnvironment.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                boolean isSwitchOn = (boolean) m.invoke(notificationManager, PushEnvironment.getInstance().getContext().getPackageName(), key);
                // Each outcome sends its own sampled metric, tagged with the key.
                if (!isSwitchOn){
                    MedusaManager.getInstance().report("liveNotification_vivo_false", key);
                }else {
                    MedusaManager.getInstance().report("liveNotification_vivo_success", key);
                }
                return isSwitchOn;
            } catch (Throwable e) {
                MedusaManager.getInstance().report("liveNotification_vivo_exception", key);
                return false; // 有异常就当他为关闭
            }
        }
    }

    static final class OppoSceneChecker implements SceneStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;

        private OppoSceneChecker() {
        }

        @Override
        public final void apply(SceneResult sceneResult, JSONObject config) throws Exception {
            if (PatchProxy.isSupport(new Object[]{sceneResult, config}, this, changeQuickRedirect, 4687317)) {
                PatchProxy.accessDispatch(new Object[]{sceneResult, config}, this, changeQuickRedirect, 4687317);
                return;
            }
            // 标记当前是 oppo 
            sceneResult.romType = 8;

            // 通过 oppo 提供的 contentProvider 的 call 方法获取开关信息
            JSONObject sceneFlags = queryNotificationSwitches(config);
            // flags may be null here, for example when neither provider path produces data.
            sceneResult.flags = sceneFlags;
        }

        private JSONObject queryNotificationSwitches(JSONObject config) {
            if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 10109827)) {
                return (JSONObject) PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 10109827);
            }
            // 使用官方优先
            JSONObject sceneFlags = null;
            // Declared outside the try so the finally block can close it on every path.
            ContentProviderClient client = null;
            try {
                PushLogger.debug("Medusa", "getNewSceneStatus");
                // A non-null client is queried with a single call. A null client falls back to
                // per-key cursor queries over the "oppo" array.
                client = PushEnvironment.getInstance().getContext().getContentResolver().acquireUnstableContentProviderClient("IntelligentIntent");
                if (client == null) {
                    // 兼容旧接口
                    PushLogger.debug("Medusa", "兼容旧接口");
                    JSONArray keys = config.optJSONArray("oppo");
                    if (keys == null) {
                        // Unlike the other strategies, a missing array is not an error here: flags
                        // simply becomes null.
                        return null;
                    }
                    for (int i = 0; i < keys.length(); ++i) {
                        String key = keys.optString(i);
                        Boolean isSwitchOn = querySwitch(key);
                        // Keys whose query returns null are left out, and sceneFlags is created
                        // lazily. So if every key returns null, the method returns null rather
                        // than an empty object.
                        if (isSwitchOn != null) {
                            if (sceneFlags == null) {
                                sceneFlags = new JSONObject();
                            }
                            sceneFlags.put(key, isSwitchOn);
                        }
                    }
                } else {
                    Bundle callArgsBundle = new Bundle();
                    callArgsBundle.putString("packageName", PushEnvironment.getInstance().getContext().getPackageName());
                    // Sends this package's name. The reply is read as a JSON string under "result"
                    // whose "data" member is itself a JSON object string.
                    Bundle callResultBundle = client.call("queryFeature", "querySupportIntentByPackage", callArgsBundle);
                    if (callResultBundle != null) {
                        String resultStr = callResultBundle.getString("result");
                        PushLogger.debug("Medusa", "callResultBundle result: " + resultStr);
                        if (!TextUtils.isEmpty(resultStr)) {
                            JSONObject resultPack = new JSONObject(resultStr);
                            String sceneFlagsStr = resultPack.optString("data");
                            // A reply with empty data gives an empty object, while a null bundle
                            // or an empty "result" leaves sceneFlags null.
                            if (!TextUtils.isEmpty(sceneFlagsStr)) {
                                sceneFlags = new JSONObject(sceneFlagsStr);
                            } else {
                                sceneFlags = new JSONObject();
                            }
                        }
                    }
                    //新版本 oppo 监控成功数据上报
                    MedusaManager.getInstance().report("liveNotification_oppo_success", "");
                }
            } catch (Throwable e) {
                // On failure the method still returns whatever sceneFlags held, so keys already
                // added on the fallback path are kept.
                PushLogger.debug("Medusa", "获取信息异常: " + e);
                //异常数据上报
                MedusaManager.getInstance().report("liveNotification_oppo_exception", "");
            } finally {
                if (client != null) {
                    try {
                        // ContentProviderClient.close exists only from API 24; earlier versions
                        // offer only release.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            client.close();
                        } else {
                            client.release();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            return sceneFlags;
        }

        /**
         * Three-way result. True means "code" and "result" were both 1. False means a non-1 code
         * or result, an empty cursor or an exception. Null means no resolver or no cursor, which
         * makes the caller skip the key.
         */
        private Boolean querySwitch(String key) {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 16498388)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 16498388);
            }
            Cursor cursor = null;
            boolean isSwitchOn = false;
            try {
                Uri uri = Uri.parse("content://intelligent_data_expositor/switch");
                // Queries go through the Privacy wrapper, and a null wrapper yields null.
                ContentResolverProxy contentResolver = Privacy.createContentResolver(PushEnvironment.getInstance().getContext(),"com.dianping.android.sdk:medusa");
                if (contentResolver == null) {
                    PushLogger.debug("Medusa", "mtContentResolver null");
                    return null;
                }
                String[] selectionArgs = new String[1];
                // The key is passed as the only selection argument, with no selection string.
                selectionArgs[0] = key;
                cursor = contentResolver.query(uri, null, null, selectionArgs, null);
                if (cursor != null) {
                    // Only the first row is read. An empty cursor skips both checks and returns
                    // false after a success metric.
                    if (cursor.moveToFirst()) {
                        int code = cursor.getInt(cursor.getColumnIndexOrThrow("code"));
                        // "code" must be 1 before "result" is read; each failed check sends its
                        // own metric and returns false.
                        if (code != 1) {
                            MedusaManager.getInstance().report("liveNotification_oppo_code", key);
                            PushLogger.debug("Medusa", "code 0:" + cursor.getString(cursor.getColumnIndexOrThrow("message")));
                            return false;
                        }
                        int result = cursor.getInt(cursor.getColumnIndexOrThrow("result"));
                        if (result != 1) {
                            MedusaManager.getInstance().report("liveNotification_oppo_service", key);
                            PushLogger.debug("Medusa", "isServiceOn :" + result);
                            return false;
                        }
                        isSwitchOn = true;
                    }
                    cursor.close();
                    MedusaManager.getInstance().report("liveNotification_oppo_success", key);
                    return isSwitchOn;
                } else {
                    MedusaManager.getInstance().report("liveNotification_oppo_cursor", key);
                }
            } catch (Throwable t) {
                MedusaManager.getInstance().report("liveNotification_oppo_exception", key);
                return isSwitchOn;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Reached only when the cursor was null.
            return null;
        }
    }

    final static class HonorSceneChecker implements SceneStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;

        private HonorSceneChecker() {
        }

        @Override
        public final void apply(SceneResult sceneResult, JSONObject config) throws Exception {
            if (PatchProxy.isSupport(new Object[]{sceneResult, config}, this, changeQuickRedirect, 16521353)) {
                PatchProxy.accessDispatch(new Object[]{sceneResult, config}, this, changeQuickRedirect, 16521353);
                return;
            }
            sceneResult.romType = 12;
            JSONObject sceneFlags = new JSONObject();
            JSONObject sceneUuids = new JSONObject();
            // As with the "vivo" key, a missing array throws and leaves romType 12 with null flags
            // and uuids.
            JSONArray keys = config.optJSONArray("honor");
            if (keys == null) {
                throw new JSONException("数据格式配置不对");
            }
            // Each key gets both a flag and a uuid entry, false and "" on any failure, so flags
            // and uuids always share the same key set.
            for (int i = 0; i < keys.length(); ++i) {
                String key = keys.optString(i);
                Pair<Boolean, String> pair = queryBindUuid(key);
                sceneFlags.put(key, pair.first);
                sceneUuids.put(key, pair.second);
            }
            sceneResult.flags = sceneFlags;
            sceneResult.uuids = sceneUuids;
        }

        private Pair<Boolean, String> queryBindUuid(String key) {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 9152578)) {
                return (Pair<Boolean, String>) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 9152578);
            }
            try {
                ContentResolverProxy resolver = Privacy.createContentResolver(PushEnvironment.getInstance().getContext(),"com.dianping.android.sdk:medusa");
                // 普通接口
                Uri uri = Uri.parse("content://com.hihonor.brain.kitservice.provider.KitProvider");
                Bundle extras = new Bundle();
                // The extras ask only for the "uuid" field, and the config key is passed as the
                // call's argument.
                ArrayList<String> queryParamList = new ArrayList<>(1);
                queryParamList.add("uuid");
                extras.putStringArrayList("queryParamList", queryParamList);
                Bundle result = resolver.call(uri, "queryBusinessData", key, extras);
                // Success needs three things in order: a non-empty bundle, a true "result" and a
                // non-empty "uuid". For example, result true with uuid "" gives (false, "").
                if (result == null || result.isEmpty()) {
                    MedusaManager.getInstance().report("liveNotification_bind_all_null", key);
                    PushLogger.debug("Medusa", "荣耀返回数据都为空");
                    return new Pair<Boolean, String>(false, "");
                }
                // Bundle.getBoolean returns false when "result" is missing, which is treated as
                // switched off.
                boolean isSwitchOn = result.getBoolean("result");
                if (!isSwitchOn) {
                    MedusaManager.getInstance().report("liveNotification_bind_switch", key);
                    PushLogger.debug("Medusa", "荣耀开关关闭");
                    return new Pair<Boolean, String>(false, "");
                } else {
                    String uuid = result.getString("uuid");
                    if (TextUtils.isEmpty(uuid)) {
                        MedusaManager.getInstance().report("liveNotification_bind_uuid_null", key);
                        PushLogger.debug("Medusa", "uuid 返回空");
                        return new Pair<Boolean, String>(false, "");
                    } else {
                        MedusaManager.getInstance().report("liveNotification_bind_success", key);
                        return new Pair<Boolean, String>(true, uuid);
                    }
                }
            } catch (Throwable e) {
                // Any throwable from the lookup becomes (false, "") after an exception metric.
                MedusaManager.getInstance().report("liveNotification_bind_execption", key);
                PushLogger.debug("Medusa", "获取信息异常: " + e);
                return new Pair<Boolean, String>(false, "");
            }
        }
    }
}
