/*
 * Renders one compact card for the signed-in user's own topic comment on a movie page, or hides
 * itself when no one is signed in or there is nothing to show. Callers pass a list to
 * bindComments, which picks the first comment and stores the movie id, topic id and comment in
 * fields. The bind helpers then fill the title, author row, IMAX label, vote, hot reply and action
 * bar in a fixed order, and most of them log an analytics event. Click handlers read those fields
 * back, or the comment captured at bind time, and route to the profile, web, share-card or
 * comment-detail screens. A separate chain of three animators pulses the share button and then
 * morphs it; it is restarted through cancelAnimations and stopped on detach.
 */
package com.drarevel.android.presentation.mc.topic.mytopic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.business.viewinject.ApproveContract;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.AvatarGroupView;
import com.drarevel.android.presentation.comment.CommentDetailDialogFragment;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.impl.ApproveWithHeartView;
import com.drarevel.android.presentation.mc.impl.ShortCommentApproveSyncSource;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FragmentUtils;

import java.util.List;
import java.util.Map;

/**
 * A FrameLayout that inflates its own layout and keeps public references to every child it binds,
 * so outside code can reach the views directly after construction.
 */
public class MyTopicBlock extends FrameLayout {
    public ConstraintLayout topicItemRoot;
    public TextView titleText;
    public ImageView moreIcon;
    public AvatarView avatarView;
    public AuthorNameView nicknameView;
    public ImageView userLevelIcon;
    public ImageView topicLabelIcon;
    public ImageView vipIcon;
    public RelativeLayout trueLoveTagLayout;
    public ImageView trueLoveTagIcon;
    public TextView trueLoveTitle;
    public TextView buyLogo;
    public LinearLayout shareIconLayout;
    public LinearLayout wxShareLayout;
    public ImageView wxShareIcon;
    public ImageView normalShareIcon;
    public TextView wxShareText;

    public LinearLayout voteLayout;
    public ImageView voteIcon;
    public TextView myVoteText;
    public TextView voteInfoText;


    public TextView commentText;
    public ConstraintLayout hotReplyLayout;
    public TextView hotCommentAuthorName;
    public TextView hotCommentContent;
    public TextView hotCommentApproveNum;
    public TextView hotCommentApproveText;
    public TextView postReplyText;
    public TextView dateText;
    public AvatarGroupView avatarGroupView;
    public TextView localText;
    public ApproveWithHeartView approveView;
    public LinearLayout titleLayout;

    /**
     * These ids and the comment are overwritten on each visible bind and are read back by click
     * listeners when the click happens, so clicks act on the most recent bind.
     */
    public long topicId;
    public long movieId;
    /**
     * Set to 4 and 3 by the three-argument constructor.
     */
    public int maxTopicCount;
    public int minTopicCount;
    public Comment comment;

    /**
     * Looked up once through ServiceLoaderFacade while the views are set up, and reused by every
     * later bind.
     */
    public ImageLoader imageLoader;
    public ILoginSession loginSession;
    public ApproveAnimationProvider approveAnimationProvider;

    public ApproveTransformerProvider lifeCycleProvider;

    /**
     * The three animator fields are kept so that cancelAnimations and onDetachedFromWindow can
     * stop whichever one is still running.
     */
    public AnimatorSet animatorSet;

    public ValueAnimator widthAnimator;

    /**
     * A copy of the share container's inflated layout params with the width set to the full button
     * size. startShareAnimation applies a fresh copy of it before each run, so the shrink always
     * starts from the full width.
     */
    public ConstraintLayout.LayoutParams shareIconParams;

    public ObjectAnimator alphaAnimator;

    public MyTopicBlock(Context context) {
        this(context, null);
    }

