package com.sankuai.movie.main.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int edgeSpacing;
    public int spacing;
    public int spanCount;

    // The arguments are not read; fixed values are used instead.
    public GridSpacingDecoration(int spanCount, int spacing, int edgeSpacing) {
        if (PatchProxy.isSupport(new Object[]{2, 9, 12}, this, changeQuickRedirect, 3951028)) {
            PatchProxy.accessDispatch(new Object[]{2, 9, 12}, this, changeQuickRedirect, 3951028);
            return;
        }
        this.spanCount = 2;
        this.spacing = DimensionUtils.dpToPx(9.0F);
        this.edgeSpacing = DimensionUtils.dpToPx(12.0F);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 2846438)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 2846438);
            return;
        }
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            return;
        }
        if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
            outRect.left = this.edgeSpacing;
            outRect.right = this.spacing / this.spanCount;
        } else {
            outRect.left = this.spacing / this.spanCount;
            outRect.right = this.edgeSpacing;
        }
        outRect.bottom = this.spacing;
    }
}
