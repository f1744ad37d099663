/*
 * RecyclerView item decoration that adds space between grid cells and paints solid-color dividers
 * into that space. getItemOffsets spreads width across the columns and reserves height below each
 * cell. onDrawOver paints a horizontal strip under each attached child and a vertical strip to the
 * right of each child that is not last in its row. The span count is read from the Grid or
 * StaggeredGrid layout manager on every call, and isLastRow decides whether the bottom strip is
 * dropped when drawLast is false. Instances come only from Builder, which holds the size, color
 * and drawLast settings until build().
 */
package com.drarevel.android.presentation.littlevideo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single ColorDrawable paints every strip; setBounds runs before each draw, so its bounds
     * only ever hold the most recent strip.
     */
    public Drawable divider;
    /**
     * Pixel thickness of the horizontal strips. The same value is the bottom offset of each cell
     * and the amount each vertical strip is extended downward.
     */
    public int height;
    /**
     * Pixel thickness of the vertical strips, which is also the total horizontal gap between
     * neighbouring columns.
     */
    public int width;
    /**
     * When true, the last row also gets its bottom strip and its bottom offset.
     */
    public boolean drawLast;

    /**
     * The constructor is private, so build() in Builder is the only way to create an instance.
     */
    private GridDividerDecoration(int height, int width, int color, boolean drawLast) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch dispatch arguments.
        Object[] objArr = {Integer.valueOf(height), Integer.valueOf(width), Integer.valueOf(color), new Byte(drawLast ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12906057)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12906057);
            return;
        }
        this.height = height;
        this.drawLast = drawLast;
        this.width = width;
        this.divider = new ColorDrawable(color);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Object[] objArr = {c, parent, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 963129)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 963129);
            return;
        }
        this.drawHorizontalDividers(c, parent);
        this.drawVerticalDividers(c, parent);
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{canvas, parent}, this, changeQuickRedirect2, 7081272)) {
            PatchProxy.accessDispatch(new Object[]{canvas, parent}, this, changeQuickRedirect2, 7081272);
            return;
        }
        // Counts only attached children, not adapter items, so only cells currently on screen are
        // painted.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            // The row test is given the child index i and the attached-child count. When drawLast
            // is true the test is bypassed and every attached child gets a strip.
            if (!this.isLastRow(parent, i, this.getSpanCount(parent), childCount) || this.drawLast) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip spans the child's width plus its side margins and starts just below
                // its bottom margin. For example, bottom 300, margin 0 and height 4 give top 300
                // and bottom 304.
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + this.height;
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{canvas, parent}, this, changeQuickRedirect2, 8627048)) {
            PatchProxy.accessDispatch(new Object[]{canvas, parent}, this, changeQuickRedirect2, 8627048);
            return;
        }
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            // An adapter position of RecyclerView.NO_POSITION (-1) gives (-1+1) % spanCount = 0,
            // so that child gets no vertical strip.
            int adapterPosition = parent.getChildViewHolder(child).getAdapterPosition();
            int spanCount = this.getSpanCount(parent);
            // Skips the rightmost column: with spanCount 3, positions 2, 5 and 8 give (p+1) % 3 ==
            // 0. A spanCount of -1 from getSpanCount makes every remainder 0, so no vertical
            // strips are drawn.
            if ((adapterPosition + 1) % spanCount != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getTop() - params.topMargin;
                // The extra height lets the vertical strip run down through the horizontal strip
                // below it, which fills the crossing.
                int bottom = child.getBottom() + params.bottomMargin + this.height;
                int left = child.getRight() + params.rightMargin;
                int right = left + this.width;
                // For the last attached child, right falls back to equal left, so the bounds have
                // zero width and no strip is visible.
                if (i == childCount - 1) {
                    right -= this.width;
                }
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
        }

    }

    /**
     * Spreads width so that each gap between columns adds up to width and the outer edges get no
     * space. With spanCount 3 and width 30, column 0 gets left 0 and right 20, column 1 gets 10
     * and 10, and column 2 gets 20 and 0. Each right offset plus the next cell's left offset is
     * 30. Integer division can drop a remainder when width is not a multiple of spanCount.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object[] objArr = {outRect, view, parent, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3007807)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3007807);
            return;
        }
        int spanCount = this.getSpanCount(parent);
        // Uses the adapter's full item count, while the drawing passes use the attached-child
        // count.
        int childCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // A negative layout position returns early and leaves outRect as the caller passed it.
        int childPosition = params.getViewLayoutPosition();
        if (childPosition < 0) {
            return;
        }

        // The column is position modulo span count, which matches the layout only when each item
        // fills one span.
        int column = childPosition % spanCount;
        outRect.set(column * this.width / spanCount, 0,
                this.width - (column + 1) * this.width / spanCount,
                this.isLastRow(parent, childPosition, spanCount, childCount) && !this.drawLast ? 0 : this.height);
    }

    /**
     * Returns -1 for any other layout manager, and also when there is none, because instanceof is
     * false for null.
     */
    private int getSpanCount(RecyclerView parent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect2, 7951173)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect2, 7951173);
        }
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * Grid layouts and vertical staggered layouts use isLastRowIndex. A horizontal staggered
     * layout treats every position with (position+1) % spanCount == 0 as last, and any other
     * layout manager gives false.
     */
    private boolean isLastRow(RecyclerView parent, int position, int spanCount, int childCount) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{parent, position, spanCount, childCount}, this, changeQuickRedirect2, 15609438)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{parent, position, spanCount, childCount}, this, changeQuickRedirect2, 15609438);
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return this.isLastRowIndex(position, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                return this.isLastRowIndex(position, spanCount, childCount);
            }

            return (position + 1) % spanCount == 0;
        } else {
            return false;
        }
    }

    /**
     * The last row holds childCount % spanCount items, or a full spanCount when that remainder is
     * 0. For example, 10 items with span 3 leave a remainder of 1, so only position 9 is last.
     * With 9 items the remainder is 0, so positions 6 to 8 are last.
     */
    private boolean isLastRowIndex(int position, int spanCount, int childCount) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{position, spanCount, childCount}, this, changeQuickRedirect2, 1004068)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{position, spanCount, childCount}, this, changeQuickRedirect2, 1004068);
        }
        int lastRowCount = childCount % spanCount;
        if (lastRowCount == 0) {
            return position >= childCount - spanCount;
        } else {
            return position >= childCount - lastRowCount;
        }

    }

    /**
     * Collects the sizes, color and drawLast setting, then hands them to the private constructor
     * in build().
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public Resources resources;
        public int width;
        public int height;
        public boolean drawLast;
        public int color;

        public Builder(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2283598)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2283598);
                return;
            }
            this.context = context;
            this.resources = this.context.getResources();
            // Defaults are drawLast true, zero sizes so no space is reserved and strips have no
            // thickness, and color -1, which as an ARGB int is opaque white.
            this.drawLast = true;
            this.width = 0;
            this.height = 0;
            this.color = -1;
        }

        public final Builder setWidth(float width) {
            Object[] objArr = {width};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9657808)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9657808);
            }
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so this step only
            // truncates to int; for example, 2.7f becomes 2.
            this.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, this.resources.getDisplayMetrics());

            return this;
        }

        public final Builder setHeight(float height) {
            Object[] objArr = {height};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6134377)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6134377);
            }
            // Applies the same pixel truncation as setWidth.
            this.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, this.resources.getDisplayMetrics());

            return this;
        }

        public final Builder setDrawLast(boolean drawLast) {
            this.drawLast = drawLast;

            return this;
        }

        public final Builder setColor(int color) {
            this.color = color;

            return this;
        }

        public final GridDividerDecoration build() {
            Object[] objArr = new Object[]{};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1278308)) {
                return (GridDividerDecoration) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1278308);
            }
            // Passes the arguments in the constructor's order: height, width, color, drawLast.
            return new GridDividerDecoration(this.height, this.width, this.color, this.drawLast);
        }
    }
}
