/*
 * Forwards a click on its view, with that view, to the fragment's onErrorClick, holding a strong
 * reference to the fragment.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    public final ReplyListFragment fragment;

    public DetailClickListener(final ReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onErrorClick(view);
    }
}
