/*
 * Builds and sends analytics events for a topic list screen, each tagged with the movie id given
 * to the constructor. The constructor loads an IAnalyseClient through ServiceLoaderFacade and
 * stores the movie id, so it must run before any track call. Each of the three public track
 * methods passes a fixed event id and action type to the two-argument logEvent, which forwards to
 * the three-argument one. That method builds an AnalyseEvent with a fixed page name and a movie_id
 * parameter and sends it through advancedLogMge. Every method first asks PatchProxy whether a
 * redirect is registered for its numeric id and, if so, dispatches there instead of running its
 * own body.
 */
package com.drarevel.android.presentation.mc.topic.list.analytics;

import android.content.Context;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 记录用户事件
 */
public final class TopicListAnalyticsTracker {
    /**
     * Static and shared by all instances; it is passed with each method's numeric id to PatchProxy
     * so that a registered redirect can replace that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public IAnalyseClient analyseClient;

    public TopicListAnalyticsTracker(Context context, long movieId) {
        Object[] objArr = {context, new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect = TopicListAnalyticsTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10863547)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10863547);
            return;
        }
        // Resolved once per tracker, so every later event goes through the same client instance.
        this.analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        this.movieId = movieId;
    }

    private void logEvent(String pageId, String eventName) {
        Object[] objArr = {pageId, eventName};
        ChangeQuickRedirect changeQuickRedirect = TopicListAnalyticsTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14951352)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14951352);
        } else {
            logEvent(pageId, eventName, null);
        }
    }

    private void logEvent(String pageId, String eventName, Action1<Map<String, Object>> action) {
        Object[] objArr = {pageId, eventName, null};
        ChangeQuickRedirect changeQuickRedirect = TopicListAnalyticsTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11929590)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11929590);
            return;
        }
        // A fresh map per call keeps one event's parameters out of the next; for example, movieId
        // 42 gives params {movie_id=42} with the value boxed as a Long.
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", Long.valueOf(this.movieId));
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_movie_ksw9ji99")
                .setPageId(pageId)
                .setLegacyEventName(eventName)
                .setParams(params)
                .build();
        this.analyseClient.advancedLogMge(event);
    }

    public final void trackLnbxClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TopicListAnalyticsTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15247954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15247954);
        } else {
            logEvent("b_movie_lnbx9mjy_mc", "click");
        }
    }

    public final void trackPpClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TopicListAnalyticsTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6663734)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6663734);
        } else {
            logEvent("b_movie_pp9mxm7w_mc", "click");
        }
    }

    public final void trackEzrseView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TopicListAnalyticsTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8997637)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8997637);
        } else {
            logEvent("b_movie_ezrse437_mv", "view");
        }
    }
}
