/*
 * Calls loadMore once the end of a linear RecyclerView list is on screen, after a delay that
 * absorbs repeated events. Each qualifying scroll cancels the pending call on a main-looper
 * Handler and schedules a new one frequency milliseconds later. A burst of scroll events at the
 * end therefore leads to a single loadMore call.
 */
package com.drarevel.android.common.view.recyclerview;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay in milliseconds passed to postDelayed; the no-argument constructor sets it to 300.
     */
    public int frequency;
    /**
     * Bound to the main looper, so loadMore runs on the UI thread; only this listener posts to it,
     * which is what lets onScrolled clear all of its messages.
     */
    public Handler mHandler;

    /**
     * Runs again each time the end is reached and the delay passes, so subclasses decide whether a
     * load is already under way.
     */
    public abstract void loadMore();

    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Object[] objArr = new Object[]{recyclerView, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "138e199e1911547b44ced0037a9d8215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "138e199e1911547b44ced0037a9d8215");
            return;
        }
        super.onScrolled(recyclerView, i, i2);
        // Scroll events are ignored unless the layout manager is a LinearLayoutManager or one of
        // its subclasses and an adapter is set.
        if (!(recyclerView.getLayoutManager() == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || recyclerView.getAdapter() == null)) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The scroll deltas i and i2 are reused to hold the child count and the first visible
            // position.
            i = linearLayoutManager.getChildCount();
            i2 = linearLayoutManager.findFirstVisibleItemPosition();
            // Reached the end of the list: debounce and load the next page
            if (i > 0 && i2 + i >= linearLayoutManager.getItemCount()) {
                // Dropping every pending message on this Handler is what merges repeated events.
                // Example: with 20 items, first visible position 15 and 5 children, 15 + 5 = 20
                // meets the count and reschedules; a layout with no children never triggers.
                this.mHandler.removeCallbacksAndMessages(null);
                this.mHandler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a0a96aed86a644172f13579c88ae5aa", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a0a96aed86a644172f13579c88ae5aa");
                        } else {
                            LoadMoreOnScrollListener.this.loadMore();
                        }
                    }
                }, (long) this.frequency);
            }
        }
    }

    public LoadMoreOnScrollListener() {
        this(300);
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ffcd00713cbe60b934aa8d31a918336", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ffcd00713cbe60b934aa8d31a918336");
    }

    public LoadMoreOnScrollListener(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ba79835d552d897b26d51b1df4c783e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ba79835d552d897b26d51b1df4c783e");
            return;
        }
        this.mHandler = new Handler(Looper.getMainLooper());
        this.frequency = i;
    }
}
