/*
 * Shows cinema-only search results inside the parent search page and reports analytics for them.
 * Arguments give the keyword and an optional movie id and date. createDataSource turns the keyword
 * into a first-page request, which the list view model loads on login events and whenever
 * updateSearch brings a new keyword. Each loaded page goes through observeData into
 * buildSearchResult, which parses each type-2 entry's JSON list into StatusResult rows for the
 * adapter, and then a view event is sent. Load states renew searchId, which view and click events
 * share through requestParams, and the parent's views are rebound after each result and each
 * non-loading state.
 */
package com.sankuai.movie.cinema.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.FavorChangeModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.AbstractRecyclerFragment;
import com.sankuai.movie.movie.search.BaseSearchFragment;
import com.sankuai.movie.movie.search.SearchBaseFragment;
import com.sankuai.movie.movie.search.StatusResult;
import com.sankuai.movie.movie.search.TraceIdGenerator;
import com.sankuai.movie.movie.search.adapter.CinemaListAdapter;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.fetch.SearchIntegratedInteractor;
import com.sankuai.movie.movie.search.model.SearchQueryParams;
import com.sankuai.movie.movie.search.model.SearchRequest;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 影院搜索 结果页
 */
public class CinemaSearchResultFragment extends AbstractRecyclerFragment<SearchRequest, MovieIntegratedSearchPageWrap> implements AdapterView.OnItemClickListener {

    /**
     * 关键词
     */
    public String keyword;
    /**
     * Trace id, renewed each time a load enters LOADING and sent with both the view event and the
     * click events.
     */
    public String searchId;
    /**
     * 埋点上报参数
     */
    public Map<String, Object> requestParams = new HashMap<>();
    /**
     * Running count of rows appended by appendCinemas. Both counters are reset to 0 at the start
     * of every buildSearchResult call.
     */
    public int resultCount = 0;
    /**
     * Position of the first row of the current cinema block, set to resultCount before each block
     * is appended.
     */
    public int baseIndex = 0;
    /**
     * 影院
     */
    public CinemaListAdapter adapter3;
    /**
     * 来源 电影详情 电影+日期
     */
    public long movieId;
    /**
     * Kept together with movieId. Both come from the arguments, and when movieId is not -1 both go
     * into the cinema route on click.
     */
    public String movieDate;

    @Override
    public final ViewModel createViewModel() {
        return createListViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
        subscribeEvents();
    }

