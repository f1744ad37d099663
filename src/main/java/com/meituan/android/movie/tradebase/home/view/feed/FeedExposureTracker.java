/*
 * Keeps track of which cards of a staggered-grid feed are on screen and tells each FeedCardView
 * when it is exposed or no longer visible. Scroll events and startTracking both run the same two
 * steps in the same order: updateVisibleItems reconciles exposedPositions with the positions now
 * laid out, ending exposure for cards that left, and then reportExposures calls expose on every
 * tracked card and notifies ExposureManager. hasScrolled gates that reconciliation. A scroll or
 * startTracking sets it; stopTracking clears it and ends every tracked exposure.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 瀑布流卡片曝光检测
 */
public final class FeedExposureTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter positions currently counted as exposed. markExposed adds to it, updateVisibleItems
     * prunes it, and clearExposedItems empties it.
     */
    public Set<Integer> exposedPositions;
    public HeaderFooterRcview recyclerView;
    /**
     * Until this is true, updateVisibleItems returns without touching the set.
     */
    public boolean hasScrolled;

    public FeedExposureTracker(HeaderFooterRcview recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, 14388835)) {
            this.exposedPositions = new HashSet();
            this.hasScrolled = false;
            this.recyclerView = recyclerView;
            // Registered once per tracker. Every scroll event therefore re-enables tracking and
            // runs a full reconcile-and-report pass.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    // This also turns tracking back on after stopTracking, since any scroll sets
                    // the flag.
                    markScrolled(FeedExposureTracker.this, true);
                    refreshExposure(FeedExposureTracker.this);
                    reportPendingExposures(FeedExposureTracker.this);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(objArr, this, redirect, 14388835);
    }

    private StaggeredGridLayoutManager getLayoutManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16601224)) {
            return (StaggeredGridLayoutManager) PatchProxy.accessDispatch(objArr, this, redirect, 16601224);
        }
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // With any other layout manager this returns null, and every caller then skips its work.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return (StaggeredGridLayoutManager) layoutManager;
        }
        return null;
    }

    public final void startTracking() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, 10139394)) {
            // The flag is set first, so both the immediate path and the deferred attach callback
            // get past the hasScrolled gates.
            this.hasScrolled = true;
            StaggeredGridLayoutManager layoutManager = getLayoutManager();
            HeaderFooterRcview headerFooterRcview = this.recyclerView;
            if (headerFooterRcview != null) {
                // With no staggered layout manager, no layout yet or no children, the work
                // waits for the first child attach callback.
                if (layoutManager == null || !headerFooterRcview.isLaidOut() || layoutManager.getChildCount() <= 0) {
                    this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public final void onChildViewDetachedFromWindow(View view) {
                        }

                        @Override
                        public final void onChildViewAttachedToWindow(View view) {
                            // The listener removes itself on the first attach, so it fires once.
                            // The check below skips the work if stopTracking ran in the meantime.
                            getRecyclerView(FeedExposureTracker.this).removeOnChildAttachStateChangeListener(this);
                            if (isScrolled(FeedExposureTracker.this)) {
                                refreshExposure(FeedExposureTracker.this);
                                reportPendingExposures(FeedExposureTracker.this);
                            }
                        }
                    });
                    return;
                }
                // Order matters here, because reportExposures reads the set that
                // updateVisibleItems fills.
                updateVisibleItems();
                reportExposures();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, redirect, 10139394);
    }

    public final void stopTracking() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15484009)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15484009);
            return;
        }
        // Clearing the flag stalls updateVisibleItems and the pending attach callback until
        // startTracking or a scroll sets it again.
        this.hasScrolled = false;
        clearExposedItems();
        ExposureManager.getInstance().onTrackingStopped();
    }

    private void updateVisibleItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6206995)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6206995);
            return;
        }
        if (!this.hasScrolled) {
            return;
        }
        StaggeredGridLayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager.getChildCount() != 0) {
            // Each span reports its own first and last visible position, and a span with nothing
            // visible reports RecyclerView.NO_POSITION (-1).
            int spanCount = layoutManager.getSpanCount();
            int[] firstPositions = new int[spanCount];
            int[] lastPositions = new int[spanCount];
            layoutManager.findFirstVisibleItemPositions(firstPositions);
            layoutManager.findLastVisibleItemPositions(lastPositions);
            // These sentinels become the smallest first and largest last position over all spans.
            // For example, with firsts {4,5} and lasts {9,-1}, the range scanned is 4..9.
            int lastPosition = Integer.MIN_VALUE;
            int position = Integer.MAX_VALUE;
            for (int span = 0; span < spanCount; span++) {
                if (firstPositions[span] >= 0) {
                    position = Math.min(position, firstPositions[span]);
                }
                if (lastPositions[span] >= 0) {
                    lastPosition = Math.max(lastPosition, lastPositions[span]);
                }
            }
            // If every span reported -1 as first, nothing is visible and the set is left
            // unchanged. If a first exists but no last does, the loop is skipped and every tracked
            // position is ended below.
            if (position != Integer.MAX_VALUE) {
                Set<Integer> visiblePositions = new HashSet<>();
                while (position <= lastPosition) {
                    // A position inside the range may have no attached view, so each one is
                    // checked. Only a position whose card is a FeedCardView reporting isExposable
                    // counts as visible.
                    if (layoutManager.findViewByPosition(position) != null && isItemExposable(position)) {
                        visiblePositions.add(Integer.valueOf(position));
                        if (!this.exposedPositions.contains(Integer.valueOf(position))) {
                            markExposed(position);
                        }
                    }
                    position++;
                }
                // The explicit iterator allows removal while iterating. A position not seen in
                // this pass is ended and then dropped from the set.
                Iterator<Integer> it = this.exposedPositions.iterator();
                while (it.hasNext()) {
                    int intValue = it.next().intValue();
                    if (!visiblePositions.contains(Integer.valueOf(intValue))) {
                        endExposure(intValue);
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Maps an adapter position to its card through the layout manager's child view, its view
     * holder and the ChainViewHolder root view. It returns null if any step fails or the root is
     * not a FeedCardView.
     */
    private FeedCardView getItemView(int i) {
        RecyclerView.ViewHolder childViewHolder;
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16581793)) {
            return (FeedCardView) PatchProxy.accessDispatch(objArr, this, redirect, 16581793);
        }
        StaggeredGridLayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View view = layoutManager.findViewByPosition(i);
        if (view == null || (childViewHolder = this.recyclerView.getChildViewHolder(view)) == null) {
            return null;
        }
        if (childViewHolder instanceof ChainViewHolder) {
            View rootView = ((ChainViewHolder) childViewHolder).getRootView();
            if (rootView instanceof FeedCardView) {
                return (FeedCardView) rootView;
            }
        }
        return null;
    }

    private boolean isItemExposable(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12407914)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 12407914)).booleanValue();
        }
        return canExpose(getItemView(i));
    }

    private void markExposed(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15936638)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15936638);
        } else if (canExpose(getItemView(i))) {
            this.exposedPositions.add(Integer.valueOf(i));
        }
    }

    /**
     * A null card, such as one that is detached or is not a feed card, counts as not exposable.
     */
    private boolean canExpose(FeedCardView feedCardView) {
        Object[] objArr = {feedCardView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14207142)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 14207142)).booleanValue();
        } else if (feedCardView == null) {
            return false;
        } else {
            return feedCardView.isExposable();
        }
    }

    /**
     * This does nothing for a position whose view is no longer attached; only the caller's set
     * entry is affected.
     */
    private void endExposure(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14744044)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14744044);
            return;
        }
        FeedCardView itemView = getItemView(i);
        if (itemView != null) {
            itemView.endExposure();
        }
    }

    /**
     * Each tracked position is ended before the set is cleared. Cards already detached get no
     * endExposure call.
     */
    private void clearExposedItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5995023)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5995023);
            return;
        }
        for (Integer intValue : this.exposedPositions) {
            endExposure(intValue.intValue());
        }
        this.exposedPositions.clear();
    }

    /**
     * expose is called on every tracked card on each pass, not only on newly added ones.
     * ExposureManager is notified once per pass, and only when the set is non-empty.
     */
    private void reportExposures() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, 5083954)) {
            if (!this.exposedPositions.isEmpty()) {
                for (Integer intValue : this.exposedPositions) {
                    FeedCardView itemView = getItemView(intValue.intValue());
                    // A card that stopped being exposable after it was added is skipped here but
                    // stays in the set.
                    if (canExpose(itemView)) {
                        itemView.expose();
                    }
                }
                ExposureManager.getInstance().onCardsExposed();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, redirect, 5083954);
        }
    }

    /**
     * These static helpers let the anonymous listeners above reach the private methods and fields
     * through a tracker reference.
     */
    public static void refreshExposure(FeedExposureTracker feedExposureTracker) {
        feedExposureTracker.updateVisibleItems();
    }

    /**
     * The boolean argument is not read; the flag is always set to true and true is returned.
     */
    public static boolean markScrolled(FeedExposureTracker feedExposureTracker, boolean z) {
        feedExposureTracker.hasScrolled = true;
        return true;
    }

    public static void reportPendingExposures(FeedExposureTracker feedExposureTracker) {
        feedExposureTracker.reportExposures();
    }

    public static HeaderFooterRcview getRecyclerView(FeedExposureTracker feedExposureTracker) {
        return feedExposureTracker.recyclerView;
    }

    public static boolean isScrolled(FeedExposureTracker feedExposureTracker) {
        return feedExposureTracker.hasScrolled;
    }
}
