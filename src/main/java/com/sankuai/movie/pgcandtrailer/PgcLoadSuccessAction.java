/*
 * RxJava success callback that casts each emitted value to PGCOrTrailerNewsComment and forwards it
 * to the fragment's onCommentSuccess, together with the Context held since construction. A value
 * of any other type throws ClassCastException.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;

import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import rx.functions.Action1;

public final class PgcLoadSuccessAction implements Action1 {
    public final PgcCommentFragment presenter;
    public final Context context;

    public PgcLoadSuccessAction(final PgcCommentFragment pgcCommentFragment, final Context context) {
        this.presenter = pgcCommentFragment;
        this.context = context;
    }

    @Override
    public void call(Object o) {
        presenter.onCommentSuccess(context, (PGCOrTrailerNewsComment) o);
    }
}
