package com.sankuai.movie.tv;

import android.os.Bundle;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FallsFeedAdapter;
import com.sankuai.movie.main.view.FeedItemAnimator;
import com.sankuai.movie.main.view.GridSpacingDecoration;
import com.sankuai.movie.tv.popularity.TVPopularityHeader;
import com.sankuai.movie.tv.repo.PopularityRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class TVListFragment extends QuickFragment<Integer, PageBase<Feed>> implements ViewFactory, Action1 {
    public static ChangeQuickRedirect patchRedirect;
    public FallsFeedAdapter adapter;
    public TVPopularityHeader header;
    public ListViewHolder views;

    public static final class ListViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public CompatPullToRefreshHeaderFooterRcView refreshView;
        public HeaderFooterRcview recyclerView;

        public ListViewHolder(CompatPullToRefreshHeaderFooterRcView compatPullToRefreshHeaderFooterRcView) {
            Object[] objArr = {compatPullToRefreshHeaderFooterRcView};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.refreshView = compatPullToRefreshHeaderFooterRcView;
            this.recyclerView = compatPullToRefreshHeaderFooterRcView.getRefreshableView();
        }
    }

    @Override
    public final ViewFactory createViewFactory() {
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        initViews();
        mBaseViewModel.observeData().subscribe(SubscriberUtils.create(this));
    }

    public static TVPopularityHeader getHeader(TVListFragment tVListFragment) {
        return tVListFragment.header;
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.views.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.adapter = new FallsFeedAdapter(requireActivity(), 0, "");
        this.views.recyclerView.setAdapter(this.adapter);
        this.views.recyclerView.setItemAnimator(new FeedItemAnimator());
        this.views.recyclerView.addItemDecoration(new GridSpacingDecoration(2, DimensionUtils.dpToPx(9.0f), DimensionUtils.dpToPx(15.0f)));
        PageGuideHelper.bind(new PageableView(this.views.recyclerView), (PageViewModel) this.mBaseViewModel);
        this.header = new TVPopularityHeader(getContext());
        this.views.recyclerView.addHeader(this.header);
        this.views.recyclerView.setBackgroundResource(R.drawable.bg_falls_feed_color);
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return new ListViewModel<>(new PageUseCase<Integer, Feed>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Observable<? extends PageBase<Feed>> createObservable(final PageParams<Integer> params) {
                Object[] objArr = {params};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                }
                return PopularityRepository.getInstance().getFeeds(params.extra.intValue(), params.cursor.getOffset(), params.cursor.getLimit(), params.cursor.getTimestamp()).doOnSubscribe(() -> refreshHeaderIfFirstPage(params));
            }

            // The header is only reloaded together with the first page
            private void refreshHeaderIfFirstPage(PageParams<Integer> params) {
                Object[] objArr = {params};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                if (params.cursor.getOffset() == 0) {
                    TVListFragment.getHeader(TVListFragment.this).bindLifecycle(TVListFragment.this);
                }
            }
        });
    }

    @Override
    public final PageRequest<Integer> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return new PageRequest<>(Integer.valueOf(0)).setCachePolicy(CachePolicy2.ForceNetWork);
    }

    private void renderPage(PageBase<Feed> pageBase) {
        Object[] objArr = {pageBase};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (pageBase.getPagingOffest() == 0) {
            this.adapter.clear();
            this.adapter.setData(new ArrayList(pageBase.getData()));
        } else {
            int size = this.adapter.getData().size();
            int size2 = pageBase.getData().size();
            List<Feed> subList = pageBase.getData().subList(size, size2);
            this.adapter.getData().addAll(subList);
            int size3 = this.adapter.getData().size() - subList.size();
            FallsFeedAdapter feedAdapter = this.adapter;
            feedAdapter.notifyItemRangeInserted(size3 + feedAdapter.getHeaderCount(), subList.size());
        }
    }

    @Override
    public void call(Object obj) {
        renderPage((PageBase) obj);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        CompatPullToRefreshHeaderFooterRcView compatPullToRefreshHeaderFooterRcView = new CompatPullToRefreshHeaderFooterRcView(layoutInflater.getContext());
        compatPullToRefreshHeaderFooterRcView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.views = new ListViewHolder(compatPullToRefreshHeaderFooterRcView);
        return this.views.refreshView;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        FallsFeedAdapter feedAdapter = this.adapter;
        if (feedAdapter != null) {
            feedAdapter.onDestory();
        }
        super.onDestroy();
    }
}
