/*
 * Sets the spacing around each item of a staggered grid. Adapter position 0 gets no left, right or
 * bottom offset. Every other item gets leftRightMargin on its outer side, mSpace divided by
 * spanCount on its inner side, and mSpace below it, with the column chosen by whether its span
 * index is 0.
 */
package com.sankuai.movie.main.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The gap between the outer column edges and the list's own edges.
     */
    public int leftRightMargin;
    public StaggeredGridLayoutManager.LayoutParams layoutParams;
    public int mSpace;
    public int spanCount;

    public StaggeredDividerItemDecoration(int spanCount, int space, int leftRightMargin) {
        Object[] objArr = {spanCount, space, leftRightMargin};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2159a1efb9519529e5c2ece8b2dd113", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2159a1efb9519529e5c2ece8b2dd113");
            return;
        }
        // These defaults are replaced at once by the constructor arguments.
        this.mSpace = 10;
        this.spanCount = 2;
        this.mSpace = space;
        this.spanCount = spanCount;
        this.leftRightMargin = leftRightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "5ccd6db2220e1ddf77a38b8014444e77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "5ccd6db2220e1ddf77a38b8014444e77");
            return;
        }
        // The first item gets no spacing
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            return;
        }
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; other layout
        // params throw ClassCastException.
        this.layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = this.layoutParams.getSpanIndex();
        if (spanIndex == 0) {
            outRect.left = this.leftRightMargin;
            // With spanCount 2, space 20 and margin 30, span 0 gets left 30 and right 10, and the
            // other span gets left 10 and right 30. The division is integer, so a space of 15
            // gives 7, and spanCount must not be 0.
            outRect.right = this.mSpace / this.spanCount;
        } else {
            outRect.left = this.mSpace / this.spanCount;
            outRect.right = this.leftRightMargin;
        }
        outRect.bottom = this.mSpace;
    }
}
