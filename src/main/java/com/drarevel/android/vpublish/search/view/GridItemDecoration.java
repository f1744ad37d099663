/*
 * Spaces the cells of a grid list and paints those gaps in one color. getItemOffsets uses
 * getSpanCount and isLastRaw to reserve a bottom gap for each item and to split horizontalSpace
 * across each row. onDrawOver then fills a bar below each visible child and a bar to its right
 * with mPaint. Every method except the two getters first offers its arguments to
 * PatchProxy.isSupport; when that reports a redirect, PatchProxy.accessDispatch runs instead and
 * the body below is skipped. The spacing fields are public, so changing them affects the next
 * layout and draw pass.
 */
package com.drarevel.android.vpublish.search.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 分割线垂直间隔
    public int verticalSpace;
    // 分割线水平间隔
    public int horizontalSpace;
    // 最后一行Y轴间隔
    public int lastRowVerticalSpace = 0;
    /**
     * Single Paint for every gap rectangle; only its color is set, so it fills with the default
     * style.
     */
    public Paint mPaint;
    /**
     * Main constructor: items in the final row get lastRowVerticalSpace as their bottom offset,
     * and all other items get verticalSpace.
     */
    public GridItemDecoration(int horizontalSpace, int verticalSpace, int lastRowVerticalSpace, int color) {
        if (PatchProxy.isSupport(new Object[]{horizontalSpace, verticalSpace, lastRowVerticalSpace, color}, this, changeQuickRedirect, false, "2776738cbca41f536c59e85d03f42dad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{horizontalSpace, verticalSpace, lastRowVerticalSpace, color}, this, changeQuickRedirect, false, "2776738cbca41f536c59e85d03f42dad");
            return;
        }
        this.lastRowVerticalSpace = 0;
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
        this.lastRowVerticalSpace = lastRowVerticalSpace;
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    /**
     * Delegates with lastRowVerticalSpace 0, so items in the final row get no bottom gap.
     */
    public GridItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this(horizontalSpace, verticalSpace, 0, color);
        if (PatchProxy.isSupport(new Object[]{horizontalSpace, verticalSpace, color}, this, changeQuickRedirect, false, "09aa98cfa4fdc3073dbc347f85b07956", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{horizontalSpace, verticalSpace, color}, this, changeQuickRedirect, false, "09aa98cfa4fdc3073dbc347f85b07956");
            return;
        }
    }


    /**
     * Runs after the children are drawn, so both passes paint on top of the item views, horizontal
     * bars first and then vertical ones.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{c, parent, state}, this, changeQuickRedirect, false, "8981b578efc5e5f1cd212a5e5bfc00ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{c, parent, state}, this, changeQuickRedirect, false, "8981b578efc5e5f1cd212a5e5bfc00ff");
            return;
        }
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Reads the column count from a GridLayoutManager or StaggeredGridLayoutManager; for any other
     * layout manager, or none, it returns -1.
     */
    private int getSpanCount(RecyclerView parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "c2bb3413a0ed6caa439be3c554b981ba", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "c2bb3413a0ed6caa439be3c554b981ba");
        }
// 列数
        int spanCount = -1;
// 获取列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.isSupport(new Object[]{c, parent}, this, changeQuickRedirect, false, "309351e531c7c43e0ed3d0c91738265b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{c, parent}, this, changeQuickRedirect, false, "309351e531c7c43e0ed3d0c91738265b");
            return;
        }
        // Only attached children are visited, so bars are drawn just for the items currently on
        // screen.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The bar fills the bottom gap reserved by getItemOffsets: from the child's bottom
            // edge down verticalSpace pixels, as wide as the child.
            int top = child.getBottom();
            final int bottom = top + verticalSpace;
            c.drawRect(child.getLeft(), top, child.getRight(), bottom, mPaint);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.isSupport(new Object[]{c, parent}, this, changeQuickRedirect, false, "571bc022e077bb7370d95939a47bd488", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{c, parent}, this, changeQuickRedirect, false, "571bc022e077bb7370d95939a47bd488");
            return;
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The bar runs from the child's top to verticalSpace below its bottom, so it also
            // covers the corner where it meets the horizontal bar.
            final int top = child.getTop();
            final int bottom = child.getBottom() + verticalSpace;
            // It starts past the child's right margin and is horizontalSpace wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + horizontalSpace;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /*
    判断当前项是否在最后一行：
    最后一行的项数为 childCount % spanCount，整除时为 spanCount
   */
    private boolean isLastRaw(int pos, int spanCount, int childCount) {
        if (PatchProxy.isSupport(new Object[]{pos, spanCount, childCount}, this, changeQuickRedirect, false, "94bc113cf744d96dc2043553a5932fe7", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{pos, spanCount, childCount}, this, changeQuickRedirect, false, "94bc113cf744d96dc2043553a5932fe7");
        }
        // Example: 10 items in 3 columns leave 1 in the final row, so 9 come before it and only
        // position 9 passes; with 9 items the remainder is 0, a full row of 3 is taken off, and
        // positions 6 to 8 pass.
        int lastRowCount = childCount % spanCount;
        childCount = childCount - (lastRowCount != 0 ? lastRowCount : spanCount);
        return pos + 1 > childCount;
    }

    /**
     * 判断当前项是否在最后一列
     *
     * @param pos       当前项是第几项
     * @param spanCount 列数
     * @return 是否在最后一列
     */
    private boolean isLastColumn(int pos, int spanCount) {
        if (PatchProxy.isSupport(new Object[]{pos, spanCount}, this, changeQuickRedirect, false, "2f8c40f9a25e34fbbb0c0a019d7d2823", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{pos, spanCount}, this, changeQuickRedirect, false, "2f8c40f9a25e34fbbb0c0a019d7d2823");
        }
        // pos is zero-based, so it is shifted to count from one; e.g. pos 2 with 3 columns gives
        // 3, which divides evenly.
        pos += 1;
        return pos % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "51fb3fe1134fe6c1271f341dc3226c95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "51fb3fe1134fe6c1271f341dc3226c95");
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
// 当前项在适配器中的位置
        final int curPos = parent.getChildAdapterPosition(view);
// 列数
        final int spanCount = getSpanCount(parent);
// 项总数
        final int childCount = parent.getAdapter().getItemCount();

        // right is the part of horizontalSpace each cell gives up, and left is shifted by column
        // so that every cell loses the same width. Example: horizontalSpace 30 in 3 columns gives
        // right 20 and a step of 10, so columns 0, 1 and 2 get left 0, 10, 20 and right offsets
        // 20, 10, 0. That is 20 per cell, with a 30 gap between neighbors.
        final int right = horizontalSpace * (spanCount - 1) / spanCount;
        final int left = curPos % spanCount * (horizontalSpace - right);

        // The row test uses the adapter's total item count, so lastRowVerticalSpace goes to the
        // last row of the data, not the last row on screen.
        outRect.set(left, 0, right - left, isLastRaw(curPos, spanCount, childCount) ? lastRowVerticalSpace : verticalSpace);
    }

    public int getVerticalSpace() {
        return verticalSpace;
    }

    public int getHorizontalSpace() {
        return horizontalSpace;
    }
}
