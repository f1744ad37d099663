/*
 * Builds one short-comment list row, fills it from a Comment and passes taps on to a CommentAuthor
 * callback. Callers create the builder with a context and an approve provider, call inflate to
 * create the row and cache its child views, set a listener, then call setData for each item.
 * setData sets the dividers and the share and spam icons, then bindComment fills every widget and
 * finally reports the row as exposed. The last bound CommentInfo is kept in itemData and read by
 * onClick, onLongClick and onApproveChanged. Every method except setListener first checks
 * PatchProxy.isSupport and, when it is true, hands the call to accessDispatch and skips its own
 * body.
 */
package com.drarevel.android.presentation.mc.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.business.viewinject.ApproveContract;
import com.drarevel.android.business.viewinject.ApproveLikeView;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RoundedOption;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.AvatarGroupView;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter项目 View构建
 */
public final class CommentItemBuilder implements View.OnClickListener, View.OnLongClickListener, ApproveContract.ApproveListener {

    /**
     * Static redirect handle passed to every PatchProxy check in this class; the nested
     * CommentInfo keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-row bind parameters: setData reads the line, divider and share flags, bindComment reads
     * the comment, line limit, page id and movie fields, and followView.bind receives the whole
     * object.
     */
    public static final class CommentInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Comment comment;
        public boolean expanded;
        public boolean showLine;
        public Movie movie;
        public boolean showMovieInfo;
        public boolean showShare;
        public boolean isTop;
        public String source;
        public String pageId;
        public int maxLines;  // 最大行数
        public int index;
        public CommentActorWatchView.FollowFromType followFrom;
        public boolean hideTopDivider; //是否隐藏评论顶部的分割线，默认不隐藏
        public boolean isDetail;
        public boolean collapsible;
        public String clickType;
        public int movieType;
        public boolean showActions;
        public int sourceType;
        public boolean followEnabled;

