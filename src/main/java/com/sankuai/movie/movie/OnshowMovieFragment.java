/*
 * Shows the on-show movie list as a paged RecyclerView with two header rows, an ad banner
 * container and a box-office view, on top of CityAwareMovieListFragment. The first page asks the
 * repository for 12 movies and keeps the returned wrapper, whose id strings then drive every later
 * page: the page at offset n is loaded from the id string at index n. transform replaces an empty
 * result with one placeholder row and a retry hook. Event-bus observers and a local broadcast
 * receiver, both registered in onCreate, trigger refresh, scroll-to-top, wish-label edits and
 * banner resizing. onPause stamps lastPauseTime, and onResume compares it with an interval read
 * from a localized string to choose between a full reload and a banner-only reload.
 */
package com.sankuai.movie.movie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AdapterFoldScreenHomeModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.adapter.model.TabClickModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.movie.model.datarequest.movie.bean.OnshowMovieListWithIdWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.timer.Stopwatch;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.adapter.MovieListAdapter;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.main.controller.CinemaHotBannerController;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;
import com.sankuai.movie.skin.SkinHeaderAnimator;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OnshowMovieFragment extends CityAwareMovieListFragment {
    /**
     * When PatchProxy.isSupport accepts this object and a method's numeric id, that method hands
     * its arguments to PatchProxy.accessDispatch and skips its own body; every method below that
     * checks it follows this pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CinemaHotBannerController bannerController;
    public FrameLayout bannerContainer;
    /**
     * Root view cached by onCreateView and handed back on later calls, so the headers and adapter
     * survive view re-creation.
     */
    public View contentView2;
    public MovieDataRepository dataRepository;
    public Stopwatch durationTracker;
    public BroadcastReceiver refreshReceiver;
    public Observer<AdapterFoldScreenHomeModel> foldScreenObserver;
    public MovieListAdapter movieAdapter;
    /**
     * Wrapper from the first-page load; null until that load succeeds, and fetchPage treats null
     * as a reason to reload the first page.
     */
    public OnshowMovieListWithIdWrapper movieWrapper;
    public BoxOfficeView headerView;
    public PageSpeedMeter pageSpeedMeter;
    /**
     * Wall-clock millis of the last onPause, read by isRefreshExpired; zero before the first
     * pause.
     */
    public long lastPauseTime;
    public SkinHeaderAnimator skinManager;
    /**
     * False until the first onResume, which always reloads the banner; later resumes go through
     * the expiry check instead.
     */
    public boolean hasResumed;
    /**
     * Value returned by pageLoad: true from construction, false once onActivityCreated starts, and
     * true again there only when the network check returns 0.
     */
    public boolean isReady;

    public OnshowMovieFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12009606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12009606);
            return;
        }
        this.durationTracker = new Stopwatch();
        this.isReady = true;
        this.hasResumed = false;
        // Created here, before onCreate runs, so subscribeEvents can pass this same instance to
        // the fold-screen stream.
        this.foldScreenObserver = new Observer<AdapterFoldScreenHomeModel>() {
            @Override
            public final void onChanged(AdapterFoldScreenHomeModel adapterFoldScreenHomeModel) {
                OnshowMovieFragment.this.updateBannerHeight();
            }
        };
        // Registered for the "HOT_LIST_DATA" local action in onCreate and unregistered in
        // onDestroy; each broadcast reloads the list and scrolls to the top.
        this.refreshReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                OnshowMovieFragment.this.refresh();
                OnshowMovieFragment.this.scrollToTop();
            }
        };
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14605319)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14605319);
        }
        // Keeps the adapter in a field because transform and updateWishState call it directly;
        // this method must run before either of them.
        MovieListAdapter movieListAdapter = new MovieListAdapter(requireContext());
        this.movieAdapter = movieListAdapter;
        return movieListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8043214)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8043214);
            return;
        }
        // super.onCreate runs first, and the header view, banner controller and repository are
        // built before any view exists, so onCreateView and fetchPage can rely on them.
        super.onCreate(savedInstanceState);
        this.skinManager = new SkinHeaderAnimator();
        this.headerView = new BoxOfficeView(this);
        // The header's click action forwards to reportHeaderClick, which sends the click analytics
        // event.
        this.headerView.setMgeClickAction(OnshowRefreshAction.INSTANCE);
        this.bannerController = new CinemaHotBannerController(MovieApplication.getInstance(), 0L);
        this.dataRepository = new MovieDataRepository(MovieApplication.getInstance().getApplicationContext());
        // Observers are registered with this fragment as owner, so their callbacks follow its
        // lifecycle rather than the view's.
        subscribeEvents();
        LocalBroadcastManager.getInstance(MovieApplication.getInstance()).registerReceiver(this.refreshReceiver, new IntentFilter("HOT_LIST_DATA"));
    }

    private static void trackClickAnalytics() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9240888)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9240888);
            return;
        }
        Analyse.sendMge(Analyse.obtainMge().setLabel("c_pn4xa5d").setEventId("b_b580vihe").setAction("click"));
    }

    /**
     * Chooses between two sources by offset: a first-page load, or one id string from the stored
     * wrapper. Both results are then wrapped in a PageBase that reports a limit of 1 and takes
     * hasMore and the total from the wrapper.
     */
    @Override
    public final Observable<? extends PageBase<Movie>> fetchPage(final int offset, final int limit, long key, final String strategy) {
        Object[] objArr = {Integer.valueOf(offset), Integer.valueOf(limit), Long.valueOf(key), strategy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8740465)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8740465);
        }
        // A new meter is created on each page request, and transform records the list-loaded step
        // on whichever meter was created last.
        this.pageSpeedMeter = PageSpeedMeter.create("电影tab");
        // A first-page load happens at offset 0, and also at any offset once movieWrapper is null,
        // because later pages cannot be found without its id list.
        boolean z = offset == 0 || this.movieWrapper == null;
        return (z ? this.dataRepository.loadOnshowMoviesByIds(12, strategy).map(new Func1<OnshowMovieListWithIdWrapper, List<Movie>>() {
            @Override
            public final List<Movie> call(OnshowMovieListWithIdWrapper onshowMovieListWithIdWrapper) {
                // An analytics view event is sent whenever the first page comes back null or with
                // no movies, before the empty result is handled.
                if (onshowMovieListWithIdWrapper == null || onshowMovieListWithIdWrapper.movies == null || onshowMovieListWithIdWrapper.movies.size() == 0) {
                    Analyse.sendMge(Analyse.obtainMge().setLabel("c_pn4xa5d").setEventId("b_movie_s86nrb9j_mv").setAction("view"));
                }
                // The wrapper is stored even when null, so the next request at any offset goes
                // back to a first-page load.
                OnshowMovieFragment.this.movieWrapper = onshowMovieListWithIdWrapper;
                if (onshowMovieListWithIdWrapper == null) {
                    return new ArrayList<Movie>();
                }
                // Saves the abbreviation as the hot list; saveHotList broadcasts only when a
                // non-empty value replaces a different non-empty value.
                OnshowMovieFragment.this.saveHotList(onshowMovieListWithIdWrapper.abbreviation);
                return onshowMovieListWithIdWrapper.getMovies();
            }
        }) : this.dataRepository.loadMoviesByIds(false, this.movieWrapper.getMovieIdStr().get(offset), strategy))
                .map(new Func1<List<Movie>, PageBase<Movie>>() {
                    @Override
                    public final PageBase<Movie> call(final List<Movie> list) {
                        return new PageBase<Movie>() {
                            @Override
                            public final List<Movie> getData() {
                                return list;
                            }

                            @Override
                            public final int getPagingOffest() {
                                return offset;
                            }

                            @Override
                            public final int getPagingLimt() {
                                // Each later page is exactly one id string, so the paging limit is
                                // 1 even though that string can cover several movies.
                                return 1;
                            }

                            @Override
                            public final boolean hasMore() {
                                // More pages exist only while offset is below the last id-string
                                // index. Example: three id strings give hasMore true at offsets 0
                                // and 1 and false at offset 2. A null wrapper or an empty id list
                                // also gives false.
                                if (OnshowMovieFragment.this.movieWrapper == null
                                        || CollectionUtils2.isEmpty(OnshowMovieFragment.this.movieWrapper
                                                .getMovieIdStr())
                                        || offset
                                                >= OnshowMovieFragment.this.movieWrapper.getMovieIdStr().size() - 1) {
                                    return false;
                                }
                                return true;
                            }

                            @Override
                            public final int getPagingTotal() {
                                // The total counts the wrapper's long ids, and falls back to the
                                // current page's size only when no wrapper is stored.
                                return (OnshowMovieFragment.this.movieWrapper != null
                                        ? OnshowMovieFragment.this.movieWrapper.getMovieLongIds()
                                        : list).size();
                            }
                        };
                    }
                });
    }

    /**
     * Saves the new hot list under "HOT_LIST_DATA" and compares it with the previous value.
     * "HOT_LIST_DATA_MOVIE_TAB" is broadcast only when both are non-empty and differ, so the first
     * save, a cleared value and an unchanged value send nothing.
     */
    private void saveHotList(String hotList) {
        if (PatchProxy.isSupport(new Object[]{hotList}, this, changeQuickRedirect, 15345904)) {
            PatchProxy.accessDispatch(new Object[]{hotList}, this, changeQuickRedirect, 15345904);
            return;
        }
        String key = "HOT_LIST_DATA";
        String previous = PreferenceUtils.getString(MovieApplication.getAppContext(), key, "");
        PreferenceUtils.putString(MovieApplication.getAppContext(), key, hotList);
        if (!TextUtils.isEmpty(previous) && !TextUtils.isEmpty(hotList) && !hotList.equals(previous)) {
            LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).sendBroadcast(new Intent("HOT_LIST_DATA_MOVIE_TAB"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3121633)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3121633);
        }
        // A cached root may still be attached to an old parent; it is detached here because a view
        // with a parent cannot be added to another one.
        if (this.contentView2 != null) {
            ViewGroup parent = (ViewGroup) this.contentView2.getParent();
            if (parent != null) {
                parent.removeView(this.contentView2);
            }
            return this.contentView2;
        }
        // Header order matters: the banner container goes in first and sits above the framed
        // box-office view.
        this.contentView2 = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.bannerContainer = new FrameLayout(getActivity());
        // Without a RecyclerView, neither header is added, and the banner container stays
        // detached.
        if (getRecyclerView() != null) {
            getRecyclerView().addHeader(this.bannerContainer);
            // The box-office view is wrapped in a full-width, wrap-content frame rather than added
            // directly as a header.
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frameLayout.addView(this.headerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getRecyclerView().addHeader(frameLayout);
        }
        return this.contentView2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2641067)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2641067);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // pageLoad reports false from here on unless the network check below marks the page ready
        // again.
        this.isReady = false;
        // Starts loading the banner and box office as soon as the activity exists, without waiting
        // for the first list page.
        refreshBanner();
        // When the network type is 0, page status 3 is set and the page counts as loaded right
        // away.
        if (NetworkUtils.getNetworkType(getContext()) == 0) {
            setPageStatus(3);
            this.isReady = true;
        }
    }

    @Override
    public final boolean pageLoad() {
        return this.isReady;
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4560421)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4560421);
            return;
        }
        // The base reload runs first, then the banner and box office reload; superRefresh exists
        // to run only the first of these.
        super.refresh();
        refreshBanner();
    }

    /**
     * Reloads the ad banner into its container and reloads the box-office header; each step is
     * skipped when its objects are missing, for example before onCreateView has built the
     * container.
     */
    private void refreshBanner() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13902957)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13902957);
            return;
        }
        if (this.bannerContainer != null && this.bannerController != null) {
            this.bannerController.addBannerView(this.bannerContainer, 1022);
        }
        if (this.headerView != null) {
            this.headerView.loadBoxOffice();
        }
    }

    /**
     * Called with each loaded page. It finishes the speed-meter step and sets the adapter state
     * without notifying the adapter. An empty page becomes a list with one blank Movie, so the
     * adapter has a row to draw the empty state in.
     */
    @Override
    public final List<Movie> transform(final List<Movie> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10451016)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10451016);
        }
        if (this.pageSpeedMeter != null) {
            this.pageSpeedMeter.recordStep("电影tab-列表加载结束").send();
        }
        // A null list is also treated as empty here, and the placeholder is then added to it.
        if (CollectionUtils2.isEmpty(list)) {
            this.movieAdapter.setStatusWithoutNotify(LoadState.EMPTY);
            this.movieAdapter.setRetryListener(new MovieListAdapter.OnRetryListener() {
                @Override
                public final void onRetry() {
                    // Retrying shows the loading state first and then starts a load tagged
                    // "force_network".
                    OnshowMovieFragment.this.movieAdapter.setStatus(LoadState.LOADING);
                    // "force_network" is passed as the request tag to loadData.
                    OnshowMovieFragment.this.loadStart("force_network");
                }
            });
            list.add(new Movie());
        } else {
            this.movieAdapter.setStatusWithoutNotify(LoadState.NORMAL);
        }
        return list;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12073423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12073423);
            return;
        }
        super.onResume();
        // Skin is applied on every resume, so a change made while paused shows up as soon as the
        // page returns.
        this.skinManager.applySkin(this.contentView2, this.pullToRefreshView);
        Analyse.trackPageView(this);
        // The stopwatch restarts here, and onPause reports its elapsed time as the visit duration.
        this.durationTracker.reset();
        // The banner is reloaded on every resume. When the interval has passed, isRefreshExpired
        // does it through refresh(); otherwise this branch reloads it directly.
        if (!this.hasResumed) {
            this.hasResumed = true;
            refreshBanner();
        } else if (!isRefreshExpired()) {
            refreshBanner();
        }
    }

    /**
     * Returns whether at least the refresh interval has passed since the last pause. When it has,
     * it also reloads the whole page and scrolls to the top as a side effect.
     */
    private boolean isRefreshExpired() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14967477)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14967477))
                    .booleanValue();
        }
        // Default of 1800000 ms, which is 30 minutes. A parsable string gives hours: "0.5" yields
        // 0.5 * 60 * 60 * 1000 = 1800000 ms, and "2" yields 7200000.
        long refreshInterval = 1800000L;
        try {
            refreshInterval =
                    (long) (Float.parseFloat(CopyWriterHelper.getInstance(MovieApplication.getInstance())
                                    .getLocalizedString(R.string.movie_keep_may_home_floor_become_active_refresh_time))
                            * 60.0f * 60.0f * 1000.0f);
        } catch (Exception e) {
        }
        // With lastPauseTime still 0 the difference equals the current time, but onResume only
        // calls this after the first resume has set hasResumed.
        boolean expired = System.currentTimeMillis() - this.lastPauseTime >= refreshInterval;
        if (expired) {
            refresh();
            scrollToTop();
        }
        return expired;
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4243816)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4243816);
            return;
        }
        super.onPause();
        // Recorded before the page-disappear event, and read on the next resume to measure time
        // away.
        this.lastPauseTime = System.currentTimeMillis();
        Analyse.trackPageDisappear(this, getPageName(), "duration", this.durationTracker.elapsedMillis());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16667020)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16667020);
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        // Page status 4 is set each time the view state is restored.
        setPageStatus(4);
    }

    @Override
    public final void doResumeFromHistory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4342559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4342559);
        } else {
            super.doResumeFromHistory();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11886802)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11886802);
            return;
        }
        super.onDestroy();
        // Releases the banner's ad loader before unregistering the broadcast receiver that
        // onCreate registered.
        if (this.bannerController != null) {
            this.bannerController.releaseAdLoader();
        }
        LocalBroadcastManager.getInstance(MovieApplication.getInstance()).unregisterReceiver(this.refreshReceiver);
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9478052)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9478052);
        }
        return "c_pn4xa5d";
    }

    @Override
    public final int getPageSize() {
        // Matches the 12 movies that fetchPage requests for the first page.
        return 12;
    }

    @Override
    public final Map<String, Object> getPageParams() {
        return null;
    }

    @Override
    public final String getEmptyText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14933823)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14933823);
        }
        return getString(R.string.txt_page_onshow);
    }

    @Override
    public final int getEmptyIconRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8268970)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8268970))
                    .intValue();
        }
        return R.drawable.ic_no_film;
    }

    /**
     * Runs only the base refresh, without reloading the banner or box office; used by the login
     * and logout observers.
     */
    private void superRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10082557)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10082557);
            return;
        }
        super.refresh();
    }

    /**
     * Hooks six event-bus streams to this fragment: wish changes, city changes, tab clicks, login,
     * logout and fold-screen layout. Each stream gets its own proxy from BusApiFactory.
     */
    private void subscribeEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 454435)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 454435);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(this, new Observer<MovieWishModel>() {
            @Override
            public final void onChanged(MovieWishModel movieWishModel) {
                if (movieWishModel != null) {
                    OnshowMovieFragment.this.updateWishState(movieWishModel.isWish, movieWishModel.movieId);
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe(this,
                new Observer<OnSelectCityChangedModel>() {
                    @Override
                    public final void onChanged(OnSelectCityChangedModel onSelectCityChangedModel) {
                        // Reloads only when the city manager's city id differs from the stored
                        // one. The stored id is updated first, so a repeated event for the same
                        // city does nothing.
                        if (onSelectCityChangedModel != null
                                && OnshowMovieFragment.this.cityManager.getCity().getId() != OnshowMovieFragment.this.cityId) {
                            OnshowMovieFragment.this.cityId = OnshowMovieFragment.this.cityManager.getCity().getId();
                            OnshowMovieFragment.this.refresh();
                            OnshowMovieFragment.this.scrollToTop();
                        }
                    }
                });
        BusApiFactory.createProxy(EventStreams.class).observeTabClick().observe(this,
                new Observer<TabClickModel>() {
                    @Override
                    public final void onChanged(TabClickModel tabClickModel) {
                        // Acts only when the fragment is added, visible and user-visible, and only
                        // when the event tag equals the movie_tab_1 string; a click on any other
                        // tab is ignored.
                        if (tabClickModel != null && OnshowMovieFragment.this.isAdded() && OnshowMovieFragment.this.isVisible()
                                && OnshowMovieFragment.this.getUserVisibleHint()
                                && OnshowMovieFragment.this.getString(R.string.movie_tab_1).equals(tabClickModel.tag)) {
                            OnshowMovieFragment.this.scrollToTop();
                            if (OnshowMovieFragment.this.pullToRefreshView != null) {
                                // Shows the pull-to-refresh spinner after scrolling to the top.
                                OnshowMovieFragment.this.pullToRefreshView.setRefreshing();
                            }
                            ClickTracker.reportXrtplEvent(tabClickModel.tag, tabClickModel.title);
                        }
                    }
                });
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer<LoginEventModel>() {
            @Override
            public final void onChanged(LoginEventModel loginEventModel) {
                OnshowMovieFragment.this.scrollToTop();
                OnshowMovieFragment.this.superRefresh();
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this, new Observer<LogoutEventModel>() {
            @Override
            public final void onChanged(LogoutEventModel logoutEventModel) {
                OnshowMovieFragment.this.scrollToTop();
                OnshowMovieFragment.this.superRefresh();
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeAdapterFoldScreenHome().observe(this, this.foldScreenObserver);
    }

    /**
     * Changes a movie's personality label on a deep copy of the adapter items and gives the
     * adapter the copy. A wish on a movie with no label sets the wished label; removing a wish
     * clears only that exact label. Any other label is left alone.
     */
    private void updateWishState(boolean isWish, long movieId) {
        Object[] objArr = {Byte.valueOf(isWish ? (byte) 1 : 0), Long.valueOf(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2966064)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2966064);
            return;
        }
        if (this.movieAdapter != null) {
            // Works on a copy instead of editing the items in place, so setData gets a list
            // different from the one the adapter holds.
            List deepCopy = deepCopy(this.movieAdapter.getItems());
            if (!CollectionUtils2.isEmpty(deepCopy)) {
                Movie movie = null;
                Iterator it = deepCopy.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Movie item = (Movie) it.next();
                    // Stops at the first movie with a matching id; if none matches, nothing
                    // changes.
                    if (item.getId() == movieId) {
                        movie = item;
                        break;
                    }
                }
                if (movie != null) {
                    // If the label is empty and the wish is removed, there is nothing to change,
                    // so the method returns without touching the adapter.
                    if (TextUtils.isEmpty(movie.personalityLabel)) {
                        if (isWish) {
                            movie.personalityLabel = "已想看";
                            this.movieAdapter.setData(deepCopy);
                            return;
                        }
                        return;
                    }
                    if ("已想看".equals(movie.personalityLabel) && !isWish) {
                        movie.personalityLabel = "";
                        this.movieAdapter.setData(deepCopy);
                    }
                }
            }
        }
    }

    // Copies the list through serialization so the adapter receives a new instance.
    private <T> List<T> deepCopy(List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6524681)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6524681);
        }
        // Every element must be serializable. On an IO or class error the stack trace is printed
        // and null is returned.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            new ObjectOutputStream(byteArrayOutputStream).writeObject(list);
            return (List) new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()))
                    .readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Object[] objArr = {configuration};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13858790)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13858790);
            return;
        }
        super.onConfigurationChanged(configuration);
        // A configuration change such as rotation or a new screen size changes the width, so the
        // banner height is computed again.
        updateBannerHeight();
    }

    /**
     * Resizes the banner found by its tag in the container to a fixed 375:88 width-to-height
     * ratio. It does nothing when the container or the tagged banner is missing.
     */
    private void updateBannerHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5713038)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5713038);
        } else if (this.bannerContainer != null) {
            Configuration configuration = getResources().getConfiguration();
            // Uses the configuration's dp width times density when that width is positive, and the
            // DimensionUtils screen width otherwise.
            int screenWidth = configuration.screenWidthDp > 0
                    ? Math.round(
                            ((float) configuration.screenWidthDp) * getResources().getDisplayMetrics().density)
                    : DimensionUtils.getScreenWidth();
            // Multiplying before dividing keeps integer precision. Example: 1080 px wide gives
            // 1080 * 88 / 375 = 253 px, with the fraction dropped.
            int bannerHeight = screenWidth * 88 / 375;
            AdBannerView adBannerView = (AdBannerView) this.bannerContainer.findViewWithTag(
                    "MY_CINEMA_HOT_ADVIEW_BANNER_LOOP");
            if (adBannerView != null) {
                // The new layout params and the banner's own height setting both get the same
                // value.
                adBannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
                adBannerView.setBannerHeight(bannerHeight);
            }
        }
    }

    public static void reportHeaderClick() {
        trackClickAnalytics();
    }
}
