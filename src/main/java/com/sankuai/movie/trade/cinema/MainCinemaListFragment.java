/*
 * Shows a pageable list of cinemas for the user's current city, with an ad banner and a filter bar
 * as list headers, plus a second, pinned filter bar. On each page request, the view model's use
 * case reads cityId, the user id, the offset and limit, and the query built from filterState. It
 * then calls CinemaListService. A first-page load can also scroll to the top, rebuild the banner
 * and reload filter info into filterInfo. A city change, found in onResume or in a
 * CityChangeEvent, clears the filter state and updates cityId before refreshData runs.
 * filterState2 carries the bar state across onStop and onResume. The filter dialog container lives
 * in the activity's movie_main root from addFilterBar until onDestroyView.
 */
package com.sankuai.movie.trade.cinema;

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

import com.google.gson.JsonArray;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.common.model.City;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.CidProvider;
import com.drarevel.android.presentation.base.MgeProvider;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.CacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.common.utils.LogUtils2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.CityChangeEvent;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.metrics.CinemaTabRate;
import com.sankuai.movie.trade.cinema.request.CinemaListService;
import com.sankuai.movie.trade.cinema.service.MovieCinemaListService;
import com.sankuai.movie.trade.view.FilterBarView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * The list, adapter, refresh view, view model, pinned bar, filterState and filterInfo used here
 * are not declared in this class, so they are inherited from CinemaListBaseFragment. The
 * MgeProvider and CidProvider contracts are met by getMgeCid, getValLab and getCid.
 */
public class MainCinemaListFragment extends CinemaListBaseFragment implements MgeProvider, CidProvider {
    /**
     * Passed together with adViewContainer to MyCinemaAdBanner.addBannerView in addAdView.
     */
    public static final int MINE_PAGE_CINEMALIST_BANNER = 1023;

    /**
     * Read by the redirect guard at the top of this class's own methods. Each anonymous class
     * below declares its own static field with the same name, which shadows this one inside that
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Filter bar added as a list header in onViewCreated, so it scrolls with the list.
     * setPinnedVisible gives it the opposite visibility of pinnedFilterView.
     */
    public FilterBarView listHeaderFilterView;
    /**
     * Stays -1 until onCreate reads the current city. The -1 checks in onResume and in the city
     * event stop a change from being reported before that.
     */
    public long cityId;

    /**
     * Collects the filter-info subscriptions made by loadFilterInfo and is unsubscribed as a whole
     * in onDestroy.
     */
    public CompositeSubscription mSubscriptions;

    /**
     * Receives the filter info loaded in loadFilterInfo and writes it into the inherited
     * filterInfo field.
     */
    public Subscriber<MovieCinemaFilterInfo> filterSubscriber;

    /**
     * Bar state saved from pinnedFilterView in onStop and pushed to both bars in onResume.
     * onCityChanged replaces it with a fresh FilterBarState.
     */
    public FilterBarView.FilterBarState filterState2;

    /**
     * Created in onCreate from the fragment's context, so loadFilterInfo can only work after
     * onCreate has run.
     */
    public MovieCinemaListService movieCinemaService;

    // Set when a page load of the list starts.
    public AtomicBoolean isRefreshing = new AtomicBoolean();

    // Uses each sub item's id as its filter code.
    private void restCodeValue(MovieSubItem movieSubItem) {
        Object[] args = {movieSubItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method and these arguments,
        // accessDispatch handles the call and the normal body is skipped. Most methods in this
        // class begin with this same guard.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "a6cd922ba31a719c4d879b9345aee31d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "a6cd922ba31a719c4d879b9345aee31d");
        } else if (movieSubItem != null && movieSubItem.subItems != null && movieSubItem.subItems.size() > 0) {
            // A null item, a null sub-item list or an empty list leaves everything unchanged. For
            // example, a sub item with id 3 gets the code "3".
            for (int i = 0; i < movieSubItem.subItems.size(); i++) {
                movieSubItem.subItems.get(i).code = movieSubItem.subItems.get(i).id + "";
            }
        }
    }

    public CityController cityController;
    public View.OnTouchListener mOnTouchListener;