    public MyTopicBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so the topic counts and the view
     * lookups are set up whichever constructor the inflater or caller uses.
     */
    public MyTopicBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTopicCount = 4;
        minTopicCount = 3;
        initViews(context);
    }

    /**
     * Inflates the block layout into this FrameLayout, then looks up each child by id. The share
     * params copy depends on shareIconLayout being found first.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.drarevel_mc_my_topic_block, this);
        titleLayout = findViewById(R.id.ll_my_topics_title);
        titleText = findViewById(R.id.tv_my_topics_title);
        moreIcon = findViewById(R.id.iv_my_topic_more);

        avatarView = (AvatarView) findViewById(R.id.pic);
        nicknameView = (AuthorNameView) findViewById(R.id.user_nickname);
        userLevelIcon = (ImageView) findViewById(R.id.iv_user_level);
        topicLabelIcon = (ImageView) findViewById(R.id.iv_topic_label);
        vipIcon = (ImageView) findViewById(R.id.vipinfo);
        trueLoveTagLayout = (RelativeLayout) findViewById(R.id.rl_true_love_tag);
        trueLoveTagIcon = (ImageView) findViewById(R.id.iv_true_love_tag);
        trueLoveTitle = (TextView) findViewById(R.id.tv_true_love_title);
        buyLogo = (TextView) findViewById(R.id.buy_logo);
        wxShareLayout = findViewById(R.id.ll_wx_share);
        shareIconLayout = findViewById(R.id.ll_share_icon);
        // Copying, rather than keeping a reference, leaves the live layout params free to be
        // changed by the width animator without changing this saved baseline.
        shareIconParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) shareIconLayout.getLayoutParams());
        // 53 + 2 * 0.5f is 54f, so the baseline width is 54dp converted to pixels, the same start
        // value the width animator uses.
        shareIconParams.width = DimensionUtils.dpToPx(53 + 2 * 0.5f);
        wxShareIcon = findViewById(R.id.iv_wx_share_icon);
        normalShareIcon = findViewById(R.id.iv_normal_share_icon);
        wxShareText = findViewById(R.id.tv_wx_share_icon);
        voteLayout = findViewById(R.id.ll_vote);
        myVoteText = findViewById(R.id.tv_my_vote);
        voteInfoText = findViewById(R.id.tv_vote_info);
        voteIcon = findViewById(R.id.iv_vote);

        commentText = (TextView) findViewById(R.id.comment);
        topicItemRoot = findViewById(R.id.cl_topic_item_root);
        hotReplyLayout = (ConstraintLayout) findViewById(R.id.cl_hot_reply);
        hotCommentAuthorName = findViewById(R.id.tv_hot_comment_author_name);
        hotCommentContent = (TextView) findViewById(R.id.tv_hot_comment_content);
        hotCommentApproveNum = findViewById(R.id.tv_hot_comment_approve_num);
        hotCommentApproveText = findViewById(R.id.tv_hot_comment_approve_text);
        postReplyText = (TextView) findViewById(R.id.tv_post_reply);
        dateText = (TextView) findViewById(R.id.date);
        avatarGroupView = findViewById(R.id.avatar_group);
        localText = (TextView) findViewById(R.id.tv_local);
        approveView = (ApproveWithHeartView) findViewById(R.id.approve);
        // Services come from ServiceLoaderFacade; binding later calls loginSession.isLogin() on
        // whatever this lookup returned.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        approveAnimationProvider = ServiceLoaderFacade.load(context, ApproveAnimationProvider.class);
    }

    /**
     * The provider is read when bindActions builds the approve sync source, so it must be set
     * before bindComments for that source to receive it.
     */
    public void setLifeCycleProvider(ApproveTransformerProvider lifeCycleProvider) {
        this.lifeCycleProvider = lifeCycleProvider;
    }

    /**
     * Only the first comment in the list is shown; topicCount goes to the title and decides
     * whether the "more" entry appears.
     */
    public final void bindComments(List<Comment> comments, int topicCount, long movieId, long topicId) {
        // An empty list passes a count of 0, which makes bindComment hide the whole block.
        if (CollectionUtils2.isEmpty(comments)) {
            bindComment(null, movieId, topicId, 0);
        } else {
            bindComment(comments.get(0), movieId, topicId, topicCount);
        }
    }

    /**
     * Shows and fills the block only when the user is signed in and topicCount is positive;
     * otherwise the block is set to GONE and no fields change.
     */
    private void bindComment(final Comment comment, final long movieId, final long topicId, int topicCount) {
        // For example, a signed-in user with topicCount 2 gets the full card, while topicCount 0
        // or a signed-out session hides it.
        if (loginSession.isLogin() && topicCount > 0) {
            setVisibility(VISIBLE);
            // The fields are stored before the helpers run because updateTitle and the click
            // listeners build their analytics maps from movieId and topicId.
            this.movieId = movieId;
            this.topicId = topicId;
            this.comment = comment;
            updateTitle(topicCount);
            bindAuthor(this.comment);
            bindImax(this.comment);
            bindVote(this.comment);
            bindHotReply(this.comment);
            bindActions(this.comment);
            // Logs one list-view event per visible bind, carrying the movie id, the topic id and
            // the readable name of the comment's ugcType.
            MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl",
                    "b_movie_3ywk3nev_mv",
                    "view_list",
                    AnalyseMapUtils.buildMap("movie_id",
                            movieId,
                            "topic_id",
                            topicId,
                            "type",
                            CommentUtils.commentTypeName(comment.ugcType)));
            // Tapping anywhere on the card logs a click with index "-1" and opens the comment
            // detail without the input box, using the comment stored in the field at click time.
            topicItemRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl",
                            "b_wwu7bzgs",
                            "click",
                            AnalyseMapUtils.buildMap("movie_id",
                                    movieId,
                                    "topic_id",
                                    topicId,
                                    "index",
                                    "-1",
                                    "type",
                                    CommentUtils.commentTypeName(MyTopicBlock.this.comment.ugcType)));
                    openComment(v, MyTopicBlock.this.comment, false);
                }
            });
            // The share listener packs the ids into a TopicShareCardParams and hands it to
            // CommentUtils.shareTopicCard.
            OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_u4f6iixo",
                            "click",
                            AnalyseMapUtils.buildMap("movie_id",
                                    movieId,
                                    "topic_id",
                                    topicId,
                                    "index",
                                    "-1",
                                    "type",
                                    CommentUtils.commentTypeName(MyTopicBlock.this.comment.ugcType)));
                    // The fields are filled as assigned below: movieId goes into topicId, the
                    // comment id into startTime, ugcType into width and the topic id into endTime,
                    // with shareType and height both set to 1.
                    MediumRouter.TopicShareCardParams params = new MediumRouter.TopicShareCardParams();
                    params.topicId = movieId;
                    params.startTime = comment.id;
                    params.width = comment.ugcType;
                    params.endTime = topicId;
                    params.shareType = 1;
                    params.height = 1;
                    CommentUtils.shareTopicCard(getContext(), params);
                }
            };
            shareIconLayout.setOnClickListener(clickListener);
            // Each bind resets the share button to its plain form: no background, WeChat layout
            // hidden and the normal icon shown. This undoes any state that startShareAnimation
            // left behind.
            shareIconLayout.setBackground(null);
            wxShareLayout.setVisibility(GONE);
            normalShareIcon.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Shows the title with the count formatted into a string resource; for a count above 1 it also
     * makes the title a link to the full topic list.
     */
    private void updateTitle(int topicCount) {
        titleLayout.setVisibility(VISIBLE);
        // The count is substituted into the drarevel_mc_my_topics format string with
        // String.format.
        titleText.setText(String.format(getResources().getString(R.string.drarevel_mc_my_topics), topicCount));
        // With exactly one topic there is nothing more to list, so the arrow is hidden and clicks
        // are turned off. Any listener from an earlier bind stays attached but cannot be triggered
        // by touch.
        if(topicCount == 1){
            moreIcon.setVisibility(GONE);
            titleLayout.setClickable(false);
        } else {
            moreIcon.setVisibility(VISIBLE);
            // The same map is reused for both the view event logged now and the click event logged
            // later, so both carry the ids current at this bind.
            final Map params = AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId);
            MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl",
                    "b_movie_uequrlmv_mv",
                    "view",
                    params);
            titleLayout.setClickable(true);
            titleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl",
                            "b_movie_uequrlmv_mc",
                            "click",
                            params);
                    // Opens MyTopicsActivity for the current topic and movie; startActivitySafely
                    // is used for the launch.
                    Intent intent = MyTopicsActivity.createIntent(getContext(), topicId, movieId);
                    ActivityLauncher.startActivitySafely(getContext(), intent);
                }
            });
        }
    }

    /**
     * Hides only the hot-reply box. A later bind shows it again when the comment has a hot reply.
     */
    public final void hideHotReply(){
        hotReplyLayout.setVisibility(GONE);
    }

    /**
     * Fills the author row: avatar and profile link, masked nickname, level icon, certificate
     * badge, the purchase-tag label and the verification icon.
     */
    private void bindAuthor(final Comment comment) {
        AvatarView.AvatarUser user = new AvatarView.AvatarUser();
        user.userId = comment.userId;
        user.avatarUrl = comment.avatarUrl;
        avatarView.setData(user);
        // The listener uses this AvatarUser object, so the profile opened is the one for the user
        // bound here.
        final AvatarView.AvatarUser finalData = user;
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map params = AnalyseMapUtils.buildMap("movie_id", movieId, "topic_id", topicId, "ownerId",
                        comment.userId, "commentId", comment.id);
                MovieEventLogger.sendEvent(getContext(), "c_movie_0rjhutnl", "b_o46jwfsv", "click", params, true);
                // When no UserProfileRouter is found, the tap only logs the event. Any exception
                // from building or starting the profile intent is caught and printed, so a failed
                // route does not crash the app.
                UserProfileRouter route = ServiceLoaderFacade.load(v.getContext(), UserProfileRouter.class);
                if (route != null) {
                    try {
                        v.getContext().startActivity(route.goToUserProfile(finalData.userId, finalData.avatarUrl));
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        String nick = comment.nick;
        // The nickname is passed through CommentUtils.maskPhoneNumbers before display.
        nicknameView.setName(CommentUtils.maskPhoneNumbers(nick), 0);
        AuthorLevelBinder.bind(userLevelIcon, comment.userLevel);
        //绑定真爱勋章
        if(!TextUtils.isEmpty(comment.certificateIcon)
                && !TextUtils.isEmpty(comment.certificateName)) {
            trueLoveTitle.setText(comment.certificateName);
            imageLoader.loadWithPlaceHoderAndError(trueLoveTagIcon,
                    ImageUrlUtils.getResizedUrl(comment.certificateIcon,
                            15, 15, 2),
                    R.drawable.drarevel_mc_true_love_tag_default,
                    R.drawable.drarevel_mc_true_love_tag_error);
            trueLoveTagLayout.setVisibility(VISIBLE);
        } else{
            trueLoveTagLayout.setVisibility(GONE);
        }
        // The badge becomes a link only when a redirect URL exists; its touch area is then grown
        // by 5dp on each side to make the small badge easier to tap.
        if(!TextUtils.isEmpty(comment.certificateRedirectUrl)) {
            CommentUtils.expandTouchArea(trueLoveTagLayout, DimensionUtils.dpToPx(5),
                    DimensionUtils.dpToPx(5), DimensionUtils.dpToPx(5), DimensionUtils.dpToPx(5));
            trueLoveTagLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                    webParams.url = comment.certificateRedirectUrl;
                    ActivityLauncher.startActivitySafely(getContext(), ServiceLoaderFacade.load(getContext(), MediumRouter.class).web(webParams));
                }
            });
        } else {
            // Clearing the listener and the clickable flag keeps a recycled block from still
            // opening a previous comment's certificate link.
            trueLoveTagLayout.setOnClickListener(null);
            trueLoveTagLayout.setClickable(false);
        }
        // Tag 3 is checked before tag 4, so a comment carrying both shows the first label; with
        // neither, the label is hidden.
        if (comment.hasFixTag(3)) {
            buyLogo.setVisibility(VISIBLE);
            buyLogo.setText("点映");
        } else if (comment.hasFixTag(4)) {
            buyLogo.setVisibility(VISIBLE);
            buyLogo.setText("购票");
        } else {
            buyLogo.setVisibility(GONE);
        }

        // vipType 1 and 3 share the personal authentication drawable, 2 uses the institution
        // drawable, and any other value hides the icon.
        if (comment.vipType == 1 || comment.vipType == 3) {
            vipIcon.setVisibility(VISIBLE);
            vipIcon.setBackgroundResource(R.drawable.drarevel_mc_personal_authentication);
        } else if (comment.vipType == 2) {
            vipIcon.setVisibility(VISIBLE);
            vipIcon.setBackgroundResource(R.drawable.drarevel_mc_institu_accreditation);
        } else {
            vipIcon.setVisibility(GONE);
        }
    }

    /**
     * Shows the IMAX label image only when the comment is flagged imax and carries a non-empty
     * imaxUrl in extInfo; any missing piece hides the label and returns early.
     */
    private void bindImax(Comment comment) {
        if (comment == null
                || (!comment.imax)
                || (comment.extInfo == null || TextUtils.isEmpty(comment.extInfo.imaxUrl))) {
            topicLabelIcon.setVisibility(GONE);
            return;
        }

        topicLabelIcon.setVisibility(VISIBLE);
        // Loads the URL resized by getResizedUrl to 49 by 13, with memory cache enabled. A failed
        // load hides the label again, so no broken image is left showing.
        imageLoader.advanceLoad(topicLabelIcon, ImageUrlUtils.getResizedUrl(comment.extInfo.imaxUrl, 49, 13),
                new RequestOptions.Builder()
                        .enableMemoryCache()
                        .listener(new RequestListener() {
                            @Override
                            public void onResourceReady(Object o, Object o1, boolean b, boolean b1) {
                            }

                            @Override
                            public void onException(Exception e, Object o, boolean b) {
                                // The check guards against the view reference being null when the
                                // image loader calls back.
                                if (topicLabelIcon != null) {
                                    topicLabelIcon.setVisibility(GONE);
                                }
                            }
                        })
                        .build());
    }

    /**
     * Shows the user's vote when showVote is set and vote options exist; the icon and label take a
     * color resource picked from the vote type.
     */
    private void bindVote(Comment comment){
        int color = 0;
        if(comment.showVote
                && comment.commentVoteInfo != null
                && !CollectionUtils2.isEmpty(comment.commentVoteInfo.voteOptions)){
            // Only a type 1 vote with exactly two options gets a two-way color, chosen by whether
            // the first option is the voted one. Any other vote, such as type 1 with three
            // options, uses the neutral color.
            if(comment.commentVoteInfo.type == 1 && comment.commentVoteInfo.voteOptions.size() == 2){
                if(comment.commentVoteInfo.voteOptions.get(0).voted){
                    color = R.color.drarevel_mc_f03d37;
                } else{
                    color = R.color.drarevel_mc_3b9fe6;
                }
            } else{
                color = R.color.drarevel_mc_ff333333;
            }
            voteLayout.setVisibility(VISIBLE);
            voteIcon.setColorFilter(ContextCompat.getColor(getContext(), color));
            myVoteText.setTextColor(ContextCompat.getColor(getContext(), color));
            // The text is the content of the first option marked voted; if none is marked, the
            // text is left empty.
            String voteInfo = "";
            for(Comment.VoteOption option : comment.commentVoteInfo.voteOptions){
                if(option.voted){
                    voteInfo = option.content;
                    break;
                }
            }
            voteInfoText.setText(voteInfo);
        } else{
            voteLayout.setVisibility(GONE);
        }
    }

    /**
     * Sets the main comment text and, when a hot reply exists, fills the reply box, logs its view
     * event and links it to the comment detail.
     */
    private void bindHotReply(final Comment comment) {
        // Non-empty content is shown through getContentWithTopic; empty content clears the text so
        // a recycled block does not keep old text.
        if(!TextUtils.isEmpty(comment.content)){
            commentText.setText(comment.getContentWithTopic());
        } else {
            commentText.setText("");
        }
        // With no hot reply the box is hidden and the method returns before logging, so the view
        // event fires only when a reply is shown.
        if(comment.hotReply == null){
            hotReplyLayout.setVisibility(GONE);
            return;
        }
        hotReplyLayout.setVisibility(VISIBLE);
        String name = "";
        if(!TextUtils.isEmpty(comment.hotReply.nick)){
            name = comment.hotReply.nick;
        }
        hotCommentAuthorName.setText(name);
        String content = "";
        if(!TextUtils.isEmpty(comment.hotReply.content)){
            content = comment.hotReply.content;
        }
        hotCommentContent.setText(content);
        // The approve count and its label appear together only for a positive count; for example,
        // a count of 0 hides both.
        if(comment.hotReply.getApproveCount() > 0){
            hotCommentApproveNum.setVisibility(VISIBLE);
            hotCommentApproveText.setVisibility(VISIBLE);
            hotCommentApproveNum.setText(String.valueOf(comment.hotReply.getApproveCount()));
        } else{
            hotCommentApproveNum.setVisibility(GONE);
            hotCommentApproveText.setVisibility(GONE);
        }
        // The view event carries the hot reply's own id, but the type comes from the stored field
        // comment, which bindComment has already set to this same comment.
        MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", "b_movie_qg3ctkrn_mv", "view",
                AnalyseMapUtils.buildMap(
                        "movie_id",
                        movieId,
                        "topic_id",
                        topicId,
                        "commentId",
                        comment.hotReply.id,
                        "type", CommentUtils.commentTypeName(this.comment.ugcType)));
        // A tap logs a click and opens the parent comment's detail with the input box open.
        hotReplyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl",
                        "b_movie_qg3ctkrn_mc",
                        "click",
                        AnalyseMapUtils.buildMap("movie_id",
                                movieId,
                                "topic_id",
                                topicId,
                                "commentId",
                                comment.hotReply.id,
                                "type",
                                CommentUtils.commentTypeName(MyTopicBlock.this.comment.ugcType)));
                openComment(v, comment, true);
            }
        });

    }

    /**
     * Fills the footer: relative time, IP location, reply entry, approver avatars and the approve
     * control with its sync source and listener.
     */
    private void bindActions(final Comment comment) {
        dateText.setText(CommentUtils.formatRelativeTime(comment.time));
        localText.setText(TextUtils.isEmpty(comment.ipLocName) ? "" : comment.ipLocName);

        // With replyCount 12 the button reads "12 " followed by the reply label; with 0 it shows
        // the label alone.
        postReplyText.setText(comment.replyCount > 0 ? String.format("%s 回复", comment.replyCount) : "回复");
        // The reply entry needs both allowReply and supportComment; if either is false it is
        // hidden and no listener is set.
        if (comment.allowReply && comment.supportComment) {
            postReplyText.setVisibility(VISIBLE);
            postReplyText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl",
                            "b_zewuqtth",
                            "click",
                            AnalyseMapUtils.buildMap("movie_id",
                                    movieId,
                                    "topic_id",
                                    topicId,
                                    "index",
                                    "-1",
                                    "type",
                                    CommentUtils.commentTypeName(MyTopicBlock.this.comment.ugcType)));
                    openComment(v, comment, true);
                }
            });
        } else {
            postReplyText.setVisibility(GONE);
        }
        // The avatar group is GONE in both branches, but when showApprove is set it is still given
        // the approver avatar URLs, which the approve listener later updates.
        if (comment.showApprove) {
            avatarGroupView.setVisibility(GONE);
            avatarGroupView.setData(comment.approveUserAvatarUrls);
        } else {
            avatarGroupView.setVisibility(GONE);
        }

        // A new sync source is built on every bind, tied to the lifecycle provider held at that
        // moment and keyed by comment id, with ugcType passed as the status.
        ShortCommentApproveSyncSource stateSource = new ShortCommentApproveSyncSource(getContext(), lifeCycleProvider);
        stateSource.setCommentId(comment.id);
        stateSource.setStatus(comment.ugcType);
        // The activity is looked up once here; the approve animation is skipped if none is found.
        final Activity activity = CommentUtils.findActivity(getContext());
        approveView.setPlaceZeroTxt(getContext().getString(R.string.drarevel_mc_text_first_approve));
        approveView.setSyncApproveProvider(stateSource);
        // On each approve toggle, logs a click event whose id depends on the direction, then adds
        // or removes the signed-in user's avatar at the front of the group.
        approveView.setApproveListener(new ApproveContract.ApproveListener() {
            @Override
            public void onApproveChanged(boolean approved) {
                MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl",
                        approved ? "b_1jt96cou" : "b_movie_r88fzqk6_mc",
                        "click",
                        AnalyseMapUtils.buildMap("movie_id",
                                movieId,
                                "topic_id",
                                topicId,
                                "index",
                                "-1",
                                "type",
                                CommentUtils.commentTypeName(MyTopicBlock.this.comment.ugcType)));
                avatarGroupView.addOrRemoveFirst(approved, loginSession.getAvatarUrl());
                if (approved && activity != null) {
                    approveAnimationProvider.animApprove(activity);
                }
            }
        });

        // The approve view receives the comment data only when likes are supported; otherwise it
        // is hidden and keeps whatever data it had before.
        if (comment.supportLike) {
            approveView.setVisibility(VISIBLE);
            approveView.setData(comment);
        } else {
            approveView.setVisibility(GONE);
        }
    }

    // Pulses the share button, then shrinks it and fades in the WeChat icon
    private void startShareAnimation() {
        // Swaps the plain icon for the green rounded background with the WeChat text and icon, and
        // resets the width to the 54dp baseline before any motion starts.
        normalShareIcon.setVisibility(GONE);
        shareIconLayout.setBackgroundResource(R.drawable.drarevel_mc_share_btn_31be7b_rad12);
        wxShareLayout.setVisibility(VISIBLE);
        wxShareText.setVisibility(VISIBLE);
        wxShareIcon.setVisibility(VISIBLE);
        // A new params object built from the saved baseline is applied, so the shrink from an
        // earlier run does not carry over.
        shareIconLayout.setLayoutParams(new ConstraintLayout.LayoutParams(shareIconParams));
        // Six keyframes over 2000ms with linear timing give five 400ms segments: 1.0 to 1.1, then
        // 0.85, 1.2, 0.9 and back to 1.0, on both axes together.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(shareIconLayout, "scaleX",
                1.0f, 1.1f, 0.85f, 1.2f, 0.9f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(shareIconLayout, "scaleY",
                1.0f, 1.1f, 0.85f, 1.2f, 0.9f, 1.0f);
        objectAnimatorX.setInterpolator(new LinearInterpolator());
        objectAnimatorY.setInterpolator(new LinearInterpolator());
        // The 2000ms pulse runs first; the width shrink and the icon fade are started only from
        // end callbacks, so the steps run one after another.
        objectAnimatorX.setDuration(1000 * 2);
        objectAnimatorY.setDuration(1000 * 2);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);


        // Shrinks the container from 54dp to 24dp over 500ms, writing each animated value into the
        // live layout params and calling requestLayout so the new width takes effect.
        widthAnimator = ValueAnimator.ofInt(DimensionUtils.dpToPx(53 + 2 * 0.5f),
                DimensionUtils.dpToPx(24));
        widthAnimator.setDuration(500);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shareIconLayout.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                shareIconLayout.requestLayout();
            }
        });
        // A 100ms linear fade of the WeChat icon from 0 to 1, started when the width shrink ends.
        alphaAnimator = ObjectAnimator.ofFloat(wxShareIcon, "alpha", 0, 1);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(100);


        // When the shrink ends, the text is removed with GONE so only the icon fits the narrow
        // button, and the icon fades in.
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                wxShareText.setVisibility(GONE);
                wxShareIcon.setVisibility(VISIBLE);
                alphaAnimator.start();
            }
        });
        // When the pulse ends, the text and icon are made INVISIBLE during the shrink, which keeps
        // their space without showing them, and then the width animator starts.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                wxShareText.setVisibility(View.INVISIBLE);
                wxShareIcon.setVisibility(View.INVISIBLE);
                widthAnimator.start();
            }
        });
        // Only the pulse is started directly; the rest of the chain runs from the listeners above.
        animatorSet.start();

    }

    /**
     * A positive count only updates the number text and does not change visibility; zero or less
     * hides both the number and its label.
     */
    public final void setApproveCount(int approveCount){
        if (approveCount > 0) {
            hotCommentApproveNum.setText(String.valueOf(approveCount));
        } else {
            hotCommentApproveNum.setVisibility(GONE);
            hotCommentApproveText.setVisibility(GONE);
        }
    }


    /**
     * Opens the comment detail as a dialog fragment in the hosting FragmentActivity, passing ids,
     * the ugc type and flags in a Bundle.
     */
    public final void openComment(View v, Comment comment, boolean openInputBox) {
        Activity activity = CommentUtils.findActivity(v.getContext());
        // Does nothing when the host is not a FragmentActivity or the comment is null, since the
        // dialog needs the support fragment manager.
        if(!(activity instanceof FragmentActivity) || comment == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("movieid", comment.movieId);
        bundle.putLong("commentid", comment.id);
        bundle.putInt(" ugc_type", comment.ugcType);
        bundle.putBoolean("show_movie_info", false);
        bundle.putBoolean("show_input", openInputBox);
        bundle.putBoolean("from_topic_page", true);
        // The comment's own topic id is used when the comment has a topic with a positive id;
        // otherwise the block's topicId is used. For example, a topic id of 0 falls back to
        // this.topicId.
        bundle.putLong("comment_topic_id", comment.topic != null && comment.topic.id > 0 ? comment.topic.id : this.topicId);
        FragmentUtils.findOrAddFragment(((FragmentActivity) activity).getSupportFragmentManager(),
                CommentDetailDialogFragment.class, bundle);
    }

    /**
     * Stops whichever of the three animators is running and clears its listeners, then starts a
     * new share animation from the beginning, so it restarts as well as cancels.
     */
    public final void cancelAnimations(){
        if(animatorSet != null && animatorSet.isRunning()){
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        if(widthAnimator != null && widthAnimator.isRunning()){
            widthAnimator.cancel();
            widthAnimator.removeAllListeners();
        }
        if(alphaAnimator != null && alphaAnimator.isRunning()){
            alphaAnimator.cancel();
            alphaAnimator.removeAllListeners();
        }
        // startShareAnimation builds new animator objects and assigns them to the fields, so the
        // cancelled ones are not reused.
        startShareAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        if(animatorSet != null && animatorSet.isRunning()){
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        if(widthAnimator != null && widthAnimator.isRunning()){
            widthAnimator.cancel();
            widthAnimator.removeAllListeners();
        }
        if(alphaAnimator != null && alphaAnimator.isRunning()){
            alphaAnimator.cancel();
            alphaAnimator.removeAllListeners();
        }
        // The superclass call comes last, after the animators have been stopped.
        super.onDetachedFromWindow();
    }
}
