/*
 * Serializable holder for one movie comment: author profile, text, score, media, counters, flags
 * and tags. The constructor seeds defaults for two support flags and three strings. getCommentType
 * folds the pro and major flags into one code, and hasFixTag searches tagList by tag id.
 */
package com.drarevel.android.common.model;

import com.drarevel.android.domain.base.Preconditions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class MovieComment implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public String content;
    public int gender;
    public long id;
    public List<String> imageUrls;
    public String nickName;
    public int oppose;
    public boolean pro;
    public boolean major;
    public int replyCount;
    public int score;
    public String startTime;
    public boolean filmView;
    public boolean buyTicket;
    public String summary;
    public long time;
    public int upCount;
    public String vipInfo;
    public int vipType;
    public String videoUrl;
    public String videoImage;
    public int videoDuration;
    public long userId;
    public String nick;
    public boolean likedByCurrentUser;
    public String videoTitle;
    public int majorType;
    public int userLevel;
    public boolean supportComment;
    public List<MovieCommentTag> tagList;
    public boolean supportLike;
    public String authInfo;
    public long movieId;
    public String bgImg;
    public int juryLevel;

    /**
     * These defaults allow commenting and liking and leave authInfo, summary and startTime empty.
     * They are set only when no patch takes over construction through the PatchProxy check.
     */
    public MovieComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1042055)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1042055);
            return;
        }
        this.supportComment = true;
        this.supportLike = true;
        this.authInfo = "";
        this.summary = "";
        this.startTime = "";
    }

    /**
     * Returns 2 for pro, else 1 for major, else 0. Pro wins when both flags are true, so pro=true
     * with major=true gives 2.
     */
    public int getCommentType() {
        return this.pro ? 2 : this.major ? 1 : 0;
    }

    /**
     * Returns true at the first tag whose id equals i, and false when Preconditions.isEmpty
     * reports the list empty. Example: tag ids 3 and 7 give true for 7 and false for 5.
     */
    public boolean hasFixTag(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 8100708)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 8100708)).booleanValue();
        }
        if (Preconditions.isEmpty(this.tagList)) {
            return false;
        }
        Iterator<MovieCommentTag> it = this.tagList.iterator();
        while (it.hasNext()) {
            if (it.next().id == i) {
                return true;
            }
        }
        return false;
    }
}
