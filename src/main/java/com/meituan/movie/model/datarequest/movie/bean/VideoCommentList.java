/*
 * Holds one page of comments for a video with a total count, and merges later pages into itself
 * through Pageable.append. append casts the incoming page to VideoCommentList, takes its total,
 * and adds its comments to this list, building a new ArrayList when this list is null or empty.
 * The constructor, size, append and setVideoId first ask PatchProxy whether a dispatch is
 * supported and, if so, run accessDispatch instead of their own body.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentList implements Pageable<VideoCommentBean> {

    /**
     * Static, so one value serves all instances, and each PatchProxy check in this class passes
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<VideoCommentBean> comments;
    private long videoId;
    /**
     * Overwritten, not summed, on each append.
     */
    private int total;

    public VideoCommentList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1ac37b7843b4e0657df42e43fda792d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1ac37b7843b4e0657df42e43fda792d", new Class[0], Void.TYPE);
        }
    }

    @Override
    public int size() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0c8729327d5d6d2121f91119e804117", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0c8729327d5d6d2121f91119e804117", new Class[0], Integer.TYPE)).intValue();
        }
        // A null list counts as zero comments, so size works before any list has been set.
        if (CollectionUtils.isEmpty(this.comments)) {
            return 0;
        }
        return this.comments.size();
    }

    @Override
    public Pageable<VideoCommentBean> append(Pageable<VideoCommentBean> pageable) {
        if (PatchProxy.isSupport(new Object[]{pageable}, this, changeQuickRedirect, false, "d8dfdd2d25ea909f06de6953f5faa40c", 4611686018427387904L, new Class[]{Pageable.class}, Pageable.class)) {
            return (Pageable) PatchProxy.accessDispatch(new Object[]{pageable}, this, changeQuickRedirect, false, "d8dfdd2d25ea909f06de6953f5faa40c", new Class[]{Pageable.class}, Pageable.class);
        }
        // A page of another Pageable type fails this cast with ClassCastException. A null page
        // passes the cast and then fails at getTotal.
        VideoCommentList newList = (VideoCommentList) pageable;
        // Taken even when the new page has no comments. Example: total 50 and an empty page whose
        // total is 52 gives 52.
        this.total = newList.getTotal();
        if (!CollectionUtils.isEmpty(newList.getComments())) {
            if (CollectionUtils.isEmpty(this.comments)) {
                // The copy gives this object its own list for later adds. Example: an empty list
                // plus a page of 20 holds 20, and a next page of 20 goes through addAll, so size
                // becomes 40.
                this.comments = new ArrayList(newList.getComments());
            } else {
                // A list passed to setComments must accept addAll once it is non-empty.
                this.comments.addAll(newList.getComments());
            }
            return this;
        }
        return this;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VideoCommentBean> getComments() {
        return this.comments;
    }

    public void setComments(List<VideoCommentBean> comments) {
        this.comments = comments;
    }

    public long getVideoId() {
        return this.videoId;
    }

    public void setVideoId(long videoId) {
        if (PatchProxy.isSupport(new Object[]{new Long(videoId)}, this, changeQuickRedirect, false, "d81508230781a8b7ae397f7459f32b63", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(videoId)}, this, changeQuickRedirect, false, "d81508230781a8b7ae397f7459f32b63", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.videoId = videoId;
        }
    }

}
