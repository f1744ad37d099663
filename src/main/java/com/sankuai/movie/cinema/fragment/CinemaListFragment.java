package com.sankuai.movie.cinema.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.locate.AddressResult;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.movie.tradebase.cinema.MovieDistrictSubwayFilterView;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.android.movie.tradebase.cinema.MovieFilterSingleListView;
import com.meituan.android.movie.tradebase.cinema.MovieServiceFilterView;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.analyse.Analyse;
import com.meituan.android.movie.tradebase.util.ViewContainerUtils;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.stat.StatParams;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.LocationHelper;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageLoader;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.cinema.SearchCinemaActivity;
import com.sankuai.movie.cinema.filter.MovieFilterView;
import com.sankuai.movie.citylist.AddressLocator;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.eventbus.events.CinemaEvent;
import com.sankuai.movie.eventbus.events.CinemaListEvent;
import com.sankuai.movie.eventbus.events.CinemaRefreshEvent;
import com.sankuai.movie.event.model.FollowEvent;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.trade.TradeDataProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Actions;

public abstract class CinemaListFragment extends PagedItemListFragment implements View.OnClickListener,
        AbsListView.OnScrollListener {

    // ----------------------------------------------------------------------
    // Constants
    // ----------------------------------------------------------------------

    private static final int CINEMA_LOADER_ID = 100;

    private static final int DISTANCE_SORT_ID = 1, MIN_PRICE_SORT_ID = 2;

    private static final int LOCATION_PERMISSION_REQUEST = 1;

    public static ChangeQuickRedirect patchRedirect;

    // ----------------------------------------------------------------------
    // View and View binders
    // ----------------------------------------------------------------------

    protected ListView listView;
    private TextView locationText;

    // ----------------------------------------------------------------------
    // Dependencies
    // ----------------------------------------------------------------------

    private LocationLoaderFactory locationLoaderFactory;
    private CityRepository cityManager;
    private AddressLocator locationManager;
    private Subscription locationSubscription;

    // ----------------------------------------------------------------------
    // Parameters
    // ----------------------------------------------------------------------

    protected Bundle arguments;
    protected TradeDataProvider tradeTracker;

    // ----------------------------------------------------------------------
    // Model
    // ----------------------------------------------------------------------

    protected MovieCinemaFilterInfo filterInfo;

    // ----------------------------------------------------------------------
    // States
    // ----------------------------------------------------------------------

    protected boolean needsRefresh;

    private boolean hasDeferred;

    private Runnable deferredAction;

    private long cityId;

    protected int selectedTabIndex;

    // 电影院筛选条件
    protected CinemaFilterParams filterSelection;

    private LoaderManager.LoaderCallbacks<List<MovieCinema>> cinemaLoaderCallbacks;

    /**
     * 筛选View数据监听
     */
    protected MovieFilterView.TitleClickListener filterViewListener;

    // ----------------------------------------------------------------------
    // Intializaion
    // ----------------------------------------------------------------------

    public CinemaListFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            cityId = -1L;
            selectedTabIndex = 0;
            filterSelection = new CinemaFilterParams();
            cinemaLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<MovieCinema>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public Loader<List<MovieCinema>> onCreateLoader(int id, Bundle args) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(id), args}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Bundle.class}, Loader.class)) {
                        return (Loader) PatchProxy.accessDispatch(new Object[]{new Integer(id), args}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Bundle.class}, Loader.class);
                    }
                    return CinemaListFragment.this.onCreateLoader(id, args);
                }

                @Override
                public void onLoadFinished(Loader<List<MovieCinema>> loader, List<MovieCinema> cinemas) {
                    if (PatchProxy.isSupport(new Object[]{loader, cinemas}, this, patchRedirect, false, "", new Class[]{Loader.class, List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{loader, cinemas}, this, patchRedirect, false, "", new Class[]{Loader.class, List.class}, Void.TYPE);
                    } else {
                        // A reload starts from a fresh data source instead of appending pages
                        CinemaListFragment.this.setListAdapter(CinemaListFragment.this.createAdapter());
                        CinemaListFragment.this.onLoadFinished(loader, (Object) cinemas);
                    }
                }

                @Override
                public void onLoaderReset(Loader<List<MovieCinema>> loader) {
                }

            };
            filterViewListener = this::toggleFilter;
        }
    }

    @Override
    public final List convertData(Object data) {
        return processCinemas((List) data);
    }

    @Override
    public void applyResult(Loader loader, Object data) {
        onCinemasLoaded(loader, (List) data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        cityManager = CityRepository.getInstance(MovieApplication.getInstance());
        locationLoaderFactory = LocationHelper.getLocationLoaderFactory();
        this.cityId = cityManager.getCurrentCity().getId();
        arguments = getArguments();

        tradeTracker = new TradeDataProvider(getContext());

        subscribeLocation();
    }

    private void subscribeLocation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        locationManager = AddressLocator.getInstance(getContext());
        locationSubscription = locationManager.observeAddress().subscribe(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void call(final Object t) {
                onAddressResult((AddressResult) t);
            }

            private void onAddressResult(AddressResult addressResult) {
                if (PatchProxy.isSupport(new Object[]{addressResult}, this, patchRedirect, false, "", new Class[]{AddressResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{addressResult}, this, patchRedirect, false, "", new Class[]{AddressResult.class}, Void.TYPE);
                    return;
                }
                if (null != locationText) {
                    String text;
                    if (addressResult != null && !locationManager.isInvalid(addressResult))
                        text = new StringBuilder().append(addressResult.getCity())
                                .append(addressResult.getDistrict())
                                .append(addressResult.getDetail()).toString();
                    else
                        text = CopyWriter.getInstance()
                        		.getText(R.string.text_locate_address_fail);
                    locationText.setText(text);
                }
            }

        }, rx.functions.Actions.empty());
    }

    // ----------------------------------------------------------------------
    // callbacks
    // ----------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            FrameLayout frameLayout = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
            View bottomLocation = inflater.inflate(R.layout.cinema_list_bottom_location, frameLayout, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            bottomLocation.setLayoutParams(lp);
            frameLayout.addView(bottomLocation);
            this.listView = (ListView) frameLayout.findViewById(android.R.id.list);
            this.locationText = (TextView) frameLayout.findViewById(R.id.location_text);
            this.listView.setDividerHeight(0);
            TextView textView = new TextView(getActivity());
            textView.setHeight(DimensionUtils.dpToPx(37.0F));
            listView.addFooterView(textView);
            addFilterContainer(frameLayout);
            return frameLayout;
        }
    }

    public static void saveState(Bundle bundle) {
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.locationText.setOnClickListener(this);
        setRefreshing(false);
        Analyse.sendEvent(getTrackingLabels()
            .get(Integer.valueOf(6)));
        Analyse.sendEvent(getTrackingLabels().get(Integer.valueOf(1)));
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        hideFilter();
        super.onStop();
    }

    public abstract Map<Integer, String> getTrackingLabels();

    public final boolean isFilterEnabled() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        if (PermissionHelper.hasPermission((Context) getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            startLocating(true);
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        new PermissionRequester(this, LOCATION_PERMISSION_REQUEST, "android.permission.ACCESS_FINE_LOCATION")
                .request(new PermissionRequester.PermissionCallback(getContext()) {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted) {
                            startLocating(true);
                        }
                    }

                    @Override
                    public String getPermissionRationale(String[] permissions) {
                        return null;
                    }
                });
    }

    public final void refreshLocation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        startLocating(true);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
        }
        if (cityId == -1) {
            this.cityId = cityManager.getCurrentCity().getId();
        }
    }

    public final int getLayoutType() {
        return 2;
    }

    public void onEventMainThread(final CinemaEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", new Class[]{CinemaEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "", new Class[]{CinemaEvent.class}, Void.TYPE);
            return;
        }
        if (event.isSticky()) {
            eventBus.removeStickyEvent(event);
        }
    }

    public void onEventMainThread(final CinemaListEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", new Class[]{CinemaListEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "", new Class[]{CinemaListEvent.class}, Void.TYPE);
            return;
        }
        if (!event.isConsumed()) {
            refreshPending = true;
            event.consume();
        }
        if (event.isSticky()) {
            eventBus.removeStickyEvent(event);
        }
    }

    public void onEventMainThread(final FollowEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", new Class[]{FollowEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "", new Class[]{FollowEvent.class}, Void.TYPE);
            return;
        }
        needsRefresh = true;
        eventBus.removeStickyEvent(event);
    }

    public void onEventMainThread(final CinemaRefreshEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", new Class[]{CinemaRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "", new Class[]{CinemaRefreshEvent.class}, Void.TYPE);
            return;
        }
    	refreshList();
    }

    public void onCinemasLoaded(Loader<List<MovieCinema>> loader, List<MovieCinema> cinemas) {
        if (PatchProxy.isSupport(new Object[]{loader, cinemas}, this, patchRedirect, false, "", new Class[]{Loader.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, cinemas}, this, patchRedirect, false, "", new Class[]{Loader.class, List.class}, Void.TYPE);
            return;
        }
        super.applyResult(loader, cinemas);
        if (CollectionUtils.isEmpty(cinemas)) {
            if (loader instanceof PageLoader) {
                setRefreshing(((PageLoader) loader).getException() != null);
            } else {
                setRefreshing(false);
            }
        }
    }

    private List<MovieCinema> processCinemas(List<MovieCinema> cinemas) {
        if (PatchProxy.isSupport(new Object[]{cinemas}, this, patchRedirect, false, "", new Class[]{List.class}, List.class)) {
            return (List<MovieCinema>) PatchProxy.accessDispatch(new Object[]{cinemas}, this, patchRedirect, false, "", new Class[]{List.class}, List.class);
        }
        if (dataStore.contains("cinema_stid")) {
            StatParams.cinemaStid = dataStore.getString("cinema_stid", "");
        }
        if (CollectionUtils.isEmpty(cinemas)) {
            setRefreshing(false);
        }
        return cinemas;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (tradeTracker != null)
            tradeTracker.release();
        if (null != locationSubscription) {
            locationSubscription.unsubscribe();
            locationSubscription = null;
        }
        super.onDestroy();
    }

    public final void refreshList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        setRefreshing(true);
    }

    /**
     * 重新加载影院列表; 出错或需要刷新时重启loader
     */
    public final void reloadCinemas(final boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(refresh ? (byte)1 : (byte)0)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(refresh ? (byte)1 : (byte)0)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (isAdded()) {
            Bundle args = new Bundle();
            if (refresh)
                args.putBoolean("refresh", true);
            Loader loader = getLoaderManager().getLoader(CINEMA_LOADER_ID);
            if (loader instanceof PageLoader) {
                if (((PageLoader) loader).getException() != null || refresh) {
                    getLoaderManager().restartLoader(CINEMA_LOADER_ID, args,
                        cinemaLoaderCallbacks);
                } else {
                    getLoaderManager().initLoader(CINEMA_LOADER_ID, args, this);
                }
            } else {
                getLoaderManager().initLoader(CINEMA_LOADER_ID, args, this);
            }
        }
    }
    
    @Override
    public void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_city:
                startActivityForResult(new Intent(getActivity(),
                    CityListActivity.class), 1);
                break;
            case R.id.tv_title:
                if (getListView() != null) {
                    hideFilter();
                    getListView().setSelection(0);
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(),
                    SearchCinemaActivity.class));
                Analyse.sendEvent("");
                break;
            case R.id.location_text:
                requestLocationPermission();
                Analyse.sendEvent(getTrackingLabels().get(Integer.valueOf(7)));
        }
    }

    private MovieSubItem createDistanceSort() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], MovieSubItem.class)) {
            return (MovieSubItem) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], MovieSubItem.class);
        }
        MovieSubItem kind = new MovieSubItem();

        MovieSubItem distanceOption = new MovieSubItem();
        distanceOption.name = CopyWriter.getInstance()
        		.getText(R.string.movie_cinema_sort_distance);
        distanceOption.id = DISTANCE_SORT_ID;

        MovieSubItem priceOption = new MovieSubItem();
        priceOption.name = CopyWriter.getInstance().getText(R.string.movie_cinema_sort_price);
        priceOption.id = MIN_PRICE_SORT_ID;

        kind.subItems = Arrays.asList(distanceOption, priceOption);
        return kind;
    }

	public final void flushDeferred() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
		if (hasDeferred) {
			if (deferredAction != null) {
				deferredAction.run();
			}
			hasDeferred = false;
		}
	}

    private void startLocating(boolean clear) {
        if (PatchProxy.isSupport(new Object[]{new Byte(clear ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(clear ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        locationText.setText(CopyWriter.getInstance()
        		.getText(R.string.text_locate_address_doing));
        locationManager.locate(true);
    }

    /** 根据滚动状态显示或隐藏底部定位条 */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, patchRedirect, false, "", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, patchRedirect, false, "", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onScrollStateChanged(view, scrollState);
        ListView oneView = (ListView) view;
        int first = oneView.getFirstVisiblePosition() - oneView.getHeaderViewsCount() - oneView.getFooterViewsCount();
        int count = oneView.getChildCount();
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (getListAdapter() == null || first + count <= getListAdapter().getCount() || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
            locationText.setVisibility(View.INVISIBLE);
        } else {
            locationText.setVisibility(View.VISIBLE);
        }
    }

    // ----------------------------------------------------------------------
    // filter container control
    // ----------------------------------------------------------------------

    public final boolean isFilterVisible() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Boolean.TYPE);
        }
        return getFilterContainer() != null && getFilterContainer().getVisibility() == View.VISIBLE;
    }

    public final void toggleFilter(View clickView, boolean visiable) {
        if (PatchProxy.isSupport(new Object[]{clickView, new Byte(visiable ? (byte)1 : (byte)0)}, this, patchRedirect, false, "", new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clickView, new Byte(visiable ? (byte)1 : (byte)0)}, this, patchRedirect, false, "", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (!visiable) {
            hideFilter();
        } else {
            attachFilterDialog(clickView, R.id.filter_dialog_content);

            switch (clickView.getId()) {
                case R.id.movie_filter_area:
                    MovieDistrictSubwayFilterView dialog = new MovieDistrictSubwayFilterView(getActivity());
                    dialog.setBusinessSelectListener(this::onAreaSelected)
                            .setSubwaySelectListener(this::onSubwaySelected)
                            .bindData(filterInfo, filterSelection);
                    dialog.setDismissAction(this::hideFilter);
                    setFilterContent(dialog);
                    Analyse.sendEvent(getTrackingLabels().get(Integer.valueOf(2)));
                    break;
                case R.id.movie_filter_brand:
                    MovieSubItem selectBrand = filterSelection.selectedBrand;
                    MovieSubItem defaultBrand = filterInfo != null ? filterInfo.brand : null;
                    MovieFilterSingleListView filterDialog = new MovieFilterSingleListView(getActivity());
                    filterDialog.bindSelection(defaultBrand, selectBrand).setItemListener(this::onBrandSelected);
                    filterDialog.setDismissAction(this::hideFilter);
                    setFilterContent(filterDialog);
                    Analyse.sendEvent(getTrackingLabels().get(Integer.valueOf(3)));
                    break;
                case R.id.movie_filter_nearest:
                    // 影院距离排序
                    MovieFilterSingleListView nearestFilterDialog = new MovieFilterSingleListView(getActivity());
                    nearestFilterDialog
                            .bindSelection(createDistanceSort(), filterSelection.selectSort)
                            .setItemListener(this::onSortSelected)
                            .setShowAll(false);
                    nearestFilterDialog.setDismissAction(this::hideFilter);
                    setFilterContent(nearestFilterDialog);
                    Analyse.sendEvent(getTrackingLabels().get(Integer.valueOf(4)));
                    break;
                case R.id.movie_filter_special_effects:
                    // 放映种类
                    MovieServiceFilterView playShowDialog = new MovieServiceFilterView(getActivity());
                    playShowDialog
                            .bindData(filterInfo, filterSelection)
                            .setConfirmCallback(this::onServiceSelected);
                    playShowDialog.setDismissAction(this::hideFilter);
                    setFilterContent(playShowDialog);
                    Analyse.sendEvent(getTrackingLabels().get(Integer.valueOf(5)));
                    break;
            }
            getFilterContainer().setVisibility(View.VISIBLE);
        }
    }

    private void setFilterContent(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        ViewContainerUtils.setContent(getFilterContainer(), v);
    }

    public final void hideFilter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (isAdded() && getView() != null) {
            Observable.from(getFilterViews()).forEach(MovieFilterView::collapse);
            TradeViewUtils.setViewVisible(getFilterContainer(), false);
        }
    }

    /**
     * Shows or hides the filters; while they are hidden the open filter dialog is closed.
     */
    public void updateFilterVisibility(boolean hidden) {
        if (hidden) {
            hideFilter();
        }
    }

    private void updateRegionTitle(MovieSubItem district, MovieSubItem area) {
        if (PatchProxy.isSupport(new Object[]{district, area}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{district, area}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        Observable.from(getFilterViews()).subscribe(view -> view.updateDistrictTitle(district, area), Actions.empty());
    }

    private void updateSortTitle(MovieSubItem sort) {
        if (PatchProxy.isSupport(new Object[]{sort}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sort}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class}, Void.TYPE);
            return;
        }
        Observable.from(getFilterViews()).subscribe(view -> view.setSortFilterTitle(sort), Actions.empty());
    }

    private void updateBrandTitle(MovieSubItem brand) {
        if (PatchProxy.isSupport(new Object[]{brand}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{brand}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class}, Void.TYPE);
            return;
        }
        Observable.from(getFilterViews()).subscribe(view -> view.setBrandFilterTitle(brand), Actions.empty());
    }

    private void updateServiceTitle(MovieSubItem service, MovieSubItem hallType) {
        if (PatchProxy.isSupport(new Object[]{service, hallType}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{service, hallType}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        Observable.from(getFilterViews()).subscribe(view -> view.updateServiceTitle(service, hallType), Actions.empty());
    }

    /**
     * @description 设置品牌筛选
     */
    public final void onBrandSelected(MovieSubItem b) {
        if (PatchProxy.isSupport(new Object[]{b}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{b}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class}, Void.TYPE);
            return;
        }
        filterSelection.selectedBrand = b;
        updateBrandTitle(b);
        reloadCinemas(true);
    }

    /**
     * @description 设置区域筛选
     */
    public final void onAreaSelected(MovieSubItem district, MovieSubItem area) {
        if (PatchProxy.isSupport(new Object[]{district, area}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{district, area}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        filterSelection.subwayGroup = null;
        filterSelection.subwayChild = null;
        filterSelection.businessGroup = district;
        filterSelection.businessChild = area;
        updateRegionTitle(district, area);
        reloadCinemas(true);
    }
    
    /**
     * @description 设置地铁筛选
     */
    public final void onSubwaySelected(MovieSubItem subwayLine, MovieSubItem subwayStation) {
        if (PatchProxy.isSupport(new Object[]{subwayLine, subwayStation}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subwayLine, subwayStation}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;    
        }

        filterSelection.businessGroup = null;
        filterSelection.businessChild = null;
        filterSelection.subwayGroup = subwayLine;
        filterSelection.subwayChild = subwayStation;
        updateRegionTitle(subwayLine, subwayStation);
        reloadCinemas(true);
    }

    /**
     * @description 设置放映种类
     */
    public final void onServiceSelected(MovieSubItem service, MovieSubItem hallType, MovieSubItem show) {
        if (PatchProxy.isSupport(new Object[]{service, hallType, show}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{service, hallType, show}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        filterSelection.service = service;
        filterSelection.hallType = hallType;
        filterSelection.showType = show;
        updateServiceTitle(service, hallType);
        reloadCinemas(true);
    }

    /**
     * @description 设置就近筛选
     */
    public final void onSortSelected(MovieSubItem option) {
        if (PatchProxy.isSupport(new Object[]{option}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{option}, this, patchRedirect, false, "", new Class[]{MovieSubItem.class}, Void.TYPE);
            return;
        }
        filterSelection.selectSort = option;
        updateSortTitle(option);
        reloadCinemas(true);
    }

    /**
     * 将过滤器显示在指定位置
     */
    public abstract void attachFilterDialog(View anchor, int containerId);

    /**
     * @description 提供filter挂载的容器
     */
    public abstract void addFilterContainer(FrameLayout root);

    public abstract List<MovieFilterView> getFilterViews();

    public abstract View getFilterContainer();

    public abstract void setRefreshing(boolean refreshing);

    @Override
    public abstract ItemListAdapter<MovieCinema> createAdapter();

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}
