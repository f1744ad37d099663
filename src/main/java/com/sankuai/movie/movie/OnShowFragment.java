/*
 * Shows a paged list of movies, topped by an ad banner and a box-office header, and keeps each
 * movie's wish label in step with local broadcasts. The first page requests 12 movies together
 * with a list of id chunks, which is held in movieWithIdsBean. Each later page loads the movies of
 * one chunk, and the PageBase built around each result reads that same shared wrapper to answer
 * hasMore and the total. formatData then ends the load timer, switches the adapter between empty
 * and normal states and passes on the wrapper's ad map. Two receivers are registered in onCreate
 * and removed in onDestroy; they patch the adapter's data through a deep copy.
 */
package com.sankuai.movie.movie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.metrics.speedmeter.SpeedMeterTask;
import com.meituan.movie.model.datarequest.movie.bean.OnshowMovieListWithIdWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.analyse.PageSession;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.adapter.OnShowListAdapterNew;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.MovieRefreshEvent;
import com.drarevel.android.adx.AdBannerController;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;
import com.sankuai.movie.skin.SkinHeaderAnimator;
import com.drarevel.android.presentation.base.PageAnalyseInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements PageAnalyseInfo. getCid returns the same cid this page uses in its own click and view
 * events.
 */
public class OnShowFragment extends MovieTabBaseFragment implements PageAnalyseInfo {

    /**
     * Banner id handed to AdBannerController in onCreate for the header banner.
     */
    public static final int ONSHOW_BANNER_ID = 1022;

    /**
     * Root view cached by the first onCreateView, so later calls return the same view and the
     * headers are added only once.
     */
    public View view;
    public OnShowListAdapterNew adapter;
    /**
     * Header that holds the ad banner; created in onCreateView and filled by loadAdAndRealData the
     * first time it is empty.
     */
    public FrameLayout advertContrainner;
    public AdBannerController advertController;
    public BoxOfficeView boxOfficeView;
    public SkinHeaderAnimator skinPullToRefreshProxy;

    /**
     * Started in onResume; its duration is reported in onPause.
     */
    public PageSession mPageSession;
    /**
     * Value returned by pageLoad(). It starts true, is cleared in onActivityCreated when loading
     * begins, and is set back to true there when there is no network.
     */
    public boolean pageload;

    /**
     * Checked by PatchProxy at the top of most methods. When it routes a call, the method returns
     * the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Timer started by each doLoadPage and ended in formatData once the list data arrives.
     */
    public SpeedMeterTask customSpeedMeterTask;

