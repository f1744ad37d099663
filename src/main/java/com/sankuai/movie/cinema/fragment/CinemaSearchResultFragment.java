/*
 * Shows a paged list of cinemas for a search keyword, opens the chosen cinema and reports list
 * views and clicks to analytics. The query comes in as a Bundle, first as fragment arguments read
 * in onCreate and later through refreshSearchData, and initData copies it into fields. The paging
 * use case built in createViewModel reads those fields on every page request, so a changed keyword
 * or source applies to the next load. Each loaded page comes back through call(), which ends the
 * parent's loading state, logs the result ids and fills the adapter. Follow and approve events
 * from EventBus update or reload the list while the fragment is registered between onCreate and
 * onDestroy.
 */
package com.sankuai.movie.cinema.fragment;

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

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.sankuai.movie.locate.MYLocationHelper;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.cinema.adapter.CinemaListAdapter;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.CinemaFollowEvent;
import com.sankuai.movie.movie.search.SearchBaseFragment;
import com.sankuai.movie.movie.search.SearchIdGenerator;
import com.sankuai.movie.movie.search.TraceIdGenerator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sankuai.movie.movie.search.SuggestSearchBaseFragment;
import com.sankuai.movie.movie.search.repo.SearchRepository;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CinemaSearchResultFragment extends QuickFragment<Integer, PageBase<CinemaInfoSearch>> implements AdapterView.OnItemClickListener, ViewFactory, Action1<PageBase<CinemaInfoSearch>> {
    public static final String EXTRA_KEYWORD = "_extra_keyword";
    public static final String EXTRA_PAGE_SOURCE = "_extra_page_source";
    /**
     * Value of mSource that switches both the data source and the analytics page id to the
     * correction search.
     */
    public static final int PAGE_MOVIE_SEARCH_CINEMA = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public CinemaListAdapter cinemaListAdapter;
    public CityController cityController;
    public boolean isCorrection;
    public String keyword;
    public MYLocationHelper locationCache;
    /**
     * -1 means no movie context; onItemClick then opens the plain cinema page instead of the
     * movie's showtimes at that cinema.
     */
    public long movieId;
    /**
     * 1 when the host activity was started with a non-empty movieId extra, else 0; sent to
     * searchCinemas.
     */
    public int mReferPage;
    public int mSearchType;
    /**
     * Only the value 1 changes behaviour here; any other value uses searchCinemas.
     */
    public int mSource;
    public String searchId;
    public HeaderFooterRcview refreshableView;
    /**
     * Scratch map shared by onItemClick and reportMge; each clears it before filling, so it never
     * carries keys between reports.
     */
    public Map<String, Object> valueMap;
    /**
     * Result ids as strings for the joined return_list format; rebuilt on each report.
     */
    public List<String> returnList;
    /**
     * Result ids as they come from getId(), for the bracketed toString() format.
     */
    public List<Object> returnListStr;

    public CinemaSearchResultFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23e202309484c2ee8f4be6d957266cb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23e202309484c2ee8f4be6d957266cb7");
            return;
        }
        this.valueMap = new HashMap<>();
        this.returnList = new ArrayList<>();
        this.returnListStr = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01a67755d45de5b5f46b8eb9565fb615", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01a67755d45de5b5f46b8eb9565fb615");
            return;
        }
        super.onCreate(savedInstanceState);
        this.locationCache = MYLocationHelper.getInstance();
        this.cityController = CityController.getInstance(MovieApplication.getAppContext());
        // Read before any view exists so keyword, source and ids are set when setRecyclerView and
        // the first load use them.
        initData(getArguments());
        // Registration starts delivery of the onEventMainThread handlers; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd3924997e4d0ad739df01dae66e7bfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd3924997e4d0ad739df01dae66e7bfb");
            return;
        }
        super.onResume();
        // An empty or missing adapter is skipped, so a resume before the first page arrives does
        // nothing.
        if (this.cinemaListAdapter != null && this.cinemaListAdapter.getItemCount() != 0) {
            this.cinemaListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        Object[] objArr = {inflater, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fa739464eac9f5476a05555fb5492c4", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fa739464eac9f5476a05555fb5492c4");
        }
        CompatPullToRefreshHeaderFooterRcView pullToRefreshHeaderFooterRcView = new CompatPullToRefreshHeaderFooterRcView(inflater.getContext());
        // Pulling is disabled, so the widget only serves as a container for its RecyclerView.
        pullToRefreshHeaderFooterRcView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshHeaderFooterRcView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept so setRecyclerView can attach the layout manager and adapter once the view exists.
        this.refreshableView = pullToRefreshHeaderFooterRcView.getRefreshableView();
        this.refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return pullToRefreshHeaderFooterRcView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b7593fb23a506b119fbd81d12086074", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b7593fb23a506b119fbd81d12086074");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before subscribing, because call() writes straight into
        // cinemaListAdapter.
        setRecyclerView();
        // Every page the view model emits is passed to call(this) through the wrapper.
        this.mBaseViewModel.observeData().subscribe(SubscriberWrapper.wrap(this));
    }

    private void setRecyclerView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63d8efe4449e88c56d26066d7771d508", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63d8efe4449e88c56d26066d7771d508");
            return;
        }
        this.refreshableView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no items and gets the keyword with punctuation removed; this
        // keyword is fixed here and later refreshes do not pass a new one to the adapter.
        this.cinemaListAdapter = new CinemaListAdapter(requireContext(), null, TextFormatUtils.removePunctuation(this.keyword), this);
        this.cinemaListAdapter.setHasStableIds(true);
        this.refreshableView.setAdapter(this.cinemaListAdapter);
        // Casting to PageViewModel throws a ClassCastException unless the ListViewModel from
        // createViewModel is one.
        PageGuideHelper.bind(new PageableView(this.refreshableView), (PageViewModel) this.mBaseViewModel);
    }

    public void initData(Bundle args) {
        Object[] objArr = {args};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bed31fd1c538dc72c11cd65e8462ac81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bed31fd1c538dc72c11cd65e8462ac81");
        } else if (args != null) {
            // A missing keyword leaves this null, so the next refreshSearchData always counts as a
            // new query.
            this.keyword = args.getString("_extra_keyword");
            if (args.containsKey("sourch_source")) {
                // Fields are overwritten only when the key is present, so a refresh without it
                // keeps the previous search type and source.
                this.mSearchType = args.getInt("sourch_source");
            }
            // Needs an attached activity, since fromMovie calls getActivity().
            this.mReferPage = fromMovie() ? 1 : 0;
            if (args.containsKey("_extra_page_source")) {
                this.mSource = args.getInt("_extra_page_source");
            }
            this.isCorrection = args.getBoolean("extra_result_iscorrection", false);
            this.searchId = args.getString("extra_search_id", "");
            // A new trace id is made when none is passed, so every result set has a non-empty
            // search id for analytics.
            if (TextUtils.isEmpty(this.searchId)) {
                this.searchId = TraceIdGenerator.generateTraceId();
            }
            this.movieId = args.getLong("movie_id", -1L);
        }
    }

    private boolean fromMovie() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e7a7087e48615ff773e171efe9aa277", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e7a7087e48615ff773e171efe9aa277")).booleanValue();
        }
        Intent intent = getActivity().getIntent();
        // True only for a non-null intent whose movieId extra is a non-empty string.
        return intent != null && !TextUtils.isEmpty(intent.getStringExtra("movieId"));
    }

    public void refreshSearchData(Bundle args) {
        Object[] objArr = {args};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5dd7f92326f7bb45d036c3af233fb7a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5dd7f92326f7bb45d036c3af233fb7a2");
        } else if (!isAdded()) {
        } else {
            // The same keyword skips the reload and only ends the parent's loading state; a new or
            // first keyword reloads everything.
            if (this.keyword == null || !this.keyword.equals(args.getString("_extra_keyword"))) {
                initData(args);
                PageRequest<Integer> request = initParams();
                // A fresh request from initParams starts paging over for the new query instead of
                // going on from the old cursor.
                this.mBaseViewModel.load(new PageParams<>(request.cachePolicy, request.data, request.paging));
                return;
            }
            onLoadFinished();
        }
    }

    private void onLoadFinished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e03c4519f717c68ccc13240a454922d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e03c4519f717c68ccc13240a454922d6");
            return;
        }
        Fragment fa = getParentFragment();
        // Only a SuggestSearchBaseFragment parent has its loading state closed; any other parent
        // is left alone.
        if (fa instanceof SuggestSearchBaseFragment) {
            ((SuggestSearchBaseFragment) fa).closeLoadingStatus();
        }
    }

    @Override
    public ListViewModel<Integer, CinemaInfoSearch> createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db42e455757bbb841768640c537639f6", 4611686018427387904L)) {
            return (ListViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db42e455757bbb841768640c537639f6");
        }
        // The use case reads the fragment fields on each call, so later changes from initData take
        // effect on the next page request.
        return new ListViewModel<>(new PageUseCase<Integer, CinemaInfoSearch>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.drarevel.android.domain.base.usecase.PageUseCase
            public final rx.Observable<? extends PageBase<CinemaInfoSearch>> createObservable(PageParams<Integer> pageRequest) {
                Object[] objArr2 = {pageRequest};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bafad4644dab3a7cb40a734332b2dcc8", 4611686018427387904L)) {
                    return (rx.Observable) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bafad4644dab3a7cb40a734332b2dcc8");
                } else if (1 == CinemaSearchResultFragment.this.mSource) {
                    // The correction search gets the keyword, the correction flag and the cursor's
                    // offset and limit, but no city.
                    return SearchRepository.getInstance(CinemaSearchResultFragment.this.requireContext()).searchCorrection(CinemaSearchResultFragment.this.keyword, CinemaSearchResultFragment.this.isCorrection, pageRequest.cursor.getOffset(), pageRequest.cursor.getLimit());
                } else {
                    // Regular search is limited to the current city id and carries mSearchType and
                    // mReferPage.
                    return SearchRepository.getInstance(CinemaSearchResultFragment.this.requireContext()).searchCinemas(CinemaSearchResultFragment.this.keyword, Long.valueOf(CinemaSearchResultFragment.this.cityController.getCity().getId()), CinemaSearchResultFragment.this.mSearchType, CinemaSearchResultFragment.this.mReferPage, pageRequest.cursor.getOffset(), pageRequest.cursor.getLimit());
                }
            }
        });
    }

    @Override
    public PageRequest<Integer> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46dfd9a2b6166fb59df80af03db845dc", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46dfd9a2b6166fb59df80af03db845dc");
        }
        // Each call builds a new request with data 0, so a load from here starts a new paging
        // sequence.
        PageRequest<Integer> request = new PageRequest<>(0);
        request.setCachePolicy(CachePolicy2.create(true));
        return request;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object[] objArr = {parent, view, Integer.valueOf(position), new Long(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71d48661edf9683fd55c2bf6b04d677b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71d48661edf9683fd55c2bf6b04d677b");
            return;
        }
        CinemaInfoSearch cinema = this.cinemaListAdapter.getItem(position);
        // The keyword goes into history only when the parent is a SearchBaseFragment.
        if (getParentFragment() instanceof SearchBaseFragment) {
            ((SearchBaseFragment) getParentFragment()).setHistoryKeyword(this.keyword);
        }
        // Example: with movieId 42 the showtime screen of movie 42 at this cinema opens; with -1
        // the cinema's own page opens.
        Intent intent = this.movieId != -1 ? MovieRouter.cinemaMovieDateIntent(MovieApplication.getInstance(), cinema.cinemaId, 0, 0, this.movieId, "") : MovieRouter.poiCinemaIntent(MovieApplication.getInstance(), cinema.cinemaId);
        MovieIntents.startIntentWithCallback(getContext(), intent, null);
        this.valueMap.clear();
        // The same position goes into both all_position and position.
        this.valueMap.put("all_position", Integer.valueOf(position));
        this.valueMap.put("position", Integer.valueOf(position));
        this.valueMap.put("keyword", this.keyword);
        this.valueMap.put("search_id", this.searchId);
        this.valueMap.put("stype", 3);
        this.valueMap.put("item_id", cinema.getId());
        AnalyseEvent analyseEvent = AnalyseManager.newEvent();
        // The page id depends on mSource, matching the one reportMge uses for the same list.
        analyseEvent.setCid(1 == this.mSource ? "c_8q05u6qy" : "c_z2038t1x").setBid("b_sdzxd2kz").setEventType("click").setParams(this.valueMap);
        AnalyseManager.report(analyseEvent);
    }

    @Override
    public void call(PageBase<CinemaInfoSearch> data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8cfb8e623c7c5cd28137f8b41a2cdaf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8cfb8e623c7c5cd28137f8b41a2cdaf8");
            return;
        }
        // The loading state is closed first, so it also ends for an empty or null page.
        onLoadFinished();
        // The location is set before the data so the new rows are bound with it.
        this.cinemaListAdapter.setLocation(this.locationCache.getLocation());
        if (data.getData() != null) {
            // Analytics run only for a non-null list, but setData below still receives a null
            // list.
            reportMge(data.getData());
        }
        this.cinemaListAdapter.setData(data.getData());
    }

    public void onEventMainThread(CinemaFollowEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b9df5d2768996ad20bc4c4d7bca1682", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b9df5d2768996ad20bc4c4d7bca1682");
        } else if (event == null) {
        } else {
            List<CinemaInfoSearch> items = this.cinemaListAdapter.getData();
            if (CollectionUtils2.isEmpty(items)) {
                return;
            }
            // Only the first cinema with the matching id is updated
            for (CinemaInfoSearch p : items) {
                if (p.cinemaId == event.cinemaId) {
                    p.follow = event.follow;
                    // The whole list is redrawn because only the item object was changed, not its
                    // position.
                    this.cinemaListAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public void onEventMainThread(ApproveClickEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f69e766ae2a4dd3e05e014b30159402", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f69e766ae2a4dd3e05e014b30159402");
        } else {
            // Any approve event reloads the list from a new request; the event's content is not
            // read.
            PageRequest<Integer> request = initParams();
            this.mBaseViewModel.load(new PageParams<>(request.cachePolicy, request.data, request.paging));
        }
    }

    private void reportMge(List<CinemaInfoSearch> data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6efaf433317a8f2e634c90d7727a2ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6efaf433317a8f2e634c90d7727a2ac");
            return;
        }
        this.valueMap.clear();
        this.valueMap.put("keyword", this.keyword);
        this.valueMap.put("correction", "");
        this.valueMap.put("correction_type", "");
        this.returnList.clear();
        this.returnListStr.clear();
        // A null list leaves both id lists empty.
        if (data != null) {
            for (CinemaInfoSearch c : data) {
                this.returnList.add(String.valueOf(c.getId()));
                this.returnListStr.add(c.getId());
            }
        }
        if (1 == this.mSource) {
            this.valueMap.put("stype", 3);
            // Correction source example: ids 12 and 34 are joined by SearchIdGenerator from the
            // strings "12" and "34".
            this.valueMap.put("return_list", data == null ? "" : SearchIdGenerator.join(this.returnList));
        } else {
            this.valueMap.put("request_stypes", "[3]");
            // Regular source example: ids 12 and 34 give the string "[12, 34]" from
            // List.toString().
            this.valueMap.put("return_list", data == null ? "" : this.returnListStr.toString());
        }
        // page_no takes the paging limit of the base class's current params, not a page index.
        this.valueMap.put("page_no", this.mParams.paging.getLimit());
        this.valueMap.put("search_id", this.searchId);
        AnalyseEvent analyseEvent = AnalyseManager.newEvent();
        analyseEvent.setBid("b_sxu548yk").setEventType("view").setCid(1 == this.mSource ? "c_8q05u6qy" : "c_z2038t1x").setParams(this.valueMap);
        AnalyseManager.report(analyseEvent);
    }

    @Override
    public ViewFactory createViewFactory() {
        // This fragment is its own view factory, so createView above builds the root view.
        return this;
    }
}
