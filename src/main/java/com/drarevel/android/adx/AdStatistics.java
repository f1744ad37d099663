/*
 * Logs popup ad view and click events to IAnalyseClient, using PopupAdManager.tag as the page
 * name. Each public method and the shared sendLog return early when the context is null, when that
 * tag is empty, or when PopupAdManager.directShow is true. As a result, no event is sent unless a
 * tag has been set and direct show is off. View and ad-click events carry ad_id and materialId,
 * while generic clicks carry click_type and an optional tab and materialId.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.adx.popupads.PopupAdManager;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.HashMap;
import java.util.Map;

public final class AdStatistics {

    public static void reportAdView(Context context, BaseAdConfig config) {
        if (context == null) {
            return;
        }
        if (config == null) {
            return;
        }
        // The same gate is repeated in sendLog; checking it here also skips building the params
        // map when logging is off.
        if (TextUtils.isEmpty(PopupAdManager.tag) || PopupAdManager.directShow) {
            return;
        }
        long adId = config.adId;
        long materialId = config.materialId;
        Map<String, Object> map = new HashMap<>();
        map.put("ad_id", "" + adId);
        map.put("materialId", "" + materialId);
        // View events are not sent immediately, while reportAdClick below passes true.
        sendLog(context, map, "b_movie_s1mhr8s6_mv", "view", false);
    }

    public static void reportAdClick(Context context, BaseAdConfig config) {
        if (context == null) {
            return;
        }
        if (config == null) {
            return;
        }
        if (TextUtils.isEmpty(PopupAdManager.tag) || PopupAdManager.directShow) {
            return;
        }
        long adId = config.adId;
        long materialId = config.materialId;
        Map<String, Object> map = new HashMap<>();
        map.put("ad_id", "" + adId);
        map.put("materialId", "" + materialId);
        sendLog(context, map, "b_movie_s1mhr8s6_mc", "click", true);
    }

    public static void reportDefaultClick(Context context, boolean callback) {
        // The callback argument is not passed on; false is used, so only click_type 0 is logged.
        reportClick(context, false, "", 0);
    }

    public static void reportTabClick(Context context, boolean callback, String tab) {
        reportClick(context, callback, tab, 0);
    }

    public static void reportMaterialClick(Context context, boolean callback, long materialId) {
        reportClick(context, callback, "", materialId);
    }

    private static void reportClick(Context context, boolean callback, String tab, long materialId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(PopupAdManager.tag) || PopupAdManager.directShow) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // click_type is stored as the Integer 1 or 0, unlike the string ids used elsewhere.
        map.put("click_type", callback ? 1 : 0);
        // tab and materialId are added only when callback is true, so reportMaterialClick(ctx,
        // false, 7) logs just click_type 0.
        if (callback) {
            if (!TextUtils.isEmpty(tab)) {
                map.put("tab", tab);
            }
            if (materialId > 0) {
                map.put("materialId", "" + materialId);
            }
        }
        // Generic clicks are sent with immediate false, unlike reportAdClick.
        sendLog(context, map, "b_movie_2vlg18aw_mc", "click", false);
    }

    private static void sendLog(Context context, Map<String, Object> params, final String bid, String eventName, boolean immediate) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(PopupAdManager.tag) || PopupAdManager.directShow) {
            return;
        }
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        builder.setPageName(PopupAdManager.tag)
                .setPageId(bid)
                .setEventName(eventName)
                .setImmediate(immediate)
                .setParams(params);
        ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(builder.build());
    }
}
