/*
 * Builds and sends analytics events tied to one page id and one movie id through an IAnalyseClient
 * loaded when the instance is created. Each public report method wraps its matching private
 * builder in a small Func1 object and hands it to sendLog. sendLog makes a fresh event builder
 * with the page name set, lets the Func1 fill in the event-specific fields through a static
 * bridge, then builds the event and logs it. Parameter maps come from buildParamsWith, which
 * always starts from movie_id. Every method except the static bridges first offers the call to
 * PatchProxy.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail.analytics;

import android.content.Context;
import android.util.Pair;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public final class MovieDetailAnalytics {
    /**
     * Checked at the top of each non-bridge method; while PatchProxy.isSupport accepts the call
     * for it, PatchProxy.accessDispatch runs instead and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by the constructor and used by sendLog as the page name of each event.
     */
    public String pageId;
    /**
     * Loaded in the constructor; sendLog passes every built event to its advancedLogMge.
     */
    public IAnalyseClient analyseClient;
    /**
     * Put into every parameter map as movie_id, because each builder goes through buildParamsWith
     * with z set to true.
     */
    public long movieId;

    /**
     * The only way for outside code to get an instance, since the constructor is private; the id
     * is boxed because PatchProxy takes its arguments as an Object array.
     */
    public static MovieDetailAnalytics create(Context context, String pageId, long movieId) {
        Object[] objArr = {context, pageId, new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the redirect handles this call, its return value becomes the instance and the
        // constructor is never run.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2221798)) {
            return (MovieDetailAnalytics) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2221798);
        }
        return new MovieDetailAnalytics(context, pageId, movieId);
    }

    private MovieDetailAnalytics(Context context, String pageId, long movieId) {
        Object[] objArr = {context, pageId, new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A redirected constructor returns early, so pageId stays null, movieId 0 and
        // analyseClient null unless the redirect sets them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8766697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8766697);
            return;
        }
        this.pageId = pageId;
        this.movieId = movieId;
        // The client is looked up with the application context, not the passed one; a null context
        // throws NullPointerException here.
        this.analyseClient = ServiceLoaderFacade.load(context.getApplicationContext(), IAnalyseClient.class);
    }

    /**
     * The one path every report takes: the Func1 receives a builder with only the page name set,
     * and build() is called on whatever it returns, so it must not return null.
     */
    private void sendLog(Func1<IAnalyseClient.AnalyseEventBuilder, IAnalyseClient.AnalyseEventBuilder> func1) {
        Object[] objArr = {func1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9380973)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9380973);
            return;
        }
        // A new builder for each call, so fields set for one event cannot carry over into the
        // next.
        IAnalyseClient.AnalyseEventBuilder pageName = new IAnalyseClient.AnalyseEventBuilder();
        pageName.setPageName(this.pageId);
        this.analyseClient.advancedLogMge(func1.call(pageName).build());
    }

    /**
     * Yields a map holding only movie_id; for movieId 42 the result is {movie_id=42}.
     */
    private Map<String, Object> getBaseParams() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 3084297)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 3084297);
        }
        return buildDefaultParams(true);
    }

    /**
     * Delegates with movie_id included and no extra pairs, so its result is the same as
     * getBaseParams.
     */
    private Map<String, Object> buildDefaultParams(boolean z) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12195221)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12195221);
        }
        return buildParamsWith(true, Collections.emptyList());
    }

    /**
     * Adds the given pairs on top of movie_id; the two question builders pass index and questionId
     * this way.
     */
    private Map<String, Object> buildParams(List<Pair<String, Object>> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7663388)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7663388);
        }
        return buildParamsWith(true, list);
    }

    /**
     * Builds a new HashMap on each call: movie_id first when z is true, then each pair in list
     * order, so a later pair replaces an earlier one with the same key, and a pair named movie_id
     * overrides the id. For movieId 7, z true and pairs (index,2),(questionId,55), the result is
     * {movie_id=7, index=2, questionId=55}.
     */
    private Map<String, Object> buildParamsWith(boolean z, List<Pair<String, Object>> list) {
        // z is boxed as a Byte, 1 or 0, because PatchProxy takes its arguments as an Object array.
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7955578)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7955578);
        }
        HashMap hashMap = new HashMap();
        if (z) {
            hashMap.put("movie_id", Long.valueOf(this.movieId));
        }
        // When CollectionUtils2.isEmpty reports the list empty, the loop is skipped and the map
        // holds just movie_id, or nothing at all when z is false.
        if (!CollectionUtils2.isEmpty(list)) {
            for (Pair<String, Object> pair : list) {
                hashMap.put(pair.first, pair.second);
            }
        }
        return hashMap;
    }

    /**
     * Sends one event; FirstClickFunc routes the new builder back to buildFirstClick through
     * applyFirstClick.
     */
    public final void reportFirstClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6889725)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6889725);
        } else {
            sendLog(new FirstClickFunc(this));
        }
    }

    /**
     * Sets a fixed page id, the movie_id-only parameters, the legacy event name click and the
     * immediate flag on the builder sendLog passes in; the result of the chain is what sendLog
     * builds.
     */
    private IAnalyseClient.AnalyseEventBuilder buildFirstClick(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15403539) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15403539) : analyseEventBuilder.setPageId("b_8qqnndib").setParams(getBaseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Same flow as reportFirstClick, routed through SecondClickFunc and buildSecondClick.
     */
    public final void reportSecondClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12201524)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12201524);
        } else {
            sendLog(new SecondClickFunc(this));
        }
    }

    /**
     * Same setup as buildFirstClick, differing only in the page id.
     */
    private IAnalyseClient.AnalyseEventBuilder buildSecondClick(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12967019) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12967019) : analyseEventBuilder.setPageId("b_bnkufd4r").setParams(getBaseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * i and j are captured in QuestionClickFunc and applied when sendLog runs it, which happens
     * before this method returns.
     */
    public final void reportQuestionClick(int i, long j) {
        Object[] objArr = {new Integer(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 487657)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 487657);
        } else {
            sendLog(new QuestionClickFunc(this, i, j));
        }
    }

    /**
     * Parameters are movie_id plus index set to i and questionId set to j; for i 3, j 900 and
     * movieId 7 they are {movie_id=7, index=3, questionId=900}. No immediate flag is set here.
     */
    private IAnalyseClient.AnalyseEventBuilder buildQuestionClick(int i, long j, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {new Integer(i), new Long(j), analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11237859) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11237859) : analyseEventBuilder.setPageId("b_movie_1jpijifh_mv").setParams(buildParams(Arrays.asList(Pair.create("index", Integer.valueOf(i)), Pair.create("questionId", Long.valueOf(j))))).setLegacyEventName("view");
    }

    /**
     * Same flow as reportQuestionClick, routed through QuestionViewFunc and buildQuestionView.
     */
    public final void reportQuestionView(int i, long j) {
        Object[] objArr = {new Integer(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6657285)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6657285);
        } else {
            sendLog(new QuestionViewFunc(this, i, j));
        }
    }

    /**
     * Uses the same index and questionId parameters as buildQuestionClick, with its own page id,
     * and sets the immediate flag.
     */
    private IAnalyseClient.AnalyseEventBuilder buildQuestionView(int i, long j, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {new Integer(i), new Long(j), analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2449318) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2449318) : analyseEventBuilder.setPageId("b_u3wxm0jl").setParams(buildParams(Arrays.asList(Pair.create("index", Integer.valueOf(i)), Pair.create("questionId", Long.valueOf(j))))).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends one event with the movie_id-only parameters through BlockViewFunc and buildBlockView.
     */
    public final void reportBlockView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9892932)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9892932);
        } else {
            sendLog(new BlockViewFunc(this));
        }
    }

    /**
     * Like buildQuestionClick, this leaves the immediate flag unset.
     */
    private IAnalyseClient.AnalyseEventBuilder buildBlockView(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12890138) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12890138) : analyseEventBuilder.setPageId("b_movie_anrsb0hb_mv").setParams(getBaseParams()).setLegacyEventName("view");
    }

    // Bridges used by the Func1 implementations to reach the private builders.
    public static IAnalyseClient.AnalyseEventBuilder applyQuestionClick(MovieDetailAnalytics analytics, int i, long j, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        // No PatchProxy check is made in the bridges; any redirect is checked inside the private
        // builder they call.
        return analytics.buildQuestionClick(i, j, analyseEventBuilder);
    }

    public static IAnalyseClient.AnalyseEventBuilder applyFirstClick(MovieDetailAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.buildFirstClick(analyseEventBuilder);
    }

    public static IAnalyseClient.AnalyseEventBuilder applyQuestionView(MovieDetailAnalytics analytics, int i, long j, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.buildQuestionView(i, j, analyseEventBuilder);
    }

    public static IAnalyseClient.AnalyseEventBuilder applySecondClick(MovieDetailAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.buildSecondClick(analyseEventBuilder);
    }

    public static IAnalyseClient.AnalyseEventBuilder applyBlockView(MovieDetailAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.buildBlockView(analyseEventBuilder);
    }
}
