package com.sankuai.movie.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.MYTopicTextView;
import com.drarevel.android.presentation.mc.topic.TopicCollectionActivity;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.mine.Show;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.dao.FeedVideo;
import com.meituan.movie.model.dao.MovieFeed;
import com.meituan.movie.model.dao.UserMovieComment;
import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.common.model.User;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.json.GsonProvider2;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;

import java.util.List;

public final class UserFeedAdapter extends RecyclerAdapter<UserFeed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View emptyView;
    public Activity activity;
    public AccountService accountService;
    public long userId;
    public GsonProvider2 movieConfig;
    public CommentApproveHelper praiseHelper;
    public ImageLoader imageLoader;
    public User user;

    public UserFeedAdapter(Activity activity, long userId) {
        this(activity, userId, 0L);
        Object[] args = {activity, new Long(userId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8061722)) {
            PatchProxy.accessDispatch(args, this, redirect, 8061722);
        }
    }

    private UserFeedAdapter(Activity activity, long userId, long reserved) {
        super(activity);
        Object[] args = {activity, new Long(userId), new Long(0L)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9691118)) {
            PatchProxy.accessDispatch(args, this, redirect, 9691118);
            return;
        }
        this.activity = activity;
        this.accountService = AccountService.getInstance();
        this.userId = userId;
        this.movieConfig = GsonProvider2.getInstance();
        this.praiseHelper = CommentApproveHelper.getInstance();
        this.imageLoader = ServiceLoaderFacade.load(activity.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int viewType) {
        Object[] args = {viewGroup, Integer.valueOf(viewType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12614250)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 12614250);
        }
        switch (viewType) {
            case 1:
            case 2:
            case 12:
            case 14:
                break;
            case 3:
                return this.mInflater.inflate(R.layout.user_feed_topic, viewGroup, false);
            case 4:
                return this.mInflater.inflate(R.layout.user_feed_old, viewGroup, false);
            case 5:
            case 6:
            case 7:
                return this.mInflater.inflate(R.layout.user_feed_video, viewGroup, false);
            case 8:
                return this.mInflater.inflate(R.layout.user_feed_long_movie_comment, viewGroup, false);
            default:
                switch (viewType) {
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                        break;
                    default:
                        return this.mInflater.inflate(R.layout.user_profile_empty, viewGroup, false);
                }
        }
        return this.mInflater.inflate(R.layout.user_feed_movie, viewGroup, false);
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int position) {
        Object[] args = {chainViewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8926331)) {
            PatchProxy.accessDispatch(args, this, redirect, 8926331);
            return;
        }
        UserFeed item = getItem(position);
        switch (item.getType()) {
            case 0:
                this.emptyView = chainViewHolder.getRootView();
                if (this.accountService.getUserId() == this.userId) {
                    ((ImageView) chainViewHolder.findView(R.id.iv_empty)).setImageResource(R.drawable.ic_empty_mine_profile);
                    chainViewHolder.setText(R.id.tv_empty_desc, this.activity.getString(R.string.user_mine_empty));
                } else {
                    ((ImageView) chainViewHolder.findView(R.id.iv_empty)).setImageResource(R.drawable.ic_empty_other_profile);
                    chainViewHolder.setText(R.id.tv_empty_desc, this.activity.getString(R.string.user_other_empty));
                }
                return;
            case 1:
                int wishType = item.getMovie().getType();
                if (wishType != 0) {
                    if (wishType != 1) {
                        if (wishType == 2) {
                            item.setFeedTitle(this.activity.getString(R.string.user_feed_wish_variety_show_title));
                        }
                    } else {
                        item.setFeedTitle(this.activity.getString(R.string.user_feed_wish_tv_title));
                    }
                } else {
                    item.setFeedTitle(this.activity.getString(R.string.user_feed_wish_movie_title));
                }
                bindCommentFeedType(chainViewHolder, item, position, 1);
                break;
            case 2:
                int commentType = item.getMovie().getType();
                if (commentType != 0) {
                    if (commentType != 1) {
                        if (commentType == 2) {
                            item.setFeedTitle(this.activity.getString(R.string.user_feed_comment_variety_show_title));
                        }
                    } else {
                        item.setFeedTitle(this.activity.getString(R.string.user_feed_comment_tv_title));
                    }
                } else {
                    item.setFeedTitle(this.activity.getString(R.string.user_feed_comment_title));
                }
                bindCommentFeed(chainViewHolder, item, position);
                break;
            case 3:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_topic_title_new));
                bindPostFeed(chainViewHolder, item, position);
                break;
            case 4:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_topic_comment_title));
                bindTopicCommentFeed(chainViewHolder, item, position);
                break;
            case 5:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_news_title));
                bindNewsFeed(chainViewHolder, item, position);
                break;
            case 6:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_video_comment_title));
                bindVideoFeed(chainViewHolder, item, position);
                break;
            case 7:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_news_title));
                bindNewsFeed(chainViewHolder, item, position);
                break;
            case 8:
                int longCommentType = item.getMovie().getType();
                if (longCommentType != 0) {
                    if (longCommentType != 1) {
                        if (longCommentType == 2) {
                            item.setFeedTitle(this.activity.getString(R.string.user_feed_comment_variety_show_title));
                        }
                    } else {
                        item.setFeedTitle(this.activity.getString(R.string.user_feed_comment_tv_title));
                    }
                } else {
                    item.setFeedTitle(this.activity.getString(R.string.user_feed_comment_title));
                }
                bindMovieCommentCard(chainViewHolder, item, position);
                break;
            case 12:
                int traceType = item.getMovie().getType();
                if (traceType != 1) {
                    if (traceType == 2) {
                        item.setFeedTitle(this.activity.getString(R.string.user_feed_trace_variety_title));
                    }
                } else {
                    item.setFeedTitle(this.activity.getString(R.string.user_feed_trace_tv_title));
                }
                bindCommentFeedType(chainViewHolder, item, position, 12);
                break;
            case 14:
                int seenType = item.getMovie().getType();
                if (seenType != 0) {
                    if (seenType != 1) {
                        if (seenType == 2) {
                            item.setFeedTitle(this.activity.getString(R.string.user_feed_seen_variety_title));
                        }
                    } else {
                        item.setFeedTitle(this.activity.getString(R.string.user_feed_seen_tv_title));
                    }
                } else {
                    item.setFeedTitle(this.activity.getString(R.string.user_feed_seen_movie_title));
                }
                bindCommentFeedType(chainViewHolder, item, position, 14);
                break;
            case 51:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_wish_show));
                bindWishShow(chainViewHolder, item, position);
                break;
            case 52:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_wish_match));
                bindWishShow(chainViewHolder, item, position);
                break;
            case 53:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_seen_show));
                bindSeenShow(chainViewHolder, item, position);
                break;
            case 54:
                item.setFeedTitle(this.activity.getString(R.string.user_feed_seen_match));
                bindSeenShow(chainViewHolder, item, position);
                break;
        }
        // The last item hides its divider
        if (item.getType() != 0 && getItems() != null && chainViewHolder.findView(R.id.ll_user_profile_divider) != null) {
            chainViewHolder.setVisibility(R.id.ll_user_profile_divider, position == getItems().size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    private void bindSeenShow(ChainViewHolder chainViewHolder, UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 554186)) {
            PatchProxy.accessDispatch(args, this, redirect, 554186);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        bindShowRatedText(chainViewHolder, userFeed, position);
        chainViewHolder.setVisibility(R.id.comment_quality_seal, userFeed.choice ? View.VISIBLE : View.GONE);
        bindShowInfo(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_time, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        chainViewHolder.setText(R.id.tv_local, TextUtils.isEmpty(userFeed.ipLocName) ? "" : userFeed.ipLocName);
        Show show = userFeed.getShow();
        bindJumpClick(chainViewHolder.findView(R.id.ll_feed_content), show != null ? userFeed.commentJumpUrl : "",
                userFeed.getType(), position, userFeed.getId(), show == null ? 0L : show.id);
    }

    private void bindWishShow(ChainViewHolder chainViewHolder, UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1288006)) {
            PatchProxy.accessDispatch(args, this, redirect, 1288006);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        chainViewHolder.findView(R.id.ll_score).setVisibility(View.GONE);
        chainViewHolder.findView(R.id.tv_content).setVisibility(View.GONE);
        bindShowInfo(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_time, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        Show show = userFeed.getShow();
        bindJumpClick(chainViewHolder.findView(R.id.ll_feed_content), show != null ? show.url : "",
                userFeed.getType(), position, userFeed.getId(), show == null ? 0L : show.id);
        chainViewHolder.setVisibility(R.id.layout_post_like, View.GONE);
        chainViewHolder.setVisibility(R.id.tv_post_reply, View.GONE);
    }

    private void bindShowInfo(ChainViewHolder chainViewHolder, UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10032719)) {
            PatchProxy.accessDispatch(args, this, redirect, 10032719);
            return;
        }
        Show show = userFeed.getShow();
        if (show != null) {
            if (!TextUtils.isEmpty(show.imageUrl)) {
                ImageHelper.loadWithPlaceholder(this.imageLoader, (ImageView) chainViewHolder.findView(R.id.iv_movie_image), show.imageUrl, R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                this.imageLoader.load((ImageView) chainViewHolder.findView(R.id.iv_movie_image), R.drawable.bg_default_cat_gray);
            }
            chainViewHolder.setText(R.id.tv_movie_name, show.name);
            if (!TextUtils.isEmpty(show.releaseTime)) {
                chainViewHolder.findView(R.id.tv_movie_category).setVisibility(View.VISIBLE);
                chainViewHolder.setText(R.id.tv_movie_category, show.releaseTime);
            } else {
                chainViewHolder.findView(R.id.tv_movie_category).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(show.city) && !TextUtils.isEmpty(show.venue)) {
                chainViewHolder.setText(R.id.tv_movie_source_dur, this.mContext.getString(R.string.mine_show_source, show.city, show.venue));
                chainViewHolder.findView(R.id.tv_movie_source_dur).setVisibility(View.VISIBLE);
            } else {
                chainViewHolder.findView(R.id.tv_movie_source_dur).setVisibility(View.GONE);
            }
            bindJumpClick(chainViewHolder.findView(R.id.rl_movie), show.url, userFeed.getType(), position, userFeed.getShow().id, show.id);
            chainViewHolder.findView(R.id.rl_movie).setVisibility(View.VISIBLE);
            return;
        }
        chainViewHolder.findView(R.id.rl_movie).setVisibility(View.GONE);
    }

    // Shows the delete arrow only on the logged-in user's own profile
    private void bindDeleteArrow(final ChainViewHolder chainViewHolder, final UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14248684)) {
            PatchProxy.accessDispatch(args, this, redirect, 14248684);
            return;
        }
        int tipRes = 0;
        switch (userFeed.getType()) {
            case 1:
                tipRes = R.string.user_feed_delete_tip_movie_wish;
                break;
            case 2:
            case 8:
                tipRes = R.string.user_feed_delete_tip_movie_comment;
                break;
            case 3:
                tipRes = R.string.user_feed_delete_tip_topic;
                break;
            case 4:
                tipRes = R.string.user_feed_delete_tip_topic_comment;
                break;
            case 5:
            case 7:
                tipRes = R.string.user_feed_delete_tip_news_comment;
                break;
            case 6:
                tipRes = R.string.user_feed_delete_tip_video_comment;
                break;
            case 12:
                tipRes = R.string.user_feed_delete_tip_movie_trace;
                break;
            case 14:
                tipRes = R.string.user_feed_delete_tip_movie_seen;
                break;
            case 51:
            case 52:
                tipRes = R.string.user_feed_delete_tip_movie_wish;
                break;
            case 53:
            case 54:
                tipRes = R.string.user_feed_delete_tip_movie_comment;
                break;
        }
        if (!this.accountService.isLoggedIn() || this.userId != this.accountService.getUserId()) {
            chainViewHolder.setVisibility(R.id.iv_feed_arrow, View.INVISIBLE);
            chainViewHolder.findView(R.id.iv_feed_arrow).setOnClickListener(null);
            return;
        }
        chainViewHolder.setVisibility(R.id.iv_feed_arrow, View.VISIBLE);
        final int tipResId = tipRes;
        chainViewHolder.findView(R.id.iv_feed_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (tipResId != 0) {
                    FeedDeleteHelper.showFeedMenu(UserFeedAdapter.this.userId, UserFeedAdapter.this.mContext, userFeed, UserFeedAdapter.this.mContext.getString(tipResId), UserFeedAdapter.this.accountService.isProfessionalAccreditation());
                    Analyse.sendEvent("", new Object[]{});
                }
            }
        });
    }

    private void bindCommentFeedType(ChainViewHolder chainViewHolder, UserFeed userFeed, int position, int feedType) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position), Integer.valueOf(feedType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16047079)) {
            PatchProxy.accessDispatch(args, this, redirect, 16047079);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        chainViewHolder.findView(R.id.ll_score).setVisibility(View.GONE);
        chainViewHolder.findView(R.id.tv_content).setVisibility(View.GONE);
        bindMovieInfo(chainViewHolder, userFeed.getMovie(), position, userFeed.getId());
        chainViewHolder.setText(R.id.tv_feed_time, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        chainViewHolder.setText(R.id.tv_local, TextUtils.isEmpty(userFeed.ipLocName) ? "" : userFeed.ipLocName);
        bindOpenUrlClick(chainViewHolder.findView(R.id.ll_feed_content), userFeed.getMovie() != null ? userFeed.getMovie().getUrl() : "", userFeed, position);
        chainViewHolder.setVisibility(R.id.layout_post_like, View.GONE);
        chainViewHolder.setVisibility(R.id.tv_post_reply, View.GONE);
    }

    private void bindCommentFeed(final ChainViewHolder chainViewHolder, final UserFeed userFeed, final int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13981443)) {
            PatchProxy.accessDispatch(args, this, redirect, 13981443);
            return;
        }
        bindRatedText(chainViewHolder, userFeed, position);
        if (userFeed.commentTopicId == 0 || TextUtils.isEmpty(userFeed.commentTopicName)) {
            chainViewHolder.setVisibility(R.id.tv_feed_comment_topic, View.GONE);
        } else {
            chainViewHolder.setVisibility(R.id.tv_feed_comment_topic, View.VISIBLE);
            chainViewHolder.setText(R.id.tv_feed_comment_topic, userFeed.commentTopicName);
            MovieFeed movie = userFeed.getMovie();
            if (movie != null) {
                ServiceLoaderFacade.load(this.mContext, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId("").setEventName("view").setParams(AnalyseMapUtils.buildMap("index", Integer.valueOf(position), "movie_id", Long.valueOf(movie.getId()), "topic_id", Long.valueOf(userFeed.commentTopicId), "title", userFeed.commentTopicName)).build());
            }
            ((MYTopicTextView) chainViewHolder.findView(R.id.tv_feed_comment_topic)).setOnTopicItemClickListener(
                    (topic, selected) -> openTopicCollection(movie, position, userFeed, chainViewHolder, topic, selected));
        }
        bindMovieInfo(chainViewHolder, userFeed.getMovie(), position, userFeed.getId());
        chainViewHolder.setText(R.id.tv_feed_time, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        chainViewHolder.setText(R.id.tv_local, TextUtils.isEmpty(userFeed.ipLocName) ? "" : userFeed.ipLocName);
        bindOpenUrlClick(chainViewHolder.findView(R.id.ll_feed_content), userFeed.getUrl(), userFeed, position);
        UserMovieComment userMovieComment = new UserMovieComment();
        userMovieComment.setId(userFeed.getCommentId());
        userMovieComment.setApprove(userFeed.getUpCount());
        userMovieComment.setReply(userFeed.getCommentCount());
        if (!TextUtils.isEmpty(userFeed.getText())) {
            bindReplyAndLike(chainViewHolder, userFeed, userFeed.getCommentId(), 1, userMovieComment, userFeed.getType(), position);
        }
        chainViewHolder.setVisibility(R.id.comment_quality_seal, !userFeed.choice ? View.GONE : View.VISIBLE);
    }

    void openTopicCollection(MovieFeed movieFeed, int position, UserFeed userFeed, ChainViewHolder chainViewHolder, String topic, boolean selected) {
        Object[] args = {movieFeed, Integer.valueOf(position), userFeed, chainViewHolder, topic, selected ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2328163)) {
            PatchProxy.accessDispatch(args, this, redirect, 2328163);
            return;
        }
        if (movieFeed != null) {
            Analyse.sendEvent("", new Object[]{});
            Intent newIntent = TopicCollectionActivity.newIntent(this.activity, movieFeed.getId(), userFeed.commentTopicId);
            this.activity.startActivity(newIntent);
        }
        chainViewHolder.findView(R.id.tv_feed_comment_topic).setSelected(false);
    }

    private void bindPostFeed(ChainViewHolder chainViewHolder, UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14339277)) {
            PatchProxy.accessDispatch(args, this, redirect, 14339277);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        if (TextUtils.isEmpty(userFeed.getTitle())) {
            chainViewHolder.findView(R.id.tv_post_title).setVisibility(View.GONE);
        } else {
            chainViewHolder.setText(R.id.tv_post_title, userFeed.getTitle());
            chainViewHolder.findView(R.id.tv_post_title).setVisibility(View.VISIBLE);
        }
        if (!CollectionUtils2.isEmpty(userFeed.getImages()) || TextUtils.isEmpty(userFeed.getText())) {
            chainViewHolder.findView(R.id.tv_post_content).setVisibility(View.GONE);
        } else {
            chainViewHolder.setText(R.id.tv_post_content, userFeed.getText());
            chainViewHolder.findView(R.id.tv_post_content).setVisibility(View.VISIBLE);
        }
        bindImages(chainViewHolder, userFeed);
        chainViewHolder.setText(R.id.tv_feed_time, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        chainViewHolder.setText(R.id.tv_local, TextUtils.isEmpty(userFeed.ipLocName) ? "" : userFeed.ipLocName);
        bindOpenUrlClick(chainViewHolder.findView(R.id.ll_feed_content), userFeed.getUrl(), userFeed, position);
        Post post = new Post();
        post.setId(userFeed.getTopicId());
        post.setUpCount(userFeed.getUpCount());
        bindReplyAndLike(chainViewHolder, userFeed, userFeed.getTopicId(), 2, post, userFeed.getType(), position);
    }

    private void bindTopicCommentFeed(ChainViewHolder chainViewHolder, UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        int visibility = 0;
        if (PatchProxy.isSupport(args, this, redirect, 9702069)) {
            PatchProxy.accessDispatch(args, this, redirect, 9702069);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        chainViewHolder.setText(R.id.tv_video_comment, userFeed.getText());
        chainViewHolder.setText(R.id.tv_from, this.activity.getResources().getString(R.string.user_feed_from_topic, new Object[]{userFeed.getTopicTitle()}));
        chainViewHolder.setText(R.id.tv_feed_time, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        chainViewHolder.setText(R.id.tv_local, TextUtils.isEmpty(userFeed.ipLocName) ? "" : userFeed.ipLocName);
        View fromView = chainViewHolder.findView(R.id.tv_from);
        if (TextUtils.isEmpty(userFeed.getTopicTitle())) {
            visibility = 8;
        }
        fromView.setVisibility(visibility);
        bindOpenUrlClick(chainViewHolder.findView(R.id.ll_feed_content), userFeed.getUrl(), userFeed, position);
        TopicComment topicComment = new TopicComment();
        topicComment.setId(userFeed.getCommentId());
        topicComment.setUpCount(userFeed.getUpCount());
        bindReplyAndLike(chainViewHolder, userFeed, userFeed.getCommentId(), 4, topicComment, userFeed.getType(), position);
    }

    private void bindVideoFeed(ChainViewHolder chainViewHolder, final UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4073455)) {
            PatchProxy.accessDispatch(args, this, redirect, 4073455);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        if (TextUtils.isEmpty(userFeed.getText())) {
            chainViewHolder.findView(R.id.tv_video_comment).setVisibility(View.GONE);
        } else {
            chainViewHolder.setText(R.id.tv_video_comment, userFeed.getText());
            chainViewHolder.findView(R.id.tv_video_comment).setVisibility(View.VISIBLE);
        }
        chainViewHolder.setVisibility(R.id.user_feed_video_play, View.VISIBLE);
        FeedVideo video = userFeed.getVideo();
        if (video != null) {
            if (TextUtils.isEmpty(video.image)) {
                this.imageLoader.load((ImageView) chainViewHolder.findView(R.id.user_feed_video_img), R.drawable.bg_default_cat_gray);
            } else {
                this.imageLoader.loadWithPlaceHoderAndError((ImageView) chainViewHolder.findView(R.id.user_feed_video_img), ImageUrlUtils.getResizedUrl(video.image, 107, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            }
            chainViewHolder.setText(R.id.user_feed_video_title, this.activity.getString(R.string.user_feed_video_name, new Object[]{video.movieName}) + video.title);
            chainViewHolder.setVisibility(R.id.user_feed_video_relative, View.VISIBLE);
        } else {
            chainViewHolder.setVisibility(R.id.user_feed_video_relative, View.GONE);
        }
        chainViewHolder.findView(R.id.user_feed_video_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String url;
                if (userFeed.getVideo() != null) {
                    url = userFeed.getVideo().url;
                } else {
                    url = "";
                }
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    MovieIntents.startIntentWithCallback(UserFeedAdapter.this.activity, intent, null);
                    Analyse.sendEventWithParams("", true, new Object[]{});
                }
            }
        });
        chainViewHolder.setText(R.id.tv_feed_time, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        chainViewHolder.setText(R.id.tv_local, TextUtils.isEmpty(userFeed.ipLocName) ? "" : userFeed.ipLocName);
        bindOpenUrlClick(chainViewHolder.findView(R.id.ll_feed_content), userFeed.getVideo() != null ? userFeed.getVideo().url : "", userFeed, position);
        chainViewHolder.setVisibility(R.id.layout_post_like, View.GONE);
        chainViewHolder.setVisibility(R.id.tv_post_reply, View.GONE);
    }

    private void bindNewsFeed(ChainViewHolder chainViewHolder, final UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5502078)) {
            PatchProxy.accessDispatch(args, this, redirect, 5502078);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        if (TextUtils.isEmpty(userFeed.getText())) {
            chainViewHolder.findView(R.id.tv_video_comment).setVisibility(View.GONE);
        } else {
            chainViewHolder.setText(R.id.tv_video_comment, userFeed.getText());
            chainViewHolder.findView(R.id.tv_video_comment).setVisibility(View.VISIBLE);
        }
        chainViewHolder.setVisibility(R.id.user_feed_video_play, View.GONE);
        if (!CollectionUtils2.isEmpty(userFeed.getImages()) && !TextUtils.isEmpty(((CommunityImage) userFeed.getImages().get(0)).getUrl())) {
            this.imageLoader.loadWithPlaceHoderAndError((ImageView) chainViewHolder.findView(R.id.user_feed_video_img), ImageUrlUtils.getResizedUrl(((CommunityImage) userFeed.getImages().get(0)).getUrl(), 107, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        } else {
            this.imageLoader.load((ImageView) chainViewHolder.findView(R.id.user_feed_video_img), R.drawable.bg_default_cat_gray);
        }
        chainViewHolder.findView(R.id.user_feed_video_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!TextUtils.isEmpty(userFeed.getUrl())) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(userFeed.getUrl()));
                    MovieIntents.startIntentWithCallback(UserFeedAdapter.this.activity, intent, null);
                    Analyse.sendEvent("", new Object[]{});
                }
            }
        });
        chainViewHolder.setText(R.id.user_feed_video_title, userFeed.getNewsTitle());
        chainViewHolder.setText(R.id.tv_feed_time, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        chainViewHolder.setText(R.id.tv_local, TextUtils.isEmpty(userFeed.ipLocName) ? "" : userFeed.ipLocName);
        bindOpenUrlClick(chainViewHolder.findView(R.id.ll_feed_content), userFeed.getUrl(), userFeed, position);
        NewsComment newsComment = new NewsComment();
        newsComment.setId(userFeed.getNewsCommentId());
        newsComment.setUpCount(userFeed.getUpCount());
        bindReplyAndLike(chainViewHolder, userFeed, userFeed.getNewsCommentId(), 6, newsComment, userFeed.getType(), position);
    }

    private void bindOpenUrlClick(View view, final String url, final UserFeed userFeed, int position) {
        Object[] args = {view, url, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14138744)) {
            PatchProxy.accessDispatch(args, this, redirect, 14138744);
        } else if (view != null && !TextUtils.isEmpty(url)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (userFeed != null) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        MovieIntents.startIntentWithCallback(UserFeedAdapter.this.activity, intent, null);
                        Analyse.sendEvent("", new Object[]{});
                    }
                }
            });
        }
    }

    private void bindJumpClick(View view, final String url, final int feedType, final int position, final long feedId, final long showId) {
        Object[] args = {view, url, Integer.valueOf(feedType), Integer.valueOf(position), new Long(feedId), new Long(showId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9697317)) {
            PatchProxy.accessDispatch(args, this, redirect, 9697317);
        } else if (view != null && !TextUtils.isEmpty(url)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MovieIntents.startIntent(UserFeedAdapter.this.activity, MovieIntents.openWebUrl(url));
                    Analyse.sendEvent("", new Object[]{});
                    if (feedType == 54 || feedType == 53) {
                        Analyse.sendEvent("", new Object[]{});
                    } else {
                        Analyse.sendEvent("", new Object[]{});
                    }
                }
            });
        }
    }

    private void bindMovieInfo(ChainViewHolder chainViewHolder, MovieFeed movieFeed, int position, long feedId) {
        Object[] args = {chainViewHolder, movieFeed, Integer.valueOf(position), new Long(feedId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14720408)) {
            PatchProxy.accessDispatch(args, this, redirect, 14720408);
        } else if (movieFeed != null) {
            if (!TextUtils.isEmpty(movieFeed.getImageUrl())) {
                ImageHelper.loadWithPlaceholder(this.imageLoader, (ImageView) chainViewHolder.findView(R.id.iv_movie_image), movieFeed.getImageUrl(), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                this.imageLoader.load((ImageView) chainViewHolder.findView(R.id.iv_movie_image), R.drawable.bg_default_cat_gray);
            }
            chainViewHolder.setText(R.id.tv_movie_name, movieFeed.getName());
            chainViewHolder.setText(R.id.tv_movie_category, movieFeed.getCategory().replace(",", " "));
            if (movieFeed.getDurationInMins() > 0) {
                chainViewHolder.setText(R.id.tv_movie_source_dur, this.mContext.getString(R.string.mine_movie_comment_source_duration, new Object[]{movieFeed.getSource().replace(",", " "), Integer.valueOf(movieFeed.getDurationInMins())}));
            } else {
                chainViewHolder.setText(R.id.tv_movie_source_dur, movieFeed.getSource().replace(",", " "));
            }
            chainViewHolder.setOnItemClickListener(R.id.rl_movie, view -> openMovieDetail(movieFeed, position, view));
            chainViewHolder.findView(R.id.rl_movie).setVisibility(View.VISIBLE);
        } else {
            chainViewHolder.findView(R.id.rl_movie).setVisibility(View.GONE);
        }
    }

    private void bindMovieCommentCard(ChainViewHolder chainViewHolder, UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8838541)) {
            PatchProxy.accessDispatch(args, this, redirect, 8838541);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) chainViewHolder.findView(R.id.ll_score).getLayoutParams();
        marginLayoutParams.topMargin = DimensionUtils.dpToPx(8.0f);
        chainViewHolder.findView(R.id.ll_score).setLayoutParams(marginLayoutParams);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        chainViewHolder.setVisibility(R.id.comment_title, View.VISIBLE);
        if (userFeed.getScore() > 0.0f) {
            chainViewHolder.setVisibility(R.id.ll_score, View.VISIBLE);
            ((RatingBar) chainViewHolder.findView(R.id.rb_score)).setRating(userFeed.getScore());
            chainViewHolder.setText(R.id.tv_score_value, TimeFormatUtils.stripTrailingZeros(String.valueOf(userFeed.getScore() * 2.0f)));
            chainViewHolder.setText(R.id.tv_score_name, this.mContext.getString(R.string.mine_movie_comment_score, new Object[]{MovieUtils.getRatingTextByRate(this.mContext, userFeed.getScore())}));
        } else {
            chainViewHolder.setVisibility(R.id.ll_score, View.GONE);
        }
        chainViewHolder.setText(R.id.comment_title, userFeed.getTitle());
        ((TextView) chainViewHolder.findView(R.id.tv_content)).setSingleLine(true);
        chainViewHolder.setText(R.id.tv_content, userFeed.getText());
        chainViewHolder.setText(R.id.tv_date, TimeFormatUtils.formatFeedTime(userFeed.getCreated()));
        chainViewHolder.setText(R.id.tv_local, TextUtils.isEmpty(userFeed.ipLocName) ? "" : userFeed.ipLocName);
        Post post = new Post();
        post.setId(userFeed.getTopicId());
        post.setUpCount(userFeed.getUpCount());
        bindReplyAndLike(chainViewHolder, userFeed, userFeed.getReviewId(), 2, post, userFeed.getType(), position);
        String url = userFeed.getUrl();
        if (!TextUtils.isEmpty(url)) {
            chainViewHolder.getRootView().setOnClickListener(view -> openUrl(url, userFeed, position, view));
        }
        bindMovieInfo(chainViewHolder, userFeed.getMovie(), position, userFeed.getId());
    }

    private void openUrl(String url, UserFeed userFeed, int position, View view) {
        Object[] args = {url, userFeed, Integer.valueOf(position), view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14445390)) {
            PatchProxy.accessDispatch(args, this, redirect, 14445390);
            return;
        }
        Uri parse = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(parse);
        MovieIntents.startIntentWithCallback(this.mContext, intent, null);
        Analyse.sendEvent("", new Object[]{});
    }

    void openMovieDetail(MovieFeed movieFeed, int position, View view) {
        Object[] args = {movieFeed, Integer.valueOf(position), view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4528316)) {
            PatchProxy.accessDispatch(args, this, redirect, 4528316);
            return;
        }
        Intent openMovie = MovieIntents.openMovie(movieFeed.getId(), movieFeed.getName(), null);
        MovieIntents.startIntentWithCallback(this.mContext, openMovie, null);
        Analyse.sendEvent("", new Object[]{});
    }

    private void bindRatedText(ChainViewHolder chainViewHolder, UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2731564)) {
            PatchProxy.accessDispatch(args, this, redirect, 2731564);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        float score = userFeed.getScore();
        if (score > 0.0f) {
            chainViewHolder.findView(R.id.ll_score).setVisibility(View.VISIBLE);
            ((RatingBar) chainViewHolder.findView(R.id.rb_score)).setRating(score);
            chainViewHolder.setText(R.id.tv_score_value, TimeFormatUtils.stripTrailingZeros(String.valueOf(2.0f * score)));
            chainViewHolder.setText(R.id.tv_score_name, this.mContext.getString(R.string.mine_movie_comment_score, new Object[]{MovieUtils.getRatingTextByRate(this.mContext, score)}));
        } else {
            chainViewHolder.findView(R.id.ll_score).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(userFeed.getText())) {
            chainViewHolder.setVisibility(R.id.layout_post_like, View.GONE);
            chainViewHolder.setVisibility(R.id.tv_post_reply, View.GONE);
            chainViewHolder.findView(R.id.tv_content).setVisibility(View.GONE);
            return;
        }
        chainViewHolder.setText(R.id.tv_content, userFeed.getText());
        chainViewHolder.findView(R.id.tv_content).setVisibility(View.VISIBLE);
    }

    private void bindShowRatedText(ChainViewHolder chainViewHolder, UserFeed userFeed, int position) {
        Object[] args = {chainViewHolder, userFeed, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11262636)) {
            PatchProxy.accessDispatch(args, this, redirect, 11262636);
            return;
        }
        bindDeleteArrow(chainViewHolder, userFeed, position);
        chainViewHolder.setText(R.id.tv_feed_title, userFeed.getFeedTitle());
        float score = userFeed.getScore();
        if (score > 0.0f) {
            chainViewHolder.findView(R.id.ll_score).setVisibility(View.VISIBLE);
            ((RatingBar) chainViewHolder.findView(R.id.rb_score)).setRating(score);
            chainViewHolder.setText(R.id.tv_score_value, TimeFormatUtils.stripTrailingZeros(String.valueOf(2.0f * score)));
            chainViewHolder.setText(R.id.tv_score_name, this.mContext.getString(R.string.mine_movie_comment_score, new Object[]{MovieUtils.getRatingTextByRate(this.mContext, score)}));
        } else {
            chainViewHolder.findView(R.id.ll_score).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(userFeed.commentText)) {
            chainViewHolder.setVisibility(R.id.layout_post_like, View.GONE);
            chainViewHolder.setVisibility(R.id.tv_post_reply, View.GONE);
            chainViewHolder.findView(R.id.tv_content).setVisibility(View.GONE);
            return;
        }
        chainViewHolder.setText(R.id.tv_content, userFeed.commentText);
        chainViewHolder.findView(R.id.tv_content).setVisibility(View.VISIBLE);
        chainViewHolder.setVisibility(R.id.layout_post_like, View.GONE);
        chainViewHolder.setVisibility(R.id.tv_post_reply, View.GONE);
    }

    private void bindReplyAndLike(ChainViewHolder chainViewHolder, final UserFeed userFeed, long targetId, int approveType, Object target, int feedType, int position) {
        Object[] args = {chainViewHolder, userFeed, new Long(targetId), Integer.valueOf(approveType), target, Integer.valueOf(feedType), Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9965391)) {
            PatchProxy.accessDispatch(args, this, redirect, 9965391);
            return;
        }
        if (userFeed.isSupportComment()) {
            chainViewHolder.setVisibility(R.id.tv_post_reply, View.VISIBLE);
            chainViewHolder.setText(R.id.tv_post_reply, userFeed.getCommentCount() == 0 ? this.activity.getString(R.string.reply) : String.valueOf(userFeed.getCommentCount()));
        } else {
            chainViewHolder.setVisibility(R.id.tv_post_reply, View.GONE);
        }
        if (userFeed.isSupportLike()) {
            chainViewHolder.setVisibility(R.id.layout_post_like, View.VISIBLE);
            this.praiseHelper.bindApproveView(targetId, userFeed.getUpCount(), approveType, chainViewHolder.findView(R.id.layout_post_like), target, new CommentApproveHelper.ApproveResultCallback() {
                @Override
                public final void onResult(boolean approved) {
                    if (approved) {
                        userFeed.setUpCount(userFeed.getUpCount() + 1);
                    } else {
                        userFeed.setUpCount(userFeed.getUpCount() - 1);
                    }
                    Analyse.sendEvent("", new Object[]{});
                }
            });
            return;
        }
        chainViewHolder.setVisibility(R.id.layout_post_like, View.GONE);
    }

    private void bindImages(ChainViewHolder chainViewHolder, UserFeed userFeed) {
        Object[] args = {chainViewHolder, userFeed};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12458408)) {
            PatchProxy.accessDispatch(args, this, redirect, 12458408);
            return;
        }
        List<CommunityImage> images = userFeed.getImages();
        if (CollectionUtils2.isEmpty(images)) {
            chainViewHolder.findView(R.id.image_layout).setVisibility(View.GONE);
            return;
        }
        chainViewHolder.findView(R.id.image_layout).setVisibility(View.VISIBLE);
        int size = images.size();
        RoundImageView[] roundImageViews = {(RoundImageView) chainViewHolder.findView(R.id.image1), (RoundImageView) chainViewHolder.findView(R.id.image2), (RoundImageView) chainViewHolder.findView(R.id.image3)};
        PickImageUtils.applyThumbLayout(roundImageViews, this.mContext);
        for (int i = 0; i < 3; i++) {
            if (i > size - 1) {
                roundImageViews[i].setVisibility(View.GONE);
            } else {
                roundImageViews[i].setVisibility(View.VISIBLE);
                roundImageViews[i].setImageUrl(ImageUrlUtils.getResizedUrl(images.get(i).getUrl(), 107, 80)).loadImage();
            }
        }
    }

    public final void setUser(User user) {
        this.user = user;
    }

    @Override
    public final int getItemViewType(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3671999)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 3671999)).intValue();
        }
        return getItem(position).getType();
    }
}
