/*
 * Holds the parsed rules for one app version. updateConfig parses under the object lock and
 * publishes a fresh block set through a volatile field; isReportable reads that field once without
 * locking.
 */
package com.sankuai.meituan.skyeye.library.core;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The report rules of one app version, read from the JSON config: "maxCount" (reports sent per
 * flush) and "blockList" (modules, or "module/event" pairs, that are not reported).
 */
public class RuleParserImpl {
    private final String appVersion;
    private volatile int maxCount;
    private volatile Set<String> blocked = new HashSet<>();

    public RuleParserImpl(String appVersion, String config) {
        this.appVersion = appVersion;
        updateConfig(config);
    }

    public final synchronized void updateConfig(String config) {
        // Null or empty config, or text that is not a JSON object, leaves the previous rules in
        // place.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            maxCount = json.optInt("maxCount", 0);
            Set<String> list = new HashSet<>();
            JSONArray array = json.optJSONArray("blockList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
            }
            // A whole new set is swapped in, so readers never see a half-filled one. A config
            // without blockList clears every earlier block.
            blocked = list;
        } catch (Exception e) {
            if (SkyeyeManager.debug) {
                System.err.println("Bussiness-Monitor:rule config of " + appVersion + " unreadable: " + config);
            }
        }
    }

    public final boolean isReportable(String module, String event, boolean normal) {
        Set<String> list = blocked;
        // With blockList ["pay"] every pay event is blocked; with ["pay/click"] only event click
        // of module pay is.
        return !list.contains(module) && !list.contains(module + "/" + event);
    }

    public final int getMaxCount() {
        return maxCount;
    }
}
