/*
 * Adds a gap of spacing pixels after each item of a RecyclerView with a LinearLayoutManager, on
 * the right when horizontal and at the bottom when vertical, but not after the last item.
 */
package com.meituan.android.movie.tradebase.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Other layout managers get no offset from this decoration.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            int position = parent.getChildLayoutPosition(view);
            if (orientation == RecyclerView.HORIZONTAL) {
                // With 5 items, positions 0 to 3 get the gap and position 4 gets 0, so no space
                // trails the list.
                if (position != parent.getAdapter().getItemCount() - 1)
                    outRect.right = spacing;
                else {
                    outRect.right = 0;
                }
            } else {
                if (position != parent.getAdapter().getItemCount() - 1)
                    outRect.bottom = spacing;
                else {
                    outRect.bottom = 0;
                }
            }
        }
    }
}
