/*
 * Plain data holder for one media item. It holds display text, score, name, image and video URLs,
 * follow and wish counts, show state, and an identifier paired with an int object type. A nested
 * MediaComment carries a single comment.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.meituan.robust.ChangeQuickRedirect;

public class MediaBean {
    /**
     * Media kind codes: movie 0, teleplay 1, variety 2.
     */
    public static final int TYPE_MOVIE = 0;
    public static final int TYPE_TELEPLAY = 1;
    public static final int TYPE_VARIETY = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc1;
    public String desc2;
    public String desc3;
    public float score;
    public MediaComment comment;
    public int followNum;
    public String ver;
    public String name;
    public String imgUrl;
    public String videoUrl;
    public MovieShowStateBtnModel showStateButton;
    public int showSt;
    public long objId;
    public int objType;
    public int wishnum;

    /**
     * One comment attached to a media item. Its score field is separate from the outer MediaBean
     * score, so the two can differ.
     */
    public static class MediaComment {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public float score;
        public long id;
    }
}
