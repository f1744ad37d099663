/*
 * Drives a paged cinema list screen. It has a bottom location line, a pinned filter bar shown once
 * the user scrolls past the list's filter bar, and drop-down filter panels that open in a
 * container supplied by the subclass. onCreate subscribes to the view model's data and load states
 * and reads the current city. onCreateView builds the root once and reuses it afterwards.
 * onActivityCreated starts location only when both the privacy-scene grant and the runtime
 * location permission are present. A location result, a filter selection, an args-change event or
 * a favor-change event each ends in refreshData, which loads from the network. The current
 * selection lives in filterState and is copied as titles onto every FilterBarView that
 * getFilterViews returns.
 */
package com.sankuai.movie.trade.cinema;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.FavorChangeModel;
import com.drarevel.events.adapter.model.FragmentArgsChangeModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.movie.model.datarequest.cinema.CinemaListPageBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.SearchCinemaActivity;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.metrics.CinemaTabRate;
import com.sankuai.movie.movie.MovieListFragment;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.privacy.scene.PermissionChangeListener;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;
import com.sankuai.movie.trade.CinemaListAdapter;
import com.sankuai.movie.trade.cinema.service.MovieMyBatchesImageLoaderManager;
import com.sankuai.movie.trade.view.CinemaFilterView;
import com.sankuai.movie.trade.view.DistrictSubwayFilterView;
import com.sankuai.movie.trade.view.FilterBarView;
import com.sankuai.movie.trade.view.SingleLevelFilterView;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Subclasses supply the filter bar container, the filter bar views, the pinned-bar toggle, the
 * panel-open hook and the page-code map. Everything else here (lifecycle wiring, location, filter
 * state, refresh and logging) is shared.
 */
