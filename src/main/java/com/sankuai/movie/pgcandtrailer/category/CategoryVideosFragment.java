/*
 * Shows one module's related-video list and drives playing its videos one after another. onCreate
 * reads ids, channel and an optional preloaded category from the arguments and subscribes
 * handleVideos to the view model, whose CategoryDataSource reads those fields back to load pages.
 * onViewCreated builds the adapter and load-more listener once. playNextAfter moves the playing
 * mark to the next row; at the last loaded row it records a pending request, asks for another page
 * and lets handleVideos resume it. updateSelectedVideo and a follow-event observer change adapter
 * state and redraw, deferring redraws for other modules until this page is visible.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.pgcandtrailer.model.FeedVideos;
import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;

import java.util.List;

public class CategoryVideosFragment extends BaseViewModelFragment<String, FeedVideos> {
    /**
     * Each method first asks PatchProxy whether it supports the call; if so, the call is
     * dispatched through it and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RelatedVideoListener listener;
    public String channel;
    public View rootView;
    public RelatedVideoAdapter adapter;
    public HeaderFooterRcview recyclerView;
    public LoadMoreScrollListener refreshHelper;
    public long movieId;
    public long moduleId;
    /**
     * Boxed so that an absent video_id argument stays null instead of 0; it is passed to the API
     * as is.
     */
    public Long videoId;
    /**
     * Together with pendingPosition, holds the video and type that playNextAfter saw at the last
     * loaded row, so that handleVideos can replay the call when the next page arrives.
     */
    public long pendingVideoId;
    public int pendingPosition;
    /**
     * Page handed in through the arguments. While it is non-null, CategoryDataSource emits it
     * instead of calling the API.
     */
    public FeedVideosCategory feedsCategory;
    /**
     * True while a play-next request waits for another page; cleared once a following row is
     * found.
     */
    public boolean waitingForNext = false;
    /**
     * Set when a selection in another module changed the adapter while this page may be hidden;
     * setUserVisibleHint consumes it.
     */
    public boolean needsRefresh = false;

    public CategoryVideosFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14205136)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14205136);
        }
    }

    /**
     * These static accessors let CategoryDataSource and the follow observer read the fragment's
     * fields.
     */
    public static FeedVideosCategory feedsCategoryOf(CategoryVideosFragment fragment) {
        return fragment.feedsCategory;
    }

    public static long movieIdOf(CategoryVideosFragment fragment) {
        return fragment.movieId;
    }

    public static long moduleIdOf(CategoryVideosFragment fragment) {
        return fragment.moduleId;
    }

    public static Long videoIdOf(CategoryVideosFragment fragment) {
        return fragment.videoId;
    }

    public static RelatedVideoAdapter adapterOf(CategoryVideosFragment fragment) {
        return fragment.adapter;
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseViewModelFragment
    public final ViewModel createViewModel() {
        // Returns a ListViewModel built on a CategoryDataSource bound to this fragment.
        return createDataSource2();
    }

    public static CategoryVideosFragment newInstance(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15066794)) {
            return (CategoryVideosFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15066794);
        }
        CategoryVideosFragment categoryVideosFragment = new CategoryVideosFragment();
        categoryVideosFragment.setArguments(bundle);
        return categoryVideosFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7598623)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7598623);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // With no arguments the method returns before subscribing to the view model, so no page
        // reaches handleVideos from this subscription.
        if (arguments == null) {
            return;
        }
        // Bundle.getLong yields 0 for an absent key, so a missing movie or module id becomes 0.
        this.movieId = arguments.getLong("movie_id");
        if (arguments.containsKey("video_id")) {
            this.videoId = Long.valueOf(arguments.getLong("video_id"));
        }
        this.moduleId = arguments.getLong("module_id");
        this.channel = arguments.getString("channel");
        // A preloaded category whose feeds CollectionUtils2 reports empty is dropped, so the first
        // page then comes from the API, and onViewCreated can read index 0 safely.
        if (arguments.containsKey("feed_data")) {
            this.feedsCategory = (FeedVideosCategory) arguments.getSerializable("feed_data");
            FeedVideosCategory feedVideosCategory = this.feedsCategory;
            if (feedVideosCategory != null && CollectionUtils2.isEmpty(feedVideosCategory.feeds)) {
                this.feedsCategory = null;
            }
        }
        // Every page the view model emits goes to handleVideos through VideosLoadAction.
        viewModel.observeData().subscribe(RxObservers.ofNext(new VideosLoadAction(this)));
    }

    private void handleVideos(FeedVideos feedVideos) {
        Object[] objArr = {feedVideos};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9954923)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9954923);
            return;
        }
        this.adapter.setHasMore(feedVideos.hasMore());
        this.adapter.setData(feedVideos.feeds);
        // Clearing the preloaded page here sends every later request to the API; without this,
        // CategoryDataSource would keep emitting the same page.
        this.feedsCategory = null;
        // Resumes a play-next request that stopped at the last row, now checked against the data
        // just set on the adapter.
        if (this.waitingForNext) {
            playNextAfter(this.moduleId, this.pendingVideoId, this.pendingPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10795413)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10795413);
        }
        // The root view is cached, so a recreated view hierarchy reuses the one built the first
        // time.
        if (this.rootView == null) {
            this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14139150)) {
            // A null adapter marks the first view creation; later calls skip setup because the
            // cached view already holds the adapter and listener.
            if (this.adapter == null) {
                super.onViewCreated(view, bundle);
                this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
                this.adapter = new RelatedVideoAdapter(getContext(), this.moduleId, this.channel, this.listener);
                // For a preloaded page, its first video is marked as playing in this module, so
                // that row is drawn with the playing label.
                if (this.feedsCategory != null) {
                    if (this.feedsCategory.feeds != null) {
                        Feed feed = this.feedsCategory.feeds.get(0);
                        if (feed != null) {
                            Feed.Video video = feed.getVideo();
                            if (video != null) {
                                this.adapter.setPlayingVideoId(video.videoId);
                            }
                        }
                    }
                    this.adapter.setCurrentModuleId(this.moduleId);
                }
                this.recyclerView.setAdapter(this.adapter);
                this.refreshHelper = new LoadMoreScrollListener(this.recyclerView);
                // Ties the load-more listener to the view model's paging; playNextAfter also calls
                // onLoadMore on it directly.
                GuideBindings.bindSubscriptions(this.refreshHelper, (PageViewModel) this.viewModel);
            }
            // Runs on every view creation because the observer is bound to the view lifecycle
            // owner, which ends with each view.
            bindFollowEvents();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14139150);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The boolean is boxed as a byte, 1 or 0, for the dispatch arguments.
        Object[] objArr = {Byte.valueOf(isVisibleToUser ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13713894)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13713894);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // The redraw deferred by updateSelectedVideo happens once, the first time the page becomes
        // visible after it was requested.
        if (isVisibleToUser && this.needsRefresh) {
            this.needsRefresh = false;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseViewModelFragment
    public final ViewFactory getViewFactory() {
        return new CategoryViewCreator(this);
    }

    private View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10834792)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10834792);
        }
        CompatPullToRefreshHeaderFooterRcView compatPullToRefreshHeaderFooterRcView = new CompatPullToRefreshHeaderFooterRcView(layoutInflater.getContext());
        // Pull gestures are disabled, so rows are only added through the load-more listener.
        compatPullToRefreshHeaderFooterRcView.setMode(PullToRefreshBase.Mode.DISABLED);
        compatPullToRefreshHeaderFooterRcView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.recyclerView = compatPullToRefreshHeaderFooterRcView.getRefreshableView();
        HeaderFooterRcview headerFooterRcview = this.recyclerView;
        // Adds 15dp of horizontal padding and keeps the existing top and bottom padding.
        headerFooterRcview.setPadding(DimensionUtils.dpToPx(15.0f), headerFooterRcview.getPaddingTop(), DimensionUtils.dpToPx(15.0f), this.recyclerView.getPaddingBottom());
        this.recyclerView.setTag("recycler_view");
        return compatPullToRefreshHeaderFooterRcView;
    }

    private ListViewModel<String, Feed> createDataSource2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16136819)) {
            return (ListViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16136819);
        }
        return new ListViewModel<>(new CategoryDataSource(this));
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseViewModelFragment
    public final PageParams<String> createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8724145)) {
            return (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8724145);
        }
        // Starting page parameters, built with a null argument.
        return new PageParams<>(null);
    }

    public final long getModuleId() {
        return this.moduleId;
    }

    public final void playNextAfter(long videoModuleId, long currentVideoId, int type) {
        Object[] objArr = {Long.valueOf(videoModuleId), Long.valueOf(currentVideoId), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1758127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1758127);
        } else if (this.adapter != null && this.listener != null && videoModuleId == this.moduleId) {
            List<Feed> feeds = this.adapter.getData();
            if (feeds == null) {
                return;
            }
            for (int index = 0; index < feeds.size(); index++) {
                if (feeds.get(index).getVideo().videoId == currentVideoId) {
                    if (index < feeds.size() - 1) {
                        this.waitingForNext = false;
                        int nextIndex = index + 1;
                        long nextVideoId = feeds.get(nextIndex).getVideo().videoId;
                        this.adapter.setPlayingVideoId(nextVideoId);
                        this.adapter.setCurrentModuleId(videoModuleId);
                        this.adapter.notifyDataSetChanged();
                        // hasNext example: with 5 loaded rows and the current video at index 2,
                        // nextIndex 3 differs from 4, so it is true. From index 3, nextIndex 4 is
                        // the last row, so hasNext equals the adapter's hasMore.
                        this.listener.onPlayNext(videoModuleId, nextVideoId, type, this.adapter.getHasMore() || nextIndex != feeds.size() - 1);
                    } else {
                        // Last loaded item: remember it and continue once the next page arrives.
                        this.pendingVideoId = currentVideoId;
                        // The type argument is kept in pendingPosition and passed back as type
                        // when the request resumes.
                        this.pendingPosition = type;
                        this.waitingForNext = true;
                        // Asks for the next page. refreshHelper is set in the same setup block as
                        // the adapter, so it exists whenever this branch runs.
                        this.refreshHelper.onLoadMore();
                    }
                }
            }
        }
    }

    public final void setListener(RelatedVideoListener relatedVideoListener) {
        this.listener = relatedVideoListener;
    }

    public final void updateSelectedVideo(long videoModuleId, long currentVideoId) {
        Object[] objArr = {Long.valueOf(videoModuleId), Long.valueOf(currentVideoId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6876442)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6876442);
        } else if (this.adapter != null) {
            // The ids are always stored, so rows bound later compare against the newest selection.
            // A row is drawn playing only when currentModuleId equals the adapter's own moduleId.
            this.adapter.setPlayingVideoId(currentVideoId);
            this.adapter.setCurrentModuleId(videoModuleId);
            if (videoModuleId == this.moduleId) {
                this.adapter.notifyDataSetChanged();
            } else {
                // Another module changed: refresh once this page becomes visible.
                this.needsRefresh = true;
            }
        }
    }

    /**
     * Observed with the view as the lifecycle owner.
     */
    private void bindFollowEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7324995)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7324995);
        } else {
            // Each follow change from the event bus updates every loaded feed by that user and
            // redraws the list.
            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public final void onChanged(Object value) {
                    handleMasterFounder((MasterFounderModel) value);
                }

                private void handleMasterFounder(MasterFounderModel masterFounderModel) {
                    if (masterFounderModel != null) {
                        long masterUserId = masterFounderModel.masterUserId;
                        boolean isFollow = masterFounderModel.isFollow;
                        if (CategoryVideosFragment.adapterOf(CategoryVideosFragment.this) != null && !CollectionUtils2.isEmpty(CategoryVideosFragment.adapterOf(CategoryVideosFragment.this).getData())) {
                            for (Feed feed : CategoryVideosFragment.adapterOf(CategoryVideosFragment.this).getData()) {
                                // Feeds without a user are skipped; matching is by user id only.
                                if (feed.getUser() != null && feed.getUser().userId == masterUserId) {
                                    feed.getUser().followed = isFollow;
                                }
                            }
                            CategoryVideosFragment.adapterOf(CategoryVideosFragment.this).notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Static bridges that CategoryViewCreator and VideosLoadAction use to reach the private
     * methods.
     */
    public static View createViewFor(CategoryVideosFragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return fragment.createContentView(layoutInflater, viewGroup);
    }

    public static void handleVideosFor(CategoryVideosFragment fragment, FeedVideos feedVideos) {
        fragment.handleVideos(feedVideos);
    }
}
