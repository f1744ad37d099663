/*
 * Gives items in a staggered grid horizontal insets chosen by span index, with edgeSpacing on the
 * outer side of the outer columns and half of spacing between columns. Every item also gets
 * bottomSpacing below it. The four values are fixed at construction, and getItemOffsets reads them
 * for each item.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网格间距装饰类
 * 用于设置RecyclerView中项目之间的间距
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int spanCount;
    public int spacing;
    public int edgeSpacing;
    public int bottomSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, int edgeSpacing, int
            bottomSpacing) {
        Object[] objArr = {Integer.valueOf(spanCount), Integer.valueOf(spacing), Integer.valueOf(edgeSpacing), Integer.valueOf(bottomSpacing)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, 12340787)) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.edgeSpacing = edgeSpacing;
            this.bottomSpacing = bottomSpacing;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, redirect, 12340787);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object[] objArr = {outRect, view, parent, state};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, 9134742)) {
            // This cast requires the items to be laid out by StaggeredGridLayoutManager; other
            // layout params would throw ClassCastException.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view
                    .getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();
            // Integer division drops the remainder, so an odd spacing of 9 gives 4 per side and 8
            // between neighbours.
            int halfSpacing = spacing / 2;
            // Span 0 is tested first, so with spanCount 1 the single column gets edgeSpacing on
            // the left and halfSpacing on the right. For example, with spanCount 2, spacing 12 and
            // edgeSpacing 16, span 0 gets 16/6 and span 1 gets 6/16, leaving a 12 gap between
            // them.
            if (spanIndex == 0) {
                outRect.left = edgeSpacing;
                outRect.right = halfSpacing;
            } else if (spanIndex == spanCount - 1) {
                outRect.left = halfSpacing;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
            }
            // top is never set, so the vertical gap between cards is bottomSpacing alone.
            outRect.bottom = bottomSpacing;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, redirect, 9134742);
    }
}
