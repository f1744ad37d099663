/*
 * Serializable comment-submission record built by three static factories, each of which sets
 * userId and postId. The pre-model leaves both comment and throwable null. The succeeded model
 * fills comment with a T, and the failed model fills throwable with an E. The three states
 * therefore differ only in which payload is non-null, provided the passed comment or throwable is
 * not null. Each factory first asks the Robust PatchProxy hook about its own method id and, on a
 * match, returns the dispatched result cast to the raw type instead of running its body.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SubmitCommentModel<T, E> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T, E> SubmitCommentModel<T, E> createPreModel(long userId, long postId) {
        Object[] objArr = {Long.valueOf(userId), Long.valueOf(postId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1322615)) {
            return (SubmitCommentModel) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1322615);
        }
        // Neither payload is set, so comment and throwable both stay null, and only the two ids
        // mark this state.
        SubmitCommentModel<T, E> model = new SubmitCommentModel<>();
        model.userId = userId;
        model.postId = postId;
        return model;
    }

    public static <T, E> SubmitCommentModel<T, E> createSucceededModel(long userId, long postId, T comment) {
        Object[] objArr = {Long.valueOf(userId), Long.valueOf(postId), comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5211033)) {
            return (SubmitCommentModel) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5211033);
        }
        // throwable stays null, so a null comment argument would yield an object that matches the
        // pre-model.
        SubmitCommentModel<T, E> model = new SubmitCommentModel<>();
        model.userId = userId;
        model.postId = postId;
        model.comment = comment;
        return model;
    }

    public static <T, E> SubmitCommentModel<T, E> createFailedModel(long userId, long postId, E throwable) {
        Object[] objArr = {Long.valueOf(userId), Long.valueOf(postId), throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13272353)) {
            return (SubmitCommentModel) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13272353);
        }
        // comment stays null and the error object goes into throwable, which keeps this state
        // apart from the success case.
        SubmitCommentModel<T, E> model = new SubmitCommentModel<>();
        model.userId = userId;
        model.postId = postId;
        model.throwable = throwable;
        return model;
    }

    public long userId;
    public long postId;
    public T comment;
    public E throwable;
}
