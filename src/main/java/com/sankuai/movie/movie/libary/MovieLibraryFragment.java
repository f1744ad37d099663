/*
 * Shows a paged, filterable list of movies, where the filters are category, area, time and hot
 * tags. Arguments seed the starting ids. The view model from createViewModel gets pages from
 * TagLoader, which reads this fragment's id lists and cached tagList, and each page reaches
 * showPage through PageResultAction. The filter header is built on the first page shown. Tapping a
 * tag rebuilds the id lists through collectSelectedTags and then reloads. Login events, the retry
 * button and tag taps all reload with createDataSource's request.
 */
package com.sankuai.movie.movie.libary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResultPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.movie.libary.view.MovieTagFilterView;
import com.sankuai.movie.movie.search.adapter.SearchMovieAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MovieLibraryFragment
        extends BaseViewModelFragment<Integer, MovieSearchResultPageWrap> {
    private static final String EXTRA_CAT = "extra_cat";
    private static final String EXTRA_SOURCE = "extra_source";
    private static final String EXTRA_TIME = "extra_time";

    // pull refresh view
    public CompatPullToRefreshHeaderFooterRcView pullView;
    /**
     * Set inside getViewFactory's createView from pullView, so onViewCreated and initFilterView
     * rely on the view factory having run first.
     */
    public HeaderFooterRcview recyclerView;
    public SearchMovieAdapter adapter;
    public MovieTagFilterView filterView;

    /**
     * TagLoader.fetchTags reads the current city id from it for each search.
     */
    public CityRepository cityManager;
    // current selected movie tags

    public List<String> catIds = new ArrayList<>();
    /**
     * Single ids taken from the arguments and passed to filterView.setFilter as the starting
     * selection; the matching lists are what TagLoader sends and are rebuilt by
     * collectSelectedTags.
     */
    public String catId;

    public List<String> sourceIds = new ArrayList<>();
    public String sourceId;

    public List<String> timeIds = new ArrayList<>();
    public String timeId;

    /**
     * Filled only by collectSelectedTags; readArguments leaves it empty.
     */
    public List<String> hotIds = new ArrayList<>();
    /**
     * Reused between calls; collectSelectedTags resets its length to zero and joins the tag names
     * with '·'.
     */
    public StringBuffer selectedTagNames = new StringBuffer();

    /**
     * Null until TagLoader's first network fetch stores it; once set, later loads reuse it with
     * Observable.just and make no tag request.
     */
    public MovieTagListBean tagList = null;

    /**
     * Analytics extras keyed type, area, time and order; cleared and refilled on each
     * collectSelectedTags call.
     */
    public Map<String, Object> params = new HashMap<>();

    public MovieLibraryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
        // Seeds the id lists from the arguments, so the first search uses any category, source or
        // time passed in.
        readArguments(getArguments());
        subscribeLogin();
    }


    private void subscribeLogin() {
        // Registers with this fragment as lifecycle owner; every login event reloads the list from
        // a fresh createDataSource request.
        BusApiFactory.createProxy(EventStreams.class)
                .observeLoginEvent()
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleLogin((LoginEventModel) o);
                    }

                    private void handleLogin(LoginEventModel loginEventModel) {
                        // viewModel can still be null if an event comes before it exists; in that
                        // case the event is ignored.
                        if (viewModel != null) {
                            viewModel.load(createDataSource());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the fragment resumes; this relies on onViewCreated having
        // set adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView emptyView = view.findViewById(R.id.no_info_text);
        emptyView.setText(R.string.movie_library_empty);

        Context context = requireContext();
        adapter = new SearchMovieAdapter(context, "c_67ehma1e");
        adapter.setRetryListener(new RetryClickListener(this));
        recyclerView.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The cast fails unless the view model is a PageViewModel; the scroll listener built on
        // recyclerView is bound to it for loading more pages.
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(recyclerView), (PageViewModel) viewModel);
        // Each emitted page is passed to showPage.
        viewModel.observeData().subscribe(RxObservers.ofNext(new PageResultAction(this)));
        // Forwards each load state to the adapter.
        viewModel.observeStates()
                .subscribe(RxObservers.ofNext(new Action1() {
                    @Override
                    public void call(Object loadState) {
                        MovieLibraryFragment.this.adapter.setLoadState((LoadState) loadState);
                    }
                }));
    }

    /**
     * Called by RetryClickListener; the view argument is not used.
     */
    public void reloadPage(View view) {
        viewModel.load(createDataSource());
    }

    @Override
    public final ViewFactory getViewFactory() {
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                // The root fills its parent; recyclerView is taken from it here, before
                // onViewCreated uses it.
                pullView = new CompatPullToRefreshHeaderFooterRcView(container.getContext());
                pullView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                recyclerView = pullView.getRefreshableView();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Once any row exists, every scroll calls updateDetailVisibility(true);
                        // with an empty list, scrolling leaves the filter alone.
                        if (filterView != null && adapter.getData().size() > 0) {
                            filterView.updateDetailVisibility(true);
                        }
                    }
                });
                return pullView;
            }
        };
    }

    @Override
    public final ViewModel createViewModel() {
        // TagLoader pages through the results using this fragment's filter state.
        return new MovieLibraryViewModel(this, new TagLoader(this));
    }

    public void showPage(PageBase data) {
        // Only the first call builds the header; later calls return early from initFilterView.
        initFilterView();

        SearchMovieAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setData(data.getData());

            if (filterView != null) {
                // An empty result puts the filter into detail mode, and any rows take it out. For
                // example, a tag mix with no matches keeps the full filter shown.
                if (this.adapter.getItemCount() > 0) {
                    filterView.exitDetailMode();
                } else {
                    filterView.enterDetailMode();
                }
            }
        }
    }

    @Override
    public final PageParams<Integer> createDataSource() {
        // Every reload in this class goes through this method, so each tag change, login or retry
        // asks for a request built with 0.
        return new PageParams<>(0);
    }

    private void initFilterView() {
        if (filterView != null) {
            return;
        }

        // The fragment's root view is the parent the filter renders into.
        View parent = getView();
        filterView = new MovieTagFilterView(parent.getContext());
        filterView.setHeaderViewListener(new MovieTagFilterView.HeaderViewListener() {
            @Override
            public void onTagSelected(String title, int index) {
                // Ids are rebuilt before load because TagLoader reads the lists when it builds the
                // search. Scrolling to 0 keeps the new first page in view.
                collectSelectedTags();
                recyclerView.scrollToPosition(0);
                viewModel.load(createDataSource());
            }

            @Override
            public void onDetailAttached() {
                // Refreshes the ids and summary text without starting a load.
                collectSelectedTags();
            }
        });
        // Preselects the argument ids; tagList is already cached, because TagLoader stores it
        // before the search that produced this page.
        filterView.setFilter(catId, sourceId, timeId, tagList);
        filterView.render(recyclerView, (ViewGroup) parent);
        // The same filter view is registered both as a recycler header wrapper and as the
        // adapter's header.
        recyclerView.addHeader(filterView.createWrapperLayout());
        adapter.setHeaderView(filterView);
    }

    private void readArguments(Bundle arg) {
        // A null bundle keeps the lists as they are and leaves the single ids null.
        if (arg == null) {
            return;
        }
        catIds.clear();
        sourceIds.clear();
        timeIds.clear();
        hotIds.clear();

        if (arg.containsKey(EXTRA_CAT)) {
            catId = arg.getString(EXTRA_CAT);
            catIds.add(catId);
        }
        if (arg.containsKey(EXTRA_SOURCE)) {
            sourceId = arg.getString(EXTRA_SOURCE);
            sourceIds.add(sourceId);
        }
        if (arg.containsKey(EXTRA_TIME)) {
            timeId = arg.getString(EXTRA_TIME);
            timeIds.add(timeId);
        }
    }

    private void collectSelectedTags() {
        // Everything is cleared first, so repeated taps rebuild the state and never add to it.
        catIds.clear();
        sourceIds.clear();
        timeIds.clear();
        hotIds.clear();
        selectedTagNames.setLength(0);
        params.clear();

        MovieTagFilterView filterView = this.filterView;

        List<MovieTagBean> typeBeans = filterView.getSelectedTypeBean();
        for (MovieTagBean b : typeBeans) {
            catIds.add(b.getTagId());
            // Entries of type 0 or marked all add their id but no name. For example, a category
            // "Comedy" with area "all" gives the text "Comedy".
            if (b.getType() != 0 && !b.isAll()) {
                selectedTagNames.append(b.getTagName()).append('·');
            }
            // Each non-zero-type entry overwrites the key, so only the last name in each group is
            // logged.
            if (b.getType() != 0) {
                params.put("type", b.getTagName());
            }

        }

        List<MovieTagBean> areaBeans = filterView.getSelectedAreaBean();
        for (MovieTagBean b : areaBeans) {
            sourceIds.add(b.getTagId());
            if (b.getType() != 0 && !b.isAll()) {
                selectedTagNames.append(b.getTagName()).append('·');
            }
            if (b.getType() != 0) {
                params.put("area", b.getTagName());
            }
        }

        List<MovieTagBean> timeBeans = filterView.getSelectedTimeBean();
        for (MovieTagBean b : timeBeans) {
            timeIds.add(b.getTagId());
            if (b.getType() != 0 && !b.isAll()) {
                selectedTagNames.append(b.getTagName()).append('·');
            }
            if (b.getType() != 0) {
                params.put("time", b.getTagName());
            }
        }

        List<MovieTagBean> hotBeans = filterView.getSelectedHotBean();
        for (MovieTagBean b : hotBeans) {
            hotIds.add(b.getTagId());
            // Hot tags skip the isAll check, so any non-zero-type hot tag adds its name.
            if (b.getType() != 0) {
                selectedTagNames.append(b.getTagName()).append('·');
            }
            if (b.getType() != 0) {
                params.put("order", b.getTagName());
            }
        }

        // Sends the analytics event with params for this selection.
        Mge mge = Analyse.obtainMge();
        mge.setEventId("b_mrzbx0yz");
        mge.setExtras(params);
        Analyse.sendMge(mge);

        // Drops the trailing separator; for example "Comedy·2020·" becomes "Comedy·2020". An empty
        // buffer is left alone.
        if (selectedTagNames.length() > 1) {
            selectedTagNames.deleteCharAt(selectedTagNames.length() - 1);
        }

        // The summary text is updated on every collection, even when no names were added.
        filterView.setTagText(selectedTagNames.toString());
    }
}
