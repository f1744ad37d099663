/*
 * Adds fixed spacing around RecyclerView items laid out by a LinearLayoutManager in either
 * orientation. Every item gets the same leading and cross-axis offsets. Only the last item also
 * gets a trailing offset, so the spacing comes out even between items and at both ends.
 */
package com.sankuai.movie.movie.comment.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpaceDecoration extends RecyclerView.ItemDecoration{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are pixel offsets: horizontalSpace is applied to the left and right, and verticalSpace
     * to the top and bottom. Both are read on every call to getItemOffsets.
     */
    public int horizontalSpace;
    public int verticalSpace;

    public SpaceDecoration(int horizontalSpace, int verticalSpace) {
        if (PatchProxy.isSupport(new Object[]{horizontalSpace, verticalSpace}, this, changeQuickRedirect, false, "29e59bcded5b749847accd391ca469f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{horizontalSpace, verticalSpace}, this, changeQuickRedirect, false, "29e59bcded5b749847accd391ca469f7");
            return;
        }
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "7793f4529bcaba0352dd710fa68bbc59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "7793f4529bcaba0352dd710fa68bbc59");
            return;
        }
        // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // 由于Item的偏移都是统一的，所以只需要判断布局方向和尾部
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // Only the last item adds a bottom gap, and the others rely on the next item's top. So
            // with verticalSpace 8, each gap between rows is 8, not 16.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = verticalSpace;
            }
            outRect.top = verticalSpace;
            outRect.left = outRect.right = horizontalSpace;
        } else {
            // Mirrors the vertical case along the x axis: each item gets a left gap and the last
            // item also gets a right one. With horizontalSpace 10 and 4 items, the row has 5 gaps
            // of 10.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = horizontalSpace;
            }
            outRect.top = verticalSpace;
            outRect.bottom = verticalSpace;
            outRect.left = horizontalSpace;
        }
    }
}
