/*
 * Shows the search results for one keyword as a list and sends analytics for them. onCreate reads
 * the keyword and search type from the arguments, and createDataSource builds the first request at
 * offset 0 for the ListViewModel from createViewModel. onViewCreated subscribes to its load states
 * and pages, turns each page into StatusResult rows through buildPageModel and appendMovies, and
 * hands them to the adapter with a view event. updateArguments reloads with a new keyword,
 * preferring cache. A login event reloads, forcing the network. A click opens the movie or
 * celebrity page. searchId, analyseParams and the two counters are shared by these paths.
 */
package com.sankuai.movie.movie.search;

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
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.AbstractRecyclerFragment;
import com.sankuai.movie.movie.search.adapter.SearchResultAdapter2;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.fetch.SearchIntegratedInteractor;
import com.sankuai.movie.movie.search.model.SearchQueryParams;
import com.sankuai.movie.movie.search.model.SearchRequest;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchResultListFragment extends AbstractRecyclerFragment<SearchRequest, MovieIntegratedSearchPageWrap> implements AdapterView.OnItemClickListener {
    /**
     * Static hook read by each PatchProxy.isSupport call in this class; when that call returns
     * true, the method's own body is skipped and PatchProxy.accessDispatch runs with the same
     * arguments and method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchResultAdapter2 adapter;
    public String keyword;
    /**
     * True only when searchType is 5. It is derived once in onCreate, passed to the adapter, and
     * used in onItemClick to leave the keyword out of the click parameters.
     */
    public boolean isMovieSearch;
    /**
     * -1 when the arguments lack extra_search_type.
     */
    public int searchType;
    /**
     * Null until the first LOADING state; each new load replaces it, and both the view event and
     * the click event send the current value.
     */
    public String searchId;
    /**
     * One map reused for view and click events; each sender clears it before filling it, so keys
     * from the other event do not carry over.
     */
    public Map<String, Object> analyseParams;

    /**
     * Running count of rows built for the current page; buildPageModel resets it to 0 and
     * appendMovies advances it.
     */
    public int resultCount;
    /**
     * Index of the first row of the batch appendMovies is adding, equal to resultCount at the
     * start of that batch.
     */
    public int pageStartIndex;

    public SearchResultListFragment() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5892051)) {
            this.analyseParams = new HashMap<>();
            this.resultCount = 0;
            this.pageStartIndex = 0;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5892051);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15846941)) {
            super.onCreate(savedInstanceState);
            // readArguments runs before isMovieSearch is derived, because the comparison reads
            // searchType; a missing type (-1) makes it false.
            this.readArguments(this.getArguments());
            this.isMovieSearch = this.searchType == 5;
            this.registerLoginListener();
        } else {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15846941);
        }
    }

    private void registerLoginListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14295667)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14295667);
        } else {
            // Any login event, whatever its content, reloads the list through loadForceNetwork;
            // the fragment is given as the lifecycle owner of this observation.
            BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    onLoginEvent((LoginEventModel) o);
                }

                private void onLoginEvent(LoginEventModel model) {
                    SearchResultListFragment.this.loadForceNetwork();
                }
            });

        }
    }

    private void loadForceNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7590186)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7590186);
        } else {
            // Sets the policy on the current dataSource, then reloads the same request without
            // using a cached copy.
            this.dataSource.setSchedulers(CachePolicy2.ForceNetWork);
            this.viewModel.load(this.dataSource);
        }
    }

    @Override
    public final boolean shouldPreferCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7788215)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7788215);
        } else {
            // A null or empty keyword never prefers cache; any other keyword defers to the
            // superclass choice.
            return TextUtils.isEmpty(this.keyword) ? false : super.shouldPreferCache();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5867441)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5867441);
        } else {
            super.onResume();
            // Rows are rebound on resume only when the adapter exists and holds items.
            if (this.adapter != null && this.adapter.getItemCount() != 0) {
                this.adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public final RecyclerAdapter<StatusResult> createAdapter() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3063257)) {
            // Kept in a field because onResume, updateArguments, the data observer and onItemClick
            // all use it. It gets the keyword current at creation, and later keywords reach it
            // through setKeyword.
            this.adapter = new SearchResultAdapter2(this.getActivity(), this.isMovieSearch, this.keyword, this);
            return this.adapter;
        } else {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3063257);
        }
    }

    /**
     * A load ended, with data or without: the parent search screen leaves its loading state.
     */
    private void onLoadFinished() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parentFragment).bindViews();
        }
    }

    private void notifyParentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13793539)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13793539);
        } else {
            Fragment fmt = this.getParentFragment();
            // Any other parent type, or no parent, gets no call; onViewCreated calls this only
            // when the keyword is null or empty.
            if (fmt instanceof BaseSearchFragment) {
                BaseSearchFragment searchFragment = (BaseSearchFragment) fmt;
                searchFragment.showSoftKeyboard();
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 14045739)) {
            super.onViewCreated(view, savedInstanceState);
            if (TextUtils.isEmpty(this.keyword)) {
                this.notifyParentFragment();
            }

            // Both streams are bound to the fragment lifecycle and delivered on the main thread,
            // since the callbacks touch the adapter and the parent's views.
            this.viewModel.observeStates().compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1() {
                @Override
                public final void call(Object o) {
                    onLoadStateChanged((LoadState) o);
                }

                private void onLoadStateChanged(LoadState state) {
                    // A new load starts a new search id for the analytics events
                    if (state == LoadState.LOADING) {
                        SearchResultListFragment.this.searchId = TraceIdGenerator.generateTraceId();
                    }

                    // Any state other than LOADING, whether finished or failed, calls
                    // onLoadFinished.
                    if (state != LoadState.LOADING) {
                        SearchResultListFragment.this.onLoadFinished();
                    }

                }
            }));
            this.viewModel.observeData().compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public final void call(Object o) {
                    onPageWrapReceived((MovieIntegratedSearchPageWrap) o);
                }

                private void onPageWrapReceived(MovieIntegratedSearchPageWrap pageWrap) {
                    // Every emitted page, including null, ends the parent's loading state; only a
                    // non-null page reaches the adapter and the view event.
                    SearchResultListFragment.this.onLoadFinished();
                    if (pageWrap != null) {
                        // firstPage is true when the page's paging offset is 0, as for the first
                        // request built by createDataSource.
                        SearchQueryParams model = SearchResultListFragment.this.buildPageModel(pageWrap, pageWrap.getPagingOffest() == 0);
                        SearchResultListFragment.this.adapter.setData(model.items);
                        // model.keyword and model.source go out as request_stypes and return_list,
                        // as filled in by buildPageModel.
                        SearchResultListFragment.this.trackResultView(model.keyword, model.source);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 14045739);
        }
    }

    /**
     * Returns null when pageData is null or its data list is empty; otherwise numbers the rows of
     * this page from 0. Example: two type-0 results with 3 and 2 movies give rows at positions 0,
     * 1, 2 and then 3, 4, and resultCount ends at 5. Results of other types, or with an empty
     * list, add no rows.
     */
    public final SearchQueryParams buildPageModel(MovieIntegratedSearchPageWrap pageData, boolean firstPage) {
        if (PatchProxy.isSupport(new Object[]{pageData, firstPage ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15415463)) {
            return (SearchQueryParams) PatchProxy.accessDispatch(new Object[]{pageData, firstPage ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15415463);
        } else if (pageData == null) {
            return null;
        } else {
            List<MovieIntegratedResult> dataList = pageData.getData();
            if (CollectionUtils2.isEmpty(dataList)) {
                return null;
            } else {
                // Reset on each call, so every page numbers its rows from 0 whatever its offset.
                this.resultCount = 0;
                this.pageStartIndex = 0;
                List items = new ArrayList();

                for (MovieIntegratedResult integratedResult : dataList) {
                    // Only movie results (type 0) carry a JSON list of movies
                    if (!TextUtils.isEmpty(integratedResult.list) && integratedResult.type == 0) {
                        // The list field is a JSON array string; the TypeToken carries the generic
                        // List<Movie> type that Gson needs to build Movie objects rather than
                        // plain maps.
                        List<Movie> movies = (List) gson.fromJson(integratedResult.list, (new TypeToken<List<Movie>>() {
                        }).getType());
                        this.appendMovies(movies, items);
                    }
                }

                SearchQueryParams model = new SearchQueryParams();
                model.items = items;
                // Without buriedPoint, keyword and source stay null, and the view event sends
                // nulls for them.
                if (pageData.buriedPoint != null) {
                    // model.keyword is filled with the requested stypes, not the search keyword.
                    model.keyword = pageData.buriedPoint.requestStypes;
                    model.source = pageData.buriedPoint.returnList;
                }

                return model;
            }
        }
    }

    private void appendMovies(List<Movie> movies, List<StatusResult> items) {
        if (PatchProxy.isSupport(new Object[]{movies, items}, this, changeQuickRedirect, 7156233)) {
            PatchProxy.accessDispatch(new Object[]{movies, items}, this, changeQuickRedirect, 7156233);
        } else if (!CollectionUtils2.isEmpty(movies)) {
            this.pageStartIndex = this.resultCount;
            int i = 0;

            for (Movie movie : movies) {
                // The third and fifth arguments both equal resultCount plus i, because
                // pageStartIndex was just set to resultCount; the keyword is passed with its
                // punctuation removed.
                items.add(new StatusResult(0, movie, this.resultCount + i, TextFormatUtils.removePunctuation(this.keyword), this.pageStartIndex + i, movie.getId()));
                ++i;
            }

            // Advancing by the batch size makes the next batch of the same page continue the
            // numbering, for example from 3 after a batch of three.
            this.resultCount += movies.size();
        }
    }

    private void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 7869010)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 7869010);
        } else if (bundle != null) {
            this.keyword = bundle.getString("_extra_keyword");
            this.searchType = bundle.getInt("extra_search_type", -1);
        }
    }

    @Override
    public final ViewModel createViewModel() {
        // Builds a ListViewModel over the integrated-search interactor, whose repository comes
        // from SearchRepositoryImpl.getInstance with this fragment's context; requireContext
        // throws if the fragment is not attached.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 551990) ? (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 551990) : new ListViewModel(new SearchIntegratedInteractor(SearchRepositoryImpl.getInstance(this.requireContext())));
    }

    @Override
    public final PageParams<SearchRequest> createDataSource() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6142917)) {
            // The first request starts at offset 0 with the current keyword and the movie stypes
            // list from SearchTypeTabs; updateArguments later changes its keyword in place.
            SearchRequest request = new SearchRequest();
            request.requestType = 1;
            request.keyword = this.keyword;
            request.offset = 0;
            request.stypes = SearchTypeTabs.getStypeListJsonMovie();
            request.clientType = 2;
            request.corrected = false;
            request.fromHistory = false;
            return new PageParams(request);
        } else {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6142917);
        }
    }

    private void trackResultView(String stypes, String source) {
        if (PatchProxy.isSupport(new Object[]{stypes, source}, this, changeQuickRedirect, 7645221)) {
            PatchProxy.accessDispatch(new Object[]{stypes, source}, this, changeQuickRedirect, 7645221);
        } else {
            this.analyseParams.clear();
            this.analyseParams.put("keyword", this.keyword);
            this.analyseParams.put("correction", "");
            this.analyseParams.put("correction_type", "");
            this.analyseParams.put("request_stypes", stypes);
            this.analyseParams.put("return_list", source);
            // Page number is the offset divided by the limit with integer division: offset 40 and
            // limit 20 give 2, and offset 25 gives 1. A limit of 0 or less gives 0 instead of
            // dividing by zero.
            this.analyseParams.put("page_no", this.dataSource.cursor.getLimit() > 0 ? this.dataSource.cursor.getOffset() / this.dataSource.cursor.getLimit() : 0);
            this.analyseParams.put("search_id", this.searchId);
            Mge mge = Analyse.obtainMge();
            mge.setEventId("b_sxu548yk").setAction("view").setExtras(this.analyseParams);
            Analyse.sendMge(mge);
        }
    }

    /**
     * Ignored while the fragment is not added. The same keyword triggers no reload. A different
     * keyword re-reads the arguments and reloads the request with it from offset 0. args must be
     * non-null once a keyword is set.
     */
    public final void updateArguments(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, 14956519)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, 14956519);
        } else if (this.isAdded()) {
            // A null current keyword never matches, so that case always takes the reload branch.
            if (this.keyword != null && this.keyword.equals(args.getString("_extra_keyword"))) {
                this.onLoadFinished();
            } else {
                // This re-reads searchType too, but isMovieSearch keeps the value set in onCreate.
                this.readArguments(args);
                if (this.adapter != null) {
                    this.adapter.setKeyword(this.keyword);
                }

                // The request is updated in place, because the paging state keeps this data
                // source, and login reloads and the page number read it.
                this.dataSource.extra.keyword = this.keyword;
                // setSchedulers returns the data source, which is loaded again under PreferCache,
                // unlike the ForceNetWork policy used by login reloads.
                this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.PreferCache));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
        if (!PatchProxy.isSupport(new Object[]{parent, view, p, id}, this, changeQuickRedirect, 10962626)) {
            // p is the list position; only Movie items open a page and send an event, and other
            // item types do nothing.
            Object item = this.adapter.getItem(p).getItem();
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                JsonParams jsonParams = new JsonParams();
                if (!this.isMovieSearch) {
                    jsonParams.putString("keyword", this.keyword);
                }

                jsonParams.putInt("position", p + 1);
                jsonParams.putLong("movieid", movie.getId());
                Intent intent;
                // Type 0 opens the movie page with getNm and getEnm; any other type goes to
                // openCelebrityMrn with the id and getNm.
                if (movie.getType() == 0) {
                    intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                } else {
                    intent = MovieIntents.openCelebrityMrn(movie.getId(), movie.getNm());
                }

                Context context = this.getContext();
                // Without an attached context, the application instance starts the intent.
                if (context == null) {
                    context = MovieApplication.getInstance();
                }

                MovieIntents.startIntentWithCallback(context, intent, null);
                this.analyseParams.clear();
                // All three position keys get the 0-based p, stype fills both stype and type, and
                // the movie id fills both item_id and id.
                this.analyseParams.put("all_position", p);
                this.analyseParams.put("position", p);
                this.analyseParams.put("index", p);
                this.analyseParams.put("keyword", this.keyword);
                this.analyseParams.put("search_id", this.searchId);
                this.analyseParams.put("stype", movie.stype);
                this.analyseParams.put("type", movie.stype);
                this.analyseParams.put("item_id", movie.getId());
                this.analyseParams.put("id", movie.getId());
                Analyse.sendMge(Analyse.obtainMge().setEventId("b_sdzxd2kz").setAction("click").setFlag(true).setExtras(this.analyseParams));
                SearchHelper.loadByMovie(context, movie.getId());
                Fragment fmt = this.getParentFragment();
                if (fmt instanceof BaseSearchFragment) {
                    BaseSearchFragment searchFragment = (BaseSearchFragment) fmt;
                    // The keyword goes to setHistoryKeyword only when the parent is a
                    // BaseSearchFragment.
                    searchFragment.setHistoryKeyword(this.keyword);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{parent, view, p, id}, this, changeQuickRedirect, 10962626);
        }
    }
}
