/*
 * Binds one short-comment list row. inflate2 inflates the item layout, looks up its child views
 * and connects the approve view to a ShortCommentApproveSyncSource owned by this holder. setData
 * then fills those views from a CommentItemBuilder.CommentInfo through bindComment and bindMovie.
 * The last bound item is kept in itemData, and the click, long-click and approve callbacks read it
 * when they forward events to the CommentAuthor listener. inflate2 must run before setData,
 * because setData does nothing without itemView and binding uses the image loader that inflate2
 * loads.
 */
package com.drarevel.android.presentation.mc.impl;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.common.utils.SnackbarUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 短评条目视图持有者
 * 1、支持投票结果展示
 * 2、举报、分享等事件交由监听者处理
 */
public final class ShortCommentHolder2 implements View.OnClickListener, View.OnLongClickListener, ApproveContract.ApproveListener {
    public TextView contentText;
    public TextView dateText;

    public AvatarView avatarView;
    public CommentActorWatchView followView;
    public AuthorNameView authorNameView;
    public ImageView vipIcon;
    public ImageView spamIcon;
    public ImageView shareIcon;
    public TextView replyText;
    public TextView localText;
    public TextView myCommentText;

    // 真爱标签
    public RelativeLayout trueLoveLayout;
    public ImageView trueLoveIcon;
    public TextView trueLoveTitle;
    public ImageView levelIcon;

    public TextView buyLogoText;
    public ImageView topicLabelIcon;
    public View itemLine;
    public ImageView movieImage;
    public TextView scoreText;
    public TextView scoreUnitText;
    public RatingBar ratingBar;
    public View sealView;
    public TextView hotWordText;
    // 抬头电影信息
    public TextView movieNameText;
    public TextView movieCategoryText;
    public TextView movieSourceText;
    public View movieInfoLayout;
    //点赞动画
    public ApproveLikeView approveView;
    public AvatarGroupView avatarGroup;
    //投票选项
    public TextView voteOptionText;
    public ImageView voteOptionIcon;
    public LinearLayout voteOptionLayout;

    public View topDivider;

    /**
     * Receives user actions and the exposure callback. Every call site checks it for null, so a
     * row with no listener still binds and simply ignores taps.
     */
    public CommentItemBuilder.CommentAuthor listener;
    /**
     * Created once per holder and handed to approveView in inflate2. bindComment points it at the
     * current comment id and ugcType on every bind, so a recycled row syncs approvals for its new
     * comment.
     */
    public ShortCommentApproveSyncSource approveProvider;
    public ImageLoader imageLoader;

    public View itemView;
    /**
     * Holds the last item passed to bindComment. The click, long-click and approve handlers read
     * it, so they always act on the most recently bound comment.
     */
    public CommentItemBuilder.CommentInfo itemData;


    public int collapsedLines = 4;
    public int expandedLines = 6;

    public int movieNameLines = 3;
    public ILoginSession loginSession;
    public ApproveTransformerProvider injector;
    /**
     * When true, bindComment hides the rating bar, score and unit even if the comment has a
     * positive score. It is set from outside and read on each bind.
     */
    public boolean hideRating;
    public LinearLayout ratingLayout;

    /**
     * Builds the approve source from the same context and injector that followView.bind later
     * receives. The views themselves are created only in inflate2.
     */
    public ShortCommentHolder2(Context context, ApproveTransformerProvider injector) {
        this.injector = injector;
        this.approveProvider = new ShortCommentApproveSyncSource(context, injector);
    }

