/*
 * Shows one movie's hot little videos as a three-column, pull-to-refresh grid that pages through
 * MovieSnsRepository.getHotLittleVideo2. newInstance puts the movie id in the arguments, and
 * onCreate reads it and builds the repository. The view factory creates the pull-to-refresh view
 * and its recycler view, and onViewCreated configures them through setupRecyclerView before it
 * subscribes to the view model's data. The view model's page use case requests each page by the
 * cursor's offset and limit, and stops the refresh indicator once a first page loads or fails.
 * Each emitted page has repeated items removed before it reaches the adapter, along with any hot
 * ids.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;

public class HotLittleVideoListFragment extends BaseViewModelFragment<Long, HotLittleVideoPageVO> {
    /**
     * Patch hook shared by every method here: each method first passes its own numeric id to
     * PatchProxy.isSupport, and when that returns true it returns PatchProxy.accessDispatch's
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in setupRecyclerView. The data subscriber and the span lookup both dereference it,
     * so neither may run before setupRecyclerView.
     */
    public HotLittleVideoAdapter adapter;

    /**
     * Read from the arguments in onCreate and left at 0 when there are none. It is both the extra
     * for every page request and the adapter's movie id.
     */
    public long movieId;

    /**
     * Assigned only by the view factory. The page use case calls onRefreshComplete on it after a
     * first-page result.
     */
    public CompatPullToRefreshHeaderFooterRcView pullToRefreshView;

    public MovieSnsRepository repository;

    /**
     * The refreshable view inside pullToRefreshView, taken in the view factory and configured
     * later by setupRecyclerView.
     */
    public HeaderFooterRcview recyclerView;

    /**
     * The "movieId" key written here must match the key onCreate reads. Without these arguments
     * the list loads for movie id 0.
     */
    public static HotLittleVideoListFragment newInstance(long movieId) {
        Object[] arrayOfObject = {
                Long.valueOf(movieId)
        };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect, 15130070))
            return (HotLittleVideoListFragment) PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect, 15130070);
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", movieId);
        HotLittleVideoListFragment fragment = new HotLittleVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] arrayOfObject = {
                savedInstanceState
        };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 10376643)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 10376643);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            this.movieId = bundle.getLong("movieId");
        // Built here, so any load made through the view model assumes onCreate has already run.
        this.repository = new MovieSnsRepository(MovieApplication.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] arrayOfObject = {
                view, savedInstanceState
        };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 13668583)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 13668583);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Runs before the subscription so the adapter already exists if data arrives as soon as
        // the subscription is made.
        setupRecyclerView();
        viewModel.observeData().subscribe(RxObservers.ofNext(new Action1<HotLittleVideoPageVO>() {
            @Override
            public final void call(HotLittleVideoPageVO videoPage) {
                handleVideoPageNext(videoPage);
            }

            private void handleVideoPageNext(HotLittleVideoPageVO videoPage) {
                // A null page is ignored, and the adapter keeps its current items.
                if (videoPage == null)
                    return;
                // Hot ids are replaced only by a non-empty list. A missing or empty list keeps the
                // ids set by an earlier page.
                if (videoPage.data != null && !CollectionUtils2.isEmpty(videoPage.data.hotVideos))
                    HotLittleVideoListFragment.this.adapter.setHotIds(videoPage.data.hotVideos);
                // The LinkedHashSet drops any item equal to an earlier one and keeps first-seen
                // order, so a page of A, B, A reaches the adapter as A, B.
                Set<HotLittleVideoPageVO.VideoListItem> filterVideos = new LinkedHashSet<HotLittleVideoPageVO.VideoListItem>(videoPage.getData());
                ArrayList<HotLittleVideoPageVO.VideoListItem> videoList = new ArrayList<HotLittleVideoPageVO.VideoListItem>(filterVideos);
                // Replaces the adapter's items with the whole deduplicated list on each emission.
                HotLittleVideoListFragment.this.adapter.setData(videoList);
            }
        }));
    }

    @Override
    public final ViewFactory getViewFactory() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 2507359))
            return (ViewFactory) PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 2507359);
        return new ViewFactory() {
            @Override
            public final View createView(LayoutInflater inflater, ViewGroup parent) {
                HotLittleVideoListFragment.this.pullToRefreshView = new CompatPullToRefreshHeaderFooterRcView(inflater.getContext());
                // Only a pull down from the top refreshes. Further pages come from the
                // LoadMoreScrollListener bound in setupRecyclerView.
                HotLittleVideoListFragment.this.pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                HotLittleVideoListFragment.this.pullToRefreshView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                HotLittleVideoListFragment.this.recyclerView = HotLittleVideoListFragment.this.pullToRefreshView.getRefreshableView();
                HotLittleVideoListFragment.this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                return HotLittleVideoListFragment.this.pullToRefreshView;
            }
        };
    }

    @Override
    public final ViewModel createViewModel() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 12336766))
            return (ViewModel) PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 12336766);
        return new ListViewModel<>(new PageUseCase<Long, HotLittleVideoPageVO.VideoListItem>() {
            @Override
            public final Observable<? extends PageBase<HotLittleVideoPageVO.VideoListItem>> createObservable(PageParams<Long> param) {
                // An offset of 0 marks the first page. The callbacks below use it to decide
                // whether to stop the refresh indicator.
                int offset = (param.cursor.getOffset());
                // param.extra is the movie id set in createDataSource, and the cursor's offset and
                // limit go straight to the repository.
                return HotLittleVideoListFragment.this.repository.getHotLittleVideo2(param.extra, offset, param.cursor.getLimit())
                        .doOnNext(new Action1<HotLittleVideoPageVO>() {
                            @Override
                            public final void call(HotLittleVideoPageVO videoPage) {
                                handleVideoPageNext(videoPage);
                            }

                            private void handleVideoPageNext(HotLittleVideoPageVO videoPage) {
                                // The pull-to-refresh ends only for offset 0, on success and on
                                // error alike; later pages leave it untouched.
                                if (offset == 0)
                                    HotLittleVideoListFragment.this.pullToRefreshView.onRefreshComplete();
                            }
                        }).doOnError(new Action1<Throwable>() {
                            @Override
                            public final void call(Throwable throwable) {
                                handleLoadError(throwable);
                            }

                            private void handleLoadError(Throwable throwable) {
                                if (offset == 0)
                                    HotLittleVideoListFragment.this.pullToRefreshView.onRefreshComplete();
                            }
                        });
            }
        });
    }

    @Override
    public final PageParams<Long> createDataSource() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 6487424))
            return (PageParams<Long>) PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 6487424);
        // The movie id read in onCreate becomes the extra carried by every page request.
        PageParams<Long> pageParams = new PageParams<Long>(Long.valueOf(this.movieId));
        pageParams.setSchedulers(CachePolicy2.create(true));
        // createObservable reads this cursor's offset and limit for each request.
        pageParams.setCursor(new PageCursor(15));
        return pageParams;
    }

    private void setupRecyclerView() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 6557245)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 6557245);
            return;
        }
        // 8 dp of padding on each of the four sides.
        this.recyclerView.setPadding(DimensionUtils.dpToPx(8.0F), DimensionUtils.dpToPx(8.0F), DimensionUtils.dpToPx(8.0F), DimensionUtils.dpToPx(8.0F));
        // Three columns. A full-width row in the span lookup below must return this same count.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Example: with a footer and getItemCount() of 31, position 30 gets span 3 and
            // positions 0 to 29 fill ten rows of three. Without a footer, every position gets 1.
            @Override
            public final int getSpanSize(int position) {
                // the trailing item takes the whole row
                if (position == HotLittleVideoListFragment.this.adapter.getItemCount() - 1 && HotLittleVideoListFragment.this.adapter.getFooterCount() > 0)
                    return 3;
                return 1;
            }
        });
        this.recyclerView.setLayoutManager(layoutManager);
        // Takes movieId, so onCreate must have run first.
        this.adapter = new HotLittleVideoAdapter(requireContext(), this.movieId);
        this.recyclerView.setAdapter(this.adapter);
        // Attaches load-more paging to the recycler view. The cast holds because createViewModel
        // returns a ListViewModel, which is a PageViewModel.
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(this.recyclerView), (PageViewModel) viewModel);
    }
}
