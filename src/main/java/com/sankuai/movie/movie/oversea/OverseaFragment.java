/*
 * Shows one overseas area's movies as a pull-to-refresh list with pinned section headers, fed by
 * three view models for recommended, now-showing and coming movies. The area comes from the
 * fragment arguments and the city id from CityRepository, and both go into the page parameters the
 * models load with. onViewCreated wires two streams: combineLatest merges the three load states
 * into one page state for viewHolder, and zip pairs the three results, passes them through
 * OverseaListCombiner to buildList, then through OverseaListConsumer to updateAdapter on the main
 * thread. Pull to refresh, a city change, login and logout all end in reloadData, which restarts
 * all three loads.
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

import androidx.lifecycle.Observer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.movielib.OverSeaAreaVo;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.Area;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaComingModel;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaRecommendModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PinnedHeaderWithPullRefreshListView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.movie.oversea.adapter.OverseaMovieAdapter;
import com.sankuai.movie.movie.oversea.usecase.ComingMoviesUseCase;
import com.sankuai.movie.movie.oversea.usecase.HotMoviesUseCase;
import com.sankuai.movie.movie.oversea.usecase.RecommendMoviesUseCase;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * The fragment listens to its own list for scrolling, to keep the pinned header in step, and for
 * pulls, to reload.
 */
