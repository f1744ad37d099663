package com.sankuai.movie.trade.show;

import android.view.View;

import com.sankuai.movie.gallery.library.Gallery;

/**
 * A fling of the poster gallery that lands on another movie selects that movie's shows.
 */
final class GalleryFlingListener implements Gallery.OnUpSelect {
    private final TradeMovieShowFragment fragment;

    GalleryFlingListener(TradeMovieShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChange(Gallery parent, View oldView, int oldPosition, View newView, int newPosition) {
        this.fragment.selectMovieIndex(newPosition);
    }
}
