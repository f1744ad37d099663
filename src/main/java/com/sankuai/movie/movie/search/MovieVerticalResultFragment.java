/*
 * Runs one tab of search results: it loads paged integrated-search responses through a
 * ListViewModel, turns each response's JSON blocks into SearchItem rows for MovieVerticalAdapter,
 * and reports view and click analytics. onCreate reads the keyword, page type and action refer
 * from the arguments and registers on EventBus. initParams builds the first request, and
 * refreshSearchData or refresh reload it through the same mParams. onViewCreated subscribes to the
 * view model: each LOADING state makes a new searchId, and each data emission goes through
 * processResult, which rebuilds the rows with one header per module and hands them to the adapter
 * before the view report is sent. EventBus and actor-follow broadcasts then keep follow state in
 * the adapter's rows current.
 */
package com.sankuai.movie.movie.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.eventbus.events.ActorFollowChangeEvent;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.ApproveResetEvent;
import com.sankuai.movie.eventbus.events.CinemaFollowChangeEvent;
import com.sankuai.movie.movie.MovieSearchResultBaseFragment;
import com.sankuai.movie.movie.actor.ActorFollowBroadCastUtil;
import com.sankuai.movie.movie.search.adapter.ActorFollowClickListener;
import com.sankuai.movie.movie.search.adapter.MovieVerticalAdapter;
import com.sankuai.movie.movie.search.model.SearchRequest;
import com.sankuai.movie.movie.search.model.SearchResultData;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.usecase.IntegratedSearchUseCase;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A search-results fragment that also handles item clicks as an AdapterView.OnItemClickListener;
 * its state is the current keyword and page type, the per-module row counters used while building
 * rows, and the searchId and valueMap shared by both analytics reports.
 */
