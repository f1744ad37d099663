/*
 * Binds each Comment of a topic's comment list into one row view and wires that row's clicks.
 * bindDataItem fills a row through four private binders in a fixed order (author header, vote,
 * content with hot reply, then date, reply and approve) and reports a view event on each bind. The
 * share, row, avatar, hot-reply and reply handlers notify the optional itemClickListener with the
 * bound position, report a click, then act. The row, hot-reply and reply handlers open the detail
 * dialog through showDetailDialog, with input shown only for hot-reply and reply. One share-params
 * object, built in the constructor, is shared by all rows and filled in per share.
 */
package com.drarevel.android.presentation.mc.topic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.business.viewinject.ApproveContract;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.LifeCycleProvider;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.AvatarGroupView;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.mc.MYShortCommentDetailDialogFragment;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.presentation.mc.impl.ShortCommentApproveSyncSource;
import com.drarevel.android.presentation.mc.impl.ApproveWithHeartView;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.mge.MgeReporter;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FragmentUtils;

/**
 * 话题评论列表Adapter
 */
public class TopicCommentsAdapter extends HeaderFooterAdapter<Comment> {


    /**
     * Analytics page id passed to every MgeReporter call and copied into each follow-button model.
     */
    public String cid;
    public long topicId;
    public long movieId;
    /**
     * Optional, so each click handler checks it for null before passing the row position bound at
     * that time.
     */
    public ItemClickListener itemClickListener;
    /**
     * One params object for the whole adapter, created by bindShareExtP and filled in again on
     * each share click.
     */
    public MediumRouter.TopicShareCardParams extP;

    public ApproveTransformerProvider lifeCycleProvider;
    public ILoginSession iLoginSession;
    public ImageLoader imageLoader;
    public ApproveAnimationProvider approveAnimationHelper;


    /**
     * Fixed-tag ids checked with hasFixTag to choose the buy label shown next to the author.
     */
    public int TAG_ID_BUY = 4;
    public int TAG_ID_BUY_ON_DEMAND = 3;


    /**
     * Uses a built-in default page id for cid; otherwise the same as the five-argument
     * constructor.
     */
    public TopicCommentsAdapter(Context context, long movieId, long topicId, ApproveTransformerProvider lifeCycleProvider) {
        this(context, movieId, topicId, lifeCycleProvider, "c_movie_0rjhutnl");

    }

    public TopicCommentsAdapter(Context context, long movieId, long topicId, ApproveTransformerProvider lifeCycleProvider, String cid) {
        super(context);
        mContext = context;
        this.movieId = movieId;
        this.topicId = topicId;
        this.lifeCycleProvider = lifeCycleProvider;
        this.cid = cid;
        // Image, login and approve-animation services are loaded once here and reused by every
        // bind, not looked up per row.
        imageLoader = ServiceLoaderFacade.load(mContext, ImageLoader.class);
        iLoginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        approveAnimationHelper = ServiceLoaderFacade.load(context, ApproveAnimationProvider.class);
        // Must run last, because bindShareExtP reads movieId and topicId, which are assigned just
        // above.
        bindShareExtP();
    }


