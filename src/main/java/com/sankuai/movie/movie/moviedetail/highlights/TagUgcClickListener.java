package com.sankuai.movie.movie.moviedetail.highlights;

import android.view.View;

/**
 * Clicks on the UGC text reach TagListFragment's private handler through dispatchUgcClick.
 */
public final class TagUgcClickListener implements View.OnClickListener {
    public final TagListFragment fragment;

    public TagUgcClickListener(final TagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TagListFragment.dispatchUgcClick(this.fragment, view);
    }
}
