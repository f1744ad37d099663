/*
 * Keeps DefaultItemAnimator's behaviour except for added and moved items, which are not animated:
 * returning false tells RecyclerView that no animation was queued for them.
 */
package com.sankuai.movie.main.view;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoChangeItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder holder) {
        return false;
    }

    @Override
    public final boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }
}