    /**
     * Set in the constructor before the services are loaded; used for inflation, colors, strings
     * and every report.
     */
    public Context mContext;

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, leaving the list itself to add the row.
        return LayoutInflater.from(mContext).inflate(R.layout.drarevel_mc_topic_item, parent, false);
    }


    @Override
    public void bindDataItem(final RecyclerViewHolder holder, final int position) {
        // The four binders below each set both the shown and hidden states of their views, so a
        // row view reused for another comment never keeps the previous comment's state.
        final Comment comment = getItem(position);
        bindAuthor(holder, comment, position);
        bindVote(holder, comment);
        bindContentAndComment(holder, comment, position);
        bindReplyDateApprove(holder, comment, position);
        // Runs on every bind, so a comment scrolled back into view is reported again.
        MgeReporter.report(mContext, cid, "b_movie_3ywk3nev_mv", "view", AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "type", CommentUtils.commentTypeName(comment.ugcType)));
        holder.setOnClickListener(R.id.iv_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MgeReporter.report(mContext, cid, "b_u4f6iixo", "click", AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "index", position, "type", CommentUtils.commentTypeName(comment.ugcType)));

                // extP is one object shared by every row. Each share click overwrites postId (the comment id)
                // and topicType (its ugcType) just before sharing, so it always carries the tapped row's comment
                // and not the row last bound.
                extP.postId = comment.id;
                extP.topicType = comment.ugcType;
                CommentUtils.shareTopicCard(mContext, extP);

            }
        });
        // A plain row tap opens the detail dialog with the reply input hidden, unlike the reply
        // and hot-reply taps.
        holder.setOnClickListener(R.id.cl_topic_item_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                MgeReporter.report(mContext, cid, "b_wwu7bzgs", "click", AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "index", position, "type", CommentUtils.commentTypeName(comment.ugcType), "status", "comment"));
                showDetailDialog(v, comment, false);
            }
        });
    }

    private void bindAuthor(final RecyclerViewHolder holder, final Comment comment, final int position) {
        final AvatarView.AvatarUser avatarData = new AvatarView.AvatarUser();
        avatarData.userId = comment.userId;
        avatarData.avatarUrl = comment.avatarUrl;
        AvatarView avatarView = holder.getView(R.id.pic);
        avatarView.setData(avatarData);
        // Avatar tap opens the author's profile from the avatar data captured at bind time; if no
        // router is loaded nothing opens, and any error while building or starting the intent is
        // caught and printed so the tap cannot crash the list.
        holder.setOnClickListener(R.id.pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                MgeReporter.report(mContext, cid,
                        "b_o46jwfsv", "click",
                        AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "ownerId",
                                comment.userId, "commentId", comment.id), true);
                UserProfileRouter router = ServiceLoaderFacade.load(v.getContext(), UserProfileRouter.class);
                if (router != null) {
                    try {
                        v.getContext().startActivity(router.goToUserProfile(avatarData.userId, avatarData.avatarUrl));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        });
        //关注
        ShortCommentHolder.ShortCommentModel shortCommentModel = new ShortCommentHolder.ShortCommentModel();
        // The follow button gets the row position, comment and cid, marked as coming from the
        // hot-topic source.
        shortCommentModel.position = position;
        shortCommentModel.comment = comment;
        shortCommentModel.cid = cid;
        shortCommentModel.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_HOTTOPIC;
        CommentActorWatchView watchButton = holder.getView(R.id.follow_button);
        watchButton.bindData(lifeCycleProvider, shortCommentModel);

        final String nick = comment.nick;
        AuthorNameView authorName = holder.getView(R.id.user_nickname);
        // Phone-number-like text in the nickname is masked before display.
        authorName.setName(CommentUtils.maskPhoneNumbers(nick), 0);
        // Zero width with weight 1 lets the nickname take only the space left in its horizontal
        // row.
        holder.getView(R.id.user_nickname).setLayoutParams(
                new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,1.0f))
        );

        //用户等级
        AuthorLevelBinder.bind((ImageView) holder.getView(R.id.iv_user_level), comment.userLevel);

        //影迷勋章
        if (!TextUtils.isEmpty(comment.certificateIcon) &&
                !TextUtils.isEmpty(comment.certificateName)) {
            holder.setText(R.id.tv_true_love_title, comment.certificateName);
            // Shows the fan-certificate icon, resized, with default and error drawables; the block
            // appears only when both icon and name are non-empty.
            imageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.iv_true_love_tag),
                    ImageUrlUtils.getResizedUrl(comment.certificateIcon,
                            new int[]{15, 15, 2}),
                    R.drawable.drarevel_mc_true_love_tag_default, R.drawable.drarevel_mc_true_love_tag_error);
            holder.setVisibility(R.id.rl_true_love_tag, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.rl_true_love_tag, View.GONE);
        }
        //影迷勋章Touch区域扩大
        if (!TextUtils.isEmpty(comment.certificateRedirectUrl)) {
            // Widens the badge's touch area by 5dp on each side, only when there is a redirect URL
            // to open.
            CommentUtils.expandTouchArea(holder.getView(R.id.rl_true_love_tag), DimensionUtils.dpToPx(5.0f),
                    DimensionUtils.dpToPx(5.0f),
                    DimensionUtils.dpToPx(5.0f),
                    DimensionUtils.dpToPx(5.0f));
            holder.setOnClickListener(R.id.rl_true_love_tag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediumRouter.WebParams params = new MediumRouter.WebParams();
                    params.url = comment.certificateRedirectUrl;
                    // Opens the certificate's redirect URL in the web page route.
                    ActivityLauncher.startActivitySafely(mContext, ServiceLoaderFacade.load(mContext, MediumRouter.class).web(params));
                }
            });
        } else {
            // Clears the listener and clickability so a reused row cannot open the previous
            // comment's URL.
            holder.getView(R.id.rl_true_love_tag).setOnClickListener(null);
            holder.getView(R.id.rl_true_love_tag).setClickable(false);
        }
        // 影迷标签，点映/购票
        if (comment.hasFixTag(TAG_ID_BUY_ON_DEMAND)) {  // 点映场
            holder.setVisibility(R.id.buy_logo, View.VISIBLE);
            holder.setText(R.id.buy_logo, "点映");
        } else if (comment.hasFixTag(TAG_ID_BUY)) { // 购票场
            holder.setVisibility(R.id.buy_logo, View.VISIBLE);
            holder.setText(R.id.buy_logo, "购票");
        } else {
            holder.setVisibility(R.id.buy_logo, View.GONE);
        }

        // vipType 1 or 3 shows the personal badge, 2 the institution badge, and any other value
        // such as 0 hides it.
        if (comment.vipType == 1 || comment.vipType == 3) {
            holder.setVisibility(R.id.vipinfo, View.VISIBLE);
            holder.setBackgroundResource(R.id.vipinfo, R.drawable.drarevel_mc_personal_authentication);
        } else if (comment.vipType == 2){
            holder.setVisibility(R.id.vipinfo, View.VISIBLE);
            holder.setBackgroundResource(R.id.vipinfo, R.drawable.drarevel_mc_institu_accreditation);
        }else {
            holder.setVisibility(R.id.vipinfo, View.GONE);
        }

    }

    private void bindVote(RecyclerViewHolder holder, Comment comment) {
        // The vote block shows only when showVote is set, vote info exists and it has at least one
        // option; failing any check hides it.
        if (comment.showVote && comment.commentVoteInfo != null && !CollectionUtils2.isEmpty(comment.commentVoteInfo.voteOptions)) {
            //展示投票信息
            holder.setVisibility(R.id.ll_vote, View.VISIBLE);

            //投票文案颜色：type 为 1 且 voteOptions 数量为两个时，按第一个选项是否已投区分
            int textColorId = R.color.drarevel_mc_ff333333;
            if (comment.commentVoteInfo.type == 1
                    && comment.commentVoteInfo.voteOptions.size() == 2) {
                if (comment.commentVoteInfo.voteOptions.get(0).voted) {
                    textColorId = R.color.drarevel_mc_f03d37;
                } else {
                    textColorId = R.color.drarevel_mc_3b9fe6;
                }
            }

            ((ImageView) holder.getView(R.id.iv_vote)).setColorFilter(ContextCompat.getColor(mContext, textColorId));
            holder.setTextColor(R.id.tv_my_vote, ContextCompat.getColor(mContext, textColorId));

            //设置票选项
            String voteInfo = "";
            // Shows the content of the first voted option; e.g. options A (not voted) and B
            // (voted) give "B", and with none voted the text is empty.
            for (Comment.VoteOption vote : comment.commentVoteInfo.voteOptions) {
                if (vote.voted) {
                    voteInfo = vote.content;
                    break;
                }
            }
            // Zero width with weight 1 makes the vote text fill the space left beside the icon and
            // label.
            holder.getView(R.id.tv_vote_info).setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            holder.setText(R.id.tv_vote_info, voteInfo);
        } else {
            holder.setVisibility(R.id.ll_vote, View.GONE);
        }
    }

    private void bindContentAndComment(final RecyclerViewHolder holder, final Comment comment,
                                       final int position) {
        //content
        if (!TextUtils.isEmpty(comment.content)) {
            final TextView contentView = holder.getView(R.id.comment);
            // Non-empty content is shown through getContentWithTopic; empty content clears the
            // text so a reused row shows nothing.
            contentView.setText(comment.getContentWithTopic());
        } else {
            holder.setText(R.id.comment, "");
        }


        ///////hot_comment/////////////
        if (comment.hotReply != null) {
            // The hot reply preview shows only when the comment has one; a missing nick or content
            // becomes an empty string.
            holder.setVisibility(R.id.cl_hot_comment, View.VISIBLE);
            holder.setText(R.id.tv_hot_comment_author_name,
                    !TextUtils.isEmpty(comment.hotReply.nick) ? comment.hotReply.nick : "");
            holder.setText(R.id.tv_hot_comment_content,
                    !TextUtils.isEmpty(comment.hotReply.content) ? comment.hotReply.content : "");
            // A positive approve count shows the number and its label, e.g. 7 shows "7"; zero
            // hides both.
            if (comment.hotReply.getApproveCount() > 0) {
                holder.setVisibility(R.id.tv_hot_comment_approve_num, View.VISIBLE);
                holder.setVisibility(R.id.tv_hot_comment_approve_text, View.VISIBLE);
                holder.setText(R.id.tv_hot_comment_approve_num,
                        String.valueOf(comment.hotReply.getApproveCount()));
            } else {
                holder.setVisibility(R.id.tv_hot_comment_approve_num, View.GONE);
                holder.setVisibility(R.id.tv_hot_comment_approve_text, View.GONE);
            }

            // Reported on each bind that has a hot reply, keyed by the hot reply's id.
            MgeReporter.report(mContext, cid, "b_movie_qg3ctkrn_mv", "view", AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "commentId", comment.hotReply.id, "type", CommentUtils.commentTypeName(comment.ugcType)));
            holder.setOnClickListener(R.id.cl_hot_comment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    MgeReporter.report(mContext, cid, "b_movie_qg3ctkrn_mc", "click", AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "commentId", comment.hotReply.id, "type", CommentUtils.commentTypeName(comment.ugcType)));
                    // Opening from the hot reply shows the dialog with the reply input.
                    showDetailDialog(v, comment, true);
                }
            });
        } else {
            holder.setVisibility(R.id.cl_hot_comment, View.GONE);
        }
    }


    private void bindReplyDateApprove(final RecyclerViewHolder holder, final Comment comment,
                                      final int position) {
        //date
        holder.setText(R.id.date, CommentUtils.formatRelativeTime(comment.time));
        //reply count, write reply
        holder.setText(R.id.tv_post_reply, comment.replyCount > 0
                ? String.format("%s 回复", comment.replyCount) : "回复");
        // The reply entry shows only when the comment supports comments; tapping it opens the
        // detail dialog with input shown.
        if (comment.supportComment) {
            holder.setVisibility(R.id.tv_post_reply, View.VISIBLE);
            holder.setOnClickListener(R.id.tv_post_reply, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    MgeReporter.report(mContext, cid, "b_zewuqtth", "click", AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId,  "type", CommentUtils.commentTypeName(comment.ugcType)));
                    showDetailDialog(v, comment, true);
                }
            });
        } else {
            holder.setVisibility(R.id.tv_post_reply, View.GONE);
        }

        final AvatarGroupView avatarGroupView = holder.getView(R.id.avatar_group);
        //avatar group
        if (comment.showApprove) {
            avatarGroupView.setVisibility(View.VISIBLE);
            avatarGroupView.setData(comment.approveUserAvatarUrls);
        } else {
            // INVISIBLE rather than GONE keeps the avatar group's space so the approve view does
            // not shift.
            avatarGroupView.setVisibility(View.INVISIBLE);
        }
        //approve
        ShortCommentApproveSyncSource syncApproveProvider = new ShortCommentApproveSyncSource(
                mContext, lifeCycleProvider);
        syncApproveProvider.setCommentId(comment.id);
        syncApproveProvider.setStatus(comment.ugcType);

        // The activity is resolved once at bind time; if none is found, approving still updates
        // the avatars but plays no animation.
        final Activity activity = CommentUtils.findActivity(avatarGroupView.getContext());
        ApproveWithHeartView approveWithHeartView = holder.getView(R.id.approve);
        // Sets the text shown when the approve count is zero.
        approveWithHeartView.setPlaceZeroTxt(mContext.getString(R.string.drarevel_mc_text_first_approve));
        approveWithHeartView.setSyncApproveProvider(syncApproveProvider);
        approveWithHeartView.setApproveListener(new ApproveContract.ApproveListener() {
            @Override
            public void onApproveChanged(boolean approved) {
                MgeReporter.report(mContext, cid, approved ? "b_1jt96cou" : "b_movie_r88fzqk6_mc", "click", AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "index", position, "type", CommentUtils.commentTypeName(comment.ugcType)));
                // Adds the current user's avatar to the front of the group when approving, or
                // removes it when un-approving.
                avatarGroupView.addOrRemoveFirst(approved, iLoginSession.getAvatarUrl());
                if (approved && activity != null) {
                    approveAnimationHelper.animApprove(activity);
                }
            }
        });
        // The listener and sync source are set either way, but the approve view is shown and given
        // data only when the comment supports likes.
        if (comment.supportLike) {
            holder.setVisibility(R.id.approve, View.VISIBLE);
            approveWithHeartView.setData(comment);
        } else {
            holder.setVisibility(R.id.approve, View.GONE);
        }
    }

    /**
     * Does nothing unless the view's context resolves to a FragmentActivity, since the dialog is
     * added through its support fragment manager.
     */
    public void showDetailDialog(View view, Comment comment, boolean isshowInput) {
        Activity activity = CommentUtils.findActivity(view.getContext());
        if (activity instanceof FragmentActivity) {
            Bundle bundle = new Bundle();
            bundle.putLong("movieid", comment.movieId);
            bundle.putLong("commentid", comment.id);
            bundle.putInt(" ugc_type", comment.ugcType);
            bundle.putBoolean("show_movie_info", false);
            bundle.putBoolean("show_input", isshowInput);
            bundle.putBoolean("from_topic_page", true);
            // Prefers the comment's own topic id when present and positive; e.g. a comment topic
            // id of 0 or a null topic falls back to the adapter's topicId.
            bundle.putLong("comment_topic_id", (comment.topic != null && comment.topic.id > 0) ? comment.topic.id : topicId);
            // Finds the detail dialog fragment by class in the manager or adds one with this
            // bundle.
            FragmentUtils.findOrAddFragment(((FragmentActivity) activity).getSupportFragmentManager(),
                    MYShortCommentDetailDialogFragment.class, bundle);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the position callbacks but not the reports
     * or dialogs.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Fills the shared share params from the adapter's ids, with shareType and height both set to
     * 1; postId and topicType are left for each share click to set.
     */
    private void bindShareExtP() {
        extP = new MediumRouter.TopicShareCardParams();
        extP.topicId = movieId;
        extP.endTime = topicId;
        extP.shareType = 1;
        extP.height = 1;
    }

    /**
     * Called with the bound position before a tapped row, avatar, reply or hot reply performs its
     * own action.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
