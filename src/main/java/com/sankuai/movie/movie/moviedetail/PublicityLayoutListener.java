/*
 * Passes every layout change of the watched view, with its new and previous left, top, right and
 * bottom bounds, through unchanged to the publicity list view's onLayoutChanged.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class PublicityLayoutListener implements View.OnLayoutChangeListener {

    public final MovieDetailPublicityListView listView;

    public PublicityLayoutListener(MovieDetailPublicityListView movieDetailPublicityListView) {
        this.listView = movieDetailPublicityListView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.listView.onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