    /**
     * Favor changes reach onFavorChanged through FavorChangeForwarder. A login event reloads the
     * current keyword from page 1.
     */
    private void subscribeEvents() {
        BusApiFactory.createProxy(EventStreams.class).observeFavorChange().observe(this, new FavorChangeForwarder(this));
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer<LoginEventModel>() {
            @Override
            public void onChanged(LoginEventModel loginEventModel) {
                if (viewModel != null) {
                    viewModel.load(createDataSource());
                }
            }
        });
    }

    void onFavorChanged(FavorChangeModel model) {
        // Ignored until createAdapter has run. Otherwise the row with the event's cinemaId gets
        // the new follow status.
        if (adapter3 == null) {
            return;
        }
        adapter3.updateFollow(model.cinemaId, model.status);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the existing rows on return so that state changed elsewhere is shown. Skipped
        // when the list is empty.
        if (adapter3 != null && adapter3.getItemCount() != 0) {
            adapter3.notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerAdapter<StatusResult> createAdapter() {
        // The keyword held at this moment is handed to the adapter once, at creation.
        adapter3 = new CinemaListAdapter(getActivity(), keyword, this);
        return adapter3;
    }

    /**
     * Asks the parent to rebind its views, but only when the parent is a SearchBaseFragment. Any
     * other parent is left alone.
     */
    private void isActivityAlive() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) fragment).bindViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With an empty keyword, the parent views are rebound at once instead of after a load.
        if (TextUtils.isEmpty(keyword)) {
            isActivityAlive();
        }
        viewModel.observeStates().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1<LoadState>() {
            @Override
            public void call(LoadState state) {
                // Each load that starts gets a fresh trace id, so the view and click events after
                // it carry the new id.
                if (state == LoadState.LOADING) {
                    searchId = TraceIdGenerator.generateTraceId();
                }
                // Any state other than LOADING rebinds the parent views.
                if (state != LoadState.LOADING) {
                    isActivityAlive();
                }
            }
        }));
        viewModel.observeData().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MovieIntegratedSearchPageWrap>() {
            @Override
            public void call(MovieIntegratedSearchPageWrap result) {
                isActivityAlive();
                if (result != null) {
                    SearchQueryParams searchQueryParams = buildSearchResult(result, result.getPagingOffest() == 0);
                    // The adapter receives only the rows built from this page's wrapper.
                    adapter3.setData(searchQueryParams.items);
                    // buriedPoint's requestStypes and returnList travel in the keyword and source
                    // fields of SearchQueryParams, and they are reported under their own names
                    // here.
                    trackSearchView(searchQueryParams.keyword, searchQueryParams.source);
                }
            }
        });
    }

    /**
     * Returns null for a null wrapper or an empty data list. Otherwise it returns the rows from
     * type-2 entries, which may be none, plus the server's analytics fields when buriedPoint is
     * present.
     */
    private SearchQueryParams buildSearchResult(MovieIntegratedSearchPageWrap movie, boolean refresh) {
        if (movie == null) {
            return null;
        }
        List<MovieIntegratedResult> results = movie.getData();
        if (CollectionUtils2.isEmpty(results)) {
            return null;
        }
        ArrayList<StatusResult> items = new ArrayList<>();
        resultCount = 0;
        baseIndex = 0;
        // A TypeToken keeps the generic element type, so Gson can build CinemaInfoSearch objects
        // from each JSON list.
        Type cinemaType = new TypeToken<List<CinemaInfoSearch>>() {
        }.getType();
        for (MovieIntegratedResult result : results) {
            String list = result.list;
            // Entries without a JSON list are skipped and do not advance the row counters.
            if (TextUtils.isEmpty(list)) {
                continue;
            }
            // type 2: 影院
            if (result.type == 2) {
                List<CinemaInfoSearch> cinemaList = gson.fromJson(list, cinemaType);
                appendCinemas(cinemaList, items);
            }
        }
        SearchQueryParams params = new SearchQueryParams();
        params.items = items;
        if (movie.buriedPoint != null) {
            params.keyword = movie.buriedPoint.requestStypes;
            params.source = movie.buriedPoint.returnList;
        }
        return params;
    }

    /**
     * Each row gets type 2, the cinema, its overall index, the keyword without punctuation, its
     * index counted from baseIndex and the cinema id. Example: after a block of 3 rows,
     * resultCount is 3. A following block of 2 sets baseIndex to 3, gets indices 3 and 4, and
     * leaves resultCount at 5.
     */
    private void appendCinemas(List<CinemaInfoSearch> cinemas, List<StatusResult> items) {
        if (CollectionUtils2.isEmpty(cinemas)) {
            return;
        }
        baseIndex = resultCount;
        int idx = 0;
        for (CinemaInfoSearch cinema : cinemas) {
            items.add(new StatusResult(2, cinema,
                    resultCount + idx,
                    TextFormatUtils.removePunctuation(keyword)
                    , baseIndex + idx, cinema.cinemaId));
            ++idx;
        }
        resultCount += cinemas.size();
    }

    /**
     * A null bundle leaves all fields unchanged. A bundle without movie_id resets movieId to -1.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            keyword = arguments.getString("_extra_keyword");
            movieId = arguments.getLong("movie_id", -1L);
            movieDate = arguments.getString("movie_date");
        }
    }

    /**
     * The call is dropped unless the fragment is added. An unchanged keyword only rebinds the
     * parent views and keeps the old results and movie fields. A new keyword replaces all argument
     * fields and reloads from page 1.
     */
    public final void updateSearch(Bundle args) {
        if (!isAdded()) {
            return;
        }
        if (keyword != null && keyword.equals(args.getString("_extra_keyword"))) {
            isActivityAlive();
            return;
        }
        readArguments(args);
        viewModel.load(createDataSource());
    }

    private ListViewModel createListViewModel() {
        return new ListViewModel<>(new SearchIntegratedInteractor(SearchRepositoryImpl.getInstance(requireContext())));
    }

    @Override
    public final PageParams<SearchRequest> createDataSource() {
        SearchRequest searchRequest = new SearchRequest();
        // Every request asks for page 1 for the current keyword, with the cinema stype list, fixed
        // source type and scene values, and both spelling correction and count-only mode off.
        searchRequest.pageNo = 1;
        searchRequest.keyword = keyword;
        searchRequest.sourceType = 2;
        searchRequest.stypeList = SearchTypeTabs.getStypeListJsonCinema();
        searchRequest.searchScene = 2;
        searchRequest.needCorrection = false;
        searchRequest.onlyCount = false;
        return new PageParams<>(searchRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose item is not a CinemaInfoSearch do nothing on click.
        Object item = adapter3.getItem(position).getItem();
        if (!(item instanceof CinemaInfoSearch)) {
            return;
        }
        CinemaInfoSearch cinema = (CinemaInfoSearch) item;

        Fragment fragment = getParentFragment();

        // The keyword is saved as history only when the parent is a BaseSearchFragment.
        if (fragment instanceof BaseSearchFragment) {
            ((BaseSearchFragment) fragment).setHistoryKeyword(keyword);
        }

        Intent intent;

        // A movie id other than -1 opens the cinema page for that movie and date. Otherwise the
        // plain cinema page opens.
        if (movieId != -1L) {
            intent = MovieRouter.cinemaMovieDateIntent(MovieApplication.getInstance(), cinema.cinemaId, -1L, -1L, movieId, movieDate);
        } else {
            intent = MovieRouter.poiCinemaIntent(MovieApplication.getInstance(), cinema.cinemaId);
        }

        // Falls back from the fragment's context to the clicked view's context, then to the
        // application, so the route still starts when the fragment has no context.
        Context context = getContext();
        if (context == null) {
            context = view.getContext();
        }
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        MovieIntents.startIntentWithCallback(context, intent, null);

        // The map is shared with trackSearchView, so it is cleared first to keep view fields out
        // of the click event. The position goes under three keys, and the stype and the id under
        // two each.
        requestParams.clear();
        requestParams.put("all_position", position);
        requestParams.put("position", position);
        requestParams.put("index", position);
        requestParams.put("keyword", keyword);
        requestParams.put("search_id", searchId);
        requestParams.put("stype", cinema.stype);
        requestParams.put("type", cinema.stype);
        requestParams.put("item_id", cinema.getId());
        requestParams.put("id", cinema.getId());
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_sdzxd2kz").setAction("click").setFlag(true).setExtras(requestParams));

        // A second click event, carrying the cinema and poi ids, follows the first.
        trackItemClick(cinema, position);
    }

    private void trackItemClick(CinemaInfoSearch cinema, int position) {
        Mge mge = Analyse.obtainMge();
        mge.eventId = "b_movie_mgmg4x49_mc";
        mge.setAction("click");
        HashMap<String, Object> params = new HashMap<>();
        params.put("index", position);
        params.put("cinemaid", cinema.getId());
        params.put("poi_id", cinema.poiId);
        params.put("activity_name", cinema.getMgeActivityName());
        mge.setExtras(params);
        mge.setFlag(true);
        Analyse.sendMge(mge);
    }

    private void trackSearchView(String requestStypes, String returnList) {
        requestParams.clear();
        requestParams.put("keyword", keyword);
        // The correction fields are sent empty, since requests built by createDataSource set
        // needCorrection to false.
        requestParams.put("correction", "");
        requestParams.put("correction_type", "");
        requestParams.put("request_stypes", requestStypes);
        requestParams.put("return_list", returnList);
        // The page number comes from the base class's current request.
        requestParams.put("page_no", dataSource.extra.pageNo);
        // This is the searchId set when this load entered LOADING.
        requestParams.put("search_id", searchId);
        Mge mge = Analyse.obtainMge();
        mge.setEventId("b_sxu548yk").setAction("view").setExtras(requestParams);
        Analyse.sendMge(mge);
    }

}
