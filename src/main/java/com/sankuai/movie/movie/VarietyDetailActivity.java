/*
 * Detail screen for a variety show. It supplies VarietyDetailFragment as content and reports
 * analytics events tagged with the movie id and type 2. Each report builds an event for a fixed
 * page name, marks it immediate when it is a click and realTime is set, then passes it to the
 * IAnalyseClient loaded through ServiceLoaderFacade.
 */
package com.sankuai.movie.movie;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.MovieApplication;

import java.util.HashMap;
import java.util.Map;

public class VarietyDetailActivity extends AbstractMovieTvVarityDetailActivity {

    @Override
    public AbstractMovieTvVarityDetailFragment getDetailFragment() {
        return new VarietyDetailFragment();
    }

    @Override
    public void reportMge(String cid, String event, boolean realTime, long movieId) {
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        // Type 2 marks the variety page; TelevisionDetailActivity sends 1 with the same page name.
        params.put("type", 2);
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_g42lbw3k").setEventName(cid).setEventName(event)
                .setParams(params);
        // Every event that is not a realTime click is built without setImmediate.
        if ("click".equals(event) && realTime) {
            builder.setImmediate(true);//实时上报
        }
        IAnalyseClient.AnalyseEvent mgeEvent = builder.build();
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        analyseClient.advancedLogMge(mgeEvent);
    }
}
