/*
 * Relays every layout change of the observed view, with its new and old bounds, to the fragment's
 * layoutPlaceholder.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final ReplyListFragment fragment;

    public LayoutChangeListener(final ReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Argument order must match layoutPlaceholder: new left, top, right, bottom, then the old
        // four.
        this.fragment.layoutPlaceholder(view, left, top,
                right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
