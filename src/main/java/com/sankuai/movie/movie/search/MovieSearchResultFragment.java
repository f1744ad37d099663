/*
 * Shows the results of a keyword search as a paged list of movies and celebrities, loads pages
 * through a list view model, and reports view and click analytics. onCreate reads the arguments
 * through initData, createView builds the pull-to-refresh list that setRecyclerView then sets up,
 * and onViewCreated subscribes call() to the view model so each page updates the adapter and the
 * analytics. The use case from createViewModel runs search or searchByType depending on source,
 * and records each page's ids in returnList and returnListStr before call() reports them. Approve
 * clicks and refreshSearchData start a new load, and every outcome, errors included, asks a
 * hosting SearchBaseFragment to rebind its views.
 */
package com.sankuai.movie.movie.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResultPageWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.ApproveResetEvent;
import com.sankuai.movie.movie.search.adapter.MovieSearchAdapter;
import com.sankuai.movie.movie.search.repo.SearchRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 直接搜索的结果fragment
 */
public class MovieSearchResultFragment extends QuickFragment<Integer, PageBase<Movie>>
        implements AdapterView.OnItemClickListener, ViewFactory, Action1<PageBase<Movie>> {

    /**
     * Argument key for the search type; no code in this class reads it.
     */
    public static final String EXTRA_SEARCH_TYPE = "extra_search_type";
    public static final String EXTRA_KEYWORD = "_extra_keyword";
    /**
     * Argument key for source, which picks the request path, the analytics page id and the shape
     * of return_list.
     */
    public static final String EXTRA_SEARCH_SOURCE = "extra_search_source";
    /**
     * When source equals this value, the integrated search path is used. The value is also sent as
     * stype, and inside request_stypes as the text "[1]".
     */
    public static final int SOURCE_INTEGRATED = 1;
    /**
     * Passed to each PatchProxy check of this class; the anonymous use case declares its own field
     * of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds -1 when the argument is missing, and -1 takes the typed search path.
     */
    public int source;
    /**
     * Category from "_extra_cat", 0 when absent; searchByType receives it as text. onItemClick's
     * parameter of the same name is the clicked row, not this field.
     */
    public int position;
    public String keyword;
    /**
     * Sent only to the integrated search request.
     */
    public boolean isCorrection;
    /**
     * Holds -1 when missing; only the value 5 makes isMovieHot true.
     */
    public int resultType;
    /**
     * Sent with every view and click event so they can be grouped under one search.
     */
    public String searchId;
    /**
     * Computed once in onCreate. It is passed to the adapter, and when true, onItemClick leaves
     * the keyword out of its parameters.
     */
    public boolean isMovieHot;

    /**
     * Supplies the current city id, which only the typed search uses.
     */
    public CityController cityController;
    /**
     * Null until createView runs, so setRecyclerView can only work after it.
     */
    public HeaderFooterRcview refreshableView;
    /**
     * Null until setRecyclerView runs in onViewCreated, which is why onResume checks it first.
     */
    public MovieSearchAdapter adapter;
    /**
     * Holds -1 when missing; only 2 or 3 enables the result-list step in reportResultList.
     */
    public int tp;
    /**
     * Once set, blocks further result-list reports for the life of this instance.
     */
    public boolean mReportResultList;

    /**
     * Shared by reportMge and onItemClick; each one clears it before filling it.
     */
    public Map<String, Object> valueMap;

    /**
     * Page ids as strings; for the integrated source they are joined into return_list.
     */
    public List<String> returnList;

    /**
     * Page ids as they come; for other sources their list text, for example [12, 34], becomes
     * return_list.
     */
    public List<Object> returnListStr;

    public MovieSearchResultFragment() {
        // When PatchProxy reports a match for this method, the call is handed to it and the body
        // below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7487244e65b301882d60f7330aabf413", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7487244e65b301882d60f7330aabf413");
            return;
        }
        // The collections are made here so that recordReturnIds and reportMge can clear them
        // without null checks.
        mReportResultList = false;
        valueMap = new HashMap<>();
        returnList = new ArrayList<>();
        returnListStr = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2294e93bdfc9ef88d35af4b50822689d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2294e93bdfc9ef88d35af4b50822689d");
            return;
        }
        super.onCreate(savedInstanceState);
        // Must be set before any typed search runs, because createObservable reads the current
        // city from it.
        cityController = CityController.getInstance(MovieApplication.getAppContext());
        initData(getArguments());
        // Must come after initData, which sets resultType: 5 gives true, and the default -1 gives
        // false.
        isMovieHot = resultType == 5;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c02e47a23e120dd499a9f62cc95caa88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c02e47a23e120dd499a9f62cc95caa88");
            return;
        }
        super.onResume();
        // Redraws only when rows already exist, so returning to the screen refreshes the items
        // shown; an empty adapter, or one not yet built, is left alone.
        if (adapter != null && adapter.getItemCount() != 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "0a04dfd59f82c730dc56f41b46c9fd9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "0a04dfd59f82c730dc56f41b46c9fd9a");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Registering here lets the onEventMainThread handlers receive approve events.
        // Unregistering happens in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);
        // Comes before the subscription so the adapter exists by the time call() first receives a
        // page.
        setRecyclerView();
        // Each page goes to call(); an error closes the parent's loading state as well.
        mBaseViewModel.observeData().subscribe(SubscriberWrapper.wrap(this, throwable -> {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "a800512d4fd7e2af89bd8f860199bacd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "a800512d4fd7e2af89bd8f860199bacd");
                return;
            }
            onLoadFinished();
        }));
    }

    /**
     * Fills the search fields from a bundle. Missing ints fall back to -1 for source, tp and
     * resultType and to 0 for position, and a null bundle throws before any field changes.
     */
    public void initData(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "b196111922349c0bc98443459268d436", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "b196111922349c0bc98443459268d436");
            return;
        }
        if (bundle == null) {
            throw new NullPointerException("MovieSearchResultFragment 缺少必要参数");
        }
        source = bundle.getInt(EXTRA_SEARCH_SOURCE, -1);
        tp = bundle.getInt("_extra_tp", -1);
        keyword = bundle.getString(EXTRA_KEYWORD);
        position = bundle.getInt("_extra_cat");
        isCorrection = bundle.getBoolean("extra_result_iscorrection", false);
        resultType = bundle.getInt("extra_result_type", -1);
        searchId = bundle.getString("extra_search_id", "");
        // A missing or empty search id is replaced by a generated trace id.
        if (TextUtils.isEmpty(searchId)) {
            searchId = TraceIdGenerator.generateTraceId();
        }
    }

    /**
     * Builds a vertical list. The adapter takes isMovieHot and keyword as they are at this moment,
     * and refreshSearchData does not rebuild it.
     */
    private void setRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfa35335f539ad8fb4c135bb0a5f02bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bfa35335f539ad8fb4c135bb0a5f02bf");
            return;
        }
        refreshableView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MovieSearchAdapter(requireContext(), isMovieHot, keyword, "c_8q05u6qy", this);
        refreshableView.setAdapter(adapter);
        // Casts mBaseViewModel to PageViewModel, so the view model returned by createViewModel has
        // to be of that type.
        PageGuideHelper.bind(new PageableView(refreshableView),
                (PageViewModel) mBaseViewModel);
    }

    @Override
    public ListViewModel<Integer, Movie> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f29ad1737b7abb87faf6e7afb6f0b582", 4611686018427387904L)) {
            return (ListViewModel<Integer, Movie>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f29ad1737b7abb87faf6e7afb6f0b582");
        }
        return new ListViewModel<>(new PageUseCase<Integer, Movie>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 执行Usecase返回数据的逻辑
             */
            @Override
            @SuppressWarnings("unchecked")
            public final Observable<? extends PageBase<Movie>> createObservable(PageParams<Integer> request) {
                if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "6117123997e7c90a8cde119ebefc3f93", 4611686018427387904L)) {
                    return (Observable<? extends PageBase<Movie>>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "6117123997e7c90a8cde119ebefc3f93");
                }
                // Source 1 calls search with the keyword and the correction flag. Any other
                // source, including -1, calls searchByType with tp, the position as text and the
                // city id. Both take offset and limit from the request cursor, for example offset
                // 20 and limit 10.
                Observable observable = SOURCE_INTEGRATED == source
                        ? SearchRepository.getInstance(requireContext()).search(keyword, isCorrection, request.cursor.getOffset(), request.cursor.getLimit())
                        : SearchRepository.getInstance(requireContext())
                            .searchByType(tp, keyword, String.valueOf(position),
                                    cityController.getCurrentCity().getId(), request.cursor.getOffset(), request.cursor.getLimit());
                // recordReturnIds runs on every page before the view model receives it. So when
                // reportMge runs, returnList and returnListStr hold only the ids of the latest page.
                return observable.map((Func1<MovieSearchResultPageWrap, MovieSearchResultPageWrap>) this::recordReturnIds);
            }

            // Empties both lists, then adds the ids in page order: ids 12 and 34 give ["12", "34"]
            // and [12, 34]. The page is returned unchanged.
            private MovieSearchResultPageWrap recordReturnIds(MovieSearchResultPageWrap movieSearchResultPageWrap) {
                if (PatchProxy.isSupport(new Object[]{movieSearchResultPageWrap}, this, changeQuickRedirect, false, "54a0006d9c117e1aea74768410d50585", 4611686018427387904L)) {
                    return (MovieSearchResultPageWrap) PatchProxy.accessDispatch(new Object[]{movieSearchResultPageWrap}, this, changeQuickRedirect, false, "54a0006d9c117e1aea74768410d50585");
                }
                returnList.clear();
                returnListStr.clear();
                for (Movie movie : movieSearchResultPageWrap.data) {
                    returnList.add(String.valueOf(movie.getId()));
                    returnListStr.add(movie.getId());
                }
                return movieSearchResultPageWrap;
            }

        });
    }

    @Override
    public PageRequest<Integer> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6034bd6cf790efdf3d8f78cabed0eabe", 4611686018427387904L)) {
            return (PageRequest<Integer>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6034bd6cf790efdf3d8f78cabed0eabe");
        }
        PageRequest<Integer> page = new PageRequest<>(0);
        page.setCachePolicy(CachePolicy2.create(true));
        return page;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "f0353ea67a58ff41d020039b43e1c039", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "f0353ea67a58ff41d020039b43e1c039");
        }
        CompatPullToRefreshHeaderFooterRcView view =
                new CompatPullToRefreshHeaderFooterRcView(container.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshableView = view.getRefreshableView();
        return view;
    }

    @Override
    public void call(PageBase<Movie> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "b62a2895cf4ae0007900ad1cd521684d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "b62a2895cf4ae0007900ad1cd521684d");
            return;
        }
        onLoadFinished();
        if (pageBase == null) {
            reportResultList(null);
            return;
        }
        reportResultList(pageBase.getData());
        reportMge(pageBase.getData());
        adapter.setData(pageBase.getData(), pageBase.getPagingOffest() == 0);
    }

    /**
     * Called both on success and from the error handler, so the parent leaves its loading state
     * either way.
     */
    private void onLoadFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee257b6e2fe0550e7baac595f5ae27b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee257b6e2fe0550e7baac595f5ae27b1");
            return;
        }
        Fragment baseFragment = getParentFragment();
        // This has an effect only when the fragment is hosted inside a SearchBaseFragment;
        // otherwise nothing happens.
        if (baseFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) baseFragment).bindViews();
        }
    }

    /**
     * Sends a view event for the page just loaded. call() only calls this with a non-null page,
     * but the page's data may still be null, which sends return_list as an empty string.
     */
    private void reportMge(List<Movie> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "fa1984aba8d895a4bace9e3099f2a980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "fa1984aba8d895a4bace9e3099f2a980");
            return;
        }
        valueMap.clear();
        valueMap.put("keyword", keyword);
        valueMap.put("correction", "");
        valueMap.put("correction_type", "");
        // Integrated source: stype 1 and the joined string ids. Otherwise request_stypes holds the
        // literal "[1]" and return_list holds the list text of the raw ids.
        if (SOURCE_INTEGRATED == source) {
            valueMap.put("stype", SOURCE_INTEGRATED);
            valueMap.put("return_list", data != null ? SearchIdGenerator.join(returnList) : "");
        } else {
            valueMap.put("request_stypes", "[" + SOURCE_INTEGRATED + "]");
            valueMap.put("return_list", data != null ? returnListStr.toString() : "");
        }
        // Zero-based page number, worked out as offset divided by limit: offset 20 with limit 10
        // gives page 2.
        valueMap.put("page_no", mParams.paging.getOffset() / mParams.paging.getLimit());
        valueMap.put("search_id", searchId);
        AnalyseEvent event = AnalyseManager.newEvent();
        event.setBid("b_sxu548yk").setEventType("view")
                .setCid(SOURCE_INTEGRATED == source ? "c_8q05u6qy" : "c_d9dct3xk")
                .setParams(valueMap);
        AnalyseManager.report(event);
    }

    /**
     * Acts only when tp is 2 or 3, and only on the first page to arrive, because the flag is set
     * before the parameters are built and nothing here resets it.
     */
    private void reportResultList(List<Movie> movies) {
        if (PatchProxy.isSupport(new Object[]{movies}, this, changeQuickRedirect, false, "2ab7bb72362f8e9dc7f11a71bbc61b82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movies}, this, changeQuickRedirect, false, "2ab7bb72362f8e9dc7f11a71bbc61b82");
            return;
        }
        if (tp == 2 || tp == 3) {
            if (mReportResultList) {
                return;
            }
            mReportResultList = true;

            ParamBuilder object = new ParamBuilder()
                    .put("keyword", keyword)
                    .put("type", getArguments().getInt("_extra_refer"));
            // A null list leaves out stype_0; ids 12 and 34 give the JSON array [12, 34].
            if (movies != null) {
                JsonArray arr = new JsonArray();
                for (Movie movie : movies) {
                    arr.add(new JsonPrimitive(movie.getId()));
                }
                object.put("stype_0", arr);
            }

        }
    }

    /**
     * Clears the shared approve result that doWishSelected would otherwise find.
     */
    public void onEventMainThread(ApproveResetEvent event) {
        ActivityResultHolder.result = null;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ApproveClickEvent approveEvent) {
        if (PatchProxy.isSupport(new Object[]{approveEvent}, this, changeQuickRedirect, false, "d241948f1251a91b67c1a2e6b920264a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approveEvent}, this, changeQuickRedirect, false, "d241948f1251a91b67c1a2e6b920264a");
            return;
        }
        if (!approveEvent.isSilent()) {
            PageRequest<Integer> request = initParams();
            mBaseViewModel.load(new PageParams<>(request.cachePolicy, request.data, request.paging));
            doWishSelected();
            approveEvent.markHandled();
        }
        if (approveEvent.isBroadcast()) {
            EventBus.getDefault().removeStickyEvent(approveEvent);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afa31369e0b0284026767c52cf81409e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afa31369e0b0284026767c52cf81409e");
            return;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the shared holder only when a result is present.
     */
    private void doWishSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e1e97bf743b26de29f281e8d79c3c36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e1e97bf743b26de29f281e8d79c3c36");
            return;
        }
        if (ActivityResultHolder.result != null) {
            ActivityResultHolder.clear();
        }
    }


    /**
     * Does nothing while the fragment is not attached. If the bundle's keyword equals the current
     * one, the loading state is closed and nothing reloads, even when tp or source differ.
     * Otherwise all fields are read again and a new load starts.
     */
    public void refreshSearchData(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0b60f2b13d42ee06ef57154db82bf8b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0b60f2b13d42ee06ef57154db82bf8b5");
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (keyword != null && keyword.equals(bundle.getString(EXTRA_KEYWORD))) {
            onLoadFinished();
            return;
        }
        initData(bundle);
        PageRequest<Integer> request = initParams();
        mBaseViewModel.load(new PageParams<>(request.cachePolicy, request.data, request.paging));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, position, new Long(id)}, this, changeQuickRedirect, false, "c874fc69828f9bf56f323e097835c885", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, position, new Long(id)}, this, changeQuickRedirect, false, "c874fc69828f9bf56f323e097835c885");
            return;
        }
        if (adapter.getDataViewType(position) != 0) {
            return;
        }
        Movie item = (Movie) adapter.getItem(position);
        ParamBuilder openMovieDetail = new ParamBuilder();
        if (!isMovieHot) {
            openMovieDetail.put("keyword", keyword);
        }
        openMovieDetail.put("position", position + 1);
        openMovieDetail.put("movieid", item.getId());
        Intent intent;
        if (item.getType() == 0) {
            intent = MovieIntents.openMovie(item.getId(), item.getNm(), item.getEnm());
        } else {
            intent = MovieIntents.openCelebrityMrn(item.getId(), item.getNm());
        }
        MovieIntents.startIntentWithCallback(getContext(), intent, null);





        valueMap.clear();
        valueMap.put("all_position", position);
        valueMap.put("position", position);
        valueMap.put("keyword", keyword);
        valueMap.put("search_id", searchId);
        valueMap.put("stype", SOURCE_INTEGRATED);
        valueMap.put("item_id", item.getId());
        AnalyseEvent event = AnalyseManager.newEvent();
        event.setCid(SOURCE_INTEGRATED == source ? "c_8q05u6qy" : "c_d9dct3xk")
                .setBid("b_sdzxd2kz").setEventType("click")
                .setParams(valueMap);
        AnalyseManager.report(event);

        // After navigating, the movie id is passed to SearchHelper, and a hosting
        // SearchBaseFragment stores the keyword as history.
        SearchHelper.loadByMovie(getContext(), item.getId());
        if (getParentFragment() instanceof SearchBaseFragment) {
            ((SearchBaseFragment) getParentFragment()).setHistoryKeyword(keyword);
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        return this;
    }

}
