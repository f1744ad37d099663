/*
 * Serializable holder for one comment's user, content, tag, rating and flag fields. Both
 * constructors set all ten String fields to empty strings rather than null. Numeric and boolean
 * fields keep Java defaults, and tagList stays null. Three helpers derive values from the fields:
 * a spoiler flag, a fixed-tag lookup by id, and a 0/1/2 comment type.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.AssistAwardInfo;
import com.drarevel.android.common.model.MovieCommentTag;

import java.io.Serializable;
import java.util.List;

public class BookComment implements Serializable  {

    public String nick;
    //评论内容
    public String content;

    public String avatarurl;

    //评论时间
    public String time;
    public boolean supportComment;

    public int oppose;

    public int approve;
    //是否已点赞
    public boolean supportLike;
    public int juryLevel;
    //用户等级
    public int userLevel;

    public String vipInfo;

    public int sureViewed;
    //回复数量
    public int reply;
    //用户ID
    public long userId;

    public String nickName;

    public int vipType;

    public int gender;
    //注册城市
    public String cityName;

    public int spoiler;

    public String startTime;
    public TagListResult tagList;
    //影评id
    public long id;

    public String authInfo;
    public String summary;

    public boolean approved;
    public boolean isMajor;
    //返回评论是否为专业影评人
    public boolean pro;

    public float score;

    public boolean filmView;
    public AssistAwardInfo assistAwardInfo;

    public long bookId;

    /**
     * Numeric fields start at 0, booleans at false, and tagList and assistAwardInfo at null.
     */
    public BookComment() {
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

    /**
     * Same empty-string setup as the no-argument constructor, with the id also filled in.
     */
    public BookComment(long id) {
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

    //是否有"剧透"标签
    public boolean hasSpoiler() {
        // Only the exact value 1 counts, so spoiler values of 0 or 2 both return false.
        return spoiler == 1;
    }

    //是否有指定id的固定标签
    public boolean hasFixTag(int id) {
        // A null tagList or an empty fixed list gives false without scanning. Otherwise the loop
        // returns true on the first tag whose id matches.
        if (this.tagList == null || this.tagList.fixed.size() == 0) {
            return false;
        }
        for (MovieCommentTag tag : this.tagList.fixed) {
            if (tag.id == id) {
                return true;
            }
        }
        return false;
    }

    public int getCommentType() {
        // pro takes precedence over isMajor: both true gives 2, isMajor alone gives 1, and neither
        // gives 0.
        return this.pro ? 2 : (isMajor ? 1 : 0);
    }

    /**
     * Non-static inner Serializable class that wraps the list of fixed tags read by hasFixTag.
     */
    public class TagListResult implements Serializable {
        public List<MovieCommentTag> fixed;
    }
}
