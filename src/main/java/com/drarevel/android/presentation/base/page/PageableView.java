/*
 * Drives page-by-page loading for a HeaderFooterRcview. When the last visible item comes within a
 * prefetch distance of the end, a scroll emits on scrollEvents, and taps on the footer emit on
 * clickEvents. getLoadNextPageEvents merges both streams, drops taps during a load and shows the
 * loading footer on the main thread. The caller loads the page and hands the resulting PageState
 * stream to subscriptPageResult, which clears isLoading and sets the footer to error, loading or
 * hidden. The shared isLoading flag and the footer's visibility and enabled state together decide
 * whether another load may start.
 */
package com.drarevel.android.presentation.base.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.LoadMoreOnScrollListener;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.presentation.base.R;

import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel.PageState;
import com.drarevel.utils.PreLoadUtils;

import java.util.Arrays;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class PageableView extends LoadMoreOnScrollListener {

    public static final int DEFAULT_PREFETCH_DISTANCE = 5;
    public TextView footerView;
    public HeaderFooterRcview rcView;
    public View footerContainer;
    public PublishSubject<Void> scrollEvents = PublishSubject.create();
    /**
     * Receives footer taps; a disabled view does not dispatch clicks, so taps arrive only while
     * the footer shows the enabled error state.
     */
    public PublishSubject<Void> clickEvents = PublishSubject.create();
    /**
     * Set true when a load is requested and cleared only in subscriptPageResult, so without that
     * subscription no further page is requested; volatile so writes are seen across threads.
     */
    public volatile boolean isLoading = false;
    /**
     * Reused buffer for the last visible position of each span of a staggered grid.
     */
    public int[] staggeredLastPositions;
    public boolean isPreLoad;
    /**
     * These four values are slot indexes into layoutManagerStates, not positions themselves.
     */
    public int LAST_POSITION = 0;
    public int CHILD_COUNT = 1;
    public int ITEM_COUNT = 2;
    public int PREFETCH_DISTANCE = 3;
    public int[] layoutManagerStates = new int[4];

    public PageableView(HeaderFooterRcview rcView) {
        // Preloading widens the prefetch distance; otherwise loading waits until the very last
        // item is visible.
        isPreLoad = PreLoadUtils.isSupportPreLoad(rcView.getContext());
        this.rcView = rcView;
        this.rcView.addOnScrollListener(this);
        this.initPageLoadingView(rcView);
        // footerView must already exist here, hence initPageLoadingView runs first.
        RxView.clicks(this.footerView).subscribe(clickEvents);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Skips while a load is in flight, and for layout managers other than linear or staggered
        // grid.
        if (recyclerView.getLayoutManager() == null
                || recyclerView.getAdapter() == null
                || isLoading
                || !getLayoutManagerStates(recyclerView.getLayoutManager(), layoutManagerStates)) {
            return;
        }
        // Example: a linear manager with preloading, 20 items and 8 children gives a prefetch of
        // 5, so loading starts once the last visible position reaches 15; without preloading the
        // prefetch is 1, so position 19 is needed.
        if (layoutManagerStates[CHILD_COUNT] > 0
                && layoutManagerStates[CHILD_COUNT] <= layoutManagerStates[ITEM_COUNT]
                && layoutManagerStates[LAST_POSITION] >= layoutManagerStates[ITEM_COUNT] - layoutManagerStates[PREFETCH_DISTANCE]) {
            new StringBuilder("PageableView.onScrolled2:").append(Arrays.toString(layoutManagerStates));
            loadMore();
        }
    }

    // Fills states with the last visible position, child count, item count and prefetch distance.
    private boolean getLayoutManagerStates(RecyclerView.LayoutManager layoutManager, int[] states) {
        states[CHILD_COUNT] = layoutManager.getChildCount();
        states[ITEM_COUNT] = layoutManager.getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            states[LAST_POSITION] = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            states[PREFETCH_DISTANCE] = isPreLoad ? DEFAULT_PREFETCH_DISTANCE : 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            // Passing the old array lets the manager fill it in place when it has a slot for every
            // span; null asks for a new array.
            this.staggeredLastPositions = staggered.findLastVisibleItemPositions(staggeredLastPositions != null
                    && staggeredLastPositions.length >= staggered.getSpanCount()
                        ? staggeredLastPositions : null);
            // Starting at -1 skips spans that report -1 and keeps the maximum, e.g. spans at 12
            // and 14 give 14.
            states[LAST_POSITION] = -1;
            for (int i = staggered.getSpanCount() - 1; i >= 0; --i) {
                if (staggeredLastPositions[i] != -1 && states[LAST_POSITION] < staggeredLastPositions[i]) {
                    states[LAST_POSITION] = staggeredLastPositions[i];
                }
            }
            System.err.println("robust.modify 修改分页加载！");
            // The preload distance scales with span count, e.g. 3 spans give 15 items.
            states[PREFETCH_DISTANCE] = isPreLoad ? staggered.getSpanCount() * DEFAULT_PREFETCH_DISTANCE : 1;
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void loadMore() {
        if (scrollCanLoadNext()) {
            isLoading = true;
            // Only emits; the footer is updated downstream in getLoadNextPageEvents, and isLoading
            // stays true until a PageState arrives.
            scrollEvents.onNext(null);
        }
    }

    public void initPageLoadingView(HeaderFooterRcview rcView) {
        footerContainer = LayoutInflater.from(rcView.getContext()).inflate(R.layout.drarevel_component_load_more_tips_footer, this.rcView, false);
        footerView = (TextView) footerContainer.findViewById(R.id.tv_footer);
        // Visible and disabled is the state scrollCanLoadNext treats as ready for a scroll load.
        footerView.setEnabled(false);
        footerView.setVisibility(View.VISIBLE);
    }

    public Observable<Void> getLoadNextPageEvents() {
        return getLoadNextPageEvents(null);
    }

    /**
     * The optional filter applies to scroll events only; footer taps bypass it.
     */
    public Observable<Void> getLoadNextPageEvents(Func1<Void, Boolean> filter) {
        return (filter == null ? scrollEvents : scrollEvents.filter(filter))
                .mergeWith(clickEvents
                        .filter(new Func1<Void, Boolean>() {
                            @Override
                            public Boolean call(Void aVoid) {
                                // Drops taps during a load and marks a tap-driven load as started,
                                // so one tap yields one request.
                                if (isLoading) {
                                    return false;
                                }
                                isLoading = true;
                                return true;
                            }
                        }))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Runs for both triggers, so after a retry tap the footer returns to the
                        // disabled loading text.
                        addLoadingFooter();
                    }
                });
    }

    private boolean scrollCanLoadNext() {
        // Needs real data rows and a visible, disabled footer: after a failure the footer is
        // enabled, so only a tap retries, and a hidden footer stops scroll loads.
        return rcView.getAdapter() != null
                && hasRealDataItem()
                && (!rcView.containsFoot(footerView) || !footerView.isEnabled())
                && footerView.getVisibility() == View.VISIBLE && !footerView.isEnabled();
    }

    private boolean hasRealDataItem(){
        if(rcView.getAdapter()==null){
            return false;
        }else if(rcView.getAdapter() instanceof HeaderFooterAdapter){
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) rcView.getAdapter();
            // Counts only rows outside headers and footers, e.g. 5 items with 1 header and 1
            // footer leave 3; adapters of any other type never allow scroll loads.
            return (adapter.getItemCount()-adapter.getHeaderCount()-adapter.getFooterCount())>0;
        }else {
            return false;
        }
    }

    public Subscription subscriptPageResult(Observable<PageState> observable) {
        return observable.subscribe(SubscriberWrapper.wrap(new Action1<PageState>() {
            @Override
            public void call(PageState pageState) {

                // Cleared before branching, so each result, including an error, permits a new
                // request.
                isLoading = false;

                if (pageState.error) {
                    addErrorFooter();
                    return;
                }

                if (pageState.hasMore) {
                    addLoadingFooter();
                    return;
                }

                // No more pages: hiding the footer keeps scrollCanLoadNext false until a loading
                // or error footer is shown again.
                footerView.setVisibility(View.GONE);
            }
        }));
    }

    public void addLoadingFooter() {
        // The container is added once; repeated calls only reset its text and state.
        if (!rcView.containsFoot(footerContainer)) {
            rcView.addFooter(footerContainer);
        }
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载中...");
        footerView.setEnabled(false);
    }

    public void addErrorFooter() {
        if (!rcView.containsFoot(footerContainer)) {
            rcView.addFooter(footerContainer);
        }
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("数据获取失败，点击重试");
        // Enabled so taps reach clickEvents while scroll loads stay blocked.
        footerView.setEnabled(true);
    }

    public HeaderFooterRcview getHeaderFooterRcview() {
        return rcView;
    }

    /**
     * Takes effect on the next scroll, since onScrolled recomputes the prefetch distance each
     * time.
     */
    public void setPreLoad(boolean preLoad) {
        isPreLoad = preLoad;
    }
}
