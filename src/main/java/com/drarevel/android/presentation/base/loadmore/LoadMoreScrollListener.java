/*
 * Triggers paged loading for a HeaderFooterRcview and drives a footer that shows loading, a retry
 * prompt or nothing. Scrolling near the end emits on loadMoreSubject, and taps on the footer in
 * its error state emit on retrySubject; loadMoreEvents merges both into one stream for the page to
 * load from. The isLoading flag is shared by both paths and blocks new requests until
 * bindLoadState or onLoadComplete clears it. The footer text's state also gates loading, so the
 * error and no-more states stop scroll-triggered requests. Most methods first defer to a
 * PatchProxy patch when one is registered.
 */
package com.drarevel.android.presentation.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarevel.android.common.view.recyclerview.EndlessScrollListener;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.presentation.base.R;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Arrays;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 加载更多功能
 */
public class LoadMoreScrollListener extends EndlessScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Emits once per scroll-triggered request, only after onLoadMore has set isLoading; the
     * emitted value is always null.
     */
    public PublishSubject<Void> loadMoreSubject = PublishSubject.create();
    /**
     * Fed by footer clicks from the constructor; loadMoreEvents drops them while isLoading is set.
     */
    public PublishSubject<Void> retrySubject = PublishSubject.create();

    public HeaderFooterRcview recyclerView;

    // view
    public View footerView;
    /**
     * Its visibility and enabled flag encode the footer mode. Visible and disabled means loading,
     * which allows scroll loads. Visible and enabled means error, with tap to retry. Gone means
     * there are no more pages.
     */
    public TextView footerText;

    // state
    public volatile boolean isLoading = false;

    // scrollInfo
    public int indexFirst = 0;
    public int indexCount = 1;
    public int indexTotal = 2;
    public int indexThreshold = 3;
    /**
     * Reused buffer of four ints, addressed by the index fields. The indexFirst slot holds the
     * last visible position, written by updateScrollInfo. The other slots hold the child count,
     * the item count and the look-ahead threshold.
     */
    public int[] scrollInfo = new int[4];

    /**
     * Per-span buffer for StaggeredGridLayoutManager, kept between scrolls so it is not
     * reallocated each time.
     */
    public int[] lastPositions;
    /**
     * Read once from the context in the constructor; it raises the look-ahead threshold.
     */
    public boolean isTablet;

    public LoadMoreScrollListener(HeaderFooterRcview recyclerView) {
        Object[] args = {recyclerView};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14832525)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14832525);
            return;
        }
        isTablet = DeviceUtils.isTablet(recyclerView.getContext());
        this.recyclerView = recyclerView;
        // Registers this object on the list, so onScrolled fires for it from here on.
        this.recyclerView.addOnScrollListener(this);
        initFooter(recyclerView);
        // Must follow initFooter, which creates footerText. Disabled views deliver no clicks, so
        // retries only arrive once showError enables the text.
        RxView.clicks(footerText).subscribe(retrySubject);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object[] args = {recyclerView, dx, dy};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7687478)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7687478);
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Does nothing while a request is in flight, so one scroll burst yields one request.
        if (layoutManager == null || adapter == null || isLoading) {
            return;
        }

        if (updateScrollInfo(layoutManager, scrollInfo)) {
            // Fires when the last visible position falls within the last threshold items. Example
            // on a phone with a linear list: 20 items, threshold 1, last visible 19; since 19 >=
            // 20 - 1, onLoadMore runs. A layout with no children (count 0) never fires.
            if (scrollInfo[indexCount] > 0 && scrollInfo[indexCount] <= scrollInfo[indexTotal] &&
                    scrollInfo[indexFirst] >= scrollInfo[indexTotal] - scrollInfo[indexThreshold]) {
                new StringBuilder("PageableView.onScrolled2:").append(Arrays.toString(scrollInfo));
                onLoadMore();
            }
        }
    }

    /**
     * Fills info for the two layout manager types it knows and returns false for any other, which
     * makes onScrolled skip.
     */
    private boolean updateScrollInfo(RecyclerView.LayoutManager layoutManager, int[] info) {
        Object[] args = {layoutManager, info};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 956698)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 956698);
        }
        info[indexCount] = layoutManager.getChildCount();
        info[indexTotal] = layoutManager.getItemCount();

        if (layoutManager instanceof LinearLayoutManager) {
            info[indexFirst] = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // On tablets, linear lists look 5 items ahead; on phones, 1.
            info[indexThreshold] = isTablet ? 5 : 1;
            return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager _layoutManager = ((StaggeredGridLayoutManager) layoutManager);

            // findLastVisibleItemPositions allocates a new array when given null and rejects one
            // shorter than the span count, so a too-small buffer is dropped first.
            if (lastPositions == null || lastPositions.length < _layoutManager.getSpanCount()) {
                lastPositions = null;
            }
            lastPositions = _layoutManager.findLastVisibleItemPositions(lastPositions);
            // Starts at -1 and keeps the largest position across all spans; spans that report -1
            // have no visible item and are skipped. Example: spans reporting 8 and 9 yield 9.
            info[indexFirst] = -1;
            for (int i = _layoutManager.getSpanCount() - 1; i >= 0; i--) {
                if (lastPositions[i] != -1 && info[indexFirst] < lastPositions[i]) {
                    info[indexFirst] = lastPositions[i];
                }
            }
            System.err.println("robust.modify 修改分页加载！");

            // On tablets the threshold scales with the span count. Example: 2 spans gives 10. Phones always
            // use 1.
            info[indexThreshold] = isTablet ? _layoutManager.getSpanCount() * 5 : 1;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onLoadMore() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8487396)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8487396);
            return;
        }
        // Sets isLoading before emitting, so further scroll callbacks return early while
        // subscribers react.
        if (canLoadMore()) {
            isLoading = true;
            loadMoreSubject.onNext(null);
        }
    }

    /**
     * Clears isLoading so scrolling can request again. With noMore, hides the footer text, which
     * makes canLoadMore false until showLoading makes the text visible again.
     */
    public final void onLoadComplete(boolean noMore) {
        isLoading = false;
        if (noMore) {
            footerText.setVisibility(View.GONE);
        }
    }

    private void initFooter(HeaderFooterRcview recyclerView){
        Object[] args = {recyclerView};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8040740)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8040740);
            return;
        }
        // Inflated against the list for its layout params but not attached; showLoading and
        // showError add it as a footer on demand. It starts visible and disabled, the state
        // canLoadMore requires, so the first scroll to the end can load.
        footerView = LayoutInflater.from(recyclerView.getContext()).inflate(
                R.layout.drarevel_component_load_more_tips_footer, this.recyclerView, false);
        footerText = (TextView) footerView.findViewById(R.id.tv_footer);
        footerText.setEnabled(false);
        footerText.setVisibility(View.VISIBLE);
    }

    /**
     * Same stream, with every scroll request passed through unfiltered.
     */
    public final Observable<Void> loadMoreEvents() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1049186)) {
            return (Observable<Void>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1049186);
        }
        return loadMoreEvents(null);
    }

    /**
     * Merges scroll requests, optionally filtered, with retry clicks. Retry clicks are dropped
     * while isLoading, and a passing click sets isLoading itself. Events move to the main thread
     * and switch the footer to loading before subscribers see them.
     */
    public final Observable<Void> loadMoreEvents(Func1<Void, Boolean> filter) {
        Object[] args = {filter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3053517)) {
            return (Observable<Void>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3053517);
        }
        // A filter that returns false leaves isLoading set, because onLoadMore set it before
        // emitting. The page then needs bindLoadState or onLoadComplete to clear it before
        // scrolling can request again.
        return (filter == null ? loadMoreSubject : loadMoreSubject.filter(filter)).
                mergeWith(retrySubject.
                        filter(new Func1<Void, Boolean>() {
                            private Boolean isNotLoading(Void aVoid) {
                                if (isLoading) {
                                    return false;
                                }
                                isLoading = true;
                                return true;
                            }
                            @Override
                            public final Boolean call(Void aVoid) {
                                return isNotLoading(aVoid);
                            }
                        }))
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                // 进入loading状态
                .doOnNext(new Action1<Void>() {
                    // Runs on the main thread because showLoading adds the footer and changes its
                    // text.
                    private void showLoadingState(Void aVoid) {
                        showLoading();
                    }
                    @Override
                    public final void call(Void aVoid) {
                        showLoadingState(aVoid);
                    }
                });
    }


    /**
     * Allows a scroll request only when an adapter is set, hasData finds real items, and the
     * footer text is visible and disabled (loading mode). Error mode (enabled) and no-more mode
     * (gone) both block it.
     */
    private boolean canLoadMore() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9305678)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9305678);
        }
        return recyclerView.getAdapter() != null // 数据已经开始加载
                && hasData()  // RecyclerView存在数据
                && (!recyclerView.containsFoot(footerText) || !footerText.isEnabled())
                && (footerText.getVisibility() == View.VISIBLE && !footerText.isEnabled()); // 人工强制禁用？
    }

    private boolean hasData() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10408269)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10408269);
        }
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof RecyclerAdapter) {
            RecyclerAdapter adapter = (RecyclerAdapter) recyclerView.getAdapter();
            // Counts only content rows. Example: 3 items with one header and one footer gives 1,
            // so there is data; with only the header and footer the result is 0. Adapters that are
            // not a RecyclerAdapter count as empty.
            return adapter.getItemCount() - adapter.getFooterCount() - adapter.getHeaderCount() > 0;
        }
        return false;
    }

    /**
     * Subscribes to page states and maps each one to a footer mode; unsubscribing the returned
     * Subscription stops the updates.
     */
    public final Subscription bindLoadState(Observable<PageViewModel.PageState> state) {
        Object[] args = {state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11130023)) {
            return (Subscription) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11130023);
        }
        return state.subscribe(RxObservers.ofNext(new Action1<PageViewModel.PageState>() {
            private void handlePageState(PageViewModel.PageState pageState) {
                // Any state, success or error, ends the current request.
                isLoading = false;
                if (pageState.error) {
                    // Error mode makes the footer tappable, and canLoadMore stops scroll requests
                    // until a retry.
                    showError();
                } else if (pageState.hasMore) {
                    // Loading mode re-arms scroll-triggered requests for the next page.
                    showLoading();
                } else {
                    // No more pages; hiding the text makes canLoadMore return false.
                    footerText.setVisibility(View.GONE);
                }
            }

            @Override
            public final void call(PageViewModel.PageState pageState) {
                handlePageState(pageState);
            }
        }));

    }

    public final HeaderFooterRcview getRecyclerView() {
        return recyclerView;
    }

    public final void showLoading() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1272016)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1272016);
            return;
        }
        // Adds the footer only once, so repeated calls to either show method don't stack footers.
        if (!recyclerView.containsFoot(footerView)) {
            recyclerView.addFooter(footerView);
        }
        footerText.setVisibility(View.VISIBLE);
        footerText.setText("加载中...");
        footerText.setEnabled(false);
    }

    public final void showError() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 567614)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 567614);
            return;
        }
        if (!recyclerView.containsFoot(footerView)) {
            recyclerView.addFooter(footerView);
        }
        footerText.setVisibility(View.VISIBLE);
        footerText.setText("数据获取失败，点击重试");
        // Enabling the text lets footer clicks reach retrySubject and makes canLoadMore return
        // false.
        footerText.setEnabled(true);
    }
}
