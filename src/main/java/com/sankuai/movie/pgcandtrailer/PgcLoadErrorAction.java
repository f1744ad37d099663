/*
 * RxJava error callback that casts the value to Throwable and forwards it, with the Context held
 * since construction, to the fragment's onCommentError.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;

import rx.functions.Action1;

public final class PgcLoadErrorAction implements Action1 {
    public final PgcCommentFragment presenter;
    public final Context context;

    public PgcLoadErrorAction(PgcCommentFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void call(Object o) {
        presenter.onCommentError(context, (Throwable) o);
    }
}
