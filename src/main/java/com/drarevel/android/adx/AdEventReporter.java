/*
 * Sends ad exposure and click events through two channels: an analytics log built with
 * IAnalyseClient, then HTTP requests to the ad's monitoring URLs. Every public entry point ends in
 * sendAdEventWithPosition, passing a page id constant, an event name and an isClick flag. The
 * shorter overloads fill missing movie and cinema ids with 0 and missing coordinates with -1, and
 * both values mean absent further down. That method logs the analytics event first, then requests
 * the single monitor URL, then each URL in the monitor list, so a config with both gets requests
 * for both.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.adx.net.AdxHttpClient;
import com.drarevel.android.adx.click.AdClickHandler;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告事件上报类，负责广告统计和监测上报
 */
public final class AdEventReporter {

    /**
     * Passed as bid and set as the event's page id: list exposures use the first constant and
     * every click path uses the second.
     */
    private static final String ALIAS_ADX_LIST_VIEW = "b_cy70t5em";
    private static final String ALIAS_ADX_CLICK = "b_xmm5sgjk";
    /**
     * Page name set on every event this class logs, whatever the event type.
     */
    private static final String PAGE_NAME_CY = "c_hw1gt8n5";

    /**
     * 上报广告列表曝光事件
     */
    public static void reportListExposure(Context context, long positionId, BaseAdConfig config, long movieId, long cinemaId) {
        sendAdEvent(context, positionId, config, movieId, cinemaId, ALIAS_ADX_LIST_VIEW, "view_list", false, "");
    }

    /**
     * 上报广告曝光事件
     */
    public static void reportAdExposure(Context context, long positionId, BaseAdConfig config) {
        // Goes through the list-exposure path with movie and cinema ids of 0, so neither movie_id
        // nor cinema_id is added to the params.
        reportListExposure(context, positionId, config, 0, 0);
    }

    /**
     * 上报广告点击事件
     */
    private static void reportAdClickDefault(Context context, long positionId, BaseAdConfig config, long movieId, long cinemaId) {
        // Passes 0 for both ids and an empty tag, so the event carries no scheme, movie_id or
        // cinema_id param.
        sendAdEvent(context, positionId, config, 0, 0, ALIAS_ADX_CLICK, "click", true, "");
    }

    /**
     * 上报广告点击事件（带点击坐标）
     */
    public static void reportAdClickWithPosition(Context context, long positionId, BaseAdConfig config, long movieId, long cinemaId, int clickX, int clickY) {
        sendAdEventWithPosition(context, positionId, config, movieId, cinemaId, ALIAS_ADX_CLICK, "click", true, "", clickX, clickY);
    }

    /**
     * 上报广告点击事件（使用指定的tag）
     */
    private static void reportAdClickWithTag(Context context, long positionId, BaseAdConfig config, long movieId, long cinemaId, String tag) {
        sendAdEvent(context, positionId, config, 0, 0, ALIAS_ADX_CLICK, "click", true, tag);
    }

    /**
     * 上报广告点击事件（使用指定的tag，带点击坐标）
     */
    public static void reportAdClickWithTagPosition(Context context, long positionId, BaseAdConfig config, long movieId, long cinemaId, String tag, int clickX, int clickY) {
        sendAdEventWithPosition(context, positionId, config, movieId, cinemaId, ALIAS_ADX_CLICK, "click", true, tag, clickX, clickY);
    }

    /**
     * 上报广告点击事件
     */
    public static void reportAdClickSimple(Context context, long positionId, BaseAdConfig config) {
        reportAdClickDefault(context, positionId, config, 0, 0);
    }

    /**
     * 上报广告点击事件，带tag参数
     */
    public static void reportAdExposureWithTag(Context context, long positionId, BaseAdConfig config, String tag) {
        reportAdClickWithTag(context, positionId, config, 0, 0, tag);
    }

    /**
     * 发送广告事件的内部实现
     */
    private static void sendAdEvent(Context context, long positionId, BaseAdConfig config, long movieId, long cinemaId, String bid, String eventName, boolean isClick, String tag) {
        // A value of -1 for both coordinates marks them absent, so click monitor URLs are sent
        // without coordinate substitution.
        sendAdEventWithPosition(context, positionId, config, movieId, cinemaId, bid, eventName, isClick, tag, -1, -1);
    }

