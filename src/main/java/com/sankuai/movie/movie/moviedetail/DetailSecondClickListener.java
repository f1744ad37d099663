/*
 * Same shape as DetailClickListener, but it forwards clicks and the clicked view to the fragment's
 * onEmptyClick.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class DetailSecondClickListener implements View.OnClickListener {
    public final ReplyListFragment fragment;

    public DetailSecondClickListener(final ReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onEmptyClick(view);
    }
}
