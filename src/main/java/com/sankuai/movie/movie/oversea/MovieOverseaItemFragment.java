/*
 * Shows one overseas area's movies in a pinned-header, pull-to-refresh list made of three
 * sections: recent praise, now showing and coming soon. Three view models, each driven by its own
 * use case, are grouped in createViewModel and loaded together from one shared dataSource holding
 * the area name, the city id and a forced network fetch. onViewCreated merges their three load
 * states into one page state for viewHolder, and zips their data into a single flat row list of
 * section titles, movies and "show all" footers for the adapter. Pull gestures, approve events,
 * city change events and resumes after a city switch all lead to refresh, which reloads every
 * section. The area and city id must be set in onCreate before the base class builds the view
 * model and data source.
 */
package com.sankuai.movie.movie.oversea;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.rest.model.movielib.OverSeaAreaVo;
import com.meituan.movie.model.datarequest.movie.bean.Area;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaComingModel;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaRecommendModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.common.views.PinnedHeaderWithPullRefreshListView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.eventbus.events.CityChangeEvent;
import com.sankuai.movie.eventbus.events.ApproveResetEvent;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.ApproveStateEvent;
import com.sankuai.movie.eventbus.events.ApproveBaseEvent;
import com.sankuai.movie.movie.oversea.adapter.OverseaMovieAdapter;
import com.sankuai.movie.movie.oversea.usecase.ComingMoviesUseCase;
import com.sankuai.movie.movie.oversea.usecase.HotMoviesUseCase;
import com.sankuai.movie.movie.oversea.usecase.RecommendMoviesUseCase;
import com.trello.rxlifecycle.FragmentEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * The fragment is its own scroll listener and refresh listener, so pinned-header updates and pull
 * gestures from the list call straight into onScroll and onRefresh below.
 */
