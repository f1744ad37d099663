/*
 * Sets item gaps for a staggered grid. The item at adapter position 0 gets no left, right or
 * bottom offset. Every other item gets a bottom gap of mSpace and side offsets chosen by its span
 * index. The constructor and getItemOffsets check PatchProxy.isSupport first and hand the call to
 * PatchProxy.accessDispatch when it reports a redirect.
 */
package com.drarevel.android.vpublish.search.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Overwritten on each getItemOffsets call for an item past position 0, so it holds only the
     * params of the most recently measured view.
     */
    public StaggeredGridLayoutManager.LayoutParams layoutParams;
    /**
     * 间隔高度
     */
    public int mSpace;
    /**
     * 列数
     */
    public int spanCount;
    /**
     * 左右两边间隔
     */
    public int leftRightMargin;


    public StaggeredDividerItemDecoration(int spanCount, int mSpace, int leftRightMargin) {
        if (PatchProxy.isSupport(new Object[]{spanCount, mSpace, leftRightMargin}, this, changeQuickRedirect, false, "fceb070e24be686dfd45dea052499460", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spanCount, mSpace, leftRightMargin}, this, changeQuickRedirect, false, "fceb070e24be686dfd45dea052499460");
            return;
        }
        this.mSpace = 10;
        this.spanCount = 2;
        this.mSpace = mSpace;
        this.spanCount = spanCount;
        this.leftRightMargin = leftRightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "47b6c15ca47b443aa5f7dbd0f2e66105", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "47b6c15ca47b443aa5f7dbd0f2e66105");
            return;
        }
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // The cast requires a StaggeredGridLayoutManager, whose params carry the span index.
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Span 0 gets leftRightMargin on its left, and every other span index gets it on its
            // right; the inner side gets mSpace / spanCount. E.g. mSpace 20 with 2 columns gives
            // 10 on each inner side, a 20 gap between columns, while mSpace 15 gives 7 each after
            // integer division.
            if (layoutParams.getSpanIndex() == 0) {
                outRect.left = leftRightMargin;
                outRect.right = mSpace / spanCount;
            } else {
                outRect.left = mSpace / spanCount;
                outRect.right = leftRightMargin;
            }
            outRect.bottom = mSpace;
        }
    }
}