    public OnShowFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2bab64f45f4a44769cebe2144756d191", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2bab64f45f4a44769cebe2144756d191");
            return;
        }
        // Set before any lifecycle call, so pageLoad() reads true until onActivityCreated starts
        // loading.
        mPageSession = new PageSession();
        pageload = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "85d6751ce12b1d3eff6cbb634651dea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "85d6751ce12b1d3eff6cbb634651dea0");
            return;
        }
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView adds boxOfficeView as a header and onResume applies
        // the skin; both later steps use these objects without creating them.
        skinPullToRefreshProxy = new SkinHeaderAnimator();
        boxOfficeView = new BoxOfficeView(this);
        // A click on the box-office header is reported as a click event under the page cid.
        boxOfficeView.setMgeClickAction(() -> {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b03700f3673d3dde5e8e02b0cf159c0a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b03700f3673d3dde5e8e02b0cf159c0a");
                return;
            }
            AnalyseManager.report(AnalyseManager.newEvent().setCid("c_pn4xa5d").setBid("b_b580vihe").setEventType("click"));
        });
        // Uses the activity, which is attached by onCreate; the controller is released in
        // onDestroy.
        advertController = new AdBannerController(getActivity(), ONSHOW_BANNER_ID);
        // Built from the application context rather than the activity.
        mmdbService = new MovieDataRepository(MovieApplication.getInstance().getApplicationContext());
        // Both wish-label receivers are registered here and unregistered only in onDestroy, so
        // they receive broadcasts for the fragment's whole life, even while it is paused.
        updateReceiverFromPGC();
        updateReceiverFromMovieDetail();
    }

    /**
     * Created in onCreate; doLoadPage calls it directly, so loads must start after onCreate.
     */
    public MovieDataRepository mmdbService;
    /**
     * Wrapper from the most recent id-list fetch. Its id chunks drive later pages, hasMore and the
     * paging total, and formatData hands its advertiseMap to the adapter. A null fetch result sets
     * it to null, which ends paging.
     */
    public OnshowMovieListWithIdWrapper movieWithIdsBean;

    /**
     * Builds the Observable for one page. When offset is 0 or no wrapper is held, it fetches 12
     * movies plus the id chunk list and stores the wrapper; otherwise it loads the movies whose
     * ids are in movieIdStr at index offset. Example: with four chunks, offset 2 loads chunk 2 and
     * hasMore is true, since 2 < 3; at offset 3, hasMore is false.
     */
    @Override
    public Observable<? extends PageBase<Movie>> doLoadPage(final int offset, final int limit, long timeStamp, String provider) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(timeStamp), provider}, this, changeQuickRedirect, false, "5193693c3058776ed4cd189728b8d020", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(timeStamp), provider}, this, changeQuickRedirect, false, "5193693c3058776ed4cd189728b8d020");
        }
        customSpeedMeterTask = SpeedMeterTask.start("电影tab");
        // A missing wrapper forces the id-list request, so the later-page branch always has a
        // wrapper to index.
        boolean fetchIdList = offset == 0 || movieWithIdsBean == null;
        return (fetchIdList ? mmdbService.loadOnshowMoviesByIds(12, provider)
                .map(new Func1<OnshowMovieListWithIdWrapper, List<Movie>>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public List<Movie> call(OnshowMovieListWithIdWrapper onshowMovieListWithIdWrapper) {
                        if (PatchProxy.isSupport(new Object[]{onshowMovieListWithIdWrapper}, this, changeQuickRedirect, false, "67e4a072085e5c2a6edc8c906ca46272", 4611686018427387904L)) {
                            return (List) PatchProxy.accessDispatch(new Object[]{onshowMovieListWithIdWrapper}, this, changeQuickRedirect, false, "67e4a072085e5c2a6edc8c906ca46272");
                        }
                        // An empty or missing movie list is reported as a view event before the
                        // mapping continues, so empty results are counted even though the page
                        // still renders.
                        if (onshowMovieListWithIdWrapper == null || onshowMovieListWithIdWrapper.movies == null || onshowMovieListWithIdWrapper.movies.size() == 0) {
                            AnalyseManager.report(AnalyseManager.newEvent().setCid("c_pn4xa5d").setBid("b_movie_s86nrb9j_mv").setEventType("view"));
                        }
                        // Stored before the null check, so a null response clears the previous
                        // wrapper. hasMore then returns false, and getPagingTotal falls back to
                        // the page's own size.
                        movieWithIdsBean = onshowMovieListWithIdWrapper;
                        // A null wrapper becomes an empty list, which formatData turns into the
                        // empty state.
                        if (onshowMovieListWithIdWrapper == null) {
                            return new ArrayList<Movie>();
                        }
                        return onshowMovieListWithIdWrapper.getMovies();
                    }
                })
                : mmdbService.loadMoviesByIds(false, movieWithIdsBean.getMovieIdStr().get(offset), provider)
        )
                .map(new Func1<List<Movie>, PageBase<Movie>>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public PageBase<Movie> call(final List<Movie> movies) {
                        if (PatchProxy.isSupport(new Object[]{movies}, this, changeQuickRedirect, false, "6972095d14d5322452b3d8b9fb5807c4", 4611686018427387904L)) {
                            return (PageBase) PatchProxy.accessDispatch(new Object[]{movies}, this, changeQuickRedirect, false, "6972095d14d5322452b3d8b9fb5807c4");
                        }
                        // The PageBase reads movieWithIdsBean when asked, not a snapshot taken
                        // here, so a later first-page fetch changes hasMore and the total of pages
                        // already built.
                        return new PageBase<Movie>() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public List<Movie> getData() {
                                return movies;
                            }

                            @Override
                            public boolean hasMore() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c68670c78ebc108f8d01137f4f953ab8", 4611686018427387904L)) {
                                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c68670c78ebc108f8d01137f4f953ab8")).booleanValue();
                                }
                                // True only while a wrapper with a non-empty id list exists and
                                // offset is below its last index. With five chunks, offsets 0 to 3
                                // report more and offset 4 ends paging.
                                return movieWithIdsBean != null && !CollectionUtils2.isEmpty(movieWithIdsBean.getMovieIdStr()) && offset < movieWithIdsBean.getMovieIdStr().size() - 1;
                            }

                            @Override
                            public int getPagingOffest() {
                                return offset;
                            }

                            @Override
                            public int getPagingTotal() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ced2f745fd10910da7571b56e920a6db", 4611686018427387904L)) {
                                    return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ced2f745fd10910da7571b56e920a6db")).intValue();
                                }
                                // Counts the movie ids in the wrapper, not the chunks; without a
                                // wrapper, the page's own movie count is used.
                                return movieWithIdsBean != null
                                        ? movieWithIdsBean.getMovieLongIds().size()
                                        : movies.size();
                            }

                            // Each page after the first covers one id chunk, so the page limit is
                            // 1 and offset indexes movieIdStr.
                            @Override
                            public int getPagingLimt() {
                                return 1;
                            }
                        };
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "7ee7d0bf4973afa251463169dae8e0e2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "7ee7d0bf4973afa251463169dae8e0e2");
        }
        // Reuses the cached view. It is detached from its old parent first, because Android
        // refuses to add a view that already has a parent.
        if (view != null) {
            ViewGroup vp = (ViewGroup) view.getParent();
            if (vp != null) {
                vp.removeView(view);
            }
            return view;
        }
        // Runs on first creation only. The base class builds the view and list, then two headers
        // are added in this order: the ad container, then a full-width wrapper around
        // boxOfficeView.
        view = super.onCreateView(inflater, container, savedInstanceState);
        advertContrainner = new FrameLayout(getActivity());
        // Headers need the recycler view from the base class; without it, neither header is added.
        if (getRcView() != null) {
            getRcView().addHeader(advertContrainner);
            FrameLayout header = new FrameLayout(getContext());
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.addView(boxOfficeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getRcView().addHeader(header);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e54288152f1f2314cd0e23e1475cb42b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e54288152f1f2314cd0e23e1475cb42b");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Marks loading as in progress for pageLoad(), then loads the ad banner and the box
        // office.
        pageload = false;
        loadAdAndRealData();
        if (NetworkUtils.getNetworkType(getContext()) == 0) {
            // Offline: set the page status directly instead of waiting for the load
            setPageStatus(3);
            pageload = true;
        }
    }

    /**
     * Returns the flag kept by the constructor and onActivityCreated.
     */
    @Override
    public boolean pageLoad() {
        return pageload;
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fbc67bc55f6f28f1a2a4279adc73177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fbc67bc55f6f28f1a2a4279adc73177");
            return;
        }
        // Refreshes the list through the base class, then also reloads the ad banner and the
        // box-office header.
        super.refresh();
        loadAdAndRealData();
    }

    /**
     * Shared by onActivityCreated, onResume and refresh. On first show, onActivityCreated and
     * onResume both run it. The first call finds the ad container empty and adds
     * advertController.show(); the second calls loadAds on the existing banner. The null checks
     * skip the banner when onCreate or onCreateView has not yet built these objects.
     */
    private void loadAdAndRealData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f42b3f14ab7f03d3200f5217243d226b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f42b3f14ab7f03d3200f5217243d226b");
            return;
        }
        if (advertContrainner != null && advertController != null) {
            // The banner view is added once; later loads refresh its ads.
            if (advertContrainner.getChildCount() == 0) {
                advertContrainner.addView(advertController.show());
            } else {
                advertController.loadAds();
            }
        }
        // The box office is reloaded on every call, whichever banner branch ran.
        if (boxOfficeView != null) {
            boxOfficeView.loadBoxOffice();
        }
    }

    /**
     * Post-processes each loaded page before it reaches the list. It ends the timer started in
     * doLoadPage, sets the adapter state from whether the page is empty, and applies the current
     * wrapper's ad map. createAdapter must have run first, because the empty/normal branch uses
     * adapter directly.
     */
    @Override
    public List formatData(List<Movie> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "1935981f840541cd864dd06515b66ef9", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "1935981f840541cd864dd06515b66ef9");
        }
        // Null when no doLoadPage has started a timer yet.
        if (customSpeedMeterTask != null) {
            customSpeedMeterTask.stage("电影tab-列表加载结束").end();
        }
        if (CollectionUtils2.isEmpty(list)) {
            adapter.setViewState(LoadState.EMPTY);
            // Tapping the empty view shows the loading state and restarts the load with
            // force_network.
            adapter.setClickListener(new OnShowListAdapterNew.EmptyClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEmptyClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93efcf38b859ef26fe6634ccc1cd5c51", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93efcf38b859ef26fe6634ccc1cd5c51");
                        return;
                    }
                    adapter.updatePageState(LoadState.LOADING);
                    loadStart("force_network");
                }
            });
            // Appends one blank Movie, so the returned list is not empty while the adapter is in
            // the EMPTY state.
            list.add(new Movie());
        } else {
            adapter.setViewState(LoadState.NORMAL);
        }
        // The ad map comes from the wrapper of the first-page fetch, so later pages reapply the
        // same map.
        if (adapter != null && movieWithIdsBean != null && movieWithIdsBean.advertiseMap != null) {
            adapter.setAdvertiseMap(movieWithIdsBean.advertiseMap);
        }
        return list;
    }

    /**
     * Keeps its own typed reference, so formatData and updateMovieItem can use the calls specific
     * to OnShowListAdapterNew.
     */
    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4ac01913f5c386c2a700667b23a9cb5", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4ac01913f5c386c2a700667b23a9cb5");
        }
        adapter = new OnShowListAdapterNew(getContext());
        return adapter;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a946f385f60aa419117f3c15d8df25a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a946f385f60aa419117f3c15d8df25a3");
            return;
        }
        super.onResume();
        // Applies the skin to the cached view and the base class's pullToRefreshBase each time the
        // page resumes.
        skinPullToRefreshProxy.applySkin(view, pullToRefreshBase);
        AnalyseManager.onPageResume(this);
        // The session starts here and its duration is reported in onPause, so the two must stay
        // paired.
        mPageSession.start();
        loadAdAndRealData();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0e86817e499d687b02900c9318a9223", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0e86817e499d687b02900c9318a9223");
            return;
        }
        super.onPause();
        // Ends the analytics page, passing the time since the last onResume under the key
        // duration.
        AnalyseManager.onPageEnd(this, "duration", Long.valueOf(mPageSession.getDuration()));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b8deff3ec55bd0b6468f73c4cc8534d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b8deff3ec55bd0b6468f73c4cc8534d6");
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        setPageStatus(4);
    }

    @Override
    public void doResumeFromHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e6735197d7ab7906c242a613456c59a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e6735197d7ab7906c242a613456c59a");
            return;
        }
        super.doResumeFromHistory();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2be4d4e797f9686b9e840678dd3bec19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2be4d4e797f9686b9e840678dd3bec19");
            return;
        }
        super.onDestroy();
        // Releases the banner controller created in onCreate, then removes both receivers
        // registered there.
        if (advertController != null) {
            advertController.release();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiverFromPGC);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiverFromMovieDetail);
    }

    @Override
    public String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7d67042dabb559654094f1ffc2f0a0e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7d67042dabb559654094f1ffc2f0a0e");
        }
        return getString(R.string.txt_page_onshow);
    }

    /**
     * Both bus events call super.refresh(), which skips this class's refresh. The list is
     * reloaded, but the ad banner and box office are not.
     */
    public void onEventMainThread(MovieRefreshEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "b22dfa938310d6dbef2a7a2af81bac5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "b22dfa938310d6dbef2a7a2af81bac5e");
            return;
        }
        super.refresh();
    }

    public void onEventMainThread(ApproveClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "3c9073ddbf851618704ebe313b90e62e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "3c9073ddbf851618704ebe313b90e62e");
            return;
        }
        super.refresh();
    }

    /**
     * Receiver for the movie_wish_update_status action. The method of the same name creates and
     * registers it in onCreate, and onDestroy unregisters it.
     */
    public BroadcastReceiver updateReceiverFromPGC;

    private void updateReceiverFromPGC() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67cef7faf3ece18b91fb34373dedd925", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67cef7faf3ece18b91fb34373dedd925");
            return;
        }
        updateReceiverFromPGC = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "760d09cd1cf87bfd271249c4618b5af7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "760d09cd1cf87bfd271249c4618b5af7");
                    return;
                }
                // Ignores intents with another action or without extras, since updateMovieItem
                // reads its values from the extras.
                if (intent == null || !TextUtils.equals(intent.getAction(), "movie_wish_update_status") || intent.getExtras() == null) {
                    return;
                }
                updateMovieItem(intent);
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiverFromPGC, new IntentFilter("movie_wish_update_status"));
    }

    /**
     * Updates the wish label of one movie in the adapter. It reads isWish and movieId, which
     * default to false and 0 when absent, deep-copies the adapter data and finds the first item
     * with that id. The label changes only on a real transition: an empty label with isWish set
     * becomes the wish label, and the wish label with isWish unset is cleared. Any other label, or
     * no matching movie, leaves the adapter untouched.
     */
    private void updateMovieItem(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "9602fb5b447f3cd5400a05301b702ed6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "9602fb5b447f3cd5400a05301b702ed6");
            return;
        }
        boolean isWish = intent.getExtras().getBoolean("isWish");
        long movieId = intent.getExtras().getLong("movieId");
        if (adapter != null) {
            // Edits a serialized copy and hands that copy to setData, so the adapter's current
            // items are not changed in place.
            List<Movie> listData = deepCopy(adapter.getData());
            if (!CollectionUtils2.isEmpty(listData)) {
                Movie movie = null;
                // Stops at the first match, so with duplicate ids only the first item is updated.
                for (Movie item : listData) {
                    if (item.getId() == movieId) {
                        movie = item;
                        break;
                    }
                }
                // setData is called only when a label actually changed, which avoids refreshing
                // the list for a no-op broadcast.
                if (movie != null) {
                    if (TextUtils.isEmpty(movie.personalityLabel)) {
                        if (isWish) {
                            movie.personalityLabel = "已想看";
                            adapter.setData(listData);
                        }
                    } else if (movie.personalityLabel.equals("已想看") && !isWish) {
                        movie.personalityLabel = "";
                        adapter.setData(listData);
                    }
                }
            }
        }
    }

    /**
     * Copies the list by writing it with Java serialization and reading it back, so the list and
     * every element must be Serializable. On an IOException, including NotSerializableException,
     * or on a ClassNotFoundException, the stack trace is printed and null is returned. The
     * unchecked cast holds because the bytes were written from src.
     */
    public <T> List<T> deepCopy(List<T> src) {
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, "6f3f3a772c63f3990cb033472c05886b", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, "6f3f3a772c63f3990cb033472c05886b");
        }
        List<T> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * Receiver for WishNumViewShouldRefresh, handled the same way as updateReceiverFromPGC.
     */
    public BroadcastReceiver updateReceiverFromMovieDetail;

    private void updateReceiverFromMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d90ee5a57183301e04bb5db7f76d3a83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d90ee5a57183301e04bb5db7f76d3a83");
            return;
        }
        updateReceiverFromMovieDetail = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "1f6156c9981431da6ae281a9d8a9829b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "1f6156c9981431da6ae281a9d8a9829b");
                    return;
                }
                if (intent == null || !TextUtils.equals(intent.getAction(), "WishNumViewShouldRefresh") || intent.getExtras() == null) {
                    return;
                }
                updateMovieItem(intent);
            }
        };
        // Registered with its own action filter; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiverFromMovieDetail, new IntentFilter("WishNumViewShouldRefresh"));

    }

    /**
     * Same cid as the click and view events reported from this page.
     */
    @Override
    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "262ec3f9d048938eb6b16730d5cabf58", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "262ec3f9d048938eb6b16730d5cabf58");
        }
        return "c_pn4xa5d";
    }

    /**
     * Returns null, so no value labels are supplied with the page info.
     */
    @Override
    public Map<String, Object> getValLab() {
        return null;
    }

    @Override
    public int getEmptyIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51b9259a62a79e592f958fbe15a91fe1", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51b9259a62a79e592f958fbe15a91fe1");
        }
        return R.drawable.ic_no_film;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }

    /**
     * Page size given to the base class. It matches the 12 movies requested on the first page in
     * doLoadPage, while each later page covers one id chunk.
     */
    @Override
    public int getPagingLimit() {
        return 12;
    }
}
