/*
 * Sends analytics events for one movie through an IAnalyseClient loaded at construction. Each
 * report method hands sendEvent a Func1 that fills in an AnalyseEventBuilder, and sendEvent builds
 * and logs the event under one fixed page name. The builder methods set a page id and an event
 * name, and most instance builders also attach a params map from baseParams holding the movie id;
 * the parameterised report methods add their own keys to such a map first. Several dispatchers map
 * a numeric tab type to one of the private reporters. Every method except the static apply helpers
 * at the end first asks PatchProxy whether a patch handles the call and, if so, returns the
 * patch's result instead of running its own body.
 */
package com.sankuai.movie.recommend.analytics;

import android.content.Context;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 * Its only instance state is the client and the movie id, so one instance serves every event for a
 * single movie; callers create it with a Context and that id.
 */
public final class MovieAnalytics {
    // Robust hot-patch hook: when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Client that every event is handed to; it is assigned in the constructor's normal path and
     * read by sendEvent on each call, so sendEvent relies on that path having run.
     */
    public IAnalyseClient analyseClient;
    /**
     * Read by buildParams at call time and stored under movie_id. The field is public and mutable,
     * so a later assignment changes the id carried by every event built after it, not by events
     * already sent.
     */
    public int movieId;

    /**
     * Looks up the analytics client with the given Context and records the movie id. For example,
     * new MovieAnalytics(ctx, 42) makes every event whose params come from baseParams or
     * buildParams carry movie_id 42.
     */
    public MovieAnalytics(Context context, int i) {
        // The arguments are boxed into an array so PatchProxy can test and forward them; the same
        // opening step starts every patchable method in this class.
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        // When a patch claims this constructor, accessDispatch runs it and the return skips the
        // body, so neither field is assigned here on that path.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8730526)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8730526);
            return;
        }
        // The client comes from the service loader rather than from the caller, so the Context is
        // the only dependency a caller must supply.
        this.analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        this.movieId = i;
    }

    /**
     * Central send path shared by every report method. It creates a fresh builder, lets func1 fill
     * in the event-specific fields, builds the event and passes it to advancedLogMge. Because the
     * builder is new on each call, fields set for one event cannot leak into the next.
     */
    private void sendEvent(Func1<IAnalyseClient.AnalyseEventBuilder, IAnalyseClient.AnalyseEventBuilder> func1) {
        Object[] objArr = {func1};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        // A patch that claims sendEvent replaces the whole send, so the function object is then
        // only seen by the patch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13727756)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13727756);
            return;
        }
        IAnalyseClient.AnalyseEventBuilder analyseEventBuilder = new IAnalyseClient.AnalyseEventBuilder();
        // The page name is set before func1 runs, so every event sent from this class carries this
        // one page name unless the function replaces it. The builders in this class set only page
        // id, params, event name and the immediate flag.
        analyseEventBuilder.setPageName("c_movie_2od0rvpi");
        // The builder that build() runs on is whatever func1.call returns, so each function must
        // return a builder. The builders in this class return the result of their setter chain.
        this.analyseClient.advancedLogMge(func1.call(analyseEventBuilder).build());
    }

    /**
     * Starting params for the per-movie events. Unless a patch returns its own map, the result is
     * buildParams(true), so each call yields a new map; callers such as reportModuleExposure can
     * add keys without touching any other event's params.
     */
    private Map<String, Object> baseParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        // On the patched path the returned object is cast to Map and handed to callers that put
        // keys into it, so a patch replacing this method must return a mutable map.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12002318) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12002318) : buildParams(true);
    }

    /**
     * Creates a map holding a single entry, movie_id, boxed from the current movieId; for example
     * movieId 42 gives {movie_id=42}. The caller owns the returned map.
     */
    private Map<String, Object> buildParams(boolean z) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8384518)) {
            // The patched path returns the patch's map cast to Map, which the callers below then
            // write into.
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8384518);
        }
        // A new HashMap on every call is what keeps the keys added by one report method out of
        // every other event.
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Integer.valueOf(this.movieId));
        return hashMap;
    }

    /**
     * Sends the movie view event. A new function object is built on each call and given this
     * instance; instance builders such as movieViewEvent need an object to run on, as the
     * MovieAnalytics parameter of the apply helpers at the end shows.
     */
    public final void reportMovieView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        // If a patch handles this call, no event is sent by this body at all; the else branch runs
        // only on the unpatched path.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9295305)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9295305);
        } else {
            sendEvent(new RecommendAFunc(this));
        }
    }

    /**
     * Sets the _mv page id, the movie params from baseParams and the legacy event name view. It
     * leaves the immediate flag unset, unlike its click counterpart movieClickEvent.
     */
    private IAnalyseClient.AnalyseEventBuilder movieViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        // The patched branch returns the patch's builder cast to the builder type; otherwise the
        // setter chain's result goes back to sendEvent to be built.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1828675) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1828675) : analyseEventBuilder.setPageId("b_movie_oyzn5tna_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the movie click event along the same path as reportMovieView, with a new function
     * object holding this instance.
     */
    public final void reportMovieClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15593638)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15593638);
        } else {
            sendEvent(new RecommendBFunc(this));
        }
    }

    /**
     * Uses the same page id stem as movieViewEvent with the _mc suffix in place of _mv, the same
     * baseParams and the legacy name click, and adds setImmediate(true), which none of the
     * instance view builders set.
     */
    private IAnalyseClient.AnalyseEventBuilder movieClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9427004) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9427004) : analyseEventBuilder.setPageId("b_movie_oyzn5tna_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends the poster view event through a new function object holding this instance, following
     * the same send path as the other per-movie reporters.
     */
    public final void reportPosterView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7319360)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7319360);
        } else {
            sendEvent(new RecommendQFunc(this));
        }
    }

    /**
     * Poster view: _mv page id, movie params from baseParams and legacy name view; the immediate
     * flag is left unset.
     */
    private IAnalyseClient.AnalyseEventBuilder posterViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10858767) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10858767) : analyseEventBuilder.setPageId("b_movie_6tvwoskz_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the poster click event through a new function object holding this instance.
     */
    public final void reportPosterClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1732249)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1732249);
        } else {
            sendEvent(new RecommendDFunc(this));
        }
    }

    /**
     * Poster click: the _mc form of the poster page id stem, movie params, legacy name click, and
     * immediate set to true, matching every other instance click builder here.
     */
    private IAnalyseClient.AnalyseEventBuilder posterClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8223423) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8223423) : analyseEventBuilder.setPageId("b_movie_6tvwoskz_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends the trailer view event through a new function object holding this instance.
     */
    public final void reportTrailerView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10835121)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10835121);
        } else {
            sendEvent(new RecommendEFunc(this));
        }
    }

    /**
     * Trailer view: _mv page id, movie params from baseParams and legacy name view, with no
     * immediate flag.
     */
    private IAnalyseClient.AnalyseEventBuilder trailerViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 94217) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 94217) : analyseEventBuilder.setPageId("b_movie_6olypn5o_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the trailer click event through a new function object holding this instance.
     */
    public final void reportTrailerClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9362138)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9362138);
        } else {
            sendEvent(new RecommendFFunc(this));
        }
    }

    /**
     * Trailer click: the _mc form of the trailer id stem, movie params, legacy name click and
     * immediate set to true.
     */
    private IAnalyseClient.AnalyseEventBuilder trailerClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11785091) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11785091) : analyseEventBuilder.setPageId("b_movie_6olypn5o_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends the comment view event through a new function object holding this instance.
     */
    public final void reportCommentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14517951)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14517951);
        } else {
            sendEvent(new RecommendGFunc(this));
        }
    }

    /**
     * Comment view: _mv page id, movie params and legacy name view.
     */
    private IAnalyseClient.AnalyseEventBuilder commentViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3811314) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3811314) : analyseEventBuilder.setPageId("b_movie_3pkng523_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the comment click event through a new function object holding this instance.
     */
    public final void reportCommentClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2632386)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2632386);
        } else {
            sendEvent(new RecommendHFunc(this));
        }
    }

    /**
     * Comment click: the _mc form of the comment id stem, movie params, legacy name click and
     * immediate set to true.
     */
    private IAnalyseClient.AnalyseEventBuilder commentClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6914016) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6914016) : analyseEventBuilder.setPageId("b_movie_3pkng523_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends the feedback event. Unlike the per-movie reporters, it passes a static instance field
     * rather than a new object built with this, so the function holds no reference to this
     * instance.
     */
    public final void reportFeedback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2764941)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2764941);
        } else {
            sendEvent(RecommendAStaticFunc.instance);
        }
    }

    /**
     * Static builder, so it has no movieId: it sets only the _mc page id and the legacy name
     * click, with no params and no immediate flag.
     */
    private static IAnalyseClient.AnalyseEventBuilder wrapSendEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6049722) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6049722) : analyseEventBuilder.setPageId("b_movie_dscyudgz_mc").setLegacyEventName("click");
    }

    /**
     * Sends the share view event through a new function object holding this instance.
     */
    public final void reportShareView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15578745)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15578745);
        } else {
            sendEvent(new RecommendIFunc(this));
        }
    }

    /**
     * Share view: _mv page id, movie params from baseParams and legacy name view.
     */
    private IAnalyseClient.AnalyseEventBuilder shareViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11344857) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11344857) : analyseEventBuilder.setPageId("b_movie_jqveggu9_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the share click event through a new function object holding this instance.
     */
    public final void reportShareClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14461830)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14461830);
        } else {
            sendEvent(new RecommendJFunc(this));
        }
    }

    /**
     * Share click: the _mc form of the share id stem, movie params, legacy name click and
     * immediate set to true.
     */
    private IAnalyseClient.AnalyseEventBuilder shareClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11874142) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11874142) : analyseEventBuilder.setPageId("b_movie_jqveggu9_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends the want view event through a new function object holding this instance.
     */
    public final void reportWantView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15916711)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15916711);
        } else {
            sendEvent(new RecommendKFunc(this));
        }
    }

    /**
     * Want view: _mv page id, movie params and legacy name view.
     */
    private IAnalyseClient.AnalyseEventBuilder wantViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12052996) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12052996) : analyseEventBuilder.setPageId("b_movie_o9ndlhqw_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the want click event through a new function object holding this instance.
     */
    public final void reportWantClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10513764)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10513764);
        } else {
            sendEvent(new RecommendLFunc(this));
        }
    }

    /**
     * Want click: the _mc form of the want id stem, movie params, legacy name click and immediate
     * set to true.
     */
    private IAnalyseClient.AnalyseEventBuilder wantClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1251657) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1251657) : analyseEventBuilder.setPageId("b_movie_o9ndlhqw_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends the seen view event through a new function object holding this instance.
     */
    public final void reportSeenView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1498353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1498353);
        } else {
            sendEvent(new RecommendMFunc(this));
        }
    }

    /**
     * Seen view: _mv page id, movie params and legacy name view.
     */
    private IAnalyseClient.AnalyseEventBuilder seenViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1033007) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1033007) : analyseEventBuilder.setPageId("b_movie_xhalltje_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the seen click event through a new function object holding this instance.
     */
    public final void reportSeenClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6237370)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6237370);
        } else {
            sendEvent(new RecommendNFunc2(this));
        }
    }

    /**
     * Seen click: the _mc form of the seen id stem, movie params, legacy name click and immediate
     * set to true.
     */
    private IAnalyseClient.AnalyseEventBuilder seenClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15473068) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15473068) : analyseEventBuilder.setPageId("b_movie_xhalltje_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends the rank view event through a new function object holding this instance.
     */
    public final void reportRankView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3953921)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3953921);
        } else {
            sendEvent(new RecommendOFunc2(this));
        }
    }

    /**
     * Rank view: _mv page id, movie params and legacy name view.
     */
    private IAnalyseClient.AnalyseEventBuilder rankViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4535952) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4535952) : analyseEventBuilder.setPageId("b_movie_u48abnmb_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the rank click event through a new function object holding this instance.
     */
    public final void reportRankClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9971966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9971966);
        } else {
            sendEvent(new RecommendPFunc2(this));
        }
    }

    /**
     * Rank click: the _mc form of the rank id stem, movie params, legacy name click and immediate
     * set to true.
     */
    private IAnalyseClient.AnalyseEventBuilder rankClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1724651) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1724651) : analyseEventBuilder.setPageId("b_movie_u48abnmb_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Private; within this class its only caller is reportPageTab with tab type 1. It passes a
     * static INSTANCE field, so no object is allocated per call.
     */
    private void reportSearchView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12587869)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12587869);
        } else {
            sendEvent(ViewModelBFunc.INSTANCE);
        }
    }

    /**
     * Static search view builder: sets the _mv page id and legacy name view, with no params, so
     * the event carries no movie_id.
     */
    private static IAnalyseClient.AnalyseEventBuilder searchViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5865453) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5865453) : analyseEventBuilder.setPageId("b_movie_fo21sv9o_mv").setLegacyEventName("view");
    }

    /**
     * Private; within this class its only caller is reportPageTabClick with tab type 1.
     */
    private void reportSearchClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2106007)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2106007);
        } else {
            sendEvent(ViewModelEFunc.INSTANCE);
        }
    }

    /**
     * Search click: the _mc form of the search id stem with legacy name click. It sets neither
     * params nor the immediate flag, as with every static click builder here.
     */
    private static IAnalyseClient.AnalyseEventBuilder searchClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1499402) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1499402) : analyseEventBuilder.setPageId("b_movie_fo21sv9o_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTab with tab type 2.
     */
    private void reportTagView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7198273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7198273);
        } else {
            sendEvent(ViewModelFFunc.INSTANCE);
        }
    }

    /**
     * Tag view: _mv page id and legacy name view, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder tagViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13202697) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13202697) : analyseEventBuilder.setPageId("b_movie_77pf9lkd_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabClick with tab type 2.
     */
    private void reportTagClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3571334)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3571334);
        } else {
            sendEvent(ViewModelDFunc.INSTANCE);
        }
    }

    /**
     * Tag click: the _mc form of the tag id stem and legacy name click, with no params and no
     * immediate flag.
     */
    private static IAnalyseClient.AnalyseEventBuilder tagClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11907815) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11907815) : analyseEventBuilder.setPageId("b_movie_77pf9lkd_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTab with tab type 6.
     */
    private void reportListView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2054848)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2054848);
        } else {
            sendEvent(RecommendWStaticFunc.instance);
        }
    }

    /**
     * List view: _mv page id and legacy name view, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder listViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9645911) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9645911) : analyseEventBuilder.setPageId("b_movie_1w37dbcr_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabClick with tab type 6.
     */
    private void reportListClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13110959)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13110959);
        } else {
            sendEvent(ViewModelCFunc.INSTANCE);
        }
    }

    /**
     * List click: the _mc form of the list id stem and legacy name click, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder listClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9831064) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9831064) : analyseEventBuilder.setPageId("b_movie_1w37dbcr_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTab with tab type 3.
     */
    private void reportBannerView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8058188)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8058188);
        } else {
            sendEvent(ViewModelGFunc.INSTANCE);
        }
    }

    /**
     * Banner view: _mv page id and legacy name view, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder bannerViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13292101) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13292101) : analyseEventBuilder.setPageId("b_movie_iwsu9mbi_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabClick with tab type 3.
     */
    private void reportBannerClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14163076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14163076);
        } else {
            sendEvent(ViewModelIFunc.INSTANCE);
        }
    }

    /**
     * Banner click: the _mc form of the banner id stem and legacy name click, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder bannerClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14618445) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14618445) : analyseEventBuilder.setPageId("b_movie_iwsu9mbi_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTab with tab type 4.
     */
    private void reportTopicView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10036735)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10036735);
        } else {
            sendEvent(ViewModelJFunc.INSTANCE);
        }
    }

    /**
     * Topic view: _mv page id and legacy name view, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder topicViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3210758) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3210758) : analyseEventBuilder.setPageId("b_movie_iychmqto_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabClick with tab type 4.
     */
    private void reportTopicClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7207455)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7207455);
        } else {
            sendEvent(RecommendRStaticFunc.instance);
        }
    }

    /**
     * Topic click: the _mc form of the topic id stem and legacy name click, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder topicClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9497236) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9497236) : analyseEventBuilder.setPageId("b_movie_iychmqto_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTab with tab type 5.
     */
    private void reportVideoView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11260002)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11260002);
        } else {
            sendEvent(RecommendQStaticFunc.instance);
        }
    }

    /**
     * Video view: _mv page id and legacy name view, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder videoViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2678933) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2678933) : analyseEventBuilder.setPageId("b_movie_t7cvb7x5_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabClick with tab type 5.
     */
    private void reportVideoClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1417061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1417061);
        } else {
            sendEvent(ViewModelKFunc.INSTANCE);
        }
    }

    /**
     * Video click: the _mc form of the video id stem and legacy name click, with no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder videoClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15313024) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15313024) : analyseEventBuilder.setPageId("b_movie_t7cvb7x5_mc").setLegacyEventName("click");
    }

    /**
     * Maps a tab type to a view reporter: 1 search, 2 tag, 3 banner, 4 topic, 5 video and 6 list.
     * Any other value, such as 0 or 7, sends nothing. The tests run in the order 1, 2, 6, 3, 5, 4,
     * but each matches a single value, so the order does not change which reporter runs.
     */
    public final void reportPageTab(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16722411)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16722411);
        } else if (j == 1) {
            reportSearchView();
        } else if (j == 2) {
            reportTagView();
        } else if (j == 6) {
            reportListView();
        } else if (j == 3) {
            reportBannerView();
        } else if (j == 5) {
            reportVideoView();
        } else if (j == 4) {
            reportTopicView();
        }
    }

    /**
     * Sends a module exposure whose params are the movie params plus index, module_name and
     * module_id. For example, movieId 42 with (0, "hot", 7) gives {movie_id=42, index=0,
     * module_name=hot, module_id=7}, with module_id boxed as a Long.
     */
    public final void reportModuleExposure(int i, String str, long j) {
        Object[] objArr = {Integer.valueOf(i), str, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11369775)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11369775);
            return;
        }
        // baseParams returns a new map, so the three puts below change only this event's params.
        Map<String, Object> baseParams = baseParams();
        baseParams.put("index", Integer.valueOf(i));
        // A null module name is stored as a null value in the HashMap rather than being skipped.
        baseParams.put("module_name", str);
        baseParams.put("module_id", Long.valueOf(j));
        // The filled map is captured by a new function object, which carries it to the builder
        // when sendEvent applies it.
        sendEvent(new ViewModelAMapFunc(baseParams));
    }

    /**
     * Static, so its params come solely from the map passed in. It sets the _mv page id and names
     * the event with setEventName, where every other builder in this class uses
     * setLegacyEventName.
     */
    private static IAnalyseClient.AnalyseEventBuilder moduleExposureEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {map, analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4859947) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4859947) : analyseEventBuilder.setPageId("b_movie_ozxomra0_mv").setParams(map).setEventName("view");
    }

    /**
     * Maps a tab type to a click reporter with the same numbering as reportPageTab: 1 search, 2
     * tag, 3 banner, 4 topic, 5 video and 6 list. Any other value sends nothing.
     */
    public final void reportPageTabClick(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11787400)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11787400);
        } else if (j == 1) {
            reportSearchClick();
        } else if (j == 2) {
            reportTagClick();
        } else if (j == 6) {
            reportListClick();
        } else if (j == 3) {
            reportBannerClick();
        } else if (j == 5) {
            reportVideoClick();
        } else if (j == 4) {
            reportTopicClick();
        }
    }

    /**
     * Same params as reportModuleExposure, namely movie params plus index, module_name and a Long
     * module_id, sent as a module click through a different function object.
     */
    public final void reportModuleClick(int i, String str, long j) {
        Object[] objArr = {Integer.valueOf(i), str, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12170905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12170905);
            return;
        }
        Map<String, Object> baseParams = baseParams();
        baseParams.put("index", Integer.valueOf(i));
        baseParams.put("module_name", str);
        baseParams.put("module_id", Long.valueOf(j));
        // A new function object captures this call's map, so concurrent or repeated calls do not
        // share params.
        sendEvent(new ViewModelBMapFunc(baseParams));
    }

    /**
     * Module click: the _mc form of the module id stem, the caller's map and legacy name click; no
     * immediate flag is set.
     */
    private static IAnalyseClient.AnalyseEventBuilder moduleClickEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {map, analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6126900) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6126900) : analyseEventBuilder.setPageId("b_movie_ozxomra0_mc").setParams(map).setLegacyEventName("click");
    }

    /**
     * Public card view reporter; sends through a new function object holding this instance, like
     * the other per-movie reporters.
     */
    public final void reportCardView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2915601)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2915601);
        } else {
            sendEvent(new RecommendCFunc(this));
        }
    }

    /**
     * Card view: _mv page id, movie params from baseParams and legacy name view.
     */
    private IAnalyseClient.AnalyseEventBuilder cardViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12804536) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12804536) : analyseEventBuilder.setPageId("b_movie_wsgnzwnb_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabView with tab type 1, through a static instance field.
     */
    private void reportCardClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2065497)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2065497);
        } else {
            sendEvent(RecommendPFunc.instance);
        }
    }

    /**
     * Static: sets a _mv page id and legacy name view with no params. The same id stem appears in
     * _mc form in slotViewEvent.
     */
    private static IAnalyseClient.AnalyseEventBuilder cardClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 177393) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 177393) : analyseEventBuilder.setPageId("b_movie_ohqnusa8_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabTap with tab type 1.
     */
    private void reportSlotView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3156500)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3156500);
        } else {
            sendEvent(RecommendNFunc.instance);
        }
    }

    /**
     * Sets the _mc form of the id stem used by cardClickEvent, with legacy name click and no
     * params.
     */
    private static IAnalyseClient.AnalyseEventBuilder slotViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 473672) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 473672) : analyseEventBuilder.setPageId("b_movie_ohqnusa8_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTabView with tab type 2.
     */
    private void reportSlotClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5969585)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5969585);
        } else {
            sendEvent(RecommendOFunc.instance);
        }
    }

    /**
     * Sets a _mv page id with legacy name view and no params; panelViewEvent uses the _mc form of
     * the same stem.
     */
    private static IAnalyseClient.AnalyseEventBuilder slotClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14659770) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14659770) : analyseEventBuilder.setPageId("b_movie_ietqlsky_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabTap with tab type 2.
     */
    private void reportPanelView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1411311)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1411311);
        } else {
            sendEvent(ViewModelLFunc.INSTANCE);
        }
    }

    /**
     * Sets the _mc form of the stem used by slotClickEvent, with legacy name click and no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder panelViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11647264) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11647264) : analyseEventBuilder.setPageId("b_movie_ietqlsky_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTabView with tab type 6.
     */
    private void reportPanelClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6331665)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6331665);
        } else {
            sendEvent(ViewModelHFunc.INSTANCE);
        }
    }

    /**
     * Sets a _mv page id with legacy name view; gridViewEvent uses the _mc form of the same stem.
     */
    private static IAnalyseClient.AnalyseEventBuilder panelClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4390845) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4390845) : analyseEventBuilder.setPageId("b_movie_rmex22xh_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabTap with tab type 6.
     */
    private void reportGridView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3382123)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3382123);
        } else {
            sendEvent(ViewModelMFunc.INSTANCE);
        }
    }

    /**
     * Sets the _mc form of the stem used by panelClickEvent, with legacy name click and no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder gridViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12914527) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12914527) : analyseEventBuilder.setPageId("b_movie_rmex22xh_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTabView with tab type 3.
     */
    private void reportGridClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2879536)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2879536);
        } else {
            sendEvent(RecommendUStaticFunc.instance);
        }
    }

    /**
     * Sets a _mv page id with legacy name view; posterGridViewEvent uses the _mc form of the same
     * stem.
     */
    private static IAnalyseClient.AnalyseEventBuilder gridClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10689235) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10689235) : analyseEventBuilder.setPageId("b_movie_8ffoqfl5_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabTap with tab type 3.
     */
    private void reportPosterGridView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4615439)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4615439);
        } else {
            sendEvent(RecommendSStaticFunc.instance);
        }
    }

    /**
     * Sets the _mc form of the stem used by gridClickEvent, with legacy name click and no params.
     */
    private static IAnalyseClient.AnalyseEventBuilder posterGridViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12972344) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12972344) : analyseEventBuilder.setPageId("b_movie_8ffoqfl5_mc").setLegacyEventName("click");
    }

    /**
     * Private; reached from reportPageTabView with tab type 4.
     */
    private void reportPosterGridClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7186080)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7186080);
        } else {
            sendEvent(RecommendVStaticFunc.instance);
        }
    }

    /**
     * Sets a _mv page id with legacy name view; stripViewEvent uses the _mc form of the same stem.
     */
    private static IAnalyseClient.AnalyseEventBuilder posterGridClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9034333) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9034333) : analyseEventBuilder.setPageId("b_movie_u53l25hc_mv").setLegacyEventName("view");
    }

    /**
     * Private; reached from reportPageTabTap with tab type 4.
     */
    private void reportStripView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4662302)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4662302);
        } else {
            sendEvent(RecommendTStaticFunc.instance);
        }
    }

    /**
     * Sets the _mc form of the stem used by posterGridClickEvent, with legacy name click and no
     * params.
     */
    private static IAnalyseClient.AnalyseEventBuilder stripViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1513224) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1513224) : analyseEventBuilder.setPageId("b_movie_u53l25hc_mc").setLegacyEventName("click");
    }

    /**
     * Maps a tab type to one of five private reporters: 1 card click, 2 slot click, 3 grid click,
     * 4 poster grid click and 6 panel click. Type 5 and any other value send nothing.
     */
    public final void reportPageTabView(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7785971)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7785971);
        } else if (j == 1) {
            reportCardClick();
        } else if (j == 2) {
            reportSlotClick();
        } else if (j == 6) {
            reportPanelClick();
        } else if (j == 3) {
            reportGridClick();
        } else if (j == 4) {
            reportPosterGridClick();
        }
    }

    /**
     * Like reportModuleExposure, it adds index, module_name and module_id to a fresh movie params
     * map, but module_id is an int here and is boxed as an Integer. For example, (2, "top", 9)
     * with movieId 42 gives {movie_id=42, index=2, module_name=top, module_id=9}.
     */
    public final void reportIndexExposure(int i, String str, int i2) {
        Object[] objArr = {Integer.valueOf(i), str, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10936938)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10936938);
            return;
        }
        Map<String, Object> baseParams = baseParams();
        baseParams.put("index", Integer.valueOf(i));
        baseParams.put("module_name", str);
        baseParams.put("module_id", Integer.valueOf(i2));
        // The map is captured by a new function object and handed to the builder when sendEvent
        // applies it.
        sendEvent(new RecommendCMapFunc(baseParams));
    }

    /**
     * Index exposure: _mv page id, the caller's map and legacy name view.
     */
    private static IAnalyseClient.AnalyseEventBuilder indexExposureEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {map, analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12501831) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12501831) : analyseEventBuilder.setPageId("b_movie_drqsynx5_mv").setParams(map).setLegacyEventName("view");
    }

    /**
     * Maps a tab type to one of five private view reporters: 1 slot, 2 panel, 3 poster grid, 4
     * strip and 6 grid. Type 5 and any other value send nothing.
     */
    public final void reportPageTabTap(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1288640)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1288640);
        } else if (j == 1) {
            reportSlotView();
        } else if (j == 2) {
            reportPanelView();
        } else if (j == 6) {
            reportGridView();
        } else if (j == 3) {
            reportPosterGridView();
        } else if (j == 4) {
            reportStripView();
        }
    }

    /**
     * Same params as reportIndexExposure, with an Integer module_id, sent as an index click
     * through a different function object.
     */
    public final void reportIndexClick(int i, String str, int i2) {
        Object[] objArr = {Integer.valueOf(i), str, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11798200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11798200);
            return;
        }
        Map<String, Object> baseParams = baseParams();
        baseParams.put("index", Integer.valueOf(i));
        baseParams.put("module_name", str);
        baseParams.put("module_id", Integer.valueOf(i2));
        sendEvent(new RecommendDMapFunc(baseParams));
    }

    /**
     * Index click: the _mc form of the index id stem, the caller's map and legacy name click, with
     * no immediate flag.
     */
    private static IAnalyseClient.AnalyseEventBuilder indexClickEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {map, analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13369426) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13369426) : analyseEventBuilder.setPageId("b_movie_drqsynx5_mc").setParams(map).setLegacyEventName("click");
    }

    /**
     * Sends the gallery view event through a new function object holding this instance.
     */
    public final void reportGalleryView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15044969)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15044969);
        } else {
            sendEvent(new RecommendRFunc(this));
        }
    }

    /**
     * Gallery view: _mv page id, movie params and legacy name view.
     */
    private IAnalyseClient.AnalyseEventBuilder galleryViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13797765) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13797765) : analyseEventBuilder.setPageId("b_movie_4ak8a71q_mv").setParams(baseParams()).setLegacyEventName("view");
    }

    /**
     * Sends the gallery click event through a new function object holding this instance.
     */
    public final void reportGalleryClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14586664)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14586664);
        } else {
            sendEvent(new RecommendSFunc(this));
        }
    }

    /**
     * Gallery click: the _mc form of the gallery id stem, movie params, legacy name click and
     * immediate set to true.
     */
    private IAnalyseClient.AnalyseEventBuilder galleryClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15408556) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15408556) : analyseEventBuilder.setPageId("b_movie_4ak8a71q_mc").setParams(baseParams()).setLegacyEventName("click").setImmediate(true);
    }

    /**
     * Sends a channel event with a range ending now. It builds its own map instead of calling
     * baseParams, so the event carries no movie_id.
     */
    public final void reportChannelRange(String str, long j) {
        Object[] objArr = {str, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14191802)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14191802);
            return;
        }
        // New map per call, holding channel, startDate and endDate.
        HashMap hashMap = new HashMap();
        hashMap.put("channel", str);
        hashMap.put("startDate", Long.valueOf(j));
        // endDate is read from System.currentTimeMillis at the moment of the call, while startDate
        // is whatever the caller passed. For example, a call made at 1,700 with j = 1,000 sends
        // startDate 1000 and endDate 1700.
        hashMap.put("endDate", Long.valueOf(System.currentTimeMillis()));
        sendEvent(new RecommendEMapFunc(hashMap));
    }

    /**
     * Static channel range builder: _mv page id, the caller's map and legacy name view.
     */
    private static IAnalyseClient.AnalyseEventBuilder channelRangeEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {map, analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 955523) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 955523) : analyseEventBuilder.setPageId("b_movie_1lfjcojz_mv").setParams(map).setLegacyEventName("view");
    }

    /**
     * Sends a channel item view whose params are the movie params plus type, index, channel and a
     * Long id. It calls buildParams directly, so a patch on baseParams does not affect this map.
     */
    public final void reportChannelItem(String str, int i, String str2, long j) {
        Object[] objArr = {str, Integer.valueOf(i), str2, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5419392)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5419392);
            return;
        }
        // For example, movieId 42 with ("a", 3, "c", 5) yields {movie_id=42, type=a, index=3,
        // channel=c, id=5}.
        Map<String, Object> buildParams = buildParams(true);
        buildParams.put("type", str);
        buildParams.put("index", Integer.valueOf(i));
        buildParams.put("channel", str2);
        buildParams.put("id", Long.valueOf(j));
        sendEvent(new RecommendFMapFunc(buildParams));
    }

    /**
     * Channel item view: _mv page id, the caller's map and legacy name view.
     */
    private static IAnalyseClient.AnalyseEventBuilder channelItemViewEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {map, analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7126468) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7126468) : analyseEventBuilder.setPageId("b_movie_hnt2se2n_mv").setParams(map).setLegacyEventName("view");
    }

    /**
     * Builds the same five-key map as reportChannelItem from buildParams and sends it as a channel
     * item click.
     */
    public final void reportChannelItemClick(String str, int i, String str2, long j) {
        Object[] objArr = {str, Integer.valueOf(i), str2, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9344763)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9344763);
            return;
        }
        Map<String, Object> buildParams = buildParams(true);
        buildParams.put("type", str);
        buildParams.put("index", Integer.valueOf(i));
        buildParams.put("channel", str2);
        buildParams.put("id", Long.valueOf(j));
        sendEvent(new RecommendGMapFunc(buildParams));
    }

    /**
     * Channel item click: the _mc form of the channel item id stem, the caller's map and legacy
     * name click, with no immediate flag.
     */
    private static IAnalyseClient.AnalyseEventBuilder channelItemClickEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        Object[] objArr = {map, analyseEventBuilder};
        ChangeQuickRedirect changeQuickRedirect = MovieAnalytics.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16175031) ? (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16175031) : analyseEventBuilder.setPageId("b_movie_hnt2se2n_mc").setParams(map).setLegacyEventName("click");
    }

    // Static entry points used by the event function classes to reach the private builders above.
    public static IAnalyseClient.AnalyseEventBuilder applyWrapSendEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        // Forwards to wrapSendEvent. These helpers do no patch check of their own; the check
        // happens inside the private method they call.
        return wrapSendEvent(analyseEventBuilder);
    }

    /**
     * Runs movieViewEvent on the given instance, so the event's movie_id is that instance's
     * movieId at the time of the call.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyMovieViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.movieViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards the map and builder to moduleExposureEvent unchanged, so the map must already hold
     * the module keys.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyModuleExposureEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return moduleExposureEvent(map, analyseEventBuilder);
    }

    /**
     * Forwards to the static searchViewEvent; no instance is needed because that builder adds no
     * params.
     */
    public static IAnalyseClient.AnalyseEventBuilder applySearchViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return searchViewEvent(analyseEventBuilder);
    }

    /**
     * Runs movieClickEvent on the given instance, which adds that instance's movie params and the
     * immediate flag.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyMovieClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.movieClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to moduleClickEvent with the caller's map.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyModuleClickEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return moduleClickEvent(map, analyseEventBuilder);
    }

    /**
     * Forwards to searchClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applySearchClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return searchClickEvent(analyseEventBuilder);
    }

    /**
     * Runs posterViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyPosterViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.posterViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to indexExposureEvent with the caller's map.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyIndexExposureEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return indexExposureEvent(map, analyseEventBuilder);
    }

    /**
     * Forwards to tagViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyTagViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return tagViewEvent(analyseEventBuilder);
    }

    /**
     * Runs posterClickEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyPosterClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.posterClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to indexClickEvent with the caller's map.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyIndexClickEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return indexClickEvent(map, analyseEventBuilder);
    }

    /**
     * Forwards to tagClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyTagClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return tagClickEvent(analyseEventBuilder);
    }

    /**
     * Runs trailerViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyTrailerViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.trailerViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to channelRangeEvent with the caller's map.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyChannelRangeEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return channelRangeEvent(map, analyseEventBuilder);
    }

    /**
     * Forwards to listViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyListViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return listViewEvent(analyseEventBuilder);
    }

    /**
     * Runs trailerClickEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyTrailerClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.trailerClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to channelItemViewEvent with the caller's map.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyChannelItemViewEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return channelItemViewEvent(map, analyseEventBuilder);
    }

    /**
     * Forwards to listClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyListClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return listClickEvent(analyseEventBuilder);
    }

    /**
     * Runs commentViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyCommentViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.commentViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to channelItemClickEvent with the caller's map.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyChannelItemClickEvent(Map map, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return channelItemClickEvent(map, analyseEventBuilder);
    }

    /**
     * Forwards to bannerViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyBannerViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return bannerViewEvent(analyseEventBuilder);
    }

    /**
     * Runs commentClickEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyCommentClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.commentClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to bannerClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyBannerClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return bannerClickEvent(analyseEventBuilder);
    }

    /**
     * Runs shareViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyShareViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.shareViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to topicViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyTopicViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return topicViewEvent(analyseEventBuilder);
    }

    /**
     * Runs shareClickEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyShareClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.shareClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to topicClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyTopicClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return topicClickEvent(analyseEventBuilder);
    }

    /**
     * Runs wantViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyWantViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.wantViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to videoViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyVideoViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return videoViewEvent(analyseEventBuilder);
    }

    /**
     * Runs wantClickEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyWantClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.wantClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to videoClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyVideoClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return videoClickEvent(analyseEventBuilder);
    }

    /**
     * Runs seenViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applySeenViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.seenViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to cardClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyCardClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return cardClickEvent(analyseEventBuilder);
    }

    /**
     * Runs seenClickEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applySeenClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.seenClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to slotViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applySlotViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return slotViewEvent(analyseEventBuilder);
    }

    /**
     * Runs rankViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyRankViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.rankViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to slotClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applySlotClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return slotClickEvent(analyseEventBuilder);
    }

    /**
     * Runs rankClickEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyRankClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.rankClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to panelViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyPanelViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return panelViewEvent(analyseEventBuilder);
    }

    /**
     * Runs cardViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyCardViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.cardViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to panelClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyPanelClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return panelClickEvent(analyseEventBuilder);
    }

    /**
     * Runs galleryViewEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyGalleryViewEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.galleryViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to gridViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyGridViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return gridViewEvent(analyseEventBuilder);
    }

    /**
     * Runs galleryClickEvent on the given instance.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyGalleryClickEvent(MovieAnalytics analytics, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return analytics.galleryClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to gridClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyGridClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return gridClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to posterGridViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyPosterGridViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return posterGridViewEvent(analyseEventBuilder);
    }

    /**
     * Forwards to posterGridClickEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyPosterGridClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return posterGridClickEvent(analyseEventBuilder);
    }

    /**
     * Forwards to stripViewEvent.
     */
    public static IAnalyseClient.AnalyseEventBuilder applyStripViewEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        return stripViewEvent(analyseEventBuilder);
    }
}