        /**
         * expanded starts as true; every other field keeps its Java default, so maxLines is 0,
         * which bindComment treats as "leave the line limit alone".
         */
        public CommentInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8961380)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8961380);
                return;
            }
            expanded = true;
        }
    }

    /**
     * Callbacks for row events; every call site checks the listener for null first, so a builder
     * without a listener still binds but reports nothing.
     */
    public interface CommentAuthor {

        void onItemExposed(View view, CommentInfo itemData);

        void onCommentClick(View view, CommentInfo itemData);

        void onContentClick(View view, CommentInfo itemData);

        void onReplyClick(View view, CommentInfo itemData);

        void onMovieClick(View view, Movie movie);

        void onTopicClick(View view, CommentInfo itemData);

        void onApproveClick(View view, CommentInfo itemData, boolean isApprovalJoined);

        void onItemClick(View view, CommentInfo itemData);

        void onMoreClick(View view, CommentInfo itemData);

        void onCountChanged(long movieId);

        void onUrlClick(View view, String certificateUrl, long movieId);

        void onAvatarClick(View view, CommentInfo itemData);
    }

    public CommentAuthor listener;

    public View itemView;
    public View itemLine;
    public ImageView shareIcon;
    public ImageView shortLabelIcon;
    public AvatarView avatarView;
    public AuthorNameView authorNameView;
    public ImageView vipIcon;
    public ImageView spamIcon;
    public CommentActorWatchView followView;
    public RatingBar ratingBar;
    public TextView scoreText;
    public TextView scoreUnitText;
    public TextView dateText;
    public AvatarGroupView avatarGroup;
    public TextView ipLocText;
    public ApproveLikeView approveView;
    public TextView contentText;
    public TextView replyText;
    public TextView buyLogoText;
    /**
     * When true, bindComment hides the rating bar, score and unit even for a positive score.
     */
    public boolean hideRating;
    public ImageView movieImage;
    public View sealView;
    public TextView movieNameText;
    public TextView movieSourceText;
    public TextView movieCategoryText;
    public View movieInfoLayout;
    public View topDivider;
    public ImageView levelIcon;
    public RelativeLayout trueLoveLayout;
    public ImageView trueLoveIcon;
    public TextView trueLoveTitle;
    public ILoginSession loginSession;
    public TextView hotWordText;
    public TextView myCommentText;
    public LinearLayout ratingLayout;
    public int spacingA;
    public int spacingB;
    public int spacingC;
    /**
     * One options object shared by every IMAX label load; its failure callback hides
     * shortLabelIcon.
     */
    public RequestOptions imageOptions;

    /**
     * The item from the latest bindComment; stays null until the first bind, so clicks before then
     * are ignored by the null checks in the handlers.
     */
    public CommentInfo itemData;

    public ImageLoader imageLoader;
    public ApproveTransformerProvider approveProvider;
    /**
     * A single sync source per builder, re-pointed at the bound comment's id and ugc type on every
     * bind.
     */
    public ShortCommentApproveSyncSource approveSyncSource;

    public CommentItemBuilder(Context context, ApproveTransformerProvider approveTransformerProvider) {
        if (PatchProxy.isSupport(new Object[]{context, approveTransformerProvider}, this, changeQuickRedirect, 15407503)) {
            PatchProxy.accessDispatch(new Object[]{context, approveTransformerProvider}, this, changeQuickRedirect, 15407503);
            return;
        }
        spacingA = 4;
        spacingB = 6;
        spacingC = 3;
        // Successful loads need no action; a failed load hides the label icon instead of leaving
        // an empty slot.
        imageOptions = new RequestOptions.Builder()
                .listener(new RequestListener() {
            @Override
            public void onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                //do nothing
            }

            @Override
            public void onException(Exception e, Object model, boolean isFirstResource) {
                // The field is assigned only by inflate, so the null check keeps a callback that
                // arrives before inflate from throwing.
                if (shortLabelIcon != null) {
                    shortLabelIcon.setVisibility(View.GONE);
                }
            }
        }).build();
        this.approveProvider = approveTransformerProvider;
        // Created here rather than in inflate, so inflate can attach the same instance to the
        // approve view.
        approveSyncSource = new ShortCommentApproveSyncSource(context, this.approveProvider);
    }


    /**
     * Must run before setData and onApproveChanged: it loads the image loader and login session
     * services, inflates the row without attaching it to parent, and caches the child views that
     * every later method reads.
     */
    public View inflate(Context context, ViewGroup parent, final boolean showShare) {
        if (PatchProxy.isSupport(new Object[]{context, parent, (byte) 0}, this, changeQuickRedirect, 10938230)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, parent, (byte) 0}, this, changeQuickRedirect, 10938230);
        }

        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        itemView = LayoutInflater.from(context).inflate(R.layout.drarevel_mc_short_comment_item, parent, false);
        myCommentText = (TextView) itemView.findViewById(R.id.tvMyComment);
        ratingLayout = (LinearLayout) itemView.findViewById(R.id.ll_rating);
        topDivider = itemView.findViewById(R.id.s_top);
        movieInfoLayout = itemView.findViewById(R.id.ll_movie_info);
        contentText = (TextView) itemView.findViewById(R.id.comment);
        replyText = (TextView) itemView.findViewById(R.id.tv_post_reply);
        dateText = (TextView) itemView.findViewById(R.id.date);
        avatarView = (AvatarView) itemView.findViewById(R.id.pic);
        followView = (CommentActorWatchView) itemView.findViewById(R.id.cawFollow);
        authorNameView = (AuthorNameView) itemView.findViewById(R.id.user);
        vipIcon = (ImageView) itemView.findViewById(R.id.vipinfo);
        spamIcon = (ImageView) itemView.findViewById(R.id.iv_spam);
        shareIcon = (ImageView) itemView.findViewById(R.id.share);
        buyLogoText = (TextView) itemView.findViewById(R.id.buy_logo);
        shortLabelIcon = (ImageView) itemView.findViewById(R.id.iv_short_label);
        itemLine = itemView.findViewById(R.id.item_line);
        ratingBar = (RatingBar) itemView.findViewById(R.id.rating);
        scoreText = (TextView) itemView.findViewById(R.id.score);
        scoreUnitText = (TextView) itemView.findViewById(R.id.score_unit);
        movieInfoLayout = itemView.findViewById(R.id.ll_movie_info);
        movieCategoryText = (TextView) itemView.findViewById(R.id.tv_movie_category);
        movieSourceText = (TextView) itemView.findViewById(R.id.tv_movie_source_dur);
        movieNameText = (TextView) itemView.findViewById(R.id.tv_movie_name);
        movieImage = (ImageView) itemView.findViewById(R.id.iv_movie_image);
        avatarGroup = (AvatarGroupView) itemView.findViewById(R.id.avatar_group);
        ipLocText = (TextView) itemView.findViewById(R.id.tv_local);
        approveView = (ApproveLikeView) itemView.findViewById(R.id.approve);
        // The "first approve" placeholder text is applied only when the approve view is the heart
        // variant.
        if (approveView instanceof ApproveWithHeartView) {
            ((ApproveWithHeartView) approveView).setPlaceZeroTxt(context.getString(R.string.drarevel_mc_text_first_approve));
        }
        // Registering this builder as approve listener routes each toggle to onApproveChanged.
        approveView.setSyncApproveProvider(approveSyncSource);
        approveView.setApproveListener(this);
        levelIcon = (ImageView) itemView.findViewById(R.id.iv_user_level);
        trueLoveLayout = (RelativeLayout) itemView.findViewById(R.id.rl_true_love_tag);
        trueLoveIcon = (ImageView) itemView.findViewById(R.id.iv_true_love_tag);
        trueLoveTitle = (TextView) itemView.findViewById(R.id.tv_true_love_title);
        sealView = itemView.findViewById(R.id.seal);
        hotWordText = (TextView) itemView.findViewById(R.id.hot_word);
        // One listener serves the whole row; onClick and onLongClick tell the views apart by
        // identity.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        return itemView;
    }


    public void setListener(final CommentAuthor listener) {
        this.listener = listener;
    }

    /**
     * Returns without changing the row when the item or its comment is null, or when inflate has
     * not yet set itemView.
     */
    public void setData(final CommentInfo itemData) {
        if (PatchProxy.isSupport(new Object[]{itemData}, this, changeQuickRedirect, 3391805)) {
            PatchProxy.accessDispatch(new Object[]{itemData}, this, changeQuickRedirect, 3391805);
            return;
        }

        if (itemData == null || itemView == null || itemData.comment == null) {
            return;
        }
        itemLine.setVisibility(itemData.showLine ? View.VISIBLE : View.INVISIBLE);
        topDivider.setVisibility(itemData.hideTopDivider ? View.GONE : View.VISIBLE);
        // Share and spam icons are exclusive: showShare true shows share and hides spam, false
        // does the reverse.
        shareIcon.setVisibility(itemData.showShare ? View.VISIBLE : View.GONE);
        spamIcon.setVisibility(itemData.showShare ? View.GONE : View.VISIBLE);
        bindComment(itemData);
    }

    private void bindComment(final CommentInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 6636647)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 6636647);
            return;
        }

        // Stored first so that onClick, onLongClick and onApproveChanged act on this item rather
        // than the previous one.
        itemData = info;
        final Comment comment = info.comment;
        if (comment == null) return;
        // 头像
        String nick = comment.nick;
        AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
        avatarUser.userId = comment.userId;
        avatarUser.avatarUrl = comment.avatarUrl;
        avatarView.setData(avatarUser);
        // A new listener is made on each bind so it captures this bind's comment and avatar user.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For channelId 6 the tap only shows a snackbar, with configurable copy falling
                // back to a string resource, and skips both profile navigation and onAvatarClick.
                if (comment.channelId == 6 && v.getContext() != null) {
                    SnackbarUtils.showWithDuration(v.getContext(),
                            CopyWriterHelper.getInstance(v.getContext()).getTextOrDefault("movie_keep_comment_dianping_avatar_tips",
                                    v.getContext().getResources().getString(R.string.drarevel_mc_comment_avatar_dianping_tips)), 0);
                    return;
                }

                UserProfileRouter userProfileRouter = ServiceLoaderFacade.load(v.getContext(), UserProfileRouter.class);
                if (userProfileRouter != null) {
                    // Any Throwable from building or starting the profile intent is printed, so
                    // onAvatarClick below still runs.
                    try {
                        v.getContext().startActivity(userProfileRouter.goToUserProfile(avatarUser.userId, avatarUser.avatarUrl));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                }
                if (listener != null) {
                    listener.onAvatarClick(v, info);
                }
            }
        });

        // 关注
        if (comment.channelId == 6) {
            followView.setVisibility(View.GONE);
        } else {
            // Same channel check as the avatar: channel 6 hides the follow view, any other channel
            // binds it with the provider and the current item.
            followView.bind(approveProvider, itemData);
        }

        // 最大行数
        if (info.maxLines > 0) {
            // Applied only when maxLines is above zero; otherwise the TextView keeps whatever
            // limit it already had.
            contentText.setMaxLines(info.maxLines);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
        }

        // 话题
        if (comment.topic != null && !TextUtils.isEmpty(comment.topic.name) && comment.topic.showTopic) {
            // Shown only when the topic exists, has a non-empty name and is flagged for display.
            hotWordText.setVisibility(View.VISIBLE);
            hotWordText.setText(comment.topic.name);
            hotWordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicClick(v, info);
                    }
                }
            });

            // Each bind with a visible topic logs one view event carrying movie id, topic id and
            // topic name under the item's page id.
            Map<String, Object> val = new HashMap<String, Object>();
            val.put("movie_id", info.comment.movieId);
            val.put("topic_id", info.comment.topic.id);
            val.put("title", info.comment.topic.name);
            MovieEventLogger.sendEvent(hotWordText.getContext(), info.pageId, "b_movie_iok27lz7_mv", "view", val, false);
        } else {
            hotWordText.setVisibility(View.GONE);
        }

        avatarView.forceLayout();

        // 昵称
        authorNameView.setName(CommentUtils.maskPhoneNumbers(nick), 0);

        authorNameView.requestLayout();

        // 分数
        if (comment.isReadyShow || comment.score <= 0 || hideRating == true) {
            // Hidden when the comment is flagged isReadyShow, the score is zero or below, or
            // hideRating is set.
            ratingBar.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
            scoreUnitText.setVisibility(View.GONE);
        } else {
            // The bar shows half the score, so a score of 8 fills 4.0 stars while the text shows
            // the score itself.
            ratingBar.setRating(comment.score / 2f);
            ratingBar.setVisibility(View.VISIBLE);
            scoreText.setText(String.valueOf(comment.score));
            scoreText.setVisibility(View.VISIBLE);
            scoreUnitText.setVisibility(View.VISIBLE);
        }
        // 时间
        dateText.setText(CommentUtils.formatRelativeTime(comment.time));

        // 点赞
        if (comment.showApprove) {
            avatarGroup.setVisibility(View.GONE);
            avatarGroup.setData(comment.approveUserAvatarUrls);
        } else {
            avatarGroup.setVisibility(View.GONE);
        }

        // IP地址
        ipLocText.setText(TextUtils.isEmpty(comment.ipLocName) ? "" : comment.ipLocName);

        // 回复
        replyText.setText(comment.replyCount > 0 ? String.format("%s 回复", comment.replyCount) : "回复");
        // The reply entry needs both allowReply and supportComment; its click goes through onClick
        // to onReplyClick. A reply count of 3 gives "3 回复", zero or below gives "回复".
        if (comment.allowReply && comment.supportComment) {
            replyText.setVisibility(View.VISIBLE);
            replyText.setOnClickListener(this);
        } else {
            replyText.setVisibility(View.GONE);
        }


        // Updated on every bind, even when liking is hidden, so the sync source always points at
        // the bound comment.
        approveSyncSource.setCommentId(comment.id);
        approveSyncSource.setStatus(comment.ugcType);
        if (comment.supportLike) {
            approveView.setVisibility(View.VISIBLE);
            approveView.setData(comment);
        } else {
            approveView.setVisibility(View.GONE);
        }

        // The spam icon reports onMoreClick and the share icon reports onItemClick, each with the
        // current item.
        spamIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(v, info);
                }
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, info);
                }
            }
        });

        AuthorLevelBinder.bind(levelIcon, comment.userLevel);

        // The badge needs both an icon and a name. onCountChanged fires on each bind where the
        // badge is shown.
        if (!TextUtils.isEmpty(comment.certificateIcon) && !TextUtils.isEmpty(comment.certificateName)) {
            if (listener != null) {
                listener.onCountChanged(info.comment.movieId);
            }
            trueLoveTitle.setText(comment.certificateName);
            // The icon is requested at 15x15 with default and error drawables, and the title is
            // the certificate name.
            imageLoader.loadWithPlaceHoderAndError(trueLoveIcon, ImageUrlUtils.getResizedUrl(comment.certificateIcon, 15, 15, 2), R.drawable.drarevel_mc_true_love_tag_default, R.drawable.drarevel_mc_true_love_tag_error);
            trueLoveLayout.setVisibility(View.VISIBLE);
        } else {
            trueLoveLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment.certificateRedirectUrl)) {
            // The badge's touch area grows by 5dp on each side before the redirect handler is
            // attached.
            CommentUtils.expandTouchArea(trueLoveLayout, DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F));
            trueLoveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUrlClick(v, comment.certificateRedirectUrl, info.comment.movieId);
                    }
                }
            });
        } else {
            // Clearing the listener and clickable state stops a reused row from opening a previous
            // comment's redirect URL.
            trueLoveLayout.setOnClickListener(null);
            trueLoveLayout.setClickable(false);
        }

        // 正文
        if (!TextUtils.isEmpty(comment.content)) {
            // Non-empty content is shown through getContentWithTopic; empty or null content clears
            // the text.
            contentText.setText(comment.getContentWithTopic());
        } else {
            contentText.setText("");
        }

        // Tag 3 is checked before tag 4, so a comment with both shows the tag 3 label; with
        // neither, the logo text is hidden.
        boolean flag = false;
        // logo
        if (comment.hasFixTag(3)) {
            buyLogoText.setText("点映");
            flag = true;
        } else if (comment.hasFixTag(4)) {
            buyLogoText.setText("购票");
            flag = true;
        }
        // The seal depends only on tag 6, apart from the logo text; its visibility is read again
        // below for the "my comment" label.
        sealView.setVisibility(comment.hasFixTag(6) ? View.VISIBLE : View.GONE);

        buyLogoText.setVisibility(flag ? View.VISIBLE : View.GONE);

        if (comment.imax && comment.extInfo != null && !TextUtils.isEmpty(comment.extInfo.imaxUrl)) {
            shortLabelIcon.setVisibility(View.VISIBLE);
            // The label needs the imax flag, extInfo and a non-empty URL; it is requested at
            // 49x13, and a failed load hides it through imageOptions.
            imageLoader.advanceLoad(shortLabelIcon, ImageUrlUtils.getResizedUrl(comment.extInfo.imaxUrl, 49, 13), imageOptions);
        } else {
            shortLabelIcon.setVisibility(View.GONE);
        }

        // 我的短评
        if (comment.isMineComment) {
            myCommentText.setVisibility(View.VISIBLE);
            // The width check runs only when the seal is visible; otherwise the full label is
            // always set.
            if (sealView.getVisibility() == View.VISIBLE) {
                // 按测量后的剩余宽度决定显示全称还是简称
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Deferred with post so the rating layout and approve view widths are read
                        // after the row has had a chance to be measured.
                        int ratingLayoutWidth = ratingLayout.getMeasuredWidth();
                        int approveWidth = approveView.getMeasuredWidth();
                        int screenWidth = DimensionUtils.getScreenWidth();
                        // Example: screen 1080px at 3x density gives 130dp = 390px; with rating
                        // 300px and approve 200px, 190px is left, which meets 48dp = 144px, so the
                        // full label is used.
                        int leftWidth = screenWidth - DimensionUtils.dpToPx(130.0F) - ratingLayoutWidth - approveWidth;
                        if (leftWidth >= DimensionUtils.dpToPx(48.0F)) {
                            myCommentText.setText("我的评价");
                        } else {
                            myCommentText.setText("我的");
                        }
                    }
                });
            } else {
                myCommentText.setText("我的评价");
            }
        } else {
            myCommentText.setVisibility(View.GONE);
        }

        // vipType 1 and 3 share one drawable, 2 uses another, and any other value hides the icon.
        if (comment.vipType == 1 || comment.vipType == 3) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setBackgroundResource(R.drawable.drarevel_mc_personal_authentication);
        } else if (comment.vipType == 2) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setBackgroundResource(R.drawable.drarevel_mc_institu_accreditation);
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        // 电影
        bindMovie(info.movie, info.showMovieInfo);

        // Exposure is reported once per bind, after every widget has been filled.
        if (listener != null) {
            listener.onItemExposed(itemView, info);
        }
    }

    /**
     * 绑定电影信息
     */
    private void bindMovie(final Movie movie, boolean show) {
        // Shows the movie block only for a non-null movie with id above zero when the caller asked
        // for it; otherwise the block is hidden.
        if (PatchProxy.isSupport(new Object[]{movie, new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6485720)) {
            PatchProxy.accessDispatch(new Object[]{movie, new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6485720);
            return;
        }

        if (movie != null && movie.getId() > 0 && show) {
            movieCategoryText.setText(movie.getCat());
            movieNameText.setText(movie.getNm());
            if (movie.getDur() > 0) {
                // A positive duration adds a suffix, so dur 120 gives " / 120分钟" after the source
                // text.
                setSplitText(movieSourceText, movie.getSrc(), " / " + movie.getDur() + "分钟");
            } else {
                setSplitText(movieSourceText, movie.getSrc(), "");
            }

            if (!TextUtils.isEmpty(movie.getImg())) {
                // The poster is requested at 46x64 with radius 2 on every corner; without an image
                // URL the loader's placeholder drawable is shown.
                imageLoader.loadWithRadius(movieImage, ImageUrlUtils.getResizedUrl(movie.getImg(), 46, 64), 2, RoundedOption.ALL);
            } else {
                movieImage.setImageDrawable(imageLoader.getLoadingPlaceHolder());
            }
            // The movie block's click goes through onClick to onMovieClick with itemData.movie.
            movieInfoLayout.setOnClickListener(this);
            movieInfoLayout.setVisibility(View.VISIBLE);
        } else {
            movieInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the source line, hiding it when src is empty. With a suffix only the first two comma
     * parts are kept: "A,B,C" and " / 120分钟" give "A  B / 120分钟". Without a suffix every comma
     * becomes two spaces: "A  B  C".
     */
    private void setSplitText(TextView textView, String src, String sufStr) {
        if (PatchProxy.isSupport(new Object[]{textView, src, sufStr}, this, changeQuickRedirect, 10437409)) {
            PatchProxy.accessDispatch(new Object[]{textView, src, sufStr}, this, changeQuickRedirect, 10437409);
            return;
        }

        if (TextUtils.isEmpty(src)) {
            textView.setVisibility(View.GONE);
        } else {
            if (src.contains(",")) {
                if (!TextUtils.isEmpty(sufStr)) {
                    String[] split = src.split(",", -1);
                    String sourStr = split[0] + "," + split[1];
                    sourStr = sourStr.replace(",", "  ");
                    sourStr += sufStr;
                    textView.setText(sourStr);
                } else {
                    String sourStr = src.replace(",", "  ");
                    textView.setText(sourStr);
                }
            } else {
                String sourStr = src + sufStr;
                textView.setText(sourStr);
            }
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 8143946)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 8143946);
            return;
        }

        if (listener == null || itemData == null || itemData.comment == null) {
            return;
        }
        if (v == itemView) {
            listener.onCommentClick(v, itemData);
        } else if (v == replyText) {
            listener.onReplyClick(v, itemData);
        } else if (v == movieInfoLayout) {
            listener.onMovieClick(v, itemData.movie);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 10325348)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 10325348);
        }

        // Only a long press on the row itself reports onContentClick.
        if (listener == null || itemData == null || itemData.comment == null) {
            return false;
        }
        if (v == itemView) {
            listener.onContentClick(v, itemData);
        }
        // Always reports the long press as not consumed, even after onContentClick.
        return false;
    }

    @Override
    public void onApproveChanged(boolean isApprovalJoined) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isApprovalJoined ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2285391)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isApprovalJoined ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2285391);
            return;
        }
        avatarGroup.addOrRemoveFirst(isApprovalJoined, loginSession.getAvatarUrl());
        if (listener != null) {
            listener.onApproveClick(approveView, itemData, isApprovalJoined);
        }
    }
}