public class OverseaFragment extends BaseViewModelFragment<OverseaAreaHolder, OverSeaAreaVo> implements
        AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle key under which newInstance stores the Area and onCreate reads it back.
     */
    private static final String CURRENT_AREA = "CurrArea";
    public CityRepository cityManager;
    /**
     * City id last used to build page parameters; -1 until onCreate reads the current city, and
     * compared in checkCityChanged to detect a switch.
     */
    public long cityId;
    /**
     * Position in the built list of the first coming movie, or -1 when there is no coming section;
     * recomputed by each buildList call and handed to the adapter with the data.
     */
    public int comingIndex;
    public ListViewModel<OverseaAreaHolder, Movie> comingViewModel;
    public Area currentArea;
    public SimpleViewModel<OverseaAreaHolder, OverseaRecommendModel> recommendViewModel;
    public ListViewModel<OverseaAreaHolder, Movie> onShowViewModel;
    public OverseaMovieAdapter adapter;
    public PinnedHeaderWithPullRefreshListView listView;
    /**
     * When true, the next onResume skips refreshAdapter; onResume only reads and clears it.
     */
    public boolean resumedBefore;
    /**
     * True from onRefresh until the next stopRefreshing, so the pull indicator is completed once
     * per pull.
     */
    public boolean refreshing;

    public static OverseaFragment newInstance(Area area) {
        // When PatchProxy.isSupport reports a redirect registered under this method's id, the call
        // goes to PatchProxy.accessDispatch and the normal body is skipped; each method below that
        // opens with this check follows the same rule.
        if (PatchProxy.isSupport(new Object[]{area}, null, changeQuickRedirect, 15203973)) {
            return (OverseaFragment) PatchProxy.accessDispatch(new Object[]{area}, null,
                    changeQuickRedirect, 15203973);
        }

        // The area travels in the arguments Bundle so it comes back with the fragment when it is
        // recreated.
        final Bundle args = new Bundle();
        args.putSerializable(CURRENT_AREA, area);
        final OverseaFragment fragment = new OverseaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public OverseaFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11470376)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11470376);
        } else {
            // -1 marks both no coming section and no city read yet.
            comingIndex = -1;
            cityId = -1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8121913)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8121913);
            return;
        }

        Bundle args = getArguments();
        if (args != null) {
            // A missing argument leaves currentArea null; reloadData then does nothing, but
            // createViewModel and createDataSource read currentArea.area and need an area.
            currentArea = (Area) args.getSerializable(CURRENT_AREA);
        }
        cityManager = CityRepository.getInstance(MovieApplication.getInstance());
        // Filled before super.onCreate runs, so the area and city are ready for createViewModel
        // and createDataSource, which read both.
        cityId = cityManager.getCurrentCity().getId();
        super.onCreate(savedInstanceState);
        // Event observers are registered with this fragment as lifecycle owner, so they follow its
        // lifecycle.
        subscribeEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState},
                this, changeQuickRedirect, 12793220)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState},
                    this, changeQuickRedirect, 12793220);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13591027)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13591027);
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState},
                this, changeQuickRedirect, 6238665)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState},
                    this, changeQuickRedirect, 6238665);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Compute page state
        Observable.combineLatest(recommendViewModel.observeStates(), comingViewModel.observeStates(),
                onShowViewModel.observeStates(), new Func3<LoadState, LoadState, LoadState, LoadState>() {
            @Override
            public LoadState call(LoadState state1, LoadState state2, LoadState state3) {
                // Priority is ERROR, then EMPTY, then LOADING, then NORMAL, so one failing model
                // fails the whole page; combineLatest only calls this once each of the three
                // models has emitted a state.
                if (state1 == LoadState.ERROR || state2 == LoadState.ERROR || state3 == LoadState.ERROR) {
                    return LoadState.ERROR;
                }

                if (state1 == LoadState.EMPTY || state2 == LoadState.EMPTY || state3 == LoadState.EMPTY) {
                    return LoadState.EMPTY;
                }

                // LOADING only replaces the page while the adapter holds no rows: states NORMAL,
                // LOADING, NORMAL with five rows already shown give NORMAL, so a reload keeps the
                // old list visible.
                boolean hasData = adapter != null && adapter.getData() != null && adapter.getData().size() > 0;
                if (!hasData && (state1 == LoadState.LOADING ||
                        state2 == LoadState.LOADING ||
                        state3 == LoadState.LOADING)) {
                    return LoadState.LOADING;
                }

                return LoadState.NORMAL;
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).doOnNext(new Action1<LoadState>() {
            @Override
            public void call(LoadState state) {
                // Every new page state ends a running pull-to-refresh and clears the holder before
                // it renders the state.
                stopRefreshing();
                viewHolder.reset();
                View view = viewHolder.getNormalView();

                // Sets white only when the content view has no background, so a background set
                // elsewhere is kept.
                if (state == LoadState.NORMAL && view != null && view.getBackground() == null) {
                    view.setBackgroundColor(Color.WHITE);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(viewHolder);

        // Compute page content
        Observable.zip(recommendViewModel.observeData().defaultIfEmpty(null),
                comingViewModel.observeData().defaultIfEmpty(new OverseaComingModel()),
                onShowViewModel.observeData().defaultIfEmpty(null),
                new OverseaListCombiner(this))
                .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.ofNext(new OverseaListConsumer(this)));
    }

    /**
     * Flattens the three results into the adapter's mixed row list: a String header of area name
     * plus section label, the section's movies, then a FindMoreItem when that page reports more.
     * Sections go recommend, on show, coming, and a null or empty input drops its section; null
     * inputs arrive when a model completes without data and defaultIfEmpty fills in. Example: 2
     * recommended, 3 on show with more, 4 coming give header, 2 movies, header, 3 movies,
     * find-more, header, and the first coming movie at index 9.
     */
    private List buildList(final OverseaRecommendModel recommends, PageBase coming, PageBase onShow) {
        if (PatchProxy.isSupport(new Object[]{recommends, coming, onShow}, this, changeQuickRedirect, 14695086)) {
            return (List) PatchProxy.accessDispatch(new Object[]{recommends, coming, onShow}, this, changeQuickRedirect, 14695086);
        }

        List data = new ArrayList();
        List<Movie> recommendList = null;
        if (recommends != null && !CollectionUtils2.isEmpty(recommends.getData())) {
            recommendList = recommends.recommend;
        }

        List<Movie> comingList = null;
        boolean isNeedShowAllComing = false;
        if (coming != null && !CollectionUtils2.isEmpty(coming.getData())) {
            comingList = coming.getData();
            isNeedShowAllComing = coming.hasMore();
        }

        List<Movie> onShowList = null;
        boolean isNeedShowAllOnshow = false;
        if (onShow != null && !CollectionUtils2.isEmpty(onShow.getData())) {
            onShowList = onShow.getData();
            isNeedShowAllOnshow = onShow.hasMore();
        }

        // Reset on every call so a result without coming movies leaves -1 instead of a stale
        // position.
        comingIndex = -1;

        if (!CollectionUtils2.isEmpty(recommendList)) {
            data.add(currentArea.name + getString(R.string.recent_praise));
            data.addAll(recommendList);
        }

        if (!CollectionUtils2.isEmpty(onShowList)) {
            data.add(currentArea.name + getString(R.string.onshow));
            data.addAll(onShowList);
            if (isNeedShowAllOnshow) {
                data.add(new OverseaMovieAdapter.FindMoreItem("HOT", getString(R.string.show_all_onshow_movie)));
            }
        }

        if (!CollectionUtils2.isEmpty(comingList)) {
            data.add(currentArea.name + getString(R.string.incomming));
            // Taken after the header is added, so it points at the first coming movie, not at its
            // header.
            comingIndex = data.size();
            data.addAll(comingList);
            if (isNeedShowAllComing) {
                data.add(new OverseaMovieAdapter.FindMoreItem("COME", getString(R.string.show_all_incomming_movie)));
            }

        }
        return data;
    }

    /**
     * Receives each built list through OverseaListConsumer on the main thread.
     */
    private void updateAdapter(List data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 8690746)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 8690746);
            return;
        }

        adapter.updateData(currentArea, comingIndex, data);
        stopRefreshing();

        // The result checkers in createViewModel report no result as empty, so emptiness is
        // decided here from the combined list and EMPTY is pushed to viewHolder.
        if (data.size() == 0) {
            viewHolder.reset();
            Observable.just(LoadState.EMPTY).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(viewHolder);
        }
    }

    private void stopRefreshing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9769218)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9769218);
            return;
        }

        // Acts only after onRefresh set the flag, so ordinary loads leave the pull indicator
        // alone; listView stays null until createListView runs.
        if (refreshing) {
            if (listView != null) {
                listView.onRefreshComplete();
            }
            refreshing = false;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15107117)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15107117);
            return;
        }

        super.onResume();

        // Redraws the existing rows on resume unless resumedBefore asks to skip this once.
        if (!resumedBefore) {
            refreshAdapter();
        }

        if (resumedBefore) {
            resumedBefore = false;
        }

        // Catches a city switch made while the fragment was paused.
        checkCityChanged();
    }

    private void refreshAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10187307)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10187307);
            return;
        }
        // Redraws only when rows exist; adapter stays null until createListView runs.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    private void requestAllData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16467024)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16467024);
            return;
        }

        // All three models load with the same dataSource, so each request carries the same area
        // name and city id.
        recommendViewModel.load(dataSource);
        comingViewModel.load(dataSource);
        onShowViewModel.load(dataSource);
    }

    private void reloadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12859494)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12859494);
            return;
        }

        // Without an area there are no page parameters to send, so the reload is skipped.
        if (currentArea == null) {
            return;
        }

        requestAllData();
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, 14191508)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, 14191508);
            return;
        }

        reloadData();
        // Set after the reload starts; stopRefreshing clears it when the next page state or list
        // arrives.
        refreshing = true;
    }

    @Override
    public final ViewFactory getViewFactory() {
        return new OverseaTitleViewFactory(this);
    }

    private View createListView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 10727215)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 10727215);
        }

        // listView and adapter are created here together and are null before this runs; onScroll
        // and updateAdapter expect both to exist.
        listView = new PinnedHeaderWithPullRefreshListView(container.getContext());
        // No over-scroll effect and zero-height dividers between rows.
        listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.getRefreshableView().setDividerHeight(0);
        listView.setOnScrollListener(this);
        listView.setOnRefreshListener(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new OverseaMovieAdapter(this);
        listView.getRefreshableView().setAdapter(adapter);
        listView.setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
        return listView;
    }

    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12241064)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12241064);
        }

        // Each checker in this method treats every result as non-empty and error-free, leaving
        // EMPTY to the check on the combined list in updateAdapter.
        recommendViewModel = new SimpleViewModel<OverseaAreaHolder, OverseaRecommendModel>(
                new RecommendMoviesUseCase()) {
            @Override
            public final ResultChecker getResultChecker() {
                return new ResultChecker() {
                    @Override
                    public boolean isEmpty(Object data) {
                        return false;
                    }

                    @Override
                    public Throwable getError(Object data) {
                        return null;
                    }
                };
            }
        };
        comingViewModel = new ListViewModel<OverseaAreaHolder, Movie>(
                new ComingMoviesUseCase()) {
            @Override
            public final ResultChecker getResultChecker() {
                return new ResultChecker() {
                    @Override
                    public boolean isEmpty(Object data) {
                        return false;
                    }

                    @Override
                    public Throwable getError(Object data) {
                        return null;
                    }
                };
            }
        };
        onShowViewModel = new ListViewModel<OverseaAreaHolder, Movie>(
                new HotMoviesUseCase()) {
            @Override
            public final ResultChecker getResultChecker() {
                return new ResultChecker() {
                    @Override
                    public boolean isEmpty(Object data) {
                        return false;
                    }

                    @Override
                    public Throwable getError(Object data) {
                        return null;
                    }
                };
            }
        };

        // The composite receives the three models in recommend, on show, coming order, with page
        // parameters built the same way as in createDataSource.
        List list = new ArrayList<>();
        list.add(recommendViewModel);
        list.add(onShowViewModel);
        list.add(comingViewModel);
        final OverseaAreaHolder areaHolder = new OverseaAreaHolder();
        // Reads currentArea.area, so currentArea has to be set before this runs.
        areaHolder.name = currentArea.area;
        areaHolder.areaId = cityId;

        final PageParams<OverseaAreaHolder> pageParams = new PageParams<>(areaHolder);
        // ForceNetWork is the cache policy for these loads, matching createDataSource.
        pageParams.setSchedulers(CachePolicy2.ForceNetWork);

        return new CompositeViewModel(list, pageParams) {
            @Override
            public final void prepare(PageParams<Void> request) {
                super.prepare(request);
                // Before each load the adapter is cleared with null data and LOADING is pushed;
                // with no rows left, the combined state also stays LOADING. This push is bound to
                // DESTROY, not DESTROY_VIEW like the other state pushes.
                adapter.updateData(currentArea, comingIndex, null);
                viewHolder.reset();
                Observable.just(LoadState.LOADING)
                        .compose(OverseaFragment.this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(viewHolder);
            }
        };
    }

    @Override
    public final StateLayout.StateLayoutBuilder getStateFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14927471)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, 14927471);
        }

        // Only the empty view is replaced, with one from OverseaContentViewFactory; the rest of
        // the state layout comes from the base fragment.
        return super.getStateFactory().setEmptyFactory(new OverseaContentViewFactory(this));
    }

    private View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 11397138)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 11397138);
        }

        // Reuses the shared empty component and only swaps in the film icon and the oversea page
        // text.
        View view = CompactViewUtils.inflateStub(inflater, container,
                R.layout.drarevel_component_empty_view);
        ((ImageView) view.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_no_film);
        ((TextView) view.findViewById(R.id.no_info_text)).setText(getString(R.string.txt_page_oversea));
        return view;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount},
                this, changeQuickRedirect, 2183461)) {
            PatchProxy.accessDispatch(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount},
                    this, changeQuickRedirect, 2183461);
            return;
        }

        // Moves the pinned header to match the section at firstVisibleItem; needs listView and
        // adapter from createListView.
        listView.updatePinnedHeader(view, adapter, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    private void checkCityChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9130429)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9130429);
            return;
        }

        // Compares against the id last used; on a change, dataSource is rebuilt before reloadData,
        // because requestAllData loads from that field and the old one would still carry the
        // previous city id.
        if (cityManager.getCurrentCity().getId() != cityId) {
            cityId = cityManager.getCurrentCity().getId();
            dataSource = createDataSource();
            reloadData();
        }
    }

    @Override
    public final PageParams<OverseaAreaHolder> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5243328)) {
            return (PageParams<OverseaAreaHolder>) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, 5243328);
        }

        // Same area name and city id pairing as in createViewModel; currentArea must be set here
        // too.
        final OverseaAreaHolder holder = new OverseaAreaHolder();
        holder.name = currentArea.area;
        holder.areaId = cityId;
        return new PageParams<>(holder).setSchedulers(CachePolicy2.ForceNetWork);
    }

    private void subscribeEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8613703)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8613703);
            return;
        }

        BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe(this,
                new Observer<OnSelectCityChangedModel>() {
                    @Override
                    public void onChanged(OnSelectCityChangedModel model) {
                        // A null event is ignored; otherwise the city id is checked again instead
                        // of reloading unconditionally.
                        if (model == null) {
                            return;
                        }
                        checkCityChanged();
                    }
                });

        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this,
                new Observer<LoginEventModel>() {
                    @Override
                    public void onChanged(LoginEventModel model) {
                        // Login and logout both trigger a full reload through reloadData, which
                        // still does nothing when no area is set.
                        reloadData();
                    }
                });

        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this,
                new Observer<LogoutEventModel>() {
                    @Override
                    public void onChanged(LogoutEventModel model) {
                        reloadData();
                    }
                });
    }

    // Entry points for the list combiner, list consumer and view factories of this package.
    public static View accessCreateListView(OverseaFragment fragment, LayoutInflater inflater, ViewGroup container) {
        return fragment.createListView(inflater, container);
    }

    public static List accessBuildList(OverseaFragment fragment, OverseaRecommendModel recommends,
            PageBase coming, PageBase onShow) {
        return fragment.buildList(recommends, coming, onShow);
    }

    public static void accessUpdateAdapter(OverseaFragment fragment, List data) {
        fragment.updateAdapter(data);
    }

    public static View accessCreateEmptyView(OverseaFragment fragment, LayoutInflater inflater, ViewGroup container) {
        return fragment.createEmptyView(inflater, container);
    }
}