    /**
     * 发送广告事件的内部实现（带点击坐标）
     */
    private static void sendAdEventWithPosition(Context context, long positionId, BaseAdConfig config, long movieId, long cinemaId, String bid, String eventName, boolean isClick, String tag, int clickX, int clickY) {
        // A null config sends nothing: no analytics event and no monitor request.
        if (config == null) {
            return;
        }

        // 提取公共数据字段
        final long adId = config.adId;
        final long materialId = config.materialId;
        // The type falls back to 0 when the config has no content.
        final int type = config.content != null ? config.content.type : 0;

        // 1. 统计上报
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        Map<String, Object> params = new HashMap<>();
        // Numbers are stored as strings by concatenation, so a positionId of 42 becomes "42".
        params.put("positionId", "" + positionId);
        params.put("ad_id", "" + adId);
        params.put("materialId", "" + materialId);
        params.put("type", "" + type);

        // 加ci参数，为当前城市ID
        IEnvironment environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        String ciValue = environment.getCityId();
        params.put("ci", ciValue);

        // 添加scheme参数
        if (!TextUtils.isEmpty(tag)) {
            if (TextUtils.equals(tag, "0")) {
                params.put("scheme", tag);
            } else {
                int index = tag.indexOf("://");
                if (index == -1) {
                    params.put("scheme", tag);
                } else {
                    params.put("scheme", tag.substring(0, index));
                }
            }
        }

        // 添加movie_id参数（如果大于0）
        if (movieId > 0) {
            params.put("movie_id", "" + movieId);
        }

        // 添加cinema_id参数（如果大于0）
        if (cinemaId > 0) {
            params.put("cinema_id", "" + cinemaId);
        }

        builder.setPageName(PAGE_NAME_CY)
                .setPageId(bid)
                .setLegacyEventName(eventName)
                .setImmediate(!TextUtils.isEmpty(eventName) && eventName.equals("click"))
                .setParams(params);
        ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(builder.build());

        // 2. 标准监测头上报
        if (config.monitor != null && !TextUtils.isEmpty(isClick ? config.monitor.clickUrl : config.monitor.viewUrl)) {
            String monitorUrl;
            if (isClick) {
                // 点击事件：使用传入的点击坐标参数
                String baseClickUrl = config.monitor.clickUrl;
                // 如果有有效的点击坐标，使用带坐标的点击URL
                if (clickX != -1 && clickY != -1) {
                    monitorUrl = AdClickHandler.replaceClickCoordinates(baseClickUrl, clickX, clickY);
                } else {
                    monitorUrl = baseClickUrl;
                }
            } else {
                // 曝光事件：使用原始的viewUrl
                monitorUrl = config.monitor.viewUrl;
            }
            // The URL is handed to the shared client's requestAsync, and nothing here looks at the
            // result.
            AdxHttpClient.getInstance(context).requestAsync(monitorUrl);
        }

        // 3. 多个标准监测头上报
        if (config.monitor != null && !CollectionUtils2.isEmpty(isClick ? config.monitor.clickUrlList : config.monitor.viewUrlList)) {
            List<String> monitorUrlList = null;
            if (isClick) {
                // 点击事件：使用传入的点击坐标参数
                List<String> clickUrlList = config.monitor.clickUrlList;
                // 如果有有效的点击坐标，使用带坐标的点击URL列表
                if (clickX != -1 && clickY != -1) {
                    // With coordinates, the list comes from AdClickHandler.getClickUrls on the
                    // whole config instead of from clickUrlList directly.
                    monitorUrlList = AdClickHandler.getClickUrls(config, clickX, clickY);
                } else {
                    monitorUrlList = clickUrlList;
                }
            } else {
                // 曝光事件：使用原始的viewUrlList
                monitorUrlList = config.monitor.viewUrlList;
            }
            // One request is sent per list entry, in list order, and duplicate entries are each
            // sent.
            for (String url : monitorUrlList) {
                AdxHttpClient.getInstance(context).requestAsync(url);
            }
        }
    }

}
