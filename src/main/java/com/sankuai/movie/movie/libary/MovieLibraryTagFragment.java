/*
 * Shows a paged list of movies filtered by library tags, with a filter header above the results.
 * Filters come first from the fragment arguments and later from the header's selections, and both
 * paths fill the same lists. Every page request sends those lists together with the current city
 * and the page cursor. The first load fetches the tag catalogue from the network and caches it, so
 * the header built on the first data emission can receive it. Choosing a tag rebuilds the lists,
 * reports an analytics event, updates the header label and reloads from the first page, and
 * approve clicks from the event bus also reload.
 */
package com.sankuai.movie.movie.libary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.rest.model.LibTagVo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResultPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.ApproveResetEvent;
import com.sankuai.movie.movie.libary.view.MovieLibraryTagHeaderView;
import com.sankuai.movie.movie.search.adapter.MovieSearchAdapter;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.data.MovieDataRepository;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Quick fragment whose request data is an Integer and whose emitted pages are
 * MovieSearchResultPageWrap; the overrides below supply its view, view model and first request.
 */
public class MovieLibraryTagFragment extends QuickFragment<Integer, MovieSearchResultPageWrap> {

    /**
     * Argument keys read by initData; each present key seeds one filter list with a single value.
     */
    public static final String EXTRA_CAT = "extra_cat";
    public static final String EXTRA_SOURCE = "extra_source";
    public static final String EXTRA_TIME = "extra_time";
    public static final String EXTRA_PAGE = "extra_page";

    public static final int SEARCH_PAGE = 1;

    /**
     * Passed to every PatchProxy check in this class; when PatchProxy reports support, the call is
     * dispatched through it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the current city whose id is sent with every search page; searchPage dereferences
     * it, so it must be set by onCreate first.
     */
    public CityController mCityController;
    /**
     * Created anew in onViewCreated; onResume and the scroll listener call it directly, so they
     * rely on the view having been created.
     */
    public MovieSearchAdapter searchAdapter;
    /**
     * Assigned by the view factory; refreshableView is the recycler inside this container and
     * receives the layout manager, adapter, header and scroll listener.
     */
    public CompatPullToRefreshHeaderFooterRcView contentView;
    public HeaderFooterRcview refreshableView;

    /**
     * Raw tag values from the arguments, handed to the header's setFilter; each stays null when
     * its key was absent.
     */
    public String catTag;
    public String sourceTag;
    public String timeTag;
    /**
     * Tag id lists sent as the type, area, time and hot filters of each search; they are mutated
     * in place and never replaced, so the page use case reads the latest selection.
     */
    public List<String> mTypeList;
    public List<String> mAreaList;
    public List<String> mTimeList;
    public List<String> mHotList;
    /**
     * Built on the first data emission and reset to null for each new view; the null checks
     * elsewhere cover the time before the first page arrives.
     */
    public MovieLibraryTagHeaderView movieLibraryTagHeaderView;
    /**
     * Label buffer reused across selections: cleared and refilled by onTagSelected, then shown in
     * the header.
     */
    public StringBuffer tagDetailBuffer;
    /**
     * Tag catalogue from the first network load; while it is null, each page request fetches the
     * catalogue again before searching.
     */
    public MovieTagListBean mMovieTagListBean;
    /**
     * Analytics parameters keyed type, area, time and order, rebuilt on every selection.
     */
    public Map<String, Object> mgeValues;

