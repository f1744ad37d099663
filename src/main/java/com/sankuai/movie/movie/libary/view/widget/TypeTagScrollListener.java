/*
 * Relays a drag on the type tag row to MovieTagListView through forwardTypeScroll, which reaches
 * the view's private type scroll hook.
 */
package com.sankuai.movie.movie.libary.view.widget;

import com.sankuai.movie.movie.libary.view.MovieTagScrollView;

public final class TypeTagScrollListener implements MovieTagScrollView.OnTagLineScrollListener {
    public final MovieTagListView tagListView;

    public TypeTagScrollListener(MovieTagListView movietaglistview) {
        super();
        tagListView = movietaglistview;
    }

    @Override
    public final void onTagLineScroll() {
        MovieTagListView.forwardTypeScroll(tagListView);
    }
}
