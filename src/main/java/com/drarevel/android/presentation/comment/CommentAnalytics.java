/*
 * Sends analytics events for the comment screens through the IAnalyseClient service loaded for the
 * given activity. reportPageView takes the start time held by TimeMarker and logs one view event
 * that runs from that time to now. reportEvent logs a named event under the activity's own page
 * name.
 */
package com.drarevel.android.presentation.comment;

import android.app.Activity;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.TimeMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class CommentAnalytics {
    /**
     * PatchProxy checks this at the start of each method; when it reports support for that method
     * id, the patched code runs and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void reportPageView(Activity activity) {
        Object[] args = new Object[1];
        args[0] = activity;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15423873)) {
            PatchProxy.accessDispatch(args, null, redirect, 15423873);
            return;
        }
        // The start time is consumed even when activity is null, because the null check sits
        // inside the callback. For example, a start of 1000 ms and a current time of 1500 ms log
        // startDate 1000 and endDate 1500.
        TimeMarker.getInstance().consumeStartTime(new TimeMarker.Callback2() {
            @Override
            public void accept(long startTime) {
                if (activity != null) {
                    Map<String, Object> params = new HashMap();
                    // cid is only added for a MovieCompatActivity; other activities log the event
                    // without it.
                    if ((activity instanceof MovieCompatActivity)) {
                        params.put("cid", ((MovieCompatActivity) activity).getPageName());
                    }
                    params.put("startDate", Long.valueOf(startTime));
                    params.put("endDate", Long.valueOf(System.currentTimeMillis()));
                    ServiceLoaderFacade.load(activity, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_75bo96wf").setPageId("b_movie_zzbicnd1_mv").setLegacyEventName("view").setParams(params).build());
                }

            }
        });
    }

    public static void reportEvent(Activity activity, String pageId, String eventName, Map params) {
        Object[] args = {activity, pageId, eventName, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7708217)) {
            PatchProxy.accessDispatch(args, null, redirect, 7708217);
            return;
        }
        if (activity == null) {
            return;
        }
        // Events from activities that are not MovieCompatActivity are dropped, since the page name
        // can only come from getPageName.
        if ((activity instanceof MovieCompatActivity)) {
            ServiceLoaderFacade.load(activity, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(((MovieCompatActivity) activity).getPageName()).setPageId(pageId).setLegacyEventName(eventName).setParams(params).build());
        }
    }
}
