package com.drarevel.android.presentation.mc.mge;

import android.content.Context;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.Map;

/**
 * Reports a view or click of the short comment and topic pages to the analytics client, under the
 * page id cid and the event id bid. The client's event has no field for the action, so act only
 * names the call.
 */
public final class MgeReporter {

    private MgeReporter() {
    }

    public static void report(Context context, String cid, String bid, String act, Map<String, Object> params) {
        report(context, cid, bid, act, params, false);
    }

    public static void report(Context context, String cid, String bid, String act, Map<String, Object> params, boolean immediate) {
        if (context == null) {
            return;
        }
        IAnalyseClient client = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        if (client == null) {
            return;
        }
        client.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                .setPageId(cid)
                .setEventName(bid)
                .setParams(params)
                .setImmediate(immediate)
                .build());
    }
}
