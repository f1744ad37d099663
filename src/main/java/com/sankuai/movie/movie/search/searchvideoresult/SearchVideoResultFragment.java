/*
 * Shows a paged list of video search results for one keyword and opens the player for a tapped
 * result. The keyword arrives in the arguments Bundle built by createArguments and is read in
 * onAttach; initParams later wraps it in the SearchVideoRequest used for the query.
 * createViewModel builds a ListViewModel over SearchVideoResultDataSource and SearchRepository,
 * and onViewCreated wires the recycler view, the adapter and PageGuideHelper to that model. Each
 * page the model emits is handed to the adapter, while the error stream gets an empty action. Taps
 * log an analytics event and start FashionVideoNewActivity.
 */
package com.sankuai.movie.movie.search.searchvideoresult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.repo.SearchRepository;
import com.sankuai.movie.movie.search.repo.request.SearchVideoRequest;
import com.sankuai.movie.pgc.FashionVideoNewActivity;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class SearchVideoResultFragment extends QuickFragment<SearchVideoRequest, PageBase<SearchVideoResult>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument key for the search keyword. onAttach reads the same text as a string literal, so
     * both must change together.
     */
    public static final String KEY_KEYWORD = "keyword";
    public SearchVideoResultAdapter mAdapter;
    public String mKeyword;
    public HeaderFooterRcview mRcview;
    public ListViewModel<SearchVideoRequest, SearchVideoResult> mViewModel;

    /**
     * Builds an arguments Bundle holding only the keyword; a null keyword is stored as is.
     */
    public static Bundle createArguments(String keyword) {
        Object[] objArr = {keyword};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3742b62260116798592dc3ab16d1a399", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3742b62260116798592dc3ab16d1a399");
        }
        Bundle args = new Bundle();
        args.putString(KEY_KEYWORD, keyword);
        return args;
    }

    /**
     * Starts the keyword as an empty string so initParams and the adapter get a non-null value
     * when no arguments Bundle is supplied; the patched path skips this default.
     */
    public SearchVideoResultFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "adadbdb409bd97a1b7effbe47bb8496b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "adadbdb409bd97a1b7effbe47bb8496b");
        } else {
            this.mKeyword = "";
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "528de037511ed3094378bd5406ffa251", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "528de037511ed3094378bd5406ffa251");
        }
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                Object[] objArr = {layoutInflater, viewGroup};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f47a1fb551c8f132ab3567a6ac5918e9", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f47a1fb551c8f132ab3567a6ac5918e9");
                }
                return layoutInflater.inflate(R.layout.search_video_result_fragment, viewGroup, false);
            }
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fd8e3572e7adbd79e27ed42add5f52a", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fd8e3572e7adbd79e27ed42add5f52a");
        }
        // The model is kept in mViewModel because onViewCreated binds and subscribes to it, so
        // this method must have run before the view is created or those calls hit a null field.
        this.mViewModel = new ListViewModel<>(new SearchVideoResultDataSource(SchedulerProvider.INSTANCE, SearchRepository.getInstance(getContext())));
        return this.mViewModel;
    }

    @Override
    public void onAttach(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1056922f000e4d0cf90be3fb16085abb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1056922f000e4d0cf90be3fb16085abb");
            return;
        }
        super.onAttach(context);
        // With no arguments the empty default stays. With arguments that lack the key,
        // Bundle.getString returns null, and that null replaces the default.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.mKeyword = arguments.getString("keyword");
        }
    }

    @Override
    public PageRequest<SearchVideoRequest> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea7a3fcb1a4d636da42e2315e1769897", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea7a3fcb1a4d636da42e2315e1769897");
        }
        // The request is built from whatever mKeyword holds when this runs, so it relies on
        // onAttach having read the arguments first.
        SearchVideoRequest filters = new SearchVideoRequest();
        filters.keyword = this.mKeyword;
        return new PageRequest<>(filters);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fda3eafd7d5c3efe91e9d68dc53d8d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fda3eafd7d5c3efe91e9d68dc53d8d5");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The layout must hold a HeaderFooterRcview with this id; a view of another type makes the
        // cast throw.
        this.mRcview = (HeaderFooterRcview) view.findViewById(R.id.recycler_view);
        this.mRcview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter copies the keyword at this moment for title highlighting, so later changes
        // to mKeyword do not reach it.
        this.mAdapter = new SearchVideoResultAdapter(getContext(), this.mKeyword);
        this.mAdapter.listener = new SearchVideoResultAdapter.OnResultClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResultClick(SearchVideoResult item, int position) {
                Object[] objArr = {item, Integer.valueOf(position)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5975c5c06168997127244b7640bfbdb1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5975c5c06168997127244b7640bfbdb1");
                    return;
                }
                // The video id is sent as text; for example, an id of 42 becomes "42". The event
                // name is passed unchanged to the analytics client, which is looked up on every
                // tap.
                Map params = new HashMap<>();
                params.put("video_id", "" + item.id);
                ServiceLoaderFacade.load(SearchVideoResultFragment.this.getContext(), IAnalyseClient.class).logMge("b_movie_3seqvqzy_mc", params);
                // Opens the player with the result's id and video URL, plus the current user id
                // read from the login session service at tap time.
                FashionVideoNewActivity.startFashionVideo(SearchVideoResultFragment.this.getContext(), item.id, ServiceLoaderFacade.load(SearchVideoResultFragment.this.getContext(), ILoginSession.class).getUserId(), item.videoUrl);
            }
        };
        this.mRcview.setAdapter(this.mAdapter);
        // Binds the recycler view, wrapped as a PageableView, to the same model whose data stream
        // is subscribed below.
        PageGuideHelper.bind(new PageableView(this.mRcview), this.mViewModel);
        // Each page the model emits hands its data list to the adapter's setData. The subscription
        // passes through bindToLifecycle and SubscriberWrapper.wrap, as the error subscription
        // below does.
        this.mViewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<PageBase<SearchVideoResult>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(PageBase<SearchVideoResult> page) {
                Object[] objArr = {page};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8824587beec1b63f67af2e5fd59aa5a2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8824587beec1b63f67af2e5fd59aa5a2");
                } else {
                    SearchVideoResultFragment.this.mAdapter.setData(page.getData());
                }
            }
        }));
        // The error stream gets the same lifecycle binding and wrapper as the data stream, but its
        // action body is empty.
        this.mViewModel.observeErrors().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Errors are ignored here.
            @Override
            public final void call(Throwable error) {
            }
        }));
    }
}