    /**
     * The touch listener, the -1 cityId, the subscription container and the filter subscriber are
     * all assigned here. If the redirect guard takes the call, the constructor returns before any
     * of them is set.
     */
    public MainCinemaListFragment() {
        Object[] constructorArgs = new Object[0];
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        if (PatchProxy.isSupport(constructorArgs, this, changeQuickRedirect1, false, "bffa6e8fddfff49635d7ba15feda27ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(constructorArgs, this, changeQuickRedirect1, false, "bffa6e8fddfff49635d7ba15feda27ef");
            return;
        }
        // Any touch on the list closes an open filter dialog.
        mOnTouchListener = (view, event) -> {
            Object[] args = {view, event};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "7ef46123cb60300d7a46121f1eb01492", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "7ef46123cb60300d7a46121f1eb01492")).booleanValue();
            }
            // Only UP, DOWN and MOVE close the filters. Every branch returns false, so the touch
            // is not consumed and the list still scrolls and handles clicks after the dismissal.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    dismissFilters();
                    return false;
                default:
                    return false;
            }
        };
        cityId = -1;
        mSubscriptions = new CompositeSubscription();
        filterSubscriber = new Subscriber<MovieCinemaFilterInfo>() {
            // Shadows the outer changeQuickRedirect, so the guards in this subscriber read this
            // field instead of the fragment's.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onNext(MovieCinemaFilterInfo value) {
                // A filter result replaces filterInfo even when it is null.
                applyFilterInfo(value);
            }

            private void applyFilterInfo(MovieCinemaFilterInfo movieCinemaFilterInfo) {
                Object[] args = {movieCinemaFilterInfo};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "bba7fca14fac90b64b3700a870746229", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "bba7fca14fac90b64b3700a870746229");
                    return;
                }
                // Codes are rewritten only for the dim, language and hallType lists, and only when
                // the info itself is non-null, before it is stored.
                if (movieCinemaFilterInfo != null) {
                    restCodeValue(movieCinemaFilterInfo.dim);
                    restCodeValue(movieCinemaFilterInfo.language);
                    restCodeValue(movieCinemaFilterInfo.hallType);
                }
                // MainCinemaListFragment.this is needed because inside the subscriber plain this
                // refers to the subscriber.
                MainCinemaListFragment.this.filterInfo = movieCinemaFilterInfo;
            }

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
                Object[] args = {e};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "8eefc852e5def7543007b3ad072e143d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "8eefc852e5def7543007b3ad072e143d");
                    return;
                }
                // On failure the previous filterInfo is kept and the error is only logged.
                LogUtils2.logException(e);
            }
        };
    }

    /**
     * Every instance gets an empty argument Bundle, so getArguments() in onCreate returns a Bundle
     * rather than null.
     */
    public static MainCinemaListFragment newInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "6ed3ab60babc720b44b2416bc35fd038", 4611686018427387904L)) {
            return (MainCinemaListFragment) PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "6ed3ab60babc720b44b2416bc35fd038");
        }
        MainCinemaListFragment mainCinemaListFragment = new MainCinemaListFragment();
        Bundle bundle = new Bundle();
        mainCinemaListFragment.setArguments(bundle);
        return mainCinemaListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "25ba3bf9824e03c4ce38f5cae00538bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "25ba3bf9824e03c4ce38f5cae00538bd");
            return;
        }
        super.onCreate(bundle);
        // The city controller must be fetched before cityId is read from it. onResume and the
        // CityChangeEvent handler later compare the current city against this saved id.
        cityController = CityController.getInstance(MovieApplication.getInstance());
        cityId = cityController.getCurrentCity().getId();
        this.args = getArguments();
        this.movieCinemaService = new MovieCinemaListService(requireContext());
        // A new MyCinemaAdBanner is made per onCreate and released in onDestroy.
        this.mAdvertController = new MyCinemaAdBanner(getActivity());
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "d0a8a6e8eacc8308129b2e4c63a3217f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "d0a8a6e8eacc8308129b2e4c63a3217f");
            return;
        }
        super.onResume();
        AnalyseManager.onPageResume(this);
        // For example, if cityId 10 was saved and the current city is now 20, cityChanged is true.
        // onCityChanged then sets cityId to 20 and clears the filters, and refreshData loads city
        // 20. While cityId is still -1, no change is reported.
        boolean cityChanged = cityId != -1 && cityId != cityController.getCurrentCity().getId();
        if (cityChanged) {
            onCityChanged(cityController.getCurrentCity());
        }
        // The flag is cleared only after refreshData(), so a pending approve-click refresh runs once,
        // on the next resume.
        if (cityChanged || this.forceRefresh || this.locationPending) {
            refreshData();
            this.locationPending = false;
        }
        // Each bar is given filterState2, the state saved in onStop or reset by onCityChanged, so
        // the header bar and the pinned bar show the same selection after a resume.
        if (pinnedFilterView != null) {
            pinnedFilterView.setState(filterState2);
        }
        if (listHeaderFilterView != null) {
            listHeaderFilterView.setState(filterState2);
        }
        PopupManager.getInstance().onPageChanged("page_cinema");
        PopupManager.getInstance().showTicketDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "be5dcc941fa71ca31951d43b4c00e725", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "be5dcc941fa71ca31951d43b4c00e725");
        } else if (!this.initialized) {
            // The whole setup, including super.onViewCreated, runs only while initialized is
            // false. Because initialized is set at the end, any later call skips everything.
            super.onViewCreated(view, bundle);
            ((TextView) view.findViewById(R.id.no_info_text)).setText(getEmptyString());
            // The ad container is registered as a header on both the recycler view and the
            // adapter. pageNumber then takes the recycler view's header count, and the filter bar
            // header added below comes after that count was read.
            this.adViewContainer = new LinearLayout(getContext());
            recyclerView.addHeader(this.adViewContainer);
            adapter.addHeader(this.adViewContainer);
            this.pageNumber = recyclerView.getHeaderCount();
            this.listHeaderFilterView = new FilterBarView(getActivity());
            // The id lets this header bar be found as movie_header_filter_view. It shares
            // titleClickListener with whatever else the base class wires to that listener.
            this.listHeaderFilterView.setId(R.id.movie_header_filter_view);
            this.listHeaderFilterView.setTitleClickListener(titleClickListener);
            this.listHeaderFilterView.setVisibility(View.VISIBLE);
            recyclerView.addHeader(this.listHeaderFilterView);
            // The pageable and refresh bindings need recyclerView, pullToRefreshView and
            // viewModel to exist, so they follow super.onViewCreated.
            PageGuideHelper.bind(new PageableView(recyclerView), (PageViewModel) viewModel);
            GuideBindings.bindRefresh(pullToRefreshView, viewModel, dataSource);
            this.initialized = true;
            // The first load starts only after the pageable and refresh bindings are attached.
            refreshData();
        }
    }

    @Override
    public void onStop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "e7416e4b146e56e88328d5ca489d5484", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "e7416e4b146e56e88328d5ca489d5484");
            return;
        }
        // The state is read from the pinned bar only, and onResume copies it back to both bars.
        if (pinnedFilterView != null) {
            this.filterState2 = pinnedFilterView.getState();
        }
        super.onStop();
    }

    @Override
    public void addFilterBar(FrameLayout frameLayout) {
        Object[] args = {frameLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "a7bf6d8e751b45273f63d2969b40f544", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "a7bf6d8e751b45273f63d2969b40f544");
            return;
        }
        // The container is inflated without a parent and attached to the activity's movie_main
        // RelativeLayout rather than to the given frameLayout. As the last child added, it is
        // drawn above the earlier children of that root.
        View container = View.inflate(getContext(), R.layout.cinema_list_filter_dialog_container, null);
        RelativeLayout relativeLayout = (RelativeLayout) getActivity().findViewById(R.id.movie_main);
        // Any view with id filter_dialog_content already in the root is removed before the new
        // container is added. getFilterBar looks that id up in the activity, so a stale
        // copy would be found first.
        relativeLayout.removeViewInLayout(relativeLayout.findViewById(R.id.filter_dialog_content));
        // It starts GONE, taking no space and showing nothing until it is made visible.
        container.setVisibility(View.GONE);
        relativeLayout.addView(container);
    }

    @Override
    public View getFilterBar() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "20e4ab5934f2416742ca59b5eb4d9b7d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "20e4ab5934f2416742ca59b5eb4d9b7d");
        }
        // The search covers the whole activity, so it finds the container that addFilterBar placed
        // in movie_main. It returns null if no view with that id exists, for example after
        // onDestroyView has removed it.
        return getActivity().findViewById(R.id.filter_dialog_content);
    }

    @Override
    public void onDestroyView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "09ab4e8510bfa5234bd0f46f2109c78e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "09ab4e8510bfa5234bd0f46f2109c78e");
            return;
        }
        // The container belongs to the activity's root, not to this fragment's view, so it has to
        // be removed here. Otherwise it would stay in the activity after this fragment's view is
        // gone.
        RelativeLayout relativeLayout = (RelativeLayout) getActivity().findViewById(R.id.movie_main);
        relativeLayout.removeViewInLayout(relativeLayout.findViewById(R.id.filter_dialog_content));
        super.onDestroyView();
    }

    // Places the filter dialog right below the given view.
    @Override
    public void onViewSelected(View view, int viewId) {
        Object[] args = {view, Integer.valueOf(viewId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "ff2f1733bd46759935598b42b2b2cbd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "ff2f1733bd46759935598b42b2b2cbd5");
        } else if (isAdded() && getView() != null) {
            // Worked example: the view's top is at y 300 in the window and its visible rect is 120
            // high, so topMargin becomes 300 + 120 + 1 = 421, one pixel below the view's bottom
            // edge.
            int[] location = new int[2];
            view.getLocationInWindow(location);
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (rect.height() + location[1]) + 1;
            // scrollOffset is the space from the view's visible bottom down to the screen bottom.
            // For example, a screen height of 1920 and a rect.bottom of 420 give 1500.
            scrollOffset = DeviceInfo2.screenHeight - rect.bottom;
            // The target is looked up in the activity and left alone if absent. The params given
            // are RelativeLayout params, which match the movie_main parent that addFilterBar uses
            // for the dialog container.
            if (getActivity().findViewById(viewId) != null) {
                getActivity().findViewById(viewId).setLayoutParams(layoutParams);
            }
        }
    }

    public void onEventMainThread(ApproveClickEvent approveClickEvent) {
        Object[] args = {approveClickEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "b8c8f98140372cc4f7cb5e4015054faf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "b8c8f98140372cc4f7cb5e4015054faf");
            return;
        }
        // CinemaListBaseFragment keeps no event-bus handler of its own to pass the event to.
        // The event is marked handled so only the first listener that sees it schedules a refresh.
        // The refresh itself waits for the next onResume.
        if (!approveClickEvent.isHandled()) {
            this.locationPending = true;
            approveClickEvent.markHandled();
        }
    }

    public void onEventMainThread(CityChangeEvent cityChangeEvent) {
        Object[] args = {cityChangeEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "d6acfb1cbabac9cffc3ec27059d2c2d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "d6acfb1cbabac9cffc3ec27059d2c2d5");
            return;
        }
        // This uses the same -1 and id comparison as onResume. If onResume has already applied the
        // new city, cityId already matches and nothing reloads, so one city change triggers only
        // one reload.
        boolean cityChanged = false;
        if (cityId != -1 && cityId != cityController.getCurrentCity().getId()) {
            cityChanged = true;
        }
        if (cityChanged) {
            onCityChanged(cityController.getCurrentCity());
            refreshData();
        }
    }

    /**
     * Acts only when the fragment is attached, visible, hinted as visible to the user, and the
     * tapped tab's name equals the movie_tab_1 string. It then shows the refresh indicator and
     * reports the click, using the tab name as both arguments.
     */
    public void onEventMainThread(MovieMainActivity.TabClickEvent event) {
        Object[] args = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "6610eead126d39783f0663475c9b2caa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "6610eead126d39783f0663475c9b2caa");
        } else if (isAdded() && isVisible() && getUserVisibleHint() && getString(R.string.movie_tab_1).equals(event.tabName)) {
            pullToRefreshView.setRefreshing(true);
            ClickTracker.reportXrtplEvent(event.tabName, event.tabName);
        }
    }

    public void onCityChanged(City city) {
        Object[] args = {city};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "8d484c48c59f82923404eed72f3341e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "8d484c48c59f82923404eed72f3341e9");
            return;
        }
        // cityId is updated first, so the refreshData() that callers run next requests the new city.
        // After that, the old city's filter selection and bar state are dropped.
        this.cityId = city.getId();
        this.filterState.clearAll();
        this.filterState2 = new FilterBarView.FilterBarState();
        // initTitlesIcons may set a new filterState.tailItem, so it has to run after clearAll or
        // that item would be wiped.
        initTitlesIcons();
    }

    private void initTitlesIcons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "11c171747ed2cb11420631c2c4d943bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "11c171747ed2cb11420631c2c4d943bf");
            return;
        }
        // Either bar can be null, for example before onViewCreated builds the header bar. Null
        // entries are skipped.
        for (FilterBarView movieFilterView : Arrays.asList(new FilterBarView[]{this.listHeaderFilterView, pinnedFilterView})) {
            if (movieFilterView != null) {
                movieFilterView.resetAllTitles();
                // When CinemaListFragment.needsCityRefresh holds, each present bar shows the
                // price-sort title and filterState.tailItem is set to a newly built price-sort
                // item. With both bars present, the item is built twice and the second one is
                // kept.
                if (CinemaListFragment.needsCityRefresh(getContext())) {
                    movieFilterView.setSortPriceTitle();
                    this.filterState.tailItem = CinemaListFragment.createSortPriceItem(getActivity());
                }
            }
        }
    }

    private void scrollTop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "5b8bdff4cf01b951ca0e54088a42a5ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "5b8bdff4cf01b951ca0e54088a42a5ae");
            return;
        }
        // The scroll is skipped when the list or its layout manager is missing. scrollY is still
        // zeroed and the header bar is still shown in place of the pinned one.
        if (!(recyclerView == null || recyclerView.getLayoutManager() == null)) {
            recyclerView.scrollToPosition(0);
        }
        this.scrollY = 0;
        setPinnedVisible(false);
    }

    /**
     * Created in onCreate and used by addAdView to fill adViewContainer. onDestroy releases its
     * loader.
     */
    public MyCinemaAdBanner mAdvertController;

    /**
     * Header view built in onViewCreated that holds the banner. addAdView empties and refills it
     * on each first-page reset.
     */
    public LinearLayout adViewContainer;

    private void addAdView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "e8fe0858f7e1e1b6c18a43119206ffa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "e8fe0858f7e1e1b6c18a43119206ffa2");
        } else {
            // The single emission is observed on the Android main thread, so the banner views are
            // changed on that thread whatever thread calls addAdView. The emitted value itself is
            // not used.
            Observable.just("").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.create(new rx.functions.Action1<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(String str) {
                    Object[] args = {str};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "1eeca2ec2a228260f0d4336013df2483", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "1eeca2ec2a228260f0d4336013df2483");
                        return;
                    }
                    // Old banner views are removed first, so each call starts from an empty
                    // container before addBannerView runs.
                    adViewContainer.removeAllViews();
                    if (mAdvertController != null && adViewContainer != null) {
                        mAdvertController.addBannerView(adViewContainer, MINE_PAGE_CINEMALIST_BANNER);
                    }
                }
            }));
        }
    }

    private void loadFilterInfo(boolean force) {
        Object[] args = {Byte.valueOf(force ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "bcb5405b9b4fed83dcc2784dbf40ea34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "bcb5405b9b4fed83dcc2784dbf40ea34");
            return;
        }
        // Each call adds a new subscription to mSubscriptions, and all of them are cancelled
        // together in onDestroy. The force flag is handed straight to getCinemaFilterInfo, and
        // every result goes through the shared filterSubscriber.
        this.mSubscriptions.add(this.movieCinemaService.getCinemaFilterInfo(force).compose(RxUtils.applySchedulers()).subscribe(this.filterSubscriber));
    }

    @Override
    public Map<Integer, String> getPageCodes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "70a637448f0a735321921a8bdcbf1ff9", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "70a637448f0a735321921a8bdcbf1ff9");
        }
        // A new map is built on every call, with keys 1 through 7 each bound to a fixed event code
        // string.
        Map<Integer, String> arrayMap = new ArrayMap();
        arrayMap.put(Integer.valueOf(1), "b_cx29wfdn");
        arrayMap.put(Integer.valueOf(2), "b_0mu8ijmm");
        arrayMap.put(Integer.valueOf(3), "b_9lfr65mh");
        arrayMap.put(Integer.valueOf(4), "b_usadaoxl");
        arrayMap.put(Integer.valueOf(5), "b_4apz3wca");
        arrayMap.put(Integer.valueOf(6), "b_bwnptxb4");
        arrayMap.put(Integer.valueOf(7), "b_imsto6sa");
        return arrayMap;
    }

    // Shows either the pinned filter bar or the one in the list header.
    @Override
    public void setPinnedVisible(boolean showPinned) {
        Object[] args = {Byte.valueOf(showPinned ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "2a755dfc155daaabe0e4065fc8730917", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "2a755dfc155daaabe0e4065fc8730917");
            return;
        }
        // The two bars always receive opposite visibility: true shows the pinned bar and hides the
        // header bar, and false does the reverse.
        ViewUtils.setVisible(pinnedFilterView, showPinned);
        ViewUtils.setVisible(listHeaderFilterView, !showPinned);
    }

    @Override
    public java.util.List<FilterBarView> getFilterViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "d15f40b07edcf2e7c2c947ce1365dbf4", 4611686018427387904L)) {
            return (java.util.List) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "d15f40b07edcf2e7c2c947ce1365dbf4");
        }
        // The header bar comes first and the pinned bar second. The fixed-size list from
        // Arrays.asList keeps a null entry for any bar not yet built and cannot be added to.
        return Arrays.asList(new FilterBarView[]{this.listHeaderFilterView, pinnedFilterView});
    }

    /**
     * Turns a filter selection into query parameters. Each non-null slot adds its id as a string
     * under a fixed key; for example, a topItem with id 12 gives districtId "12". A null
     * selection, or one with every slot null and no items, yields an empty map.
     */
    public Map<String, String> getFilterParams(MovieCinemaSubItems cinemaFilterSelection) {
        int i = 0;
        Object[] args = {cinemaFilterSelection};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "9f86dc8f8cc031646bcd7e087f74403a", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "9f86dc8f8cc031646bcd7e087f74403a");
        } else if (cinemaFilterSelection == null) {
            return new HashMap();
        } else {
            Map hashMap = new HashMap();
            if (cinemaFilterSelection.mainItem != null) {
                hashMap.put("brandId", cinemaFilterSelection.mainItem.id + "");
            }
            if (cinemaFilterSelection.topItem != null) {
                hashMap.put("districtId", cinemaFilterSelection.topItem.id + "");
            }
            if (cinemaFilterSelection.leftItem != null) {
                hashMap.put("areaId", cinemaFilterSelection.leftItem.id + "");
            }
            if (cinemaFilterSelection.rightItem != null) {
                hashMap.put("lineId", cinemaFilterSelection.rightItem.id + "");
            }
            if (cinemaFilterSelection.bottomItem != null) {
                hashMap.put("stationId", cinemaFilterSelection.bottomItem.id + "");
            }
            if (cinemaFilterSelection.middleItem != null) {
                hashMap.put("serviceId", cinemaFilterSelection.middleItem.id + "");
            }
            if (cinemaFilterSelection.extraItem != null) {
                hashMap.put("hallType", cinemaFilterSelection.extraItem.id + "");
            }
            if (cinemaFilterSelection.footerItem != null) {
                hashMap.put("showType", cinemaFilterSelection.footerItem.id + "");
            }
            if (cinemaFilterSelection.tailItem != null) {
                // tailItem id 1 adds sort "distance" and id 2 adds sort "price". Any other id adds
                // no sort key at all.
                if (cinemaFilterSelection.tailItem.id == 1) {
                    hashMap.put("sort", "distance");
                } else if (cinemaFilterSelection.tailItem.id == 2) {
                    hashMap.put("sort", "price");
                }
            }
            // The ids of all items are sent together as one JSON array string under timeRanges.
            // For example, items with ids 1 and 3 give "[1,3]". A null or empty list adds no key.
            if (!CollectionUtils2.isEmpty(cinemaFilterSelection.items)) {
                JsonArray jsonArray = new JsonArray();
                while (i < cinemaFilterSelection.items.size()) {
                    jsonArray.add(Integer.valueOf(cinemaFilterSelection.items.get(i).id));
                    i++;
                }
                hashMap.put("timeRanges", jsonArray.toString());
            }
            return hashMap;
        }
    }

    @Override
    public PageParams<Integer> createDataSource() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "3844aab778b706bfafdb2a1f074865d0", 4611686018427387904L)) {
            return (PageParams) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "3844aab778b706bfafdb2a1f074865d0");
        }
        // The paging starts from the Integer value 1 and uses the ForceNetWork policy. The list
        // service built in createViewModel is likewise created with force_network and NO_CACHE.
        PageParams<Integer> pageRequest = new PageParams<>(Integer.valueOf(1));
        pageRequest.setSchedulers(CachePolicy2.ForceNetWork);
        return pageRequest;
    }

    public String getEmptyString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "5f9128883b4774f4616ae769af34c6d2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "5f9128883b4774f4616ae769af34c6d2");
        }
        // The text is shown in the no_info_text view set up in onViewCreated, fetched through
        // CopyWriterManager by its string resource id.
        return CopyWriterManager.getInstance(getContext()).getText(R.string.txt_page_cinemalist);
    }

    @Override
    public String getMgeCid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "375a5f7d32beb9f7aca40ae05a51ccf4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "375a5f7d32beb9f7aca40ae05a51ccf4");
        }
        return CopyWriterManager.getInstance(getContext()).getText(R.string.movie_mge_cid_city_cinema_list);
    }

    @Override
    public Map<String, Object> getValLab() {
        return null;
    }

    public void timeRanges(java.util.List<MovieSubItem> list) {
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "dce00de83036fd1f19b2ea8b99cdee62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "dce00de83036fd1f19b2ea8b99cdee62");
            return;
        }
        // Subscriptions are cancelled before super.onDestroy, so no filter result is delivered
        // once teardown begins. Because an unsubscribed CompositeSubscription cancels anything
        // added later, any later loadFilterInfo call is cancelled at once.
        mSubscriptions.unsubscribe();
        super.onDestroy();
        if (this.mAdvertController != null) {
            this.mAdvertController.releaseAdLoader();
        }
    }

    @Override
    public ViewFactory getViewFactory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "f2df95404e9172738e74be39c1adc9f0", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "f2df95404e9172738e74be39c1adc9f0");
        }
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                Object[] args = {layoutInflater, viewGroup};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "d3c95fe54999a0ea1786a46ed941c839", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "d3c95fe54999a0ea1786a46ed941c839");
                }
                // A new FrameLayout becomes the fragment's list root with the pull-to-refresh view
                // as its only child. The child gets match-parent params directly and then again
                // through addView.
                FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // This assigns the pullToRefreshView field that onViewCreated binds for refresh and that
                // tab clicks set refreshing. It must exist before those run.
                pullToRefreshView = new CompatPullToRefreshHeaderFooterRcView(viewGroup.getContext());
                pullToRefreshView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.addView(pullToRefreshView, layoutParams);
                return frameLayout;
            }
        };
    }

    @Override
    public ListViewModel<Integer, MovieCinema> createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "e7d48483811c07dbbed0e27b3fcf2e5b", 4611686018427387904L)) {
            return (ListViewModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "e7d48483811c07dbbed0e27b3fcf2e5b");
        }
        // The use case builds one network request per page. The anonymous ListViewModel subclass
        // decides when a page counts as empty and reshapes the page states.
        return new ListViewModel<Integer, MovieCinema>(new PageUseCase<Integer, MovieCinema>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<? extends PageBase<MovieCinema>> createObservable(PageParams<Integer> pageRequest) {
                Object[] args = {pageRequest};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "c900b24b73034d8335066f9ac410da3a", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "c900b24b73034d8335066f9ac410da3a");
                }
                // First page with the default filters: reset the list and reload ads and filters.
                if (pageRequest.cursor.getOffset() == 0 && MainCinemaListFragment.this.isFilterReady()) {
                    // A later page, with an offset above 0, skips this reset, so loading more
                    // keeps the scroll position, the current banner and the loaded filter info.
                    scrollTop();
                    addAdView();
                    loadFilterInfo(true);

                }
                // cityId, the user id, offset, limit and the current filter params are read at
                // request time. A city change must therefore update cityId before refreshData() is
                // called.
                return ServiceLoaderFacade.load(requireContext().getApplicationContext(), INetService.class).create(CinemaListService.class, "force_network", CacheTime.NO_CACHE).getCinemaList(MainCinemaListFragment.this.cityId + "", AccountService.getInstance().getUserId() + "", "android", pageRequest.cursor.getOffset(), pageRequest.cursor.getLimit(), MainCinemaListFragment.this.getFilterParams(MainCinemaListFragment.this.filterState), true).doOnSubscribe(new rx.functions.Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call() {
                        Object[] args = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "b752e7cfc65feecefeed5d7cd099694f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "b752e7cfc65feecefeed5d7cd099694f");
                            return;
                        }
                        // This runs when the request is subscribed, not when the observable is
                        // built. It sets isRefreshing, restarts CinemaTabRate's start time and
                        // sets its loaded flag to false.
                        MainCinemaListFragment.this.isRefreshing.set(true);
                        CinemaTabRate.INSTANCE.setTabStartTime(System.currentTimeMillis());
                        CinemaTabRate.INSTANCE.setLoaded(false);
                    }
                });
            }
        }) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final ResultChecker getResultChecker() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "05c467d646c3b810d6e8edc7b6017dec", 4611686018427387904L)) {
                    return (ResultChecker) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "05c467d646c3b810d6e8edc7b6017dec");
                }
                return new ResultChecker() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final boolean isEmpty(Object value) {
                        // A null page, or a page whose data is empty per CollectionUtils2, counts
                        // as empty.
                        return isEmptyPage((PageBase) value);
                    }

                    @Override
                    public final Throwable getError(Object value) {
                        // This checker returns null for every value, so it never reports a page
                        // result as an error.
                        return null;
                    }

                    private boolean isEmptyPage(PageBase<MovieCinema> pageBase) {
                        Object[] args = {pageBase};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "8b15ac0e8289baf1a4841ec0cd4159e4", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "8b15ac0e8289baf1a4841ec0cd4159e4")).booleanValue();
                        }
                        return pageBase == null || com.drarevel.utils.CollectionUtils2.isEmpty(pageBase.getData());
                    }
                };
            }

            @Override
            public final Observable<PageViewModel.PageState> observePageStates() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "9c29f2d5ad769d1a27b47cc35187533a", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "9c29f2d5ad769d1a27b47cc35187533a");
                }
                // While isFilterReady is false, each state keeps its hasMore value but its second
                // flag is forced to false. Once filters are ready, states pass through unchanged.
                return super.observePageStates().map(new rx.functions.Func1<PageViewModel.PageState, PageViewModel.PageState>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final PageViewModel.PageState call(PageViewModel.PageState pageResult) {
                        Object[] args = {pageResult};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "d575787d6ec1eae8cbe4b6f4791c966b", 4611686018427387904L)) {
                            return (PageViewModel.PageState) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "d575787d6ec1eae8cbe4b6f4791c966b");
                        } else if (!MainCinemaListFragment.this.isFilterReady()) {
                            return new PageViewModel.PageState(pageResult.hasMore, false);
                        } else {
                            return pageResult;
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object[] args = {adapterView, view, Integer.valueOf(position), Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "a6182b71c397d7876bc8a4fbe60c6de2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "a6182b71c397d7876bc8a4fbe60c6de2");
            return;
        }
        // A null item at the position does nothing. Otherwise the cinema page is opened before the
        // click is logged.
        MovieCinema item = adapter.getItem(position);
        if (item != null) {
            startActivity(MovieRouter.poiCinemaIntent(MovieApplication.getInstance(), item.cinemaId));
            Map arrayMap = new ArrayMap();
            arrayMap.put("type", item.mark);
            // The logged index is one-based, so position 0 is logged as 1. The cinema id is sent
            // under both the cinema_id key and the cinemaid key.
            arrayMap.put("index", Integer.valueOf(position + 1));
            Object cinemaId = item.cinemaId;
            arrayMap.put("cinema_id", cinemaId);
            arrayMap.put("cinemaid", cinemaId);
            // The page name in this event is the same value getCid returns.
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_5wq2u5r").setPageId("b_c6h6skf6").setParams(arrayMap).setEventName("click").setImmediate(true).build();
            ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(event);
        }
    }

    @Override
    public String getCid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "9bbe7702aa5e43a23d7a3198bd644dd3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "9bbe7702aa5e43a23d7a3198bd644dd3");
        }
        return "c_5wq2u5r";
    }
}
