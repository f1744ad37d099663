/*
 * Tracks which adapter positions are on screen in this RecyclerView and reports each position that
 * has just come into view. After every scroll, a task posted to the view reads the visible range
 * from a LinearLayoutManager or a StaggeredGridLayoutManager. It then calls the listener's
 * onNewItemShow for each position missing from activeItemsList, and replaces that list with the
 * new range. activeItemsList is the only state carried between updates, and notifyResume empties
 * it so the whole visible range is reported again.
 */
package com.drarevel.android.common.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarevel.android.common.view.ApproveUserProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActiveItemRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Positions seen as visible on the last update, stored in ascending order; the next update
     * compares its range against this list to decide which positions are new.
     */
    public List<Integer> activeItemsList;
    /**
     * May be null, in which case the visible range is still recorded but nothing is reported.
     */
    public ApproveUserProvider onNewItemShowListener;

    public ActiveItemRecycleView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7f9e2bf7098528fa101c6851edc75f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7f9e2bf7098528fa101c6851edc75f4");
        }
    }

    public ActiveItemRecycleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "792874be44289871cc3a4f5504849d94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "792874be44289871cc3a4f5504849d94");
        }
    }

    /**
     * The shorter constructors delegate here, so the list and the scroll listener are created
     * once per view.
     */
    public ActiveItemRecycleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19c7fb05947ef6bbbb9e09561953ce71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19c7fb05947ef6bbbb9e09561953ce71");
            return;
        }
        // Must be created before init, because updateActiveIndex reads and clears this list.
        this.activeItemsList = new ArrayList<>();
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44673ed08f40d7979ac0fb758b4efef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44673ed08f40d7979ac0fb758b4efef4");
            return;
        }
        // Runs from the constructor, when a view is normally not yet attached to a window, so this
        // first update usually returns at once; reporting then starts with the first scroll or a
        // notifyResume call.
        updateActiveIndex();
        // Registered once per instance; onScrollStateChanged only forwards to the base class, so
        // only onScrolled triggers an update.
        addOnScrollListener(new OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                Object[] objArr = {recyclerView, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0735e3170bf9fb6c1e04d22ad08d2bab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0735e3170bf9fb6c1e04d22ad08d2bab");
                    return;
                }
                super.onScrollStateChanged(recyclerView, i);
            }

            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                Object[] objArr = {recyclerView, Integer.valueOf(i), Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9ddf2f7177c9a37731da6bf03815e94", 4611686018427387904L)) {
                    super.onScrolled(recyclerView, i, i2);
                    // Recompute the visible items on the UI thread
                    ActiveItemRecycleView.this.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb452a36b0090ead91923b224d6dc89f", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb452a36b0090ead91923b224d6dc89f");
                            } else {
                                ActiveItemRecycleView.this.updateActiveIndex();
                            }
                        }
                    });
                } else {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9ddf2f7177c9a37731da6bf03815e94");
                }
            }
        });
    }

    /**
     * Does nothing unless the view is attached. With any other kind of layout manager the first
     * position stays -1, so nothing is reported or stored. Any Throwable from reading positions or
     * from the listener is swallowed, and if it is thrown before the clear below, activeItemsList
     * keeps its old contents.
     */
    private void updateActiveIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1dabd72acdc7704e0992742428616890", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1dabd72acdc7704e0992742428616890");
        } else if (isAttachedToWindow()) {
            try {
                int i;
                LayoutManager layoutManager = getLayoutManager();
                int i2 = 0;
                int i3 = -1;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    i3 = linearLayoutManager.findFirstVisibleItemPosition();
                    i2 = linearLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int spanCount = staggeredGridLayoutManager.getSpanCount();
                    // With a span count of zero, the index spanCount - 1 below would be negative,
                    // so the update stops here.
                    if (spanCount <= 0) {
                        return;
                    }
                    int[] findFirstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                    int[] findLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                    // Only the first and last spans are compared. Example: with 2 spans, first
                    // positions [4, 5] and last positions [10, 11] give the range 4 to 11.
                    i3 = Math.min(findFirstVisibleItemPositions[0], findFirstVisibleItemPositions[spanCount - 1]);
                    i2 = Math.max(findLastVisibleItemPositions[0], findLastVisibleItemPositions[spanCount - 1]);
                }
                // A negative first position means no item is visible, and the stored list is left
                // unchanged.
                if (i3 >= 0) {
                    if (this.onNewItemShowListener != null) {
                        // Example: with a stored list of [3, 4, 5] and a new range of 4 to 7, only
                        // positions 6 and 7 are reported.
                        for (int position = i3; position <= i2; position++) {
                            if (!this.activeItemsList.contains(Integer.valueOf(position))) {
                                this.onNewItemShowListener.onNewItemShow(position);
                            }
                        }
                    }
                    // The list is replaced even when no listener is set, so a listener added later
                    // hears only about positions that appear after that; in the example above the
                    // list becomes [4, 5, 6, 7].
                    this.activeItemsList.clear();
                    // The do-while stores the first position at least once, so a single visible
                    // item is still recorded.
                    do {
                        this.activeItemsList.add(Integer.valueOf(i3));
                        i = i3 + 1;
                        i3 = i;
                    } while (i <= i2);
                }
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Clearing first makes every position now visible count as new, so the listener is called for
     * the whole visible range on this update.
     */
    public void notifyResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25ecf66d93737af2438f497ff0d31b8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25ecf66d93737af2438f497ff0d31b8d");
            return;
        }
        this.activeItemsList.clear();
        updateActiveIndex();
    }

    /**
     * Takes effect on the next update; passing null stops reports while the tracking goes on.
     */
    public void setOnNewItemShowListener(ApproveUserProvider onNewItemShowListener) {
        this.onNewItemShowListener = onNewItemShowListener;
    }
}
