/*
 * Binds each Comment of a topic list into an inflated row: author block, optional badge image,
 * vote summary, comment text with an optional hot reply, and a footer with time, reply entry and
 * approve control. bindItemView calls the bind helpers in a fixed order for every row, then wires
 * the share and row clicks. The adapter's movieId, topicId and pageCid feed every analytics call,
 * and one routeParams object is shared by all rows and rewritten before each share. Row, avatar,
 * hot-reply and reply clicks first notify the optional listener; the row, hot-reply and reply
 * clicks then open the comment detail dialog through showCommentInput. Each method first asks
 * PatchProxy whether to delegate the call, and runs its own body only when it does not.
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
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.business.viewinject.ApproveContract;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.AvatarGroupView;
import com.drarevel.android.presentation.comment.CommentDetailDialogFragment;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.impl.ApproveWithHeartView;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.impl.ShortCommentApproveSyncSource;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import java.util.Iterator;

/**
 * Row adapter for Comment items; the row layout and its view ids are fixed in createItemView and
 * read by every bind helper.
 */
public final class TopicCommentAdapter extends RecyclerAdapter<Comment> {
    /**
     * Static redirect handed to every PatchProxy check in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * movieId and topicId are set once in the constructor and copied into every analytics map and
     * into routeParams.
     */
    public long movieId;
    public long topicId;
    public ImageLoader imageLoader;
    public ApproveTransformerProvider injector;
    public int contentLines;
    public int replyLines;
    /**
     * Optional callback; each click handler checks it for null before calling it.
     */
    public OnItemClickListener listener;
    /**
     * Page identifier passed to MovieEventLogger with every event; the four-argument constructor
     * supplies a fixed default.
     */
    public String pageCid;
    public ILoginSession loginSession;
    public ApproveAnimationProvider approveAnimationProvider;
    /**
     * One share-card parameter object shared by all rows; the share click overwrites its
     * per-comment fields before each use.
     */
    public MediumRouter.TopicShareCardParams routeParams;

    public TopicCommentAdapter(Context context, long j, long j2, ApproveTransformerProvider approveTransformerProvider, String str) {
        super(context);
        Object[] objArr = {context, new Long(j), new Long(j2), approveTransformerProvider, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy supports this call, it runs in place of the body and the fields below stay
        // unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13148356)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13148356);
            return;
        }
        this.contentLines = 4;
        this.replyLines = 3;
        this.context = context;
        this.movieId = j;
        this.topicId = j2;
        this.injector = approveTransformerProvider;
        this.pageCid = str;
        // Each service is looked up once per adapter from the given context and kept for every
        // later bind.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        this.approveAnimationProvider = ServiceLoaderFacade.load(context, ApproveAnimationProvider.class);
        // Must run after movieId and topicId are assigned, because initRouteParams copies both
        // into routeParams.
        initRouteParams();
    }

