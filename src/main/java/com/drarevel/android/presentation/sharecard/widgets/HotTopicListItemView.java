/*
 * Renders one topic card in one of three layouts: a pinned announcement comment, a vote, or a
 * plain topic with an optional hot comment. The constructor inflates the item layout into this
 * view and caches the three section containers and an image loader. bind picks the section, hides
 * the other two, then always fills the shared tag, title and count header before filling the
 * chosen section. Every field is written on each bind, so a reused view is fully refreshed.
 */
package com.drarevel.android.presentation.sharecard.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.data.sharecard.bean.TopicDiscussion;
import com.drarevel.android.data.sharecard.bean.TopicListShareBean;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;

/**
 * 单个话题卡片（支持三种态：普通热评，公告评论，投票）
 */
public final class HotTopicListItemView extends LinearLayout {
    /**
     * Only one of these three sections is visible after bind; they are looked up once in the
     * constructor.
     */
    public ConstraintLayout hotLayout;
    public ConstraintLayout majorLayout;
    public ConstraintLayout voteLayout;
    public Context context;
    public ImageLoader imageLoader;

    public HotTopicListItemView(Context context) {
        this(context, null);
    }

    /**
     * Constructors chain down to the three-argument one; only the single-argument form is public.
     */
    private HotTopicListItemView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }


    private HotTopicListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
        // Inflation attaches the layout's children to this view, so every later findViewById in
        // this class searches them and must run after this line.
        LayoutInflater.from(context).inflate(R.layout.drarevel_sc_hot_topic_list_item, this);
        hotLayout = findViewById(R.id.cl_item_hot);
        majorLayout = findViewById(R.id.cl_item_major);
        voteLayout = findViewById(R.id.cl_item_vote);
        // Resolved through the service loader and shared by the tag icons and the avatar load.
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        // 方向竖向
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 绑定一个话题数据
     */
    public void bind(TopicListShareBean.TopicHotList.Item item) {
        // 去掉控件本身点击效果，让子控件响应点击
        setClickable(false);

        // 设置 Padding
        setPadding(0, DimensionUtils.dpToPx(12.0F), 0, DimensionUtils.dpToPx(12.0F));

        // 分三种状态，公告话题，投票话题以及普通话题
        if (item.majorComment != null && item.majorComment.id > 0 && !TextUtils.isEmpty(item.majorComment.content)) {
            // The announcement state wins over the other two: an item with both a valid
            // majorComment and a valid vote shows only the announcement.
            majorLayout.setVisibility(View.VISIBLE);
            voteLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            fillTagAndTitle(item);
            fillMajorComment(item.majorComment);
        } else if (item.vote != null && item.vote.id > 0) {
            majorLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.VISIBLE);
            hotLayout.setVisibility(View.GONE);
            fillTagAndTitle(item);
            fillVote(item);
        } else {
            majorLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.VISIBLE);
            fillTagAndTitle(item);
            // The fallback state; fillHotComment may hide this section again, leaving only the tag
            // and title header.
            fillHotComment(item.hotComment, item.commentCount);
        }
    }

    /**
     * 写入话题标题与浏览基本数据
     */
    private void fillTagAndTitle(TopicListShareBean.TopicHotList.Item item) {
        // 展示标签，1.推荐 2.投票 3.新
        ImageView ivTag = findViewById(R.id.iv_tag);
        // Tag values other than 1, 2 and 3, including 0, hide the icon instead of leaving a
        // previous one visible.
        switch (item.tag) {
            case 1:
                ivTag.setVisibility(View.VISIBLE);
                imageLoader.load(ivTag, R.drawable.drarevel_sc_ic_hot_topic_list_item_tag_recommend);
                break;
            case 2:
                ivTag.setVisibility(View.VISIBLE);
                imageLoader.load(ivTag, R.drawable.drarevel_sc_ic_hot_topic_list_item_tag_vote);
                break;
            case 3:
                ivTag.setVisibility(View.VISIBLE);
                imageLoader.load(ivTag, R.drawable.drarevel_sc_ic_hot_topic_list_item_tag_new);
                break;
            default:
                ivTag.setVisibility(View.GONE);
                break;
        }
        // 话题标题
        TextView tvTopicName = findViewById(R.id.tv_topic_item_title);
        tvTopicName.setText(item.topicName);
        // 评论数不少于 10 时展示讨论数，否则展示浏览量
        String text;
        // The cutoff is inclusive: 10 comments shows the discussion count, while 9 comments shows
        // the view count instead.
        if (item.commentCount >= 10) {
            text = context.getString(R.string.drarevel_sc_topic_item_header_disc_num, ShareCardUtils.formatLargeCount(item.commentCount));
        } else {
            text = context.getString(R.string.drarevel_sc_topic_item_header_scan_num, ShareCardUtils.formatLargeCount(item.viewCount));
        }
        TextView tvDiscussionNum = findViewById(R.id.tv_discussion_num);
        tvDiscussionNum.setText(text);
    }

    /**
     * 写入普通公告数据
     */
    private void fillMajorComment(TopicDiscussion comment) {
        // 设置边距
        ((LayoutParams) majorLayout.getLayoutParams()).topMargin = DimensionUtils.dpToPx(10.0F);
        // 填充公告评论-头像
        imageLoader.advanceLoad(
                findViewById(R.id.iv_major_avatar),
                ImageUrlUtils.getResizedUrl(comment.avatarUrl, 29, 29),
                new RequestOptions.Builder()
                        .enableMemoryCache()
                        .transformation(new BorderTransformation().setCircle(true).build())
                        .placeholderResId(R.drawable.drarevel_sc_qanswer_reply_share_avatar_default)
                        .errorResId(R.drawable.drarevel_sc_qanswer_reply_share_avatar_default)
                        .build());

        // 公告评论-昵称
        TextView tvMajorNick = findViewById(R.id.tv_major_comment_name);
        tvMajorNick.setText(comment.nick);
        // 公告评论-标签
        if (TextUtils.isEmpty(comment.vipInfo)) {
            findViewById(R.id.tv_major_comment_tag).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_major_comment_tag).setVisibility(View.VISIBLE);
            TextView tvMajorTag = findViewById(R.id.tv_major_comment_tag);
            tvMajorTag.setText(comment.vipInfo);
        }
        // 公告评论-回复
        TextView tvMajorReply = findViewById(R.id.tv_major_comment_reply);
        // Zero or negative counts hide the label entirely instead of showing "0".
        if (comment.replyCount > 0) {
            tvMajorReply.setVisibility(View.VISIBLE);
            tvMajorReply.setText(context.getString(R.string.drarevel_sc_topic_reply_num_placeholder, comment.replyCount));
        } else {
            tvMajorReply.setVisibility(View.GONE);
        }
        // 公告评论-赞
        TextView tvMajorApprove = findViewById(R.id.tv_major_comment_approve);
        // getApproveCount is called twice, once to test and once to format.
        if (comment.getApproveCount() > 0) {
            tvMajorApprove.setVisibility(View.VISIBLE);
            tvMajorApprove.setText(context.getString(R.string.drarevel_sc_topic_approve_num_placeholder, comment.getApproveCount()));
        } else {
            tvMajorApprove.setVisibility(View.GONE);
        }
        // 公告评论-text
        TextView tvMajorContent = findViewById(R.id.tv_major_comment_content);
        tvMajorContent.setText(comment.content);
    }

    /**
     * 写入投票数据
     */
    private void fillVote(TopicListShareBean.TopicHotList.Item item) {
        // 设置边距
        ((LayoutParams) voteLayout.getLayoutParams()).topMargin = DimensionUtils.dpToPx(10.0F);
        VotePartGroupHeatedDebateView votePartGroupHeatedDebateView = findViewById(R.id.vote_view);
        // The vote widget receives the raw vote object; rendering of its options happens there.
        votePartGroupHeatedDebateView.bindVoteInfo(item.vote);
    }

    /**
     * 写入热评内容
     */
    private void fillHotComment(TopicDiscussion hotComment, long commentCount) {
        // 设置边距
        ((LayoutParams) hotLayout.getLayoutParams()).topMargin = DimensionUtils.dpToPx(10.0F);
        // Needs a valid comment and more than 5 comments in the topic. For example, a commentCount
        // of 5 hides the section even when the comment is valid, while 6 shows it.
        if (hotComment == null || hotComment.id <= 0 || TextUtils.isEmpty(hotComment.content) || commentCount <= 5) {
            // Same view as hotLayout, which bind has just made visible; this overrides that.
            findViewById(R.id.cl_item_hot).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.cl_item_hot).setVisibility(View.VISIBLE);
        // nick
        TextView tvHotCommentAuthorName = findViewById(R.id.tv_hot_comment_author_name);
        tvHotCommentAuthorName.setText(hotComment.nick);

        // reply
        TextView tvHotCommentReply = findViewById(R.id.tv_hot_comment_reply);
        // Reply and approve labels follow the same hide-at-zero rule as the announcement section.
        if (hotComment.replyCount > 0) {
            tvHotCommentReply.setVisibility(View.VISIBLE);
            tvHotCommentReply.setText(context.getString(R.string.drarevel_sc_topic_reply_num_placeholder, hotComment.replyCount));
        } else {
            tvHotCommentReply.setVisibility(View.GONE);
        }

        // approve
        TextView tvHotCommentApprove = findViewById(R.id.tv_hot_comment_approve);
        if (hotComment.getApproveCount() > 0) {
            tvHotCommentApprove.setVisibility(View.VISIBLE);
            tvHotCommentApprove.setText(context.getString(R.string.drarevel_sc_topic_approve_num_placeholder, hotComment.getApproveCount()));
        } else {
            tvHotCommentApprove.setVisibility(View.GONE);
        }

        // content
        TextView tvHotCommentContent = findViewById(R.id.tv_hot_comment_content);
        tvHotCommentContent.setText(hotComment.content);
    }
}