public class MovieVerticalResultFragment
        extends MovieSearchResultBaseFragment<SearchRequest, MovieIntegratedSearchPageWrap>
        implements AdapterView.OnItemClickListener {
    /**
     * Read by the PatchProxy gate at the start of each method; while it lets a call through
     * unchanged, the method body below the gate runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieVerticalAdapter adapter;
    public int mCurrentSearchPageType;
    /**
     * Set to true by a follow click and cleared on every onResume, so an ApproveClickEvent replays
     * a pending follow only when a follow click happened since the last resume.
     */
    public boolean mClickFollow;
    /**
     * The keyword the current results were loaded for; refreshSearchData compares it with the
     * incoming keyword to decide whether a reload is needed.
     */
    public String mOriginKeyword;
    /**
     * Kept from an earlier bundle when a later bundle lacks the "sourch_source" key, because
     * initData only overwrites it when that key is present.
     */
    public int mSearchActionRefer;
    public ActorFollowClickListener followClickListener;
    /**
     * Null until the first LOADING state; both reportMge and clickItemMge send it, so they carry
     * the id of the most recent load.
     */
    public String searchId;
    /**
     * True only until the first onResume finishes, so the adapter is not redrawn on the first
     * resume, when its rows come from the first load.
     */
    public boolean isFirstDoResume;
    public View.OnClickListener clickListener;

    /**
     * 每个模块已添加的条目数，为0时先添加该模块的标题
     */
    public int mActorPositionTotal;
    public int mCinemaPositionTotal;
    public int mNewsPositionTotal;
    /**
     * A single map reused by reportMge and clickItemMge; each clears it before filling it, so keys
     * from one report never leak into the other.
     */
    public Map<String, Object> valueMap;

    public MovieVerticalResultFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch and
        // the body is skipped; every method in this file opens with the same gate.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "583441c13a5d30a23fb628e0f435e906",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "583441c13a5d30a23fb628e0f435e906");
            return;
        }
        // The body of the constructor runs only when the gate passes; it sets the first-resume
        // flag, the row click listener, zeroed counters and an empty report map.
        isFirstDoResume = true;
        clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect quickRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, quickRedirect, false, "c4a6908c6d926a8587b52929d2a0dd91",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, quickRedirect, false, "c4a6908c6d926a8587b52929d2a0dd91");
                    return;
                }
                // Views without a tag are ignored entirely, so the keyword is not even stored for
                // them.
                if (view.getTag() == null) {
                    return;
                }
                // Any tagged view stores the keyword in the parent's history, even though only the
                // follow control does anything further below.
                storeKeyword(keyword);
                switch (view.getId()) {
                    case R.id.actor_follow_content:
                        // Marked before the follow is passed on, so a later ApproveClickEvent can
                        // call performPendingFollow on the same listener.
                        mClickFollow = true;
                        if (followClickListener != null) {
                            followClickListener.onClick(view);
                        }
                        break;
                }
            }
        };
        mActorPositionTotal = 0;
        mCinemaPositionTotal = 0;
        mNewsPositionTotal = 0;
        valueMap = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d307628bf191d7c9bd48773928a2c7ba",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "d307628bf191d7c9bd48773928a2c7ba");
            return;
        }
        super.onCreate(bundle);
        // Registration happens before any event can be delivered; onDestroy unregisters, so events
        // reach this fragment only between onCreate and onDestroy.
        EventBus.getDefault().register(this);
        // Must run before initParams and autoLoad, which read the keyword, page type and action
        // refer that initData sets here.
        initData(getArguments());
        // Created after initData, so the listener exists before any row can be clicked; the
        // adapter's clickListener forwards follow clicks to it.
        followClickListener = new ActorFollowClickListener(this, 1);
        // Ties the actor-follow broadcast to this fragment's lifecycle, so follow changes made
        // elsewhere update the adapter's rows.
        updateCelebrityModelFollow();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b03adad1e4f8b828832a6d6c27ba906f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "b03adad1e4f8b828832a6d6c27ba906f");
            return;
        }
        super.onResume();
        // A follow flag left from before the pause is dropped, so only follow clicks made after
        // this resume count for ApproveClickEvent.
        mClickFollow = false;
        // On later resumes the adapter is redrawn, so rows show follow and wish state that may
        // have changed while another screen was on top.
        if (!isFirstDoResume) {
            bindWishRelatedView();
        }
        if (isFirstDoResume) {
            isFirstDoResume = false;
        }
    }

    /**
     * Copies the search inputs out of a bundle; a null bundle leaves all fields untouched, and the
     * keyword is copied to mOriginKeyword so later refreshes can compare against it.
     */
    private void initData(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05e3606d7a5e5e4865175245799606bc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "05e3606d7a5e5e4865175245799606bc");
        } else if (bundle != null) {
            keyword = bundle.getString("_extra_keyword");
            mCurrentSearchPageType = bundle.getInt("_extra_search_type", 0);
            mOriginKeyword = keyword;
            // Without this key the previous action refer stays, which is 0 until a bundle supplies
            // one.
            if (bundle.containsKey("sourch_source")) {
                mSearchActionRefer = bundle.getInt("sourch_source");
            }
        }
    }

    @Override
    public boolean autoLoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1026690b7714c60e0db4c4e50d2211c",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "c1026690b7714c60e0db4c4e50d2211c")).booleanValue();
        }
        // With no keyword there is nothing to search, so the automatic first load is skipped;
        // onViewCreated opens the keyboard in that case instead.
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        return super.autoLoad();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40295fe09840714def9f47f0e7a9be30",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "40295fe09840714def9f47f0e7a9be30");
            return;
        }
        super.onDestroy();
        // Unregisters only after super.onDestroy, mirroring the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58271e520f4af691652ef7df54a98d26",
                4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect2, false, "58271e520f4af691652ef7df54a98d26");
        }
        // The view model loads pages through IntegratedSearchUseCase on top of
        // SearchRepositoryImpl.getInstance; its states and data are what onViewCreated subscribes
        // to.
        return new ListViewModel<>(new IntegratedSearchUseCase(SearchRepositoryImpl.getInstance(requireContext())));
    }

    @Override
    public PageRequest<SearchRequest> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "03ad3f31329d513ca29d91339d875ef3",
                4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect2, false, "03ad3f31329d513ca29d91339d875ef3");
        }
        // The first request is always page 1 with needRefresh set; keyword, stype and actionRefer
        // come from the fields that initData filled in onCreate.
        SearchRequest searchRequestParams = new SearchRequest();
        searchRequestParams.page = 1;
        searchRequestParams.keyword = keyword;
        searchRequestParams.stype = mCurrentSearchPageType;
        searchRequestParams.actionRefer = mSearchActionRefer;
        searchRequestParams.needRefresh = true;
        return new PageRequest<>(searchRequestParams);
    }

    /**
     * Called with a new search bundle; an unchanged keyword and page type reuse the current
     * results, and anything else rewrites the request and forces a network reload.
     */
    public void refreshSearchData(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "904b51f720fafb006cde08a5c864d8b2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "904b51f720fafb006cde08a5c864d8b2");
            return;
        }
        // Before the fragment is attached there is no view model or request to update, so the call
        // is dropped.
        if (!isAdded()) {
            return;
        }
        // Matches only when both the keyword and the page type equal those the current results
        // were loaded for; a null mOriginKeyword always takes the reload branch.
        if (mOriginKeyword != null && mOriginKeyword.equals(bundle.getString("_extra_keyword")) && mCurrentSearchPageType == bundle.getInt("_extra_search_type")) {
            onLoadFinished();
        } else {
            // Overwrites keyword and mOriginKeyword, so the next call to this method compares
            // against the new keyword.
            initData(bundle);
            // Updated in place, because the paging state keeps this request for later pages.
            mParams.data.keyword = keyword;
            mParams.data.stype = mCurrentSearchPageType;
            mParams.data.actionRefer = mSearchActionRefer;
            refresh();
        }
    }

    /**
     * Reloads with the current request and paging state, but always from the network rather than
     * from cache.
     */
    private void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39197594ffe377821528ff927e2207e1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "39197594ffe377821528ff927e2207e1");
            return;
        }
        // The policy is stored on mParams itself, so later loads built from mParams also carry
        // ForceNetWork.
        mParams.setCachePolicy(CachePolicy2.ForceNetWork);
        mBaseViewModel.load(new PageParams<>(mParams.cachePolicy, mParams.data, mParams.paging));
    }

    private void showInputMethod() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64bb04e57504461038489918133724dc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "64bb04e57504461038489918133724dc");
            return;
        }
        // Only a parent of type SearchBaseFragment can show the keyboard; with any other parent
        // nothing happens.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parentFragment).showSoftKeyboard();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47a66a17a35da24261af09074813ad79",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "47a66a17a35da24261af09074813ad79");
            return;
        }
        super.onViewCreated(view, bundle);
        // An empty keyword means no search has run yet, so the keyboard opens for the user to type
        // one.
        if (TextUtils.isEmpty(keyword)) {
            showInputMethod();
        }
        // Both subscriptions are bound to the lifecycle and observed on the main thread, so their
        // callbacks can touch views and fields without extra locking.
        this.mBaseViewModel.observeStates().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                SubscriberWrapper.wrap(new Action1<LoadState>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(LoadState viewState) {
                        Object[] objArr = {viewState};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "664fefa797440760c18c4cef8bdb73fd",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false,
                                    "664fefa797440760c18c4cef8bdb73fd");
                            return;
                        }
                        if (viewState == LoadState.LOADING) {
                            // A new id per load groups the view report and any clicks after this
                            // load under the same searchId.
                            searchId = TraceIdGenerator.generateTraceId();
                        } else if (viewState == LoadState.EMPTY) {
                            // An empty result produces no data emission to finish the load, so the
                            // state callback finishes it here.
                            onLoadFinished();
                        }
                    }
                }));
        // Each emitted page wrap finishes the load first, then, when it has data, replaces the
        // adapter's rows and sends the view report.
        this.mBaseViewModel.observeData().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MovieIntegratedSearchPageWrap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(MovieIntegratedSearchPageWrap wrap) {
                Object[] objArr = {wrap};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "f717d44146bf1c039975a9ed59e3e7d8",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false,
                            "f717d44146bf1c039975a9ed59e3e7d8");
                    return;
                }
                onLoadFinished();
                if (wrap != null) {
                    // A zero paging offset marks the first page; that flag goes to processResult,
                    // where it decides which blocks are reported.
                    SearchResultData processResult = processResult(wrap, wrap.getPagingOffest() == 0);
                    // 数据为空时 processResult 返回 null
                    if (processResult != null) {
                        adapter.setData(processResult.items);
                        reportMge(processResult.returnList);
                    }
                }
            }
        });
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "204334bbafcddf989cafb309acc5bb38",
                4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "204334bbafcddf989cafb309acc5bb38");
        }
        this.adapter = new MovieVerticalAdapter(getActivity(), this.clickListener, this);
        return this.adapter;
    }

    /**
     * Builds the rows for one response: each non-empty JSON block is parsed by its type, converted
     * to SearchItem rows with one header per module, and its ids are collected for the view
     * report; the distinct block types are also recorded in order of first appearance.
     */
    private SearchResultData processResult(MovieIntegratedSearchPageWrap movieIntegratedSearchPageWrap, boolean z) {
        Object[] objArr = {movieIntegratedSearchPageWrap, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18f0ea54877bb5b60a2d9cc82f5b4b96",
                4611686018427387904L)) {
            return (SearchResultData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "18f0ea54877bb5b60a2d9cc82f5b4b96");
        }
        List<MovieIntegratedResult> data = movieIntegratedSearchPageWrap.getData();
        // A null or empty data list returns null, which the caller treats as nothing to show.
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }
        SearchResultData searchResultData = new SearchResultData();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Counters restart for each response, so header rows depend only on blocks within this
        // response.
        mActorPositionTotal = 0;
        mCinemaPositionTotal = 0;
        mNewsPositionTotal = 0;
        int size = data.size();
        ArrayList<Integer> arrayList3 = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MovieIntegratedResult movieIntegratedResult = data.get(i);
            String list = movieIntegratedResult.getList();
            // Blocks with an empty JSON string are skipped entirely and add neither rows nor a
            // type.
            if (!TextUtils.isEmpty(list)) {
                int type = movieIntegratedResult.getType();
                // Ids are collected for the view report only when SearchIdGenerator.shouldReport
                // agrees, given the first-page flag and whether this is the response's last block.
                boolean needReport = SearchIdGenerator.shouldReport(z, i == size + -1);
                if (type == 1) {
                    // The anonymous TypeToken subclass carries the full generic List type, so Gson
                    // builds a list of ActorInfo rather than untyped maps.
                    List<ActorInfo> list2 = (List) gson.fromJson(list, new TypeToken<List<ActorInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    convertActorList(list2, arrayList);
                    if (needReport) {
                        arrayList2.addAll(SearchIdGenerator.getActorIds(list2));
                    }
                } else if (type == 2) {
                    List<CinemaInfoSearch> list3 = (List) gson.fromJson(list, new TypeToken<List<CinemaInfoSearch>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    convertCinemaList(list3, arrayList);
                    if (needReport) {
                        arrayList2.addAll(SearchIdGenerator.getCinemaIds(list3));
                    }
                } else if (type == 4) {
                    List<NewsSearchInfo> list4 = (List) gson.fromJson(list, new TypeToken<List<NewsSearchInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    convertNews(list4, arrayList);
                    if (needReport) {
                        arrayList2.addAll(SearchIdGenerator.getNewsIds(list4));
                    }
                }
                // Keeps each type once; for example, block types 1, 2, 1 give resultTypes [1, 2].
                if (!arrayList3.contains(Integer.valueOf(type))) {
                    arrayList3.add(Integer.valueOf(type));
                }
            }
        }
        // The size is taken before the trailing item is removed, so the footer check below uses
        // the count before removal.
        int size2 = arrayList.size();
        if (size2 > 0 && ((SearchItem) arrayList.get(size2 - 1)).getType() == 4) {
            arrayList.remove(size2 - 1);
        }
        // Adds a type 6 item pointing at the last row. For example, 3 actors and 7 cinemas give 1
        // + 3 + 1 + 7 = 12 rows, so a footer with index 11 is added; 2 actors and 3 cinemas give 7
        // rows and no footer.
        if (size2 >= 10) {
            arrayList.add(new SearchItem(6, null, arrayList.size() - 1));
        }
        searchResultData.items = arrayList;
        searchResultData.resultTypes = arrayList3;
        searchResultData.returnList = arrayList2;
        return searchResultData;
    }

    /**
     * Sends one view report per loaded page, listing the ids that processResult collected, along
     * with the keyword, the requested stype, the page number and the current searchId.
     */
    private void reportMge(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81a8f283b2535a48b3035e4dacdb88bb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "81a8f283b2535a48b3035e4dacdb88bb");
            return;
        }
        // A page with no collected ids sends no report.
        if (!CollectionUtils.isEmpty(list)) {
            this.valueMap.clear();
            this.valueMap.put("keyword", this.keyword);
            this.valueMap.put("correction", "");
            this.valueMap.put("correction_type", "");
            // The page type is converted into a bracketed stype string by getRequestStype.
            this.valueMap.put("request_stypes", getRequestStype(mCurrentSearchPageType));
            this.valueMap.put("return_list", SearchIdGenerator.join(list));
            this.valueMap.put("page_no", getPageNo());
            this.valueMap.put("search_id", this.searchId);
            AnalyseEvent event = AnalyseManager.newEvent();
            event.setBid("b_sxu548yk").setEventType("view").setCid("c_mlpiqev6").setParams(this.valueMap);
            AnalyseManager.report(event);
        }
    }

    /**
     * Derives the page number from paging: with an offset of 20 and a limit of 10, |20 - 10| = 10
     * divides evenly, giving 1; with an offset of 25 the remainder is 5, so 0 is returned.
     */
    private int getPageNo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d542a2d83513e5205c0d1a7467c536c",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "8d542a2d83513e5205c0d1a7467c536c")).intValue();
        }
        int abs = Math.abs(mParams.paging.getOffset() - mParams.paging.getLimit());
        return abs % mParams.paging.getLimit() == 0 ? abs / mParams.paging.getLimit() : 0;
    }

    /**
     * Appends the news header (type 2 carrying module 4) when no news rows exist yet in this
     * response, then one type 7 row per item, each with its index inside this block and the
     * keyword with punctuation removed.
     */
    private void convertNews(List<NewsSearchInfo> list, List<SearchItem> list2) {
        Object[] objArr = {list, list2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d53cdeb49ab513cd1af7d4f27f79f538",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "d53cdeb49ab513cd1af7d4f27f79f538");
        } else if (!CollectionUtils.isEmpty(list)) {
            if (mNewsPositionTotal == 0) {
                list2.add(new SearchItem(2, Integer.valueOf(4)));
            }
            int i = 0;
            for (NewsSearchInfo newsSearchInfo : list) {
                list2.add(new SearchItem(7, newsSearchInfo, i, TextFormatUtils.removePunctuation(keyword)));
                i++;
            }
            // Counting every converted item means a second news block in the same response gets no
            // second header.
            mNewsPositionTotal += list.size();
        }
    }

    /**
     * Appends actor rows (type 3) after an optional header, numbering each row from 0 within this
     * block, and then adds the block's size to the actor counter.
     */
    private void convertActorList(List<ActorInfo> list, List<SearchItem> list2) {
        Object[] objArr = {list, list2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61f000351855e79a1e5e6757d289349b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "61f000351855e79a1e5e6757d289349b");
        } else if (!CollectionUtils.isEmpty(list)) {
            // Adds the actor header (type 2 carrying module 1) only before this module's first
            // block. Actor rows (type 3) get the raw keyword, unlike cinema and news rows, which
            // get TextFormatUtils.removePunctuation(keyword).
            if (mActorPositionTotal == 0) {
                list2.add(new SearchItem(2, Integer.valueOf(1)));
            }
            int i = 0;
            for (ActorInfo actorInfo : list) {
                list2.add(new SearchItem(3, actorInfo, i, keyword));
                i++;
            }
            mActorPositionTotal += list.size();
        }
    }

    /**
     * Appends the cinema header (type 2 carrying module 2) before the first cinema block of a
     * response, then one type 1 row per cinema with its index inside the block and the
     * punctuation-free keyword.
     */
    private void convertCinemaList(List<CinemaInfoSearch> list, List<SearchItem> list2) {
        Object[] objArr = {list, list2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5449998649bdaca80011fb0bcba5824",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "c5449998649bdaca80011fb0bcba5824");
        } else if (!CollectionUtils.isEmpty(list)) {
            if (mCinemaPositionTotal == 0) {
                list2.add(new SearchItem(2, Integer.valueOf(2)));
            }
            int i = 0;
            for (CinemaInfoSearch cinemaInfoSearch : list) {
                list2.add(new SearchItem(1, cinemaInfoSearch, i, TextFormatUtils.removePunctuation(keyword)));
                i++;
            }
            mCinemaPositionTotal += list.size();
        }
    }

    /**
     * Opens the clicked row's target and sends a click report with the row position, a row-kind
     * stype and the item id; header and footer rows fall to the default branch and do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        Intent intent;
        Object[] objArr = {adapterView, view, Integer.valueOf(i), Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e33c2ee62a649b60f2b561a5bc23a72b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "e33c2ee62a649b60f2b561a5bc23a72b");
            return;
        }
        SearchItem item = adapter.getItem(i);
        // Type 4 rows are the only ones that do not store the keyword in the search history.
        if (item.getType() != 4) {
            storeKeyword(keyword);
        }
        switch (item.getType()) {
            case 1:
                // A type 1 row whose data is not a CinemaInfoSearch is ignored, so it opens
                // nothing and sends no report.
                if (item.getData() instanceof CinemaInfoSearch) {
                    //影院跳转--
                    intent = MovieRouter.poiCinemaIntent(getContext(),
                            ((CinemaInfoSearch) item.getData()).cinemaId);
                    MovieIntents.startIntent(getActivity(), intent);
                    // The click report uses stype 3 for cinemas, 2 for actors and 7 for news, the
                    // same values getRequestStype puts in the view report for page types 2, 1 and
                    // 4.
                    clickItemMge(i, 3, ((CinemaInfoSearch) item.getData()).getId());
                    return;
                }
                return;
            case 3:
                // The cast assumes type 3 rows always carry ActorInfo, which convertActorList
                // guarantees for rows it built.
                ActorInfo actorInfo = (ActorInfo) item.getData();
                intent = MovieIntents.openCelebrityMrn(actorInfo.getId(), actorInfo.getCnm());
                MovieIntents.startIntentWithCallback(getContext(), intent, null);
                clickItemMge(i, 2, actorInfo.getId());
                // Actor clicks are also recorded through MovieEventTracker, after the click
                // report.
                MovieEventTracker.onActorClick(getContext(), actorInfo.getId());
                return;
            case 7:
                NewsSearchInfo newsSearchInfo = (NewsSearchInfo) item.getData();
                // News opens as a generic VIEW intent on the item's URL, so any app that handles
                // that URL can take it.
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(newsSearchInfo.newsUrl));
                MovieIntents.startIntentWithCallback(getActivity(), intent, null);
                clickItemMge(i, 7, newsSearchInfo.id);
                return;
            default:
                return;
        }
    }

    /**
     * Fills the shared map for one click report; the same list position is sent as both
     * all_position and position.
     */
    private void clickItemMge(int i, int i2, long id) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9582fb5f0c32a35eb59dc8128cf55158",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "9582fb5f0c32a35eb59dc8128cf55158");
            return;
        }
        this.valueMap.clear();
        this.valueMap.put("all_position", Integer.valueOf(i));
        this.valueMap.put("position", Integer.valueOf(i));
        this.valueMap.put("keyword", this.keyword);
        this.valueMap.put("search_id", this.searchId);
        this.valueMap.put("stype", Integer.valueOf(i2));
        this.valueMap.put("item_id", Long.valueOf(id));
        AnalyseEvent event = AnalyseManager.newEvent();
        event.setCid("c_mlpiqev6").setBid("b_sdzxd2kz").setEventType("click").setParams(this.valueMap);
        AnalyseManager.report(event);
    }

    /**
     * Builds a hidden progress container holding the movie_progress layout, centred horizontally
     * and 90 dp from the top.
     */
    public FrameLayout createProgressContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0282982c03fa57f5f901ec5a1ebd7a26",
                4611686018427387904L)) {
            return (FrameLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "0282982c03fa57f5f901ec5a1ebd7a26");
        }
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimensionUtils.dpToPx(90.0F);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        frameLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.movie_progress, null), layoutParams);
        return frameLayout;
    }

    private String getEmptyString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c8861d191873c4ab656800f3c540a22",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "7c8861d191873c4ab656800f3c540a22");
        }
        // The empty-state text is the movie_search_empty string formatted with the current
        // keyword, so it shows the keyword at the time the empty view is built.
        return getString(R.string.movie_search_empty, keyword);
    }

    /**
     * Starts from the base fragment's view factory defaults and replaces only the empty and error
     * views; both use the same ic_page_empty image.
     */
    @Override
    public StateLayout.StateLayoutBuilder createViewBuilder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed5225c893310d4177276f12d263036d",
                4611686018427387904L)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    false, "ed5225c893310d4177276f12d263036d");
        }
        return StateLayout.StateLayoutBuilder.withDefaults(createViewFactory()).setEmptyFactory(new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                Object[] objArr = {layoutInflater, viewGroup};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "6c4f623b9bbc99e8bf9550f58a5bdd2b",
                        4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false,
                            "6c4f623b9bbc99e8bf9550f58a5bdd2b");
                }
                // The keyword-bearing text comes from getEmptyString, so the empty view reflects
                // the keyword at the time it is inflated.
                View view = layoutInflater.inflate(R.layout.drarevel_component_empty_view, viewGroup, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.no_info_img);
                TextView textView = (TextView) view.findViewById(R.id.no_info_text);
                imageView.setImageResource(R.drawable.ic_page_empty);
                textView.setText(getEmptyString());
                return view;
            }
        }).setErrorFactory(new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                Object[] objArr = {layoutInflater, viewGroup};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "a1369cd030aa14058be23fbd885a51a0",
                        4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false,
                            "a1369cd030aa14058be23fbd885a51a0");
                }
                // The error view shows a fixed string rather than a resource, so it is not
                // localized like the empty view.
                View view = layoutInflater.inflate(R.layout.drarevel_component_error_view, viewGroup, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.no_info_img);
                TextView textView = (TextView) view.findViewById(R.id.no_info_text);
                imageView.setImageResource(R.drawable.ic_page_empty);
                textView.setText("\u7f51\u7edc\u6b63\u5728\u5f00\u5c0f\u5dee");
                return view;
            }
        });
    }

    /**
     * Clears the shared ActivityResultHolder result; this handler has no PatchProxy gate.
     */
    public void onEventMainThread(ApproveResetEvent approveResetEvent) {
        ActivityResultHolder.result = null;
    }

    /**
     * Handles an approve click once per event: unless the page type is 4, it replays a pending
     * follow, reloads from the network and runs doWishSelected; the event is then marked handled,
     * and removed from the sticky store when it asks to be.
     */
    public void onEventMainThread(ApproveClickEvent approveClickEvent) {
        Object[] objArr = {approveClickEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4ef0fd1370c78deb36e87d29ddd2ce6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "c4ef0fd1370c78deb36e87d29ddd2ce6");
            return;
        }
        // The handled flag stops a second delivery of the same sticky event from reloading again.
        if (!approveClickEvent.isHandled()) {
            // Page type 4 only marks the event handled and does not reload.
            if (mCurrentSearchPageType != 4) {
                // The pending follow is replayed before refresh, so the reloaded rows can reflect
                // it.
                if (mClickFollow && followClickListener != null) {
                    followClickListener.performPendingFollow();
                }
                refresh();
                doWishSelected();
            }
            approveClickEvent.setHandled();
        }
        // Checked even for events that were already handled, so a sticky event is removed whenever
        // it asks to be.
        if (approveClickEvent.shouldRemove()) {
            EventBus.getDefault().removeStickyEvent(approveClickEvent);
        }
    }

    public void onEventMainThread(ActorFollowChangeEvent followEvent) {
        Object[] objArr = {followEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "501d6f6a7b0463d3dd32d21e33ff91f1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "501d6f6a7b0463d3dd32d21e33ff91f1");
        } else if (followEvent != null) {
            // A changeType of 1 is passed to the adapter as true; any other value is passed as
            // false.
            adapter.followChange(followEvent.actorId, followEvent.followState, followEvent.changeType == 1);
        }
    }

    public void onEventMainThread(CinemaFollowChangeEvent cinemaEvent) {
        Object[] objArr = {cinemaEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c13e697700fb5029e0494a7810f11ae2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "c13e697700fb5029e0494a7810f11ae2");
        } else if (cinemaEvent != null) {
            // Passes the cinema id and new follow state to the adapter, which updates the matching
            // rows.
            adapter.cinemaFollowChange(cinemaEvent.cinemaId, cinemaEvent.followState);
        }
    }

    /**
     * Redraws all rows only when the adapter exists and has at least one item; before the first
     * load it does nothing.
     */
    private void bindWishRelatedView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac961ff1c492288ba9c9038788ddc0c1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "ac961ff1c492288ba9c9038788ddc0c1");
        } else if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the keyword in the search history through a SearchBaseFragment parent; with any other
     * parent the keyword is not stored.
     */
    private void storeKeyword(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42593814d6a331c5e2ffb79438210dcf",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "42593814d6a331c5e2ffb79438210dcf");
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parentFragment).setHistoryKeyword(str);
        }
    }

    public int getmCurrentSearchPageType() {
        return mCurrentSearchPageType;
    }

    /**
     * Registers a follow listener tied to getLifecycle(), so broadcasts only reach this fragment
     * while that lifecycle keeps the listener.
     */
    private void updateCelebrityModelFollow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "886872dc10df33a7da91840e0345e2b8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "886872dc10df33a7da91840e0345e2b8");
            return;
        }
        ActorFollowBroadCastUtil.initActorFollowBroadCast(getLifecycle(), (actorId, followed) -> {
            Object[] lambdaArgs = {new Long(actorId), Byte.valueOf(followed ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, changeQuickRedirect3, false, "4ad19a356f0f6b392e9d966286ca3d38",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, changeQuickRedirect3, false,
                        "4ad19a356f0f6b392e9d966286ca3d38");
                return;
            }
            if (adapter != null) {
                // Broadcast follow states become 1 or 0, and false is passed where
                // ActorFollowChangeEvent passes its changeType check.
                adapter.followChange(actorId, followed ? 1 : 0, false);
            }
        });
    }

    /**
     * Maps a page type to the bracketed stype list for the view report: 1 gives "[2]", 2 gives
     * "[3]", 4 gives "[7]", and any other type, including the default 0, gives an empty string.
     */
    private String getRequestStype(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb0c8ed9f381803db634370e20674915",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "cb0c8ed9f381803db634370e20674915");
        } else if (i == 1) {
            return "[2]";
        } else {
            if (i == 2) {
                return "[3]";
            }
            if (i != 4) {
                return "";
            }
            return "[7]";
        }
    }
}
