/*
 * Serializable record of one comment on a movie, carrying the author's profile, a score, tags,
 * images and video details. The constructor turns comment and like support on and sets three text
 * fields to empty strings. Through ApproveSensible it exposes upCount and likedByCurrentUser as an
 * approve count and an approve flag, so code written against that interface reads and writes these
 * two fields.
 */
package com.drarevel.android.data.sharecard.beam;

import com.drarevel.android.common.model.ApproveSensible;
import com.drarevel.android.common.model.AssistAwardInfo;
import com.drarevel.android.common.model.MovieCommentTag;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieComment implements ApproveSensible, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AssistAwardInfo assistAwardInfo;
    public String authInfo;
    public String avatarUrl;
    public String bgImg;
    public boolean buyTicket;
    public String content;
    public boolean filmView;
    public int gender;
    public long id;
    public List<String> imageUrls;
    public int juryLevel;
    public boolean likedByCurrentUser;
    public boolean major;
    public int majorType;
    public long movieId;
    public String nick;
    public String nickName;
    public int oppose;
    public boolean pro;
    public int replyCount;
    public int score;
    public String startTime;
    public boolean supportComment;
    public boolean supportLike;
    public String summary;
    public List<MovieCommentTag> tagList;
    public long time;
    public int upCount;
    public long userId;
    public int userLevel;
    public int videoDuration;
    public String videoImage;
    public String videoTitle;
    public String videoUrl;
    public String vipInfo;
    public int vipType;

    public MovieComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c7e144bee06ee0a425d6b8a6e5592a88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c7e144bee06ee0a425d6b8a6e5592a88");
            // Early return: when a redirect is in place, supportComment and supportLike stay false
            // and the three strings stay null.
            return;
        }
        // The support flags default to true here, while BookComment sets no such defaults and its
        // support flags start false.
        this.supportComment = true;
        this.supportLike = true;
        this.authInfo = "";
        this.summary = "";
        this.startTime = "";
    }

    public boolean hasFixTag(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "218ee40b7a14dac7a0a86307ccec56de", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "218ee40b7a14dac7a0a86307ccec56de")).booleanValue();
        } else if (CollectionUtils2.isEmpty(this.tagList)) {
            return false;
        } else {
            // Same id match as BookComment.hasFixTag, but over a plain list instead of a TagList
            // wrapper; the first match returns true.
            for (MovieCommentTag movieCommentTag : this.tagList) {
                if (movieCommentTag.id == i) {
                    return true;
                }
            }
            return false;
        }
    }

    public int getCommentType() {
        // pro outranks major: both true gives 2, major alone gives 1, and neither gives 0.
        if (this.pro) {
            return 2;
        }
        return this.major ? 1 : 0;
    }

    @Override
    public int getApproveCount() {
        // Reads and writes go straight to upCount; for example, setApproveCount(5) followed by
        // getApproveCount() returns 5.
        return this.upCount;
    }

    @Override
    public void setApproveCount(int count) {
        this.upCount = count;
    }

    @Override
    public boolean isApprove() {
        // The approve flag is likedByCurrentUser itself, and setApprove writes that same field.
        return this.likedByCurrentUser;
    }

    @Override
    public void setApprove(boolean approve) {
        this.likedByCurrentUser = approve;
    }
}
