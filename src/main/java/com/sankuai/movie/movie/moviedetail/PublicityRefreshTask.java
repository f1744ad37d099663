/*
 * Runnable that, whenever it is run or posted, asks the publicity list view given at construction
 * to recompute its pager height through adjustViewPagerHeight.
 */
package com.sankuai.movie.movie.moviedetail;

public final class PublicityRefreshTask implements Runnable {

    public final MovieDetailPublicityListView listView;

    public PublicityRefreshTask(MovieDetailPublicityListView movieDetailPublicityListView) {
        this.listView = movieDetailPublicityListView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listView.adjustViewPagerHeight();
    }
}
