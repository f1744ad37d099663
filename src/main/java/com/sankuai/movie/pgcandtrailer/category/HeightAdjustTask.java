/*
 * Runnable that the fragment posts to its root view, so the pager height is computed on a later
 * UI-thread pass, after layout has set the heights it reads.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.view.View;

class HeightAdjustTask implements Runnable {
    private final PgcTrailerCategoryFragment owner;
    private final View view;

    public HeightAdjustTask(PgcTrailerCategoryFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        PgcTrailerCategoryFragment.relayoutPager(owner, view);
    }
}
