package com.sankuai.movie.movie.moviedetail.block;

import android.graphics.Color;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.business.viewinject.ComponentProvider;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.InjectedComponent;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.qanswer.block.movieDetail.QAnswerBlock;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieDetailCommentBlockVO;
import com.drarevel.rest.model.moviedetail.MovieReviewList;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.receivers.QuickActionEvent;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.community.SubmitLongMovieCommentActivity;
import com.sankuai.movie.community.TopicDetailActivity;
import com.sankuai.movie.data.MovieSnsRepository;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.TopicDeletePostModel;
import com.drarevel.events.bus.BusApiFactory;
import com.sankuai.movie.community.holder.PostHolder;
import com.sankuai.movie.event.community.PostChangedEvent;
import com.sankuai.movie.main.controller.BooleanCallback;
import com.sankuai.movie.main.controller.CinemaHotBannerController;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.movie.MovieDetailActivity;
import com.sankuai.movie.movie.moviedetail.MovieReviewListActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.Subject;

public class MovieDetailCommentBlock extends RxBlock<MovieDetailCommentBlockVO> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout bannerContainer;
    public View bannerDivider;
    public rx.subjects.BehaviorSubject<MyCommentEvent> myCommentSubject;
    public boolean loginPending;
    public CinemaHotBannerController dataController;
    public IAnalyseClient analyseClient;
    public rx.subjects.BehaviorSubject<ApproveTransformerProvider.ViewEvent> lifecycleSubject;
    public LinearLayout rootLayout;
    public InjectedComponent qAnswerComponent;
    public InjectedComponent shortCommentComponent;
    public View shortCommentView;
    public View.OnLongClickListener longClickListener;
    public rx.subscriptions.CompositeSubscription subscriptions;
    public Subject<Movie, Movie> movieObservable;

    public String cid;
    public Context context;
    public List<MYMovieComment> movieComments;
    public MovieReviewList reviewList;
    public MovieDetailCommentBlockVO blockVO;
    public LinearLayout reviewContainer;
    public LinearLayout reviewListLayout;
    public View longCommentEmpty;
    public long movieId;
    public String movieName;
    public Movie movie;
    public MovieSnsRepository reviewViewHelper;
    public DrareVelBaseFragment bindFragment;

    private boolean shareCommentOnLongPress(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        }
        if (view.getTag() != null && this.activity != null) {
            MYMovieComment mYMovieComment = (MYMovieComment) view.getTag();
            ReviewCommentUtils.showCopyMenu(this.activity, mYMovieComment.content, "movieComment");
        }
        return true;
    }

    public void setBindFragment(DrareVelBaseFragment fragment) {
        this.bindFragment = fragment;
    }

    private void setBanner(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        this.bannerContainer.removeAllViews();
        this.bannerContainer.addView(view);
    }

    public void onEventMainThread(PostChangedEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "");
            return;
        }
        if (event != null && event.data != null) {
            if (event.data instanceof Post) {
                Post post = (Post) event.data;
                if (post.isFilmReview()) {
                    updateReviewCounts(post.getId(), post.getUpCount(), post.getCommentCount());
                }
                return;
            }
            if (event.data instanceof FilmReview) {
                FilmReview filmReview = (FilmReview) event.data;
                updateReviewCounts(filmReview.getId(), filmReview.getUpCount(), filmReview.getCommentCount());
            }
        }
    }

    public void onEventMainThread(TopicDeletePostModel onSuccessHandler) {
        boolean z;
        if (PatchProxy.isSupport(new Object[]{onSuccessHandler}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onSuccessHandler}, this, changeQuickRedirect, false, "");
        } else if (!(onSuccessHandler.deletePostEvent instanceof PostHolder) || ((PostHolder) onSuccessHandler.deletePostEvent).getPost() == null || this.reviewList == null || CollectionUtils.isEmpty(this.reviewList.filmReviews)) {
        } else {
            Iterator<FilmReview> it = this.reviewList.filmReviews.iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                FilmReview next = it.next();
                if (next.getId() == ((PostHolder) onSuccessHandler.deletePostEvent).getPost().getId()) {
                    this.reviewList.filmReviews.remove(next);
                    z = true;
                    break;
                }
            }
            if (z) {
                renderReviews(false);
            }
        }
    }

    public void onEventMainThread(QuickActionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "");
        } else if (this.bindFragment == null || !this.bindFragment.isAdded()) {
        } else {
            if (event.type != 4) {
                refresh();
            } else {
                bindData((MovieDetailCommentBlockVO) event.data);
            }
        }
    }

    private void bindVO(MovieDetailCommentBlockVO movieDetailCommentBlockVO, boolean z) {
        if (PatchProxy.isSupport(new Object[]{movieDetailCommentBlockVO, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailCommentBlockVO, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.movie = movieDetailCommentBlockVO.movie;
        setBanner(movieDetailCommentBlockVO.banner);
        bindReviewList(movieDetailCommentBlockVO.movieReviewList, z);
    }

    private static void performMoreClick(MoreView moreView, View view) {
        if (PatchProxy.isSupport(new Object[]{moreView, view}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{moreView, view}, null, changeQuickRedirect, true, "");
        } else {
            moreView.performClick();
        }
    }

    private void setTextAndColor(TextView textView, String str, int i) {
        if (PatchProxy.isSupport(new Object[]{textView, str, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, str, new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        textView.setText(str);
        textView.setTextColor(i);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void updateReviewCounts(long j, int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "");
        } else if (this.reviewList == null || CollectionUtils.isEmpty(this.reviewList.filmReviews)) {
        } else {
            List<FilmReview> list = this.reviewList.filmReviews;
            for (int i3 = 0; i3 < list.size(); i3++) {
                FilmReview filmReview = list.get(i3);
                if (filmReview.getId() == j) {
                    filmReview.setUpCount(i);
                    filmReview.setCommentCount(i2);
                    break;
                }
            }
            fillReviewItems();
        }
    }

    private void bindReviewList(MovieReviewList movieReviewList, boolean z) {
        if (PatchProxy.isSupport(new Object[]{movieReviewList, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieReviewList, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.reviewList = movieReviewList;
        if (movieReviewList == null) {
            this.reviewContainer.setVisibility(View.GONE);
            return;
        }
        this.reviewContainer.findViewById(R.id.tv_write_long_movie_comment).setOnClickListener(view -> onWriteCommentClick(view));
        renderReviews(z);
    }

    private void renderReviews(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.longCommentEmpty.setVisibility(View.GONE);
        if (this.reviewList == null || this.reviewList.total == 0 || CollectionUtils.isEmpty(this.reviewList.filmReviews)) {
            showEmptyState();
        } else {
            fillReviewItems();
            if (z) {
                sendBlockViewed();
            }
        }
    }

    private void showEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        TextView textView = (TextView) this.longCommentEmpty.findViewById(R.id.tv_action);
        textView.setText("");
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    Analyse.sendEvent("", new Object[0]);
                    MovieDetailCommentBlock.this.openLongCommentEditor();
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            }
        });
        ((TextView) this.longCommentEmpty.findViewById(R.id.tv_desc)).setText(R.string.movie_detail_empty_long_comment);
        this.reviewContainer.setVisibility(View.GONE);
        this.longCommentEmpty.setVisibility(View.VISIBLE);
    }

    private void fillReviewItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.movie == null) {
        } else {
            this.reviewContainer.setVisibility(View.VISIBLE);
            this.reviewListLayout.removeAllViews();
            for (int i = 0; i < this.reviewList.filmReviews.size(); i++) {
                final FilmReview filmReview = this.reviewList.filmReviews.get(i);
                filmReview.isReadyShow = this.movie.guideToWish;
                View inflate = this.inflater.inflate(R.layout.list_item_movie_review, this.reviewListLayout, false);
                if (i == this.reviewList.filmReviews.size() - 1) {
                    inflate.findViewById(R.id.list_item_movie_review_line).setVisibility(View.GONE);
                }
                ((TextView) inflate.findViewById(R.id.tv_title)).setText(filmReview.getTitle());
                ((TextView) inflate.findViewById(R.id.tv_des)).setText(filmReview.getText());
                AvatarView avatarView = (AvatarView) inflate.findViewById(R.id.pic);
                AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
                avatarUser.userId = filmReview.getAuthor().getId();
                avatarUser.avatarUrl = filmReview.getAuthor().getAvatarurl();
                if (filmReview.getAuthor().assistAwardInfo != null) {
                    avatarUser.awardRank = filmReview.getAuthor().assistAwardInfo.rank;
                    avatarUser.awardAvatar = filmReview.getAuthor().assistAwardInfo.avatar;
                }
                avatarView.setUser(avatarUser);
                avatarView.setOnClickAvatarCallback(userId -> sendOwnerView(userId));
                AuthorLevelBinder.bind((ImageView) inflate.findViewById(R.id.iv_user_level), filmReview.getAuthor().getUserLevel());
                if (filmReview.getAuthor() != null && !TextUtils.isEmpty(filmReview.getAuthor().certificateIcon) && !TextUtils.isEmpty(filmReview.getAuthor().certificateName)) {
                    sendAnalyse(builder -> builder.setPageId("").setParams(getCommonVal()).setEventName("view"));
                    ((TextView) inflate.findViewById(R.id.tv_true_love_title)).setText(filmReview.getAuthor().certificateName);
                    this.imageLoader.loadWithPlaceHoderAndError((ImageView) inflate.findViewById(R.id.iv_true_love_tag), ImageUrlUtils.getResizedUrl(filmReview.getAuthor().certificateIcon, new int[]{15, 15, 2}), R.drawable.true_love_tag_default, R.drawable.true_love_tag_error);
                    inflate.findViewById(R.id.rl_true_love_tag).setVisibility(View.VISIBLE);
                } else {
                    inflate.findViewById(R.id.rl_true_love_tag).setVisibility(View.GONE);
                }
                if (filmReview.getAuthor() != null && !TextUtils.isEmpty(filmReview.getAuthor().certificateRedirectUrl)) {
                    inflate.findViewById(R.id.rl_true_love_tag).setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                MovieDetailCommentBlock.this.sendAnalyse(builder -> builder.setPageId("").setParams(MovieDetailCommentBlock.this.getCommonVal()).setEventName("click"));
                                MovieIntents.startIntent(MovieDetailCommentBlock.this.activity, MovieIntents.resolveIntent(filmReview.getAuthor().certificateRedirectUrl));
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        }
                    });
                }
                ((AuthorNameView) inflate.findViewById(R.id.user)).setName(filmReview.getAuthor().getNickName(), filmReview.getAuthor().getGender());
                VipViewUtils.setVipIcon(filmReview.getAuthor(), (ImageView) inflate.findViewById(R.id.vipinfo));
                ((TextView) inflate.findViewById(R.id.tv_post_like_num)).setText(String.valueOf(filmReview.getViewCount()));
                String a = RelativeTimeFormatter.getRelativeTime(filmReview.getCreated());
                TextView textView = (TextView) inflate.findViewById(R.id.date);
                if (this.movie.guideToWish) {
                    inflate.findViewById(R.id.no_score).setVisibility(View.GONE);
                    inflate.findViewById(R.id.ll_score).setVisibility(View.GONE);
                } else if (filmReview.getSc() > 0.0f) {
                    ((RatingBar) inflate.findViewById(R.id.score)).setRating(filmReview.getSc());
                    TextView textView2 = (TextView) inflate.findViewById(R.id.score_digital);
                    textView2.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "Wish_Score.TTF"));
                    textView2.setText(String.valueOf((int) (filmReview.getSc() * 2.0f)));
                    inflate.findViewById(R.id.no_score).setVisibility(View.GONE);
                    inflate.findViewById(R.id.ll_score).setVisibility(View.VISIBLE);
                } else {
                    inflate.findViewById(R.id.no_score).setVisibility(View.VISIBLE);
                    inflate.findViewById(R.id.ll_score).setVisibility(View.GONE);
                }
                textView.setText(a);
                ((TextView) inflate.findViewById(R.id.tv_post_reply)).setText(filmReview.getCommentCount() <= 0 ? this.activity.getString(R.string.reply) : String.valueOf(filmReview.getCommentCount()));
                inflate.findViewById(R.id.tv_post_reply).setOnClickListener(view -> openTopicDetail(filmReview, view));
                inflate.setOnClickListener(view -> openReviewDetail(filmReview, view));
                inflate.findViewById(R.id.iv_spam_long_comment).setOnClickListener(view -> showReviewShare(filmReview, view));
                this.reviewListLayout.addView(inflate);
                sendCommentAnalyse(filmReview.getId(), "view");
            }
            TextView textView3 = (TextView) this.reviewContainer.findViewById(R.id.realtitle);
            setTextAndColor(textView3, this.context.getString(R.string.movie_review), ContextCompat.getColor(this.context, R.color.hex_222222));
            if (this.reviewList.total > this.reviewList.filmReviews.size()) {
                final MoreView moreView = (MoreView) this.reviewContainer.findViewById(R.id.long_movie_more);
                moreView.setVisibility(View.VISIBLE);
                moreView.setText(this.activity.getString(R.string.community_view_all_film_review_comments, Integer.valueOf(this.reviewList.total)));
                moreView.setOnClickListener(view -> openReviewList(view));
                textView3.setOnClickListener(view -> performMoreClick(moreView, view));
                return;
            }
            this.reviewContainer.findViewById(R.id.long_movie_more).setVisibility(View.GONE);
        }
    }

    private void openLongCommentEditor() {
        float f;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (!this.accountService.isLoggedIn()) {
            ToastUtils.show(this.activity, R.string.tip_login_before_comment);
            Intent intent = new Intent(this.activity, DrarevelLoginActivity.class);
            this.activity.startActivityForResult(intent, 100);
            return;
        }
        MYMovieComment movieComment = ServiceLoaderFacade.load(getContext(), IMyCommentProvider.class).getMovieComment(this.movieId);
        if (movieComment != null) {
            f = movieComment.getScore();
        } else {
            f = 0.0f;
        }
        this.activity.startActivity(SubmitLongMovieCommentActivity.newIntent(this.activity, this.movieId, f));
    }

    private void onWriteCommentClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        openLongCommentEditor();
        sendBlockClick();
    }

    public Observable<MyCommentEvent> getMyCommentEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return this.myCommentSubject.asObservable();
    }

    public View getBubble() {
        return this.shortCommentView != null ? this.shortCommentView.findViewById(R.id.bubble) : null;
    }

    private void setShortCommentAvailable(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        InjectedComponent pageHolder = this.shortCommentComponent;
        if (pageHolder != null) {
            pageHolder.observeChange(z);
        }
    }

    private void openTopicDetail(FilmReview filmReview, View view) {
        if (PatchProxy.isSupport(new Object[]{filmReview, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filmReview, view}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity.startActivity(TopicDetailActivity.getPostDetailIntent(filmReview.getId(), true));
        sendCommentClick(filmReview.getId());
    }

    private void openReviewDetail(FilmReview filmReview, View view) {
        if (PatchProxy.isSupport(new Object[]{filmReview, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filmReview, view}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity.startActivity(TopicDetailActivity.getPostDetailIntent(filmReview.getId(), false));
        sendCommentAnalyse(filmReview.getId(), "click");
    }

    private void showReviewShare(final FilmReview filmReview, View view) {
        if (PatchProxy.isSupport(new Object[]{filmReview, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filmReview, view}, this, changeQuickRedirect, false, "");
            return;
        }
        sendCommentLike(filmReview.getId());
        Analyse.sendEvent("", new Object[0]);
        // The logged-in author of the review gets a different set of actions
        if (this.accountService.getUserId() == filmReview.getAuthor().getId()) {
            ReviewCommentUtils.showReviewMenu(getContext(), filmReview, this.movie.getImg(), this.movieId, 6, this.activity.getString(R.string.long_movie_comment), str -> onShareClicked(filmReview, str), "");
        } else {
            ReviewCommentUtils.showReviewMenu(getContext(), filmReview, this.movie.getImg(), this.movieId, 5, this.activity.getString(R.string.long_movie_comment), str -> onShareSucceeded(filmReview, str), "");
        }
    }

    private void onShareClicked(FilmReview filmReview, String str) {
        if (PatchProxy.isSupport(new Object[]{filmReview, str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filmReview, str}, this, changeQuickRedirect, false, "");
        } else {
            sendCommentAction(str, filmReview.getId());
        }
    }

    private void onShareSucceeded(FilmReview filmReview, String str) {
        if (PatchProxy.isSupport(new Object[]{filmReview, str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filmReview, str}, this, changeQuickRedirect, false, "");
        } else {
            sendCommentAction(str, filmReview.getId());
        }
    }

    private void openReviewList(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity.startActivity(MovieReviewListActivity.createIntent(this.activity, this.movieId, this.movie.guideToWish, this.movie.getImg()));
        sendReviewListClick();
    }

    private boolean isStandardStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return this.movie != null && this.movie.getMovieStyle() == 0;
    }

    private void setupQAnswer(ViewGroup viewGroup, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, movie}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, movie}, this, changeQuickRedirect, false, "");
            return;
        }
        if (movie == null) {
            return;
        }
        addQAnswerBlock(viewGroup, movie.getShowst());
    }

    private void addQAnswerBlock(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.qAnswerComponent = ServiceLoaderFacade.load(this.context, ComponentProvider.class).createMovieDetailQAnswer(viewGroup.getContext());
        if (this.qAnswerComponent != null) {
            QAnswerBlock qAnswerBlock = (QAnswerBlock) this.qAnswerComponent.createView(viewGroup.getContext(), viewGroup);
            qAnswerBlock.setBackgroundColor(Color.WHITE);
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drarevel_qanswer_line_gray_divider_8dp, viewGroup, true);
            viewGroup.addView(qAnswerBlock, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.qAnswerComponent.setComponentListener(new ApproveTransformerProvider.FragmentLifecycle(this.lifecycleSubject.share()));
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", this.movieId);
        bundle.putString("movieName", this.movieName);
        bundle.putInt("movieShowSt", i);
        bundle.putString("", getCid());
        this.qAnswerComponent.restoreState(bundle);
        this.qAnswerComponent.observeChange(true);
        }
    }

    public MovieDetailCommentBlock(Context context, long j, String str, Subject<Movie, Movie> eVar) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context, new Long(j), str, eVar}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.bindFragment = null;
            this.movieComments = new ArrayList<>();
            this.longClickListener = view -> shareCommentOnLongPress(view);
            this.myCommentSubject = rx.subjects.BehaviorSubject.create();
            this.analyseClient = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
            this.context = context;
            this.movieId = j;
            this.movieName = str;
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
            this.movieObservable = eVar;
            this.movieObservable.subscribe(new rx.functions.Action1<Movie>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Movie movie) {
                    if (!PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        MovieDetailCommentBlock.this.movie = movie;
                        LinearLayout linearLayout = (LinearLayout) MovieDetailCommentBlock.this.findViewById(R.id.askanswer_container);
                        if (MovieDetailCommentBlock.this.isStandardStyle() && linearLayout.getChildCount() <= 0) {
                            MovieDetailCommentBlock.this.setupQAnswer(linearLayout, movie);
                        }
                        if (MovieDetailCommentBlock.this.shortCommentComponent != null && movie != null) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("movieId", MovieDetailCommentBlock.this.movieId);
                            bundle.putBoolean("ready_show", movie.guideToWish);
                            if (MovieDetailCommentBlock.this.getContext() instanceof MovieDetailActivity) {
                                bundle.putString("", ((MovieDetailActivity) MovieDetailCommentBlock.this.getContext()).getCid());
                            }
                            MovieDetailCommentBlock.this.shortCommentComponent.restoreState(bundle);
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "");
                }
            });
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, new Long(j), str, eVar}, this, changeQuickRedirect, false, "");
    }

    public MovieDetailCommentBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        this.bindFragment = null;
        this.movieComments = new ArrayList<>();
        this.longClickListener = view -> shareCommentOnLongPress(view);
        this.myCommentSubject = rx.subjects.BehaviorSubject.create();
        this.analyseClient = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        this.context = context;
    }

    @Override
    public final Observable<? extends MovieDetailCommentBlockVO> createObservable(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        final MovieSnsRepository dataService = new MovieSnsRepository(getContext());
        this.dataController = new CinemaHotBannerController((Activity) this.context, new BooleanCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(boolean z) {
                if (!PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    MovieDetailCommentBlock.this.bannerDivider.setVisibility(z ? View.VISIBLE : View.GONE);
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            }
        }, this.movieId);
        Subject<Movie, Movie> observable = this.movieObservable;
        return Observable.zip(observable == null ? Observable.just((Movie) null) : observable.first(), this.dataController.getBannerObservable(1026), Observable.just(Boolean.valueOf(isStandardStyle())).flatMap(new rx.functions.Func1<Boolean, Observable<MovieReviewList>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable call(Boolean bool) {
                if (!PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    if (bool) {
                        return dataService.getMovieReviews2(MovieDetailCommentBlock.this.movieId, str).onErrorResumeNext(throwable -> onReviewError(throwable));
                    }
                    return Observable.just((Object) null);
                }
                return (Observable) PatchProxy.accessDispatch(new Object[]{bool}, this, changeQuickRedirect, false, "");
            }

            private static Observable onReviewError(Throwable th) {
                if (!PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                    return Observable.just((Object) null);
                }
                return (Observable) PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, true, "");
            }
        }), (Movie movie, View view, MovieReviewList movieReviewList) -> createBlockVO(movie, view, movieReviewList));
    }

    private static MovieDetailCommentBlockVO createBlockVO(Movie movie, View view, MovieReviewList movieReviewList) {
        if (PatchProxy.isSupport(new Object[]{movie, view, movieReviewList}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (MovieDetailCommentBlockVO) PatchProxy.accessDispatch(new Object[]{movie, view, movieReviewList}, null, changeQuickRedirect, true, "");
        }
        return new MovieDetailCommentBlockVO(movie, view, movieReviewList, null);
    }

    @Override
    public final void bindData(MovieDetailCommentBlockVO movieDetailCommentBlockVO) {
        if (PatchProxy.isSupport(new Object[]{movieDetailCommentBlockVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailCommentBlockVO}, this, changeQuickRedirect, false, "");
        } else if (movieDetailCommentBlockVO != null) {
            this.blockVO = movieDetailCommentBlockVO;
            bindVO(movieDetailCommentBlockVO, true);
        }
    }

    public final void rebindData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.blockVO != null) {
            bindVO(this.blockVO, false);
        }
    }

    @Override
    public View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        this.lifecycleSubject = rx.subjects.BehaviorSubject.create();
        this.rootLayout = (LinearLayout) this.inflater.inflate(R.layout.block_movie_detail_comment, this, false);
        initShortComment(getContext());
        if (this.shortCommentComponent != null) {
            this.shortCommentView = this.shortCommentComponent.createView(this.rootLayout.getContext(), this.rootLayout);
            this.shortCommentView.setBackgroundColor(Color.WHITE);
            ((LinearLayout) this.rootLayout.findViewById(R.id.shortcomment_container)).addView(this.shortCommentView);
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid(""));
        }
        return this.rootLayout;
    }

    @Override
    public final int getBusMode() {
        return 1;
    }

    @Override
    public final void onViewReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.reviewContainer = (LinearLayout) findViewById(R.id.ll_movie_review_container);
        this.reviewContainer.setBackgroundColor(Color.WHITE);
        this.bannerDivider = findViewById(R.id.banner_divider);
        this.bannerContainer = (FrameLayout) findViewById(R.id.movie_banner_container);
        this.reviewListLayout = (LinearLayout) findViewById(R.id.realcontent);
        this.longCommentEmpty = findViewById(R.id.long_comment_empty);
        dispatchEvent();
        BusApiFactory.createProxy(EventStreams.class).observeTopicDeletePost().observe(this.activity, model -> onEventMainThread(model));
        this.reviewViewHelper = new MovieSnsRepository(getContext());
    }

    private void initShortComment(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        ComponentProvider componentProvider = ServiceLoaderFacade.load(context, ComponentProvider.class);
        if (componentProvider != null) {
            this.shortCommentComponent = componentProvider.createMovieDetailShortComment(context);
            ApproveTransformerProvider.FragmentLifecycle lifecycleAdapter = new ApproveTransformerProvider.FragmentLifecycle(this.lifecycleSubject.share());
            this.shortCommentComponent.setComponentListener(lifecycleAdapter);
            this.shortCommentComponent.getBundleObservable().compose(lifecycleAdapter.bindToLifecycle()).subscribe(SubscriberUtils.create(new rx.functions.Action1<Bundle>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Bundle bundle) {
                    if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        if (bundle != null) {
                            boolean z = bundle.getBoolean("isWatched", false);
                            int i = bundle.getInt("score", 0);
                            long j = bundle.getLong("commentId", 0L);
                            Comment comment = new Gson().fromJson(bundle.getString("comment"), Comment.class);
                            MovieDetailCommentBlock.this.myCommentSubject.onNext(new MyCommentEvent(z, i, j, comment));
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
                }
            }));
        }
    }

    @Override
    public final void onStateChange(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onStateChange(i);
        setShortCommentAvailable(false);
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.refresh();
        setShortCommentAvailable(true);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "");
            return;
        }
        // 100 is the login request started before writing a comment
        if (i2 == Activity.RESULT_OK) {
            if (i == 100) {
                refresh();
            }
        } else if (i == 100) {
            this.loginPending = false;
        }
        if (i == 102 || (i == 1 && this.accountService.isLoggedIn())) {
            refresh();
        }
    }

    public final void refreshQAnswer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.qAnswerComponent != null) {
            this.qAnswerComponent.observeChange(true);
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.DESTROY);
        super.onDestroy();
        if (this.dataController != null) {
            this.dataController.releaseAdLoader();
        }
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
            this.subscriptions = null;
        }
    }

    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.RESUME);
        }
    }

    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (TextUtils.isEmpty(this.cid) && (getContext() instanceof MovieDetailActivity)) {
            this.cid = ((MovieDetailActivity) getContext()).getCid();
        }
        return this.cid;
    }

    private void sendAnalyse(rx.functions.Func1<IAnalyseClient.AnalyseEventBuilder, IAnalyseClient.AnalyseEventBuilder> gVar) {
        if (PatchProxy.isSupport(new Object[]{gVar}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gVar}, this, changeQuickRedirect, false, "");
            return;
        }
        IAnalyseClient.AnalyseEventBuilder analyseEventBuilder = new IAnalyseClient.AnalyseEventBuilder();
        analyseEventBuilder.setPageName(getCid());
        IAnalyseClient.AnalyseEvent analyseEvent = gVar.call(analyseEventBuilder).build();
        this.analyseClient.advancedLogMge(analyseEvent);
    }

    private Map<String, Object> getCommonVal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return buildCommonParams(true);
    }

    private Map<String, Object> buildCommonParams(boolean z) {
        if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, changeQuickRedirect, false, "");
        }
        return buildParamsWith(true, Collections.emptyList());
    }

    private Map<String, Object> buildParams(List<Pair<String, Object>> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        }
        return buildParamsWith(true, list);
    }

    private Map<String, Object> buildParamsWith(boolean z, List<Pair<String, Object>> list) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), list}, this, changeQuickRedirect, false, "");
        }
        Map<String, Object> hashMap = new HashMap<>();
        if (z) {
            hashMap.put("movie_id", Long.valueOf(this.movieId));
        }
        if (!CollectionUtils2.isEmpty(list)) {
            for (Pair<String, Object> pair : list) {
                hashMap.put(pair.first, pair.second);
            }
        }
        return hashMap;
    }

    private void sendOwnerView(final long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "");
        } else {
            sendAnalyse(builder -> buildOwnerParams(j, builder));
        }
    }

    private IAnalyseClient.AnalyseEventBuilder buildOwnerParams(long j, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{new Long(j), analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId("").setParams(buildParams(Collections.singletonList(Pair.create("ownerId", Long.valueOf(j))))).setEventName("click");
    }

    private void sendCommentAnalyse(final long j, final String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, false, "");
            return;
        }
        final String str2 = TextUtils.equals(str, "view") ? "" : "";
        sendAnalyse(builder -> buildCommentParams(str2, j, str, builder));
    }

    private IAnalyseClient.AnalyseEventBuilder buildCommentParams(String str, long j, String str2, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{str, new Long(j), str2, analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{str, new Long(j), str2, analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId(str).setParams(buildParams(Collections.singletonList(Pair.create("commentId", Long.valueOf(j))))).setEventName(str2);
    }

    private void sendCommentLike(final long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "");
        } else {
            sendAnalyse(builder -> buildCommentLike(j, builder));
        }
    }

    private IAnalyseClient.AnalyseEventBuilder buildCommentLike(long j, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{new Long(j), analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId("").setParams(buildParams(Collections.singletonList(Pair.create("commentId", Long.valueOf(j))))).setEventName("click");
    }

    private void sendCommentAction(final String str, final long j) {
        if (PatchProxy.isSupport(new Object[]{str, new Long(j)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, new Long(j)}, this, changeQuickRedirect, false, "");
        } else if ("delete".equals(str)) {
            sendAnalyse(builder -> buildCommentDelete(j, builder));
        } else {
            sendAnalyse(builder -> buildBlockClick(str, builder));
        }
    }

    private IAnalyseClient.AnalyseEventBuilder buildCommentDelete(long j, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{new Long(j), analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId("").setParams(buildParams(Collections.singletonList(Pair.create("commentId", Long.valueOf(j))))).setEventName("click");
    }

    private IAnalyseClient.AnalyseEventBuilder buildBlockClick(String str, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{str, analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{str, analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId("").setParams(buildParams(Collections.singletonList(Pair.create("click_type", str)))).setEventName("click");
    }

    private void sendCommentClick(final long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "");
        } else {
            sendAnalyse(builder -> buildCommentClick(j, builder));
        }
    }

    private IAnalyseClient.AnalyseEventBuilder buildCommentClick(long j, IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{new Long(j), analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId("").setParams(buildParams(Collections.singletonList(Pair.create("commentId", Long.valueOf(j))))).setEventName("click");
    }

    private void sendReviewListClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            sendAnalyse(builder -> buildReviewListClick(builder));
        }
    }

    private IAnalyseClient.AnalyseEventBuilder buildReviewListClick(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId("").setParams(getCommonVal()).setEventName("click").setImmediate(true);
    }

    private void sendBlockViewed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            sendAnalyse(builder -> buildBlockViewed(builder));
        }
    }

    private IAnalyseClient.AnalyseEventBuilder buildBlockViewed(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId("").setParams(getCommonVal()).setEventName("view");
    }

    private void sendBlockClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            sendAnalyse(builder -> buildBlockClickEvent(builder));
        }
    }

    private IAnalyseClient.AnalyseEventBuilder buildBlockClickEvent(IAnalyseClient.AnalyseEventBuilder analyseEventBuilder) {
        if (PatchProxy.isSupport(new Object[]{analyseEventBuilder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{analyseEventBuilder}, this, changeQuickRedirect, false, "");
        }
        return analyseEventBuilder.setPageId("").setParams(getCommonVal()).setEventName("click").setImmediate(true);
    }

    @Override
    public int getRequestCacheTime() {
        return 1800;
    }

    public static final class MyCommentEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isWatched;
        public int score;
        public long commentId;
        public Comment comment;

        public MyCommentEvent(boolean z, int i, long j, Comment comment) {
            if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), new Long(j), comment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), new Long(j), comment}, this, changeQuickRedirect, false, "");
                return;
            }
            this.isWatched = z;
            this.score = i;
            this.commentId = j;
            this.comment = comment;
        }
    }
}
