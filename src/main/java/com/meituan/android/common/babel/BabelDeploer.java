/*
 * Listens through Horn for the remote "babel" configuration and uses it to decide whether a given
 * runtime type passes. The constructor stores the context and registers a callback. On each
 * enabled update, that callback turns the JSON into a key-to-string map and removes the "pickup"
 * entry, handing it to KiteFly.deploy. It parses every other entry into a BabelConfigEntity in the
 * static allConfigEntity map. needDirect reads that shared map, so until the first update arrives
 * every type is allowed.
 */
package com.meituan.android.common.babel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BabelDeploer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only by needDirect, to look up the current process name for the blacklist check.
     */
    public Context mContext;

    /**
     * Holds the last "pickup" entry; it becomes null when an enabled update has none, because
     * Map.remove returns null for a missing key.
     */
    public static String kiteflyConfig;

    /**
     * A ConcurrentHashMap lets the callback write entries while needDirect reads them, without
     * extra locking. Entries are only added or replaced, never removed, so a type that is dropped
     * from the config keeps its last settings.
     */
    public static Map<String, BabelConfigEntity> allConfigEntity = new ConcurrentHashMap<>();
    public static final Random random = new Random();

    public BabelDeploer(Context context) {
        // Each method opens with this PatchProxy check; when isSupport accepts the call, the
        // result of accessDispatch replaces the whole body.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b0e262f0ba004bcc73643283878a1cd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b0e262f0ba004bcc73643283878a1cd1");
            return;
        }
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a022f2c7636fd2cfcd153eded73cf9d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a022f2c7636fd2cfcd153eded73cf9d9");
            return;
        }
        // Each delivered update overwrites kiteflyConfig and the entries it names, leaving the
        // other entries in place.
        Horn.register("babel", new HornCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(boolean enable, String result) {
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "a7f6a17578aa88c35eab25d7e9d3eff6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "a7f6a17578aa88c35eab25d7e9d3eff6");
                    return;
                }

                Logw.d("FLY_DEBUG", "enable:" + enable);
                Logw.d("FLY_DEBUG", "result:" + result);

                // A disabled update changes nothing: earlier entries and kiteflyConfig stay as
                // they were.
                if (!enable) {
                    return;
                }

                Map<String, String> configs = jsonToMap(result);
                // remove takes "pickup" out of the map, so optDiffTypeEntity never tries to read
                // it as a direct config.
                kiteflyConfig = configs.remove("pickup");
                optDiffTypeEntity(configs);
                // Only a non-empty pickup string is deployed; an empty or missing one leaves
                // KiteFly untouched.
                if (!TextUtils.isEmpty(kiteflyConfig)) {
                    KiteFly.deploy(kiteflyConfig);
                }
            }

            private Map<String, String> jsonToMap(String jsonStr) {
                if (PatchProxy.isSupport(new Object[]{jsonStr}, this, changeQuickRedirect, false, "47c903382587b484311966a9d9a680fd", 4611686018427387904L)) {
                    return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{jsonStr}, this, changeQuickRedirect, false, "47c903382587b484311966a9d9a680fd");
                }
                // Values are kept as text for optDiffTypeEntity to parse again; any exception
                // drops the whole map instead of only the bad key, which turns the update into a
                // no-op apart from clearing kiteflyConfig.
                try {
                    if (TextUtils.isEmpty(jsonStr)) {
                        return new HashMap<>();
                    }
                    JSONObject json = new JSONObject(jsonStr);
                    Iterator<String> keys = json.keys();
                    Map<String, String> stringMap = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        stringMap.put(key, json.getString(key));
                    }
                    return stringMap;
                } catch (Throwable throwable) {
                    return new HashMap<>();
                }
            }

            // Returns false on null input or on the first exception; entries stored before that
            // exception remain in allConfigEntity.
            private boolean optDiffTypeEntity(Map<String, String> configs) {
                if (PatchProxy.isSupport(new Object[]{configs}, this, changeQuickRedirect, false, "1d79bc46f76c2d580139aa253f8a1e6f", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{configs}, this, changeQuickRedirect, false, "1d79bc46f76c2d580139aa253f8a1e6f")).booleanValue();
                }
                if (configs == null) {
                    return false;
                }
                try {
                    for (Map.Entry<String, String> entry : configs.entrySet()) {
                        String key = entry.getKey();
                        String value = configs.get(key);
                        // Empty values are skipped, leaving any earlier entity for that key in
                        // place.
                        if (!TextUtils.isEmpty(value)) {
                            // A value that is not JSON object text throws here and ends the loop
                            // for all remaining keys.
                            JSONObject json = new JSONObject(value);
                            BabelConfigEntity entity = new BabelConfigEntity();

                            JSONObject directJson = json.optJSONObject("direct");
                            // Entries without a "direct" object are not stored, so needDirect
                            // keeps the previous setting or allows by default.
                            if (directJson == null) {
                                continue;
                            }
                            BabelConfigEntity.DirectConfig direct = new BabelConfigEntity.DirectConfig();
                            // The opt getters fall back to false or 0 when a field is missing, so
                            // a bare direct object stores toggle false and disables its type.
                            direct.toggle = directJson.optBoolean("toggle");
                            direct.samplerateType = directJson.optInt("samplerate_type");
                            direct.user = directJson.optBoolean("user_samplerate");
                            direct.count = directJson.optInt("count_samplerate");

                            direct.processBlacklist.clear();
                            JSONArray array = directJson.optJSONArray("process_blacklist");
                            if (array != null) {
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    String blackName = array.getString(i);
                                    direct.processBlacklist.add(blackName);
                                }
                            }

                            entity.direct = direct;
                            // put replaces the whole entity, so fields that are absent from a
                            // newer update do not carry over.
                            allConfigEntity.put(key, entity);
                        }
                    }
                    return true;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return false;
                }
            }
        });
    }

    /**
     * The checks run in order. A missing entity or direct config allows; a false toggle or a
     * blacklisted current process denies; then the sampling mode decides.
     */
    public boolean needDirect(String runtimeType) {
        if (PatchProxy.isSupport(new Object[]{runtimeType}, this, changeQuickRedirect, false, "1bfe55ee075c5c61c716fd8fabe7cb2e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{runtimeType}, this, changeQuickRedirect, false, "1bfe55ee075c5c61c716fd8fabe7cb2e")).booleanValue();
        }
        try {
            BabelConfigEntity configEntity = allConfigEntity.get(runtimeType);
            if (configEntity == null) {
                // default allow
                return true;
            }
            BabelConfigEntity.DirectConfig direct = configEntity.direct;
            if (direct == null) {
                return true;
            }
            // process switch
            if (!direct.toggle) {
                return false;
            }
            // process black list
            if (direct.processBlacklist.contains(ProcessUtils.getCurrentProcessName(mContext))) {
                return false;
            }
            // With type 1 and count 2500, nextInt(10000) gives 0 to 9999 and values 0 to 2499
            // pass, so about a quarter of calls return true. Each call draws again, so the same
            // type can pass once and fail the next time. A count of 10000 or more always passes,
            // and 0 or less never does.
            if (direct.samplerateType == 0) {
                // per-user sampling flag
                return direct.user;
            } else if (direct.samplerateType == 1) {
                // random
                return random.nextInt(10000) < direct.count;
            } else {
                // default allow
                return true;
            }
        } catch (Exception e) {
            // An exception inside the checks is logged and the type is allowed, matching the other
            // default cases.
            e.printStackTrace();
            return true;
        }
    }

}
