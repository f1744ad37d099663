/*
 * Holds one page of movie comments with hot comments, the user's own comment, recent comments and
 * a total count. As a Pageable, size reports only the recent-comment count. append merges a later
 * page into this one: the total, own comment and hot list take the newer page's values, while
 * recent comments accumulate. The constructor, size and append first give PatchProxy the chance to
 * handle the call.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.movie.model.dao.MovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.ArrayList;
import java.util.List;

public class CommentListResult implements Pageable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson reads this from the "hcmts" key. The other annotated fields also use short keys, while
     * total uses its own name.
     */
    @SerializedName("hcmts")
    private List<MovieComment> hotComments;
    @SerializedName("icm")
    private MovieComment myComment;
    @SerializedName("cmts")
    private List<MovieComment> recentComments;
    private int total;

    public CommentListResult() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "9dcc916563b63c353d4714a40f0a93f6", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9dcc916563b63c353d4714a40f0a93f6", new Class[0], void.class);
        }
    }

    public MovieComment getMyComment() {
        return this.myComment;
    }

    public void setMyComment(MovieComment myComment) {
        this.myComment = myComment;
    }

    public List<MovieComment> getRecentComments() {
        return this.recentComments;
    }

    public void setRecentComments(List<MovieComment> recentComments) {
        this.recentComments = recentComments;
    }

    public int getTotal() {
        return this.total;
    }

    public List<MovieComment> getHotComments() {
        return this.hotComments;
    }

    public void setHotComments(List<MovieComment> hotComments) {
        this.hotComments = hotComments;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int size() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90fa8df8fdf86dc241957e2ab026f5ce", new Class[0], int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90fa8df8fdf86dc241957e2ab026f5ce", new Class[0], int.class)).intValue();
        }
        // A null or empty recent list counts as zero, so a page holding only hot comments still
        // reports size 0.
        if (CollectionUtils.isEmpty(this.recentComments)) {
            return 0;
        }
        return this.recentComments.size();
    }

    @Override
    public Pageable append(Pageable pageable) {
        if (PatchProxy.isSupport(new Object[]{pageable}, this, changeQuickRedirect, false, "687b0581febccf43c1652f46613b4599", new Class[]{Pageable.class}, Pageable.class)) {
            return (Pageable) PatchProxy.accessDispatch(new Object[]{pageable}, this, changeQuickRedirect, false, "687b0581febccf43c1652f46613b4599", new Class[]{Pageable.class}, Pageable.class);
        }
        // The argument must be a CommentListResult, because any other Pageable throws
        // ClassCastException. A null argument throws when getTotal is called.
        CommentListResult commentListResult = (CommentListResult) pageable;
        // These three fields are overwritten, not merged, even when the incoming page carries
        // null.
        this.total = commentListResult.getTotal();
        this.myComment = commentListResult.getMyComment();
        this.hotComments = commentListResult.getHotComments();
        // Example: this holds 20 recent comments and the next page brings 20, so the list grows to
        // 40. An empty incoming list leaves the current list unchanged.
        if (!CollectionUtils.isEmpty(commentListResult.getRecentComments())) {
            if (CollectionUtils.isEmpty(this.recentComments)) {
                // Copying into a new ArrayList gives this object its own list, so later addAll
                // calls do not modify the incoming page's list.
                this.recentComments = new ArrayList<>(commentListResult.getRecentComments());
            } else {
                this.recentComments.addAll(commentListResult.getRecentComments());
            }
        }
        return this;
    }
}
