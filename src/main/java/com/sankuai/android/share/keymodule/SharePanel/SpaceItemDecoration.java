package com.sankuai.android.share.keymodule.SharePanel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.android.share.common.poster.ShareImageUtils;

/**
 * 首尾项留白
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate
     * @param parent RecyclerView this ItemDecoration is decorating
     * @param state The current state of RecyclerView.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gets -1, matches neither branch and gets no offset.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.left = ShareImageUtils.dpToPx(view.getContext(), 8.0F);
        }
        if (pos == (parent.getAdapter().getItemCount() - 1)) {
            outRect.right = ShareImageUtils.dpToPx(view.getContext(), 8.0F);
        }
    }
}
