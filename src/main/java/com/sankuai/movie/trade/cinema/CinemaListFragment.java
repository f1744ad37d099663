/*
 * Shows a paged list of cinemas for the current city, with an ad banner and a filter bar as list
 * headers and a pinned copy of the bar held by the base fragment. Pages come from a ListViewModel
 * whose use case builds each request from cityId2, the user id, the page cursor and the shared
 * filterState turned into query parameters; the first page also reloads the banner and the filter
 * options. Event-bus observers for city change, login and logout only set locationPending, and
 * onResume does the actual refresh. Bar state is saved from the pinned bar in onStop and put back
 * on both bars in onResume.
 */
package com.sankuai.movie.trade.cinema;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.gson.JsonArray;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.City;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel.PageState;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.adapter.model.TabClickModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.common.utils.ErrorCodeUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.trade.cinema.request.CinemaListService;
import com.sankuai.movie.trade.cinema.service.MovieCinemaListService;
import com.sankuai.movie.trade.view.FilterBarView;
import com.sankuai.movie.trade.view.FilterBarView.FilterBarState;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class CinemaListFragment extends CinemaListBaseFragment implements PageInfoProvider {

    public MovieCinemaListService cinemaListService;
    public MyCinemaAdBanner headerHelper;
    /**
     * -1 means no city read yet; onCreate sets it from the repository, and both the onResume check
     * and the city-change observer skip the comparison while it is still -1.
     */
    public long cityId2 = -1;
    public LinearLayout headerContainer;
    public FilterBarView filterView;
    public CityRepository cityManager2;
    /**
     * Snapshot of the pinned bar's state, taken in onStop and reapplied to both bars in onResume;
     * it is replaced with an empty state on each city change and stays null until one of these
     * happens.
     */
    public FilterBarState filterState2;
    public View.OnTouchListener touchListener = new MyCinemaTouchListener(this);
    /**
     * Holds the filter-info requests so onDestroy can unsubscribe them and no result reaches the
     * fragment after it is destroyed.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cityManager2 = CityRepository.getInstance(MovieApplication.getInstance());
        // Read before subscribeEvents, because the city observer compares against this value.
        cityId2 = cityManager2.getCurrentCity().getId();
        args = getArguments();
        cinemaListService = new MovieCinemaListService(MovieApplication.getInstance());
        headerHelper = new MyCinemaAdBanner(MovieApplication.getInstance());
        subscribeEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analyse.trackPageView(this);
        boolean cityChanged = false;
        // Detects a city picked while the fragment was away. For example, stored 1 and current 10
        // gives onCitySelected(10), which sets cityId2 to 10 and resets the filters, and then a
        // refresh.
        if (cityId2 != -1 && cityId2 != cityManager2.getCurrentCity().getId()) {
            cityChanged = true;
        }
        if (cityChanged) {
            onCitySelected(cityManager2.getCurrentCity());
        }
        // locationPending is set by the event observers; it is cleared after the refresh so the
        // next resume does not reload again.
        if (cityChanged || locationPending) {
            refreshData();
            locationPending = false;
        }
        // Giving both bars the same saved state keeps the pinned bar and the inline bar in step.
        if (pinnedFilterView != null) {
            pinnedFilterView.setState(filterState2);
        }
        final FilterBarView filterBarView = filterView;
        if (filterBarView != null) {
            filterBarView.setState(filterState2);
        }
        PopupManager.getInstance().onPageChanged("page_cinema");
        PopupManager.getInstance().showTicketDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Returns before super and before any header is added, so a second view creation does not
        // add the banner and filter headers twice or start another refresh.
        if (initialized) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        TextView title = (TextView) view.findViewById(R.id.no_info_text);
        title.setText(getTitleText());
        headerContainer = new LinearLayout(getContext());
        recyclerView.addHeader(headerContainer);
        adapter.addHeader(headerContainer);
        // Read after the banner container is added but before the filter bar, so the count
        // includes the headers so far and not the filter bar.
        pageNumber = recyclerView.getHeaderCount();
        filterView = new FilterBarView(getActivity());
        filterView.setId(R.id.movie_header_filter_view);
        filterView.setTitleClickListener(this.titleClickListener);
        filterView.setVisibility(View.VISIBLE);
        recyclerView.addHeader(filterView);
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(recyclerView), (PageViewModel) viewModel);
        GuideBindings.bindRefresh(pullToRefreshView, viewModel, dataSource);
        initialized = true;
        // Runs only after initialized is set, so the first page is requested once the headers and
        // bindings exist.
        refreshData();
    }

    @Override
    public void onStop() {
        // Only the pinned bar's state is kept; the inline bar gets it back in onResume.
        if (pinnedFilterView != null) {
            filterState2 = pinnedFilterView.getState();
        }
        super.onStop();
    }

    @Override
    public final void addFilterBar(FrameLayout pinnedFilterViewContainer) {
        // The panel lives in the activity's movie_main layout, not in this fragment's view, so any
        // earlier filter_dialog_content there is removed before the new container is added.
        View filterBarContainer = View.inflate(getContext(), R.layout.cinema_list_filter_dialog_container, null);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.movie_main);
            View child = layout.findViewById(R.id.filter_dialog_content);
            layout.removeViewInLayout(child);
            layout.addView(filterBarContainer);
        }
        // Hidden here in every case, even when there is no activity and the container is never
        // attached.
        filterBarContainer.setVisibility(View.GONE);
    }

    @Override
    public final View getFilterBar() {
        // Null when the fragment is detached, so callers must check the result.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return activity.findViewById(R.id.filter_dialog_content);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // The panel belongs to the activity layout, so it has to be removed by hand or it would
        // stay after this fragment's view is gone.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.movie_main);
            View child = layout.findViewById(R.id.filter_dialog_content);
            layout.removeViewInLayout(child);
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewSelected(View fv, int shadowHeight) {
        // Skipped when detached or viewless, since the activity lookups below would then fail or
        // hit a stale layout.
        if (!isAdded() || getView() == null) {
            return;
        }
        int[] location = new int[2];
        fv.getLocationInWindow(location);
        Rect rect = new Rect();
        fv.getGlobalVisibleRect(rect);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the panel just under the selected view. For example, a view at window y 300 with a
        // visible height of 120 gives a top margin of 421.
        layoutParams.topMargin = rect.height() + location[1] + 1;
        // Space from the view's visible bottom to the screen bottom: a 1920 screen and a bottom of
        // 420 give 1500.
        scrollOffset = DeviceInfo2.screenHeight - rect.bottom;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity.findViewById(R.id.filter_dialog_content) != null) {
                activity.findViewById(R.id.filter_dialog_content).setLayoutParams(layoutParams);
            }
        }
    }

    private void subscribeEvents() {
        // Each observer is registered with this fragment as lifecycle owner.
        BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe(this, new Observer<OnSelectCityChangedModel>() {
            @Override
            public void onChanged(OnSelectCityChangedModel onSelectCityChangedModel) {
                if(onSelectCityChangedModel == null) return;

                // Resets the filters at once but leaves the reload to onResume through
                // locationPending; since onCitySelected updates cityId2, the onResume comparison
                // will not fire a second time.
                if (cityId2 != -1 && cityId2 != cityManager2.getCurrentCity().getId()) {
                    onCitySelected(cityManager2.getCurrentCity());
                    locationPending = true;
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeTabClick().observe(this, new Observer<TabClickModel>() {
            @Override
            public void onChanged(TabClickModel tabClickModel) {
                if(tabClickModel == null) return;
                // Ignores a tab tap while a page is loading, so a refresh is never started on top
                // of one.
                if (viewModel instanceof PageViewModel && ((PageViewModel) viewModel).isLoading()) {
                    return;
                }
                // Acts only for the cinema tab's tag, while this fragment is added, visible and
                // not already refreshing; it then scrolls up, shows the refresh spinner and
                // reports the tap.
                if (isAdded() && isVisible() && getUserVisibleHint()
                        && getString(R.string.movie_tab_1).equals(tabClickModel.tag) && !pullToRefreshView.isRefreshing()) {
                    scrollToTop();
                    pullToRefreshView.setRefreshing(true);
                    ClickTracker.reportXrtplEvent(tabClickModel.tag, tabClickModel.title);
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer<LoginEventModel>() {
            @Override
            public void onChanged(LoginEventModel loginEventModel) {
                // Login and logout only mark the list as stale, and the reload happens on the next
                // onResume.
                locationPending = true;
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this, new Observer<LogoutEventModel>() {
            @Override
            public void onChanged(LogoutEventModel logoutEventModel) {
                locationPending = true;
            }
        });
    }

    /**
     * Receives the result of requestCinemas; onSuccess always stores the info in filterInfo, even
     * when it is null.
     */
    public SingleSubscriber<MovieCinemaFilterInfo> filterSubscriber = new SingleSubscriber<MovieCinemaFilterInfo>() {
        @Override
        public final void onSuccess(MovieCinemaFilterInfo cinemaFilterInfo) {
            handleFilterInfo(cinemaFilterInfo);
        }

        private void handleFilterInfo(MovieCinemaFilterInfo cinemaFilterInfo) {
            if(cinemaFilterInfo != null) {
                // The dimension, language and hall-type groups get their codes filled before the
                // info is stored.
                applySubItemCodes(cinemaFilterInfo.dim);
                applySubItemCodes(cinemaFilterInfo.language);
                applySubItemCodes(cinemaFilterInfo.hallType);
            }
            CinemaListFragment.this.filterInfo = cinemaFilterInfo;
        }
        @Override
        public final void onError(Throwable e) {
            // toSingle turns an empty or multi-item result into an error, which also ends up here.
            ErrorCodeUtils.handleError(e);
        }
    };

    /**
     * Copies each sub item's numeric id into its string code, so id 3 becomes "3"; a null group or
     * an empty list is left as it is.
     */
    private void applySubItemCodes(MovieSubItem cinemaFilterInfo) {
        if (cinemaFilterInfo == null || cinemaFilterInfo.subItems == null || cinemaFilterInfo.subItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < cinemaFilterInfo.subItems.size(); i++) {
            cinemaFilterInfo.subItems.get(i).code = Integer.toString(cinemaFilterInfo.subItems.get(i).id);
        }
    }

    /**
     * Sets the new city, clears the shared filterState and starts a new bar state before the bar
     * titles are reset.
     */
    public final void onCitySelected(City city) {
        cityId2 = city.getId();
        filterState.clearAll();
        filterState2 = new FilterBarState();
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // Either bar may still be null, so each one is checked before it is used.
        final List<FilterBarView> filterViews = Arrays.asList(this.filterView, pinnedFilterView);
        for (final FilterBarView filterText : filterViews) {
            if (filterText != null) {
                filterText.resetAllTitles();
                // Evaluated again for each bar, so the environment service is queried up to twice.
                boolean needCityRefresh = needsCityRefresh(getContext());
                // When location and city disagree or are unknown, both the title and
                // filterState.tailItem switch to the price item, id 2, which buildFilterParams sends
                // as sort=price.
                if (needCityRefresh) {
                    filterText.setSortPriceTitle();
                    filterState.tailItem = createSortPriceItem(getActivity());
                }
            }
        }
    }

    private void reloadHeader() {
        // Subscribed on the main thread because the header views are changed inside the callback.
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.ofNext(new Action1<String>() {
                    @Override
                    public final void call(String s) {
                        reloadHeaderView(s);
                    }

                    private void reloadHeaderView(String s) {
                        if (headerContainer == null) return;
                        // Clears the old banner first, so repeated first-page loads do not stack
                        // banners.
                        headerContainer.removeAllViews();
                        if (headerHelper != null) {
                            headerHelper.addBannerView(headerContainer, 1023);
                            // Sizes the new banner right after it is added, using the same rule as
                            // a configuration change.
                            updateBannerLayout();
                        }
                    }
                }));
    }

    private void requestCinemas(boolean isRefresh) {
        // Passes isRefresh through to the service and hands the single result or error to
        // filterSubscriber.
        subscriptions.add(this.cinemaListService.getCinemaFilterInfo(isRefresh).compose(RxUtils.applySchedulers()).toSingle().subscribe(filterSubscriber));
    }

    @Override
    public final Map<Integer, String> getPageCodes() {
        // Builds a new map on each call, keyed 1 to 7.
        Map<Integer, String> codes = new ArrayMap<>();
        codes.put(1, "b_cx29wfdn");
        codes.put(2, "b_0mu8ijmm");
        codes.put(3, "b_9lfr65mh");
        codes.put(4, "b_usadaoxl");
        codes.put(5, "b_4apz3wca");
        codes.put(6, "b_bwnptxb4");
        codes.put(7, "b_imsto6sa");
        return codes;
    }

    @Override
    public final void setPinnedVisible(boolean visible) {
        // Shows exactly one of the two bars: the pinned bar when visible is true, otherwise the
        // inline bar.
        TradeViewUtils.setViewVisible(pinnedFilterView, visible);
        TradeViewUtils.setViewVisible(filterView, !visible);
    }

    @Override
    public final List<FilterBarView> getFilterViews() {
        // Fixed-size list that may contain nulls before the views exist; callers must skip null
        // entries.
        return Arrays.asList(this.filterView, pinnedFilterView);
    }

    @Override
    public void onDestroy() {
        // Pending filter requests are cancelled before super runs, and the ad loader is released
        // after it.
        subscriptions.unsubscribe();
        super.onDestroy();
        if (headerHelper != null) {
            headerHelper.releaseAdLoader();
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        return new ViewFactory() {
            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup root) {
                FrameLayout container = new FrameLayout(root.getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Also assigns the pullToRefreshView field, which bindRefresh in onViewCreated and
                // the tab-click observer use.
                pullToRefreshView = new CompatPullToRefreshHeaderFooterRcView(root.getContext());
                pullToRefreshView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                container.addView(pullToRefreshView, params);
                return container;
            }
        };
    }

    @Override
    public final ViewModel createViewModel() {
        return buildViewModel();
    }

    private ListViewModel<Integer, MovieCinema> buildViewModel() {
        return new ListViewModel<Integer, MovieCinema>(new PageUseCase<Integer, MovieCinema>() {
            @Override
            public final Observable<? extends PageBase<MovieCinema>> createObservable(PageParams<Integer> params) {
                // On the first page, also reload the header banner and the filter options
                if (params.cursor.getOffset() == 0 && isFilterReady()) {
                    scrollToTop();
                    reloadHeader();
                    requestCinemas(true);
                }
                // A service created per page with "force_network" and a zero cache time, so each
                // page is fetched from the network.
                CinemaListService service = ServiceLoaderFacade.load(requireContext()
                        .getApplicationContext(), INetService.class)
                        .create(CinemaListService.class, "force_network", NetCacheTime.ZERO);
                String cityId = String.valueOf(cityId2);
                String userId = String.valueOf(AccountService.getInstance().getUserId());
                int offset = params.cursor.getOffset();
                int limit = params.cursor.getLimit();
                // City and user id go as strings, with the cursor's offset and limit and the
                // current filter map.
                return service.getCinemaList(cityId, userId, "android", offset, limit, buildFilterParams(filterState), true)
                        .doOnSubscribe(MyCinemaClearAction.INSTANCE);
            }
        }) {
            @Override
            public final Observable<PageState> observePageStates() {
                Observable<PageState> stateObservable = super.observePageStates();
                stateObservable = stateObservable.map(new Func1() {
                    @Override
                    public final Object call(Object o) {
                        return filterPageState((PageState) o);
                    }
                    private PageState filterPageState(PageState input) {
                        PageState newState = input;
                        // While the filter is not ready, each state keeps its hasMore value and
                        // has its second flag forced to false.
                        if(!isFilterReady()) {
                            newState = new PageState(input.hasMore, false);
                        }
                        return newState;
                    }
                });

                return stateObservable;
            }
        };
    }

    /**
     * Turns each set filter slot into one query parameter holding the item's id; unset slots are
     * left out, and a null state gives an empty map.
     */
    private Map<String, String> buildFilterParams(MovieCinemaSubItems filterState) {
        if (filterState == null) {
            return new HashMap<>();
        }
        Map<String, String> filterParams = new HashMap<>();
        if (filterState.mainItem != null) {
            filterParams.put("brandId", Integer.toString(filterState.mainItem.id));
        }
        if (filterState.topItem != null) {
            filterParams.put("districtId", Integer.toString(filterState.topItem.id));
        }
        if (filterState.leftItem != null) {
            filterParams.put("areaId", Integer.toString(filterState.leftItem.id));
        }
        if (filterState.rightItem != null) {
            filterParams.put("lineId", Integer.toString(filterState.rightItem.id));
        }
        if (filterState.bottomItem != null) {
            filterParams.put("stationId", Integer.toString(filterState.bottomItem.id));
        }
        if (filterState.middleItem != null) {
            filterParams.put("serviceId", Integer.toString(filterState.middleItem.id));
        }
        if (filterState.extraItem != null) {
            filterParams.put("hallType", Long.toString(filterState.extraItem.id));
        }
        if (filterState.footerItem != null) {
            filterParams.put("showType", Integer.toString(filterState.footerItem.id));
        }
        if (filterState.tailItem != null) {
            // Only ids 1 and 2 map to a sort key; any other tail item sends no sort at all.
            if (filterState.tailItem.id == 1) {
                filterParams.put("sort", "distance");
            } else if (filterState.tailItem.id == 2) {
                filterParams.put("sort", "price");
            }
        }
        // The chosen time ranges go as a JSON array string of their ids, such as ids 1 and 3
        // giving "[1,3]".
        if (!ListUtils.isListEmpty(filterState.items)) {
            JsonArray timesArray = new JsonArray();
            for (MovieSubItem timeItem : filterState.items) {
                timesArray.add(Integer.valueOf(timeItem.id));
            }
            filterParams.put("timeRanges", timesArray.toString());
        }
        return filterParams;
    }

    @Override
    public final PageParams<Integer> createDataSource() {
        PageParams<Integer> pageParams = new PageParams<>(1);
        // The first page also skips the cache, matching the per-page service settings.
        pageParams.setSchedulers(CachePolicy2.ForceNetWork);
        return pageParams;
    }

    private String getTitleText() {
        return CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.txt_page_cinemalist);
    }

    @Override
    public final String getPageName() {
        return "c_5wq2u5r";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        return Collections.emptyMap();
    }

    // Any touch on the list closes the open filter panel
    boolean handleTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                dismissFilters();
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and gets clicks;
        // other actions such as cancel do not close the panel.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long code) {
        // Out-of-range positions are dropped before getItem is called.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MovieCinema cinema = adapter.getItem(position);
        if (cinema == null) {
            return;
        }
        // The detail page opens before the click is logged, so a logging failure cannot block
        // navigation.
        startActivity(MovieRouter.poiCinemaIntent(MovieApplication.getInstance(), cinema.cinemaId));
        String cardString = CopyWriterHelper.getInstance(MovieApplication.getInstance())
                .getLocalizedString(R.string.movie_keep_coupon_viptag);
        String packageString = CopyWriterHelper.getInstance(MovieApplication.getInstance())
                .getLocalizedString(R.string.movie_keep_coupon_package);
        // The activity name comes from the cinema together with two localized tag strings.
        String mgeActivityName = cinema.getMgeActivityName(cardString, packageString);
        Map<String, Object> labParams = new ArrayMap<>();
        labParams.put("type", cinema.mark);
        labParams.put("index", position);
        // The same cinema id is sent under both key spellings.
        labParams.put("cinema_id", cinema.cinemaId);
        labParams.put("cinemaid", cinema.cinemaId);
        labParams.put("activity_name", mgeActivityName);
        IAnalyseClient.AnalyseEvent mgeEvent =
                new IAnalyseClient.AnalyseEventBuilder().setPageName("c_5wq2u5r")
                .setPageId("b_c6h6skf6")
                .setParams(labParams)
                .setEventName("click")
                .setImmediate(true)
                .build();
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(mgeEvent);
    }

    /**
     * The id 2 is what buildFilterParams maps to sort=price.
     */
    static MovieSubItem createSortPriceItem(Context context) {
        MovieSubItem sortPriceItem = new MovieSubItem();
        sortPriceItem.name = CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_cinema_sort_price);
        sortPriceItem.id = 2;
        return sortPriceItem;
    }

    static boolean needsCityRefresh(Context context) {
        IEnvironment environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        long cityId = 0;
        try {
            // A city id that cannot be parsed leaves cityId at 0.
            cityId = Long.parseLong(environment.getCityId());
        } catch (Exception e) {
        }
        // True when the located city differs from the selected one, when both are unknown, or when
        // latitude or longitude is not positive. Selected "10", located 10 and coordinates
        // 39.9/116.4 give false; located 20 gives true; an unparsable id always gives true.
        return environment.getLocateCityId() != cityId || (cityId <= 0 && environment.getLocateCityId() <= 0) || environment.getLat() <= 0 || environment.getLng() <= 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen width can change here, so the banner height is worked out again.
        updateBannerLayout();
    }

    private void updateBannerLayout() {
        if (headerContainer == null) {
            return;
        }
        AdBannerView mAdBannerView = (AdBannerView) headerContainer.findViewWithTag("MY_CINEMA_ADVIEW_BANNER_LOOP");
        if (mAdBannerView == null) {
            return;
        }
        // 初始化图片区宽高
        Configuration cf = getResources().getConfiguration();
        int width;
        if (cf.screenWidthDp > 0) {
            // Width in pixels from the current configuration, falling back to the utility's screen
            // width when screenWidthDp is 0.
            width = Math.round(cf.screenWidthDp * getResources().getDisplayMetrics().density);
        } else {
            width = DimensionUtils.getScreenWidth();
        }
        // Keeps a 1080:253 ratio with integer division: 360dp at density 3 gives a width of 1080
        // and a height of 253.
        int height = width*253/1080;
        LinearLayout.LayoutParams govlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mAdBannerView.setLayoutParams(govlp);
        mAdBannerView.setBannerHeight(height);
    }
}
