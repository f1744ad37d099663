/*
 * Holds one comment on a book as a Serializable bean: the author's profile, the approve, oppose
 * and reply counts, the score and the fixed tags. Both constructors fill every String field with
 * an empty string, and the second also sets the id. The query methods only read fields: hasSpoiler
 * tests spoiler, hasFixTag scans the fixed tags, and getCommentType ranks pro above isMajor.
 */
package com.drarevel.android.data.sharecard.bean;

import com.drarevel.android.common.model.AssistAwardInfo;
import com.drarevel.android.common.model.MovieCommentTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class BookComment implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int approve;
    public boolean approved;
    public AssistAwardInfo assistAwardInfo;
    public String authInfo;
    public String avatarurl;
    public long bookId;
    public String content;
    public String cityName;
    public boolean filmView;
    public int gender;
    public long id;
    public boolean isMajor;
    public int juryLevel;
    public String nick;
    public String nickName;
    public int oppose;
    public boolean pro;
    public int reply;
    public float score;
    public int spoiler;
    public String startTime;
    public String summary;
    public boolean supportComment;
    public boolean supportLike;
    public int sureViewed;
    public TagList tagList;
    public String time;
    public long userId;
    public int userLevel;
    public String vipInfo;
    public int vipType;

    /**
     * Holder for the fixed tags; in this class only its fixed list is read, by hasFixTag.
     */
    public final class TagList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieCommentTag> fixed;
    }

    public BookComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b353ba78dae516e2f2142458c3252ea7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b353ba78dae516e2f2142458c3252ea7");
            return;
        }
        // Empty strings instead of null let these fields be displayed without null checks. Object
        // fields such as tagList and assistAwardInfo stay null.
        this.nick = "";
        this.content = "";
        this.avatarurl = "";
        this.time = "";
        this.vipInfo = "";
        this.nickName = "";
        this.cityName = "";
        this.startTime = "";
        this.authInfo = "";
        this.summary = "";
    }

    public BookComment(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d92f51a0e40190e62d4d27d20913cd66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d92f51a0e40190e62d4d27d20913cd66");
            return;
        }
        this.nick = "";
        this.content = "";
        this.avatarurl = "";
        this.time = "";
        this.vipInfo = "";
        this.nickName = "";
        this.cityName = "";
        this.startTime = "";
        this.authInfo = "";
        this.summary = "";
        // Same defaults as the no-argument constructor, plus the comment id. All other numbers and
        // flags keep the Java defaults of 0 and false.
        this.id = j;
    }

    public boolean hasSpoiler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Only the value 1 counts as a spoiler; 0, 2 or any other value returns false.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33e235dc4cb3613225a9e4f2cf4a229d", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33e235dc4cb3613225a9e4f2cf4a229d")).booleanValue() : this.spoiler == 1;
    }

    public boolean hasFixTag(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1054dfa91292acbcff7c02e7af6c7c25", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1054dfa91292acbcff7c02e7af6c7c25")).booleanValue();
        } else if (this.tagList == null || this.tagList.fixed == null || this.tagList.fixed.size() == 0) {
            return false;
        } else {
            // Linear scan that returns on the first tag whose id equals i. For example, tags with
            // ids 3 and 7 give true for 7 and false for 5.
            for (MovieCommentTag movieCommentTag : this.tagList.fixed) {
                if (movieCommentTag.id == i) {
                    return true;
                }
            }
            return false;
        }
    }

    public int getCommentType() {
        // pro is checked first, so a comment with both pro and isMajor set yields 2. One with only
        // isMajor yields 1, and one with neither yields 0.
        if (this.pro) {
            return 2;
        }
        if (this.isMajor) {
            return 1;
        }
        return 0;
    }
}
