/*
 * Reports a trailer page view to the analytics client. reportTrailerView hands a callback to
 * TimeMarker.consumeStartTime. The callback receives a start time and logs a "view" event with a
 * fixed page name and page id. It sends the start time, the current time as the end time, and the
 * page name as cid when the activity is a MovieCompatActivity.
 */
package com.drarevel.android.trailer;

import android.app.Activity;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.TimeMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class TrailerAnalytics {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportTrailerView(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 11169041)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 11169041);
            return;
        }
        TimeMarker.getInstance().consumeStartTime(new TimeMarker.Callback2() {
            @Override
            public final void accept(long startDate) {
                // The activity is also the context used to load the IAnalyseClient service, so a
                // null activity sends nothing.
                if (activity != null) {
                    Map<String, Object> params = new HashMap<>();
                    if (activity instanceof MovieCompatActivity) {
                        params.put("cid", ((MovieCompatActivity) activity).getPageName());
                    }
                    params.put("startDate", startDate);
                    params.put("endDate", System.currentTimeMillis());
                    ServiceLoaderFacade.load(activity, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                            .setPageName("c_75bo96wf")
                            .setPageId("b_movie_zzbicnd1_mv")
                            .setLegacyEventName("view")
                            .setParams(params)
                            .build());
                }
            }
        });
    }
}
