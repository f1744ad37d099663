package com.drarevel.android.presentation.mc.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.mge.IAnalyseClient.AnalyseEvent;
import com.drarevel.android.service.mge.IAnalyseClient.AnalyseEventBuilder;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public final class AnalyticsTracker {

    public IAnalyseClient analyseClient;
    public String pageName;
    public long movieId;

    public static AnalyticsTracker create(Context context, String pageName, long movieId) {
        return new AnalyticsTracker(context, pageName, movieId);
    }

    private AnalyticsTracker(Context context, String pageName, long movieId) {
        this.pageName = pageName;
        this.movieId = movieId;
        analyseClient = ServiceLoaderFacade.load(context.getApplicationContext(), IAnalyseClient.class);
    }

    private void track(Func1<AnalyseEventBuilder, AnalyseEventBuilder> builder) {
        AnalyseEventBuilder analyseEventBuilder = new AnalyseEventBuilder();
        analyseEventBuilder.setPageName(pageName);
        AnalyseEvent analyseEvent = builder.call(analyseEventBuilder).build();
        analyseClient.advancedLogMge(analyseEvent);
    }

    @SafeVarargs
    private final Map<String, Object> toParamMap(Pair<String, Object>... pairs) {
        return toParamMap(true, pairs);
    }

    @SafeVarargs
    private final Map<String, Object> toParamMap(boolean withMovie, Pair<String, Object>... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", movieId);
        for (Pair<String, Object> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public final void trackTap(final String string) {
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId("")
                        .setParams(toParamMap())
                        .setLegacyEventName("click");
            }
        });
    }

    public final void trackAction(long id, final String action) {
        final String pageId = TextUtils.equals(action, "view") ? "" : "";
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId(pageId)
                        .setParams(toParamMap())
                        .setLegacyEventName(action);
            }
        });
    }


    public final void trackMovieClick(long movie, final long movieId) {
        final String pageId = "";
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId(pageId)
                        .setParams(toParamMap())
                        .setLegacyEventName("click")
                        .setImmediate(true);
            }
        });
    }

    public final void trackListAction(int listIndex, long movie, long movieId, long uid, final String action) {
        final String pageId = TextUtils.equals(action, "view") ||
                TextUtils.equals(action, "view_list") ? "" : "";
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId(pageId)
                        .setParams(toParamMap())
                        .setLegacyEventName(action);
            }
        });
    }

    public final void trackToggle(boolean all, int listIndex) {
        final String pageId = all ? "" : "";

        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId(pageId)
                        .setParams(toParamMap())
                        .setLegacyEventName("click");
            }
        });
    }

    public final void trackDefaultClick() {
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId("")
                        .setParams(toParamMap())
                        .setLegacyEventName("click");
            }
        });
    }

    public final void trackView(final String string) {
        final String pageId = TextUtils.equals(string, "view") ? "" : "";
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId(pageId)
                        .setParams(toParamMap())
                        .setLegacyEventName(string);
            }
        });
    }

    public final void trackDefaultView() {
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId("")
                        .setParams(toParamMap())
                        .setLegacyEventName("view");
            }
        });
    }

    public final void trackCount(String key, int count, int total) {
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId("")
                        .setParams(toParamMap())
                        .setLegacyEventName("click");
            }
        });
    }

    public final void trackViewList() {
        track(new Func1<AnalyseEventBuilder, AnalyseEventBuilder>() {
            @Override
            public AnalyseEventBuilder call(AnalyseEventBuilder builder) {
                return builder
                        .setPageId("")
                        .setParams(toParamMap())
                        .setLegacyEventName("view");
            }
        });
    }

}
