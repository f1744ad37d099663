/*
 * Flattens vote data into one Serializable item for a vote-result label: movie, topic, comment and
 * vote ids, the chosen option with its color type, and a ready-made support text. Both factories
 * start from the constructor's defaults and overwrite only what their inputs provide. For vote
 * type 1 the support text is a percentage, otherwise a head count.
 */
package com.drarevel.android.presentation.mc.topic.discussion.model;

import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.MYMCVoteOptionVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 投票结果相关数据
 */
public final class VoteResultItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 影片id
     */
    public long movieId;

    /**
     * 话题id
     */
    public long topicId;

    /**
     * 评论id
     */
    public long commentId;

    /**
     * 评论内容
     */
    public String content;

    /**
     * 投票id
     */
    public long voteId;

    /**
     * 投票类型，为 1 时按百分比显示支持人数
     */
    public int voteType;

    /**
     * 用户选中的投票项id，默认-1
     */
    public int optionId;

    /**
     * 颜色类型，1: 第一个投票颜色，2：第二个投票颜色，3：默认颜色
     */
    public int colorType;

    /**
     * 选投票选项内容
     */
    public String optionContent;

    /**
     * 支持人数，组装好的文案
     */
    public String voteCountText;

    /**
     * 是否显示票数
     */
    public boolean showVote;

    public VoteResultItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8654653)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8654653);
        } else {
            // In this chained assignment the int -1 widens to long for the id fields, so every id
            // plus optionId and colorType start at -1, meaning not set.
            movieId = topicId = commentId = voteId = optionId = colorType = -1;
            content = optionContent = voteCountText = "";
            voteType = -1;
            showVote = false;
        }
    }

    /**
     * Without voteOptionVO, only the movie and topic ids are set and showVote stays false. Without
     * voteInfoModel, the option's content is still copied and showVote becomes true, but voteType,
     * optionId, colorType and the support text keep their defaults.
     */
    public static VoteResultItem fromVoteOption(long movieId, long topicId, MYMCVoteOptionVO voteOptionVO, MCVoteInfoModel voteInfoModel) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(topicId), voteOptionVO, voteInfoModel}, null, changeQuickRedirect, 7223074)) {
            return (VoteResultItem) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(topicId), voteOptionVO, voteInfoModel}, null, changeQuickRedirect, 7223074);
        }
        VoteResultItem item = new VoteResultItem();
        item.movieId = movieId;
        item.topicId = topicId;
        if (voteOptionVO != null) {
            item.voteId = voteOptionVO.voteId;
            if (voteInfoModel != null) {
                item.voteType = voteInfoModel.type;
            }
            item.optionContent = voteOptionVO.content;
            if (voteInfoModel != null) {
                item.optionId = voteOptionVO.id;
                item.colorType = voteOptionVO.voteColorType;
                // Type 1 truncates the option's present value to an int, so 66.7 gives "66%人支持";
                // any other type shows the raw count, so 12 gives "12人支持".
                item.voteCountText = (voteInfoModel.type == 1 ? (int)voteOptionVO.present + "%人支持" : voteOptionVO.count + "人支持");
            }
            item.showVote = true;
        }
        return item;
    }

    /**
     * 根据Comment对象获取创建VoteResultItem对象
     */
    public static VoteResultItem fromComment(Comment comment, long defaultTopicId) {
        if (PatchProxy.isSupport(new Object[]{comment, new Long(defaultTopicId)}, null, changeQuickRedirect, 12310167)) {
            return (VoteResultItem) PatchProxy.accessDispatch(new Object[]{comment, new Long(defaultTopicId)}, null, changeQuickRedirect, 12310167);
        }
        VoteResultItem item = new VoteResultItem();
        item.movieId = comment.movieId;
        item.topicId = comment.topic != null ? comment.topic.id : defaultTopicId;
        item.commentId = comment.id;
        item.content = comment.content;

        Comment.VoteInfo voteInfo = comment.commentVoteInfo;
        // Without vote info the item carries only ids and content, and showVote stays false
        // because the final assignment is never reached.
        if (voteInfo == null) {
            return item;
        }
        item.voteId = voteInfo.id;
        item.voteType = voteInfo.type;

        Comment.VoteOption userVoteOption = null;
        // Only the first option flagged as voted is taken, since the loop breaks after it. For
        // type 1, the option at index 0 gets color 1 and any later option gets color 2; every
        // other type gets 3.
        for (int i = 0; i < voteInfo.voteOptions.size(); i++) {
            if (!voteInfo.voteOptions.get(i).voted) {
                continue;
            }
            userVoteOption = voteInfo.voteOptions.get(i);
            switch (voteInfo.type) {
                case 1:
                    if (i == 0) {
                        item.colorType = 1;
                    } else {
                        item.colorType = 2;
                    }
                    break;
                default:
                    item.colorType = 3;
                    break;
            }
            break;
        }

        if (userVoteOption != null) {
            item.optionId = userVoteOption.id;
            item.optionContent = userVoteOption.content;
            int count = userVoteOption.count;

            switch (voteInfo.type) {
                case 1:
                    float totalCount = comment.commentVoteInfo.count;
                    // totalCount is a float, so this is float division: 3 of 8 votes gives 37.5,
                    // written as "37%人支持". A total of zero makes the quotient non-finite, and the
                    // int cast turns NaN into 0 and positive infinity into Integer.MAX_VALUE.
                    item.voteCountText = (int)(count / totalCount * 100) + "%人支持";
                    break;
                default:
                    item.voteCountText = count + "人支持";
                    break;
            }
        }

        item.showVote = comment.showVote;
        return item;
    }
}
