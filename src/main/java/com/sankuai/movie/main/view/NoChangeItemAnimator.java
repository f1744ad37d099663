package com.sankuai.movie.main.view;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Both overrides always return false, whatever holder or coordinates they receive.
 */
public final class NoChangeItemAnimator extends androidx.recyclerview.widget.i_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean b(RecyclerView.u holder) {
        return false;
    }

    @Override
    public final boolean a(RecyclerView.u holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }
}
