/*
 * Wraps dispatchComplete as an Rx Action0 so changeFavor can pass it as the completion handler,
 * keeping the guard and the three views in the order dispatchComplete takes them.
 */
package com.sankuai.movie.cinema.favor;

import android.view.View;

import rx.functions.Action0;

public final class FavorCompleteAction implements Action0 {
    public final CinemaFavorController.FavorGuard guard;
    /**
     * Holds the progress bar, which is passed first to dispatchComplete; itemView holds the whole
     * action view.
     */
    public final View progress;
    public final View image;
    public final View itemView;

    public FavorCompleteAction(CinemaFavorController.FavorGuard guard, View progress, View image, View itemView) {
        this.guard = guard;
        this.progress = progress;
        this.image = image;
        this.itemView = itemView;
    }

    @Override
    public final void call() {
        CinemaFavorController.dispatchComplete(this.guard, this.progress, this.image, this.itemView);
    }
}
