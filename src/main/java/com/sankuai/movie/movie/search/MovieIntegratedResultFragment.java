package com.sankuai.movie.movie.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.catanalyse.CatAnalyse;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.ApproveResetEvent;
import com.sankuai.movie.eventbus.events.CinemaFollowChangeEvent;
import com.sankuai.movie.eventbus.events.FollowChangeEvent;
import com.sankuai.movie.movie.MovieSearchResultBaseFragment;
import com.sankuai.movie.movie.actor.ActorFollowBroadCastUtil;
import com.sankuai.movie.movie.search.adapter.ActorFollowClickListener;
import com.sankuai.movie.movie.search.adapter.MovieIntegratedAdapter;
import com.sankuai.movie.movie.search.model.SearchRequest;
import com.sankuai.movie.movie.search.model.SearchResultData;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.usecase.IntegratedSearchUseCase;
import com.sankuai.movie.pgc.FashionVideoNewActivity;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MovieIntegratedResultFragment
        extends MovieSearchResultBaseFragment<SearchRequest, MovieIntegratedSearchPageWrap>
        implements AdapterView.OnItemClickListener {

    public int stype;

    public MovieIntegratedAdapter adapter;
    public String searchId;

    public MovieIntegratedSearchPageWrap.Intent intent;
    public String correctionText;
    public int correctionType;
    public boolean mClickFollow;

    public View mHotHeaderView;

    public ActorFollowClickListener followClickListener;

    public int mSearchType;

    public int mMoviePositionTotal = 0;
    public int mMoviePositionOffset = 0;
    public int mActorPositionTotal = 0;
    public int mActorPositionOffset = 0;
    public int mCinemaPositionTotal = 0;
    public int mCinemaPositionOffset = 0;
    public int mNewsPositionTotal = 0;
    public int mNewsPositionOffset = 0;
    public int mShowPositionTotal = 0;
    public int mShowPositionOffset = 0;
    public int mVideoPositionTotal = 0;
    public int mVideoPositionOffset = 0;

    public Map<String, Object> valueMap = new HashMap<>();

    //标记是否是首次执行 onResume 方便处理界面刷新
    public boolean isFirstDoResume = true;

    public boolean isCorrection;

    public boolean isNeedRefresh = true;

    public boolean isShowHasMore = true;

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initData(getArguments());

        followClickListener = new ActorFollowClickListener(this, 1);

        updateCelebrityModelFollow();
    }

    @Override
    public void onResume() {
        super.onResume();
        mClickFollow = false;
        if (!isFirstDoResume) {
            bindWishRelatedView();
        }
        if (isFirstDoResume) {
            isFirstDoResume = false;
        }
        if (getUserVisibleHint()) {
            if (isNeedRefresh) {
                refresh();
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isAdded()) {
            if (isNeedRefresh) {
                refresh();
            }
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle == null)
            return;
        if (mStateView != null){
            mStateView.reset();
            // 加载中
            mStateView.setState(LoadState.LOADING);
        }
        isNeedRefresh = bundle.getBoolean("extra_is_refresh", isNeedRefresh);
        bundle.remove("extra_is_refresh");

        isCorrection = bundle.getBoolean("extra_is_correction", false);


        if (mParams != null) {
            mParams.data.isCorrection = isCorrection;
        }

    }

    @Override
    public boolean autoLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ListViewModel<SearchRequest, MovieIntegratedResult> createViewModel() {
        return new ListViewModel<SearchRequest, MovieIntegratedResult>(new IntegratedSearchUseCase(SearchRepositoryImpl.getInstance(requireContext())) {

            @Override
            public final Observable<MovieIntegratedSearchPageWrap> createObservable(PageParams<SearchRequest> params) {
                return super.createObservable(params).doOnNext(pageResult -> markRefreshed(pageResult));
            }

            private void markRefreshed(MovieIntegratedSearchPageWrap pageResult) {
                isNeedRefresh = false;
            }
        }) {
            @Override
            public final void load(PageParams<SearchRequest> pageRequest) {
                CatAnalyse.tracker.startTime = System.currentTimeMillis();
                super.load(pageRequest);
            }
        };
    }

    @Override
    public PageRequest<SearchRequest> initParams() {
        SearchRequest info = new SearchRequest();
        info.page = 1;
        info.keyword = this.keyword;
        info.stype = this.stype;
        info.searchSource = mSearchType;
        info.isCorrection = isCorrection;
        info.isTvSearch = getActivity() instanceof SearchTVActivity;
        return new PageRequest(info);
    }

    private void initData(Bundle b) {
        if (b != null) {
            stype = b.getInt("_extra_stype", -1);
            keyword = b.getString("_extra_keyword");

            if (b.containsKey("sourch_source")) {
                mSearchType = b.getInt("sourch_source");
            }
        }

        if (stype != -1 && stype != -2) {
            isShowHasMore = false;
        }
    }

    public String getSearchId() {
        return searchId;
    }

    public void refreshCorrection() {
        initData(getArguments());

        removeEmptyHotView();

        List<SearchItem> datas = adapter.getData();
        if (datas != null && !datas.isEmpty()) {
            datas.clear();
        }

        refresh();
    }

    public void refresh() {
        if (mParams != null) {
            mParams.data.page = 1;
            mParams.data.keyword = keyword;
            mParams.data.stype = this.stype;
            mParams.data.searchSource = mSearchType;
            mParams.data.isCorrection = isCorrection;
            mParams.data.isTvSearch = getActivity() instanceof SearchTVActivity;
            mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
        }
    }

    private void storeKeyword(String keyword) {
        SearchBaseFragment searchBaseFragment = MovieIntegratedResultTabFragment.findParentFragment(this, SearchBaseFragment.class);
        if (searchBaseFragment != null) {
            searchBaseFragment.setHistoryKeyword(keyword);
        }
    }

    public String getCorrectionText() {
        if (isCorrection) {
            return keyword;
        }
        return correctionText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBaseViewModel.observeStates().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
                    @Override
                    public final void call(LoadState state) {
                        if (state == LoadState.LOADING) {
                            searchId = TraceIdGenerator.generateTraceId();

                        } else if (state == LoadState.EMPTY) {
                            AnalyseEvent analyseEvent = AnalyseManager.newEvent();
                            analyseEvent.setBid("");
                            analyseEvent.setEventType("view");
                            HashMap<String,Object> maps = new HashMap<>();
                            maps.put("keyword",keyword);
                            maps.put("content",keyword);
                            maps.put("type",getArguments().getString("title",""));
                            analyseEvent.setParams(maps);
                            AnalyseManager.report(analyseEvent);
                            onLoadFinished();
                        }
                    }
                }));

        mBaseViewModel.observeErrors().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        if (throwable != null) {
                            CatAnalyse.tracker.onError(throwable.getMessage());
                        }
                    }
                }));

        mBaseViewModel.observeData().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<MovieIntegratedSearchPageWrap>() {
                    @Override
                    public final void call(MovieIntegratedSearchPageWrap searchPageWrap) {
                        onLoadFinished();


                        if (searchPageWrap == null) return;

                        if (searchPageWrap.getPagingOffest() == 0) {
                            intent = searchPageWrap.intent;
                            correctionText = searchPageWrap.correctionV2;
                            correctionType = searchPageWrap.correctionTypeV2;
                            if (correctionType == 2 && !TextUtils.isEmpty(correctionText)) {
                                keyword = correctionText;
                            } else if (TextUtils.isEmpty(correctionText) && searchPageWrap.intent != null) {
                                correctionText = searchPageWrap.intent.sentence;
                                correctionType = 4;
                            }

                            mParams.data.stype = searchPageWrap.lastType;
                        }

                        SearchResultData data = processResult(searchPageWrap, searchPageWrap.getPagingOffest() == 0);
                        if (data == null) {
                            return;
                        }
                        adapter.setData(data.items);
                        reportMge(data.requestTypes, data.returnList);

                        storeData(searchPageWrap);
                    }
                }));
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        adapter = new MovieIntegratedAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() == null) {
                    return;
                }
                storeKeyword(keyword);
                if (view.getId() == R.id.actor_follow_content) {
                    mClickFollow = true;
                    if (followClickListener != null) {
                        followClickListener.onClick(view);
                    }
                }
            }
        }, MovieIntegratedResultFragment.this, getArguments() == null ? false : getArguments().getInt("_extra_stype", -1) == -2);

        return adapter;
    }

    private void showEmptyHotView(List<Movie> hotList) {
        if (adapter == null || mHotHeaderView != null || hotList == null || hotList.size() == 0) {
            return;
        }
        removeEmptyHotView();

        mHotHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.search_movie_empty_hot, null);
        mRcView.addHeader(mHotHeaderView);
    }

    private void removeEmptyHotView() {
        if (mHotHeaderView != null) {
            mRcView.removeHeader(mHotHeaderView);
            mHotHeaderView = null;
        }
    }

    public SearchResultData processResult(MovieIntegratedSearchPageWrap rs, boolean isFirstPage) {
        List<MovieIntegratedResult> results = rs.getData();
        if (CollectionUtils.isEmpty(results)) {
            return null;
        }

        SearchResultData searchResultData = new SearchResultData();

        List<SearchItem> datas = new ArrayList<>();
        List<String> returnList = new ArrayList<>();
        CatAnalyse.tracker.finish();
        CatAnalyse.tracker.report();
        Fragment fragment = getParentFragment();
        if (fragment instanceof MovieIntegratedResultTabFragment) {
            ((MovieIntegratedResultTabFragment) fragment).showCorrectionView(getCorrectionText(), correctionType, intent);
        }
        mActorPositionOffset = 0;
        mCinemaPositionOffset = 0;
        mActorPositionTotal = 0;
        mCinemaPositionTotal = 0;

        mMoviePositionOffset = 0;
        mMoviePositionTotal = 0;
        mNewsPositionTotal = 0;
        mNewsPositionOffset = 0;
        mShowPositionTotal = 0;
        mShowPositionOffset = 0;
        mVideoPositionTotal = 0;
        mVideoPositionOffset = 0;

        int lastType = rs.lastType;

        Set<Integer> requestTypes = new HashSet<>();
        List<Integer> resultTypes = new ArrayList<>();
        int loopIdx = 0;
        for (MovieIntegratedResult item : results) {
            String listJson = item.getList();
            if (TextUtils.isEmpty(listJson)) {
                continue;
            }
            boolean isLast = loopIdx == results.size() - 1;
            boolean isInMap = SearchIdGenerator.shouldReport(isFirstPage, isLast);
            int total = item.getTotal();
            if (item.getType() == 8) {
                // 短视频
                List<SearchVideoResult> searchVideoResult = gson.fromJson(listJson, new TypeToken<List<SearchVideoResult>>() {
                }.getType());
                convertVideoList(searchVideoResult, datas, total, lastType);
                if (isInMap) {
                    List<String> gobalIdList = SearchIdGenerator.getVideoIds(searchVideoResult);
                    returnList.addAll(gobalIdList);
                }

                requestTypes.add(9);

            } else if (item.getType() == 0) {
                // 电影
                List<Movie> movieList = gson.fromJson(listJson, new TypeToken<List<Movie>>() {
                }.getType());
                convertMovieList(movieList, datas, 0, total, lastType);
                if (isInMap) {
                    List<String> gobalIdList = SearchIdGenerator.getMovieIds(movieList);
                    returnList.addAll(gobalIdList);
                }

                requestTypes.add(1);

            } else if (item.getType() == 1) {
                // 影人
                List<ActorInfo> actorList = gson.fromJson(listJson, new TypeToken<List<ActorInfo>>() {
                }.getType());
                convertActorList(actorList, datas, total, lastType);
                if (isInMap) {
                    List<String> gobalIdList = SearchIdGenerator.getActorIds(actorList);
                    returnList.addAll(gobalIdList);
                }

                requestTypes.add(2);

            } else if (item.getType() == 2) {
                // 影院
                List<CinemaInfoSearch> cinemaInfoList = gson.fromJson(listJson, new TypeToken<List<CinemaInfoSearch>>() {
                }.getType());
                convertCinemaList(cinemaInfoList, datas, total, lastType);
                if (isInMap) {
                    List<String> gobalIdList = SearchIdGenerator.getCinemaIds(cinemaInfoList);
                    returnList.addAll(gobalIdList);
                }

                requestTypes.add(3);
            } else if (item.getType() == 3) {
                List<Movie> movieList = gson.fromJson(listJson, new TypeToken<List<Movie>>() {
                }.getType());
                convertMovieList(movieList, datas, 5, total, lastType);
                showEmptyHotView(movieList);
                if (isInMap) {
                    List<String> gobalIdList = SearchIdGenerator.getMovieIds(movieList);
                    returnList.addAll(gobalIdList);
                }

            } else if (item.getType() == 6) {
                List<ShowInfo> showList = gson.fromJson(listJson, new TypeToken<List<ShowInfo>>() {
                }.getType());
                convertShowList(showList, datas, total, lastType);
                if (isInMap) {
                    List<String> gobalIdList = SearchIdGenerator.getShowIds(showList);
                    returnList.addAll(gobalIdList);
                }

                requestTypes.add(5);

            } else if (item.getType() == 4) {
                List<NewsSearchInfo> newsList = gson.fromJson(listJson, new TypeToken<List<NewsSearchInfo>>() {
                }.getType());
                convertNews(newsList, datas, total, lastType);
                if (isInMap) {
                    List<String> gobalIdList = SearchIdGenerator.getNewsIds(newsList);
                    returnList.addAll(gobalIdList);
                }

                requestTypes.add(7);

            }
            loopIdx++;

            if (!resultTypes.contains(item.getType())) {
                resultTypes.add(item.getType());
            }
        }

        int datasLen = datas.size();
        if (datasLen > 0 && datas.get(datasLen - 1).getType() == 4) {
            datas.remove(datasLen - 1);
        }

        if (datasLen >= 10) {
            datas.add(new SearchItem(6, null, datas.size() - 1));
        }

        searchResultData.items = datas;
        searchResultData.requestTypes = new ArrayList<>(requestTypes);
        searchResultData.resultTypes = resultTypes;
        searchResultData.returnList = returnList;

        return searchResultData;
    }

    private void reportMge(List<Integer> types, List<String> idList) {
        valueMap.clear();
        valueMap.put("keyword", keyword);
        valueMap.put("correction", correctionText);
        valueMap.put("correction_type", correctionType);
        valueMap.put("request_stypes", types.toString());
        valueMap.put("return_list", SearchIdGenerator.join(idList));
        valueMap.put("page_no", getPageNo());
        valueMap.put("search_id", searchId);
        AnalyseEvent analyseEvent = AnalyseManager.newEvent();
        analyseEvent.setBid("").setEventType("view").setParams(valueMap);
        AnalyseManager.report(analyseEvent);
    }

    private int getPageNo() {
        int pageNo = Math.abs(mParams.paging.getOffset() - mParams.paging.getLimit());
        return (pageNo % mParams.paging.getLimit() == 0) ? (pageNo / mParams.paging.getLimit()) : 0;
    }

    private int calcOffset() {
        return mMoviePositionTotal + mCinemaPositionTotal + mActorPositionTotal + mNewsPositionTotal + mShowPositionTotal + mVideoPositionTotal;
    }

    private void convertVideoList(List<SearchVideoResult> videoList, List<SearchItem> items, int total, int lastStype) {
        if (videoList == null || videoList.isEmpty()) {
            return;
        }

        mVideoPositionOffset = calcOffset();
        int idx = 0;
        for (SearchVideoResult video : videoList) {
            items.add(new SearchItem(11, video, mVideoPositionTotal + idx, TextFormatUtils.removePunctuation(keyword), mVideoPositionOffset + idx, video.id));
            idx++;
        }
        mVideoPositionTotal += videoList.size();

        if (isShowHasMore && lastStype != 8) {
            if (total > videoList.size()) {
                items.add(new SearchItem(2, new MovieIntegratedAdapter.MoreItem(total, 8), mVideoPositionTotal + idx, TextFormatUtils.removePunctuation(keyword)));
            }

            items.add(new SearchItem(4, null));
        }
    }

    private void convertShowList(List<ShowInfo> showList, List<SearchItem> items, int total, int lastStype) {
        if (showList == null || showList.isEmpty()) {
            return;
        }

        mShowPositionOffset = calcOffset();
        int idx = 0;
        for (ShowInfo show : showList) {
            items.add(new SearchItem(9, show, mShowPositionTotal + idx, TextFormatUtils.removePunctuation(keyword), mShowPositionOffset + idx, show.id));
            idx++;
        }
        mShowPositionTotal += showList.size();

        if (isShowHasMore && lastStype != 6) {
            if (total > showList.size()) {
                items.add(new SearchItem(2, new MovieIntegratedAdapter.MoreItem(total, 6), mShowPositionTotal + idx, TextFormatUtils.removePunctuation(keyword)));
            }

            items.add(new SearchItem(4, null));
        }
    }

    private void convertNews(List<NewsSearchInfo> newsList, List<SearchItem> items, int total, int lastStype) {
        if (newsList == null || newsList.isEmpty()) {
            return;
        }

        mNewsPositionOffset = calcOffset();
        int idx = 0;
        for (NewsSearchInfo news : newsList) {
            items.add(new SearchItem(7, news, mNewsPositionTotal + idx, TextFormatUtils.removePunctuation(keyword), mNewsPositionOffset + idx, news.id));
            idx++;
        }
        mNewsPositionTotal += newsList.size();

        if (isShowHasMore && lastStype != 4) {
            if (total > newsList.size()) {
                items.add(new SearchItem(2, new MovieIntegratedAdapter.MoreItem(total, 4), mShowPositionTotal + idx, TextFormatUtils.removePunctuation(keyword)));
            }

            items.add(new SearchItem(4, null));
        }
    }

    private void convertMovieList(List<Movie> movieList, List<SearchItem> items, int type, int total, int lastStype) {
        if (CollectionUtils.isEmpty(movieList)) {
            return;
        }

        mMoviePositionOffset = calcOffset();
        int idx = 0;
        for (Movie movie : movieList) {
            items.add(new SearchItem(type, movie, mMoviePositionTotal + idx, TextFormatUtils.removePunctuation(keyword), mMoviePositionOffset + idx++, movie.getId()));
        }
        mMoviePositionTotal += movieList.size();

        if (isShowHasMore && lastStype != 0) {
            if (total > movieList.size()) {
                items.add(new SearchItem(2, new MovieIntegratedAdapter.MoreItem(total, 0), mShowPositionTotal + idx, TextFormatUtils.removePunctuation(keyword)));
            }

            items.add(new SearchItem(4, null));
        }
    }

    private void convertActorList(List<ActorInfo> actorList, List<SearchItem> items, int total, int lastStype) {
        if (actorList == null || actorList.isEmpty()) {
            return;
        }

        mActorPositionOffset = calcOffset();
        int idx = 0;
        for (ActorInfo actor : actorList) {
            items.add(new SearchItem(3, actor, mActorPositionTotal + idx, TextFormatUtils.removePunctuation(keyword), mActorPositionOffset + idx++, actor.getId()));
        }
        mActorPositionTotal += actorList.size();

        if (isShowHasMore && lastStype != 1) {
            if (total > actorList.size()) {
                items.add(new SearchItem(2, new MovieIntegratedAdapter.MoreItem(total, 1), mShowPositionTotal + idx, TextFormatUtils.removePunctuation(keyword)));
            }
            items.add(new SearchItem(4, null));
        }
    }

    private boolean convertCinemaList(List<CinemaInfoSearch> cinemaList, List<SearchItem> items, int total, int lastStype) {
        if (cinemaList == null || cinemaList.isEmpty()) {
            return true;
        }

        mCinemaPositionOffset = calcOffset();
        int idx = 0;
        for (CinemaInfoSearch cinema : cinemaList) {
            items.add(new SearchItem(1, cinema, mCinemaPositionTotal + idx, TextFormatUtils.removePunctuation(keyword), mCinemaPositionOffset + idx, cinema.cinemaId));
            idx++;
        }
        mCinemaPositionTotal += cinemaList.size();

        if (isShowHasMore && lastStype != 2) {
            if (total > cinemaList.size()) {
                items.add(new SearchItem(2, new MovieIntegratedAdapter.MoreItem(total, 2), mShowPositionTotal + idx, TextFormatUtils.removePunctuation(keyword)));
            }

            items.add(new SearchItem(4, null));
        }

        return true;
    }

    private void clickItemMge(SearchItem item, int type, long targetId) {
        Analyse.sendEvent("",
                new Object[] {});
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchItem item = adapter.getItem(position);
        if (item.getType() != 4) {
            storeKeyword(keyword);
        }
        switch (item.getType()) {
            case 0:
                clickItemMge(item, 1, ((Movie) item.getData()).getId());
                Movie movie = (Movie) item.getData();
                Intent detailIntent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                MovieIntents.startIntentWithCallback(getContext(), detailIntent, null);
                MovieEventTracker.onMovieClick(getContext(), movie.getId());
                break;
            case 1:
                if (item.getData() instanceof CinemaInfoSearch) {
                    Intent cinemaIntent = MovieRouter.poiCinemaIntent(getContext(), ((CinemaInfoSearch) item.getData()).cinemaId);
                    MovieIntents.startIntent(getActivity(), cinemaIntent);
                    clickItemMge(item, 3, ((CinemaInfoSearch) item.getData()).getId());
                }
                break;
            case 2:
                MovieIntegratedAdapter.MoreItem action = (MovieIntegratedAdapter.MoreItem) item.getData();
                Analyse.sendEvent("",
                        new Object[] {});
                Analyse.sendEvent("",
                        new Object[] {});
                MovieIntegratedResultTabFragment fragment = MovieIntegratedResultTabFragment.findParentFragment(this, MovieIntegratedResultTabFragment.class);
                if (fragment != null) {
                    fragment.switchTabByStype(action.type);
                }
                break;
            case 3:
                ActorInfo actorInfo = (ActorInfo) item.getData();
                Intent actorDetailIntent = MovieIntents.openCelebrityMrn(actorInfo.getId(), actorInfo.getCnm());
                MovieIntents.startIntentWithCallback(getContext(), actorDetailIntent, null);
                clickItemMge(item, 2, actorInfo.getId());

                MovieEventTracker.onActorClick(getContext(), actorInfo.getId());
                break;
            case 5:
                Movie hotMovie = (Movie) item.getData();
                Intent hotDetailIntent = MovieIntents.openMovie(hotMovie.getId(), hotMovie.getNm(), hotMovie.getEnm());
                MovieIntents.startIntentWithCallback(getContext(), hotDetailIntent, null);
                if (mHotHeaderView != null) {
                    // collects the ids of all movies in the list; the array is not used further
                    JsonArray movieIds = new JsonArray();
                    int count = adapter.getItemCount() - adapter.getHeaderCount() - adapter.getFooterCount();
                    for (int i = 0; i < count; i++) {
                        SearchItem searchItem = adapter.getItem(i);
                        if (searchItem.getData() instanceof Movie) {
                            movieIds.add(new JsonPrimitive(Long.valueOf(((Movie) searchItem.getData()).getId())));
                        }
                    }
                }
                break;
            case 7:
                NewsSearchInfo news = (NewsSearchInfo) item.getData();
                Intent newsWeb = new Intent(Intent.ACTION_VIEW);
                newsWeb.setData(Uri.parse(news.newsUrl));
                MovieIntents.startIntentWithCallback(getActivity(), newsWeb, null);
                clickItemMge(item, 7, news.id);
                break;
            case 9:
                ShowInfo showInfo = (ShowInfo) item.getData();
                MovieIntents.openUri(getActivity(), showInfo.url);
                clickItemMge(item, 5, showInfo.id);
                MovieEventTracker.onShowClick(getContext(), showInfo.id);
                break;
            case 11:
                SearchVideoResult result = (SearchVideoResult) item.getData();
                ILoginSession session = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
                FashionVideoNewActivity.startFashionVideo(getContext(), result.id, session.getUserId(), result.videoUrl);
                break;
            default:
                break;
        }
    }

    private void bindWishRelatedView() {
        if (adapter != null) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.notifyDataSetChanged1();
            }
        }

    }

    // 收到后清空数据
    @SuppressWarnings({"unused"})
    public void onEventMainThread(ApproveResetEvent event) {
        ActivityResultHolder.result = null;
    }

    @SuppressWarnings({"unused"})
    public void onEventMainThread(ApproveClickEvent event) {
        if (!event.isConsumed()) {
            if (mClickFollow) {
                if (followClickListener != null) {
                    followClickListener.performPendingFollow();
                }
            }
            refresh();
            doWishSelected();
            event.consume();
        }
        if (event.isSticky()) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @SuppressWarnings({"unused"})
    public void onEventMainThread(FollowChangeEvent event) {
        if (event == null) {
            return;
        }
        adapter.followChange(event.id, event.followState, event.type == 1);
    }

    /*影院关注广播*/
    @SuppressWarnings({"unused"})
    public void onEventMainThread(CinemaFollowChangeEvent cinemaFollowEvent) {
        if (cinemaFollowEvent == null) {
            return;
        }

        adapter.cinemaFollowChange(cinemaFollowEvent.cinemaId, cinemaFollowEvent.followState);

    }

    private void storeData(MovieIntegratedSearchPageWrap searchPageWrap) {
        if (searchPageWrap.getPagingOffest() == 0) {
            store(searchPageWrap.getData());
        } else {
            List<MovieIntegratedResult> listResult = new ArrayList<>();
            if (!CollectionUtils.isEmpty(searchPageWrap.getData())) {
                listResult.add(searchPageWrap.getData().get(searchPageWrap.getData().size() - 1));
                store(listResult);
            }
        }
    }

    private void store(List<MovieIntegratedResult> listw) {
        if (listw == null || listw.size() == 0) return;

        Map<Long, Integer> mapCount = new HashMap<>();
        Map<Long, Boolean> mapStatus = new HashMap<>();
        for (MovieIntegratedResult result : listw) {
            if (result.getType() == 0 && !TextUtils.isEmpty(result.getList())) {
                List<Movie> movieList = gson.fromJson(result.getList(), new TypeToken<List<Movie>>() {
                }.getType());
                if (CollectionUtils.isEmpty((movieList))) return;
                for (Movie hmInfo : movieList) {
                    mapStatus.put(hmInfo.getId(), hmInfo.getWishst() == 1);
                    if (hmInfo.getWishNum() != 0) {
                        mapCount.put(hmInfo.getId(), hmInfo.getWishNum());
                    }
                }
            }
        }
        ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(mapStatus);
        ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(mapCount);
    }

    private void updateCelebrityModelFollow() {
        ActorFollowBroadCastUtil.initActorFollowBroadCast(getLifecycle(), (actorId, follow) -> {
            if (adapter == null) {
                return;
            }
            adapter.followChange(actorId, follow ? 1 : 0, false);
        });
    }
}