public abstract class CinemaListBaseFragment extends BaseViewModelFragment<Integer, CinemaListPageBase> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Every method below passes this static to PatchProxy.isSupport with its own method id. When
     * that returns true, PatchProxy.accessDispatch handles the call and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle args;
    public MovieMyBatchesImageLoaderManager imageLoaderManager;
    /**
     * Options handed to the area, brand and special-effects panels. The brand panel falls back to
     * null options when this is null.
     */
    public MovieCinemaFilterInfo filterInfo;
    public TextView locationText;
    public CityRepository cityManager;
    public SharedPreferences preferences;
    /**
     * Set instead of refreshing when a location result arrives while the fragment is not resumed.
     */
    public boolean locationPending;
    public CinemaListAdapter adapter;
    public HeaderFooterRcview recyclerView;
    public CompatPullToRefreshHeaderFooterRcView pullToRefreshView;
    public LinearLayoutManager layoutManager;
    public PageSpeedMeter speedMeter;
    public int pageNumber;
    public FilterBarView pinnedFilterView;
    public FrameLayout rootView;
    public RecyclerView.OnScrollListener scrollListener;
    public FilterBarView.TitleClickListener titleClickListener;
    /**
     * Current filter selection. It is read by the panels, written by the set*Item methods, and
     * tested by isFilterReady.
     */
    public MovieCinemaSubItems filterState;
    public boolean initialized;
    public int scrollOffset;
    /**
     * -1 means no city has been read yet; onResume reads it again while it is still -1.
     */
    public long cityId;
    /**
     * Running sum of vertical scroll deltas since the last scrollToTop. The scroll listener
     * compares it with the filter bar height.
     */
    public int scrollY;

    public CinemaListBaseFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        // Redirect guard shared by every method in this class: if accepted, the dispatched call
        // replaces the body.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4145127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4145127);
            return;
        }
        this.initialized = false;
        this.filterState = new MovieCinemaSubItems();
        this.scrollOffset = 0;
        this.cityId = -1L;
        this.scrollY = 0;
        // Hides the location line while the list moves and drives the pinned filter bar from the
        // accumulated scroll distance.
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the location line shows only at
                // rest. INVISIBLE keeps its layout space, which avoids reflowing the overlay.
                if (i == 0) {
                    CinemaListBaseFragment.this.locationText.setVisibility(View.VISIBLE);
                } else {
                    CinemaListBaseFragment.this.locationText.setVisibility(View.INVISIBLE);
                }
                super.onScrollStateChanged(recyclerView, i);
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // Deltas are summed, so scrolls of 100, 150 and -50 leave scrollY at 200.
                CinemaListBaseFragment.this.scrollY += i2;
                // The pinned bar shows once scrollY reaches the scaled bar height, or whenever the
                // adapter holds no rows. With a 1080px screen the threshold is 253, so a scrollY
                // of 200 keeps it hidden unless the list is empty.
                CinemaListBaseFragment.this.setPinnedVisible(CinemaListBaseFragment.this.scrollY >= computeFilterBarHeight() || CinemaListBaseFragment.this.adapter.getData().size() <= 0);
                super.onScrolled(recyclerView, i, i2);
            }
        };
        // Built with this fragment and handed to the pinned bar in onCreateView, so pinned-bar
        // title taps reach this fragment.
        this.titleClickListener = new ViewCheckedListenerImpl(this);
    }

    // Filter bar height, scaled from a 1080px-wide design to the screen width.
    private static int computeFilterBarHeight() {
        // Multiplication comes before the integer division: a 720px screen gives 720*253 = 182160,
        // and 182160/1080 = 168 after truncation.
        return DeviceInfo2.screenWidth * 253 / 1080;
    }

    /**
     * Used by every filter setter before reloading, so a new result set starts at the first row
     * with the pinned bar hidden.
     */
    public final void scrollToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6691826)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6691826);
            return;
        }
        // Before the list has a layout manager only the counter reset and the pinned-bar call
        // happen.
        if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null) {
            this.recyclerView.scrollToPosition(0);
        }
        this.scrollY = 0;
        // Hides the pinned bar directly, without waiting for a scroll callback, because the
        // counter has just been reset to zero.
        setPinnedVisible(false);
    }

    /**
     * Every bar returned here receives the title updates from applyFilterPair, applyItemFilter,
     * applySortFilter and applyFourFilters, and is closed by dismissFilters.
     */
    public abstract List<FilterBarView> getFilterViews();

    /**
     * Keys 1 and 6 are logged as views in onViewCreated and key 7 as a click on the location line.
     * A missing key passes null to MovieStatistics.
     */
    public abstract Map<Integer, String> getPageCodes();

    /**
     * Reached through dispatchFilterToggle. Closing goes straight to dismissFilters. Opening calls
     * the subclass hook first, then builds one panel chosen by the tapped view's id, swaps it into
     * the container, logs the panel type and shows the container.
     */
    private void toggleFilterPanel(View view, boolean z) {
        Object[] objArr = {view, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4373338)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4373338);
            return;
        }
        if (!z) {
            dismissFilters();
            return;
        }
        // Runs before the panel is built, so the subclass can react to which title was tapped
        // before the container content changes.
        onViewSelected(view, R.id.filter_dialog_content);
        int id = view.getId();
        if (id == R.id.movie_filter_area) {
            DistrictSubwayFilterView districtSubwayFilterView = new DistrictSubwayFilterView(getActivity());
            // The area panel gets separate business, subway and group-change callbacks, each built
            // with this fragment, and is bound to both the options and the current selection.
            districtSubwayFilterView.setBusinessSelectCallback(new SubItemPairAction(this)).setSubwaySelectCallback(new SubItemPairBindAction(this)).setGroupChangeCallback(new IndexedFilterAction(this)).bindData(this.filterInfo, this.filterState);
            // Every panel type gets a dismiss action built with this fragment.
            districtSubwayFilterView.setDismissAction(new PresenterRefreshAction(this));
            animateFilterView(districtSubwayFilterView);
            logFilterClick("area");
        } else if (id == R.id.movie_filter_nearest) {
            SingleLevelFilterView singleLevelFilterView = new SingleLevelFilterView(getActivity());
            // The sort panel's options come from buildSortItems on each open. Its current
            // selection is filterState.tailItem, the field setNearestItem writes.
            singleLevelFilterView.setSelectedItems(buildSortItems(), this.filterState.tailItem).setOnSelectListener(new SubItemSelectAction(this)).setCollapsed(false).setDismissAction(new PresenterRefreshAction(this));
            animateFilterView(singleLevelFilterView);
            logFilterClick("sort");
        } else if (id == R.id.movie_filter_brand) {
            // The brand panel shows filterState.mainItem as selected; that is the field
            // setSortItem writes.
            MovieSubItem movieSubItem = this.filterState.mainItem;
            MovieCinemaFilterInfo movieCinemaFilterInfo = this.filterInfo;
            MovieSubItem movieSubItem2 = movieCinemaFilterInfo != null ? movieCinemaFilterInfo.brand : null;
            SingleLevelFilterView singleLevelFilterView2 = new SingleLevelFilterView(getActivity());
            singleLevelFilterView2.setSelectedItems(movieSubItem2, movieSubItem).setOnSelectListener(new SubItemApplyAction(this)).setDismissAction(new PresenterRefreshAction(this));
            animateFilterView(singleLevelFilterView2);
            logFilterClick("cinema");
        } else if (id == R.id.movie_filter_special_effects) {
            CinemaFilterView cinemaFilterView = new CinemaFilterView(getActivity());
            // The special-effects panel takes separate callbacks for live changes and for
            // confirmation.
            cinemaFilterView.setFilterInfo(this.filterInfo, this.filterState).setOnFilterChangedListener(new SubItemTextAction(this)).setOnConfirmListener(new QuadSubItemAction(this)).setDismissAction(new PresenterRefreshAction(this));
            animateFilterView(cinemaFilterView);
            logFilterClick("filter");
        }
        // Runs for any tapped id, including one that matches no branch and so builds no panel;
        // after this call isFilterShowing reports true.
        getFilterBar().setVisibility(View.VISIBLE);
    }

    /**
     * Sends one click event whose click_type is area, sort, cinema or filter, matching the panel
     * that was opened.
     */
    private void logFilterClick(String clickType) {
        Object[] objArr = {clickType};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15772547)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15772547);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("click_type", clickType);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_5wq2u5r")
                .setPageId("b_movie_477x5o78_mc")
                .setParams(params)
                .setEventName("click")
                .build();
        // The analytics client is looked up through ServiceLoaderFacade on each call rather than
        // kept in a field.
        IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        client.advancedLogMge(event);
    }

    /**
     * A null item logs nothing. Otherwise the item's name and id are sent under the page id the
     * caller chose; setSortItem and setNearestItem each pass their own id.
     */
    private void logItemClick(MovieSubItem selectedItem, String pageId) {
        Object[] objArr = {selectedItem, pageId};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13008780)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13008780);
            return;
        }
        if (selectedItem == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", selectedItem.name);
        params.put("id", selectedItem.id);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_5wq2u5r")
                .setPageId(pageId)
                .setParams(params)
                .setLegacyEventName("click")
                .build();
        IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        client.advancedLogMge(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2801113)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2801113);
            return;
        }
        // The view model subscriptions below are bound to the fragment lifecycle with
        // bindToLifecycle, so they end with it.
        super.onCreate(savedInstanceState);
        this.preferences = PrefsHelper.getPreferences("dataStore");
        // Created once here; handleListData records a step and reports each time a page arrives.
        this.speedMeter = PageSpeedMeter.create("影院tab");
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new CinemaListPageAction(this)));
        // Routes load states to either the whole-page state holder or the adapter's in-list state
        // row, depending on whether any filter is selected.
        this.viewModel.observeStates().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object loadState) {
                handleState((LoadState) loadState);
            }

            private void handleState(LoadState loadState) {
                // With a filter chosen (isFilterReady false), an error shows as an adapter row so
                // the filter bar stays usable. With no filter, the whole page is reset and
                // switched to the error state.
                if (loadState == LoadState.ERROR) {
                    if (!CinemaListBaseFragment.this.isFilterReady()) {
                        CinemaListBaseFragment.this.adapter.setLoadState(LoadState.ERROR);
                        return;
                    }
                    CinemaListBaseFragment.this.viewHolder.reset();
                    CinemaListBaseFragment.this.viewHolder.setState(LoadState.ERROR);
                    return;
                }
                // Empty results with a filter chosen show the adapter's empty row. Without a
                // filter, the adapter is left as is.
                if (loadState == LoadState.EMPTY && !CinemaListBaseFragment.this.isFilterReady()) {
                    CinemaListBaseFragment.this.adapter.setLoadState(LoadState.EMPTY);
                }
                // Any EMPTY state is logged as a view event, whether or not a filter is set.
                if (loadState == LoadState.EMPTY) {
                    IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                            .setPageName("c_5wq2u5r")
                            .setPageId("b_movie_s86nrb9j_mv")
                            .setLegacyEventName("view")
                            .build();
                    IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
                    client.advancedLogMge(event);
                }
            }
        }));
        this.cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
        // Read once at creation. If it is -1 here, onResume tries again on every resume until it
        // is set.
        this.cityId = this.cityManager.getCurrentCity().getId();
        this.args = getArguments();
        // Must exist before onCreateView, which passes it to the adapter. onDestroy clears it.
        this.imageLoaderManager = new MovieMyBatchesImageLoaderManager();
        // Subscribes with this fragment as the LiveData owner, so the observers stop when the
        // fragment is destroyed.
        subscribeEvents();
    }

    /**
     * Reached through dispatchListData. The adapter gets each page's data, and the empty state is
     * shown only when no cinemas came back at cursor offset 0. An empty page at offset 20 keeps
     * NORMAL and the existing rows.
     */
    private void handleListData(CinemaListPageBase pageData) {
        Object[] objArr = {pageData};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3762140)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3762140);
            return;
        }
        this.adapter.setData(pageData.getData());
        if (CollectionUtils2.isEmpty(pageData.cinemas) && this.dataSource.cursor.getOffset() == 0) {
            this.adapter.setLoadState(LoadState.EMPTY);
        } else {
            this.adapter.setLoadState(LoadState.NORMAL);
        }
        // The meter can be null only if onCreate never ran, so the step is guarded.
        if (this.speedMeter != null) {
            this.speedMeter.recordStep("影院tab-列表加载完成").report();
        }

        // Every delivered page marks the tab loaded, stamps its end time and reports, so the tab
        // rate is reported again on each refresh.
        CinemaTabRate.INSTANCE.setLoaded(true);
        CinemaTabRate.INSTANCE.setTabEndTime(System.currentTimeMillis());
        CinemaTabRate.INSTANCE.setStarted(true);
        CinemaTabRate.INSTANCE.reportTab();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Object[] objArr = {layoutInflater, viewGroup, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14608553)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14608553);
        }
        // When the view is recreated the same root is returned with only the subclass filter bar
        // re-added. The location line, pinned bar, list and footer were added the first time and
        // are not added twice.
        if (this.rootView != null) {
            addFilterBar(this.rootView);
            return this.rootView;
        }
        // The base view must be a FrameLayout, or this cast throws.
        this.rootView = (FrameLayout) super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // Inflated without attaching, then added with bottom gravity so the location line overlays
        // the bottom of the list across its full width.
        View inflate = layoutInflater.inflate(R.layout.cinema_list_bottom_location, this.rootView, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        inflate.setLayoutParams(layoutParams);
        this.rootView.addView(inflate);
        this.locationText = (TextView) this.rootView.findViewById(R.id.location_text);
        // Created in code and kept GONE until setPinnedVisible shows it. It shares
        // titleClickListener with nothing else here.
        this.pinnedFilterView = new FilterBarView(getActivity());
        this.pinnedFilterView.setId(R.id.movie_pinned_filter_view);
        this.pinnedFilterView.setVisibility(View.GONE);
        this.pinnedFilterView.setTitleClickListener(this.titleClickListener);
        this.rootView.addView(this.pinnedFilterView);
        // pullToRefreshView must already be set by the time the view is created; the list is its
        // refreshable child.
        this.recyclerView = this.pullToRefreshView.getRefreshableView();
        this.layoutManager = new LinearLayoutManager(getContext());
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The adapter receives this fragment as a listener and shares the image loader created in
        // onCreate.
        this.adapter = new CinemaListAdapter(requireContext(), this.imageLoaderManager, this, new VoidResultAction(this));
        this.recyclerView.setAdapter(this.adapter);
        TextView footer = new TextView(getActivity());
        // A blank 37dp footer adds space after the last row.
        footer.setHeight(DimensionUtils.dpToPx(37.0f));
        this.recyclerView.addFooter(footer);
        // Added last, so in the FrameLayout the subclass's bar draws above the list, the location
        // line and the pinned bar.
        addFilterBar(this.rootView);
        return this.rootView;
    }

    /**
     * Reached through dispatchRefreshTrigger; the Void argument is ignored and a network reload is
     * requested.
     */
    private void onRefreshTrigger(Void nothing) {
        Object[] objArr = {nothing};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 400658)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 400658);
        } else {
            refreshData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1977076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1977076);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Taps on the location line go to onClick, which starts the permission flow.
        this.locationText.setOnClickListener(this);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        // A second subscription to load states, this one lasting until DESTROY, feeds the page
        // state holder on the main thread.
        this.viewModel.observeStates().compose(bindUntilEvent(FragmentEvent.DESTROY)).doOnNext(new Action1() {
            @Override
            public final void call(Object loadState) {
                handleNormalBackground((LoadState) loadState);
            }

            private void handleNormalBackground(LoadState loadState) {
                View normalView = CinemaListBaseFragment.this.viewHolder.getNormalView();
                // The normal view gets a white background only the first time it reaches NORMAL
                // without one. An existing background is left alone.
                if (loadState == LoadState.NORMAL && normalView != null && normalView.getBackground() == null) {
                    normalView.setBackgroundColor(Color.WHITE);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(this.viewHolder);
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // Both view events carry the same empty map and use page codes 6 and 1 from the subclass.
        MovieStatistics.logView(MovieApplication.getInstance(), getPageCodes().get(6), arrayMap, "c_5wq2u5r");
        MovieStatistics.logView(MovieApplication.getInstance(), getPageCodes().get(1), arrayMap, "c_5wq2u5r");
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9003960)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9003960);
            return;
        }
        // Open panels are closed before the fragment stops, so none remains open when the user
        // comes back.
        dismissFilters();
        super.onStop();
    }

    /**
     * Container that hosts the open panel. Its visibility is what isFilterShowing reports, and
     * animateFilterView swaps content into it.
     */
    public abstract View getFilterBar();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16401107)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16401107);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Location needs both the privacy-scene grant and the runtime ACCESS_FINE_LOCATION
        // permission. If either is missing, the parent is told location failed, the failure text
        // is shown and no location request is made from here.
        if (!PrivacySceneManager.INSTANCE.isPermissionGranted("scene_show_category_list", "permission_location") || !PermissionHelper.hasPermission(requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            notifyParentFragment(true);
            this.locationText.setText(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.text_locate_address_fail));
            return;
        }
        // NORMAL mode for the first location; after a permission grant the REFRESH mode is used.
        locate(MYLocationHelper.LocationMode.NORMAL);
    }

    /**
     * Always returns false, and refreshData likewise forces the network cache policy.
     */
    @Override
    public final boolean shouldPreferCache() {
        return false;
    }

    /**
     * Only a MovieListFragment parent is told; any other parent or none means nothing happens.
     */
    private void notifyParentFragment(boolean isLocationFail) {
        Object[] objArr = {isLocationFail ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11475799)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11475799);
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MovieListFragment) {
            ((MovieListFragment) parentFragment).updateLocationVisibility(isLocationFail);
        }
    }

    /**
     * Asks the privacy-scene manager for the location permission when there is an activity and
     * DeviceInfo2.enabled is true. Otherwise it shows the failure text right away. onClick sets
     * enabled to true just before calling, so on that path only a missing activity falls through.
     */
    private void requestLocationPermission() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7427561)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7427561);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && DeviceInfo2.enabled) {
            PermissionChangeListener listener = new PermissionChangeListener() {
                @Override
                public final void onAllChanged(boolean allGranted) {
                    HashMap<String, Object> extras = new HashMap<>();
                    if (allGranted) {
                        extras.put("click_type", "goOpen");
                    } else {
                        extras.put("click_type", "cancel");
                    }
                    IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                            .setPageName("c_5wq2u5r")
                            .setPageId("b_movie_f4ja80az_mc")
                            .setParams(extras)
                            .setLegacyEventName("click")
                            .build();
                    IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
                    client.advancedLogMge(event);
                }

                @Override
                public final void onPermissionChanged(String scene, String permission, boolean granted) {
                    // On a grant, location is requested again in REFRESH mode and a success view
                    // is logged. On a denial, enabled is cleared, so the next tap on the location
                    // line logs its view event again.
                    if (granted) {
                        notifyParentFragment(false);
                        locate(MYLocationHelper.LocationMode.REFRESH);
                        trackLoadSuccess();
                        return;
                    }
                    DeviceInfo2.enabled = false;
                    notifyParentFragment(true);
                    CinemaListBaseFragment.this.locationText.setText(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.text_locate_address_fail));
                }
            };
            PrivacySceneManager.INSTANCE.requestPermission(activity, "scene_show_category_list", "permission_location", listener);
            return;
        }
        // No activity or disabled: the parent and the location line both show failure, with no
        // prompt.
        notifyParentFragment(true);
        this.locationText.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.text_locate_address_fail));
    }

    /**
     * Logged only after a grant in requestLocationPermission.
     */
    private void trackLoadSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11339549)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11339549);
            return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("status", "success");
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_5wq2u5r")
                .setPageId("b_movie_vllb0ozl_mv")
                .setParams(extras)
                .setLegacyEventName("view")
                .build();
        IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        client.advancedLogMge(event);
    }

    /**
     * Called on every onCreateView, including when the kept root is reused.
     */
    public abstract void addFilterBar(FrameLayout frameLayout);

    /**
     * Called on every scroll callback and from scrollToTop, so it must accept repeated calls with
     * the same value.
     */
    public abstract void setPinnedVisible(boolean visible);

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7247688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7247688);
            return;
        }
        super.onResume();
        // Retries the city lookup only while the -1 from the constructor remains.
        if (this.cityId == -1) {
            this.cityId = this.cityManager.getCurrentCity().getId();
        }
    }

    private void subscribeEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8083614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8083614);
            return;
        }
        // Any non-null args-change model triggers a reload; its contents are not read and null
        // models are ignored.
        BusApiFactory.createProxy(EventStreams.class).observeFragmentArgsChange().observe(this, new Observer() {
            @Override
            public final void onChanged(Object model) {
                onArgsChanged((FragmentArgsChangeModel) model);
            }

            private void onArgsChanged(FragmentArgsChangeModel model) {
                if (model == null) {
                    return;
                }
                refreshData();
            }
        });
        // Favor changes go through an observer built with this fragment.
        BusApiFactory.createProxy(EventStreams.class).observeFavorChange().observe(this, new FavorChangeObserver(this));
    }

    /**
     * Reached through dispatchFavorChange. The model is ignored and every favor change reloads the
     * list.
     */
    private void onFavorChanged(FavorChangeModel favorChangeModel) {
        Object[] objArr = {favorChangeModel};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12644868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12644868);
        } else {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13697056)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13697056);
            return;
        }
        // Releases the image loader shared with the adapter before the base class tears down.
        if (this.imageLoaderManager != null) {
            this.imageLoaderManager.clearAll();
        }
        super.onDestroy();
    }

    /**
     * Called with the tapped title view and R.id.filter_dialog_content before a panel is built.
     */
    public abstract void onViewSelected(View view, int i);

    /**
     * Single entry point for reloads from location, filters, events and panel actions.
     */
    public final void refreshData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1710468)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1710468);
            return;
        }
        // Skipped when the fragment is not attached, since callbacks such as location can arrive
        // after detachment.
        if (!isAdded()) {
            return;
        }
        // When the view model is a PageViewModel that is already loading, the request is dropped,
        // so quick repeated triggers cause one load. Any other view model type always loads, with
        // the data source set to CachePolicy2.ForceNetWork.
        if (!(this.viewModel instanceof PageViewModel) || !((PageViewModel) this.viewModel).isLoading()) {
            this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.ForceNetWork));
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 761926)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 761926);
            return;
        }
        // Dispatches by view id; ids not listed here are ignored.
        int viewId = view.getId();
        if (viewId == R.id.tv_city) {
            // Opens the city list with request code 1.
            startActivityForResult(new Intent(getActivity(), CityListActivity.class), 1);
        } else if (viewId == R.id.iv_search) {
            startActivity(new Intent(getActivity(), SearchCinemaActivity.class));
        } else if (viewId == R.id.tv_title) {
            // Closes panels and animates to the first row. scrollY is not reset here; the scroll
            // callbacks' negative deltas bring it back down.
            if (this.recyclerView != null) {
                dismissFilters();
                this.recyclerView.smoothScrollToPosition(0);
            }
        } else if (viewId == R.id.location_text) {
            // The view event is logged only when location was disabled, such as after a denial in
            // requestLocationPermission.
            if (!DeviceInfo2.enabled) {
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName("c_5wq2u5r")
                        .setPageId("b_movie_f4ja80az_mv")
                        .setLegacyEventName("view")
                        .build();
                IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
                client.advancedLogMge(event);
            }
            // Set before the request so requestLocationPermission's enabled check passes on this
            // path.
            DeviceInfo2.enabled = true;
            requestLocationPermission();
            MovieStatistics.logClick(MovieApplication.getInstance(), getPageCodes().get(7), "c_5wq2u5r");
        }
    }

    /**
     * Builds a fresh two-level tree on each call: a root with no name or id, holding a distance
     * option with id 1 and a price option with id 2.
     */
    private MovieSubItem buildSortItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2018522)) {
            return (MovieSubItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2018522);
        }
        MovieSubItem root = new MovieSubItem();
        MovieSubItem sortByDistance = new MovieSubItem();
        sortByDistance.name = CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_cinema_sort_distance);
        sortByDistance.id = 1;
        MovieSubItem sortByPrice = new MovieSubItem();
        sortByPrice.name = CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_cinema_sort_price);
        sortByPrice.id = 2;
        root.subItems = Arrays.asList(sortByDistance, sortByPrice);
        return root;
    }

    /**
     * Shows the in-progress text, starts the page timer and requests a location tied to this
     * lifecycle. Either callback then sets the final text and reloads, or sets locationPending
     * when not resumed.
     */
    private void locate(MYLocationHelper.LocationMode mode) {
        Object[] objArr = {mode};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8189203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8189203);
            return;
        }
        this.locationText.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.text_locate_address_doing));
        CinemaTabRate.INSTANCE.setPageStartTime(System.currentTimeMillis());
        CinemaTabRate.INSTANCE.setLoaded(false);
        MYLocationHelper.getInstance().requestLocation(getLifecycle(), mode, true, new MYLocationHelper.LocationCallback() {
            @Override
            public final void onFailed(String errorMsg) {
                // Guards against callbacks arriving before the location line exists.
                if (CinemaListBaseFragment.this.locationText == null) {
                    return;
                }
                String result;
                // The error message is not used; the fixed failure text fills the format string.
                result = CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.text_locate_address_fail);
                CinemaListBaseFragment.this.locationText.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.text_locate_address_now, new Object[]{result}));
                // Only a resumed fragment reloads right away; otherwise the pending flag is left
                // for later.
                if (CinemaListBaseFragment.this.isResumed()) {
                    refreshData();
                } else {
                    CinemaListBaseFragment.this.locationPending = true;
                }
            }

            @Override
            public final void onLocated(MYLocationHelper.MYLocation location) {
                if (CinemaListBaseFragment.this.locationText == null) {
                    return;
                }
                // The page timer ends only on success; onFailed leaves it open.
                CinemaTabRate.INSTANCE.setPageEndTime(System.currentTimeMillis());
                CinemaTabRate.INSTANCE.setLoaded(true);
                CinemaTabRate.INSTANCE.reportPage();
                String addr;
                // The grant is checked again here. City, then district and street when non-null,
                // are joined with no separator, so a location with no district reads as city
                // followed directly by street.
                if (PrivacySceneManager.INSTANCE.isPermissionGranted("scene_show_category_list", "permission_location")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(location.getCity());
                    if (location.getDistrict() != null) {
                        sb.append(location.getDistrict());
                    }
                    if (location.getStreet() != null) {
                        sb.append(location.getStreet());
                    }
                    addr = sb.toString();
                } else {
                    addr = CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.text_locate_address_fail);
                }
                CinemaListBaseFragment.this.locationText.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.text_locate_address_now, new Object[]{addr}));
                if (CinemaListBaseFragment.this.isResumed()) {
                    refreshData();
                } else {
                    CinemaListBaseFragment.this.locationPending = true;
                }
            }
        });
    }

    /**
     * True only when the container exists and is VISIBLE; INVISIBLE or GONE both count as not
     * showing.
     */
    public final boolean isFilterShowing() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11331072)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11331072)).booleanValue();
        }
        if (getFilterBar() != null && getFilterBar().getVisibility() == View.VISIBLE) {
            z = true;
        }
        return z;
    }

    /**
     * Places the new panel into the container from getFilterBar through ViewStubs.replaceViewStub,
     * replacing what was there.
     */
    private void animateFilterView(View newView) {
        Object[] objArr = {newView};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6313171)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6313171);
            return;
        }
        ViewStubs.replaceViewStub(getFilterBar(), newView);
    }

    public final void dismissFilters() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11415354)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11415354);
        } else if (isAdded() && getView() != null) {
            // Skipped when detached or without a view. Each bar in getFilterViews() is closed
            // before the container is hidden.
            Observable.from(getFilterViews()).subscribe(ViewCloseAction.INSTANCE);
            TradeViewUtils.setViewVisible(getFilterBar(), false);
        }
    }

    /**
     * Pushes the pair to every filter bar, forwarding the arguments in the order received. Errors
     * go to ThrowableLogAction instead of breaking the stream.
     */
    private void applyFilterPair(MovieSubItem childItem, MovieSubItem parentItem) {
        Object[] objArr = {childItem, parentItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5677967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5677967);
        } else {
            Observable.from(getFilterViews()).subscribe(new SubItemPairViewAction(childItem, parentItem), ThrowableLogAction.INSTANCE);
        }
    }

    /**
     * Per-bar step for the area and transport pair, reached through applyPairToPanel.
     */
    private static void applyPairTo(MovieSubItem childItem, MovieSubItem parentItem, FilterBarView target) {
        Object[] objArr = {childItem, parentItem, target};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9015878)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9015878);
        } else {
            target.setAreaFilterTitle(childItem, parentItem);
        }
    }

    /**
     * Used by setNearestItem to update every bar's title for the new item.
     */
    private void applyItemFilter(MovieSubItem selectedItem) {
        Object[] objArr = {selectedItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 352579)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 352579);
        } else {
            Observable.from(getFilterViews()).subscribe(new SubItemViewAction(selectedItem), ThrowableLogAction.INSTANCE);
        }
    }

    /**
     * Per-bar step, reached through applySortTitle.
     */
    private static void setSortTitle(MovieSubItem selectedItem, FilterBarView target) {
        Object[] objArr = {selectedItem, target};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10969843)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10969843);
        } else {
            target.setSortFilterTitle(selectedItem);
        }
    }

    /**
     * Used by setSortItem to update every bar's title for the new item.
     */
    private void applySortFilter(MovieSubItem selectedItem) {
        Object[] objArr = {selectedItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14632513)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14632513);
        } else {
            Observable.from(getFilterViews()).subscribe(new SubItemViewBindAction(selectedItem), ThrowableLogAction.INSTANCE);
        }
    }

    /**
     * Per-bar step, reached through applyBrandTitle.
     */
    private static void setBrandTitle(MovieSubItem selectedItem, FilterBarView target) {
        Object[] objArr = {selectedItem, target};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13963372)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13963372);
        } else {
            target.setBrandFilterTitle(selectedItem);
        }
    }

    /**
     * Used by setHallAndService to push the four items to every bar in the order received.
     */
    private void applyFourFilters(MovieSubItem headerItem, MovieSubItem footerItem, MovieSubItem extraItem, MovieSubItem middleItem) {
        Object[] objArr = {headerItem, footerItem, extraItem, middleItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1008873)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1008873);
        } else {
            Observable.from(getFilterViews()).subscribe(new QuadSubItemViewAction(headerItem, footerItem, extraItem, middleItem), ThrowableLogAction.INSTANCE);
        }
    }

    /**
     * Per-bar step, reached through applyFourFiltersToPanel.
     */
    private static void applyFourFiltersTo(MovieSubItem headerItem, MovieSubItem footerItem, MovieSubItem extraItem, MovieSubItem middleItem, FilterBarView target) {
        Object[] objArr = {headerItem, footerItem, extraItem, middleItem, target};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 699938)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 699938);
        } else {
            target.updateSpecialEffects(headerItem, footerItem, extraItem, middleItem);
        }
    }

    /**
     * True when there is no selection object or it holds no sub items. The state handler uses
     * false to keep errors and empties inside the list.
     */
    public final boolean isFilterReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10999652)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10999652)).booleanValue();
        }
        return this.filterState == null || this.filterState.hasNoSubItems();
    }

    /**
     * Stores the item in mainItem, updates titles, scrolls to the top, reloads, then logs the
     * item.
     */
    public final void setSortItem(MovieSubItem sortItem) {
        Object[] objArr = {sortItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2231417)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2231417);
            return;
        }
        this.filterState.mainItem = sortItem;
        applySortFilter(sortItem);
        scrollToTop();
        refreshData();
        logItemClick(sortItem, "b_movie_tg0fmgac_mc");
    }

    /**
     * Clears the right and bottom items first, so an area choice replaces any transport choice,
     * then stores the parent in topItem and the child in leftItem.
     */
    public final void setAreaItems(MovieSubItem parentItem, MovieSubItem childItem) {
        Object[] objArr = {parentItem, childItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2957704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2957704);
            return;
        }
        this.filterState.clearRightAndBottom();
        this.filterState.topItem = parentItem;
        this.filterState.leftItem = childItem;
        applyFilterPair(parentItem, childItem);
        scrollToTop();
        refreshData();
    }

    /**
     * Mirror of setAreaItems: clears the top and left items, so a transport choice replaces any
     * area choice.
     */
    public final void setTransportItems(MovieSubItem parentItem, MovieSubItem childItem) {
        Object[] objArr = {parentItem, childItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8428358)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8428358);
            return;
        }
        this.filterState.clearTopAndLeft();
        this.filterState.rightItem = parentItem;
        this.filterState.bottomItem = childItem;
        applyFilterPair(parentItem, childItem);
        scrollToTop();
        refreshData();
    }

    /**
     * Types 1 and 2 log business or subway under the default page id with no item. Types 3 and 4
     * choose the label from isBackgroundTab, add the item's id and name when present, and use
     * their own page ids. Any other type clears the page id and logs nothing.
     */
    public final void logFilterType(int filterType, MovieSubItem selectedItem, boolean isBackgroundTab) {
        Object[] objArr = {filterType, selectedItem, isBackgroundTab ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14103566)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14103566);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        String pageId = "b_movie_wbaqwnt3_mc";
        if (filterType == 1) {
            params.put("click_type", "business");
        } else if (filterType == 2) {
            params.put("click_type", "subway");
        } else if (filterType == 3) {
            // For type 3 with isBackgroundTab false and a null item, click_type is subway with no
            // id or name.
            if (isBackgroundTab) {
                params.put("click_type", "business");
            } else {
                params.put("click_type", "subway");
            }
            if (selectedItem != null) {
                params.put("id", selectedItem.id);
                params.put("name", selectedItem.name);
            }
            pageId = "b_movie_q9i90077_mc";
        } else if (filterType == 4) {
            if (isBackgroundTab) {
                params.put("click_type", "business");
            } else {
                params.put("click_type", "subway");
            }
            if (selectedItem != null) {
                params.put("id", selectedItem.id);
                params.put("name", selectedItem.name);
            }
            pageId = "b_movie_2cefan9f_mc";
        } else {
            pageId = "";
        }
        if (!TextUtils.isEmpty(pageId)) {
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_5wq2u5r")
                    .setPageId(pageId)
                    .setParams(params)
                    .setLegacyEventName("click")
                    .build();
            IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
            client.advancedLogMge(event);
        }
    }

    /**
     * Stores the four items in rotated fields (header into middleItem, footer into extraItem,
     * extra into footerItem, middle into headerItem), updates titles, scrolls, reloads, then logs.
     */
    public final void setHallAndService(MovieSubItem headerItem, MovieSubItem footerItem, MovieSubItem extraItem, MovieSubItem middleItem) {
        Object[] objArr = {headerItem, footerItem, extraItem, middleItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6193063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6193063);
            return;
        }
        this.filterState.middleItem = headerItem;
        this.filterState.extraItem = footerItem;
        this.filterState.footerItem = extraItem;
        this.filterState.headerItem = middleItem;
        applyFourFilters(headerItem, footerItem, extraItem, middleItem);
        scrollToTop();
        refreshData();
        HashMap<String, Object> params = new HashMap<>();
        // hall_type and service_type are added only for non-null items; the event is still sent
        // with an empty map when both are null.
        if (footerItem != null) {
            params.put("hall_type", footerItem.id);
        }
        if (headerItem != null) {
            params.put("service_type", headerItem.id);
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_5wq2u5r")
                .setPageId("b_movie_r3qmcmtk_mc")
                .setParams(params)
                .setLegacyEventName("click")
                .build();
        IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        client.advancedLogMge(event);
    }

    /**
     * "reset" uses its own page id and sends no item details even if an item is given. A null item
     * otherwise leaves an empty page id, and the event is still built and sent.
     */
    public final void logFilterSelection(MovieSubItem selectedItem, String clickType) {
        Object[] objArr = {selectedItem, clickType};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12900237)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12900237);
            return;
        }
        String pageId;
        HashMap<String, Object> params = new HashMap<>();
        if ("reset".equals(clickType)) {
            pageId = "b_movie_o6ds4e92_mc";
        } else if (selectedItem == null) {
            pageId = "";
        } else {
            pageId = "b_movie_x09gje5a_mc";
            params.put("content", selectedItem.name);
            params.put("id", selectedItem.id);
            params.put("type", clickType);
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_5wq2u5r")
                .setPageId(pageId)
                .setParams(params)
                .setLegacyEventName("click")
                .build();
        IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        client.advancedLogMge(event);
    }

    /**
     * Stores the item in tailItem, the field the sort panel shows as selected, then updates
     * titles, scrolls, reloads and logs under its own page id.
     */
    public final void setNearestItem(MovieSubItem nearestItem) {
        Object[] objArr = {nearestItem};
        ChangeQuickRedirect changeQuickRedirect = CinemaListBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16366592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16366592);
            return;
        }
        this.filterState.tailItem = nearestItem;
        applyItemFilter(nearestItem);
        scrollToTop();
        refreshData();
        logItemClick(nearestItem, "b_movie_l0v7q2yn_mc");
    }

    /**
     * Static bridge so code outside this class can reach the private per-bar special-effects step.
     */
    public static void applyFourFiltersToPanel(MovieSubItem headerItem, MovieSubItem footerItem, MovieSubItem extraItem, MovieSubItem middleItem, FilterBarView target) {
        applyFourFiltersTo(headerItem, footerItem, extraItem, middleItem, target);
    }

    /**
     * Static bridge to the private per-bar area and transport title step.
     */
    public static void applyPairToPanel(MovieSubItem childItem, MovieSubItem parentItem, FilterBarView target) {
        applyPairTo(childItem, parentItem, target);
    }

    /**
     * Static bridge to the private per-bar sort title step.
     */
    public static void applySortTitle(MovieSubItem selectedItem, FilterBarView target) {
        setSortTitle(selectedItem, target);
    }

    /**
     * Static bridge into the private panel toggle; show false closes all panels.
     */
    public static void dispatchFilterToggle(CinemaListBaseFragment fragment, View view, boolean show) {
        fragment.toggleFilterPanel(view, show);
    }

    /**
     * Static bridge into the private favor handler, which reloads the list.
     */
    public static void dispatchFavorChange(CinemaListBaseFragment fragment, FavorChangeModel model) {
        fragment.onFavorChanged(model);
    }

    /**
     * Static bridge into the private page handler that fills the adapter and reports timing.
     */
    public static void dispatchListData(CinemaListBaseFragment fragment, CinemaListPageBase pageData) {
        fragment.handleListData(pageData);
    }

    /**
     * Static bridge into the private refresh trigger.
     */
    public static void dispatchRefreshTrigger(CinemaListBaseFragment fragment, Void nothing) {
        fragment.onRefreshTrigger(nothing);
    }

    /**
     * Static bridge to the private per-bar brand title step.
     */
    public static void applyBrandTitle(MovieSubItem selectedItem, FilterBarView target) {
        setBrandTitle(selectedItem, target);
    }
}
