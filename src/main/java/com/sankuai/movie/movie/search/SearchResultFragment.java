package com.sankuai.movie.movie.search;

import android.content.Context;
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
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.CelebrityFocusModel;
import com.drarevel.events.adapter.model.FavorChangeModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.search.SearchMovieBean;
import com.drarevel.rest.model.search.show.BrandCardWrap;
import com.drarevel.rest.model.search.show.CelebrityTourCard;
import com.drarevel.rest.model.search.show.CelebrityWishCard;
import com.drarevel.rest.model.search.show.DramaCardItem;
import com.drarevel.rest.model.search.show.DramaCardWrap;
import com.drarevel.rest.model.search.show.DramaTourCard;
import com.drarevel.rest.model.search.show.ExtraInfo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.EntranceTicketInfo;
import com.meituan.movie.model.datarequest.movie.bean.HaveFunTicketInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.metrics.SearchResultReporter;
import com.sankuai.movie.movie.AbstractRecyclerFragment;
import com.sankuai.movie.movie.search.adapter.SearchResultAdapter;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.card.CardItem;
import com.sankuai.movie.movie.search.card.CardItemType;
import com.sankuai.movie.movie.search.card.SearchCardList;
import com.sankuai.movie.movie.search.card.SearchCardProvider;
import com.sankuai.movie.movie.search.model.SearchQueryParams;
import com.sankuai.movie.movie.search.model.SearchRequest;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;
import com.sankuai.movie.movie.search.view.SearchBannerView;
import com.sankuai.movie.pgc.FashionVideoNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class SearchResultFragment extends AbstractRecyclerFragment<SearchRequest, MovieIntegratedSearchPageWrap>
        implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int searchSource;
    public int pageSource;
    public String searchId;
    public String correction;
    public int correctionType;
    public SearchResultAdapter adapter;
    public View rootView;
    public boolean isCorrection;
    public View emptyHeader;
    public MovieIntegratedSearchPageWrap.Intent intent;
    public MovieIntegratedSearchPageWrap pageWrap;
    public int loginStatus;
    public RecyclerView.OnScrollListener scrollListener;
    public View loginFloatView;
    public int hostId;
    public WishBroadcastManager impressionTracker;
    public SearchBannerView bannerView;
    public String query2;
    public int stype;
    public String tabStypeList;
    public int movieCount;
    public int movieBase;
    public int actorCount;
    public int actorBase;
    public int cinemaCount;
    public int cinemaBase;
    public int newsCount;
    public int newsBase;
    public int showCount;
    public int showBase;
    public int celebrityTourCount;
    public int celebrityTourBase;
    public int dramaTourCount;
    public int dramaTourBase;
    public int celebrityWishCount;
    public int celebrityWishBase;
    public int brandBase;
    public int brandCount;
    public int dramaWishCount;
    public int dramaWishBase;
    public int videoCount;
    public int videoBase;
    public int haveFunCount;
    public int haveFunBase;
    public int entranceCount;
    public int entranceBase;
    public long movieIdFilter;
    public String movieDate;
    public Map<String, Object> analyseParams;
    public boolean isFirstResume;
    public boolean shouldAutoLoad;
    public boolean isDefaultSearch;
    public Set<Integer> shownTypes;
    public Action0 refreshAction;

    public SearchResultFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8836429)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8836429);
            return;
        }
        this.movieCount = 0;
        this.movieBase = 0;
        this.actorCount = 0;
        this.actorBase = 0;
        this.cinemaCount = 0;
        this.cinemaBase = 0;
        this.newsCount = 0;
        this.newsBase = 0;
        this.showCount = 0;
        this.showBase = 0;
        this.celebrityTourCount = 0;
        this.celebrityTourBase = 0;
        this.dramaTourCount = 0;
        this.dramaTourBase = 0;
        this.celebrityWishCount = 0;
        this.celebrityWishBase = 0;
        this.brandBase = 0;
        this.brandCount = 0;
        this.dramaWishCount = 0;
        this.dramaWishBase = 0;
        this.videoCount = 0;
        this.videoBase = 0;
        this.haveFunCount = 0;
        this.haveFunBase = 0;
        this.entranceCount = 0;
        this.entranceBase = 0;
        this.movieIdFilter = -1L;
        this.movieDate = "";
        this.analyseParams = new HashMap<>();
        this.isFirstResume = true;
        this.shouldAutoLoad = true;
        this.isDefaultSearch = true;
        this.shownTypes = new ArraySet<>();
        this.refreshAction = new Action0() {
            @Override
            public final void call() {
                SearchResultFragment.this.notifyKeywordChanged(SearchResultFragment.this.query2);
            }
        };
    }

    @Override
    public final ViewModel createViewModel() {
        return buildPageViewModel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 10794486)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 10794486);
            return;
        }
        super.onCreate(bundle);
        this.hostId = hashCode();
        readArguments(getArguments());
        subscribeEvents();
        if (isGlobalSearchType()) {
            this.impressionTracker = new WishBroadcastManager(getContext(), new WishBroadcastManager.WishCallback() {
                @Override
                public final List<StatusResult> getItems() {
                    SearchResultAdapter searchResultAdapter = SearchResultFragment.this.adapter;
                    if (searchResultAdapter != null && searchResultAdapter.getData() != null && !searchResultAdapter.getData().isEmpty()) {
                        return searchResultAdapter.getData();
                    }
                    return new ArrayList<>();
                }

                @Override
                public final boolean isAvailable() {
                    return SearchResultFragment.this.getUserVisibleHint();
                }

                @Override
                public final void refreshUi() {
                    if (SearchResultFragment.this.adapter != null) {
                        SearchResultFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            });
            this.impressionTracker.registerReceivers();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10198552)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10198552);
            return;
        }
        super.onDestroy();
        if (isGlobalSearchType()) {
            this.impressionTracker.unregisterReceivers();
        }
        SearchTimer.removeInstance(this.hostId);
    }

    @Override
    public final StateLayout.StateLayoutBuilder getStateFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14131439)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14131439);
        }
        return super.getStateFactory().setEmptyFactory(this::createEmptyView);
    }

    View createEmptyView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, 14649536)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, 14649536);
        }
        View inflateStub = CompactViewUtils.inflateStub(layoutInflater, viewGroup, R.layout.drarevel_component_empty_view);
        ((TextView) inflateStub.findViewById(R.id.no_info_text)).setText(getString(R.string.btn_page_search));
        return inflateStub;
    }

    private boolean isGlobalSearchType() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10276128) ? this.stype == -1 || this.stype == 6 : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10276128)).booleanValue();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7572935)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7572935);
            return;
        }
        super.onResume();
        if (!this.isFirstResume) {
            notifyAdapterIfHasData();
        }
        this.isFirstResume = false;
        if (!getUserVisibleHint() || !this.shouldAutoLoad) {
            return;
        }
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7248667)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7248667);
            return;
        }
        super.setUserVisibleHint(z);
        if (isResumed()) {
            notifyAdapterIfHasData();
        }
        if (!z || !isAdded() || !this.shouldAutoLoad) {
            return;
        }
        requestData();
    }

    private void notifyAdapterIfHasData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1129302)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1129302);
            return;
        }
        SearchResultAdapter searchResultAdapter = this.adapter;
        if (searchResultAdapter == null || searchResultAdapter.getData() == null || this.adapter.getData().isEmpty()) {
            return;
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 481927)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 481927);
            return;
        }
        super.onHiddenChanged(z);
        if (z) {
            return;
        }
        requestData();
    }

    @Override
    public void setArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 15679644)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 15679644);
            return;
        }
        super.setArguments(bundle);
        if (bundle == null) {
            return;
        }
        if (this.viewHolder != null) {
            this.viewHolder.reset();
            this.viewHolder.setState(LoadState.LOADING);
        }
        this.shouldAutoLoad = bundle.getBoolean("extra_is_refresh", this.shouldAutoLoad);
        bundle.remove("extra_is_refresh");
        this.isCorrection = bundle.getBoolean("extra_is_correction", false);
        if (this.dataSource != null) {
            this.dataSource.extra.isCorrection = this.isCorrection;
        }
    }

    private ListViewModel<SearchRequest, MovieIntegratedResult> buildPageViewModel() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10832333) ? new SearchResultViewModel(this, new SearchPageLoader(this, SearchRepositoryImpl.getInstance(requireContext()))) : (ListViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10832333);
    }

    @Override
    public final PageParams<SearchRequest> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3749526)) {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3749526);
        }
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.page = 1;
        searchRequest.keyword = this.query2;
        searchRequest.stype = this.stype;
        searchRequest.stypeList = this.tabStypeList;
        searchRequest.searchMode = 3;
        searchRequest.searchSource = this.searchSource;
        searchRequest.pageSource = this.pageSource;
        searchRequest.isCorrection = this.isCorrection;
        searchRequest.isAllType = this.stype == -1;
        searchRequest.isTvSearch = getActivity() instanceof SearchTVActivity;
        searchRequest.cityId = SearchLocationHelper.getLocationCityId();
        return new PageParams<>(searchRequest);
    }

    private void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 6481349)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 6481349);
            return;
        }
        if (bundle != null) {
            this.stype = bundle.getInt("_extra_stype", -1);
            this.tabStypeList = bundle.getString("tab_stype_list", "");
            this.query2 = bundle.getString("_extra_keyword");
            if (bundle.containsKey("sourch_source")) {
                this.searchSource = bundle.getInt("sourch_source");
            }
            this.pageSource = bundle.getInt("pageSource", 0);
            this.movieIdFilter = bundle.getLong("movieId", -1L);
            this.movieDate = bundle.getString("movieDate", "");
        }
        if (this.stype != -1 && this.stype != -2) {
            this.isDefaultSearch = false;
        }
    }

    public final String getSearchId() {
        return this.searchId;
    }

    public final void resetAndReload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11825692)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11825692);
            return;
        }
        readArguments(getArguments());
        removeEmptyHotHeader();
        List<StatusResult> items = this.adapter.getData();
        if (items != null && !items.isEmpty()) {
            items.clear();
        }
        requestData();
    }

    public final void requestData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4634848)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4634848);
            return;
        }
        if (this.dataSource == null) {
            return;
        }
        this.dataSource.extra.page = 1;
        this.dataSource.extra.keyword = this.query2;
        this.dataSource.extra.stype = this.stype;
        this.dataSource.extra.stypeList = this.tabStypeList;
        this.dataSource.extra.searchSource = this.searchSource;
        this.dataSource.extra.pageSource = this.pageSource;
        this.dataSource.extra.isCorrection = this.isCorrection;
        this.dataSource.extra.isTvSearch = getActivity() instanceof SearchTVActivity;
        this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.ForceNetWork));
    }

    private void notifyKeywordChanged(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 15070960)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 15070960);
            return;
        }
        BaseSearchFragment searchFragment = IntegratedSearchFragment.findParentFragment(this, BaseSearchFragment.class);
        if (searchFragment == null) {
            return;
        }
        searchFragment.setHistoryKeyword(str);
    }

    /**
     * A result page or an empty result ends the loading state of the search box that hosts this
     * list.
     */
    private void onUserProfileOpened() {
        SearchBaseFragment searchFragment = IntegratedSearchFragment.findParentFragment(this, SearchBaseFragment.class);
        if (searchFragment != null) {
            searchFragment.bindViews();
        }
    }

    private String getCorrectionOrKeyword() {
        return this.isCorrection ? this.query2 : this.correction;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 5402745)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 5402745);
        }
        if (this.rootView != null) {
            ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView(this.rootView);
            }
        } else {
            this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        this.recyclerView.setBackgroundColor(-789517);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, 8106826)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, 8106826);
            return;
        }
        super.onViewCreated(view, bundle);
        this.viewModel.observeStates().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object obj) {
                SearchResultFragment.this.handleState((LoadState) obj);
            }
        }));
        this.viewModel.observeErrors().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object obj) {
                SearchResultReporter.INSTANCE.reportWithError(false, (Throwable) obj);
            }
        }));
        this.viewModel.observeData().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object obj) {
                SearchResultFragment.this.handleResult((MovieIntegratedSearchPageWrap) obj);
            }
        }));
    }

    private void handleState(LoadState loadState) {
        if (loadState == LoadState.LOADING) {
            this.searchId = TraceIdGenerator.generateTraceId();
            this.adapter.setKeyword(this.searchId);
        } else if (loadState == LoadState.EMPTY) {
            Mge obtainMge = Analyse.obtainMge();
            obtainMge.setEventId("");
            obtainMge.setAction("view");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("keyword", this.query2);
            hashMap.put("content", this.query2);
            Bundle arguments = getArguments();
            if (getArguments() != null) {
                hashMap.put("type", arguments.getString("title", ""));
            }
            obtainMge.setExtras(hashMap);
            Analyse.sendMge(obtainMge);
            onUserProfileOpened();
        }
    }

    private void handleResult(MovieIntegratedSearchPageWrap movieIntegratedSearchPageWrap) {
        onUserProfileOpened();
        if (movieIntegratedSearchPageWrap == null) {
            return;
        }
        if (movieIntegratedSearchPageWrap.getPagingOffest() == 0) {
            this.intent = movieIntegratedSearchPageWrap.intent;
            this.correction = movieIntegratedSearchPageWrap.correctionV2;
            this.loginStatus = movieIntegratedSearchPageWrap.loginStatus;
            this.correctionType = movieIntegratedSearchPageWrap.correctionTypeV2;
            if (this.correctionType == 2 && !TextUtils.isEmpty(this.correction)) {
                this.query2 = this.correction;
            } else if (TextUtils.isEmpty(this.correction) && movieIntegratedSearchPageWrap.intent != null) {
                this.correction = movieIntegratedSearchPageWrap.intent.sentence;
            }
            this.dataSource.extra.stype = movieIntegratedSearchPageWrap.lastType;
            Gson gson = new Gson();
            List<SearchTypeTabs.STypeItem> list = gson.fromJson(this.tabStypeList, new TypeToken<List<SearchTypeTabs.STypeItem>>() {
            }.getType());
            List<SearchTypeTabs.STypeItem> arrayList = new ArrayList<>();
            // Keep only the tab matching the type the server answered with
            if (list != null) {
                for (SearchTypeTabs.STypeItem sTypeItem : list) {
                    if (sTypeItem.type == movieIntegratedSearchPageWrap.lastType) {
                        arrayList.add(sTypeItem);
                    }
                }
            }
            this.dataSource.extra.stypeList = gson.toJson(arrayList);
            showBanner(movieIntegratedSearchPageWrap.banner);
        }
        SearchQueryParams searchContent = buildSearchContent(movieIntegratedSearchPageWrap);
        if (searchContent != null && !CollectionUtils2.isEmpty(searchContent.items)) {
            this.adapter.setSourceType(this.loginStatus);
            this.adapter.setData(searchContent.items);
            if (this.stype == -1 && movieIntegratedSearchPageWrap.getPagingOffest() == 0 && this.recyclerView != null) {
                this.recyclerView.smoothScrollToPosition(0);
            }
            reportSearchView(searchContent.keyword, searchContent.source);
            appendPageWrap(movieIntegratedSearchPageWrap);
            updateLoginFloat();
        }
    }

    private void updateLoginFloat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13548587)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13548587);
            return;
        }
        int measuredHeight = 0;
        boolean z = (this.loginStatus == 0 && (this.stype == 10 || this.stype == 14)) ? false : true;
        if (!z) {
            View view = getView();
            if (view == null) {
                return;
            }
            if (!(view instanceof FrameLayout)) {
                return;
            }
            if (this.loginFloatView == null) {
                this.loginFloatView = View.inflate(view.getContext(), R.layout.layout_float_login_button, null);
                this.loginFloatView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        AccountService.getInstance().login(view.getContext());
                        HashMap hashMap = new HashMap();
                        hashMap.put("type", SearchResultFragment.this.stype + SearchResultFragment.this.getArgumentTitle());
                        Analyse.sendMge(Analyse.obtainMge().setEventId("").setExtras(hashMap).setAction("click"));
                    }
                });
            }
            if (this.loginFloatView.getParent() == null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                ((FrameLayout) view).addView(this.loginFloatView, layoutParams);
                HashMap hashMap = new HashMap();
                hashMap.put("type", this.stype + getArgumentTitle());
                Analyse.sendMge(Analyse.obtainMge().setEventId("").setExtras(hashMap).setAction("view"));
                this.loginFloatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                measuredHeight = this.loginFloatView.getMeasuredHeight();
            }
        } else {
            View view2 = this.loginFloatView;
            if (view2 != null && view2.getParent() != null) {
                ((ViewGroup) this.loginFloatView.getParent()).removeView(this.loginFloatView);
            }
        }
        this.recyclerView.setPadding(this.recyclerView.getPaddingStart(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), measuredHeight);
        if (this.stype != 10 && this.stype != 14) {
            return;
        }
        if (this.scrollListener == null) {
            this.scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    SearchResultFragment fragment = SearchResultFragment.this;
                    // Reaching the end of a login-restricted list prompts the user to log in
                    if (fragment.adapter != null && fragment.dataSource != null && fragment.dataSource.cursor != null && (fragment.stype == 10 || fragment.stype == 14) && fragment.loginStatus == 0 && fragment.adapter.getItemCount() >= fragment.dataSource.cursor.getLimit()) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == fragment.adapter.getItemCount() - 1) {
                            AccountService.getInstance().login(recyclerView.getContext());
                        }
                    }
                }

                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                }
            };
        } else {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private String getArgumentTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9382250)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9382250);
        }
        Bundle arguments = getArguments();
        return getArguments() != null ? arguments.getString("title", "") : "";
    }

    @Override
    public final RecyclerAdapter<StatusResult> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7813713)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7813713);
        }
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(getActivity(), this.refreshAction, this, this.hostId);
        this.adapter = searchResultAdapter;
        return searchResultAdapter;
    }

    private void addEmptyHotHeader(List<SearchMovieBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 9801075)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 9801075);
        } else if (this.adapter == null || this.emptyHeader != null || list == null || list.isEmpty()) {
        } else {
            removeEmptyHotHeader();
            this.emptyHeader = LayoutInflater.from(getActivity()).inflate(R.layout.search_movie_empty_hot, null);
            this.recyclerView.addHeader(this.emptyHeader);
        }
    }

    private void removeEmptyHotHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14055422)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14055422);
        } else if (this.emptyHeader == null) {
        } else {
            this.recyclerView.removeHeader(this.emptyHeader);
            this.emptyHeader = null;
        }
    }

    public final SearchQueryParams buildSearchContent(MovieIntegratedSearchPageWrap movieIntegratedSearchPageWrap) {
        if (PatchProxy.isSupport(new Object[]{movieIntegratedSearchPageWrap}, this, changeQuickRedirect, 15461021)) {
            return (SearchQueryParams) PatchProxy.accessDispatch(new Object[]{movieIntegratedSearchPageWrap}, this, changeQuickRedirect, 15461021);
        }
        SearchResultReporter.INSTANCE.report(true);
        SearchResultReporter.INSTANCE.reportError(null);
        this.pageWrap = movieIntegratedSearchPageWrap;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IntegratedSearchFragment) {
            ((IntegratedSearchFragment) parentFragment).renderCorrection(getCorrectionOrKeyword(), this.correctionType, this.intent);
        }
        if (movieIntegratedSearchPageWrap == null) {
            return null;
        }
        List<MovieIntegratedResult> data = movieIntegratedSearchPageWrap.getData();
        if (CollectionUtils2.isEmpty(data)) {
            return null;
        }
        this.actorBase = 0;
        this.cinemaBase = 0;
        this.actorCount = 0;
        this.cinemaCount = 0;
        this.movieBase = 0;
        this.movieCount = 0;
        this.newsCount = 0;
        this.newsBase = 0;
        this.celebrityTourCount = 0;
        this.celebrityTourBase = 0;
        this.dramaTourCount = 0;
        this.dramaTourBase = 0;
        this.celebrityWishCount = 0;
        this.celebrityWishBase = 0;
        this.brandCount = 0;
        this.brandBase = 0;
        this.dramaWishCount = 0;
        this.dramaWishBase = 0;
        this.showCount = 0;
        this.showBase = 0;
        this.videoCount = 0;
        this.videoBase = 0;
        this.haveFunCount = 0;
        this.haveFunBase = 0;
        this.entranceCount = 0;
        this.entranceBase = 0;
        int lastType = movieIntegratedSearchPageWrap.lastType;
        ArrayList<Integer> types = new ArrayList<>();
        List<StatusResult> items = new ArrayList<>();
        this.shownTypes = new ArraySet<>();
        addDivider(true, items);
        List<Integer> showIndexes = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (6 == data.get(i).type) {
                showIndexes.add(Integer.valueOf(i));
            }
        }
        Map<Integer, Boolean> firstOfType = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            MovieIntegratedResult movieIntegratedResult = data.get(i);
            int type = movieIntegratedResult.type;
            String listJson = movieIntegratedResult.list;
            int total = movieIntegratedResult.total;
            int itemStype = movieIntegratedResult.stype;
            firstOfType.put(type, firstOfType.containsKey(type) ? Boolean.FALSE : Boolean.TRUE);
            if (type == 0) {
                addMovieResults((List) this.gson.fromJson(listJson, new TypeToken<List<SearchMovieBean>>() {
                }.getType()), items, 0, total, lastType, itemStype, Boolean.TRUE.equals(firstOfType.get(Integer.valueOf(type))), movieIntegratedResult.moreDesc, movieIntegratedResult.getName(), type);
            } else if (type == 6) {
                SearchTimer.getInstance(this.hostId).startTimer();
                List<ShowInfo> shows = (List) this.gson.fromJson(listJson, new TypeToken<List<ShowInfo>>() {
                }.getType());
                SearchCardProvider cardProvider = new SearchCardList(movieIntegratedResult.sortKey, movieIntegratedResult.extraInfo, shows, total, movieIntegratedResult.name);
                cardProvider.applyShowStyle(getActivity() != null && TabletUtils.isTablet(getActivity()), this.stype == -1 ? 6 : -1);
                List<CardItem> cards;
                if (this.stype == -1) {
                    cards = cardProvider.getCards();
                } else {
                    boolean isFirstShow = i == showIndexes.get(0).intValue();
                    boolean isLastShow = i == showIndexes.get(showIndexes.size() - 1).intValue();
                    cards = cardProvider.getCardsForLayout(isFirstShow, isLastShow, lastType != type);
                }
                if (!ListUtils.isListEmpty(cards)) {
                    for (CardItem cardItem : cards) {
                        if (cardItem.type == CardItemType.SHOW_TOUR_CARD) {
                            addCelebrityTourCard(cardItem, items);
                        } else if (cardItem.type == CardItemType.DRAMA_TOUR_CARD) {
                            addDramaTourCard(cardItem, items);
                        } else if (cardItem.type == CardItemType.DRAMA_WISH_CARD) {
                            addDramaWishCard(cardItem, items);
                        } else if (cardItem.type == CardItemType.BRAND) {
                            addBrandCard(cardItem, items);
                        } else if (cardItem.type == CardItemType.SHOW) {
                            addShowCard(cardItem, items, type);
                        } else if (cardItem.type == CardItemType.SHOW_MORE) {
                            int offset = getItemOffset();
                            items.add(new StatusResult(-1001, new SearchResultAdapter.MoreCardInfo(total, type, itemStype, movieIntegratedResult.moreDesc, cardItem.last, cardItem.text, cardItem.data, cardItem.expandType), offset, TextFormatUtils.removePunctuation(this.query2)));
                        } else if (cardItem.type == CardItemType.ITEM_DIVIDER) {
                            items.add(new StatusResult(-1003));
                        } else if (cardItem.type == CardItemType.BLOCK_TITLE) {
                            int offset = getItemOffset();
                            String title = cardItem.data instanceof String ? (String) cardItem.data : null;
                            items.add(new StatusResult(-1002, title, offset));
                        }
                    }
                }
            } else if (type == 8) {
                addVideoResults((List) this.gson.fromJson(listJson, new TypeToken<List<SearchVideoResult>>() {
                }.getType()), items, total, lastType, itemStype, Boolean.TRUE.equals(firstOfType.get(Integer.valueOf(type))), movieIntegratedResult.moreDesc, movieIntegratedResult.getName(), type);
            } else if (type == 11) {
                addEntranceTickets((List) this.gson.fromJson(listJson, new TypeToken<List<EntranceTicketInfo>>() {
                }.getType()), items, total, lastType, itemStype, Boolean.TRUE.equals(firstOfType.get(Integer.valueOf(type))), movieIntegratedResult.moreDesc, movieIntegratedResult.getName(), type);
            } else if (type == 14) {
                addHaveFunTickets((List) this.gson.fromJson(listJson, new TypeToken<List<HaveFunTicketInfo>>() {
                }.getType()), items, total, lastType, itemStype, Boolean.TRUE.equals(firstOfType.get(Integer.valueOf(type))), movieIntegratedResult.moreDesc, movieIntegratedResult.getName(), type);
            } else if (type == 17) {
                List<ActorInfo> actors = (List) this.gson.fromJson(listJson, new TypeToken<List<ActorInfo>>() {
                }.getType());
                ExtraInfo extraInfo = movieIntegratedResult.extraInfo;
                boolean hasActors = actors != null && !actors.isEmpty();
                boolean hasWishCard = extraInfo != null && extraInfo.celebrityWishCard != null && extraInfo.celebrityWishCard.cityInfos != null && !extraInfo.celebrityWishCard.cityInfos.isEmpty();
                if (hasActors) {
                    addActorResults(actors, items, total, lastType, itemStype, Boolean.TRUE.equals(firstOfType.get(Integer.valueOf(type))), movieIntegratedResult.moreDesc, movieIntegratedResult.getName(), type, hasWishCard);
                }
                if (hasWishCard) {
                    addCelebrityWishCard(extraInfo.celebrityWishCard, items);
                }
            } else if (type == 2) {
                addCinemaResults((List) this.gson.fromJson(listJson, new TypeToken<List<CinemaInfoSearch>>() {
                }.getType()), items, total, lastType, itemStype, Boolean.TRUE.equals(firstOfType.get(Integer.valueOf(type))), movieIntegratedResult.moreDesc, movieIntegratedResult.getName(), type);
            } else if (type == 3) {
                List<SearchMovieBean> hotMovies = (List) this.gson.fromJson(listJson, new TypeToken<List<SearchMovieBean>>() {
                }.getType());
                addMovieResults(hotMovies, items, 3, total, lastType, this.correctionType, Boolean.TRUE.equals(firstOfType.get(Integer.valueOf(type))), movieIntegratedResult.moreDesc, movieIntegratedResult.getName(), 0);
                addEmptyHotHeader(hotMovies);
            } else if (type == 4) {
                addNewsResults((List) this.gson.fromJson(listJson, new TypeToken<List<NewsSearchInfo>>() {
                }.getType()), items, total, lastType, itemStype, Boolean.TRUE.equals(firstOfType.get(Integer.valueOf(type))), movieIntegratedResult.moreDesc, movieIntegratedResult.getName(), type);
            }
            if (!types.contains(type)) {
                types.add(Integer.valueOf(type));
            }
        }
        int size = items.size();
        if (size > 0) {
            int lastIndex = size - 1;
            if (items.get(lastIndex).getPosition() == -1003) {
                items.remove(lastIndex);
            }
        }
        if (size >= 10) {
            items.add(new StatusResult(-1004, null, items.size() - 1));
        }
        SearchQueryParams searchQueryParams = new SearchQueryParams();
        searchQueryParams.items = items;
        searchQueryParams.ids = types;
        if (movieIntegratedSearchPageWrap.buriedPoint != null) {
            searchQueryParams.keyword = movieIntegratedSearchPageWrap.buriedPoint.requestStypes;
            searchQueryParams.source = movieIntegratedSearchPageWrap.buriedPoint.returnList;
        }
        return searchQueryParams;
    }

    private void showBanner(MovieIntegratedSearchPageWrap.Banner banner) {
        if (PatchProxy.isSupport(new Object[]{banner}, this, changeQuickRedirect, 16289257)) {
            PatchProxy.accessDispatch(new Object[]{banner}, this, changeQuickRedirect, 16289257);
            return;
        }
        if (this.bannerView != null) {
            this.recyclerView.removeHeader(this.bannerView);
        }
        if (banner == null || TextUtils.isEmpty(banner.imageUrl)) {
            return;
        }
        this.bannerView = new SearchBannerView(getContext());
        this.bannerView.bindBanner(banner, this.query2, this.refreshAction);
        this.recyclerView.addHeader(this.bannerView);
    }

    private void reportSearchView(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, 6901252)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, 6901252);
            return;
        }
        this.analyseParams.clear();
        this.analyseParams.put("keyword", this.query2);
        this.analyseParams.put("correction", this.correction);
        this.analyseParams.put("correction_type", Integer.valueOf(this.correctionType));
        this.analyseParams.put("request_stypes", str);
        this.analyseParams.put("return_list", str2);
        this.analyseParams.put("page_no", Integer.valueOf(getPageNumber()));
        this.analyseParams.put("search_id", this.searchId);
        Mge obtainMge = Analyse.obtainMge();
        obtainMge.setEventId("").setAction("view").setExtras(this.analyseParams);
        Analyse.sendMge(obtainMge);
    }

    private int getPageNumber() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3884427)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3884427)).intValue();
        }
        int abs = Math.abs(this.dataSource.cursor.getOffset() - this.dataSource.cursor.getLimit());
        if (abs % this.dataSource.cursor.getLimit() == 0) {
            return abs / this.dataSource.cursor.getLimit();
        }
        return 0;
    }

    // Number of items already placed by all sections, used as the running "all position"
    private int getItemOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14686500)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14686500)).intValue();
        }
        return this.movieCount + this.cinemaCount + this.actorCount + this.newsCount + this.celebrityTourCount + this.celebrityWishCount + this.dramaTourCount + this.showCount + this.dramaWishCount + this.haveFunCount + this.entranceCount + this.videoCount;
    }

    private boolean isFirstInList(Object t, List<?> list) {
        return !PatchProxy.isSupport(new Object[]{t, list}, this, changeQuickRedirect, 4268234) ? list.contains(t) && list.indexOf(t) == 0 : ((Boolean) PatchProxy.accessDispatch(new Object[]{t, list}, this, changeQuickRedirect, 4268234)).booleanValue();
    }

    private boolean isLastInList(Object t, List<?> list) {
        return !PatchProxy.isSupport(new Object[]{t, list}, this, changeQuickRedirect, 2461378) ? list.contains(t) && list.indexOf(t) == list.size() - 1 : ((Boolean) PatchProxy.accessDispatch(new Object[]{t, list}, this, changeQuickRedirect, 2461378)).booleanValue();
    }

    private void addVideoResults(List<SearchVideoResult> list, List<StatusResult> list2, int i, int i2, int i3, boolean z, String str, String str2, int i4) {
        if (PatchProxy.isSupport(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 16273236)) {
            PatchProxy.accessDispatch(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 16273236);
        } else if (list == null || list.isEmpty()) {
        } else {
            this.videoBase = getItemOffset();
            boolean z2 = this.isDefaultSearch && !this.shownTypes.contains(Integer.valueOf(i4)) && !TextUtils.isEmpty(str2);
            int i5 = 0;
            if (z2) {
                list2.add(new StatusResult(-1002, str2, this.videoCount + 0));
                this.shownTypes.add(Integer.valueOf(i4));
                i5 = 0 + 1;
            }
            int i6 = i5;
            StatusResult statusResult = null;
            StatusResult statusResult2 = null;
            for (SearchVideoResult searchVideoResult : list) {
                StatusResult a = new StatusResult(i4, searchVideoResult, this.videoCount + i6, TextFormatUtils.removePunctuation(this.query2), this.videoBase + (z2 ? i6 - 1 : i6), searchVideoResult.id, searchVideoResult.stype);
                list2.add(a);
                i6++;
                if (isFirstInList(searchVideoResult, list)) {
                    statusResult = a;
                }
                if (isLastInList(searchVideoResult, list)) {
                    statusResult2 = a;
                }
            }
            this.videoCount += list.size();
            if (!z2 && statusResult != null && z) {
                statusResult.enabled = true;
            }
            boolean z3 = false;
            if (i2 != i4) {
                if (i > list.size()) {
                    list2.add(new StatusResult(-1001, new SearchResultAdapter.MoreCardInfo(i, i4, i3, str), this.videoCount + i6, TextFormatUtils.removePunctuation(this.query2)));
                    z3 = true;
                }
                list2.add(new StatusResult(-1003));
            }
            if (statusResult2 != null && !z3 && i <= list.size()) {
                statusResult2.loaded = true;
            }
        }
    }

    private void addDivider(boolean z, List<StatusResult> list) {
        if (PatchProxy.isSupport(new Object[]{(byte) 1, list}, this, changeQuickRedirect, 4476500)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 1, list}, this, changeQuickRedirect, 4476500);
        } else {
            list.add(new StatusResult(-1003));
        }
    }

    private void addCelebrityTourCard(CardItem cardItem, List<StatusResult> list) {
        if (PatchProxy.isSupport(new Object[]{cardItem, list}, this, changeQuickRedirect, 12833086)) {
            PatchProxy.accessDispatch(new Object[]{cardItem, list}, this, changeQuickRedirect, 12833086);
            return;
        }
        CelebrityTourCard celebrityTourCard = (CelebrityTourCard) cardItem.data;
        this.celebrityTourBase = getItemOffset();
        StatusResult statusResult = new StatusResult(16, celebrityTourCard, this.celebrityTourCount, TextFormatUtils.removePunctuation(this.query2), this.celebrityTourBase, celebrityTourCard.celebrityId);
        statusResult.enabled = cardItem.first;
        statusResult.loaded = cardItem.last;
        statusResult.valid = cardItem.showDivider;
        list.add(statusResult);
        this.celebrityTourCount++;
    }

    private void addDramaWishCard(CardItem cardItem, List<StatusResult> list) {
        if (PatchProxy.isSupport(new Object[]{cardItem, list}, this, changeQuickRedirect, 16514593)) {
            PatchProxy.accessDispatch(new Object[]{cardItem, list}, this, changeQuickRedirect, 16514593);
            return;
        }
        DramaCardItem dramaCardItem = (DramaCardItem) cardItem.data;
        this.dramaWishBase = getItemOffset();
        StatusResult statusResult = new StatusResult(19, dramaCardItem, this.dramaWishCount, TextFormatUtils.removePunctuation(this.query2), this.dramaWishBase, dramaCardItem.dramaId);
        statusResult.enabled = cardItem.first;
        statusResult.loaded = cardItem.last;
        statusResult.valid = cardItem.showDivider;
        list.add(statusResult);
        this.dramaWishCount++;
    }

    private void addDramaTourCard(CardItem cardItem, List<StatusResult> list) {
        if (PatchProxy.isSupport(new Object[]{cardItem, list}, this, changeQuickRedirect, 14011841)) {
            PatchProxy.accessDispatch(new Object[]{cardItem, list}, this, changeQuickRedirect, 14011841);
            return;
        }
        DramaTourCard dramaTourCard = (DramaTourCard) cardItem.data;
        this.dramaTourBase = getItemOffset();
        StatusResult statusResult = new StatusResult(18, dramaTourCard, this.dramaTourCount, TextFormatUtils.removePunctuation(this.query2), this.dramaTourBase, dramaTourCard.dramaId);
        statusResult.enabled = cardItem.first;
        statusResult.loaded = cardItem.last;
        statusResult.valid = cardItem.showDivider;
        list.add(statusResult);
        this.dramaTourCount++;
    }

    private void addCelebrityWishCard(CelebrityWishCard celebrityWishCard, List<StatusResult> list) {
        if (PatchProxy.isSupport(new Object[]{celebrityWishCard, list}, this, changeQuickRedirect, 15749484)) {
            PatchProxy.accessDispatch(new Object[]{celebrityWishCard, list}, this, changeQuickRedirect, 15749484);
            return;
        }
        this.celebrityWishBase = getItemOffset();
        list.add(new StatusResult(15, celebrityWishCard, this.celebrityWishCount, TextFormatUtils.removePunctuation(this.query2), this.celebrityWishBase, celebrityWishCard.celebrityId));
        this.celebrityWishCount++;
        list.add(new StatusResult(-1003));
    }

    private void addShowCard(CardItem cardItem, List<StatusResult> list, int i) {
        if (PatchProxy.isSupport(new Object[]{cardItem, list, Integer.valueOf(i)}, this, changeQuickRedirect, 5270968)) {
            PatchProxy.accessDispatch(new Object[]{cardItem, list, Integer.valueOf(i)}, this, changeQuickRedirect, 5270968);
            return;
        }
        ShowInfo showInfo = (ShowInfo) cardItem.data;
        this.showBase = getItemOffset();
        StatusResult statusResult = new StatusResult(i, showInfo, this.showCount, TextFormatUtils.removePunctuation(this.query2), this.showBase, showInfo.id, showInfo.stype);
        statusResult.enabled = cardItem.first;
        statusResult.loaded = cardItem.last;
        statusResult.valid = cardItem.showDivider;
        list.add(statusResult);
        this.showCount++;
    }

    private void addBrandCard(CardItem cardItem, List<StatusResult> list) {
        if (PatchProxy.isSupport(new Object[]{cardItem, list}, this, changeQuickRedirect, 15025351)) {
            PatchProxy.accessDispatch(new Object[]{cardItem, list}, this, changeQuickRedirect, 15025351);
            return;
        }
        BrandCardWrap brandCardWrap = (BrandCardWrap) cardItem.data;
        this.brandBase = getItemOffset();
        StatusResult statusResult = new StatusResult(1001, brandCardWrap, this.brandCount, TextFormatUtils.removePunctuation(this.query2), this.brandBase, -1L);
        statusResult.valid = cardItem.showDivider;
        statusResult.enabled = cardItem.first;
        statusResult.loaded = cardItem.last;
        list.add(statusResult);
        this.brandCount++;
    }

    private void addHaveFunTickets(List<HaveFunTicketInfo> list, List<StatusResult> list2, int i, int i2, int i3, boolean z, String str, String str2, int i4) {
        if (PatchProxy.isSupport(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 8826843)) {
            PatchProxy.accessDispatch(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 8826843);
        } else if (list == null || list.isEmpty()) {
        } else {
            this.haveFunBase = getItemOffset();
            boolean z2 = this.isDefaultSearch && !this.shownTypes.contains(Integer.valueOf(i4)) && !TextUtils.isEmpty(str2);
            int i5 = 0;
            if (z2) {
                list2.add(new StatusResult(-1002, str2, this.haveFunCount + 0));
                this.shownTypes.add(Integer.valueOf(i4));
                i5 = 0 + 1;
            }
            int i6 = i5;
            StatusResult statusResult = null;
            StatusResult statusResult2 = null;
            for (HaveFunTicketInfo haveFunTicketInfo : list) {
                StatusResult a = new StatusResult(i4, haveFunTicketInfo, this.haveFunCount + i6, TextFormatUtils.removePunctuation(this.query2), this.haveFunBase + (z2 ? i6 - 1 : i6), haveFunTicketInfo.poiId, haveFunTicketInfo.stype);
                list2.add(a);
                i6++;
                if (isFirstInList(haveFunTicketInfo, list)) {
                    statusResult = a;
                }
                if (isLastInList(haveFunTicketInfo, list)) {
                    statusResult2 = a;
                }
            }
            this.haveFunCount += list.size();
            if (!z2 && statusResult != null && z) {
                statusResult.enabled = true;
            }
            boolean z3 = false;
            if (i2 != i4) {
                if (i > list.size()) {
                    list2.add(new StatusResult(-1001, new SearchResultAdapter.MoreCardInfo(i, i4, i3, str), this.haveFunCount + i6, TextFormatUtils.removePunctuation(this.query2)));
                    z3 = true;
                }
                list2.add(new StatusResult(-1003));
            }
            if (statusResult2 != null && !z3 && i <= list.size()) {
                statusResult2.loaded = true;
            }
        }
    }

    private void addEntranceTickets(List<EntranceTicketInfo> list, List<StatusResult> list2, int i, int i2, int i3, boolean z, String str, String str2, int i4) {
        if (PatchProxy.isSupport(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 13606542)) {
            PatchProxy.accessDispatch(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 13606542);
        } else if (list == null || list.isEmpty()) {
        } else {
            this.entranceBase = getItemOffset();
            boolean z2 = this.isDefaultSearch && !this.shownTypes.contains(Integer.valueOf(i4)) && !TextUtils.isEmpty(str2);
            int i5 = 0;
            if (z2) {
                list2.add(new StatusResult(-1002, str2, this.entranceCount + 0));
                this.shownTypes.add(Integer.valueOf(i4));
                i5 = 0 + 1;
            }
            int i6 = i5;
            StatusResult statusResult = null;
            StatusResult statusResult2 = null;
            for (EntranceTicketInfo entranceTicketInfo : list) {
                StatusResult a = new StatusResult(i4, entranceTicketInfo, this.entranceCount + i6, TextFormatUtils.removePunctuation(this.query2), this.entranceBase + (z2 ? i6 - 1 : i6), entranceTicketInfo.poiId, entranceTicketInfo.stype);
                list2.add(a);
                i6++;
                if (isFirstInList(entranceTicketInfo, list)) {
                    statusResult = a;
                }
                if (isLastInList(entranceTicketInfo, list)) {
                    statusResult2 = a;
                }
            }
            this.entranceCount += list.size();
            if (!z2 && statusResult != null && z) {
                statusResult.enabled = true;
            }
            boolean z3 = false;
            if (i2 != i4) {
                if (i > list.size()) {
                    list2.add(new StatusResult(-1001, new SearchResultAdapter.MoreCardInfo(i, i4, i3, str), this.entranceCount + i6, TextFormatUtils.removePunctuation(this.query2)));
                    z3 = true;
                }
                list2.add(new StatusResult(-1003));
            }
            if (statusResult2 != null && !z3 && i <= list.size()) {
                statusResult2.loaded = true;
            }
        }
    }

    private void addNewsResults(List<NewsSearchInfo> list, List<StatusResult> list2, int i, int i2, int i3, boolean z, String str, String str2, int i4) {
        if (PatchProxy.isSupport(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 14783830)) {
            PatchProxy.accessDispatch(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 14783830);
        } else if (list == null || list.isEmpty()) {
        } else {
            this.newsBase = getItemOffset();
            boolean z2 = this.isDefaultSearch && !this.shownTypes.contains(Integer.valueOf(i4)) && !TextUtils.isEmpty(str2);
            int i5 = 0;
            if (z2) {
                list2.add(new StatusResult(-1002, str2, this.newsCount + 0));
                this.shownTypes.add(Integer.valueOf(i4));
                i5 = 0 + 1;
            }
            int i6 = i5;
            StatusResult statusResult = null;
            StatusResult statusResult2 = null;
            for (NewsSearchInfo newsSearchInfo : list) {
                StatusResult a = new StatusResult(i4, newsSearchInfo, this.newsCount + i6, TextFormatUtils.removePunctuation(this.query2), this.newsBase + (z2 ? i6 - 1 : i6), newsSearchInfo.id, newsSearchInfo.stype);
                list2.add(a);
                i6++;
                if (isFirstInList(newsSearchInfo, list)) {
                    statusResult = a;
                }
                if (isLastInList(newsSearchInfo, list)) {
                    statusResult2 = a;
                }
            }
            this.newsCount += list.size();
            if (!z2 && statusResult != null && z) {
                statusResult.enabled = true;
            }
            boolean z3 = false;
            if (i2 != i4) {
                if (i > list.size()) {
                    list2.add(new StatusResult(-1001, new SearchResultAdapter.MoreCardInfo(i, i4, i3, str), this.newsCount + i6, TextFormatUtils.removePunctuation(this.query2)));
                    z3 = true;
                }
                list2.add(new StatusResult(-1003));
            }
            if (statusResult2 != null && !z3 && i <= list.size()) {
                statusResult2.loaded = true;
            }
        }
    }

    private void addMovieResults(List<SearchMovieBean> list, List<StatusResult> list2, int i, int i2, int i3, int i4, boolean z, String str, String str2, int i5) {
        if (PatchProxy.isSupport(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i5)}, this, changeQuickRedirect, 5658752)) {
            PatchProxy.accessDispatch(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i5)}, this, changeQuickRedirect, 5658752);
        } else if (CollectionUtils2.isEmpty(list)) {
        } else {
            this.movieBase = getItemOffset();
            boolean z2 = this.isDefaultSearch && !this.shownTypes.contains(Integer.valueOf(i5)) && !TextUtils.isEmpty(str2);
            int i6 = 0;
            if (z2) {
                list2.add(new StatusResult(-1002, str2, this.movieCount + 0));
                this.shownTypes.add(Integer.valueOf(i5));
                i6 = 0 + 1;
            }
            int i7 = i6;
            StatusResult statusResult = null;
            StatusResult statusResult2 = null;
            for (SearchMovieBean searchMovieBean : list) {
                StatusResult a = new StatusResult(i, searchMovieBean, this.movieCount + i7, TextFormatUtils.removePunctuation(this.query2), this.movieBase + (z2 ? i7 - 1 : i7), searchMovieBean.getId(), searchMovieBean.stype);
                list2.add(a);
                i7++;
                if (isFirstInList(searchMovieBean, list)) {
                    statusResult = a;
                }
                if (isLastInList(searchMovieBean, list)) {
                    statusResult2 = a;
                }
            }
            this.movieCount += list.size();
            if (!z2 && statusResult != null && z) {
                statusResult.enabled = true;
            }
            boolean z3 = false;
            if (i3 != i5) {
                if (i2 > list.size()) {
                    list2.add(new StatusResult(-1001, new SearchResultAdapter.MoreCardInfo(i2, i5, i4, str), this.movieCount + i7, TextFormatUtils.removePunctuation(this.query2)));
                    z3 = true;
                }
                list2.add(new StatusResult(-1003));
            }
            if (statusResult2 != null && !z3 && i2 <= list.size()) {
                statusResult2.loaded = true;
            }
        }
    }

    private void addActorResults(List<ActorInfo> list, List<StatusResult> list2, int i, int i2, int i3, boolean z, String str, String str2, int i4, boolean z2) {
        boolean z3;
        if (PatchProxy.isSupport(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12471470)) {
            PatchProxy.accessDispatch(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12471470);
            return;
        }
        this.actorBase = getItemOffset();
        if (this.actorBase == 0 && (this.stype == -1 || this.stype == 6)) {
            z3 = true;
        } else {
            z3 = false;
        }
        boolean z4 = this.isDefaultSearch && !this.shownTypes.contains(Integer.valueOf(i4)) && !z3 && i2 != i4 && !TextUtils.isEmpty(str2);
        int i5 = 0;
        if (z4) {
            list2.add(new StatusResult(-1002, str2, this.actorCount + 0));
            this.shownTypes.add(Integer.valueOf(i4));
            i5 = 0 + 1;
        }
        int i6 = i5;
        StatusResult statusResult = null;
        StatusResult statusResult2 = null;
        for (ActorInfo actorInfo : list) {
            StatusResult a = new StatusResult(i4, actorInfo, this.actorCount + i6, TextFormatUtils.removePunctuation(this.query2), this.actorBase + (z4 ? i6 - 1 : i6), actorInfo.getId(), actorInfo.stype);
            list2.add(a);
            i6++;
            if (isFirstInList(actorInfo, list)) {
                statusResult = a;
            }
            if (isLastInList(actorInfo, list)) {
                statusResult2 = a;
            }
        }
        this.actorCount += list.size();
        if (!z4 && statusResult != null && z) {
            statusResult.enabled = true;
        }
        boolean z5 = false;
        if (i2 != i4) {
            if (i > list.size()) {
                list2.add(new StatusResult(-1001, new SearchResultAdapter.MoreCardInfo(i, i4, i3, str), this.actorCount + i6, TextFormatUtils.removePunctuation(this.query2)));
                z5 = true;
            }
            if (!z2) {
                list2.add(new StatusResult(-1003));
            }
        }
        if (statusResult2 != null && !z5 && i <= list.size() && !z2) {
            statusResult2.loaded = true;
        }
    }

    private void addCinemaResults(List<CinemaInfoSearch> list, List<StatusResult> list2, int i, int i2, int i3, boolean z, String str, String str2, int i4) {
        if (PatchProxy.isSupport(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 16491391)) {
            PatchProxy.accessDispatch(new Object[]{list, list2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, Integer.valueOf(i4)}, this, changeQuickRedirect, 16491391);
        } else if (list == null || list.isEmpty()) {
        } else {
            this.cinemaBase = getItemOffset();
            boolean z2 = this.isDefaultSearch && !this.shownTypes.contains(Integer.valueOf(i4)) && !TextUtils.isEmpty(str2);
            int i5 = 0;
            if (z2) {
                list2.add(new StatusResult(-1002, str2, this.cinemaCount + 0));
                this.shownTypes.add(Integer.valueOf(i4));
                i5 = 0 + 1;
            }
            int i6 = i5;
            StatusResult statusResult = null;
            StatusResult statusResult2 = null;
            for (CinemaInfoSearch cinemaInfoSearch : list) {
                StatusResult a = new StatusResult(i4, cinemaInfoSearch, this.cinemaCount + i6, TextFormatUtils.removePunctuation(this.query2), this.cinemaBase + (z2 ? i6 - 1 : i6), cinemaInfoSearch.cinemaId, cinemaInfoSearch.stype);
                list2.add(a);
                i6++;
                if (isFirstInList(cinemaInfoSearch, list)) {
                    statusResult = a;
                }
                if (isLastInList(cinemaInfoSearch, list)) {
                    statusResult2 = a;
                }
            }
            this.cinemaCount += list.size();
            if (!z2 && statusResult != null && z) {
                statusResult.enabled = true;
            }
            boolean z3 = false;
            if (i2 != i4) {
                if (i > list.size()) {
                    list2.add(new StatusResult(-1001, new SearchResultAdapter.MoreCardInfo(i, i4, i3, str), this.cinemaCount + i6, TextFormatUtils.removePunctuation(this.query2)));
                    z3 = true;
                }
                list2.add(new StatusResult(-1003));
            }
            if (statusResult2 != null && !z3 && i <= list.size()) {
                statusResult2.loaded = true;
            }
        }
    }

    private void reportItemClick(StatusResult statusResult, int i, int i2, long j) {
        if (PatchProxy.isSupport(new Object[]{statusResult, Integer.valueOf(i), Integer.valueOf(i2), Long.valueOf(j)}, this, changeQuickRedirect, 5779502)) {
            PatchProxy.accessDispatch(new Object[]{statusResult, Integer.valueOf(i), Integer.valueOf(i2), Long.valueOf(j)}, this, changeQuickRedirect, 5779502);
        } else {
            reportItemClick(statusResult, i, i2, j, null);
        }
    }

    private void reportItemClick(StatusResult statusResult, int i, int i2, long j, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{statusResult, Integer.valueOf(i), Integer.valueOf(i2), Long.valueOf(j), map}, this, changeQuickRedirect, 12701105)) {
            PatchProxy.accessDispatch(new Object[]{statusResult, Integer.valueOf(i), Integer.valueOf(i2), Long.valueOf(j), map}, this, changeQuickRedirect, 12701105);
            return;
        }
        Mge obtainMge = Analyse.obtainMge();
        obtainMge.eventId = "";
        obtainMge.setAction("click");
        obtainMge.setFlag(true);
        HashMap<String, Object> hashMap = new HashMap<>(4);
        hashMap.put("all_position", Integer.valueOf(statusResult.count));
        hashMap.put("position", Integer.valueOf(statusResult.type));
        hashMap.put("index", Integer.valueOf(i2));
        hashMap.put("keyword", this.query2);
        hashMap.put("search_id", this.searchId);
        hashMap.put("stype", Integer.valueOf(i));
        hashMap.put("type", Integer.valueOf(i));
        hashMap.put("", Long.valueOf(j));
        hashMap.put("item_id", Long.valueOf(j));
        if (map != null && !map.isEmpty()) {
            hashMap.putAll(map);
        }
        obtainMge.setExtras(hashMap);
        Analyse.sendMge(obtainMge);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(i), Long.valueOf(j)}, this, changeQuickRedirect, 15444165)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(i), Long.valueOf(j)}, this, changeQuickRedirect, 15444165);
            return;
        }
        StatusResult item = this.adapter.getItem(i);
        if (item.getPosition() != -1003) {
            notifyKeywordChanged(this.query2);
        }
        Context context = getContext();
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        int viewType = item.getPosition();
        if (viewType == -1001) {
            SearchResultAdapter.MoreCardInfo moreCardInfo = (SearchResultAdapter.MoreCardInfo) item.getItem();
            loadMoreCards(moreCardInfo);
            if (moreCardInfo != null) {
                Analyse.sendEvent("", new Object[0]);
                if (moreCardInfo.tag instanceof DramaTourCard) {
                    Analyse.sendEvent("", new Object[0]);
                }
                if (moreCardInfo.tag instanceof CelebrityTourCard) {
                    CelebrityTourCard celebrityTourCard = (CelebrityTourCard) moreCardInfo.tag;
                    Analyse.sendEvent("", new Object[0]);
                }
            }
            int moreType = moreCardInfo != null ? moreCardInfo.moreType : 0;
            Analyse.sendEvent("", new Object[0]);
            if (this.loginStatus == 0 && moreCardInfo != null && moreType == 14) {
                AccountService.getInstance().login(getActivity());
                return;
            }
            SearchResultTabFragment searchResultTabFragment = IntegratedSearchFragment.findParentFragment(this, SearchResultTabFragment.class);
            if (searchResultTabFragment != null) {
                searchResultTabFragment.selectTab(moreType);
            }
        } else if (viewType == 0) {
            Movie movie = (Movie) item.getItem();
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("card_type", Integer.valueOf(((SearchMovieBean) movie).renderStyle == 1 ? 2 : 1));
            reportItemClick(item, movie.stype, i, movie.getId(), hashMap);
            MovieIntents.startIntentWithCallback(context, MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm()), null);
            SearchHelper.loadByMovie(context, movie.getId());
        } else if (viewType == 6) {
            ShowInfo showInfo = (ShowInfo) item.getItem();
            MovieIntents.openUri(context, showInfo.url);
            Map<String, Object> map = new HashMap<>();
            map.put("card_type", ListUtils.isListEmpty(showInfo.saleTags) ? 3 : 4);
            map.put("performance_type", Integer.valueOf(showInfo.categoryId));
            reportItemClick(item, showInfo.stype, i, showInfo.id, map);
            SearchHelper.loadByComment(context, showInfo.id);
        } else if (viewType == 8) {
            SearchVideoResult searchVideoResult = (SearchVideoResult) item.getItem();
            reportItemClick(item, searchVideoResult.stype, i, searchVideoResult.id);
            FashionVideoNewActivity.startFashionVideo(context, searchVideoResult.id, ServiceLoaderFacade.load(context, ILoginSession.class).getUserId(), searchVideoResult.videoUrl);
        } else if (viewType == 11) {
            Object data = item.getItem();
            if (data instanceof EntranceTicketInfo) {
                EntranceTicketInfo entranceTicketInfo = (EntranceTicketInfo) data;
                MovieIntents.openUri(getActivity(), entranceTicketInfo.url);
                reportItemClick(item, entranceTicketInfo.stype, i, entranceTicketInfo.poiId);
            }
        } else if (viewType == 14) {
            Object data = item.getItem();
            if (this.loginStatus == 0) {
                AccountService.getInstance().login(getActivity());
            } else if (data instanceof HaveFunTicketInfo) {
                HaveFunTicketInfo haveFunTicketInfo = (HaveFunTicketInfo) data;
                MovieIntents.openUri(context, haveFunTicketInfo.jumpUrl);
                reportItemClick(item, haveFunTicketInfo.stype, i, haveFunTicketInfo.poiId);
            }
        } else if (viewType == 17) {
            if (!(item.getItem() instanceof ActorInfo)) {
                return;
            }
            try {
                ActorInfo actorInfo = (ActorInfo) item.getItem();
                if (TextUtils.isEmpty(actorInfo.jumpUrl)) {
                    return;
                }
                Uri.Builder builder = Uri.parse(actorInfo.jumpUrl).buildUpon();
                builder.appendQueryParameter("", String.valueOf(SearchLocationHelper.getLocationCityId()));
                Uri build = builder.build();
                MovieIntents.startIntentWithCallback(context, new Intent("android.intent.action.VIEW", build), null);
                reportItemClick(item, actorInfo.stype, i, actorInfo.getId());
                SearchHelper.loadByUser(context, actorInfo.getId());
            } catch (Exception e) {
                DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "大搜影艺人跳转链接异常", e);
            }
        } else if (viewType == 2) {
            if (!(item.getItem() instanceof CinemaInfoSearch)) {
                return;
            }
            CinemaInfoSearch cinemaInfoSearch = (CinemaInfoSearch) item.getItem();
            Intent poiCinemaIntent;
            if (this.movieIdFilter != -1L) {
                poiCinemaIntent = MovieRouter.cinemaMovieDateIntent(context, cinemaInfoSearch.cinemaId, -1L, -1L, this.movieIdFilter, this.movieDate);
            } else {
                poiCinemaIntent = MovieRouter.poiCinemaIntent(context, cinemaInfoSearch.cinemaId);
            }
            MovieIntents.startIntent(context, poiCinemaIntent);
            reportItemClick(item, cinemaInfoSearch.stype, i, cinemaInfoSearch.getId());
            Mge obtainMge = Analyse.obtainMge();
            obtainMge.eventId = "";
            obtainMge.setAction("click");
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("index", Integer.valueOf(i));
            hashMap2.put("", Long.valueOf(cinemaInfoSearch.poiId));
            hashMap2.put("cinemaid", Long.valueOf(cinemaInfoSearch.getId()));
            hashMap2.put("activity_name", cinemaInfoSearch.getMgeActivityName());
            obtainMge.setExtras(hashMap2);
            obtainMge.setFlag(true);
            Analyse.sendMge(obtainMge);
        } else if (viewType == 3) {
            Movie movie2 = (Movie) item.getItem();
            reportItemClick(item, movie2.stype, i, movie2.getId());
            MovieIntents.startIntentWithCallback(context, MovieIntents.openMovie(movie2.getId(), movie2.getNm(), movie2.getEnm()), null);
            if (this.emptyHeader == null) {
                return;
            }
            JsonArray jsonArray = new JsonArray();
            int itemCount = this.adapter.getItemCount() - this.adapter.getHeaderCount() - this.adapter.getFooterCount();
            for (int i3 = 0; i3 < itemCount; i3++) {
                StatusResult statusResult = this.adapter.getItem(i3);
                if (statusResult.getItem() instanceof Movie) {
                    jsonArray.add(new JsonPrimitive(Long.valueOf(((Movie) statusResult.getItem()).getId())));
                }
            }
        } else if (viewType == 4) {
            Object data = item.getItem();
            if (data instanceof NewsSearchInfo) {
                NewsSearchInfo newsSearchInfo = (NewsSearchInfo) data;
                if (newsSearchInfo.newsUrl != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(newsSearchInfo.newsUrl));
                    MovieIntents.startIntentWithCallback(context, intent, null);
                    reportItemClick(item, newsSearchInfo.stype, i, newsSearchInfo.id);
                }
            }
        }
    }

    private void loadMoreCards(SearchResultAdapter.MoreCardInfo moreCardInfo) {
        if (PatchProxy.isSupport(new Object[]{moreCardInfo}, this, changeQuickRedirect, 4508993)) {
            PatchProxy.accessDispatch(new Object[]{moreCardInfo}, this, changeQuickRedirect, 4508993);
        } else if (moreCardInfo == null) {
        } else {
            boolean z = true;
            if (this.stype == 6 && (moreCardInfo.tag instanceof DramaCardWrap)) {
                DramaCardWrap dramaCardWrap = (DramaCardWrap) moreCardInfo.tag;
                dramaCardWrap.defaultNum = Math.min(dramaCardWrap.defaultNum + 10, dramaCardWrap.total);
            } else if (this.stype != 6 || !(moreCardInfo.tag instanceof BrandCardWrap)) {
                z = false;
            } else {
                BrandCardWrap brandCardWrap = (BrandCardWrap) moreCardInfo.tag;
                brandCardWrap.defaultNum = Math.min(brandCardWrap.defaultNum + 10, brandCardWrap.total);
            }
            if (z) {
                SearchQueryParams searchContent = buildSearchContent(this.pageWrap);
                if (searchContent == null || CollectionUtils2.isEmpty(searchContent.items)) {
                    return;
                }
                this.adapter.setData(searchContent.items);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    private void appendPageWrap(MovieIntegratedSearchPageWrap movieIntegratedSearchPageWrap) {
        if (PatchProxy.isSupport(new Object[]{movieIntegratedSearchPageWrap}, this, changeQuickRedirect, 15531866)) {
            PatchProxy.accessDispatch(new Object[]{movieIntegratedSearchPageWrap}, this, changeQuickRedirect, 15531866);
        } else if (movieIntegratedSearchPageWrap.getPagingOffest() == 0) {
            saveWishStatus(movieIntegratedSearchPageWrap.getData());
        } else {
            List<MovieIntegratedResult> arrayList = new ArrayList<>();
            if (!CollectionUtils2.isEmpty(movieIntegratedSearchPageWrap.getData())) {
                arrayList.add(movieIntegratedSearchPageWrap.getData().get(movieIntegratedSearchPageWrap.getData().size() - 1));
                saveWishStatus(arrayList);
            }
        }
    }

    private void saveWishStatus(List<MovieIntegratedResult> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 10662095)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 10662095);
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        Map<Long, Integer> wishCounts = new HashMap<>();
        Map<Long, Boolean> wishStatus = new HashMap<>();
        for (MovieIntegratedResult movieIntegratedResult : list) {
            if (movieIntegratedResult.type == 0 && !TextUtils.isEmpty(movieIntegratedResult.list)) {
                List<Movie> movies = (List) this.gson.fromJson(movieIntegratedResult.list, new TypeToken<List<Movie>>() {
                }.getType());
                if (CollectionUtils2.isEmpty(movies)) {
                    return;
                }
                for (Movie movie : movies) {
                    wishStatus.put(movie.getId(), movie.getWishst() == 1);
                    if (movie.getWishNum() != 0) {
                        wishCounts.put(movie.getId(), movie.getWishNum());
                    }
                }
            }
        }
        Context context = getContext();
        LocalWishProvider provider = ServiceLoaderFacade.load((context == null ? MovieApplication.getInstance() : context).getApplicationContext(), LocalWishProvider.class);
        provider.insertOrReplaceWishStatus(wishStatus);
        provider.insertOrReplaceWishCount(wishCounts);
    }

    private void subscribeEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4441245)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4441245);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeCelebrityFocus().observe(this, model -> onCelebrityFocus(model));
        BusApiFactory.createProxy(EventStreams.class).observeFavorChange().observe(this, model -> onFavorChange(model));
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer<LoginEventModel>() {
            @Override
            public final void onChanged(LoginEventModel loginEventModel) {
                SearchResultFragment.this.requestData();
            }
        });
    }

    void onCelebrityFocus(CelebrityFocusModel celebrityFocusModel) {
        if (PatchProxy.isSupport(new Object[]{celebrityFocusModel}, this, changeQuickRedirect, 13103284)) {
            PatchProxy.accessDispatch(new Object[]{celebrityFocusModel}, this, changeQuickRedirect, 13103284);
        } else if (this.adapter == null) {
        } else {
            this.adapter.updateActorFollow(celebrityFocusModel.celebrityUserId, celebrityFocusModel.isFollow);
        }
    }

    void onFavorChange(FavorChangeModel favorChangeModel) {
        if (PatchProxy.isSupport(new Object[]{favorChangeModel}, this, changeQuickRedirect, 14891643)) {
            PatchProxy.accessDispatch(new Object[]{favorChangeModel}, this, changeQuickRedirect, 14891643);
        } else if (this.adapter == null) {
        } else {
            this.adapter.updateCinemaFollow(favorChangeModel.cinemaId, favorChangeModel.status);
        }
    }

    @Override
    public final boolean shouldPreferCache() {
        return false;
    }
}
