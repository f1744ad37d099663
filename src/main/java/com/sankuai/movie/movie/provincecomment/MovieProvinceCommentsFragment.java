/*
 * Shows a movie's comment list for a given user in a RecyclerView, driven by a
 * ProvinceCommentsModel view model. newInstance packs the two ids into arguments, onCreate copies
 * them into the shared param, and initParams wraps that param into the page request.
 * createViewModel must run before onViewCreated, which binds the model to a PageableView, creates
 * the adapter and subscribes to the model's pages, turning an empty first page into a single
 * placeholder row. Short-comment sync events only mark the fragment for refresh, and refresh
 * reloads with the ForceNetWork cache policy.
 */
package com.sankuai.movie.movie.provincecomment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.sync.DataSyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.LayoutViewProvider;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MovieProvinceCommentsFragment extends QuickFragment<ProvinceCommentsParam, MovieCommentList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieProvinceCommentAdapter adapter;
    public long movieId;
    /**
     * Created in the constructor so it already exists when onCreate fills it and initParams wraps
     * it.
     */
    public ProvinceCommentsParam param;
    public PageableView pageableView;
    /**
     * Set only in createViewModel, which also returns it as the base view model; onViewCreated
     * dereferences it.
     */
    public ProvinceCommentsModel provinceCommentsModel;
    public HeaderFooterRcview recyclerView;
    public long userId;
    /**
     * Argument keys; newInstance and onCreate use the same string literals directly, so a change
     * here must be matched there.
     */
    public static final String MOVIE_ID = "movieid";
    public static final String USER_ID = "userid";

    public MovieProvinceCommentsFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8de1d02e371d4f79653ff5a17d560976", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8de1d02e371d4f79653ff5a17d560976");
        } else {
            this.param = new ProvinceCommentsParam();
        }
    }

    /**
     * j is the movie id and j2 the user id. They go into the arguments Bundle, and the fragment is
     * built through the no-argument constructor, so Android can recreate it with the same ids.
     */
    public static MovieProvinceCommentsFragment newInstance(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ef8d3923f2ad249f7de3461d023c055e", 4611686018427387904L)) {
            return (MovieProvinceCommentsFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ef8d3923f2ad249f7de3461d023c055e");
        }
        Bundle bundle = new Bundle();
        bundle.putLong("movieid", j);
        bundle.putLong("userid", j2);
        MovieProvinceCommentsFragment movieProvinceCommentsFragment = new MovieProvinceCommentsFragment();
        movieProvinceCommentsFragment.setArguments(bundle);
        return movieProvinceCommentsFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7bd572198bfc69b02a8a00bfd5cd987", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7bd572198bfc69b02a8a00bfd5cd987");
            return;
        }
        super.onCreate(bundle);
        // Without arguments both ids stay 0, in the fields and in param alike.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.movieId = arguments.getLong("movieid");
            this.userId = arguments.getLong("userid");
            this.param.movieId = this.movieId;
            this.param.userId = this.userId;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6239b76b037fcd97d2593891410a586b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6239b76b037fcd97d2593891410a586b");
            return;
        }
        super.onViewCreated(view, bundle);
        // The layout from createViewFactory must contain a HeaderFooterRcview with id list, or
        // this cast fails.
        this.recyclerView = (HeaderFooterRcview) view.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.pageableView = new PageableView(this.recyclerView);
        // Uses provinceCommentsModel, which is only assigned in createViewModel, so that call must
        // already have happened.
        PageGuideHelper.bind(this.pageableView, this.provinceCommentsModel);
        // Rows receive a lifecycle provider tied to this fragment.
        this.adapter = new MovieProvinceCommentAdapter(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this));
        this.recyclerView.setAdapter(this.adapter);
        // Each emitted page is handed to the adapter through setData; bindToLifecycle ties the
        // subscription to the fragment's lifecycle.
        this.provinceCommentsModel.getPages().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<PageBase<Comment>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(PageBase<Comment> pageBase) {
                Object[] objArr2 = {pageBase};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "414d24bbea672d4a0f402eb3c529d208", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "414d24bbea672d4a0f402eb3c529d208");
                } else if (pageBase != null) {
                    ArrayList arrayList = new ArrayList();
                    // Only an empty page at offset 0 becomes the single placeholder with typeId
                    // -1, which the adapter renders as the empty view; an empty page at a nonzero
                    // offset passes an empty list instead.
                    if (pageBase.getPagingOffest() == 0 && CollectionUtils2.isEmpty(pageBase.getData())) {
                        Comment comment = new Comment();
                        comment.typeId = -1;
                        arrayList.add(comment);
                    } else {
                        arrayList.addAll(pageBase.getData());
                    }
                    MovieProvinceCommentsFragment.this.adapter.setData(arrayList);
                }
            }
        }));
        // Any short-comment change elsewhere only flags this fragment for refresh on the main
        // thread. The list is not reloaded here. The flag is kept while the view is gone, so the
        // subscription ends at destroy.
        new CompositeSubscription().add(DataSyncManager.getInstance(getActivity()).observe(ShortCommentSyncData.class).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).compose(this.<ShortCommentSyncData>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(SubscriberWrapper.wrap(new Action1<ShortCommentSyncData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(ShortCommentSyncData shortCommentSyncData) {
                Object[] objArr2 = {shortCommentSyncData};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "dd81000fd725e649e393527a892dffaf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "dd81000fd725e649e393527a892dffaf");
                } else {
                    MovieProvinceCommentsFragment.this.setNeedRefresh(true);
                }
            }
        })));
    }

    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdfc114c94f705a259d20761657a7891", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdfc114c94f705a259d20761657a7891");
        } else {
            // Loads again through the base view model with the ForceNetWork cache policy, reusing
            // the current request data and paging from mParams.
            this.mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, this.mParams.data, this.mParams.paging));
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7133efb7cda65b7a9885b03fd154bf36", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7133efb7cda65b7a9885b03fd154bf36");
        }
        // This layout must provide the HeaderFooterRcview with id list that onViewCreated looks
        // up.
        return new LayoutViewProvider<>(R.layout.fragment_movie_province_recycleview);
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4747d98d6a7e3439f556140561c382ea", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4747d98d6a7e3439f556140561c382ea");
        }
        // Kept in a field as well as returned, because onViewCreated binds it to the PageableView
        // and subscribes to its pages.
        this.provinceCommentsModel = new ProvinceCommentsModel(getContext());
        return this.provinceCommentsModel;
    }

    @Override
    public PageRequest<ProvinceCommentsParam> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa5d46695cacba0fc0e981a4f5b45791", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa5d46695cacba0fc0e981a4f5b45791");
        }
        // Wraps the same param instance that onCreate fills with the movie and user ids.
        return new PageRequest<>(this.param);
    }
}
