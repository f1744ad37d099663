/*
 * Forwards Picasso "may_statistic" calls to an analytics service, which is loaded on first use and
 * cached. The JSON is mapped onto StaticsArguments and becomes either a page view or an event.
 */
package com.drarevel.android.picasso.bridge;

import android.text.TextUtils;

import com.dianping.picassocontroller.annotation.ModuleArgument;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.vc.VCHost;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.Map;

import org.json.JSONObject;

@ModuleName(name = "drarevelStatistic", jsonArgs = true)
public class MovieStatisticBridge {
    /**
     * Stays null if loading fails, and loading is then retried on the next call.
     */
    public IAnalyseClient analyseClient;

    /**
     * Writes a page view when type is "mpt"; otherwise logs an event built from cid, bid, eventType and lab.
     */
    @ModuleMethod(name = "may_statistic")
    public void may_statistic(final VCHost vcHost, final JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }
        if (analyseClient == null) {
            analyseClient = ServiceLoaderFacade.load(vcHost.getContext(), IAnalyseClient.class);
        }

        if (analyseClient == null) {
            return;
        }
        StaticsArguments staticsArguments = MovieAssetBridge.GSON.fromJson(jsonObject.toString(), StaticsArguments.class);
        // The match ignores case, so "MPT" also writes a page view; a null or empty type goes to
        // the event branch.
        if (!TextUtils.isEmpty(staticsArguments.type) && "mpt".equals(staticsArguments.type.toLowerCase())) {
            analyseClient.writePageView(generatePageInfoKey(vcHost.getContext()), staticsArguments.cid, staticsArguments.lab);
        } else {
            IAnalyseClient.AnalyseEvent config = new IAnalyseClient.AnalyseEventBuilder().setPageName(staticsArguments.cid).setPageId(staticsArguments.bid).setEventName(staticsArguments.eventType).setParams(staticsArguments.lab).build();
            analyseClient.advancedLogMge(config);
        }

    }

    /**
     * Class name plus hashCode of the host context, so calls from the same context share one page
     * key; null gives an empty key.
     */
    private static String generatePageInfoKey(Object page) {
        return page == null ? "" : page.getClass().getName() + page.hashCode();
    }

    @ModuleArgument
    public static class StaticsArguments {
        public String cid;
        public String bid;
        public String eventType;
        public Map<String, Object> lab;

        //mpt
        public String type;
    }
}
