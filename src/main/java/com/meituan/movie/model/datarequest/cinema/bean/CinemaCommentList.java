/*
 * Holds one page of cinema comments as bound by Gson, plus the user's own comment and a total. It
 * implements Pageable, so paging code can call size() to count the items on a page and append() to
 * merge a later page into this one, growing allComments in place.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.movie.model.dao.CinemaComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.List;

public class CinemaCommentList implements Pageable<CinemaCommentList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int total;
    /**
     * Gson reads this field from the JSON key "icm", and allComments from "cmts".
     */
    @SerializedName("icm")
    public CinemaComment myComment;
    @SerializedName("cmts")
    public List<CinemaComment> allComments;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CinemaComment getMyComment() {
        return myComment;
    }

    public void setMyComment(CinemaComment myComment) {
        this.myComment = myComment;
    }

    public List<CinemaComment> getAllComments() {
        return allComments;
    }

    public void setAllComments(List<CinemaComment> allComments) {
        this.allComments = allComments;
    }

    @Override
    public int size() {
        // Returns 0 when CollectionUtils.isEmpty reports the list empty, otherwise the list's own
        // size.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55c01b3982c4e709a2e34f0f45f201bf", 4611686018427387904L))
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55c01b3982c4e709a2e34f0f45f201bf");
        return CollectionUtils.isEmpty(this.allComments) ? 0 : this.allComments.size();
    }

    @Override
    public Pageable<CinemaCommentList> append(Pageable<CinemaCommentList> another) {
        if (PatchProxy.isSupport(new Object[]{another}, this, changeQuickRedirect, false, "01795977bc2e5d780997cb41f277f2ec", 4611686018427387904L))
            return (Pageable<CinemaCommentList>) PatchProxy.accessDispatch(new Object[]{another}, this, changeQuickRedirect, false, "01795977bc2e5d780997cb41f277f2ec");
        // another must be a CinemaCommentList or the cast throws ClassCastException. If this page
        // has no list yet, it takes the other page's list object itself rather than a copy, so
        // later appends also change that object.
        if (this.allComments == null) {
            this.allComments = ((CinemaCommentList) another).getAllComments();
        } else if (((CinemaCommentList) another).getAllComments() != null) {
            // If this list is non-null and the other page's list is null, the existing
            // comments are kept as they are.
            this.allComments.addAll(((CinemaCommentList) another).getAllComments());
        }
        // Returns this same object, now holding the merged comments.
        return this;
    }
}
