package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.QuickActionStatusModel;
import com.drarevel.events.adapter.model.TopicDeletePostModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.community.QuickActionStatus;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.community.holder.PostHolder;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import rx.Observable;

public class MovieReviewFragment extends PagedListFragment<FilmReview> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ReviewAdapter reviewAdapter;
    public long movieId;
    public String moviePoster;
    public Boolean readyShow;
    public List<FilmReview> reviews;

    private void logAnalyse(String pageId, String pageName, Map<String, Object> params, String actionId) {
        Object[] objArr = {pageId, pageName, params, actionId};
        ChangeQuickRedirect changeQuickRedirect = MovieReviewFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3469200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3469200);
            return;
        }

        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageId(pageId)
                .setPageName(pageName)
                .setLegacyEventName(actionId)
                .setParams(params)
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    public final int getCacheTime() {
        return 1800;
    }

    public static MovieReviewFragment newInstance(long j, String str, boolean z) {
        Object[] objArr = {new Long(j), str, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MovieReviewFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1656346)) {
            return (MovieReviewFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1656346);
        }
        MovieReviewFragment movieReviewFragment = new MovieReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("movie_id", j);
        bundle.putString("movie_poster", str);
        bundle.putBoolean("ready_show", z);
        movieReviewFragment.setArguments(bundle);
        return movieReviewFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieReviewFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7437084)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7437084);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.movieId = arguments.getLong("movie_id");
            this.moviePoster = arguments.getString("movie_poster");
            this.readyShow = Boolean.valueOf(arguments.getBoolean("ready_show"));
        }
        subscribeEvents();
    }

    private void subscribeEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieReviewFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6275939)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6275939);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeTopicDeletePost().observe(this, new Observer<TopicDeletePostModel>() {
            @Override
            public void onChanged(TopicDeletePostModel topicDeletePostModel) {
                Object obj;
                PostHolder postHolder;
                if ((obj = topicDeletePostModel.deletePostEvent) == null || !(obj instanceof PostHolder) || (postHolder = (PostHolder) obj) == null || postHolder.getPost() == null || CollectionUtils2.isEmpty(MovieReviewFragment.this.reviews) || MovieReviewFragment.this.reviewAdapter == null) {
                    return;
                }
                // Drop the deleted post from the list and refresh the adapter
                for (FilmReview filmReview : MovieReviewFragment.this.reviews) {
                    if (filmReview.getId() == postHolder.getPost().getId()) {
                        MovieReviewFragment.this.reviews.remove(filmReview);
                        MovieReviewFragment.this.reviewAdapter.setData(MovieReviewFragment.this.reviews);
                        return;
                    }
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeQuickActionStatus().observe(this, new Observer<QuickActionStatusModel>() {
            @Override
            public void onChanged(QuickActionStatusModel quickActionStatusModel) {
                Object obj;
                if ((obj = quickActionStatusModel.quickActionStatusEvent) == null || !(obj instanceof QuickActionStatus)) {
                    return;
                }
                QuickActionStatus quickActionStatus = (QuickActionStatus) obj;
                if (!MovieReviewFragment.this.isAdded() || !MovieReviewFragment.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return;
                }
                if (quickActionStatus.status == 4) {
                    MovieReviewFragment.this.showProgress(quickActionStatus.message);
                } else {
                    MovieReviewFragment.this.hideProgress();
                }
            }
        });
    }

    @Override
    public final Observable<? extends PageBase<FilmReview>> fetchPage(int i, int i2, long j, String str) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect = MovieReviewFragment.changeQuickRedirect;
        return (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3738636)) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3738636) : new MovieSnsRepository(MovieApplication.getInstance()).getMovieFilmReviewList(this.movieId, i, i2, j, str);
    }

    @Override
    public final RecyclerAdapter<FilmReview> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieReviewFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1118561)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1118561);
        }
        ReviewAdapter reviewAdapter = new ReviewAdapter(getActivity(), this.movieId);
        this.reviewAdapter = reviewAdapter;
        return reviewAdapter;
    }

    @Override
    public final List transform(List<FilmReview> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MovieReviewFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14896371)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14896371);
        }
        this.reviews = new ArrayList<>(list);
        for (FilmReview filmReview : this.reviews) {
            filmReview.isReadyShow = this.readyShow.booleanValue();
        }
        return this.reviews;
    }

    final class ReviewAdapter extends RecyclerAdapter<FilmReview> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;

        public ReviewAdapter(Context context, long j) {
            super(context);
            Object[] objArr = {MovieReviewFragment.this, context, new Long(j)};
            ChangeQuickRedirect changeQuickRedirect = ReviewAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5131405)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5131405);
            } else {
                this.movieId = j;
            }
        }

        private void trackOwnerClick(UserWrap userWrap, long j) {
            Object[] objArr = {userWrap, new Long(j)};
            ChangeQuickRedirect changeQuickRedirect = ReviewAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 801507)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 801507);
                return;
            }
            HashMap params = new HashMap();
            params.put("movie_id", Long.valueOf(this.movieId));
            params.put("ownerId", Long.valueOf(userWrap.getId()));
            MovieReviewFragment.this.logAnalyse("", "", params, "click");
        }

        private void showCommentActions(UserWrap userWrap, FilmReview filmReview, int i, View view) {
            Object[] objArr = {userWrap, filmReview, new Integer(i), view};
            ChangeQuickRedirect changeQuickRedirect = ReviewAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1826168)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1826168);
                return;
            }
            if (userWrap == null) {
                return;
            }
            Analyse.sendEvent("", new Object[]{});
            if (userWrap.getId() == MovieReviewFragment.this.accountService.getUserId()) {
                ReviewCommentUtils.showReviewMenu(MovieReviewFragment.this.getContext(), filmReview, MovieReviewFragment.this.moviePoster, this.movieId, 6, MovieReviewFragment.this.getResources().getString(R.string.long_movie_comment));
            } else {
                ReviewCommentUtils.showReviewMenu(MovieReviewFragment.this.getContext(), filmReview, MovieReviewFragment.this.moviePoster, this.movieId, 5, MovieReviewFragment.this.getResources().getString(R.string.long_movie_comment));
            }
        }

        @Override
        public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
            Object[] objArr = {chainViewHolder, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect = ReviewAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8781904)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8781904);
                return;
            }
            final FilmReview review = (FilmReview) MovieReviewFragment.this.getAdapter().getItem(i);
            review.movieId = this.movieId;
            HashMap params = new HashMap();
            params.put("movie_id", Long.valueOf(this.movieId));
            params.put("commentId", Long.valueOf(review.getId()));
            params.put("index", Integer.valueOf(i));
            MovieReviewFragment.this.logAnalyse("", "", params, "view");
            chainViewHolder.setContentText(R.id.tv_title, review.getTitle());
            chainViewHolder.setContentText(R.id.tv_des, review.getText());
            final UserWrap author = review.getAuthor();
            AvatarView avatarView = (AvatarView) chainViewHolder.findView(R.id.pic);
            AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
            if (author != null) {
                avatarUser.userId = author.getId();
                avatarUser.avatarUrl = author.getAvatarurl();
                avatarView.setOnClickAvatarCallback(new AvatarClickCallback(this, author));
                avatarView.setEnabled(true);
            } else {
                avatarUser.avatarUrl = "";
                avatarView.setEnabled(false);
            }
            avatarView.setData(avatarUser);
            ImageView imageView = (ImageView) chainViewHolder.findView(R.id.iv_user_level);
            if (author != null) {
                AuthorLevelBinder.bind(imageView, author.getUserLevel());
            }
            AuthorNameView authorNameView = (AuthorNameView) chainViewHolder.findView(R.id.user);
            AuthorInfo2 authorInfo2 = new AuthorInfo2();
            authorInfo2.nickName = author != null ? author.getNickName() : "";
            authorNameView.setAuthor(authorInfo2);
            authorNameView.requestLayout();
            VipViewUtils.setVipIcon(author, (ImageView) chainViewHolder.findView(R.id.vipinfo));
            if (author != null && !TextUtils.isEmpty(author.certificateIcon) && !TextUtils.isEmpty(author.certificateName)) {
                AnalyticsTracker.trackMovieEvent("", "view", this.movieId);
                chainViewHolder.setContentText(R.id.tv_true_love_title, author.certificateName);
                MovieReviewFragment.this.imageLoader.loadWithPlaceHoderAndError((ImageView) chainViewHolder.findView(R.id.iv_true_love_tag), ImageUrlUtils.getResizedUrl(author.certificateIcon, 15, 15, 2), R.drawable.true_love_tag_default, R.drawable.true_love_tag_error);
                chainViewHolder.setTextSize(R.id.rl_true_love_tag, 0);
            } else {
                chainViewHolder.setTextSize(R.id.rl_true_love_tag, 8);
            }
            if (author != null && !TextUtils.isEmpty(author.certificateRedirectUrl)) {
                chainViewHolder.setOnItemClickListener(R.id.rl_true_love_tag, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsTracker.trackMovieEvent("", "click", ReviewAdapter.this.movieId);
                        MovieIntents.startIntent(ReviewAdapter.this.mContext, MovieIntents.resolveIntent(author.certificateRedirectUrl));
                    }
                });
            } else {
                chainViewHolder.findView(R.id.rl_true_love_tag).setOnClickListener(null);
                chainViewHolder.findView(R.id.rl_true_love_tag).setClickable(false);
            }
            chainViewHolder.setContentText(R.id.tv_post_like_num, Integer.toString(review.getViewCount()));
            chainViewHolder.setContentText(R.id.date, RelativeTimeFormatter.getRelativeTime(review.getCreated()));
            chainViewHolder.setContentText(R.id.tv_local, TextUtils.isEmpty(review.ipLocName) ? "" : review.ipLocName);
            if (review.isReadyShow) {
                chainViewHolder.findView(R.id.ll_score).setVisibility(View.GONE);
                chainViewHolder.findView(R.id.no_score).setVisibility(View.GONE);
            } else if (review.getSc() > 0.0f) {
                ((RatingBar) chainViewHolder.findView(R.id.score)).setRating(review.getSc());
                TextView textView = (TextView) chainViewHolder.findView(R.id.score_digital);
                Typeface typeface;
                try {
                    typeface = Typeface.createFromAsset(this.mContext.getAssets(), "");
                } catch (Exception unused) {
                    typeface = Typeface.DEFAULT;
                }
                textView.setTypeface(typeface);
                chainViewHolder.setContentText(R.id.score_digital, String.valueOf((int) (review.getSc() * 2.0f)));
                chainViewHolder.findView(R.id.ll_score).setVisibility(View.VISIBLE);
                chainViewHolder.findView(R.id.no_score).setVisibility(View.GONE);
            } else {
                chainViewHolder.findView(R.id.ll_score).setVisibility(View.GONE);
                chainViewHolder.findView(R.id.no_score).setVisibility(View.VISIBLE);
            }
            HashMap bidMap = new HashMap();
            bidMap.put("spamClick", "");
            bidMap.put("reportClick", "");
            review.bidMap = bidMap;
            review.cid = "";
            chainViewHolder.setOnItemClickListener(R.id.iv_spam_long_comment, new SpamClickListener(this, author, review, i));
            chainViewHolder.setContentText(R.id.tv_post_reply, review.getCommentCount() <= 0 ? this.mContext.getString(R.string.reply) : String.valueOf(review.getCommentCount()));
            chainViewHolder.findView(R.id.tv_post_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analyse.sendEvent("", new Object[]{});
                    if (MovieReviewFragment.this.getContext() == null || TextUtils.isEmpty(review.getUrl())) {
                        return;
                    }
                    MovieIntents.openUri(MovieReviewFragment.this.getContext(), review.getUrl());
                }
            });
            chainViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analyse.sendEvent("", new Object[]{});
                    if (MovieReviewFragment.this.getContext() == null || TextUtils.isEmpty(review.getUrl())) {
                        return;
                    }
                    MovieIntents.openUri(MovieReviewFragment.this.getContext(), review.getUrl());
                }
            });
        }

        @Override
        public final View createItemView(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect = ReviewAdapter.changeQuickRedirect;
            return (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10819607)) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10819607) : layoutInflater.inflate(R.layout.list_item_movie_review, viewGroup, false);
        }

        // Entry points used by AvatarClickCallback and SpamClickListener
        public static void dispatchOwnerClick(ReviewAdapter adapter, UserWrap userWrap, long j) {
            adapter.trackOwnerClick(userWrap, j);
        }

        public static void dispatchCommentActions(ReviewAdapter adapter, UserWrap userWrap, FilmReview filmReview, int i, View view) {
            adapter.showCommentActions(userWrap, filmReview, i, view);
        }
    }

    @Override
    public final int getPageSize() {
        return 10;
    }
}
