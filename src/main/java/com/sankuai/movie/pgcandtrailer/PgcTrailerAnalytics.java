/*
 * Sends analytics events through the IAnalyseClient service, which ServiceLoaderFacade loads for
 * each event. Most public methods gate on pageKey 100 or add fixed parameters, then pass
 * everything to buildAndSendEvent. That method writes movie and product ids, plus an optional sort
 * value, into the caller's map before building and logging the event. logSimpleEvent and
 * logSortedEvent build their events directly under a fixed page name. TYPE_CODES and getTypeLabel
 * each turn a click-type integer into a value: TYPE_CODES gives an analytics code and getTypeLabel
 * gives a display label.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.util.HashMap;
import java.util.Map;

public final class PgcTrailerAnalytics {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps click types 0 to 7 to the "type" parameter of logTypedView and logTypedClick. Any other
     * type puts null under "type".
     */
    public static final Map<Integer, String> TYPE_CODES = new HashMap();

    static {
        TYPE_CODES.put(0, "xk");
        TYPE_CODES.put(1, "qxxk");
        TYPE_CODES.put(2, "ykg");
        TYPE_CODES.put(3, "gp");
        TYPE_CODES.put(4, "ys");
        TYPE_CODES.put(5, "cspys");
        TYPE_CODES.put(6, "kzp");
        TYPE_CODES.put(7, "point");
    }

    /**
     * Logs only when pageKey is 100 and otherwise does nothing. The hasTab argument is not used:
     * logEvent is always called with true, so a sort value from tabType is always added, and the
     * event is not sent immediately.
     */
    public static void logMovieView(int pageKey, String pageName, boolean hasTab, int tabType, long movieId, long productId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pageKey), pageName, Byte.valueOf((byte) 1), Integer.valueOf(tabType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 3950567)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pageKey), pageName, Byte.valueOf((byte) 1), Integer.valueOf(tabType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 3950567);
        } else if (pageKey == 100) {
            logEvent(pageName, "b_movie_jqveggu9_mv", "view", true, tabType, movieId, productId);
        }
    }

    /**
     * Uses the same gate on pageKey 100, but sends an empty map and passes isClick true, which
     * becomes setImmediate(true).
     */
    public static void logMovieClick(int pageKey, String pageName, boolean hasTab, int tabType, long movieId, long productId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pageKey), pageName, Byte.valueOf((byte) 1), Integer.valueOf(tabType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 16713771)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pageKey), pageName, Byte.valueOf((byte) 1), Integer.valueOf(tabType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 16713771);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (pageKey == 100) {
            logEventFull(pageName, "b_movie_jqveggu9_mc", "click", true, tabType, movieId, productId, params, true);
        }
    }

    /**
     * Adds the TYPE_CODES code for clickType, then logs a view when pageKey is 100, always with
     * sort. For example, clickType 3 gives a "type" of "gp".
     */
    public static void logTypedView(int pageKey, String pageName, boolean hasTab, int tabType, int clickType, long movieId, long productId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pageKey), pageName, Byte.valueOf((byte) 1), Integer.valueOf(tabType), Integer.valueOf(clickType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 13372759)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pageKey), pageName, Byte.valueOf((byte) 1), Integer.valueOf(tabType), Integer.valueOf(clickType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 13372759);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", TYPE_CODES.get(Integer.valueOf(clickType)));
        if (pageKey == 100) {
            buildAndSendEvent(pageName, "b_movie_bysfpjts_mv", "view", true, tabType, movieId, productId, params, false);
        }
    }

    /**
     * Same as logTypedView but with the click event id. It is also not sent immediately.
     */
    public static void logTypedClick(int pageKey, String pageName, boolean hasTab, int tabType, int clickType, long movieId, long productId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pageKey), pageName, Byte.valueOf((byte) 1), Integer.valueOf(tabType), Integer.valueOf(clickType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 5908734)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pageKey), pageName, Byte.valueOf((byte) 1), Integer.valueOf(tabType), Integer.valueOf(clickType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 5908734);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", TYPE_CODES.get(Integer.valueOf(clickType)));
        if (pageKey == 100) {
            buildAndSendEvent(pageName, "b_movie_bysfpjts_mc", "click", true, tabType, movieId, productId, params, false);
        }
    }

    /**
     * Passes a new empty map, so no map held by the caller is changed.
     */
    public static void logEvent(String pageName, String eventId, String eventType, boolean hasTab, int tabType, long movieId, long productId) {
        if (PatchProxy.isSupport(new Object[]{pageName, eventId, eventType, Byte.valueOf(hasTab ? (byte) 1 : 0), Integer.valueOf(tabType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 46559)) {
            PatchProxy.accessDispatch(new Object[]{pageName, eventId, eventType, Byte.valueOf(hasTab ? (byte) 1 : 0), Integer.valueOf(tabType), new Long(movieId), new Long(productId)}, null, changeQuickRedirect, 46559);
            return;
        }
        logEventFull(pageName, eventId, eventType, hasTab, tabType, movieId, productId, new HashMap(), false);
    }

    /**
     * hasTab is fixed to false, so no sort value is added. The caller's map still receives
     * movie_id and productid from buildAndSendEvent.
     */
    public static void logEventWithParams(String pageName, String eventId, String eventType, boolean hasTab, int tabType, long movieId, long productId, Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{pageName, eventId, eventType, (byte) 0, Integer.valueOf(tabType), new Long(movieId), new Long(productId), params}, null, changeQuickRedirect, 15204621)) {
            PatchProxy.accessDispatch(new Object[]{pageName, eventId, eventType, (byte) 0, Integer.valueOf(tabType), new Long(movieId), new Long(productId), params}, null, changeQuickRedirect, 15204621);
        } else {
            logEventFull(pageName, eventId, eventType, false, tabType, movieId, productId, params, false);
        }
    }

    /**
     * Public path to buildAndSendEvent with every option. The params map must accept writes,
     * because ids are put into it.
     */
    public static void logEventFull(String pageName, String eventId, String eventType, boolean hasTab, int tabType, long movieId, long productId, Map<String, Object> params, boolean isClick) {
        if (PatchProxy.isSupport(new Object[]{pageName, eventId, eventType, Byte.valueOf(hasTab ? (byte) 1 : 0), Integer.valueOf(tabType), new Long(movieId), new Long(productId), params, Byte.valueOf(isClick ? (byte) 1 : 0)}, null, changeQuickRedirect, 8689906)) {
            PatchProxy.accessDispatch(new Object[]{pageName, eventId, eventType, Byte.valueOf(hasTab ? (byte) 1 : 0), Integer.valueOf(tabType), new Long(movieId), new Long(productId), params, Byte.valueOf(isClick ? (byte) 1 : 0)}, null, changeQuickRedirect, 8689906);
        } else {
            buildAndSendEvent(pageName, eventId, eventType, hasTab, tabType, movieId, productId, params, isClick);
        }
    }

    /**
     * Writes into the given map, replacing any movie_id, productid or sort already there, so the
     * caller sees these keys afterwards. With hasTab true, tabType 3 adds sort "mzk" and any other
     * tabType adds "pgc". isClick becomes setImmediate.
     */
    private static void buildAndSendEvent(String pageName, String eventId, String eventType, boolean hasTab, int tabType, long movieId, long productId, Map<String, Object> params, boolean isClick) {
        if (PatchProxy.isSupport(new Object[]{pageName, eventId, eventType, Byte.valueOf(hasTab ? (byte) 1 : 0), Integer.valueOf(tabType), new Long(movieId), new Long(productId), params, Byte.valueOf(isClick ? (byte) 1 : 0)}, null, changeQuickRedirect, 14129658)) {
            PatchProxy.accessDispatch(new Object[]{pageName, eventId, eventType, Byte.valueOf(hasTab ? (byte) 1 : 0), Integer.valueOf(tabType), new Long(movieId), new Long(productId), params, Byte.valueOf(isClick ? (byte) 1 : 0)}, null, changeQuickRedirect, 14129658);
            return;
        }
        params.put("movie_id", Long.valueOf(movieId));
        params.put("productid", Long.valueOf(productId));
        if (hasTab) {
            params.put("sort", tabType == 3 ? "mzk" : "pgc");
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(pageName).setPageId(eventId).setParams(params).setLegacyEventName(eventType).setImmediate(isClick).build();
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(event);
    }

    /**
     * Sends the caller's params as they are, under the fixed page name "c_yq5np6g4". No ids or
     * sort are added, which is why CommentReplyBar puts its own movie_id and sort into the map.
     */
    public static void logSimpleEvent(String eventId, String eventType, Map<String, Object> params, boolean isClick) {
        if (PatchProxy.isSupport(new Object[]{eventId, eventType, params, Byte.valueOf(isClick ? (byte) 1 : 0)}, null, changeQuickRedirect, 14144001)) {
            PatchProxy.accessDispatch(new Object[]{eventId, eventType, params, Byte.valueOf(isClick ? (byte) 1 : 0)}, null, changeQuickRedirect, 14144001);
            return;
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_yq5np6g4").setPageId(eventId).setLegacyEventName(eventType).setImmediate(isClick).setParams(params).build();
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(event);
    }

    /**
     * Uses the same fixed page name. Params are set only when hasTab is true and then hold just
     * sort. setImmediate is not called on this builder.
     */
    public static void logSortedEvent(String eventId, String eventType, boolean hasTab, int tabType) {
        if (PatchProxy.isSupport(new Object[]{eventId, eventType, Byte.valueOf(hasTab ? (byte) 1 : 0), Integer.valueOf(tabType)}, null, changeQuickRedirect, 4535042)) {
            PatchProxy.accessDispatch(new Object[]{eventId, eventType, Byte.valueOf(hasTab ? (byte) 1 : 0), Integer.valueOf(tabType)}, null, changeQuickRedirect, 4535042);
            return;
        }
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        builder.setPageName("c_yq5np6g4").setPageId(eventId).setLegacyEventName(eventType);
        if (hasTab) {
            Map<String, Object> params = new HashMap<>();
            params.put("sort", tabType == 3 ? "mzk" : "pgc");
            builder.setParams(params);
        }
        IAnalyseClient.AnalyseEvent event = builder.build();
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(event);
    }

    /**
     * Returns a display label for click types 1 to 8. Every other value, 0 included, returns null.
     */
    public static String getTypeLabel(int clickType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(clickType)}, null, changeQuickRedirect, 12566945)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(clickType)}, null, changeQuickRedirect, 12566945);
        }
        switch (clickType) {
            case 1:
                return "预告片";
            case 2:
                return "官方视频";
            case 3:
                return "混剪";
            case 4:
                return "资讯";
            case 5:
                return "相关推荐";
            case 6:
                return "影评解说";
            case 7:
                return "剧情解说";
            case 8:
                return "看点解读";
            default:
                return null;
        }
    }
}
