/*
 * Shows a feed of FallFeed items in a staggered grid with 2 columns, or 4 on tablets, loaded page
 * by page through a FallFeedViewModel. A load starts only when the view is set up and the fragment
 * is visible to the user; the requesting flag blocks repeat loads and is cleared by new data,
 * errors, or ERROR/EMPTY states. A page at offset 0 replaces the local list and rebuilds the
 * layout manager, while later pages append only the items past the adapter's current size. Width
 * changes seen in onLayoutChange recompute the column count, copy it into TradeFeedHelper, and
 * post the shared RelayoutTask, which rebuilds the grid and scrolls to the top. The root view is
 * cached, so one RecyclerView is configured once and reused across view recreations.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class FallFeedFragment extends BaseViewModelFragment<Integer, FallFeed> implements View.OnLayoutChangeListener, PageInfoProvider, PresenterErrorAction {

    /**
     * Phone column count; calcSpanCount and calcSpanCountFor return 4 instead when the device or
     * width counts as a tablet.
     */
    private static final int FEED_COLUMN_COUNT = 2;
    public HeaderFooterRcview recyclerView;
    public HotSurroundingBinder adapter;

    public int channelId;
    public String channelTab;
    /**
     * The same object createViewModel hands to the base class as viewModel, kept with its paged
     * type so observeData and observeErrors can be subscribed.
     */
    public PageViewModel<Integer, FallFeed, FallFeed> pageViewModel;
    public GridSpacingItemDecoration itemDecoration;
    public StaggeredGridLayoutManager layoutManager;
    //缓存本地的数据
    public List<FallFeed> feedList;

    /**
     * Can stay null, or keep an older tracker, when construction throws in onViewCreated, so every
     * use checks for null first.
     */
    public FeedExposureTracker exposureHelper;
    public View rootView;

    /**
     * Mirrors setUserVisibleHint; tracking and loading only start while this is true.
     */
    public boolean userVisible = false;
    /**
     * Set once the RecyclerView, adapter and listeners are configured, so a reused root view skips
     * that setup.
     */
    public boolean initialized = false;
    /**
     * Becomes true only after a non-empty first page; an empty first page leaves it false so
     * requestDataIfNeeded can try again.
     */
    public boolean dataLoaded = false;
    /**
     * Blocks a second load while one is running; cleared by the data, error and ERROR/EMPTY state
     * callbacks.
     */
    public boolean requesting;

    /**
     * Current column count, read by createLayoutManager and updateItemDecoration and changed by
     * onColumnCountChanged and onLayoutChange.
     */
    public int spanCount = FEED_COLUMN_COUNT;

    /**
     * 延时执行的重新布局任务（用于取消之前的任务）
     */
    public Runnable relayoutTask = new RelayoutTask(this);

    /**
     * onCreate reads these arguments back under the same keys.
     */
    public static FallFeedFragment newInstance(String routerTab, int channelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        bundle.putString("channelTab", routerTab);
        FallFeedFragment feedFragment = new FallFeedFragment();
        feedFragment.setArguments(bundle);
        return feedFragment;
    }

    @Override
    public final boolean shouldPreferCache() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, channelId stays 0 and channelTab stays null, and createDataSource
        // then pages with channel 0.
        if (arguments != null) {
            channelId = arguments.getInt("channelId");
            channelTab = arguments.getString("channelTab");
        }
    }

    private static View createLoadingView(LayoutInflater inflater, ViewGroup parent) {
        return CompactViewUtils.inflateStub(inflater, parent, R.layout.movie_main_feed_falls_viewstub_loading);
    }

    private static View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return CompactViewUtils.inflateStub(inflater, parent, R.layout.movie_main_feed_falls_viewstub_empty);
    }

    @Override
    public final ViewFactory getViewFactory() {
        return new ResourceViewFactory(R.layout.movie_main_feed_falls);
    }

    @Override
    public final StateLayout.StateLayoutBuilder getStateFactory() {
        // Loading uses LoadingViewFactory, and the error view is inflated here with a retry
        // button.
        return super.getStateFactory()
                .setLoadingFactory(LoadingViewFactory.instance)
                .setEmptyFactory(FeedItemViewFactory.INSTANCE)
                .setErrorFactory(new ViewFactory() {
                    @Override
                    public View createView(LayoutInflater inflater, ViewGroup parent) {
                        View view = CompactViewUtils.inflateStub(inflater, parent, R.layout.movie_main_feed_falls_viewstub_error);
                        View btn_click_refresh = view.findViewById(R.id.btn_click_refresh);
                        btn_click_refresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reloads through the base class's dataSource with the
                                // ForceNetWork policy; the requesting flag is not set on this
                                // path.
                                viewModel.load(dataSource.setSchedulers(CachePolicy2.ForceNetWork));
                            }
                        });
                        return view;
                    }
                });
    }

    @Override
    public final ViewModel createViewModel() {
        // pageViewModel and the returned viewModel are one object, so later code may use either
        // field.
        FallFeedPageLoader pageLoader = new FallFeedPageLoader(this.getContext());
        pageViewModel = new FallFeedViewModel(pageLoader);
        return pageViewModel;
    }

    @Override
    public final PageParams<Integer> createDataSource() {
        // Pages are keyed only by channelId, so onCreate must have read it before a load.
        return new PageParams<>(this.channelId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking resumes only for the page currently visible to the user; a hidden page stays
        // stopped.
        if (userVisible) {
            if (exposureHelper != null) {
                exposureHelper.startTracking();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            if (exposureHelper != null) {
                exposureHelper.stopTracking();
            }
        }
    }

    @Override
    public final Map<String, Object> getPageParams() {
        return Collections.emptyMap();
    }

    @Override
    public final String getPageName() {
        // A detached fragment has no context, so the name is empty.
        if (getContext() != null) {
            return getContext().getString(R.string.show_list_cid);
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached root is removed from its old parent first, because an Android
        // View can be attached to only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            rootView.setBackgroundResource(R.color.drarevel_adx_hex_f5f5f5);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //recyclerView 复用
        if (!initialized) {
            // Runs only on the first onViewCreated, because the same root view and list come back
            // on later calls.
            recyclerView = view.findViewById(R.id.rc_view_list);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            // spanCount must be set before the layout manager and decoration are built, since both
            // read it.
            spanCount = calcSpanCount();
            TradeFeedHelper.getInstance().setColumnCount(spanCount);
            createLayoutManager(spanCount);
            updateItemDecoration();
            adapter = new HotSurroundingBinder(getActivity());
            adapter.setTab(channelTab);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            // The load-more listener starts as not complete and is bound to pageViewModel, which
            // drives paging as the list scrolls.
            LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(recyclerView);
            scrollListener.onLoadComplete(false);
            GuideBindings.bindSubscriptions(scrollListener, this.pageViewModel);
            // The layout change listener is what detects width changes and triggers a relayout.
            recyclerView.setOnNewItemShowListener(new FeedPositionListener(this));
            recyclerView.addOnLayoutChangeListener(this);
            initialized = true;
        }
        try {
            // A new tracker is built on each view creation for the same list; if that throws, the
            // previous value is kept (null on the first pass).
            exposureHelper = new FeedExposureTracker(recyclerView);
        } catch (Exception e) {
            // a tracker that cannot be created is skipped
        }

        // On NORMAL the state view's background is cleared and the window turns white; ERROR and
        // EMPTY free the requesting flag so a later visibility change can retry.
        this.viewModel.observeStates()
                .compose(this.bindToLifecycle())
                .subscribe(RxObservers.ofNext(new Action1<LoadState>() {
                    @Override
                    public void call(LoadState state) {
                        if (state == LoadState.NORMAL) {
                            viewHolder.getNormalView().setBackground(null);
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            Window window = activity.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            }
                        } else if (state == LoadState.ERROR || state == LoadState.EMPTY) {
                            requesting = false;
                        }
                    }
                }));

        // This subscription lasts until onDestroy, while the error subscription below ends at
        // DESTROY_VIEW.
        this.pageViewModel.observeData()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(RxObservers.ofNext(new Action1<PageBase<FallFeed>>() {
                    @Override
                    public void call(PageBase<FallFeed> fallFeedPageBase) {
                        requesting = false;
                        // Offset 0 marks a first page or a reload, so the whole list is replaced.
                        if (fallFeedPageBase.getPagingOffest() == 0) {
                            // A copy, so the adapter's list is separate from the page object's
                            // list.
                            feedList = new ArrayList<>(fallFeedPageBase.getData());
                            if (recyclerView != null) {
                                // A fresh layout manager drops the old scroll position and span
                                // placement before the new data is bound.
                                createLayoutManager(spanCount);
                            }
                            adapter.setData(feedList);
                            if (exposureHelper != null) {
                                exposureHelper.startTracking();
                            }
                            if (!CollectionUtils2.isEmpty(feedList)) {
                                dataLoaded = true;
                            }
                        } else {
                            // Despite its name this is the item count already shown; the page data
                            // is treated as the full list so far, and only its tail is appended.
                            int newItemCount = adapter.getData().size();
                            int addItemCount = fallFeedPageBase.getData().size();
                            // Example: adapter holds 20 items and the page has 30, so items 20..29
                            // are appended, insertPosition is 30 - 10 = 20, and with 1 header the
                            // insert is reported at 21 for 10 items.
                            if (newItemCount < addItemCount) {
                                List<FallFeed> addList = fallFeedPageBase.getData().subList(newItemCount, addItemCount);
                                adapter.getData().addAll(addList);
                                int insertPosition = adapter.getData().size() - addList.size();
                                // Adapter positions include header rows, so the header count is
                                // added to the data index.
                                adapter.notifyItemRangeInserted(insertPosition + adapter.getHeaderCount(), addList.size());
                            }
                        }
                        recyclerView.notifyInitMge();
                    }
                }));

        // Errors only release the requesting flag; the error view itself comes from the state
        // factory.
        this.pageViewModel
                .observeErrors()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        requesting = false;
                    }
                });

        // First load attempt; it only goes ahead if the fragment is already visible.
        requestDataIfNeeded();
    }

    private void updateAdapterSpan(int count) {
        HotSurroundingBinder feedAdapter = adapter;
        if (feedAdapter != null) {
            adapter.scrollToCenter(count);
        }
    }

    /**
     * Static bridge so other classes can reach the private updateAdapterSpan.
     */
    public static void notifyAdapterSpan(FallFeedFragment feedFragment, int count) {
        feedFragment.updateAdapterSpan(count);
    }

    @Override
    public void onDestroy() {
        // Removing the listener and any posted RelayoutTask keeps a queued relayout from running
        // on a destroyed fragment.
        if (recyclerView != null) {
            recyclerView.removeOnLayoutChangeListener(this);
            recyclerView.removeCallbacks(relayoutTask);
        }
        super.onDestroy();
    }

    @Override
    public final void scrollToTop() {
        // Acts only when a staggered grid manager is installed, which createLayoutManager always
        // provides.
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public final void notifyScrollMge() {
        if (recyclerView != null) {
            recyclerView.notifyScrollMge();
        }
    }

    @Override
    public final void notifyResumeMgeDelayed() {
        if (recyclerView != null) {
            // The resume notice runs 200 ms later on the list's handler.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.notifyResumeMge();
                }
            }, 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before requestDataIfNeeded runs, since that method checks it.
        userVisible = isVisibleToUser;

        if (isVisibleToUser) {
            requestDataIfNeeded();
            if (exposureHelper != null) {
                exposureHelper.startTracking();
            }
            if (recyclerView != null) {
                recyclerView.notifyResumeMge();
            }
        } else {
            // Hiding the page stops tracking, and the requesting flag is left as it is.
            if (exposureHelper != null) {
                exposureHelper.stopTracking();
            }
        }
    }

    private void requestDataIfNeeded() {
        if (requesting) {
            return;
        }
        // Example: after setup, while visible and not yet holding data, a load starts; once a
        // non-empty list is held, showing the page again loads nothing.
        if (initialized && userVisible && (!dataLoaded || feedList == null || feedList.isEmpty())
                && viewModel != null) {
            requesting = true;
            viewModel.load(createDataSource());
        }
    }

    @Override
    public final boolean isAtTop() {
        // canScrollVertically(-1) false means the list cannot scroll up, so it is at the top; any
        // running fling is then stopped.
        boolean isTop = recyclerView != null && recyclerView.canScrollVertically(-1) == false;
        if (isTop) {
            recyclerView.stopScroll();
        }
        return isTop;
    }

    @Override
    public final void onColumnCountChanged(int newColumnCount) {
        // Calls before setup are ignored; onViewCreated computes the count itself.
        if (!initialized || recyclerView == null) {
            return;
        }
        if (spanCount != newColumnCount) {
            spanCount = newColumnCount;
            TradeFeedHelper.getInstance().setColumnCount(spanCount);
            // Any posted relayout is cancelled and the layout is rebuilt right away, so the
            // relayout runs once.
            recyclerView.removeCallbacks(relayoutTask);
            refreshLayout();
        }
    }

    private int calcSpanCount() {
        if (TabletUtils.isTablet(getActivity())) {
            return 4;
        } else {
            return FEED_COLUMN_COUNT;
        }
    }

    private int calcSpanCountFor(int width) {
        // Same choice as calcSpanCount, but decided from a width such as a new layout width.
        if (TabletUtils.isTabletWidth(getActivity(), width)) {
            return 4;
        } else {
            return FEED_COLUMN_COUNT;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int oldWidth = oldRight - oldLeft;
        // Only a width change on a view that was already laid out counts; the first layout has old
        // width 0 and is ignored.
        if (oldWidth > 0 && right - left != oldWidth) {
            HeaderFooterRcview rcv = recyclerView;
            if (rcv == null) {
                return;
            }
            int newWidth = right - left;
            // Example: a resize to a width that counts as tablet turns spanCount from 2 to 4
            // before the relayout runs.
            int newColumnCount = calcSpanCountFor(newWidth);
            if (newColumnCount != spanCount) {
                spanCount = newColumnCount;
                TradeFeedHelper.getInstance().setColumnCount(spanCount);
            }
            // The relayout is posted even when the count is unchanged; removing the earlier post
            // merges quick resizes into one run.
            rcv.removeCallbacks(relayoutTask);
            rcv.post(relayoutTask);
        }
    }

    /**
     * Static entry point used by RelayoutTask.
     */
    public static void relayoutFeed(FallFeedFragment feedFragment) {
        feedFragment.refreshLayout();
    }

    private void refreshLayout() {
        if (recyclerView != null && adapter != null) {
            // New manager, new decoration and a full rebind, then a jump to the top, because items
            // change place when the column count changes.
            createLayoutManager(spanCount);
            recyclerView.setItemAnimator(null);
            updateItemDecoration();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Callers must make sure recyclerView is non-null; the data callback and refreshLayout both
     * check.
     */
    private void createLayoutManager(int spanCount) {
        layoutManager = new StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL) {
            @Override
            public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler state) {
                // intentionally does nothing instead of the default handling
            }
        };
        // With GAP_HANDLING_NONE the manager does not move items to fill gaps left in columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void updateItemDecoration() {
        HeaderFooterRcview rcv = recyclerView;
        if (rcv == null) {
            return;
        }
        // The old decoration is removed first, or its spacing would be applied on top of the new
        // one.
        if (itemDecoration != null) {
            rcv.removeItemDecoration(itemDecoration);
        }
        // Built with the current spanCount; the three spacing values are converted from dp to
        // pixels.
        itemDecoration = new GridSpacingItemDecoration(spanCount,
                DimensionUtils.dpToPx(12.0F),
                DimensionUtils.dpToPx(12.0F),
                DimensionUtils.dpToPx(9.0F));
        rcv.addItemDecoration(itemDecoration);
    }

    /**
     * Static access to the private loading-view inflater, used by LoadingViewFactory.
     */
    public static View inflateLoadingView(LayoutInflater inflater, ViewGroup parent) {
        return createLoadingView(inflater, parent);
    }

    /**
     * Static access to the private empty-view inflater.
     */
    public static View inflateEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return createEmptyView(inflater, parent);
    }
}
