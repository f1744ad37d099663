/*
 * Turns a View click into a call to the publicity list view's onItemClick, passing the clicked
 * view; one listener serves any view it is attached to.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class PublicityClickListener implements View.OnClickListener {

    public final MovieDetailPublicityListView listView;

    public PublicityClickListener(MovieDetailPublicityListView movieDetailPublicityListView) {
        this.listView = movieDetailPublicityListView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listView.onItemClick(view);
    }
}
