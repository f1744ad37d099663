/*
 * Gives each item in a horizontal list half the item spacing on each side, so neighbours are
 * separated by the full spacing, and uses the edge spacing on the outer side of the first and last
 * items; only left and right offsets are set.
 */
package com.sankuai.movie.movie.search.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横滑列表间距装饰器
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    
    public int edgeSpacing;
    public int itemSpacing;
    
    public SpacingItemDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }
    
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int totalCount = adapter.getItemCount();
        
        // With itemSpacing 10 and edgeSpacing 16 over three items, the left and right offsets are
        // 16/5, 5/5 and 5/16; a single item gets 16 on both sides. Integer division drops a pixel
        // for odd values: 9 gives 4 per side.
        int left = itemSpacing / 2;
        int right = itemSpacing / 2;
        
        if (position == 0) {
            left = edgeSpacing;
        }
        if (position == totalCount - 1) {
            right = edgeSpacing;
        }
        
        outRect.left = left;
        outRect.right = right;
    }
}