    public TopicCommentAdapter(Context context, long j, long j2, ApproveTransformerProvider approveTransformerProvider) {
        // Delegates to the full constructor with a fixed page id, so every field is already set
        // before the patch check below.
        this(context, j, j2, approveTransformerProvider, "c_movie_0rjhutnl");
        Object[] objArr = {context, new Long(j), new Long(j2), approveTransformerProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike the other methods there is no return after dispatch, because the delegated
        // constructor has already done the work.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9713837)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9713837);
        }
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3486795) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3486795) : LayoutInflater.from(this.context).inflate(R.layout.drarevel_mc_topic_item, viewGroup, false);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final void bindItemView(ChainViewHolder chainViewHolder, final int i) {
        Object[] objArr = {chainViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7590170)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7590170);
            return;
        }
        // Every bind helper below resets the state it owns, because a recycled holder still
        // carries the previous comment's views and listeners.
        final Comment comment = getItem(i);
        bindUser(chainViewHolder, comment, i);
        bindImaxLabel(chainViewHolder, comment);
        bindVote(chainViewHolder, comment);
        bindHotComment(chainViewHolder, comment, i);
        bindFooter(chainViewHolder, comment, i);
        // Logs a list-view event on every bind, so a row that is scrolled away and rebound is
        // logged again.
        MovieEventLogger.logEvent(this.context, this.pageCid, "b_movie_3ywk3nev_mv", "view_list", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "topic_id", Long.valueOf(this.topicId), "type", CommentUtils.commentTypeName(comment.ugcType)));
        chainViewHolder.setOnItemClickListener(R.id.iv_share_icon, new View.OnClickListener() {
            public void onClick(View view) {
                MovieEventLogger.logEvent(TopicCommentAdapter.this.context, TopicCommentAdapter.this.pageCid, "b_u4f6iixo", "click", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(TopicCommentAdapter.this.movieId), "topic_id", Long.valueOf(TopicCommentAdapter.this.topicId), "index", Integer.valueOf(i), "type", CommentUtils.commentTypeName(comment.ugcType)));
                // routeParams is shared, so these two fields take the clicked comment's id and
                // ugcType just before sharing; routeParams.startTime receives comment.id and
                // routeParams.width receives comment.ugcType.
                TopicCommentAdapter.this.routeParams.startTime = comment.id;
                TopicCommentAdapter.this.routeParams.width = comment.ugcType;
                CommentUtils.shareTopicCard(TopicCommentAdapter.this.context, TopicCommentAdapter.this.routeParams);
            }
        });
        // The whole-row click notifies the listener, logs with status "comment", and opens the
        // detail dialog with the input hidden (false).
        chainViewHolder.setOnItemClickListener(R.id.cl_topic_item_root, new View.OnClickListener() {
            public void onClick(View view) {
                if (TopicCommentAdapter.this.listener != null) {
                    TopicCommentAdapter.this.listener.onItemClick(i);
                }
                MovieEventLogger.logEvent(TopicCommentAdapter.this.context, TopicCommentAdapter.this.pageCid, "b_wwu7bzgs", "click", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(TopicCommentAdapter.this.movieId), "topic_id", Long.valueOf(TopicCommentAdapter.this.topicId), "index", Integer.valueOf(i), "type", CommentUtils.commentTypeName(comment.ugcType), "status", "comment"));
                TopicCommentAdapter.this.showCommentInput(view, comment, false);
            }
        });
    }

    /**
     * Binds avatar, follow button, nickname, level, certificate tag, fix-tag label and vip icon;
     * each optional element is passed 0 when shown and 8 otherwise, the same values as
     * View.VISIBLE and View.GONE.
     */
    private void bindUser(ChainViewHolder chainViewHolder, final Comment comment, final int i) {
        Object[] objArr = {chainViewHolder, comment, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11341096)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11341096);
            return;
        }
        // The avatar user holds the id and url used both for the avatar image and for the profile
        // route opened on click.
        final AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
        avatarUser.userId = comment.userId;
        avatarUser.avatarUrl = comment.avatarUrl;
        ((AvatarView) chainViewHolder.findView(R.id.pic)).setData(avatarUser);
        chainViewHolder.setOnItemClickListener(R.id.pic, new View.OnClickListener() {
            public void onClick(View view) {
                // Comments whose channelId equals 6 only show a snackbar when the avatar is
                // tapped; any other channel, or a null view context, takes the profile branch.
                if (comment.channelId != 6 || view.getContext() == null) {
                    if (TopicCommentAdapter.this.listener != null) {
                        TopicCommentAdapter.this.listener.onItemClick(i);
                    }
                    MovieEventLogger.sendEvent(TopicCommentAdapter.this.context, TopicCommentAdapter.this.pageCid, "b_o46jwfsv", "click", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(TopicCommentAdapter.this.movieId), "topic_id", Long.valueOf(TopicCommentAdapter.this.topicId), "ownerId", Long.valueOf(comment.userId), "commentId", Long.valueOf(comment.id)), true);
                    // A missing router ends the click silently, and any Throwable raised while
                    // building or starting the profile intent is printed and swallowed.
                    UserProfileRouter userProfileRouter = ServiceLoaderFacade.load(view.getContext(), UserProfileRouter.class);
                    if (userProfileRouter != null) {
                        try {
                            view.getContext().startActivity(userProfileRouter.goToUserProfile(avatarUser.userId, avatarUser.avatarUrl));
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // The text is read from CopyWriterHelper under a fixed key, falling back to
                    // the local string resource.
                    SnackbarUtils.showWithDuration(view.getContext(), CopyWriterHelper.getInstance(view.getContext()).getTextOrDefault("movie_keep_comment_dianping_avatar_tips", view.getContext().getResources().getString(R.string.drarevel_mc_comment_avatar_dianping_tips)), 0);
                }
            }
        });
        // The same channelId 6 check hides the follow button; every other comment binds it with
        // the item's index, comment and page id.
        if (comment.channelId == 6) {
            chainViewHolder.findView(R.id.follow_button).setVisibility(View.GONE);
        } else {
            CommentItemBuilder.CommentInfo commentInfo = new CommentItemBuilder.CommentInfo();
            commentInfo.index = i;
            commentInfo.comment = comment;
            commentInfo.pageId = this.pageCid;
            commentInfo.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_HOTTOPIC;
            ((CommentActorWatchView) chainViewHolder.findView(R.id.follow_button)).bind(this.injector, commentInfo);
        }
        // Phone-number-like digits in the nickname are masked by CommentUtils before display.
        String str = comment.nick;
        ((AuthorNameView) chainViewHolder.findView(R.id.user_nickname)).setName(CommentUtils.maskPhoneNumbers(str), 0);
        // Width 0 with weight 1 lets the nickname take the remaining row width instead of wrapping
        // its content.
        chainViewHolder.findView(R.id.user_nickname).setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)));
        AuthorLevelBinder.bind((ImageView) chainViewHolder.findView(R.id.iv_user_level), comment.userLevel);
        // The certificate tag needs both icon and name; if either is empty, the tag is passed 8
        // and no image is loaded.
        if (TextUtils.isEmpty(comment.certificateIcon) || TextUtils.isEmpty(comment.certificateName)) {
            chainViewHolder.setTextSize(R.id.rl_true_love_tag, 8);
        } else {
            chainViewHolder.setContentText(R.id.tv_true_love_title, comment.certificateName);
            // The icon url is resized to 15 by 15 before loading, with separate placeholder and
            // error drawables.
            this.imageLoader.loadWithPlaceHoderAndError((ImageView) chainViewHolder.findView(R.id.iv_true_love_tag), ImageUrlUtils.getResizedUrl(comment.certificateIcon, 15, 15, 2), R.drawable.drarevel_mc_true_love_tag_default, R.drawable.drarevel_mc_true_love_tag_error);
            chainViewHolder.setTextSize(R.id.rl_true_love_tag, 0);
        }
        // A non-empty redirect url makes the tag open a web page; otherwise the listener and
        // clickable flag are cleared so a recycled row can't keep the previous comment's link.
        if (!TextUtils.isEmpty(comment.certificateRedirectUrl)) {
            // The touch area grows by 5 dp on every side; for example, at density 2 that adds 10
            // px around the tag.
            final int dpToPx = DimensionUtils.dpToPx(5.0f);
            CommentUtils.expandTouchArea(chainViewHolder.findView(R.id.rl_true_love_tag), dpToPx, dpToPx, dpToPx, dpToPx);
            chainViewHolder.setOnItemClickListener(R.id.rl_true_love_tag, new View.OnClickListener() {
                public void onClick(View view) {
                    MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                    webParams.url = comment.certificateRedirectUrl;
                    ActivityLauncher.startActivitySafely(TopicCommentAdapter.this.context, ServiceLoaderFacade.load(TopicCommentAdapter.this.context, MediumRouter.class).web(webParams));
                }
            });
        } else {
            chainViewHolder.findView(R.id.rl_true_love_tag).setOnClickListener(null);
            chainViewHolder.findView(R.id.rl_true_love_tag).setClickable(false);
        }
        // Fix tag 3 is checked first, so a comment carrying both tags 3 and 4 shows the first
        // label only.
        if (comment.hasFixTag(3)) {
            chainViewHolder.setTextSize(R.id.buy_logo, 0);
            chainViewHolder.setContentText(R.id.buy_logo, "点映");
        } else if (comment.hasFixTag(4)) {
            chainViewHolder.setTextSize(R.id.buy_logo, 0);
            chainViewHolder.setContentText(R.id.buy_logo, "购票");
        } else {
            chainViewHolder.setTextSize(R.id.buy_logo, 8);
        }
        // vipType 1 and 3 share the personal icon, 2 gets the institution icon, and any other
        // value hides the view.
        if (comment.vipType == 1 || comment.vipType == 3) {
            chainViewHolder.setTextSize(R.id.vipinfo, 0);
            chainViewHolder.setMaxLines(R.id.vipinfo, R.drawable.drarevel_mc_personal_authentication);
        } else if (comment.vipType == 2) {
            chainViewHolder.setTextSize(R.id.vipinfo, 0);
            chainViewHolder.setMaxLines(R.id.vipinfo, R.drawable.drarevel_mc_institu_accreditation);
        } else {
            chainViewHolder.setTextSize(R.id.vipinfo, 8);
        }
    }

    /**
     * Binds the vote summary; the block is shown only when showVote is true, commentVoteInfo is
     * non-null and its option list is non-empty.
     */
    private void bindVote(ChainViewHolder chainViewHolder, Comment comment) {
        Object[] objArr = {chainViewHolder, comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16168447)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16168447);
        } else if (!comment.showVote || comment.commentVoteInfo == null || CollectionUtils2.isEmpty(comment.commentVoteInfo.voteOptions)) {
            chainViewHolder.setTextSize(R.id.ll_vote, 8);
        } else {
            chainViewHolder.setTextSize(R.id.ll_vote, 0);
            // A single tint is chosen and applied both to the vote icon and to the tv_my_vote
            // background.
            int i = R.color.drarevel_mc_ff333333;
            // Only vote type 1 with exactly two options switches the colour, by whether the first
            // option is voted. Example: options [A voted=false, B voted=true] gives
            // drarevel_mc_3b9fe6; any other type or option count keeps drarevel_mc_ff333333.
            if (comment.commentVoteInfo.type == 1 && comment.commentVoteInfo.voteOptions.size() == 2) {
                if (comment.commentVoteInfo.voteOptions.get(0).voted) {
                    i = R.color.drarevel_mc_f03d37;
                } else {
                    i = R.color.drarevel_mc_3b9fe6;
                }
            }
            ((ImageView) chainViewHolder.findView(R.id.iv_vote)).setColorFilter(ContextCompat.getColor(this.context, i));
            chainViewHolder.setBackgroundColor(R.id.tv_my_vote, ContextCompat.getColor(this.context, i));
            // Stays empty when no option is marked voted, so the label is then cleared.
            String str = "";
            // Takes the content of the first voted option and stops; any later voted options are
            // ignored.
            Iterator<Comment.VoteOption> it = comment.commentVoteInfo.voteOptions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Comment.VoteOption next = it.next();
                if (next.voted) {
                    str = next.content;
                    break;
                }
            }
            // Width 0 with weight 1 lets the vote text fill the space left in its row.
            chainViewHolder.findView(R.id.tv_vote_info).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            chainViewHolder.setContentText(R.id.tv_vote_info, str);
        }
    }

    /**
     * Shows an optional badge image from extInfo.imaxUrl and hides the view when the data is
     * absent or the load fails.
     */
    private void bindImaxLabel(ChainViewHolder chainViewHolder, Comment comment) {
        Object[] objArr = {chainViewHolder, comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6693380)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6693380);
            return;
        }
        final ImageView imageView = (ImageView) chainViewHolder.findView(R.id.iv_topic_label);
        // Every missing piece (null comment, imax false, null extInfo, empty url) hides the view
        // and returns before any load starts.
        if (comment == null || !comment.imax || comment.extInfo == null || TextUtils.isEmpty(comment.extInfo.imaxUrl)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // The view is made visible again before loading, because a recycled row may have been
        // hidden by an earlier bind or a failed load.
        imageView.setVisibility(View.VISIBLE);
        // The url is resized to 49 by 13 and loaded with the memory cache enabled; success needs
        // no handling because the loader fills the ImageView.
        this.imageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(comment.extInfo.imaxUrl, 49, 13), new RequestOptions.Builder().enableMemoryCache().listener(new RequestListener() {
            @Override // com.drarevel.android.image.service.option.RequestListener
            public void onResourceReady(Object obj, Object obj2, boolean z, boolean z2) {
            }

            @Override // com.drarevel.android.image.service.option.RequestListener
            public void onException(Exception exc, Object obj, boolean z) {
                // A failed load hides the badge rather than leaving an empty gap.
                ImageView view = imageView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }).build());
    }

    /**
     * Binds the comment text and the optional hot-reply block; a hot-reply click opens the detail
     * dialog with the input shown.
     */
    private void bindHotComment(ChainViewHolder chainViewHolder, final Comment comment, final int i) {
        Object[] objArr = {chainViewHolder, comment, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11189101)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11189101);
            return;
        }
        // Empty content clears the text explicitly so a recycled row doesn't show the previous
        // comment's text.
        if (!TextUtils.isEmpty(comment.content)) {
            ((TextView) chainViewHolder.findView(R.id.comment)).setText(comment.getContentWithTopic());
        } else {
            ((TextView) chainViewHolder.findView(R.id.comment)).setText("");
        }
        // A null hotReply passes 8 for the block; otherwise nick and content fall back to empty
        // strings when empty.
        if (comment.hotReply != null) {
            chainViewHolder.setTextSize(R.id.cl_hot_comment, 0);
            chainViewHolder.setContentText(R.id.tv_hot_comment_author_name, !TextUtils.isEmpty(comment.hotReply.nick) ? comment.hotReply.nick : "");
            chainViewHolder.setContentText(R.id.tv_hot_comment_content, !TextUtils.isEmpty(comment.hotReply.content) ? comment.hotReply.content : "");
            // The approve count and its label are shown only for counts above 0; a count of 0
            // passes 8 for both.
            if (comment.hotReply.getApproveCount() > 0) {
                chainViewHolder.setTextSize(R.id.tv_hot_comment_approve_num, 0);
                chainViewHolder.setTextSize(R.id.tv_hot_comment_approve_text, 0);
                chainViewHolder.setContentText(R.id.tv_hot_comment_approve_num, String.valueOf(comment.hotReply.getApproveCount()));
            } else {
                chainViewHolder.setTextSize(R.id.tv_hot_comment_approve_num, 8);
                chainViewHolder.setTextSize(R.id.tv_hot_comment_approve_text, 8);
            }
            // Logs a hot-reply exposure event on every bind where a hot reply exists.
            MovieEventLogger.logEvent(this.context, this.pageCid, "b_movie_qg3ctkrn_mv", "view", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "topic_id", Long.valueOf(this.topicId), "commentId", Long.valueOf(comment.hotReply.id), "type", CommentUtils.commentTypeName(comment.ugcType)));
            chainViewHolder.setOnItemClickListener(R.id.cl_hot_comment, new View.OnClickListener() {
                public void onClick(View view) {
                    if (TopicCommentAdapter.this.listener != null) {
                        TopicCommentAdapter.this.listener.onItemClick(i);
                    }
                    MovieEventLogger.logEvent(TopicCommentAdapter.this.context, TopicCommentAdapter.this.pageCid, "b_movie_qg3ctkrn_mc", "click", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(TopicCommentAdapter.this.movieId), "topic_id", Long.valueOf(TopicCommentAdapter.this.topicId), "commentId", Long.valueOf(comment.hotReply.id), "type", CommentUtils.commentTypeName(comment.ugcType)));
                    // true opens the dialog with the input shown.
                    TopicCommentAdapter.this.showCommentInput(view, comment, true);
                }
            });
        } else {
            chainViewHolder.setTextSize(R.id.cl_hot_comment, 8);
        }
    }

    /**
     * Binds the footer: relative time, ip location, reply entry, approver avatars and approve
     * control.
     */
    private void bindFooter(ChainViewHolder chainViewHolder, final Comment comment, final int i) {
        Object[] objArr = {chainViewHolder, comment, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 572843)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 572843);
            return;
        }
        chainViewHolder.setContentText(R.id.date, CommentUtils.formatRelativeTime(comment.time));
        String str = "";
        // An empty ipLocName clears the field instead of leaving the previous row's location.
        chainViewHolder.setContentText(R.id.tv_local, TextUtils.isEmpty(comment.ipLocName) ? str : comment.ipLocName);
        Object[] objArr2 = new Object[1];
        objArr2[0] = Integer.valueOf(comment.replyCount > 0 ? comment.replyCount : 0);
        // A positive replyCount is prefixed, for example 12 gives "12 回复"; zero or a negative
        // count shows the bare "回复" label.
        chainViewHolder.setContentText(R.id.tv_post_reply, comment.replyCount > 0 ? String.format("%s 回复", objArr2) : "回复");
        // The reply entry is shown only when both allowReply and supportComment are true;
        // otherwise it is passed 8 and has no new listener.
        if (comment.allowReply && comment.supportComment) {
            chainViewHolder.setTextSize(R.id.tv_post_reply, 0);
            chainViewHolder.setOnItemClickListener(R.id.tv_post_reply, new View.OnClickListener() {
                public void onClick(View view) {
                    if (TopicCommentAdapter.this.listener != null) {
                        TopicCommentAdapter.this.listener.onItemClick(i);
                    }
                    MovieEventLogger.logEvent(TopicCommentAdapter.this.context, TopicCommentAdapter.this.pageCid, "b_zewuqtth", "click", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(TopicCommentAdapter.this.movieId), "topic_id", Long.valueOf(TopicCommentAdapter.this.topicId), "type", CommentUtils.commentTypeName(comment.ugcType)));
                    TopicCommentAdapter.this.showCommentInput(view, comment, true);
                }
            });
        } else {
            chainViewHolder.setTextSize(R.id.tv_post_reply, 8);
        }
        // Kept final so the approve listener can update this row's avatar group.
        final AvatarGroupView avatarGroupView = (AvatarGroupView) chainViewHolder.findView(R.id.avatar_group);
        if (comment.showApprove) {
            avatarGroupView.setVisibility(View.GONE);
            avatarGroupView.setData(comment.approveUserAvatarUrls);
        } else {
            avatarGroupView.setVisibility(View.GONE);
        }
        // A new sync source per bind carries this comment's id and its ugcType as the status for
        // the approve view.
        ShortCommentApproveSyncSource shortCommentApproveSyncSource = new ShortCommentApproveSyncSource(this.context, this.injector);
        shortCommentApproveSyncSource.setCommentId(comment.id);
        shortCommentApproveSyncSource.setStatus(comment.ugcType);
        // The Activity is resolved once at bind time from the avatar group's context; if none is
        // found the approve animation is skipped.
        final Activity findActivity = CommentUtils.findActivity(avatarGroupView.getContext());
        ((ApproveWithHeartView) chainViewHolder.findView(R.id.approve)).setPlaceZeroTxt(this.context.getString(R.string.drarevel_mc_text_first_approve));
        ((ApproveWithHeartView) chainViewHolder.findView(R.id.approve)).setSyncApproveProvider(shortCommentApproveSyncSource);
        ((ApproveWithHeartView) chainViewHolder.findView(R.id.approve)).setApproveListener(new ApproveContract.ApproveListener() {
            @Override // com.drarevel.android.business.viewinject.ApproveContract.ApproveListener
            public void onApproveChanged(boolean z) {
                // The event id depends on z, one for approving and one for undoing; index and type
                // come from this row.
                MovieEventLogger.logEvent(TopicCommentAdapter.this.context, TopicCommentAdapter.this.pageCid, z ? "b_1jt96cou" : "b_movie_r88fzqk6_mc", "click", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(TopicCommentAdapter.this.movieId), "topic_id", Long.valueOf(TopicCommentAdapter.this.topicId), "index", Integer.valueOf(i), "type", CommentUtils.commentTypeName(comment.ugcType)));
                // Adds the logged-in user's avatar to the group on approve, or removes the first
                // one on undo.
                avatarGroupView.addOrRemoveFirst(z, TopicCommentAdapter.this.loginSession.getAvatarUrl());
                // The animation plays only on approve, never on undo, and only when an Activity
                // was found.
                if (z && findActivity != null) {
                    TopicCommentAdapter.this.approveAnimationProvider.animApprove(findActivity);
                }
            }
        });
        // supportLike decides whether the approve view is shown and given the comment; when it is
        // false the view is passed 8 and setData is not called.
        if (comment.supportLike) {
            chainViewHolder.setTextSize(R.id.approve, 0);
            ((ApproveWithHeartView) chainViewHolder.findView(R.id.approve)).setData(comment);
            return;
        }
        chainViewHolder.setTextSize(R.id.approve, 8);
    }

    /**
     * Opens the comment detail dialog for a comment; z becomes the "show_input" flag, true from
     * the reply and hot-reply clicks and false from the row click.
     */
    public final void showCommentInput(View view, Comment comment, boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array.
        Object[] objArr = {view, comment, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4165054)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4165054);
            return;
        }
        // The Activity is found from the clicked view's context; anything that is not a
        // FragmentActivity makes the call do nothing.
        Activity findActivity = CommentUtils.findActivity(view.getContext());
        if (findActivity instanceof FragmentActivity) {
            Bundle bundle = new Bundle();
            bundle.putLong("movieid", comment.movieId);
            bundle.putLong("commentid", comment.id);
            bundle.putInt(" ugc_type", comment.ugcType);
            bundle.putBoolean("show_movie_info", false);
            bundle.putBoolean("show_input", z);
            bundle.putBoolean("from_topic_page", true);
            // The comment's own topic id is used when its topic is present and positive; otherwise
            // the adapter's topicId. Example: comment.topic.id of 0 gives this.topicId.
            bundle.putLong("comment_topic_id", (comment.topic == null || comment.topic.id <= 0) ? this.topicId : comment.topic.id);
            // The bundle and dialog class are passed to FragmentUtils.findOrAddFragment on the
            // activity's support fragment manager.
            FragmentUtils.findOrAddFragment(((FragmentActivity) findActivity).getSupportFragmentManager(), CommentDetailDialogFragment.class, bundle);
        }
    }

    /**
     * May be set or replaced at any time; handlers read the field at click time, so already bound
     * rows use the latest value.
     */
    public final void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * Fills the fields of the shared share-card parameters that stay the same for every row; the
     * per-comment fields are set later by the share click.
     */
    private void initRouteParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8855289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8855289);
            return;
        }
        this.routeParams = new MediumRouter.TopicShareCardParams();
        // routeParams.topicId receives movieId and routeParams.endTime receives topicId, so both
        // must already be assigned when this runs.
        this.routeParams.topicId = this.movieId;
        this.routeParams.endTime = this.topicId;
        // shareType and height are both fixed at 1 for every share from this adapter.
        this.routeParams.shareType = 1;
        this.routeParams.height = 1;
    }

    /**
     * Receives the adapter position captured when the row was bound, not one looked up at click
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
