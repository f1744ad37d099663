/*
 * Serializable record of one user comment on a book, with author profile fields, vote and reply
 * counts, a score and optional tags. Both constructors set each String profile field to an empty
 * string instead of null, unless a PatchProxy redirect takes the call first. The helper methods
 * derive answers from raw fields: a spoiler flag, whether a given tag id is attached, and a
 * comment type of 0, 1 or 2.
 */
package com.drarevel.android.data.sharecard.beam;

import com.drarevel.android.common.model.AssistAwardInfo;
import com.drarevel.android.common.model.MovieCommentTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class BookComment implements Serializable {
    /**
     * Static redirect hook that every method here except getCommentType checks before running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int approve;
    public boolean approved;
    public AssistAwardInfo assistAwardInfo;
    public String authInfo;
    public String avatarurl;
    public String cityName;
    public String content;
    public boolean filmView;
    public int gender;
    public long id;
    public boolean isMajor;
    public int juryLevel;
    public long bookId;
    public String nick;
    public String nickName;
    public int oppose;
    public boolean pro;
    public int reply;
    public float score;
    public int spoiler;
    public long userId;
    public boolean supportComment;
    public boolean supportLike;
    public String startTime;
    public int sureViewed;
    public String summary;
    public TagList tagList;
    public String time;
    public int userLevel;
    public int vipType;
    public String vipInfo;

    /**
     * Wraps the tag list in its own object. hasFixTag treats a null TagList, a null tags list and
     * an empty one the same way.
     */
    public final class TagList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieCommentTag> tags;
    }

    public BookComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d5af2eb895535e98dc9a67ae7f4794cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d5af2eb895535e98dc9a67ae7f4794cf");
            // Early return: when a redirect is in place, the empty-string defaults below are not
            // applied, so those fields stay null.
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
    }

    public BookComment(long id) {
        Object[] objArr = {new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "998ef8747b5c06cca97398dae53ce74d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "998ef8747b5c06cca97398dae53ce74d");
            // As in the no-arg constructor, a redirect skips every assignment below, including id,
            // which then stays 0.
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
        this.id = id;
    }

    public boolean hasSpoiler() {
        boolean booleanValue;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dbfabdac71d8f086b70e6ad5e811a93e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "dbfabdac71d8f086b70e6ad5e811a93e")).booleanValue();
        }
        // Only the exact value 1 counts as a spoiler. A value of 0, 2 or any other number returns
        // false.
        if (this.spoiler == 1) {
            booleanValue = true;
        } else {
            booleanValue = false;
        }
        return booleanValue;
    }

    public boolean hasFixTag(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "66678b6c4973d282ce27f6d9a8de3651", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "66678b6c4973d282ce27f6d9a8de3651")).booleanValue();
        }
        TagList tagList2 = this.tagList;
        // The checks run in this order so that nothing null is dereferenced: a missing TagList, a
        // missing tags list or zero tags all give false.
        if (tagList2 == null || tagList2.tags == null || tagList2.tags.size() == 0) {
            return false;
        }
        // Scans the tags in order, comparing each tag's id with i, and returns on the first match.
        // For example, tags with ids 3 and 7 and i = 7 give true at the second element.
        for (MovieCommentTag movieCommentTag : this.tagList.tags) {
            if (movieCommentTag.id == i) {
                return true;
            }
        }
        return false;
    }

    public int getCommentType() {
        // pro takes precedence over isMajor: pro = true gives 2 even when isMajor is also true.
        // Otherwise isMajor gives 1, and neither flag gives 0.
        if (this.pro) {
            return 2;
        }
        return this.isMajor ? 1 : 0;
    }
}
