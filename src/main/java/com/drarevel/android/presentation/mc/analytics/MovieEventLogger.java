/*
 * Builds parameter maps for movie and topic analytics events and funnels them all into sendEvent,
 * which assembles an IAnalyseClient.AnalyseEvent and hands it to the client that
 * ServiceLoaderFacade loads for the context. logTopicView and logTopicClick add a string type code
 * looked up in typeNames and use fixed page ids and event names, while logMovieTopic and logEvent
 * take those from the caller. Every method first asks PatchProxy whether the shared
 * changeQuickRedirect handles it and, if so, dispatches there and skips its own body.
 */
package com.drarevel.android.presentation.mc.analytics;

import android.content.Context;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class MovieEventLogger {
    /**
     * Read by every method's PatchProxy check; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Topic type codes reported as the "type" parameter
    public static final Map<Integer, String> typeNames;

    static {
        // Keys 0 to 7 are the only type values that have a code.
        typeNames = new HashMap();
        typeNames.put(0, "xk");
        typeNames.put(1, "qxxk");
        typeNames.put(2, "ykg");
        typeNames.put(3, "gp");
        typeNames.put(4, "ys");
        typeNames.put(5, "cspys");
        typeNames.put(6, "kzp");
        typeNames.put(7, "point");
    }

    public static void logMovieTopic(Context context, String pageName, String pageId, long movieId, long topicId, String eventName, boolean immediate) {
        Object[] args = {context, pageName, pageId, new Long(movieId), new Long(topicId), eventName, (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is installed for this method id, the patched version runs instead and
        // nothing is logged here.
        if (PatchProxy.isSupport(args, null, redirect, 15215075)) {
            PatchProxy.accessDispatch(args, null, redirect, 15215075);
            return;
        }
        // Only the two ids go into the parameters; pageId and eventName come from the caller
        // unchanged.
        Map hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(movieId));
        hashMap.put("topic_id", Long.valueOf(topicId));
        sendEvent(context, pageName, pageId, eventName, hashMap, immediate);
    }

    public static void logTopicView(Context context, String pageName, long movieId, long topicId, int type, boolean immediate) {
        Object[] args = {context, pageName, new Long(movieId), new Long(topicId), new Integer(type), (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6960423)) {
            PatchProxy.accessDispatch(args, null, redirect, 6960423);
            return;
        }
        Map hashMap = new HashMap();
        // A type with no entry makes typeNames.get return null, so the map then carries a null
        // "type" value rather than failing, since HashMap accepts null values.
        hashMap.put("type", typeNames.get(Integer.valueOf(type)));
        hashMap.put("movie_id", Long.valueOf(movieId));
        hashMap.put("topic_id", Long.valueOf(topicId));
        // The page id and event name are fixed here; only pageName, the map and the immediate flag vary by caller.
        sendEvent(context, pageName, "b_movie_bysfpjts_mv", "view", hashMap, immediate);
    }

    public static void logTopicClick(Context context, String pageName, long movieId, long topicId, int type, boolean immediate) {
        Object[] args = {context, pageName, new Long(movieId), new Long(topicId), new Integer(type), (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16649315)) {
            PatchProxy.accessDispatch(args, null, redirect, 16649315);
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("type", typeNames.get(Integer.valueOf(type)));
        hashMap.put("movie_id", Long.valueOf(movieId));
        hashMap.put("topic_id", Long.valueOf(topicId));
        // Same parameters as logTopicView, but with the click page id and the "click" event name.
        sendEvent(context, pageName, "b_movie_bysfpjts_mc", "click", hashMap, immediate);
    }

    public static void logEvent(Context context, String pageName, String pageId, String eventName, Map<String, Object> map) {
        Object[] args = {context, pageName, pageId, eventName, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14442311)) {
            PatchProxy.accessDispatch(args, null, redirect, 14442311);
            return;
        }
        // Events from this entry point are never flagged immediate.
        sendEvent(context, pageName, pageId, eventName, map, false);
    }

    public static void sendEvent(Context context, String pageName, String pageId, String eventName, Map<String, Object> map, boolean immediate) {
        Object[] args = {context, pageName, pageId, eventName, map, new Byte(immediate ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9229161)) {
            PatchProxy.accessDispatch(args, null, redirect, 9229161);
        } else if (context != null) {
            // The caller's map becomes the event params as passed, and eventName fills the legacy
            // event name slot.
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(pageName).setPageId(pageId).setLegacyEventName(eventName).setImmediate(immediate).setParams(map).build();
            ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(event);
        }
    }
}
