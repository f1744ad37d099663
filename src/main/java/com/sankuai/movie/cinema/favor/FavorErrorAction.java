/*
 * Raw Rx Action1 used as changeFavor's error handler; it casts its argument to Throwable and hands
 * it, with the guard, to dispatchError.
 */
package com.sankuai.movie.cinema.favor;

import rx.functions.Action1;

public final class FavorErrorAction implements Action1 {
    public final CinemaFavorController.FavorGuard guard;

    public FavorErrorAction(CinemaFavorController.FavorGuard guard) {
        this.guard = guard;
    }

    @Override
    public final void call(Object obj) {
        CinemaFavorController.dispatchError(this.guard, (Throwable) obj);
    }
}
