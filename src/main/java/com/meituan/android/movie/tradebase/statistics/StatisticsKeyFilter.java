/*
 * Reshapes analytics parameter maps so that only a fixed set of recognized keys stay at the top
 * level, and every other entry is nested as a JSON object under "custom". A single shared instance
 * builds the key set once in its constructor, and filterParams uses isAllowedKey to split each
 * map. PageStatistics.resetPVReport passes its parameters through here before handing them to the
 * analytics client.
 */
package com.meituan.android.movie.tradebase.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class StatisticsKeyFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    public static StatisticsKeyFilter instance;
    /**
     * Keys match exactly and are case-sensitive. "productid" and "product_id" are separate
     * entries, and "TRADE_ID" matches only in upper case.
     */
    public Set<String> keywords;

    public static StatisticsKeyFilter getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StatisticsKeyFilter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11445252)) {
            return (StatisticsKeyFilter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11445252);
        }
        if (instance == null) {
            instance = new StatisticsKeyFilter();
        }
        return instance;
    }

    public StatisticsKeyFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StatisticsKeyFilter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 182644)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 182644);
            return;
        }
        // Adding a key here moves it out of "custom" and up to the top level for every caller of
        // filterParams.
        this.keywords = new HashSet<>();
        this.keywords.add("abtest");
        this.keywords.add("order_id");
        this.keywords.add("cat_id");
        this.keywords.add("poi_id");
        this.keywords.add("deal_id");
        this.keywords.add("movie_id");
        this.keywords.add("goods_id");
        this.keywords.add("maiton_id");
        this.keywords.add("coupon_id");
        this.keywords.add("region_id");
        this.keywords.add("stid");
        this.keywords.add("ctpoi");
        this.keywords.add("traceid");
        this.keywords.add("keyword");
        this.keywords.add("cinemaid");
        this.keywords.add("sortid");
        this.keywords.add("selectid");
        this.keywords.add("query_id");
        this.keywords.add("index");
        this.keywords.add("ad_id");
        this.keywords.add("title");
        this.keywords.add("biz_id");
        this.keywords.add("type");
        this.keywords.add("pageinfo");
        this.keywords.add("shopuuid");
        this.keywords.add("pic_id");
        this.keywords.add("order_st");
        this.keywords.add("status");
        this.keywords.add("productid");
        this.keywords.add("bu_id");
        this.keywords.add("category_id");
        this.keywords.add("ota");
        this.keywords.add("goBack");
        this.keywords.add("arrive_fn");
        this.keywords.add("depart_fn");
        this.keywords.add("u_profile");
        this.keywords.add("article_id");
        this.keywords.add("topic_id");
        this.keywords.add("allianceId");
        this.keywords.add("viewtime");
        this.keywords.add("TRADE_ID");
        this.keywords.add("TRANS_ID");
        this.keywords.add("funnel_id");
        this.keywords.add("spu_id");
        this.keywords.add("val");
        this.keywords.add("vid");
        this.keywords.add("map_id");
        this.keywords.add("companyid");
        this.keywords.add("cat_num");
        this.keywords.add("product_id");
        this.keywords.add("news_id");
        this.keywords.add("isOnline");
        this.keywords.add("tech_id");
        this.keywords.add("org");
    }

    private boolean isAllowedKey(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = StatisticsKeyFilter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14811297)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14811297)).booleanValue();
        }
        // A null key is never allowed, so an entry with a null key goes into the custom part.
        return str != null && this.keywords.contains(str);
    }

    public final Map<String, Object> filterParams(Map<String, Object> map) {
        Object[] objArr = new Object[]{map};
        ChangeQuickRedirect changeQuickRedirect = StatisticsKeyFilter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10415169)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10415169);
        }
        Map hashMap;
        // Null maps, empty maps and maps that already contain "custom" come back unchanged as the
        // same object. Every filtered result contains "custom", so filtering a map twice leaves it
        // as it was after the first pass.
        if (map != null && map.size() != 0 && !map.containsKey("custom")) {
            // The input map is never modified. Allowed keys are copied into hashMap and all other
            // entries into hashMap2.
            hashMap = new HashMap(2);
            Map hashMap2 = new HashMap();
            for (String str : map.keySet()) {
                if (isAllowedKey(str)) {
                    hashMap.put(str, map.get(str));
                } else {
                    hashMap2.put(str, map.get(str));
                }
            }
            // The custom entry is added even when every key was allowed, in which case it is an
            // empty JSON object. Example: {index=2, activity_name=A} becomes {index=2,
            // custom={"activity_name":"A"}}.
            hashMap.put("custom", new JSONObject(hashMap2));
            map = hashMap;
        }
        return map;
    }
}
