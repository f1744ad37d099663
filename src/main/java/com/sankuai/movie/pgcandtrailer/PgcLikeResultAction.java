/*
 * RxJava success callback that casts the emitted value to SuccessBean and passes it to the held
 * DeleteCommentListener's onDeleteSuccess, with the params map and comment. All three fields are
 * fixed at construction, so each subscription needs its own instance to carry its own map and
 * comment.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.rest.responsekey.SuccessBean;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import java.util.HashMap;

import rx.functions.Action1;

public final class PgcLikeResultAction implements Action1 {
    public final DeleteCommentListener presenter;
    public final HashMap params;
    public final PGCOrTrailerNewsComment comment;

    public PgcLikeResultAction(final DeleteCommentListener deleteCommentListener, HashMap hashMap, PGCOrTrailerNewsComment comment) {
        this.presenter = deleteCommentListener;
        this.params = hashMap;
        this.comment = comment;
    }

    @Override
    public void call(Object o) {
        presenter.onDeleteSuccess(params, comment, (SuccessBean) o);
    }
}