    /**
     * Creates the collections once; later code clears and refills them instead of allocating new
     * ones.
     */
    public MovieLibraryTagFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e370d481ae8c3b355ab8739f01203c89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e370d481ae8c3b355ab8739f01203c89");
            return;
        }
        mTypeList = new ArrayList<>();
        mAreaList = new ArrayList<>();
        mTimeList = new ArrayList<>();
        mHotList = new ArrayList<>();
        tagDetailBuffer = new StringBuffer();
        mMovieTagListBean = null;
        mgeValues = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "98343870ede9e3e56effb1572822f176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "98343870ede9e3e56effb1572822f176");
            return;
        }
        super.onCreate(savedInstanceState);
        mCityController = CityController.getInstance(MovieApplication.getAppContext());
        // getArguments may be null, in which case initData leaves every list empty and the tags
        // null.
        initData(getArguments());
        // Lets the onEventMainThread methods receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b163f139c0711bca03d1026d2a65800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b163f139c0711bca03d1026d2a65800");
            return;
        }
        super.onResume();
        // Redraws the current rows on each resume without reloading; searchAdapter is assigned in
        // onViewCreated, which comes before resume.
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "4d51ebfa35c3d0908182e6deaadf1497", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "4d51ebfa35c3d0908182e6deaadf1497");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Forces refreshHeader to build and attach a fresh header for this view on the next data
        // emission.
        movieLibraryTagHeaderView = null;
        ((TextView) view.findViewById(R.id.no_info_text)).setText(R.string.movie_library_empty);
        searchAdapter = new MovieSearchAdapter(getContext(), "c_67ehma1e");
        // Tapping the adapter's error view retries from the first page with the initial params.
        searchAdapter.errorViewClick(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (PatchProxy.isSupport(new Object[]{view}, MovieLibraryTagFragment.this, MovieLibraryTagFragment.changeQuickRedirect, false, "f3da661a420dad855b7796c8dfabd13e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, MovieLibraryTagFragment.this, MovieLibraryTagFragment.changeQuickRedirect, false, "f3da661a420dad855b7796c8dfabd13e");
                    return;
                }
                loadFirstPage();
            }
        });
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        refreshableView.setAdapter(searchAdapter);

        // The cast requires the model from createViewModel to be a PageViewModel; the helper binds
        // refreshableView's paging to that model.
        PageGuideHelper.bind(new PageableView(refreshableView), (PageViewModel) mBaseViewModel);

        mBaseViewModel.observeData().subscribe(SubscriberWrapper.wrap(new Action1<MovieSearchResultPageWrap>() {
            @Override
            public void call(MovieSearchResultPageWrap data) {
                if (PatchProxy.isSupport(new Object[]{data}, MovieLibraryTagFragment.this, MovieLibraryTagFragment.changeQuickRedirect, false, "6c8eebcb3e4f87b936f1d217917e4fad", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, MovieLibraryTagFragment.this, MovieLibraryTagFragment.changeQuickRedirect, false, "6c8eebcb3e4f87b936f1d217917e4fad");
                    return;
                }
                // The header is created before setData, so the adapter already holds it when the
                // rows arrive.
                refreshHeader();
                // The flag is true only when the page's offset is zero, which lets the adapter
                // tell the first page from later ones; offset 0 gives true, offset 20 gives false.
                searchAdapter.setData(data.getData(), data.getPagingOffest() == 0);
                // The header stays hidden while the adapter reports no items, for example when the
                // filters match nothing.
                if (movieLibraryTagHeaderView != null) {
                    if (searchAdapter != null && searchAdapter.getItemCount() > 0) {
                        movieLibraryTagHeaderView.setVisibility(View.VISIBLE);
                    } else {
                        movieLibraryTagHeaderView.setVisibility(View.GONE);
                    }
                }
            }
        }));

        // Forwards each load state to the adapter so its rows reflect loading, error or finished
        // states.
        mBaseViewModel.observeStates().subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(LoadState viewState) {
                if (PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "ba20e53e474cf34c344e434d49c73e36", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "ba20e53e474cf34c344e434d49c73e36");
                } else {
                    searchAdapter.setState(viewState);
                }
            }
        }));
    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c9c8faf863febeca439d4bc41df632c", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c9c8faf863febeca439d4bc41df632c");
        }
        // Creating the view also stores contentView and refreshableView in fields; onViewCreated
        // reads refreshableView, so createView must run before it.
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater inflater, ViewGroup container) {
                if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "cd53e32e89f553bd6a1449bb0ca75def", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "cd53e32e89f553bd6a1449bb0ca75def");
                }
                contentView = new CompatPullToRefreshHeaderFooterRcView(container.getContext());
                contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                refreshableView = contentView.getRefreshableView();
                // Any scroll with at least one row loaded makes the header show its detail part;
                // scrolling an empty list leaves it unchanged.
                refreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onScrolled(final RecyclerView view, final int dx, final int dy) {
                        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, "011c47bb9f111519b1eb1cc8b15ba6d8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, "011c47bb9f111519b1eb1cc8b15ba6d8");
                        } else if (movieLibraryTagHeaderView != null && searchAdapter.getData().size() > 0) {
                            movieLibraryTagHeaderView.updateDetailVisibility(true);
                        }
                    }
                });
                return contentView;
            }
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8c5966e77ccae31ff19ff1e95af0e65", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8c5966e77ccae31ff19ff1e95af0e65");
        }
        // The list model gets a use case that turns each page request into an observable of result
        // pages; the anonymous subclass then rewrites the page states it emits.
        return new ListViewModel(new PageUseCase() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable createObservable(final PageParams pageRequest) {
                if (PatchProxy.isSupport(new Object[]{pageRequest}, this, changeQuickRedirect, false, "68a73b66691db3b59dfdf21c054cea50", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{pageRequest}, this, changeQuickRedirect, false, "68a73b66691db3b59dfdf21c054cea50");
                }
                // On the first request the catalogue is loaded from the network and cached through
                // doOnNext, which runs before flatMap, so mMovieTagListBean is set before the
                // search result reaches the data subscriber. Later requests wrap the cached bean
                // with Observable.just and go straight to the search.
                return (mMovieTagListBean == null ? new MovieDataRepository(getContext())
                        .loadMovieLibTags("force_network")
                        .doOnNext(new Action1<LibTagVo>() {
                            @Override
                            public void call(LibTagVo t) {
                                saveTagList(t);
                            }
                        }): Observable.just(mMovieTagListBean))
                        .flatMap(new Func1<Object, Observable<? extends MovieSearchResultPageWrap>>() {
                            @Override
                            public Observable<? extends MovieSearchResultPageWrap> call(Object o) {
                                return searchPage(pageRequest, o);
                            }
                        });
            }

            private void saveTagList(final LibTagVo t) {
                if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "dc184f216201bb8124cf1db0eec4b4a8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "dc184f216201bb8124cf1db0eec4b4a8");
                } else {
                    // Keeps only the data part of the response; if that is null, the next request
                    // fetches the catalogue again.
                    mMovieTagListBean = t.getData();
                }
            }

            private Observable searchPage(final PageParams pageRequest, final Object o) {
                if (PatchProxy.isSupport(new Object[]{pageRequest, o}, this, changeQuickRedirect, false, "643ad20944ae7f33bfe9e0f270a61fb8", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{pageRequest, o}, this, changeQuickRedirect, false, "643ad20944ae7f33bfe9e0f270a61fb8");
                }
                // The filter lists are read when flatMap calls this, so the latest selection is
                // searched; limit and offset come from the page cursor, e.g. limit 20 and offset
                // 40 ask for the third page of twenty.
                return SearchRepositoryImpl.getInstance(getContext()).searchTagList(String.valueOf(mCityController.getCurrentCity().getId()), mTypeList, mAreaList, mTimeList, mHotList, pageRequest.cursor.getLimit(), pageRequest.cursor.getOffset());
            }
        }) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Re-emits every page state with its error flag switched off.
            @Override
            public final Observable<PageViewModel.PageState> observePageStates() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa74afea591cbd9862ca35efa30d764a", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa74afea591cbd9862ca35efa30d764a");
                }
                return super.observePageStates().map(new Func1<PageViewModel.PageState, PageViewModel.PageState>() {
                    @Override
                    public PageViewModel.PageState call(PageViewModel.PageState info) {
                        return resetPagingInfo(info);
                    }
                });
            }

            private static PageViewModel.PageState resetPagingInfo(PageViewModel.PageState info) {
                if (PatchProxy.isSupport(new Object[]{info}, null, changeQuickRedirect, true, "035a198f54a4fd4131e46805dcdd6d44", 4611686018427387904L)) {
                    return (PageViewModel.PageState) PatchProxy.accessDispatch(new Object[]{info}, null, changeQuickRedirect, true, "035a198f54a4fd4131e46805dcdd6d44");
                }
                // Keeps hasMore and only replaces the error flag.
                return new PageViewModel.PageState(info.hasMore, false);
            }
        };
    }

    @Override
    public PageRequest<Integer> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e9f9989ab719a6aa9f07c1b7bc9d41c", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e9f9989ab719a6aa9f07c1b7bc9d41c");
        }
        // Every first-page load starts from this same request with data 0.
        return new PageRequest<>(0);
    }

    /**
     * Reloads from the first page with fresh initial params; used by the error view, tag selection
     * and approve clicks.
     */
    private void loadFirstPage() {
        PageRequest<Integer> params = initParams();
        mBaseViewModel.load(new PageParams<>(params.cachePolicy, params.data, params.paging));
    }

    private void refreshHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5422f4979473e02fef83afac88bae526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5422f4979473e02fef83afac88bae526");
            return;
        }
        // Runs only once per fragment view. Later emissions keep the existing header and its
        // listener.
        if (movieLibraryTagHeaderView != null) {
            return;
        }
        movieLibraryTagHeaderView = new MovieLibraryTagHeaderView(getView().getContext());
        movieLibraryTagHeaderView.setHeaderViewListener(new MovieLibraryTagHeaderView.HeaderViewListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDetailAttached() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "991c38ec489fa600028d6f5e8868c047", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "991c38ec489fa600028d6f5e8868c047");
                    return;
                }
                // Rebuilds the filters and the label once the detail view exists, but starts no
                // load. Only onTagSelected reloads.
                MovieLibraryTagFragment.this.onTagSelected();
            }

            @Override
            public final void onTagSelected(final String tag, final int count) {
                if (PatchProxy.isSupport(new Object[]{tag, Integer.valueOf(count)}, this, changeQuickRedirect, false, "d0d485da94fd0baf0b27a3f8de81ceac", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tag, Integer.valueOf(count)}, this, changeQuickRedirect, false, "d0d485da94fd0baf0b27a3f8de81ceac");
                    return;
                }
                // The filter lists are rebuilt before loadFirstPage, whose use case reads them,
                // and the list jumps to the top so the new first page is shown from its start.
                MovieLibraryTagFragment.this.onTagSelected();
                refreshableView.scrollToPosition(0);
                loadFirstPage();
            }
        });
        // setFilter receives the tag bean, which has been cached by this point. It also receives the
        // tags from the arguments, which may be null if absent.
        movieLibraryTagHeaderView.setFilter(catTag, sourceTag, timeTag, mMovieTagListBean);
        // buildRows receives the recycler and the fragment root view.
        movieLibraryTagHeaderView.buildRows(refreshableView, (ViewGroup) getView());
        // A wrapper is added as the recycler's header, while the adapter keeps the header view
        // itself.
        refreshableView.addHeader(movieLibraryTagHeaderView.createWrapper());
        searchAdapter.setHeaderView(movieLibraryTagHeaderView);
    }

    /**
     * Seeds at most one value per list from the arguments; the hot list stays empty, so the first
     * search sends an empty hot filter.
     */
    private void initData(Bundle arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, false, "4e16c3548d40d02d493edb970e807c3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, false, "4e16c3548d40d02d493edb970e807c3b");
            return;
        }
        // Without arguments the lists keep their empty constructed state and the three tags stay
        // null.
        if (arguments == null) {
            return;
        }
        mTypeList.clear();
        mAreaList.clear();
        mTimeList.clear();
        mHotList.clear();
        // A present key with a null value still adds null to the list, since getString returns the
        // stored null.
        if (arguments.containsKey(EXTRA_CAT)) {
            catTag = arguments.getString(EXTRA_CAT);
            mTypeList.add(catTag);
        }
        if (arguments.containsKey(EXTRA_SOURCE)) {
            sourceTag = arguments.getString(EXTRA_SOURCE);
            mAreaList.add(sourceTag);
        }
        if (arguments.containsKey(EXTRA_TIME)) {
            timeTag = arguments.getString(EXTRA_TIME);
            mTimeList.add(timeTag);
        }
    }

    /**
     * Rebuilds the four filter lists, the header label and the analytics parameters from the
     * header's current selection; callers decide whether to reload.
     */
    private void onTagSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98a63a4529fd4c7ab54f616982f09827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98a63a4529fd4c7ab54f616982f09827");
            return;
        }
        mTypeList.clear();
        mAreaList.clear();
        mTimeList.clear();
        mHotList.clear();
        // Empties the buffer without allocating a new one.
        tagDetailBuffer.setLength(0);
        mgeValues.clear();
        // Every selected bean contributes its id, including an all entry or one of type 0; only
        // the label and analytics skip type 0 beans.
        for (MovieTagBean tempBean : movieLibraryTagHeaderView.getSelectedTypeBean()) {
            mTypeList.add(tempBean.getTagId());
            // The label skips type 0 beans and all entries, so choosing all in a row adds nothing
            // to it.
            if (tempBean.getType() != 0 && !tempBean.isAll()) {
                tagDetailBuffer.append(tempBean.getTagName()).append("·");
            }
            // Analytics keeps the last qualifying bean per row because put overwrites the same
            // key; unlike the label, all entries of nonzero type are included.
            if (tempBean.getType() != 0) {
                mgeValues.put("type", tempBean.getTagName());
            }
        }
        for (MovieTagBean tempBean : movieLibraryTagHeaderView.getSelectedAreaBean()) {
            mAreaList.add(tempBean.getTagId());
            if (tempBean.getType() != 0 && !tempBean.isAll()) {
                tagDetailBuffer.append(tempBean.getTagName()).append("·");
            }
            if (tempBean.getType() != 0) {
                mgeValues.put("area", tempBean.getTagName());
            }
        }
        for (MovieTagBean tempBean : movieLibraryTagHeaderView.getSelectedTimeBean()) {
            mTimeList.add(tempBean.getTagId());
            if (tempBean.getType() != 0 && !tempBean.isAll()) {
                tagDetailBuffer.append(tempBean.getTagName()).append("·");
            }
            if (tempBean.getType() != 0) {
                mgeValues.put("time", tempBean.getTagName());
            }
        }
        // The hot row checks only the type, not isAll, for both the label and the order parameter.
        for (MovieTagBean tempBean : movieLibraryTagHeaderView.getSelectedHotBean()) {
            mHotList.add(tempBean.getTagId());
            if (tempBean.getType() != 0) {
                tagDetailBuffer.append(tempBean.getTagName()).append("·");
            }
            if (tempBean.getType() != 0) {
                mgeValues.put("order", tempBean.getTagName());
            }
        }
        // Reports the selection under a fixed event id with the parameter map; the report is sent
        // even when the map is empty because every bean has type 0.
        AnalyseEvent eventBuilder = AnalyseManager.newEvent();
        eventBuilder.setBid("b_mrzbx0yz");
        eventBuilder.setParams(mgeValues);
        AnalyseManager.report(eventBuilder);
        // Drops the trailing separator: type Comedy plus area All gives "Comedy·", which becomes
        // "Comedy". An empty buffer is left unchanged.
        if (tagDetailBuffer.length() > 1) {
            tagDetailBuffer.deleteCharAt(tagDetailBuffer.length() - 1);
        }
        // An empty string is set when no bean qualified for the label.
        movieLibraryTagHeaderView.setTagText(tagDetailBuffer.toString());
    }

    /**
     * Drops any pending result held in the shared holder.
     */
    public void onEventMainThread(ApproveResetEvent event) {
        ActivityResultHolder.result = null;
    }

    /**
     * The first delivery that finds the event unhandled reloads and consumes it; later deliveries
     * of the same event skip the reload.
     */
    public void onEventMainThread(final ApproveClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "41399377f5ec5c4b47e5a84c092b7da7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "41399377f5ec5c4b47e5a84c092b7da7");
            return;
        }
        if (!event.isHandled()) {
            loadFirstPage();
            doWishSelected();
            event.consume();
        }
        // Removal does not depend on the handled flag, so an event whose shouldPost is true is
        // removed from the sticky events even after another handler consumed it.
        if (event.shouldPost()) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Clears ActivityResultHolder only when it holds a result; it starts no reload itself.
     */
    private void doWishSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7d6ba3cc54f41cc172d918f5b8fd4fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7d6ba3cc54f41cc172d918f5b8fd4fa");
            return;
        }
        if (ActivityResultHolder.result != null) {
            ActivityResultHolder.clear();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd9471155a1558fe161fbb0b9675e4fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd9471155a1558fe161fbb0b9675e4fb");
            return;
        }
        super.onDestroy();
        // Pairs with the registration in onCreate, so no bus events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
