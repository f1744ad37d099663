/*
 * Holds one comment list's data: loaded comments, paging flags and counts, the hot-comment key,
 * and the MovieCommentList that the derived getters read. Both constructors and every getter
 * except getTotal first ask PatchProxy whether changeQuickRedirect has a replacement registered
 * under that member's numeric key. If it does, the member returns the dispatched result instead of
 * running its own body.
 */
package com.drarevel.android.presentation.mc.impl;

import android.text.TextUtils;

import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class CommentListState {

    /**
     * Static, so one redirect is shared by all instances. Each member passes it to PatchProxy
     * together with its own key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int totalCount;
    public List<Comment> comments;
    public long timestamp;
    public boolean hasMore;
    public boolean notViewed;

    public HotCommentKeyWrap hotCommentKey;

    public MovieCommentList movieCommentList;

    public CommentListState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2669885)) {
            PatchProxy.accessDispatch(args, this, redirect, 2669885);
        } else {
            // comments starts as an empty list, so callers can append without a null check.
            this.comments = new ArrayList();
        }
    }

    public CommentListState(HotCommentKeyWrap hotCommentKey, MovieCommentList movieCommentList) {
        Object[] args = new Object[]{hotCommentKey, movieCommentList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2274183)) {
            PatchProxy.accessDispatch(args, this, redirect, 2274183);
        } else {
            this.comments = new ArrayList();
            this.hotCommentKey = hotCommentKey;
            this.movieCommentList = movieCommentList;
        }
    }

    public final boolean getHasMyComment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // True only when myComment exists with a positive id and non-empty content. For example,
        // id 42 with empty content gives false.
        return PatchProxy.isSupport(args, this, redirect, 4804171) ? (Boolean) PatchProxy.accessDispatch(args, this, redirect, 4804171) : this.movieCommentList != null && this.movieCommentList.myComment != null && this.movieCommentList.myComment.id > 0L && !TextUtils.isEmpty(this.movieCommentList.myComment.content);
    }

    public final boolean getHasMyScore() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 672169) ? (Boolean) PatchProxy.accessDispatch(args, this, redirect, 672169) : this.movieCommentList != null && this.movieCommentList.myComment != null && this.movieCommentList.myComment.id > 0L && this.movieCommentList.myComment.score > 0;
    }

    public final int getMyScore() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reading the score through getHasMyScore avoids dereferencing a null list or comment. For
        // example, id 7 with score 8 gives 8, and id 0 gives 0.
        return PatchProxy.isSupport(args, this, redirect, 2306752) ? (Integer) PatchProxy.accessDispatch(args, this, redirect, 2306752) : this.getHasMyScore() ? this.movieCommentList.myComment.score : 0;
    }

    public final int getTotal() {
        // Reads the total from movieCommentList, not the totalCount field, and falls back to 0
        // when no list is set. This getter has no patch check.
        return this.movieCommentList != null ? this.movieCommentList.total : 0;
    }
}
