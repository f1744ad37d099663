/*
 * Raw Rx Action1 used as changeFavor's success handler. It keeps the guard, the image view, the
 * callback and the selection from before the request, and casts each emitted item to SuccessBean
 * before calling dispatchSuccess.
 */
package com.sankuai.movie.cinema.favor;

import android.view.View;

import com.drarevel.rest.responsekey.SuccessBean;

import rx.functions.Action1;

public final class FavorSuccessAction implements Action1 {
    public final CinemaFavorController.FavorGuard guard;
    public final View view;
    public final CinemaFavorController.FavorCallback callback;
    /**
     * Selection of the image before the request; dispatchSuccess inverts it for the callback.
     */
    public final boolean selected;

    public FavorSuccessAction(CinemaFavorController.FavorGuard guard, View view, CinemaFavorController.FavorCallback callback, boolean selected) {
        this.guard = guard;
        this.view = view;
        this.callback = callback;
        this.selected = selected;
    }

    @Override
    public final void call(Object obj) {
        CinemaFavorController.dispatchSuccess(this.guard, this.view, this.callback, this.selected, (SuccessBean) obj);
    }
}