public class MovieOverseaItemFragment extends BaseViewModelFragment<OverseaAreaHolder, OverSeaAreaVo> implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created inside the view factory, so it stays null until the base class builds the view; the
     * state merge, notifyData and prepare all read it.
     */
    public OverseaMovieAdapter adapter;
    public Area mCurrArea;
    /**
     * Loads the coming-soon section; its rows start at comeStartPos in the adapter.
     */
    public ListViewModel<OverseaAreaHolder, Movie> comingViewModel;
    public com.sankuai.movie.citylist.CityController cityController;
    /**
     * Adapter index of the first coming-soon movie row, or -1 when the last built row list had no
     * coming section.
     */
    public int comeStartPos;
    /**
     * City the current data was loaded for; -1 until onCreate reads the selected city, then
     * compared against the selected city by changeCity.
     */
    public long cityId;
    /**
     * Gates notifyData in onResume: notifyData runs on any resume while this is false, and a
     * resume that finds it true only clears it.
     */
    public boolean isFirstDoResume;
    /**
     * Set by onRefresh so refreshComplete knows a pull gesture is waiting for its animation to
     * end.
     */
    public boolean isPullToRefresh;
    public ListViewModel<OverseaAreaHolder, Movie> hotViewModel;
    /**
     * Built by the view factory; onScroll and refreshComplete reach the list through it.
     */
    public PinnedHeaderWithPullRefreshListView pinnedHeaderWithPullRefreshListView;
    public SimpleViewModel<OverseaAreaHolder, OverseaRecommendModel> recommendViewModel;

    public static MovieOverseaItemFragment getInstance(Area area) {
        Object[] args = {area};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the static redirect reports support for this call, its result is returned and the
        // normal body is skipped; most methods in this class begin with the same guard.
        if (PatchProxy.isSupport(args, null, redirect, true, "18b727dbaba0fba265ff60bf3ac6fb27", 4611686018427387904L)) {
            return (MovieOverseaItemFragment) PatchProxy.accessDispatch(args, null, redirect, true, "18b727dbaba0fba265ff60bf3ac6fb27");
        }
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads back; the Area must be serializable to be
        // stored in the Bundle.
        bundle.putSerializable("CurrArea", area);
        MovieOverseaItemFragment movieOverseaItemFragment = new MovieOverseaItemFragment();
        movieOverseaItemFragment.setArguments(bundle);
        return movieOverseaItemFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a9d83f194aa59233d2360602195889c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a9d83f194aa59233d2360602195889c5");
            return;
        }
        // Requires the arguments set by getInstance; a fragment created any other way has no
        // "CurrArea" to read here.
        this.mCurrArea = (Area) getArguments().getSerializable("CurrArea");
        // mCurrArea and cityId are set before super.onCreate so they are ready before the base
        // class runs. createViewModel and createDataSource read both and dereference mCurrArea.
        this.cityController = com.sankuai.movie.citylist.CityController.getInstance(getContext().getApplicationContext());
        this.cityId = this.cityController.getCurrentCity().getId();
        super.onCreate(bundle);
        // Registered from onCreate until onDestroy unregisters it, so the onEventMainThread
        // handlers receive events for the fragment's whole life, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3032ba4565b17a70f3073e3b5ea70d21", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "3032ba4565b17a70f3073e3b5ea70d21");
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "243b6593c5663ecfeb5a96ad2df0c29d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "243b6593c5663ecfeb5a96ad2df0c29d");
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1093155096fd506d4fa2dc2b65e2d6f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1093155096fd506d4fa2dc2b65e2d6f1");
            return;
        }
        super.onViewCreated(view, bundle);
        // The three view model states become one page state. The subscription ends when the view
        // is destroyed, because it writes to viewHolder.
        Observable.combineLatest(this.recommendViewModel.observeStates(), this.comingViewModel.observeStates(), this.hotViewModel.observeStates(), new Func3<LoadState, LoadState, LoadState, LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Errors win over empties; loading is only shown while the list has no rows yet.
            @Override
            public final LoadState call(LoadState first, LoadState second, LoadState third) {
                Object[] stateArgs = {first, second, third};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(stateArgs, this, redirect, false, "20cde834bdfc34a00b4290fb25d3bfe1", 4611686018427387904L)) {
                    return (LoadState) PatchProxy.accessDispatch(stateArgs, this, redirect, false, "20cde834bdfc34a00b4290fb25d3bfe1");
                }
                // Example: (NORMAL, ERROR, LOADING) gives ERROR, because the error check runs
                // before the empty and loading checks.
                if (first == LoadState.ERROR || second == LoadState.ERROR || third == LoadState.ERROR) {
                    return LoadState.ERROR;
                }
                if (first == LoadState.EMPTY || second == LoadState.EMPTY || third == LoadState.EMPTY) {
                    return LoadState.EMPTY;
                }
                // Rows already in the adapter mean earlier data is still visible, so a reload does
                // not cover it with the loading view: (NORMAL, LOADING, NORMAL) gives LOADING with
                // an empty adapter but NORMAL once rows exist.
                boolean hasData = MovieOverseaItemFragment.this.adapter != null
                        && MovieOverseaItemFragment.this.adapter.getData() != null
                        && MovieOverseaItemFragment.this.adapter.getData().size() > 0;
                if (!hasData && (first == LoadState.LOADING || second == LoadState.LOADING || third == LoadState.LOADING)) {
                    return LoadState.LOADING;
                }
                return LoadState.NORMAL;
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).doOnNext(new Action1<LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(LoadState state) {
                Object[] stateArgs = {state};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(stateArgs, this, redirect, false, "3460f77e824dba77f3d07c24817c69d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(stateArgs, this, redirect, false, "3460f77e824dba77f3d07c24817c69d6");
                    return;
                }
                // Every combined state ends a pending pull animation and resets viewHolder before
                // the subscriber hands it the new state.
                MovieOverseaItemFragment.this.refreshComplete();
                MovieOverseaItemFragment.this.viewHolder.reset();
                View view = MovieOverseaItemFragment.this.viewHolder.getNormalView();
                // White is applied only when the normal view has no background, so a background
                // that is already set is kept.
                if (state == LoadState.NORMAL && view != null && view.getBackground() == null) {
                    view.setBackgroundColor(Color.WHITE);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(this.viewHolder);
        // Rows: section title, movies, then an optional "show all" footer for each section.
        Observable.zip(this.recommendViewModel.observeData().defaultIfEmpty((OverseaRecommendModel) null), this.comingViewModel.observeData().defaultIfEmpty(new OverseaComingModel()), this.hotViewModel.observeData().defaultIfEmpty((PageBase<Movie>) null), (model, comingPage, hotPage) -> {
            Object[] lambdaArgs = {model, comingPage, hotPage};
            ChangeQuickRedirect changeQuickRedirect = MovieOverseaItemFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, changeQuickRedirect, false, "d85e88d02fe89d89de218bceb344615b", 4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(lambdaArgs, this, changeQuickRedirect, false, "d85e88d02fe89d89de218bceb344615b");
            }
            List list = new ArrayList<>();
            List<Movie> recommend;
            // The recommend rows come from model.recommend, but the guard checks model.getData(),
            // so a model whose data is empty yields no recommend section.
            if (model != null && !CollectionUtils.isEmpty(model.getData())) {
                recommend = model.recommend;
            } else {
                recommend = null;
            }
            List comingList;
            boolean comingHasMore;
            // A missing or empty page disables both the section and its footer; hasMore is read
            // only from a page that has data.
            if (comingPage != null && !CollectionUtils.isEmpty(comingPage.getData())) {
                comingList = comingPage.getData();
                comingHasMore = comingPage.hasMore();
            } else {
                comingList = null;
                comingHasMore = false;
            }
            List hotList = null;
            boolean hotHasMore = false;
            if (hotPage != null && !CollectionUtils.isEmpty(hotPage.getData())) {
                hotList = hotPage.getData();
                hotHasMore = hotPage.hasMore();
            }
            // Reset on each build so the adapter never receives a start index left over from an
            // earlier list that had a coming section.
            this.comeStartPos = -1;
            if (!CollectionUtils.isEmpty(recommend)) {
                list.add(this.mCurrArea.name + getString(R.string.recent_praise));
                list.addAll(recommend);
            }
            // Sections are laid out recommend, hot, coming, with a footer only for hot and coming;
            // the "HOT" and "COME" keys tell the adapter which full list a footer opens.
            if (!CollectionUtils.isEmpty(hotList)) {
                list.add(this.mCurrArea.name + getString(R.string.onshow));
                list.addAll(hotList);
                if (hotHasMore) {
                    list.add(new OverseaMovieAdapter.FindMoreItem("HOT", getString(R.string.show_all_onshow_movie)));
                }
            }
            if (!CollectionUtils.isEmpty(comingList)) {
                list.add(this.mCurrArea.name + getString(R.string.incomming));
                // Recorded after the title is added, so it points at the first coming movie.
                // Example: 3 recommend movies and 5 hot movies with more give 1+3, then 1+5+1,
                // which is 11 rows; the coming title is row 11 and comeStartPos is 12.
                this.comeStartPos = list.size();
                list.addAll(comingList);
                if (comingHasMore) {
                    list.add(new OverseaMovieAdapter.FindMoreItem("COME", getString(R.string.show_all_incomming_movie)));
                }
            }
            return list;
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.create(list -> {
            Object[] lambdaArgs = {list};
            ChangeQuickRedirect changeQuickRedirect = MovieOverseaItemFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, changeQuickRedirect, false, "93d59df6c7f214d83307a1c6f6d5703d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, changeQuickRedirect, false, "93d59df6c7f214d83307a1c6f6d5703d");
                return;
            }
            // The adapter receives the area and coming start index along with the rows so it can
            // lay out titles, movies and footers.
            this.adapter.updateData(this.mCurrArea, this.comeStartPos, list);
            // A held activity result is dropped once fresh rows are shown; ApproveResetEvent
            // clears the same holder.
            if (ActivityResultHolder.result != null) {
                ActivityResultHolder.clear();
            }
            refreshComplete();
            // The checkers never report empty, so the merged state can be NORMAL while every
            // section has no rows; this pushes EMPTY into viewHolder directly for that case.
            if (list.size() == 0) {
                this.viewHolder.reset();
                Observable.just(LoadState.EMPTY).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(this.viewHolder);
            }
        }));
    }

    // Ends the pull-to-refresh animation if a pull started the current load.
    private void refreshComplete() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b8e04e8c026684822df14cd187c99aa0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b8e04e8c026684822df14cd187c99aa0");
            return;
        }
        // Only a load started by a pull stops the animation; the flag is cleared so later states
        // for other loads do nothing here.
        if (this.isPullToRefresh) {
            PinnedHeaderWithPullRefreshListView listView = this.pinnedHeaderWithPullRefreshListView;
            if (listView != null) {
                listView.onRefreshComplete();
            }
            this.isPullToRefresh = false;
        }
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8ef3916c4a1d217d6877bc405a945582", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8ef3916c4a1d217d6877bc405a945582");
            return;
        }
        super.onResume();
        // Redraws existing rows on resume so the list can reflect changes made while the fragment
        // was hidden, then changeCity reloads if the selected city changed meanwhile.
        if (!this.isFirstDoResume) {
            notifyData();
        }
        if (this.isFirstDoResume) {
            this.isFirstDoResume = false;
        }
        changeCity();
    }

    private void notifyData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2b1dee7d33996ce5b06fc5fd0b1a2e52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2b1dee7d33996ce5b06fc5fd0b1a2e52");
            return;
        }
        OverseaMovieAdapter currentAdapter = this.adapter;
        // Redraws only when rows exist; with no adapter or no rows there is nothing to rebind.
        if (currentAdapter != null && currentAdapter.getData() != null && this.adapter.getData().size() > 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    private void getListData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7a98d34ec6dc416e81dc83540fa314c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7a98d34ec6dc416e81dc83540fa314c6");
            return;
        }
        // All three sections reload together with the same dataSource.
        this.recommendViewModel.load(this.dataSource);
        // Each view model starts its own request from the same parameters, so a city change
        // reaches all three sections at once.
        this.comingViewModel.load(this.dataSource);
        this.hotViewModel.load(this.dataSource);
    }

    private void refresh() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c9ec92850d93e1620dd4f4e1ba797c95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c9ec92850d93e1620dd4f4e1ba797c95");
            return;
        }
        // Without an area there are no parameters to load with, so the refresh is dropped.
        if (this.mCurrArea == null) {
            return;
        }
        getListData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Object[] args = {refreshView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d8117fe631c2dc583d9cf025373cc59a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d8117fe631c2dc583d9cf025373cc59a");
            return;
        }
        // The flag is raised after the reload is started; refreshComplete clears it when the next
        // combined state or row list arrives.
        refresh();
        this.isPullToRefresh = true;
    }

    @Override
    public ViewFactory getViewFactory() {
        return (layoutInflater, viewGroup) -> {
            Object[] args = {layoutInflater, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = MovieOverseaItemFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b975fcb898a61b08432f68925d77cd5c", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b975fcb898a61b08432f68925d77cd5c");
            }
            // This factory is the only place the list view and adapter are created, so both fields
            // stay null until the base class calls it.
            this.pinnedHeaderWithPullRefreshListView = new PinnedHeaderWithPullRefreshListView(viewGroup.getContext());
            // Over-scroll glow and dividers are turned off on the inner ListView, which holds the
            // actual rows.
            this.pinnedHeaderWithPullRefreshListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            this.pinnedHeaderWithPullRefreshListView.getRefreshableView().setDividerHeight(0);
            this.pinnedHeaderWithPullRefreshListView.setOnScrollListener(this);
            this.pinnedHeaderWithPullRefreshListView.setOnRefreshListener(this);
            this.pinnedHeaderWithPullRefreshListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.adapter = new OverseaMovieAdapter(this);
            // The adapter is attached to the inner ListView returned by getRefreshableView, not to
            // the pull-to-refresh wrapper.
            this.pinnedHeaderWithPullRefreshListView.getRefreshableView().setAdapter(this.adapter);
            this.pinnedHeaderWithPullRefreshListView.setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
            return this.pinnedHeaderWithPullRefreshListView;
        };
    }

    @Override
    public ViewModel createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1ca1526226f989cda669fa6f037c7f71", 4611686018427387904L)) {
            return (ViewModel) PatchProxy.accessDispatch(args, this, redirect, false, "1ca1526226f989cda669fa6f037c7f71");
        }
        // The recommend section loads one model rather than a paged list, hence a SimpleViewModel.
        this.recommendViewModel = new SimpleViewModel<OverseaAreaHolder, OverseaRecommendModel>(new RecommendMoviesUseCase()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final ResultChecker getResultChecker() {
                Object[] policyArgs = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(policyArgs, this, redirect, false, "7b6ffe97a717f3647afcdff806a705c8", 4611686018427387904L)) {
                    return (ResultChecker) PatchProxy.accessDispatch(policyArgs, this, redirect, false, "7b6ffe97a717f3647afcdff806a705c8");
                }
                // getError returns null and isEmpty returns false for every result, so this
                // checker flags nothing as an error or as empty; empty sections are detected
                // later, when rows are built.
                return new ResultChecker() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Throwable getError(Object data) {
                        return null;
                    }

                    @Override
                    public final boolean isEmpty(Object data) {
                        return false;
                    }
                };
            }
        };
        // Coming and hot sections are paged lists with their own use cases and the same permissive
        // checker.
        this.comingViewModel = new ListViewModel<OverseaAreaHolder, Movie>(new ComingMoviesUseCase()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final ResultChecker getResultChecker() {
                Object[] policyArgs = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(policyArgs, this, redirect, false, "901c040a818828f5cabc4365087bab49", 4611686018427387904L)) {
                    return (ResultChecker) PatchProxy.accessDispatch(policyArgs, this, redirect, false, "901c040a818828f5cabc4365087bab49");
                }
                return new ResultChecker() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Throwable getError(Object data) {
                        return null;
                    }

                    @Override
                    public final boolean isEmpty(Object data) {
                        return false;
                    }
                };
            }
        };
        this.hotViewModel = new ListViewModel<OverseaAreaHolder, Movie>(new HotMoviesUseCase()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final ResultChecker getResultChecker() {
                Object[] policyArgs = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(policyArgs, this, redirect, false, "55ef1d91b8da3a60cc1aefe601371027", 4611686018427387904L)) {
                    return (ResultChecker) PatchProxy.accessDispatch(policyArgs, this, redirect, false, "55ef1d91b8da3a60cc1aefe601371027");
                }
                return new ResultChecker() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Throwable getError(Object data) {
                        return null;
                    }

                    @Override
                    public final boolean isEmpty(Object data) {
                        return false;
                    }
                };
            }
        };
        // The composite holds the three models in the order recommend, hot, coming; row order is
        // set separately by the zip in onViewCreated.
        List arrayList = new ArrayList<>();
        arrayList.add(this.recommendViewModel);
        arrayList.add(this.hotViewModel);
        arrayList.add(this.comingViewModel);
        // Same area, city id and forced-network fetch mode as createDataSource; the two must stay in
        // step.
        OverseaAreaHolder overseaQueryParams = new OverseaAreaHolder();
        // Dereferences mCurrArea and reads cityId, which is why onCreate sets both before
        // super.onCreate.
        overseaQueryParams.name = this.mCurrArea.area;
        overseaQueryParams.areaId = this.cityId;
        PageParams request = new PageParams<>(overseaQueryParams);
        request.setSchedulers(CachePolicy2.ForceNetWork);
        // The composite wraps the three models under one request, so the base class drives them as
        // a single view model.
        return new CompositeViewModel(arrayList, request) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void prepare(PageParams<Void> pageRequest) {
                Object[] loadArgs = {pageRequest};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(loadArgs, this, redirect, false, "38b998157c6169b67e0c6d3a6565505e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(loadArgs, this, redirect, false, "38b998157c6169b67e0c6d3a6565505e");
                    return;
                }
                // The base preparation runs first; then the adapter is emptied, which makes
                // hasData false so the merged state can show loading again.
                super.prepare(pageRequest);
                // Dereferences adapter, so it relies on the view factory having run.
                MovieOverseaItemFragment.this.adapter.updateData(MovieOverseaItemFragment.this.mCurrArea, MovieOverseaItemFragment.this.comeStartPos, null);
                MovieOverseaItemFragment.this.viewHolder.reset();
                // LOADING is pushed straight into viewHolder; this subscription lasts until the
                // fragment is destroyed, not just its view.
                Observable.just(LoadState.LOADING).compose(MovieOverseaItemFragment.this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(MovieOverseaItemFragment.this.viewHolder);
            }
        };
    }

    @Override
    public StateLayout.StateLayoutBuilder getStateFactory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b157d75c024ec1d45291b8d55e6a1694", 4611686018427387904L)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(args, this, redirect, false, "b157d75c024ec1d45291b8d55e6a1694");
        }
        // Keeps the base builder and swaps in an empty view with a film image and an
        // overseas-specific message.
        return super.getStateFactory().setEmptyFactory((layoutInflater, viewGroup) -> {
            Object[] lambdaArgs = {layoutInflater, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = MovieOverseaItemFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, changeQuickRedirect, false, "796da2ed15c8a95a5d64dcb2c1a0a8ce", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(lambdaArgs, this, changeQuickRedirect, false, "796da2ed15c8a95a5d64dcb2c1a0a8ce");
            }
            // Inflated from the shared empty-view layout, then the image and text are replaced
            // through their ids.
            View emptyView = CompactViewUtils.inflateStub(layoutInflater, viewGroup, R.layout.drarevel_component_empty_view);
            ((ImageView) emptyView.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_no_film);
            ((TextView) emptyView.findViewById(R.id.no_info_text)).setText(getString(R.string.txt_page_oversea));
            return emptyView;
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Object[] args = {absListView, firstVisibleItem, visibleItemCount, totalItemCount};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "487298701cc458146923bda0fe836afd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "487298701cc458146923bda0fe836afd");
            return;
        }
        // Each scroll lets the list choose which section title to pin at the top, using the
        // adapter to find rows.
        this.pinnedHeaderWithPullRefreshListView.updatePinnedHeader(absListView, this.adapter, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public PageParams<OverseaAreaHolder> createDataSource() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f42a0514642a8207a42bc50f38d57829", 4611686018427387904L)) {
            return (PageParams) PatchProxy.accessDispatch(args, this, redirect, false, "f42a0514642a8207a42bc50f38d57829");
        }
        OverseaAreaHolder overseaQueryParams = new OverseaAreaHolder();
        overseaQueryParams.name = this.mCurrArea.area;
        overseaQueryParams.areaId = this.cityId;
        return new PageParams<>(overseaQueryParams).setSchedulers(CachePolicy2.ForceNetWork);
    }

    // Reloads when the selected city differs from the one the data was loaded for.
    private void changeCity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "61d510effa12852fea84ad251a3a3348", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "61d510effa12852fea84ad251a3a3348");
            return;
        }
        // Example: data loaded for city 10 and the user now on city 20 sets cityId to 20, builds a
        // new data source and reloads; still on city 10, nothing happens.
        if (this.cityController.getCurrentCity().getId() != this.cityId) {
            // cityId is updated before createDataSource because that method reads it.
            this.cityId = this.cityController.getCurrentCity().getId();
            this.dataSource = createDataSource();
            refresh();
        }
    }

    private void refreshEvent(ApproveBaseEvent approveBaseEvent) {
        Object[] args = {approveBaseEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "306a6e33bf227d688df01c38a3639742", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "306a6e33bf227d688df01c38a3639742");
            return;
        }
        // Non-silent events trigger a reload of all sections and are marked handled; silent ones
        // cause no reload.
        if (!approveBaseEvent.isSilent()) {
            refresh();
            approveBaseEvent.markHandled();
        }
        if (!approveBaseEvent.isSticky()) {
            return;
        }
        // A sticky event is removed after handling so EventBus does not redeliver it to later
        // registrations; this happens for silent and non-silent events alike.
        EventBus.getDefault().removeStickyEvent(approveBaseEvent);
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0c3954fa1e9b07be9a6f9e35bf13f5dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0c3954fa1e9b07be9a6f9e35bf13f5dc");
            return;
        }
        super.onDestroy();
        // Unregistered after the base teardown, mirroring the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Approve click and approve state events share one path through refreshEvent.
     */
    public void onEventMainThread(ApproveClickEvent approveClickEvent) {
        Object[] args = {approveClickEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cdfb1469adb6007a298419e1c3f5a136", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cdfb1469adb6007a298419e1c3f5a136");
            return;
        }
        refreshEvent(approveClickEvent);
    }

    public void onEventMainThread(ApproveStateEvent approveStateEvent) {
        Object[] args = {approveStateEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7e2d67eec71eda9c808fd6c1f1db0324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7e2d67eec71eda9c808fd6c1f1db0324");
            return;
        }
        refreshEvent(approveStateEvent);
    }

    /**
     * A reset only drops the held activity result; no reload is started.
     */
    public void onEventMainThread(ApproveResetEvent approveResetEvent) {
        ActivityResultHolder.result = null;
    }

    /**
     * Runs the same id check as onResume, so an event for the already loaded city causes no
     * reload.
     */
    public void onEventMainThread(CityChangeEvent cityChangeEvent) {
        Object[] args = {cityChangeEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3cd88e1629ca71e9ad90fcca71284c84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3cd88e1629ca71e9ad90fcca71284c84");
            return;
        }
        changeCity();
    }

    public MovieOverseaItemFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b5e26056390ae9e71ae448c1d1f341f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b5e26056390ae9e71ae448c1d1f341f2");
            return;
        }
        // Both fields start at -1: no coming section yet, and no city loaded until onCreate reads
        // the selected city.
        this.comeStartPos = -1;
        this.cityId = -1L;
    }
}
