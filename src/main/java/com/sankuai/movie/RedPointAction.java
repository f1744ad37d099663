/*
 * Passes each Rx emission, cast to MineRedPoint, to MovieMainActivity.dispatchRedPoint with the
 * captured activity. A value of another type throws ClassCastException.
 */
package com.sankuai.movie;

import com.drarevel.rest.model.mine.MineRedPoint;

import rx.functions.Action1;

public final class RedPointAction implements Action1 {
    public final MovieMainActivity activity;

    public RedPointAction(MovieMainActivity movieMainActivity) {
        this.activity = movieMainActivity;
    }

    @Override
    public final void call(Object obj) {
        MovieMainActivity.dispatchRedPoint(this.activity, (MineRedPoint) obj);
    }
}
