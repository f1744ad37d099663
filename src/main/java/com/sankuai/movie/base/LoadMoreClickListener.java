/*
 * Forwards a click on the load-more footer to PagedListFragment.onFooterClick, passing along the
 * fragment it was built with.
 */
package com.sankuai.movie.base;

import android.view.View;

public final class LoadMoreClickListener implements View.OnClickListener {
    public final PagedListFragment fragment;

    public LoadMoreClickListener(PagedListFragment pagedListFragment) {
        this.fragment = pagedListFragment;
    }

    @Override
    public final void onClick(View view) {
        PagedListFragment.onFooterClick(this.fragment, view);
    }
}
