/*
 * Holds one comment as received and exposes a few derived views of it. The constructor turns
 * reply, comment and like permissions on by default, so they stay enabled unless something later
 * sets them to false. getContentWithTopic turns content into display text and uses getReplacement
 * to highlight topic keywords. hasFixTag reads tagList, and getCommentType reads the pro and major
 * flags. The ApproveSensible methods map a generic approve count and state onto upCount and
 * likedByCurrentUser, so shared like handling updates this comment in place.
 */
package com.drarevel.android.data.mc.bean;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.drarevel.android.common.model.ApproveSensible;
import com.drarevel.android.common.model.MovieCommentTag;
import com.drarevel.android.domain.base.Preconditions;
import com.drarevel.android.domain.mc.bean.Reply;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class Comment implements ApproveSensible, Serializable {
    /**
     * Passed to PatchProxy by the constructor and the patchable methods to decide whether a call
     * is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public boolean follow;
    public boolean allowReply;
    public boolean delete;
    public String nickName;
    public long id;
    public String content;
    public long time;
    public int score;
    public String ipLocName;
    public int typeId;
    public boolean major;
    public boolean pro;
    public String certificateIcon;
    public String certificateName;
    public String certificateRedirectUrl;
    public boolean imax;
    public ImageExtInfo extInfo;
    public int userLevel;
    public int vipType;
    public String vipInfo;
    public int replyCount;
    /**
     * The constructor sets this to false explicitly, alongside the three permission flags it sets
     * to true.
     */
    public boolean isMineComment;
    /**
     * Backing value for isApprove and setApprove.
     */
    public boolean likedByCurrentUser;
    public long userId;
    public int majorType;
    /**
     * Backing value for getApproveCount and setApproveCount.
     */
    public int upCount;
    public List<String> approveUserAvatarUrls;
    public boolean supportComment;
    public boolean supportLike;
    public String videoUrl;
    public boolean isReadyShow;
    public boolean showApprove;
    /**
     * Searched by hasFixTag; a list that Preconditions.isEmpty reports as empty makes every lookup
     * false.
     */
    public List<MovieCommentTag> tagList;
    public VoteInfo commentVoteInfo;
    public boolean showVote;
    /**
     * When null, or when its markObject is not MARK_KEYWORDS, getContentWithTopic returns content
     * without highlighting.
     */
    public CommentTopic topic;

    //热评内容
    public Reply hotReply;

    /**
     * 短评的渠道ID
     */
    public int channelId;
    /**
     * 短评的UGC类型
     */
    public int ugcType;
    public long movieId;
    public String nick;

    public Comment() {
        // When PatchProxy reports a redirect for this constructor, it runs the redirect, and the
        // defaults below are not applied.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 351899)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 351899);
            return;
        }

        // 默认都支持评论和点赞
        supportComment = true;
        supportLike = true;
        allowReply = true;
        isMineComment = false;
    }

    /**
     * Returns null for null or empty content. Returns the plain content when there is no topic or
     * the topic is not keyword-marked. Otherwise returns a Spanned parsed from HTML in which each
     * keyword occurrence is wrapped in a colored font tag.
     */
    public CharSequence getContentWithTopic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4199373)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4199373);
        }

        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 如果没有包含话题信息，按普通UGC展示
        if (topic == null) {
            return content;
        } else {
            if (topic.markObject != CommentTopic.MARK_KEYWORDS) {
                return content;
            }
            // Content is HTML-escaped first so that characters such as < and & show literally
            // after parsing, and newlines become <br /> because HTML parsing would otherwise
            // collapse them. For example, a<b followed by a newline and c becomes a&lt;b<br />c.
            String text = TextUtils.htmlEncode(content).replace("\n", "<br />");
            if (topic.markObject == CommentTopic.MARK_KEYWORDS) {
                if (!CollectionUtils2.isEmpty(topic.keyWords)) {
                    for (String keyWord : topic.keyWords) {
                        // Null and empty keywords are skipped; String.replace with an empty target
                        // would insert the highlight between every character.
                        if (keyWord == null || keyWord.length() == 0) {
                            continue;
                        }
                        // The keyword is escaped the same way as the content so that it matches
                        // the escaped text. For example, A&B is searched for as A&amp;B.
                        String encodedKeyWord = TextUtils.htmlEncode(keyWord);
                        text = text.replace(encodedKeyWord, getReplacement(encodedKeyWord));
                    }
                }

                // Parsing turns the font tags into color spans and the <br /> tags back into line
                // breaks.
                return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT);
            } else {
                // 检查存在，并替换
                if (text.indexOf(topic.name) == -1) {
                    return content;
                }
                text = text.replace(topic.name, getReplacement(topic.name));
                return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT);
            }
        }
    }

    /**
     * Wraps an already escaped keyword in a font tag; for keyword X the result is <font
     * color=#F03D37>X</font>.
     */
    private String getReplacement(String keyWord) {
        if (PatchProxy.isSupport(new Object[]{keyWord}, this, changeQuickRedirect, 126082)) {
            return (String) PatchProxy.accessDispatch(new Object[]{keyWord}, this, changeQuickRedirect, 126082);
        }

        return "<font color=#F03D37>" + keyWord + "</font>";
    }

    /**
     * Scans tagList in order and returns true on the first tag whose id equals tagId, and false
     * when no tag matches or the list is empty.
     */
    public boolean hasFixTag(int tagId) {
        if (PatchProxy.isSupport(new Object[]{tagId}, this, changeQuickRedirect, 6794609)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{tagId}, this, changeQuickRedirect, 6794609);
        }

        if (Preconditions.isEmpty(tagList)) {
            return false;
        }
        for (MovieCommentTag tag : tagList) {
            if (tag.id == tagId) {
                return true;
            }
        }
        return false;
    }

    // pro 返回 2，major 返回 1，其余返回 0
    public int getCommentType() {
        // pro is checked first, so a comment with both pro and major set yields 2.
        if (pro) {
            return 2;
        } else if (major) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The approve count is stored in upCount, so reads and writes through ApproveSensible change
     * this comment directly.
     */
    @Override
    public int getApproveCount() {
        return upCount;
    }

    @Override
    public void setApproveCount(int approveCount) {
        this.upCount = approveCount;
    }

    @Override
    public boolean isApprove() {
        return this.likedByCurrentUser;
    }

    @Override
    public void setApprove(boolean isApprove) {
        this.likedByCurrentUser = isApprove;
    }

    /**
     * Extra image data reached through extInfo; imaxUrl is its only field.
     */
    public static class ImageExtInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String imaxUrl;

        public ImageExtInfo() {
        }
    }

    /**
     * Vote attached to a comment through commentVoteInfo, with its options in voteOptions.
     */
    public static class VoteInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        //投票主题id
        public long id;
        //总投票人数
        public int count;
        //投票类型
        public int type;

        public List<VoteOption> voteOptions;

        public VoteInfo() {
        }
    }

    /**
     * One option of a VoteInfo, with its own count and per-option voted flag.
     */
    public static class VoteOption implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
        public String content;
        public int id;
        public boolean voted;

        public VoteOption() {
        }
    }

    /**
     * Topic data read by getContentWithTopic. Only a markObject equal to MARK_KEYWORDS leads to
     * highlighting, and keyWords lists the strings to highlight.
     */
    public static class CommentTopic implements Serializable {
        /**
         * For this markObject value, getContentWithTopic returns the content without highlighting.
         */
        public static final int MARK_TOPIC = 1;
        public static final int MARK_KEYWORDS = 2;

        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean showTopic;
        public long id;
        public String name;

        public int markObject;
        public List<String> keyWords;

        public CommentTopic() {
        }
    }
}
