/*
 * Stateless shared click listener for the error layout; every tap goes to
 * BorderAnimState.dispatchErrorClick with the clicked view.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

public final class HotSurroundingAdapter implements View.OnClickListener {
    public static final HotSurroundingAdapter INSTANCE = new HotSurroundingAdapter();

    @Override
    public final void onClick(View view) {
        BorderAnimState.dispatchErrorClick(view);
    }
}
