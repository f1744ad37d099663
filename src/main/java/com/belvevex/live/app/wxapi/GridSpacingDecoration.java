/*
 * Gives each grid cell half of an 8dp gap on every side, so neighbouring cells sit one full gap
 * apart.
 */
package com.belvevex.live.app.wxapi;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of 8dp around the cells of the diamond pack grid.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    GridSpacingDecoration(Context context) {
        spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // At density 2.0 the spacing is 16px, so each side gets 8px; an odd spacing loses its last
        // pixel here.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
