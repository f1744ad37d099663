/*
 * Builds and reshapes analytics parameter maps: buildMap turns alternating key and value arguments
 * into a map, and normalizeParams splits a map into recognized top-level keys plus a nested
 * "custom" map holding every other key. The static key set decides which keys stay at the top
 * level. The shared mutable flag testEnv makes addEnvParam tag a map with env=test, and
 * normalizeParams calls it on the custom map, so callers get the tag without an extra step.
 */
package com.drarevel.android.analyse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AnalyseMapUtils {
    /**
     * Filled once by the static block below; contains() is exact and case-sensitive, so "Order_ID"
     * would go to custom rather than the top level.
     */
    public static Set<String> topLevelKeys = new HashSet();
    public static boolean testEnv;

    static {
        topLevelKeys.add("abtest");
        topLevelKeys.add("order_id");
        topLevelKeys.add("cat_id");
        topLevelKeys.add("poi_id");
        topLevelKeys.add("deal_id");
        topLevelKeys.add("movie_id");
        topLevelKeys.add("goods_id");
        topLevelKeys.add("maiton_id");
        topLevelKeys.add("coupon_id");
        topLevelKeys.add("region_id");
        topLevelKeys.add("stid");
        topLevelKeys.add("ctpoi");
        topLevelKeys.add("traceid");
        topLevelKeys.add("keyword");
        topLevelKeys.add("cinemaid");
        topLevelKeys.add("sortid");
        topLevelKeys.add("selectid");
        topLevelKeys.add("query_id");
        topLevelKeys.add("index");
        topLevelKeys.add("ad_id");
        topLevelKeys.add("title");
        topLevelKeys.add("biz_id");
        topLevelKeys.add("type");
        topLevelKeys.add("pageinfo");
        topLevelKeys.add("shopuuid");
        topLevelKeys.add("pic_id");
        topLevelKeys.add("order_st");
        topLevelKeys.add("status");
        topLevelKeys.add("productid");
        topLevelKeys.add("bu_id");
        topLevelKeys.add("category_id");
        topLevelKeys.add("ota");
        topLevelKeys.add("goBack");
        topLevelKeys.add("arrive_fn");
        topLevelKeys.add("depart_fn");
        topLevelKeys.add("u_profile");
        topLevelKeys.add("article_id");
        topLevelKeys.add("topic_id");
        topLevelKeys.add("allianceId");
        topLevelKeys.add("viewtime");
        topLevelKeys.add("TRADE_ID");
        topLevelKeys.add("TRANS_ID");
        topLevelKeys.add("funnel_id");
        topLevelKeys.add("spu_id");
        topLevelKeys.add("val");
        topLevelKeys.add("vid");
        topLevelKeys.add("map_id");
        topLevelKeys.add("companyid");
        topLevelKeys.add("cat_num");
        topLevelKeys.add("product_id");
        topLevelKeys.add("news_id");
        topLevelKeys.add("isOnline");
        topLevelKeys.add("tech_id");
        topLevelKeys.add("org");
    }

    public static Map<String, Object> buildMap(Object... keyAndValues) {
        // Null, empty and odd-length input all give null; for example ("a", 1, "b") has length 3
        // and returns null instead of dropping the unpaired key.
        if (keyAndValues == null || keyAndValues.length == 0 || keyAndValues.length % 2 != 0) {
            return null;
        }
        // Capacity is the pair count, e.g. 6 arguments give 3 entries.
        Map<String, Object> params = new HashMap<String, Object>(keyAndValues.length / 2);
        for (int i = 0; i < keyAndValues.length; i += 2) {
            // Even indexes must hold Strings or the cast throws ClassCastException; a repeated key
            // keeps the value of its later pair.
            params.put((String) keyAndValues[i], keyAndValues[i + 1]);
        }
        return params;
    }

    public static Map<String, Object> normalizeParams(Map<String, Object> params) {
        // Null or empty input returns null, not a map holding only "custom".
        if (params == null || params.size() <= 0) {
            return null;
        }
        Map<String, Object> newParams = new HashMap<>(1);
        Map<String, Object> customParams = new HashMap<>();
        for (String key : params.keySet()) {
            // equalsIgnoreCase makes "movieId", "MOVIEID", "movie_id" and "movie_ID" all map to
            // movie_id; if several are present, the one iterated last wins.
            if ("movieId".equalsIgnoreCase(key) || "movie_ID".equalsIgnoreCase(key)) {
                newParams.put("movie_id", params.get(key));
            } else {
                if (topLevelKeys.contains(key)) {
                    newParams.put(key, params.get(key));
                } else {
                    customParams.put(key, params.get(key));
                }
            }
        }
        addEnvParam(customParams);
        // "custom" is always added, even when it is empty or holds only env.
        newParams.put("custom", customParams);
        return newParams;
    }

    public static void addEnvParam(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // When testEnv is false the map is left untouched.
        if (testEnv) {
            map.put("env", "test");
        }
    }
}
