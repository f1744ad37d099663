package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieReviewList;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.SubmitLongMovieCommentActivity;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.movie.moviedetail.MovieReviewListActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.Map;
import rx.functions.Action1;

public class LongCommentContainerView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AccountService accountService;
    public ImageLoader imageLoader;
    public long movieId;
    public Movie movie;
    public MovieReviewList movieReviewList;
    public View emptyView;
    public LinearLayout contentContainer;
    public LinearLayout reviewContainer;

    public LongCommentContainerView(Context context) {
        this(context, null);
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15271738)) {
            PatchProxy.accessDispatch(params, this, redirect, 15271738);
        }
    }

    public LongCommentContainerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] params = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11016962)) {
            PatchProxy.accessDispatch(params, this, redirect, 11016962);
        }
    }

    public LongCommentContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] params = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6508494)) {
            PatchProxy.accessDispatch(params, this, redirect, 6508494);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_long_comment_container, this, true);
        this.accountService = AccountService.getInstance();
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.reviewContainer = (LinearLayout) findViewById(R.id.ll_movie_review_container);
        this.contentContainer = (LinearLayout) findViewById(R.id.ll_long_comment_content);
        this.emptyView = findViewById(R.id.long_comment_empty);
    }

    public final void setReviewData(MovieReviewList reviewList, Movie movie) {
        Object[] params = {reviewList, movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7874266)) {
            PatchProxy.accessDispatch(params, this, redirect, 7874266);
        } else if (movie == null || reviewList == null) {
            setVisibility(View.GONE);
        } else {
            this.movie = movie;
            this.movieId = movie.getId();
            if (reviewList.total == 0 || CollectionUtils2.isEmpty(reviewList.filmReviews)) {
                showEmptyView();
                return;
            }
            this.movieReviewList = reviewList;
            renderReviews();
            logEvent("", "view", false);
        }
    }

    private void showEmptyView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 7948023)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 7948023);
            return;
        }
        ((TextView) this.emptyView.findViewById(R.id.tv_action)).setText("");
        this.emptyView.findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LongCommentContainerView.this.onWriteCommentClick(view);
            }
        });
        ((TextView) this.emptyView.findViewById(R.id.tv_desc)).setText(R.string.movie_detail_empty_long_comment);
        this.reviewContainer.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    void onWriteCommentClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1930027)) {
            PatchProxy.accessDispatch(params, this, redirect, 1930027);
            return;
        }
        logEvent("", "click", true);
        openSubmitComment();
    }

    private void renderReviews() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 813611)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 813611);
            return;
        }
        this.reviewContainer.setVisibility(View.VISIBLE);
        this.contentContainer.removeAllViews();
        for (int i = 0; i < this.movieReviewList.filmReviews.size(); i++) {
            FilmReview filmReview = this.movieReviewList.filmReviews.get(i);
            filmReview.isReadyShow = this.movie.guideToWish;
            addReviewItem(i == this.movieReviewList.filmReviews.size() - 1, filmReview);
            logEventWithParams("", "view", false, AnalyseMapUtils.buildMap("commentId", Long.valueOf(filmReview.getId())));
        }
        TextView textView = (TextView) this.reviewContainer.findViewById(R.id.realtitle);
        textView.setText(getContext().getString(R.string.movie_review));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_222222));
        this.reviewContainer.findViewById(R.id.tv_write_long_movie_comment).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LongCommentContainerView.this.onSubmitClick(view);
            }
        });
        if (this.movieReviewList.total > this.movieReviewList.filmReviews.size()) {
            final MoreView moreView = (MoreView) this.reviewContainer.findViewById(R.id.long_movie_more);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(getContext().getString(R.string.community_view_all_film_review_comments, Integer.valueOf(this.movieReviewList.total)));
            moreView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    LongCommentContainerView.this.openReviewList(view);
                }
            });
            // Clicking the title behaves like clicking "more"
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    performMoreClick(moreView, view);
                }
            });
            return;
        }
        this.reviewContainer.findViewById(R.id.long_movie_more).setVisibility(View.GONE);
    }

    void onSubmitClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8240133)) {
            PatchProxy.accessDispatch(params, this, redirect, 8240133);
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        openSubmitComment();
        logEvent("", "click", true);
    }

    void openReviewList(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9431707)) {
            PatchProxy.accessDispatch(params, this, redirect, 9431707);
            return;
        }
        getContext().startActivity(MovieReviewListActivity.createIntent(getContext(), this.movieId, this.movie.guideToWish, this.movie.getImg()));
        logEvent("", "click", true);
    }

    static void performMoreClick(MoreView moreView, View view) {
        Object[] params = {moreView, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 16691108)) {
            PatchProxy.accessDispatch(params, null, redirect, 16691108);
        } else {
            moreView.performClick();
        }
    }

    private void addReviewItem(boolean isLast, final FilmReview filmReview) {
        Object[] params = {Byte.valueOf(isLast ? (byte) 1 : 0), filmReview};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14709307)) {
            PatchProxy.accessDispatch(params, this, redirect, 14709307);
            return;
        }
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_movie_review, this.contentContainer, false);
        if (isLast) {
            itemView.findViewById(R.id.list_item_movie_review_line).setVisibility(View.GONE);
        }
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(filmReview.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_des)).setText(filmReview.getText());
        ((TextView) itemView.findViewById(R.id.tv_local)).setText(TextUtils.isEmpty(filmReview.ipLocName) ? "" : filmReview.ipLocName);
        final UserWrap author = filmReview.getAuthor();
        AvatarView avatarView = (AvatarView) itemView.findViewById(R.id.pic);
        AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
        if (author != null) {
            avatarUser.userId = author.getId();
            avatarUser.avatarUrl = author.getAvatarurl();
            avatarView.setOnClickAvatarCallback(new AvatarView.AvatarClickCallback() {
                @Override
                public void onAvatarClick(long userId) {
                    LongCommentContainerView.this.logOwnerClick(userId);
                }
            });
            avatarView.setEnabled(true);
        } else {
            avatarUser.avatarUrl = "";
            avatarView.setEnabled(false);
        }
        avatarView.setData(avatarUser);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_user_level);
        if (author != null) {
            AuthorLevelBinder.bind(imageView, author.getUserLevel());
        }
        if (author == null || TextUtils.isEmpty(author.certificateIcon) || TextUtils.isEmpty(author.certificateName)) {
            itemView.findViewById(R.id.rl_true_love_tag).setVisibility(View.GONE);
        } else {
            logEvent("", "view", false);
            ((TextView) itemView.findViewById(R.id.tv_true_love_title)).setText(author.certificateName);
            ImageView tagIcon = (ImageView) itemView.findViewById(R.id.iv_true_love_tag);
            this.imageLoader.loadWithPlaceHoderAndError(tagIcon, ImageUrlUtils.getResizedUrl(author.certificateIcon, 15, 15, 2), R.drawable.true_love_tag_default, R.drawable.true_love_tag_error);
            itemView.findViewById(R.id.rl_true_love_tag).setVisibility(View.VISIBLE);
        }
        if (!(author == null || TextUtils.isEmpty(author.certificateRedirectUrl))) {
            itemView.findViewById(R.id.rl_true_love_tag).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    LongCommentContainerView.this.onCertificateClick(author, view);
                }
            });
        }
        AuthorNameView authorNameView = (AuthorNameView) itemView.findViewById(R.id.user);
        if (author != null) {
            authorNameView.setName(author.getNickName(), author.getGender());
        } else {
            authorNameView.setName("", 0);
        }
        VipViewUtils.setVipIcon(author, (ImageView) itemView.findViewById(R.id.vipinfo));
        ((TextView) itemView.findViewById(R.id.tv_post_like_num)).setText(String.valueOf(filmReview.getViewCount()));
        ((TextView) itemView.findViewById(R.id.date)).setText(RelativeTimeFormatter.getRelativeTime(filmReview.getCreated()));
        if (this.movie.guideToWish) {
            itemView.findViewById(R.id.no_score).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_score).setVisibility(View.GONE);
        } else if (filmReview.getSc() > 0.0f) {
            ((RatingBar) itemView.findViewById(R.id.score)).setRating(filmReview.getSc());
            TextView textView = (TextView) itemView.findViewById(R.id.score_digital);
            Typeface typeface = Typeface.DEFAULT;
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "");
            } catch (Exception ignored) {
            }
            textView.setTypeface(typeface);
            textView.setText(String.valueOf((int) (filmReview.getSc() * 2.0f)));
            itemView.findViewById(R.id.no_score).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_score).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.no_score).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_score).setVisibility(View.GONE);
        }
        ((TextView) itemView.findViewById(R.id.tv_post_reply)).setText(filmReview.getCommentCount() <= 0 ? getContext().getString(R.string.reply) : String.valueOf(filmReview.getCommentCount()));
        itemView.findViewById(R.id.tv_post_reply).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LongCommentContainerView.this.onReviewClick(filmReview, view);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LongCommentContainerView.this.onReviewUrlClick(filmReview, view);
            }
        });
        itemView.findViewById(R.id.iv_spam_long_comment).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LongCommentContainerView.this.onSpamClick(author, filmReview, view);
            }
        });
        this.contentContainer.addView(itemView);
    }

    void logOwnerClick(long userId) {
        Object[] params = {new Long(userId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6289980)) {
            PatchProxy.accessDispatch(params, this, redirect, 6289980);
        } else {
            logEventWithParams("", "click", false, AnalyseMapUtils.buildMap("ownerId", Long.valueOf(userId)));
        }
    }

    void onCertificateClick(UserWrap userWrap, View view) {
        Object[] params = {userWrap, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3176005)) {
            PatchProxy.accessDispatch(params, this, redirect, 3176005);
            return;
        }
        logEvent("", "click", false);
        MovieIntents.startIntent(getContext(), MovieIntents.resolveIntent(userWrap.certificateRedirectUrl));
    }

    void onReviewUrlClick(FilmReview filmReview, View view) {
        Object[] params = {filmReview, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15462132)) {
            PatchProxy.accessDispatch(params, this, redirect, 15462132);
            return;
        }
        if (!(getContext() == null || TextUtils.isEmpty(filmReview.getUrl()))) {
            MovieIntents.openUri(getContext(), filmReview.getUrl());
        }
        logEventWithParams("", "click", false, AnalyseMapUtils.buildMap("commentId", Long.valueOf(filmReview.getId())));
    }

    void onReviewClick(FilmReview filmReview, View view) {
        Object[] params = {filmReview, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13714340)) {
            PatchProxy.accessDispatch(params, this, redirect, 13714340);
            return;
        }
        if (!(getContext() == null || TextUtils.isEmpty(filmReview.getUrl()))) {
            MovieIntents.openUri(getContext(), filmReview.getUrl());
        }
        logEventWithParams("", "click", false, AnalyseMapUtils.buildMap("commentId", Long.valueOf(filmReview.getId())));
    }

    void onSpamClick(UserWrap userWrap, final FilmReview filmReview, View view) {
        Object[] params = {userWrap, filmReview, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10345239)) {
            PatchProxy.accessDispatch(params, this, redirect, 10345239);
            return;
        }
        if (userWrap != null) {
            logEventWithParams("", "click", false, AnalyseMapUtils.buildMap("commentId", Long.valueOf(filmReview.getId())));
            // Own review and someone else's review get different menus
            if (userWrap.getId() == this.accountService.getUserId()) {
                ReviewCommentUtils.showReviewMenu(getContext(), filmReview, this.movie.getImg(), this.movieId, 6, getContext().getString(R.string.long_movie_comment), new Action1<String>() {
                    @Override
                    public void call(String action) {
                        LongCommentContainerView.this.logReviewActionAt(filmReview, action);
                    }
                }, "");
            } else {
                ReviewCommentUtils.showReviewMenu(getContext(), filmReview, this.movie.getImg(), this.movieId, 5, getContext().getString(R.string.long_movie_comment), new Action1<String>() {
                    @Override
                    public void call(String action) {
                        LongCommentContainerView.this.logReviewAction(filmReview, action);
                    }
                }, "");
            }
        }
    }

    void logReviewActionAt(FilmReview filmReview, String action) {
        Object[] params = {filmReview, action};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15239700)) {
            PatchProxy.accessDispatch(params, this, redirect, 15239700);
        } else {
            logClick(action, filmReview.getId());
        }
    }

    void logReviewAction(FilmReview filmReview, String action) {
        Object[] params = {filmReview, action};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2678281)) {
            PatchProxy.accessDispatch(params, this, redirect, 2678281);
        } else {
            logClick(action, filmReview.getId());
        }
    }

    public final void removeReview(long reviewId) {
        Object[] params = {new Long(reviewId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14798955)) {
            PatchProxy.accessDispatch(params, this, redirect, 14798955);
        } else if (this.movieReviewList != null && !CollectionUtils2.isEmpty(this.movieReviewList.filmReviews)) {
            for (FilmReview filmReview : this.movieReviewList.filmReviews) {
                if (filmReview.getId() == reviewId) {
                    this.movieReviewList.filmReviews.remove(filmReview);
                    break;
                }
            }
            if (this.movieReviewList.total == 0 || CollectionUtils2.isEmpty(this.movieReviewList.filmReviews)) {
                showEmptyView();
            } else {
                renderReviews();
            }
        }
    }

    private void openSubmitComment() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 8577320)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 8577320);
            return;
        }
        if (!this.accountService.isLoggedIn()) {
            SnackbarUtils.showResource(getContext(), R.string.tip_login_before_comment);
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), DrarevelLoginActivity.class), 100);
            return;
        }
        MYMovieComment movieComment = ServiceLoaderFacade.load(getContext(), IMyCommentProvider.class).getMovieComment(this.movieId);
        getContext().startActivity(SubmitLongMovieCommentActivity.newIntent(getContext(), this.movieId, movieComment != null ? movieComment.getScore() : 0.0f));
    }

    private void logEvent(String bid, String eventType, boolean immediate) {
        Object[] params = {bid, eventType, Byte.valueOf(immediate ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3804185)) {
            PatchProxy.accessDispatch(params, this, redirect, 3804185);
        } else {
            logEventWithParams(bid, eventType, immediate, null);
        }
    }

    private void logEventWithParams(String bid, String eventType, boolean immediate, Map<String, Object> extra) {
        Object[] params = {bid, eventType, Byte.valueOf(immediate ? (byte) 1 : 0), extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6452525)) {
            PatchProxy.accessDispatch(params, this, redirect, 6452525);
            return;
        }
        Map<String, Object> valLab = AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId));
        if (extra != null && !extra.isEmpty()) {
            valLab.putAll(extra);
        }
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId(bid).setParams(valLab).setEventName(eventType).setImmediate(immediate).build());
    }

    private void logClick(String clickType, long reviewId) {
        Object[] params = {clickType, new Long(reviewId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2177571)) {
            PatchProxy.accessDispatch(params, this, redirect, 2177571);
        } else if ("delete".equals(clickType)) {
            logEventWithParams("", "click", false, AnalyseMapUtils.buildMap("commentId", Long.valueOf(reviewId)));
        } else {
            logEventWithParams("", "click", false, AnalyseMapUtils.buildMap("click_type", clickType));
        }
    }
}
