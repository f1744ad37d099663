/*
 * Shows a row of recommendation tabs above a horizontal video list and sends view and click
 * analytics for them. A caller sets the movie id and passes the first response to bindModules,
 * which fills the tabs, selects the first module and shows its videos. A tab click then comes
 * through RecommendTabAdapter and TabModuleSelectListener to selectTab, which fetches that
 * module's videos over RxJava and routes the result or error back through the two subscriber
 * classes. The fields modules, selectedModule and movieId are shared across these steps, and tab
 * results read modules, which only the initial bind fills. Each constructor and instance method
 * first offers its arguments to PatchProxy and, when isSupport reports a handler, dispatches to it
 * instead of running the rest of its body.
 */
package com.sankuai.movie.recommend.entrance;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModule;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecommendEntranceView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drives the tab row; its selection listener calls back into selectTab.
     */
    public RecommendTabAdapter tabAdapter;
    public VideoAdapter videoAdapter;
    /**
     * Module id to the event id for that module's view event, read by sendModuleEvent; an id
     * missing here or mapped to an empty string sends no event.
     */
    public ArrayMap<Long, String> videoEventNames;
    /**
     * Same keys as videoEventNames, holding the click event ids.
     */
    public ArrayMap<Long, String> clickEventNames;
    /**
     * Modules from the first response; assigned only on the initial load in handleModules and used
     * later to look up video counts and tab indexes.
     */
    public List<MovieRecommendVideoModule> modules;
    /**
     * Module whose videos are shown or being fetched; passed with its index to the video adapter.
     */
    public MovieRecommendVideoModule selectedModule;
    /**
     * Sent with every analytics event and used as the request key for module videos; 0 until
     * setMovieId is called.
     */
    public long movieId;
    public RecyclerView videoRecycler;

    public RecommendEntranceView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 97612)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 97612);
            return;
        }
        this.movieId = 0;
        this.videoEventNames = new ArrayMap<>();
        this.clickEventNames = new ArrayMap<>();
        // Modules 6, 7 and 8 share one event id, and module 5 maps to an empty string, so
        // sendModuleEvent sends nothing for it.
        this.videoEventNames.put(1L, "b_movie_04nxjglf_mv");
        this.videoEventNames.put(2L, "b_movie_jdzhb84f_mv");
        this.videoEventNames.put(3L, "b_movie_jqrrwwt3_mv");
        this.videoEventNames.put(4L, "b_movie_hsyctn10_mv");
        this.videoEventNames.put(5L, "");
        this.videoEventNames.put(6L, "b_movie_8yqk4j6k_mv");
        this.videoEventNames.put(7L, "b_movie_8yqk4j6k_mv");
        this.videoEventNames.put(8L, "b_movie_8yqk4j6k_mv");
        this.videoEventNames.put(100L, "b_movie_qtqm0plp_mv");
        this.videoEventNames.put(101L, "b_movie_r1v7oc4v_mv");
        this.clickEventNames.put(1L, "b_movie_04nxjglf_mc");
        this.clickEventNames.put(2L, "b_movie_jdzhb84f_mc");
        this.clickEventNames.put(3L, "b_movie_jqrrwwt3_mc");
        this.clickEventNames.put(4L, "b_movie_hsyctn10_mc");
        this.clickEventNames.put(5L, "");
        this.clickEventNames.put(6L, "b_movie_8yqk4j6k_mc");
        this.clickEventNames.put(7L, "b_movie_8yqk4j6k_mc");
        this.clickEventNames.put(8L, "b_movie_8yqk4j6k_mc");
        this.clickEventNames.put(100L, "b_movie_qtqm0plp_mc");
        this.clickEventNames.put(101L, "b_movie_r1v7oc4v_mc");
        initViews(context);
    }

    public RecommendEntranceView(Context context, AttributeSet attributeSet) {
        // Runs the three-argument constructor with a default style of 0, which fills the event
        // maps and inflates the layout; the PatchProxy check here only runs after that.
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11823399)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11823399);
        }
    }

    public RecommendEntranceView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14417213)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14417213);
            return;
        }
        this.movieId = 0;
        this.videoEventNames = new ArrayMap<>();
        this.clickEventNames = new ArrayMap<>();
        // Same table as in the one-argument constructor; a change to either has to be copied to
        // the other.
        this.videoEventNames.put(1L, "b_movie_04nxjglf_mv");
        this.videoEventNames.put(2L, "b_movie_jdzhb84f_mv");
        this.videoEventNames.put(3L, "b_movie_jqrrwwt3_mv");
        this.videoEventNames.put(4L, "b_movie_hsyctn10_mv");
        this.videoEventNames.put(5L, "");
        this.videoEventNames.put(6L, "b_movie_8yqk4j6k_mv");
        this.videoEventNames.put(7L, "b_movie_8yqk4j6k_mv");
        this.videoEventNames.put(8L, "b_movie_8yqk4j6k_mv");
        this.videoEventNames.put(100L, "b_movie_qtqm0plp_mv");
        this.videoEventNames.put(101L, "b_movie_r1v7oc4v_mv");
        this.clickEventNames.put(1L, "b_movie_04nxjglf_mc");
        this.clickEventNames.put(2L, "b_movie_jdzhb84f_mc");
        this.clickEventNames.put(3L, "b_movie_jqrrwwt3_mc");
        this.clickEventNames.put(4L, "b_movie_hsyctn10_mc");
        this.clickEventNames.put(5L, "");
        this.clickEventNames.put(6L, "b_movie_8yqk4j6k_mc");
        this.clickEventNames.put(7L, "b_movie_8yqk4j6k_mc");
        this.clickEventNames.put(8L, "b_movie_8yqk4j6k_mc");
        this.clickEventNames.put(100L, "b_movie_qtqm0plp_mc");
        this.clickEventNames.put(101L, "b_movie_r1v7oc4v_mc");
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14941671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14941671);
            return;
        }
        // Inflates into this view itself, so the returned view is this layout and both recyclers
        // are found inside it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_recommend_entrance_view, this);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_tabs);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Adds an 8 dp left gap before every tab except the one at adapter position 0.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView2, RecyclerView.State rVar) {
                if (recyclerView2.getChildAdapterPosition(view) > 0) {
                    rect.left = DimensionUtils.dpToPx(8.0f);
                }
            }
        });
        // Tab selection flows back to selectTab through TabModuleSelectListener.
        this.tabAdapter = new RecommendTabAdapter(new TabModuleSelectListener(this));
        recyclerView.setAdapter(this.tabAdapter);
        this.videoRecycler = (RecyclerView) inflate.findViewById(R.id.recycler_videos);
        this.videoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Same 8 dp spacing between video items, none before the first.
        this.videoRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView2, RecyclerView.State rVar) {
                if (recyclerView2.getChildAdapterPosition(view) > 0) {
                    rect.left = DimensionUtils.dpToPx(8.0f);
                }
            }
        });
        this.videoAdapter = new VideoAdapter();
        this.videoRecycler.setAdapter(this.videoAdapter);
    }

    /**
     * Call before bindModules; otherwise the initial events and later requests use the default 0.
     */
    public void setMovieId(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11911028)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11911028);
        } else {
            this.movieId = j;
        }
    }

    private void loadVideos(long j, int i) {
        Object[] objArr = {new Long(j), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2119020)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2119020);
            return;
        }
        // Builds a repository per request; the chained call applies the shared schedulers, is
        // bound to this view through RxLifecycle.bindView so results stop once the view detaches,
        // and hands the original module id i, not the adjusted one, to both subscribers.
        MovieSnsRepository movieSnsRepository = new MovieSnsRepository(getContext());
        // a module id of -1 is requested as 0
        movieSnsRepository.getMovieRecommendVideoModules2(j, i != -1 ? i : 0).compose(RxUtils.applySchedulers()).compose(com.trello.rxlifecycle.RxLifecycle.bindView(this)).subscribe(new ModulesLoadSubscriber(this, i), new ModulesErrorSubscriber(this, i));
    }

    private void onVideosLoaded(int i, MovieRecommendVideoModules movieRecommendVideoModules) {
        Object[] objArr = {Integer.valueOf(i), movieRecommendVideoModules};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14346623)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14346623);
        } else {
            // Tab results share handleModules with the initial bind; a module id other than -1
            // leaves the tab list untouched.
            handleModules(movieRecommendVideoModules, i);
        }
    }

    private void onVideosFailed(int i, Throwable th) {
        Object[] objArr = {Integer.valueOf(i), th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9746885)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9746885);
        } else {
            // The module id travels with the error so handleLoadError can tell an initial load
            // from a tab request.
            handleLoadError(th, i);
        }
    }

    public final void bindModules(MovieRecommendVideoModules movieRecommendVideoModules) {
        Object[] objArr = {movieRecommendVideoModules};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9115020)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9115020);
        } else {
            // Passing -1 makes handleModules treat this as the initial load: fill the tabs, select
            // the first module and show the response data as its videos.
            handleModules(movieRecommendVideoModules, -1);
        }
    }

    // a module id of -1 marks the initial load, which also fills the tabs
    private void handleModules(MovieRecommendVideoModules movieRecommendVideoModules, int i) {
        boolean z;
        boolean z2;
        Object[] objArr = {movieRecommendVideoModules, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5451503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5451503);
            return;
        }
        // Initial load: an empty module list returns before any event is sent or tab shown,
        // leaving modules unchanged.
        if (i == -1) {
            List<MovieRecommendVideoModule> modules2 = movieRecommendVideoModules.getModules();
            if (CollectionUtils2.isEmpty(modules2)) {
                return;
            }
            // Two page-view events carry the movie id, one through Analyse and one through the
            // IAnalyseClient service.
            Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_i2vtf05u_mv").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
            IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId("b_movie_yr38yqtd_mv").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))).setLegacyEventName("view").build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(build);
            // showTabs works on modules2 directly, so it does not depend on this.modules, which is
            // assigned just after.
            showTabs(modules2);
            this.modules = modules2;
        }
        // Tab result: the flag for the video adapter is true only when the matching module has
        // more than 10 videos; a count of 12 gives true, 10 gives false, and an id not found in
        // modules gives false.
        if (i != -1) {
            Iterator<MovieRecommendVideoModule> it = this.modules.iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                MovieRecommendVideoModule next = it.next();
                // Module ids are longs, so the int id is widened before comparing.
                if (next.getModuleId() == ((long) i)) {
                    if (next.getVideoCount() > 10) {
                        z = true;
                    } else {
                        z = false;
                    }
                    break;
                }
            }
            showVideos(movieRecommendVideoModules.getData(), z);
            return;
        }
        // Initial load: the flag comes from the first module, which showTabs also made the
        // selected one; a count of 11 gives true.
        if (this.modules.get(0).getVideoCount() > 10) {
            z2 = true;
        } else {
            z2 = false;
        }
        showVideos(movieRecommendVideoModules.getData(), z2);
    }

    private void handleLoadError(Throwable th, int i) {
        Object[] objArr = {th, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5813039)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5813039);
            return;
        }
        // Errors are only printed; for a tab request the video list is cleared by showing an empty
        // list with the flag off, while an initial-load error leaves the view as it is.
        th.printStackTrace();
        if (i != -1) {
            showVideos(null, false);
        }
    }

    private void showTabs(List<MovieRecommendVideoModule> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4817363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4817363);
            return;
        }
        // setModules moves the tab selection back to index 0, matching selectedModule set below.
        this.tabAdapter.setModules(list);
        // One view event per module; indexOf returns the first equal element, so the logged index
        // is the position of the first matching module.
        for (MovieRecommendVideoModule movieRecommendVideoModule : list) {
            sendModuleEvent(movieRecommendVideoModule.getModuleId(), "view");
            logVideoEvent(list.indexOf(movieRecommendVideoModule), movieRecommendVideoModule.getModuleName(), movieRecommendVideoModule.getModuleId(), "view_list");
        }
        // The caller has already returned on an empty list, so get(0) is in range.
        this.selectedModule = list.get(0);
    }

    private void selectTab(MovieRecommendVideoModule movieRecommendVideoModule) {
        Object[] objArr = {movieRecommendVideoModule};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13442530)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13442530);
            return;
        }
        // Click analytics are sent for the new module before its videos are requested.
        sendModuleEvent(movieRecommendVideoModule.getModuleId(), "click");
        logVideoEvent(this.modules.indexOf(movieRecommendVideoModule), movieRecommendVideoModule.getModuleName(), movieRecommendVideoModule.getModuleId(), "click");
        // selectedModule is updated before the request so that showVideos, when the result comes
        // back, reports this module and its index.
        this.selectedModule = movieRecommendVideoModule;
        loadVideos(this.movieId, movieRecommendVideoModule.getModuleId());
    }

    private void showVideos(List<Feed> list, boolean z) {
        Object[] objArr = {list, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9944039)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9944039);
            return;
        }
        // A null list, as sent by handleLoadError, becomes an empty one so the adapter always gets
        // a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Scrolls back to the first item so a newly shown module starts from its beginning.
        this.videoRecycler.smoothScrollToPosition(0);
        // The index is selectedModule's position in modules, or -1 if it is not found there.
        this.videoAdapter.bindVideos(list, z, this.selectedModule, this.modules.indexOf(this.selectedModule), this.movieId);
    }

    private void sendModuleEvent(long j, String str) {
        Object[] objArr = {new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12568959)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12568959);
            return;
        }
        // Only the actions "view" and "click" pick an event id; any other action, a module id
        // missing from the map, or an entry mapped to an empty string leaves str2 empty and
        // nothing is sent. For example module 5 with "view" sends nothing, while module 2 with
        // "click" sends its click event.
        String str2 = "";
        if (TextUtils.equals(str, "view")) {
            if (this.videoEventNames.containsKey(Long.valueOf(j))) {
                str2 = this.videoEventNames.get(Long.valueOf(j));
            }
        } else if (TextUtils.equals(str, "click") && this.clickEventNames.containsKey(Long.valueOf(j))) {
            str2 = this.clickEventNames.get(Long.valueOf(j));
        }
        if (!TextUtils.isEmpty(str2)) {
            Mge action = Analyse.obtainMge().setAction(str).setEventId(str2);
            // Only module 2 attaches the movie id to its event.
            if (j == 2) {
                action.setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId)));
            }
            Analyse.sendMge(action);
        }
    }

    private void logVideoEvent(int i, String str, long j, String str2) {
        Object[] objArr = {new Integer(i), str, new Long(j), str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14285464)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14285464);
            return;
        }
        // The "click" action switches to the second page id; every other action, such as
        // "view_list" from showTabs, keeps the first.
        String str3 = "b_movie_y0qlie4x_mv";
        if (TextUtils.equals(str2, "click")) {
            str3 = "b_movie_y0qlie4x_mc";
        }
        // Parameters carry the movie id and the module's tab index, name and id; the action string
        // also becomes the legacy event name.
        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId(str3).setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "index", Integer.valueOf(i), "module_name", str, "module_id", Long.valueOf(j))).setLegacyEventName(str2).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(build);
    }

    /**
     * Static entry points let the listener classes in this package reach the private handlers.
     */
    public static void dispatchVideosLoaded(RecommendEntranceView recommendEntranceView, int i, MovieRecommendVideoModules movieRecommendVideoModules) {
        recommendEntranceView.onVideosLoaded(i, movieRecommendVideoModules);
    }

    public static void dispatchTabSelected(RecommendEntranceView recommendEntranceView, MovieRecommendVideoModule movieRecommendVideoModule) {
        recommendEntranceView.selectTab(movieRecommendVideoModule);
    }

    public static void dispatchVideosFailed(RecommendEntranceView recommendEntranceView, int i, Throwable th) {
        recommendEntranceView.onVideosFailed(i, th);
    }
}
