/*
 * A FrameLayout card that shows a TV or variety title's reputation, either as a score block or as
 * a wish-count block. bindReputation is the entry point. It calls updateView, which picks the
 * block from the ReputationModel, hides the card on null or low counts, and reports a view event
 * only while the card stays visible. bindReputation then starts two Rx loads, one-sentence text
 * and a recommend tag, whose callbacks fill the child views. Every load is kept in one
 * CompositeSubscription, which destroy releases. refreshWishNum later rewrites both wish-count
 * views from the local wish store.
 */
package com.sankuai.movie.movie.moviedetail.reputation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.meituan.movie.model.datarequest.movie.bean.OneSentence;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.repository.ReputationRepository;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import rx.subscriptions.CompositeSubscription;

public class TvVarietyReputationView extends FrameLayout implements ReputationLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * It holds every load started by bindReputation. Once destroy unsubscribes it, any
     * subscription added later is unsubscribed at the moment it is added.
     */
    public CompositeSubscription subscriptions;
    public TextView imdbScoreView;
    public View mainScoreLayout;
    public RatingBar starsBar;
    public ReputationRecommendTagView recommendTagView;
    public View bigWantLayout;
    public TextView logoView;
    public DigitalScrollTextView mainWishNumView;
    public ReputationOneSentenceView oneSentenceView;
    /**
     * It is built from the application instance rather than this view's context.
     */
    public ReputationRepository reputationRepository;
    public TextView scoreView;
    public View watchedLayout;
    public View wishLayout;
    public DigitalScrollTextView wishNumView;

    public TvVarietyReputationView(Context context) {
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8af5b1546818e71e28833ec1a8c12f61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8af5b1546818e71e28833ec1a8c12f61");
        }
    }

    public TvVarietyReputationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d319c84a865d7e2d6bffa57150604b39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d319c84a865d7e2d6bffa57150604b39");
        }
    }

    public TvVarietyReputationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        // A dispatched call returns before subscriptions and reputationRepository are created, so
        // both stay null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "78d6d543f1ecc0c1df742e24195f796b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "78d6d543f1ecc0c1df742e24195f796b");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.reputationRepository = new ReputationRepository(MovieApplication.getInstance());
        initView(context);
    }

    private void initView(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "28bb0fdbf420157cb0911b131631e437", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "28bb0fdbf420157cb0911b131631e437");
            return;
        }
        this.context = context;
        // The static View.inflate with this as root attaches the layout and returns this view, so
        // inflate and this refer to the same view.
        View inflate = inflate(context, R.layout.drarevel_tv_veriety_reputation, this);
        this.watchedLayout = inflate.findViewById(R.id.movie_reputation_watched_layout);
        this.scoreView = (TextView) inflate.findViewById(R.id.movie_reputation_score);
        this.logoView = (TextView) inflate.findViewById(R.id.movie_reputation_logo);
        this.wishNumView = (DigitalScrollTextView) inflate.findViewById(R.id.movie_reputation_wish_num);
        this.imdbScoreView = (TextView) inflate.findViewById(R.id.imdb_score);
        this.wishLayout = inflate.findViewById(R.id.movie_reputation_wish_layout);
        this.starsBar = (RatingBar) inflate.findViewById(R.id.stars_big);
        this.mainScoreLayout = inflate.findViewById(R.id.main_score_ll);
        this.bigWantLayout = inflate.findViewById(R.id.movie_reputation_main_bigwant_lay);
        this.mainWishNumView = (DigitalScrollTextView) inflate.findViewById(R.id.reputation_main_wish_num);
        this.oneSentenceView = (ReputationOneSentenceView) inflate.findViewById(R.id.view_one_sentence);
        this.recommendTagView = (ReputationRecommendTagView) inflate.findViewById(R.id.view_recommend_tag);
    }

    /**
     * skipAnimation picks between setting formatted text directly and calling setNumber, and
     * imdbScore controls the IMDb line in score mode.
     */
    private void updateView(ReputationModel reputationModel, boolean skipAnimation, String imdbScore) {
        Object[] args = {reputationModel, new Byte(skipAnimation ? (byte) 1 : (byte) 0), imdbScore};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7d8f7ac6ae9b61658498bfa08285c58b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7d8f7ac6ae9b61658498bfa08285c58b");
            return;
        }
        // A null model hides the card and returns before any analytics event is reported.
        if (reputationModel == null) {
            setVisibility(View.GONE);
            return;
        }
        // The card is made visible first, and the branches below may set it to GONE again. The
        // check at the end reads whichever visibility is left.
        setVisibility(View.VISIBLE);
        // 1 when the score block is shown, 0 when the wish block is shown
        int showScore;
        // Score mode needs showSt other than 1 and a score that is not <= 0. For example, showSt 0
        // with score 8.6 shows the score block, while showSt 1 with 8.6, or any showSt with 0,
        // shows the wish block. Because the test is written as !(score <= 0), a NaN score also
        // enters here, and NaN is the only value that then fails the score > 0 test below.
        if (reputationModel.showSt != 1 && !(reputationModel.score <= 0.0f)) {
            this.bigWantLayout.setVisibility(View.GONE);
            this.mainScoreLayout.setVisibility(View.VISIBLE);
            this.watchedLayout.setVisibility(View.GONE);
            this.logoView.setText("星幕综合评分");
            if (reputationModel.score > 0.0f) {
                this.watchedLayout.setVisibility(View.GONE);
                // String.valueOf on the float prints it as is, so 8.6f shows as "8.6".
                this.scoreView.setText(String.valueOf(reputationModel.score));
                this.starsBar.setVisibility(View.VISIBLE);
                if (reputationModel.score > 0.0f) {
                    // The bar gets half the score, so 8.6 becomes a rating of 4.3.
                    this.starsBar.setRating(reputationModel.score / 2.0f);
                }
                // The wish count appears only at 50 or more. At 49 only wishLayout is hidden and
                // the card stays visible.
                if (reputationModel.wishNum >= 50) {
                    this.wishLayout.setVisibility(View.VISIBLE);
                    // The displayed count comes from WishUiUtils, not straight from the model's
                    // wishNum.
                    int wishCount = WishUiUtils.getWishCount(reputationModel.movieId, reputationModel.wishNum, this.context);
                    // Only this path formats the count with thousands separators; the animated
                    // path passes the bare digits to setNumber.
                    if (skipAnimation) {
                        this.wishNumView.setText(formatNumber(String.valueOf(wishCount)));
                    } else {
                        this.wishNumView.setNumber(String.valueOf(wishCount), "", 1000, true);
                    }
                } else {
                    this.wishLayout.setVisibility(View.GONE);
                }
            } else {
                this.starsBar.setVisibility(View.GONE);
                // In this branch a count under 50 hides the whole card, not just wishLayout.
                if (reputationModel.wishNum >= 50) {
                    this.wishLayout.setVisibility(View.VISIBLE);
                    int wishCount = WishUiUtils.getWishCount(reputationModel.movieId, reputationModel.wishNum, this.context);
                    if (skipAnimation) {
                        this.wishNumView.setText(formatNumber(String.valueOf(wishCount)));
                    } else {
                        this.wishNumView.setNumber(String.valueOf(wishCount), "", 1000, true);
                    }
                } else {
                    setVisibility(View.GONE);
                }
            }
            // The IMDb line is shown only for a non-empty value other than "0.0" or "0". For
            // example, "8.1" shows as "IMDb 8.1".
            if (!TextUtils.isEmpty(imdbScore) && !imdbScore.equals("0.0") && !imdbScore.equals("0")) {
                this.imdbScoreView.setText("IMDb " + imdbScore);
                this.imdbScoreView.setVisibility(View.VISIBLE);
            }
            showScore = 1;
        } else {
            // Wish mode: the score block is hidden and the logo switches to the second fixed
            // label.
            this.mainScoreLayout.setVisibility(View.GONE);
            this.logoView.setText("星幕想看");
            // Under 50 wishes the whole card goes GONE, so no broadcast is sent and no view event
            // is reported.
            if (reputationModel.wishNum < 50) {
                setVisibility(View.GONE);
            } else {
                this.bigWantLayout.setVisibility(View.VISIBLE);
                this.watchedLayout.setVisibility(View.GONE);
                int wishCount = WishUiUtils.getWishCount(reputationModel.movieId, reputationModel.wishNum, this.context);
                // Notify listeners of the current wish count for this movie
                Intent intent = new Intent("movie_wish_count_real_time_broadcast");
                intent.putExtra("movieWishCount", wishCount);
                intent.putExtra("movieId", reputationModel.movieId);
                LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
                if (skipAnimation) {
                    this.mainWishNumView.setText(formatNumber(String.valueOf(wishCount)));
                } else {
                    this.mainWishNumView.setNumber(String.valueOf(wishCount), "", 1000, true);
                }
            }
            showScore = 0;
        }
        // The event type comes from showScore, "score" or "wantsee". For example, a wish-mode
        // model with wishNum 30 ends GONE and reports nothing.
        if (getVisibility() == View.VISIBLE) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_movie_4r9fhgxi_mv").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(reputationModel.movieId), "type", showScore != 0 ? "score" : "wantsee")));
        }
    }

    /**
     * BigDecimal parses the digit string and the "#,###" pattern groups thousands, so "1234567"
     * becomes "1,234,567" and "-1234" becomes "-1,234". A non-numeric string throws
     * NumberFormatException. Every caller here passes String.valueOf of an int.
     */
    private String formatNumber(String number) {
        Object[] args = {number};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3f4aca243d20be188b6490c0d9c8665d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3f4aca243d20be188b6490c0d9c8665d");
        }
        return new DecimalFormat("#,###").format(new BigDecimal(number));
    }

    /**
     * updateView always runs first. A null model stops before the network loads. Earlier loads are
     * not cancelled here, so only destroy stops them.
     */
    public final void bindReputation(ReputationModel reputationModel, boolean skipAnimation, String imdbScore) {
        Object[] args = {reputationModel, new Byte(skipAnimation ? (byte) 1 : (byte) 0), imdbScore};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3d27fc44a9a565d8d33e537506ee6cab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3d27fc44a9a565d8d33e537506ee6cab");
            return;
        }
        updateView(reputationModel, skipAnimation, imdbScore);
        if (reputationModel == null) {
            return;
        }
        loadOneSentence(reputationModel.movieId);
        loadRecommendTag(reputationModel.movieId);
    }

    private void loadOneSentence(long movieId) {
        Object[] args = {new Long(movieId)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4bc9d45a6065bfc455103d16dabb12dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4bc9d45a6065bfc455103d16dabb12dd");
            return;
        }
        // The movieId captured at bind time is passed to the success callback for its analytics
        // event. Errors go to onOneSentenceError, so a failed load does not reach the default Rx
        // error handling.
        this.subscriptions.add(this.reputationRepository.getOneSentence(movieId).compose(RxUtils.applySchedulers()).subscribe(oneSentence -> onOneSentenceLoaded(movieId, oneSentence), throwable -> onOneSentenceError(throwable)));
    }

    private void onOneSentenceLoaded(long movieId, OneSentence oneSentence) {
        Object[] args = {new Long(movieId), oneSentence};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "aa2c4988b78cc334f5914b81a1ab22b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "aa2c4988b78cc334f5914b81a1ab22b1");
            return;
        }
        // Each successful load sets the text and then logs a view event tagged with the movie id.
        this.oneSentenceView.setData(oneSentence.content);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_movie_hiesq1l5_mv").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId))).setEventName("view").build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    private void onOneSentenceError(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c650aee4093a32a8179d0772f4083a5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c650aee4093a32a8179d0772f4083a5a");
            return;
        }
        throwable.printStackTrace();
        // On failure the view is handed null in place of content.
        this.oneSentenceView.setData(null);
    }

    private void loadRecommendTag(long movieId) {
        Object[] args = {new Long(movieId)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a66580f11342d74c308297c8c29a9831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a66580f11342d74c308297c8c29a9831");
            return;
        }
        // A new MovieDataRepository is built on every call, using this view's context.
        this.subscriptions.add(new MovieDataRepository(getContext()).loadRecommendTag(movieId).compose(RxUtils.applySchedulers()).subscribe(recommendTag -> onRecommendTagLoaded(recommendTag), throwable -> onRecommendTagError(throwable)));
    }

    private void onRecommendTagLoaded(RecommendTag recommendTag) {
        Object[] args = {recommendTag};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "56fd901a468d947651bc6bdbb229efd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "56fd901a468d947651bc6bdbb229efd7");
            return;
        }
        this.recommendTagView.setData(recommendTag);
    }

    private void onRecommendTagError(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4acebed91676c30664c40c6edbc288a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4acebed91676c30664c40c6edbc288a7");
            return;
        }
        throwable.printStackTrace();
        // On failure the tag view is handed null, just as the one-sentence view is on its error
        // path.
        this.recommendTagView.setData(null);
    }

    @Override
    public final void refreshWishNum(long movieId) {
        Object[] args = {new Long(movieId)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0b5fcc8102fa1a0c9f4754131f5e99df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0b5fcc8102fa1a0c9f4754131f5e99df");
            return;
        }
        int wishCount = ServiceLoaderFacade.load(getContext(), LocalWishProvider.class).wishCount(movieId);
        this.wishNumView.setText(String.format("%s 人想看", Integer.valueOf(wishCount)));
        this.mainWishNumView.setText(formatNumber(String.valueOf(wishCount)));
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void destroy() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "97ec7fe499bcd6cc73ddd58fef8ec963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "97ec7fe499bcd6cc73ddd58fef8ec963");
            return;
        }
        // This cancels both kinds of pending load at once. After this, a later bindReputation
        // still updates the views synchronously, but its loads are cancelled as soon as they are
        // added.
        this.subscriptions.unsubscribe();
    }
}