    /**
     * Request options for the IMAX label image. If loading fails, the listener hides
     * topicLabelIcon. It reads the field at callback time, so the field is already set by then
     * even though this initializer runs before inflate2.
     */
    public RequestOptions imageOptions = new RequestOptions.Builder()
            .enableMemoryCache()
            .listener(new RequestListener() {
                @Override
                public void onException(Exception e, Object model, boolean isFirstResource) {
                    if (topicLabelIcon != null) {
                        topicLabelIcon.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResourceReady(Object resource, Object model, boolean isFirstResource, boolean isFromMemoryCache) {
                }
            })
            .build();

    /**
     * Loads the image and login services, inflates the row and caches every child view in the
     * public fields. Only after this call can setData bind anything, and onApproveChanged needs
     * loginSession from here.
     */
    public final View inflate2(Context context, ViewGroup parent, boolean attachToRoot) {
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        itemView = LayoutInflater.from(context).inflate(R.layout.drarevel_mc_short_toptic_comment_item, parent, true);
        myCommentText = itemView.findViewById(R.id.tvMyComment);
        ratingLayout = itemView.findViewById(R.id.ll_rating);
        topDivider = itemView.findViewById(R.id.s_top);
        movieInfoLayout = itemView.findViewById(R.id.ll_movie_info);
        contentText = (TextView) itemView.findViewById(R.id.comment);
        replyText = itemView.findViewById(R.id.tv_post_reply);
        dateText = (TextView) itemView.findViewById(R.id.date);
        avatarView = (AvatarView) itemView.findViewById(R.id.pic);
        followView = itemView.findViewById(R.id.cawFollow);
        authorNameView = itemView.findViewById(R.id.user);
        vipIcon = itemView.findViewById(R.id.vipinfo);
        spamIcon = itemView.findViewById(R.id.iv_spam);
        shareIcon = itemView.findViewById(R.id.share);
        buyLogoText = itemView.findViewById(R.id.buy_logo);
        topicLabelIcon = itemView.findViewById(R.id.iv_topic_label);
        itemLine = itemView.findViewById(R.id.item_line);

        ratingBar = itemView.findViewById(R.id.rating);
        scoreText = itemView.findViewById(R.id.score);
        scoreUnitText = itemView.findViewById(R.id.score_unit);

        movieInfoLayout = itemView.findViewById(R.id.ll_movie_info);
        movieCategoryText = itemView.findViewById(R.id.tv_movie_category);
        movieSourceText = itemView.findViewById(R.id.tv_movie_source_dur);
        movieNameText = itemView.findViewById(R.id.tv_movie_name);
        movieImage = itemView.findViewById(R.id.iv_movie_image);
        avatarGroup = itemView.findViewById(R.id.avatar_group);
        localText = itemView.findViewById(R.id.tv_local);
        // 投票概览
        voteOptionText = itemView.findViewById(R.id.tv_voteOption);
        voteOptionIcon = itemView.findViewById((R.id.iv_voteOption));
        voteOptionLayout = itemView.findViewById(R.id.ll_voteOption);

        //点赞动画
        approveView = (ApproveLikeView) itemView.findViewById(R.id.approve);
        // Only the heart variant of the approve view can show placeholder text when a comment has
        // zero approvals, so the cast is guarded by the type check.
        if (approveView instanceof ApproveWithHeartView) {
            ((ApproveWithHeartView) approveView).setPlaceZeroTxt(context.getString(R.string.drarevel_mc_text_first_approve));
        }
        // Wiring the sync provider and this listener here means later approve toggles reach
        // onApproveChanged with no further setup per bind.
        approveView.setSyncApproveProvider(approveProvider);
        approveView.setApproveListener(this);


        levelIcon = itemView.findViewById(R.id.iv_user_level);
        trueLoveLayout = itemView.findViewById(R.id.rl_true_love_tag);
        trueLoveIcon = itemView.findViewById(R.id.iv_true_love_tag);
        trueLoveTitle = itemView.findViewById(R.id.tv_true_love_title);
        sealView = itemView.findViewById(R.id.seal);
        hotWordText = itemView.findViewById(R.id.hot_word);

        // The row itself handles taps and long presses. onClick and onLongClick compare the view
        // against itemView to tell this case apart from the reply and movie-info taps.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        return itemView;
    }

    public final void setListener(CommentItemBuilder.CommentAuthor listener) {
        this.listener = listener;
    }

    /**
     * Returns without changes when the item, its comment or the inflated view is missing. The
     * row-level flags are applied here and everything else is delegated to bindComment.
     */
    public final void setData(CommentItemBuilder.CommentInfo itemData) {
        if (itemData == null || this.itemView == null || itemData.comment == null) {
            return;
        }
        // INVISIBLE, rather than GONE, keeps the divider's space in the layout when it is hidden.
        itemLine.setVisibility(itemData.showLine ? View.VISIBLE : View.INVISIBLE);
        topDivider.setVisibility(itemData.hideTopDivider ? View.GONE : View.VISIBLE);
        // Share and spam icons are mutually exclusive. showShare true shows only share, and false
        // shows only the spam/more icon.
        shareIcon.setVisibility(itemData.showShare ? View.VISIBLE : View.GONE);
        spamIcon.setVisibility(itemData.showShare ? View.GONE : View.VISIBLE);

        bindComment(itemData);

    }

    /**
     * Binds every per-comment view in a fixed order and finishes by reporting exposure. Some steps
     * depend on earlier ones: the seal visibility set from fix tag 6 is read later when choosing
     * the "my comment" label. Click listeners are created anew on each bind so they capture the
     * current comment.
     */
    private void bindComment(final CommentItemBuilder.CommentInfo itemData) {
        this.itemData = itemData;
        final Comment comment = itemData.comment;
        if (comment == null) {
            return;
        }
        AvatarView.AvatarUser user = new AvatarView.AvatarUser();
        user.userId = comment.userId;
        user.avatarUrl = comment.avatarUrl;
        avatarView.setData(user);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For channel 6 comments the avatar does not open a profile. It shows a snackbar
                // with remotely configured copy, falling back to the local string resource, and
                // returns before the listener is notified.
                if (comment.channelId == 6 && view.getContext() != null) {
                    String text = CopyWriterHelper.getInstance(view.getContext()).getTextOrDefault("movie_keep_comment_dianping_avatar_tips",
                            view.getContext().getResources().getString(R.string.drarevel_mc_comment_avatar_dianping_tips));
                    SnackbarUtils.showWithDuration(view.getContext(), text, 0);
                    return;
                }
                // Opens the author's profile only if the router service can be loaded. Any failure
                // to start the activity is caught and printed, so the listener below is still
                // notified.
                UserProfileRouter userProfileRouter = ServiceLoaderFacade.load(view.getContext(), UserProfileRouter.class);
                if (userProfileRouter != null) {
                    try {
                        view.getContext().startActivity(userProfileRouter.goToUserProfile(user.userId, user.avatarUrl));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.onAvatarClick(view, itemData);
                }
            }
        });
        // Channel 6 comments never show the follow control. For other channels, binding is left to
        // the follow view with the injector and item.
        if (comment.channelId == 6) {
            followView.setVisibility(View.GONE);
        } else {
            followView.bind(injector, itemData);
        }

        // A positive maxLines caps the text with an end ellipsis. Zero or less leaves the content
        // view's current line setting untouched.
        if (itemData.maxLines > 0) {
            contentText.setMaxLines(itemData.maxLines);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The hot word shows only when a topic exists, has a non-empty name and is flagged for
        // display. Otherwise the view is hidden and no event is logged.
        if (comment.topic == null || TextUtils.isEmpty(comment.topic.name) || !comment.topic.showTopic) {
            hotWordText.setVisibility(View.GONE);
        } else {
            hotWordText.setVisibility(View.VISIBLE);
            hotWordText.setText(comment.topic.name);
            hotWordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicClick(v, itemData);
                    }
                }
            });

            // A view event carrying movie id, topic id and topic name is sent on every bind that
            // shows the hot word, so rebinding the same row logs it again.
            HashMap<String, Object> valLab = new HashMap<>();
            valLab.put("movie_id", itemData.comment.movieId);
            valLab.put("topic_id", itemData.comment.topic.id);
            valLab.put("title", itemData.comment.topic.name);
            MovieEventLogger.sendEvent(hotWordText.getContext(),
                    itemData.pageId,
                    "b_movie_iok27lz7_mv",
                    "view",
                    valLab,
                    false);
        }

        avatarView.forceLayout();
        String nick = comment.nick;
        // The nickname is passed through phone-number masking before display.
        authorNameView.setName(CommentUtils.maskPhoneNumbers(nick), 0);
        authorNameView.requestLayout();

        // 评分
        if (comment.isReadyShow || comment.score <= 0 || hideRating ) {
            // The score block hides when the comment is flagged isReadyShow, has no positive
            // score, or the holder's hideRating is set.
            ratingBar.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
            scoreUnitText.setVisibility(View.GONE);
        } else {
            // Scores are on a ten-point scale while the bar shows stars at half that value. For
            // example, score 7 gives a 3.5 rating and the text "7".
            ratingBar.setRating(comment.score / 2f);
            ratingBar.setVisibility(View.VISIBLE);

            scoreText.setText(String.valueOf(comment.score));
            scoreText.setVisibility(View.VISIBLE);

            scoreUnitText.setVisibility(View.VISIBLE);
        }

        // The timestamp is shown as a relative time string built by CommentUtils.
        dateText.setText(CommentUtils.formatRelativeTime(comment.time));

        //投票结果显示
        if (comment.commentVoteInfo != null && comment.showVote) {
            // The vote row needs vote info, the showVote flag and at least one option. Every other
            // case hides it.
            if (!CollectionUtils2.isEmpty(comment.commentVoteInfo.voteOptions)) {
                List<Comment.VoteOption> voteOptions = comment.commentVoteInfo.voteOptions;

                Comment.VoteOption userVoteOption = null;
                int index = -1;
                // Scans all options, and if several are marked voted the last one wins. index is
                // 1-based, so voting the second of three options gives index 2.
                for (int i = 0; i < voteOptions.size(); i++) {
                    if (voteOptions.get(i).voted) {
                        userVoteOption = voteOptions.get(i);
                        index = i + 1;
                    }
                }

                if (userVoteOption == null) {
                    voteOptionLayout.setVisibility(View.GONE);
                } else {
                    voteOptionLayout.setVisibility(View.VISIBLE);
                    // Colors differ only for vote type 1. There, option 1 and option 2 each get
                    // their own color and any later option keeps the default; other types always
                    // use the default color.
                    int currentColor = R.color.drarevel_mc_ff333333;
                    if (comment.commentVoteInfo.type == 1) {
                        if (index == 1) {
                            currentColor = R.color.drarevel_mc_f03d37;
                        } else if (index == 2) {
                            currentColor = R.color.drarevel_mc_3b9fe6;
                        }
                    }
                    int mColor = ContextCompat.getColor(voteOptionIcon.getContext(), currentColor);
                    // Builds the text "我投: " followed by the option text. The icon is tinted with
                    // the same color so the two match.
                    SpannableStringBuilder builder = new SpannableStringBuilder("我投: " + userVoteOption.content);
                    ForegroundColorSpan voteColorSpan = new ForegroundColorSpan(mColor);
                    // Characters 0 to 4 cover exactly the four-character prefix 我, 投, the colon
                    // and the space, so only the prefix is colored and the option text keeps the
                    // view's own color.
                    builder.setSpan(voteColorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    voteOptionIcon.setColorFilter(mColor);
                    voteOptionText.setText(builder);
                }
            } else {
                voteOptionLayout.setVisibility(View.GONE);
            }
        } else {
            voteOptionLayout.setVisibility(View.GONE);
        }

        //点赞
        if (comment.showApprove) {
            // The avatar group is hidden in both branches. When showApprove is set, it still
            // receives the approvers' avatar URLs so onApproveChanged can add or remove the
            // current user.
            avatarGroup.setVisibility(View.GONE);
            avatarGroup.setData(comment.approveUserAvatarUrls);
        } else {
            avatarGroup.setVisibility(View.GONE);
        }

        // Empty location names become an empty string so a recycled row never shows a previous
        // comment's location.
        localText.setText(TextUtils.isEmpty(comment.ipLocName) ? "" : comment.ipLocName);

        // A positive count is prefixed to the label: 12 replies gives "12 回复", and zero gives just
        // "回复".
        replyText.setText(comment.replyCount > 0 ? String.format("%s 回复", comment.replyCount) : "回复");
        // Reply is offered only when the comment allows replies and supports comments. Taps route
        // through onClick, which matches replyText.
        if (comment.allowReply && comment.supportComment) {
            replyText.setVisibility(View.VISIBLE);
            replyText.setOnClickListener(this);
        } else {
            replyText.setVisibility(View.GONE);
        }

        // Retargets the shared approve source before approveView.setData, so any sync triggered by
        // the new data uses this comment's id and status.
        approveProvider.setCommentId(comment.id);
        approveProvider.setStatus(comment.ugcType);

        // With likes unsupported, the approve view is hidden and keeps whatever data it last had.
        if (comment.supportLike) {
            approveView.setVisibility(View.VISIBLE);
            approveView.setData(comment);
        } else {
            approveView.setVisibility(View.GONE);
        }

        // The spam/more icon forwards to onMoreClick. Because setData shows either this icon or
        // share, only one of these two listeners is reachable per row.
        spamIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(v, itemData);
                }
            }
        });

        // The share icon forwards as onItemClick rather than a dedicated share callback.
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, itemData);
                }
            }
        });

        // The author's level badge is drawn by the shared binder from userLevel.
        AuthorLevelBinder.bind(levelIcon, comment.userLevel);

        // 真爱标签
        if (!TextUtils.isEmpty(comment.certificateIcon) && !TextUtils.isEmpty(comment.certificateName)) {
            // The tag needs both an icon URL and a name. Each bind that shows it reports the movie
            // id through onCountChanged.
            if (listener != null) {
                listener.onCountChanged(itemData.comment.movieId);
            }
            trueLoveTitle.setText(comment.certificateName);
            // The icon URL is resized to 15 by 15 before loading, with separate placeholder and
            // error drawables.
            imageLoader.loadWithPlaceHoderAndError(trueLoveIcon,
                    ImageUrlUtils.getResizedUrl(comment.certificateIcon, 15, 15, 2),
                    R.drawable.drarevel_mc_true_love_tag_default, R.drawable.drarevel_mc_true_love_tag_error);
            trueLoveLayout.setVisibility(View.VISIBLE);
        } else {
            trueLoveLayout.setVisibility(View.GONE);
        }
        // Click handling depends only on the redirect URL, independent of whether the tag is
        // shown. The touch area is enlarged by 5dp on each side. Without a URL the listener is
        // removed and clickability cleared so a recycled row cannot open a stale link.
        if (!TextUtils.isEmpty(comment.certificateRedirectUrl)) {
            CommentUtils.expandTouchArea(trueLoveLayout, DimensionUtils.dpToPx(5), DimensionUtils.dpToPx(5), DimensionUtils.dpToPx(5), DimensionUtils.dpToPx(5));
            trueLoveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUrlClick(v, comment.certificateRedirectUrl, itemData.comment.movieId);
                    }
                }
            });
        } else {
            trueLoveLayout.setOnClickListener(null);
            trueLoveLayout.setClickable(false);
        }
        // Non-empty content is shown with its topic via getContentWithTopic. Empty content clears
        // the view.
        if (!TextUtils.isEmpty(comment.content)) {
            contentText.setText(comment.getContentWithTopic());
        } else {
            contentText.setText("");
        }

        // Fix tag 3 takes precedence over tag 4: a comment with both shows "点映". With neither, the
        // badge is hidden.
        boolean buyLogoShown = false;
        if (comment.hasFixTag(3)) {
            buyLogoText.setText("点映");
            buyLogoShown = true;
        } else if (comment.hasFixTag(4)) {
            buyLogoText.setText("购票");
            buyLogoShown = true;
        }
        // Seal visibility must be set here, before the "my comment" block below reads it.
        sealView.setVisibility(comment.hasFixTag(6) ? View.VISIBLE : View.GONE);
        if (buyLogoShown) {
            buyLogoText.setVisibility(View.VISIBLE);
        } else {
            buyLogoText.setVisibility(View.GONE);
        }

        // The IMAX label needs the imax flag, extInfo and a non-empty imaxUrl. It is made visible
        // before loading, and imageOptions hides it again if the request fails.
        if (comment.imax && comment.extInfo != null && !TextUtils.isEmpty(comment.extInfo.imaxUrl)) {
            topicLabelIcon.setVisibility(View.VISIBLE);
            imageLoader.advanceLoad(topicLabelIcon, ImageUrlUtils.getResizedUrl(comment.extInfo.imaxUrl, 49, 13), imageOptions);
        } else {
            topicLabelIcon.setVisibility(View.GONE);
        }

        // 抬头
        if (comment.isMineComment) {
            //抬头信息显示
            myCommentText.setVisibility(View.VISIBLE);
            // Only when the seal is showing is space tight. The label is then chosen after layout,
            // when the rating layout and approve view have measured widths.
            if ((sealView.getVisibility() == View.VISIBLE)) {
                // 布局完成后按剩余宽度决定显示全称还是简称
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Remaining width is screen width minus 130dp minus the rating and approve
                        // widths, and the full label needs at least 48dp. At density 3 on a 1080px
                        // screen with 300px plus 200px measured, 1080 − 390 − 500 = 190px ≥ 144px,
                        // so "我的评价" is shown.
                        int sumWidth = ratingLayout.getMeasuredWidth() + approveView.getMeasuredWidth();
                        int allWidth = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(130) - sumWidth;
                        if (allWidth >= DimensionUtils.dpToPx(48)) {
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

        // vipType 1 and 3 share the personal authentication badge, and 2 uses the institution
        // badge. Any other value hides the icon.
        if (comment.vipType == 1 || comment.vipType == 3) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setBackgroundResource(R.drawable.drarevel_mc_personal_authentication);
        } else if (comment.vipType == 2) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setBackgroundResource(R.drawable.drarevel_mc_institu_accreditation);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        // Movie info binds after all comment fields, using the item's own show flag.
        bindMovie(itemData.movie, itemData.showMovieInfo);

        // Exposure is reported at the end of every bind, including rebinding the same item.
        if (listener != null) {
            listener.onItemExposed(itemView, itemData);
        }
    }

    /**
     * Hides the header for a missing movie, a non-positive id, or when the item does not request
     * it. Otherwise it fills category, name, source line and poster, and makes the header
     * clickable through onClick.
     */
    private void bindMovie(Movie movie, boolean visible) {
        if (movie == null || movie.getId() <= 0 || !visible) {
            movieInfoLayout.setVisibility(View.GONE);
        } else {
            movieCategoryText.setText(movie.getCat());
            movieNameText.setText(movie.getNm());

            // A positive duration is appended to the source text. For example, 120 gives " /
            // 120分钟".
            if (movie.getDur() > 0) {
                setSplitText(movieSourceText, movie.getSrc(), " / " + movie.getDur() + "分钟");
            } else {
                setSplitText(movieSourceText, movie.getSrc(), "");
            }

            // The poster is requested at 46 by 64 with rounded corners. Without an image URL the
            // loader's loading placeholder is shown so a recycled row does not keep an old poster.
            if (!TextUtils.isEmpty(movie.getImg())) {
                imageLoader.loadWithRadius(movieImage, ImageUrlUtils.getResizedUrl(
                        movie.getImg(), 2 * 23, 2 * 32), 2, RoundedOption.ALL);
            } else {
                movieImage.setImageDrawable(imageLoader.getLoadingPlaceHolder());
            }
            // Registering here lets onClick forward header taps to onMovieClick with
            // itemData.movie.
            movieInfoLayout.setOnClickListener(this);
            movieInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats a comma-separated source list and appends the suffix.
     */
    private void setSplitText(TextView textView, String prefix, String backfix) {
        if (TextUtils.isEmpty(prefix)) {
            textView.setVisibility(View.GONE);
        } else if (prefix.contains(",")) {
            String pre = "";
            if (!TextUtils.isEmpty(backfix)) {
                // With a suffix, only the first two sources are kept and joined by two spaces:
                // "A,B,C" with " / 90分钟" becomes "A  B / 90分钟". A limit of −1 keeps empty fields,
                // so "A," still yields two entries. Without a suffix, every comma becomes two
                // spaces.
                String[] array = prefix.split(",", -1);
                pre = (array[0] + "," + array[1]).replace(",", "  ") + backfix;
            } else {
                pre = prefix.replace(",", "  ");
            }
            textView.setText(pre);
        } else {
            textView.setText(prefix + backfix);
        }
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards taps only while a comment is bound. The row, reply label and movie header each map
     * to their own listener callback, and any other view is ignored.
     */
    @Override
    public final void onClick(View view) {
        if (listener != null && itemData != null && itemData.comment != null) {
            if (view == itemView) {
                listener.onCommentClick(view, itemData);
            } else if (view == replyText) {
                listener.onReplyClick(view, itemData);
            } else if (view == movieInfoLayout) {
                listener.onMovieClick(view, itemData.movie);
            }
        }
    }

    /**
     * A long press on the row is forwarded as onContentClick. Returning false leaves the event
     * unconsumed.
     */
    @Override
    public final boolean onLongClick(View v) {
        if (listener != null && itemData != null && itemData.comment != null) {
            if (v == itemView) {
                listener.onContentClick(v, itemData);
            }
        }
        return false;
    }

    /**
     * Adds or removes the logged-in user's avatar at the front of the approver group to mirror the
     * new approve state, then notifies the listener. loginSession comes from inflate2, so this
     * relies on inflation having run.
     */
    @Override
    public final void onApproveChanged(boolean approve) {
        avatarGroup.addOrRemoveFirst(approve, loginSession.getAvatarUrl());
        if (listener != null) {
            listener.onApproveClick(approveView, itemData, approve);
        }
    }

    /**
     * Exposes the same source instance that approveView syncs through, so outside code sees the
     * comment id and status set by the latest bind.
     */
    public final ShortCommentApproveSyncSource getApproveProvider() {
        return approveProvider;
    }
}
