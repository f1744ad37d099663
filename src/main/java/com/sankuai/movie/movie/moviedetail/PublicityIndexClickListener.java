/*
 * Binds a fixed index at construction so that a click calls the publicity list view's onTitleClick
 * with that index and the clicked view; each indexed view needs its own instance.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class PublicityIndexClickListener implements View.OnClickListener {

    public final MovieDetailPublicityListView listView;
    public final int index;

    public PublicityIndexClickListener(MovieDetailPublicityListView movieDetailPublicityListView, int index) {
        this.listView = movieDetailPublicityListView;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listView.onTitleClick(this.index, view);
    }
}
