/*
 * Shows paged news search results for one keyword inside a parent search screen, fetching each
 * page from the search repository at the cursor's offset and limit. onCreate reads the keyword,
 * correction flag and search id from the arguments. onViewCreated then uses the recycler view that
 * the view factory assigned to build the adapter and subscribe to data and errors. Each delivered
 * page is reported as a view event and handed to the adapter, and the parent fragment is then
 * asked to rebind its views. A click opens the item's news URL and reports a click event. Both
 * events refill the shared valueMap.
 */
package com.sankuai.movie.movie.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.datarequest.movie.bean.NewsSearchResult;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.movie.search.adapter.NewsSearchAdapter;
import com.sankuai.movie.movie.search.repo.SearchRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class NewsSearchResultFragment extends QuickFragment<String, NewsSearchResult>
        implements AdapterView.OnItemClickListener {

    public static final String EXTRA_KEYWORD = "_extra_keyword";

    public String keyword;

    public boolean isCorrection;

    public NewsSearchAdapter adapter;

    public HeaderFooterRcview recyclerView;

    /**
     * Shared by reportMge and onItemClick; each clears it before filling, so keys from a view
     * event never carry over into a click event.
     */
    public Map<String, Object> valueMap;

    public String searchId;

    /**
     * Makes reportResultList run once per view model: it is set on the first page and reset only
     * in createViewModel.
     */
    public boolean mReportResultList = false;

    public NewsSearchResultFragment () {
        valueMap = new HashMap<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getArguments());
    }

    /**
     * With a null bundle every field keeps its default, so keyword stays null. A missing or empty
     * search id is replaced by a generated trace id, so both events always carry a non-empty
     * search_id.
     */
    public void initData(Bundle argument) {
        if (argument != null) {
            keyword = argument.getString(EXTRA_KEYWORD);
            isCorrection = argument.getBoolean("extra_result_iscorrection", false);
            searchId = argument.getString("extra_search_id", "");
            if (TextUtils.isEmpty(searchId)) {
                searchId = TraceIdGenerator.generateTraceId();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter gets the keyword with punctuation removed and this fragment as its item
        // click listener.
        adapter = new NewsSearchAdapter(requireContext(), TextFormatUtils.removePunctuation(keyword), this);
        recyclerView.setAdapter(adapter);

        // A null result skips reporting and the adapter update but still calls onLoadFinished. The
        // error subscription below does the same, so the parent rebinds after every load, whether
        // it succeeds or fails.
        mBaseViewModel.observeData().subscribe(newsSearchResult -> {
            if (newsSearchResult != null) {
                reportResultList(newsSearchResult.getData());
                reportMge(newsSearchResult);
                adapter.setData(newsSearchResult.getData());
            }
            onLoadFinished();
        });

        // The cast requires the view model from createViewModel to be a PageViewModel; the binding
        // lets paging be driven from the recycler view.
        PageGuideHelper.bind(new PageableView(recyclerView), (PageViewModel) mBaseViewModel);
        mBaseViewModel.observeErrors().subscribe(throwable -> onLoadFinished());
    }

    @Override
    public ViewFactory createViewFactory() {
        return (inflater, container) -> {
            CompatPullToRefreshHeaderFooterRcView pullToRefreshRcView = new
                    CompatPullToRefreshHeaderFooterRcView(inflater.getContext());
            recyclerView = pullToRefreshRcView.getRefreshableView();
            // Pull gestures never start a refresh in this mode.
            pullToRefreshRcView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
            return pullToRefreshRcView;
        };
    }

    @Override
    public ListViewModel<String, NewsSearchInfo> createViewModel() {
        mReportResultList = false;
        // Each page request forwards the cursor's offset and limit along with the keyword, the
        // fixed value 4 and the correction flag.
        return new ListViewModel<>(new PageUseCase<String, NewsSearchInfo>() {
            @Override
            public final Observable<NewsSearchResult> createObservable(PageParams<String> request) {
                return SearchRepository.getInstance(requireContext())
                        .search(keyword, 4,
                                request.cursor.getOffset(), request.cursor.getLimit(),
                                isCorrection);
            }
        });
    }

    private void reportMge(NewsSearchResult result) {
        if (result == null) {
            return;
        }
        List<NewsSearchInfo> data = result.getData();
        // Stays an empty string when there is no data; otherwise it holds the ids as JSON array
        // text, for example [12,34].
        String return_list = "";
        if (!CollectionUtils.isEmpty(data)) {
            JsonArray ids = new JsonArray();
            for (NewsSearchInfo newsSearchInfo : data) {
                ids.add(new JsonPrimitive(newsSearchInfo.id));
            }
            return_list = ids.toString();
        }

        valueMap.clear();
        valueMap.put("keyword", keyword);
        valueMap.put("correction", "");
        valueMap.put("correction_type", "");
        valueMap.put("stype", 7);
        valueMap.put("return_list", return_list);
        // page_no is offset divided by limit using integer division, so offset 20 with limit 10
        // gives 2. The key is omitted when the limit is zero or negative, which avoids a division
        // by zero.
        if (result.getPagingLimt() > 0) {
            valueMap.put("page_no", result.getPagingOffest() / result.getPagingLimt());
        }
        valueMap.put("search_id", searchId);

        AnalyseEvent event = AnalyseManager.newEvent();
        event.setBid("b_sxu548yk").setEventType("view").setCid("c_8q05u6qy").setParams(valueMap);
        AnalyseManager.report(event);
    }

    private void reportResultList(List<NewsSearchInfo> resultList) {
        if (mReportResultList) {
            return;
        }
        // The flag is set before the parameters are built, so later pages return at the check
        // above. A null list records the keyword alone, without stype_1.
        mReportResultList = true;
        ParamBuilder paramBuilder = new ParamBuilder().put("keyword", keyword);
        if (resultList != null) {
            JsonArray ids = new JsonArray();
            for (NewsSearchInfo newsSearchInfo : resultList) {
                ids.add(new JsonPrimitive(newsSearchInfo.id));
            }
            paramBuilder.put("stype_1", ids);
        }
    }

    @Override
    public PageRequest<String> initParams() {
        // The first page request starts from a null cursor value.
        return new PageRequest<>(null);
    }

    private void onLoadFinished() {
        Fragment parentFragment = getParentFragment();
        // Views are rebound only when the parent is a SearchBaseFragment; under any other parent,
        // or none, nothing happens.
        if (parentFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parentFragment).bindViews();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the adapter index.
        NewsSearchInfo newsSearchInfo = adapter.getItem(position);
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(newsSearchInfo.newsUrl));
        MovieIntents.startIntentWithCallback(getActivity(), viewIntent, null);
        // all_position and position both carry the same index.
        valueMap.clear();
        valueMap.put("all_position", position);
        valueMap.put("position", position);
        valueMap.put("keyword", keyword);
        valueMap.put("search_id", searchId);
        valueMap.put("stype", 7);
        valueMap.put("item_id", newsSearchInfo.id);
        AnalyseEvent event = AnalyseManager.newEvent();
        event.setCid("c_8q05u6qy").setBid("b_sdzxd2kz").setEventType("click").setParams(valueMap);
        AnalyseManager.report(event);
    }
}
