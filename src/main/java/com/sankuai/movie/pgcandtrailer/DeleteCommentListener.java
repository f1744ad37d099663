/*
 * Handles the confirm button of the delete dialog for one comment. It sends a delete request using
 * the fragment's commentApi and feedType, then logs the result under one event id with a status
 * label. On success it asks the fragment to remove the comment from the list.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.DialogInterface;

import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import java.util.HashMap;

import rx.Observable;

/**
 * 点击删除Dialog的监听器
 */
public final class DeleteCommentListener implements DialogInterface.OnClickListener {

    public final PgcCommentFragment fragment;
    public final PGCOrTrailerNewsComment comment;

    public DeleteCommentListener(PgcCommentFragment fragment, PGCOrTrailerNewsComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // labs is shared by both outcomes; each callback adds only its own status before logging,
        // so the ids here appear in the success and failure events alike.
        final HashMap<String, Object> labs = new HashMap<>();
        labs.put("movie_id", fragment.movieId);
        labs.put("commentId", comment.getId());
        labs.put("ownerId", comment.getUser().getUserId());
        if (comment.getUser() != null) {
            Observable<SuccessBean> orderInfo = fragment.commentApi.deletePgcSelfComment(comment.getId(), fragment.feedType);
            RxUtils.subscribe(orderInfo, () -> { }, bean -> onDeleteSuccess(labs, comment, bean),
                    error -> onDeleteError(labs, error), () -> { }, fragment);
        }
    }

    /**
     * The returned bean is not inspected; any successful emission counts as a delete, and
     * removeComment then updates the count, the list and the delete event.
     */
    void onDeleteSuccess(HashMap<String, Object> labs, PGCOrTrailerNewsComment comment, SuccessBean bean) {
        labs.put("status", "删除成功");
        PgcTrailerAnalytics.logSimpleEvent("b_movie_xospdref_mc", "click", labs, false);
        fragment.removeComment(comment);
    }

    static void clearSession() {
    }

    static void dismissLoading() {
    }

    static void onDeleteError(HashMap<String, Object> labs, Throwable error) {
        labs.put("status", "删除失败");
        PgcTrailerAnalytics.logSimpleEvent("b_movie_xospdref_mc", "click", labs, false);
    }
}
