/*
 * Lays the items out along one axis so that the item at scroll offset divided by item size sits at
 * the center of the RecyclerView. onLayoutChildren measures item 0 once, applies any pending
 * position and clamps the offset before calling fill; scrolls change the offset through scrollBy,
 * which clamps and calls fill again. fill rebuilds the visible children, applies the transformer
 * to each and tells the listeners the center position only when it changes. Every item gets a slot
 * the size of item 0.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in one row (or column) with one item at the center of the RecyclerView.
 * The scroll offset is kept in pixels from the first item; each child gets the transformer's
 * scale and translation for its distance from the center, in item sizes.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public interface Transformer {
        TransformInfo transform(View view, float itemPositionToCenterDiff, int orientation);
    }

    public interface CarouselScrollListener {
        void onPageSelected(int position);
    }

    private final int orientation;
    private Transformer transformer;
    private final List<CarouselScrollListener> listeners = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;
    private int scrollOffset;
    /**
     * Starts at -1, so the first fill that finds items always notifies the listeners.
     */
    private int centerItemPosition = -1;
    /**
     * Set by scrollToPosition and used up by the next onLayoutChildren.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setItemTransformer(Transformer transformer) {
        this.transformer = transformer;
        requestLayout();
    }

    public void addOnItemSelectionListener(CarouselScrollListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // No scrolling before the first layout has added children.
        return this.orientation == RecyclerView.HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return this.orientation == RecyclerView.VERTICAL && getChildCount() > 0;
    }

    private int itemSize() {
        return this.orientation == RecyclerView.HORIZONTAL ? this.itemWidth : this.itemHeight;
    }

    private int maxOffset() {
        // For example, 5 items of 300 px give a largest offset of 1200; with one item it is 0.
        return Math.max(0, (getItemCount() - 1) * itemSize());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            // Listeners hear -1 when the list empties, unless -1 was already the last value sent.
            selectCenter(-1);
            return;
        }
        // The size is measured only while a dimension is still zero, then kept for all later
        // layouts.
        if (this.itemWidth == 0 || this.itemHeight == 0) {
            View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            this.itemWidth = getDecoratedMeasuredWidth(view);
            this.itemHeight = getDecoratedMeasuredHeight(view);
            removeAndRecycleView(view, recycler);
        }
        if (this.pendingPosition != RecyclerView.NO_POSITION) {
            this.scrollOffset = this.pendingPosition * itemSize();
            this.pendingPosition = RecyclerView.NO_POSITION;
        }
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, maxOffset()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every child is detached and laid out again on each pass; views that are not reused are
        // dropped by recycler.clear() below.
        detachAndScrapAttachedViews(recycler);
        int size = itemSize();
        if (size <= 0) {
            return;
        }
        int viewport = this.orientation == RecyclerView.HORIZONTAL ? getWidth() : getHeight();
        // For example, a 1080 px viewport and 300 px items give 390, the start of the centered
        // slot.
        int centerStart = (viewport - size) / 2;
        // With an offset of 600 this gives (210 / 300) - 1 = -1, raised to 0; one extra item on
        // each side keeps the edges filled.
        int first = Math.max(0, (this.scrollOffset - centerStart) / size - 1);
        // With the same numbers this gives 1290 / 300 + 1 = 5, lowered to the last adapter
        // position.
        int last = Math.min(getItemCount() - 1, (this.scrollOffset + viewport - centerStart) / size + 1);
        for (int position = first; position <= last; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // At offset 600, item 2 starts at 390 (centered) and item 0 starts at -210.
            int start = centerStart + position * size - this.scrollOffset;
            if (this.orientation == RecyclerView.HORIZONTAL) {
                // On the other axis the item is centered in the view.
                int top = (getHeight() - this.itemHeight) / 2;
                layoutDecoratedWithMargins(view, start, top, start + this.itemWidth, top + this.itemHeight);
            } else {
                int left = (getWidth() - this.itemWidth) / 2;
                layoutDecoratedWithMargins(view, left, start, left + this.itemWidth, start + this.itemHeight);
            }
            if (this.transformer != null) {
                // Distance from the center in item sizes: at offset 600 with 300 px items, item 2
                // gets 0 and item 3 gets 1.0.
                float diff = (position * size - this.scrollOffset) / (float) size;
                TransformInfo info = this.transformer.transform(view, diff, this.orientation);
                view.setScaleX(info.scaleX);
                view.setScaleY(info.scaleY);
                view.setTranslationX(info.translationX);
                view.setTranslationY(info.translationY);
            }
        }
        recycler.clear();
        selectCenter(getCenterItemPosition());
    }

    private void selectCenter(int position) {
        if (position == this.centerItemPosition) {
            return;
        }
        this.centerItemPosition = position;
        // The loop runs over a copy, so a listener can add listeners while it is being called.
        for (CarouselScrollListener listener : new ArrayList<>(this.listeners)) {
            listener.onPageSelected(position);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // For example, offset 1100 and delta 300 with a largest offset of 1200 give a target of
        // 1200 and return 100; RecyclerView treats a consumed amount smaller than the delta as
        // reaching an edge.
        int target = Math.max(0, Math.min(this.scrollOffset + delta, maxOffset()));
        int consumed = target - this.scrollOffset;
        this.scrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.orientation == RecyclerView.HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.orientation == RecyclerView.VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        this.pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The distance from the current offset: position 3 with 300 px items at offset 450 gives
        // 450, which RecyclerView then delivers through scrollHorizontallyBy or
        // scrollVerticallyBy.
        int delta = position * itemSize() - this.scrollOffset;
        if (this.orientation == RecyclerView.HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    /**
     * The position whose item is nearest to the center, or -1 while there are no items.
     */
    public int getCenterItemPosition() {
        int size = itemSize();
        if (size <= 0 || getItemCount() == 0) {
            return -1;
        }
        // An offset of 450 with 300 px items gives 1.5, which rounds to 2.
        return Math.round(this.scrollOffset / (float) size);
    }

    /**
     * Pixels to scroll by so that the nearest item sits exactly at the center; 0 when it does.
     */
    public int getOffsetCenterView() {
        int position = getCenterItemPosition();
        // Continuing that example: 2 * 300 - 450 = 150.
        return position < 0 ? 0 : position * itemSize() - this.scrollOffset;
    }
}
