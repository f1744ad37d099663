/*
 * Extends the common MovieComment with an IMAX flag, image extra info and a topic. It adapts the
 * class to ApproveSensible by mapping the approve count to the inherited upCount and the approve
 * state to likedByCurrentUser.
 */
package com.drarevel.android.data.sharecard.bean;

import com.drarevel.android.common.model.ApproveSensible;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieComment extends com.drarevel.android.common.model.MovieComment implements ApproveSensible {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean imax;
    public ImageExtInfo extInfo;

    public CommentTopic topic;

    /**
     * Serializable, like ImageExtInfo, so both nested types can be written with Java
     * serialization.
     */
    public static class CommentTopic implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long id;
        public String name;
        public List<String> keyWords;
    }

    /**
     * These four methods read and write the inherited fields directly, so a change made through
     * ApproveSensible is seen by any code that reads upCount or likedByCurrentUser.
     */
    @Override
    public int getApproveCount() {
        return upCount;
    }

    @Override
    public void setApproveCount(int count) {
        upCount = count;
    }

    @Override
    public boolean isApprove() {
        return likedByCurrentUser;
    }

    @Override
    public void setApprove(boolean isApprove) {
        likedByCurrentUser = isApprove;
    }


    public static class ImageExtInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String imaxUrl;
    }
}
