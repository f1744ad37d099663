/*
 * Sets per-item insets for a RecyclerView: the first five adapter positions get a large left
 * inset, and all later items get 7dp on each side. Drawing is left to the base decoration.
 */
package com.sankuai.movie.movie;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemSpacingDecoration() {
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{c, parent, state}, this, changeQuickRedirect, 11748552)) {
            PatchProxy.accessDispatch(new Object[]{c, parent, state}, this, changeQuickRedirect, 11748552);
        } else {
            super.onDraw(c, parent, state);
        }
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 2254075)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 2254075);
        } else if (parent.getChildAdapterPosition(view) < 5) {
            outRect.bottom = DimensionUtils.dpToPx(0.0F);
            // Example: on a 1080px-wide screen at 3px per dp, the left inset is 1080 - 315 =
            // 765px, which pushes each of the first five positions toward the right edge.
            outRect.left = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(105.0F);
            outRect.right = DimensionUtils.dpToPx(7.0F);
            outRect.top = DimensionUtils.dpToPx(0.0F);
        } else {
            outRect.bottom = DimensionUtils.dpToPx(0.0F);
            // From position 5 on, items get 7dp on both sides and no vertical inset.
            outRect.left = DimensionUtils.dpToPx(7.0F);
            outRect.right = DimensionUtils.dpToPx(7.0F);
            outRect.top = DimensionUtils.dpToPx(0.0F);
        }

    }
}
