/*
 * Static helper that turns each click, view or generic event into one analyse-client call. Every
 * overload goes through log, which keeps an application context from the first non-null context it
 * sees. The overloads that take no context therefore only report after some earlier call has
 * passed one. log copies the values, adds event_type for clicks and views, filters the keys
 * through StatisticsKeyFilter and sends the event with cid as the page name and bid as the event
 * name.
 */
package com.meituan.android.movie.tradebase.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the ticketing pages' click and view events through the analyse client that the service
 * loader supplies. The cid names the page, the bid the event.
 */
public final class MovieStatistics {
    private static final String TYPE_CLICK = "click";
    private static final String TYPE_VIEW = "view";
    /**
     * First context seen, kept for the life of the process; the application context is used when
     * one is available.
     */
    private static Context appContext;

    private MovieStatistics() {
    }

    /**
     * Looks up a string resource named by the key in the app's package and returns its text. When
     * no such resource exists, or the context is null or the key empty, the key itself is
     * returned.
     */
    public static String getBid(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return key;
        }
        remember(context);
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    public static String getLabel(Context context, int resId) {
        // A null context gives an empty label instead of a lookup.
        return context == null ? "" : context.getString(resId);
    }

    public static void logClick(Context context, String bid, Map<String, ?> values, String cid, boolean immediate) {
        log(context, TYPE_CLICK, bid, values, cid, immediate);
    }

    public static void logClick(Context context, String bid, Map<String, ?> values, String cid) {
        log(context, TYPE_CLICK, bid, values, cid, false);
    }

    public static void logClick(Context context, String bid, String cid) {
        log(context, TYPE_CLICK, bid, null, cid, false);
    }

    public static void logClick(String bid, Map<String, ?> values) {
        log(appContext, TYPE_CLICK, bid, values, null, false);
    }

    public static void logView(Context context, String bid, Map<String, ?> values, String cid, boolean immediate) {
        log(context, TYPE_VIEW, bid, values, cid, immediate);
    }

    public static void logView(Context context, String bid, Map<String, ?> values, String cid) {
        log(context, TYPE_VIEW, bid, values, cid, false);
    }

    public static void logView(Context context, String bid, String cid) {
        log(context, TYPE_VIEW, bid, null, cid, false);
    }

    public static void logView(String bid, Map<String, ?> values) {
        log(appContext, TYPE_VIEW, bid, values, null, false);
    }

    public static void logView(String bid) {
        log(appContext, TYPE_VIEW, bid, null, null, false);
    }

    public static void logEvent(Context context, String bid, Map<String, ?> values, String cid, boolean immediate) {
        // A null type adds no event_type, so generic events carry only the caller's values.
        log(context, null, bid, values, cid, immediate);
    }

    public static void logEvent(Context context, String bid, Map<String, ?> values, String cid) {
        log(context, null, bid, values, cid, false);
    }

    public static void logEvent(Context context, String bid, Map<String, ?> values) {
        log(context, null, bid, values, null, false);
    }

    private static void remember(Context context) {
        if (appContext == null && context != null) {
            // Falls back to the given context itself when it has no application context.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static void log(Context context, String type, String bid, Map<String, ?> values, String cid, boolean immediate) {
        remember(context);
        Context ctx = context != null ? context : appContext;
        // With no context at all or an empty bid, the event is dropped silently.
        if (ctx == null || TextUtils.isEmpty(bid)) {
            return;
        }
        // The client is looked up on every call; when none is found, the event is dropped.
        IAnalyseClient client = ServiceLoaderFacade.load(ctx, IAnalyseClient.class);
        if (client == null) {
            return;
        }
        // A fresh map, so the caller's map is left unchanged. For clicks and views, a caller's own
        // event_type entry is replaced by the type.
        Map<String, Object> params = new HashMap<>();
        if (values != null) {
            params.putAll(values);
        }
        if (type != null) {
            params.put("event_type", type);
        }
        client.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(cid)
                .setEventName(bid)
                .setParams(StatisticsKeyFilter.getInstance().filterParams(params))
                .setImmediate(immediate)
                .build());
    }
}
