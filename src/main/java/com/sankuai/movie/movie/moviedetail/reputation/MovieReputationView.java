package com.sankuai.movie.movie.moviedetail.reputation;

import com.drarevel.android.image.service.option.RequestOptions;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.MovieNewReputation;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.drarevel.rest.model.moviedetail.ShortComment;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.FloatMath;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;
import com.sankuai.movie.movie.moviedetail.ScoreDistributeItemView;
import com.sankuai.movie.movie.moviedetail.ScoreArrowResetEvent;
import com.sankuai.movie.movie.moviedetail.WishUserAdapter;
import com.sankuai.movie.reputation.view.WishUserAutoPlay;
import com.sankuai.movie.movie.provincecomment.MovieProvinceCommentsActivity;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.model.RatingShareInfo;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MovieReputationView extends FrameLayout implements ReputationLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Subscription realtimeSubscription;
    public String bgColor;
    public String imdbScore;
    public RatingBar starsBig;
    public WishUserAutoPlay wishUserPager;
    public WishUserAdapter wishUserAdapter;
    public RelativeLayout boardLayout;
    public TextView boardTime;
    public TextView boardName;
    public TextView boardRank;
    public RoundImageView rankImg;
    public AwardAndOneSentenceViewFlipper awardAndOneSentenceFlipper;
    public ReputationRecommendTagView recommendTagView;
    public boolean hasDistribution;
    public ReputationModel reputationModel;
    public Context context;
    public TextView titleView;
    public ConstraintLayout koubeiLayout;
    public ImageView scoreStarArrow;
    public View scoreStarLayout;
    public LinearLayout mainScoreLayout;
    public TextView mainScore;
    public DigitalScrollTextView mainScoreNum;
    public TextView mainScoreDes;
    public LinearLayout starsLayout;
    public LinearLayout areaBlock;
    public TextView areaCity;
    public TextView areaScore;
    public ImageView areaArrow;
    public LinearLayout bigWantTopLine;
    public TextView bigWantScore;
    public DigitalScrollTextView bigWantWatchedNum;
    public View bigWantLayout;
    public DigitalScrollTextView mainWishNum;
    public LinearLayout oneLineTopLine;
    public DigitalScrollTextView oneLineWishNum;
    public DigitalScrollTextView oneLineWatchedNum;
    public int animDuration;
    public boolean simpleMode;
    public String wishFormat;
    public String watchedFormat;
    public String scoreNumFormat;
    public String wishScrollFormat;
    public String watchedScrollFormat;
    public String scoreNumScrollFormat;
    public List<ScoreDistributeItemView> rateBars;
    public RatingShareInfo shareData;
    public CompositeSubscription subscriptions;
    public MovieDataRepository recommendTagService;
    public MovieDetailApi reputationService;
    public ImageLoader imageLoader;

    public MovieReputationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.animDuration = 1000;
        this.simpleMode = false;
        this.wishFormat = "";
        this.watchedFormat = "";
        this.scoreNumFormat = "";
        this.wishScrollFormat = "";
        this.watchedScrollFormat = "";
        this.scoreNumScrollFormat = "";
        this.rateBars = new ArrayList<>();
        this.shareData = new RatingShareInfo();
        this.subscriptions = new CompositeSubscription();
        this.recommendTagService = new MovieDataRepository(MovieApplication.getInstance());
        initView(context);
        this.reputationService = new MovieDetailApi(context);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    public MovieReputationView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public MovieReputationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
        View inflate = inflate(context, R.layout.drarevel_movie_reputation, this);
        this.titleView = (TextView) inflate.findViewById(R.id.movie_reputation_title);
        this.scoreStarArrow = (ImageView) inflate.findViewById(R.id.img_arrow_scorestar);
        this.scoreStarLayout = inflate.findViewById(R.id.movie_reputation_main_scorestar_lay);
        this.mainScoreLayout = (LinearLayout) inflate.findViewById(R.id.ll_reputation_main_score);
        this.mainScore = (TextView) inflate.findViewById(R.id.reputation_main_score);
        this.mainScore.setTypeface(Typeface.createFromAsset(context.getAssets(), ""));
        this.mainScoreNum = (DigitalScrollTextView) inflate.findViewById(R.id.reputation_main_score_num);
        this.mainScoreDes = (TextView) inflate.findViewById(R.id.reputation_main_score_des);
        this.starsLayout = (LinearLayout) inflate.findViewById(R.id.reputation_main_stars_lay);
        this.areaBlock = (LinearLayout) inflate.findViewById(R.id.ll_area_block);
        this.areaCity = (TextView) inflate.findViewById(R.id.tv_area_title_city);
        this.areaScore = (TextView) inflate.findViewById(R.id.tv_area_score);
        this.areaArrow = (ImageView) inflate.findViewById(R.id.iv_reputation_area_arrow);
        this.bigWantTopLine = (LinearLayout) inflate.findViewById(R.id.ll_top_line_bigwant);
        this.bigWantScore = (TextView) inflate.findViewById(R.id.movie_reputation_score_bigwant);
        this.bigWantWatchedNum = (DigitalScrollTextView) inflate.findViewById(R.id.movie_reputation_watched_num_bigwant);
        this.bigWantLayout = inflate.findViewById(R.id.movie_reputation_main_bigwant_lay);
        this.mainWishNum = (DigitalScrollTextView) inflate.findViewById(R.id.reputation_main_wish_num);
        this.mainWishNum.setTypeface(Typeface.createFromAsset(context.getAssets(), ""));
        this.oneLineTopLine = (LinearLayout) inflate.findViewById(R.id.ll_top_line_oneline);
        this.oneLineWishNum = (DigitalScrollTextView) inflate.findViewById(R.id.movie_reputation_wish_num_oneline);
        this.oneLineWatchedNum = (DigitalScrollTextView) inflate.findViewById(R.id.movie_reputation_watched_num_oneline);
        this.boardLayout = (RelativeLayout) inflate.findViewById(R.id.ll_board);
        this.koubeiLayout = (ConstraintLayout) inflate.findViewById(R.id.movie_koubei);
        this.starsBig = (RatingBar) inflate.findViewById(R.id.stars_big);
        this.boardTime = (TextView) inflate.findViewById(R.id.board_time);
        this.boardName = (TextView) inflate.findViewById(R.id.board_name);
        this.boardRank = (TextView) inflate.findViewById(R.id.board_rank);
        this.boardRank.setTypeface(Typeface.createFromAsset(context.getAssets(), ""));
        this.rankImg = (RoundImageView) inflate.findViewById(R.id.rank_img);
        this.wishUserPager = (WishUserAutoPlay) inflate.findViewById(R.id.wish_user_pager);
        this.awardAndOneSentenceFlipper = (AwardAndOneSentenceViewFlipper) findViewById(R.id.view_award_one_sentence);
        this.recommendTagView = (ReputationRecommendTagView) inflate.findViewById(R.id.view_recommend_tag);
        this.simpleMode = isSimpleMode();
    }

    public final void onScrollEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.wishUserPager.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    } else {
                        MovieReputationView.this.wishUserPager.setVisibility(View.INVISIBLE);
                    }
                }
            }, 500L);
        }
    }

    public final void bindReputation(ReputationModel reputationModel, boolean z) {
        Object[] objArr = {reputationModel, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        boolean z2 = false;
        if (reputationModel == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.hasDistribution = false;
        this.koubeiLayout.setOnClickListener(null);
        if (reputationModel.isOnshow && reputationModel.score > 0.0f && reputationModel.hasSarftCode && isLabelValid(reputationModel.scoreLabel)) {
            if (MovieUtils.isShowDianYingScore(reputationModel.scoreLabel)) {
                showWishMode(reputationModel, z, true);
            } else {
                showScoreMode(reputationModel, z);
            }
            z2 = true;
        } else if (!reputationModel.hasSarftCode || !isLabelValid(reputationModel.scoreLabel)) {
            if (reputationModel.showSt == 1 || reputationModel.score <= 0.0f) {
                showWishMode(reputationModel, z, false);
            } else {
                showCompositeScore(reputationModel, z);
            }
        } else {
            showWishMode(reputationModel, z, false);
        }
        loadRealtimeData();
        if (getVisibility() == View.VISIBLE && !this.simpleMode) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(reputationModel.movieId), "type", z2 ? "score" : "wantsee")));
        }
    }

    private boolean isLabelValid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return TextUtils.isEmpty(str) || !TextUtils.equals(str, "");
    }

    // Polls the realtime data; every completion or error cancels the current request and starts the next one.
    public void loadRealtimeData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.realtimeSubscription != null && !this.realtimeSubscription.isUnsubscribed()) {
        } else {
            if (this.reputationModel == null) {
                return;
            }
            this.realtimeSubscription = this.reputationService.loadRealTimeData(this.reputationModel.movieId).delaySubscription(3L, TimeUnit.SECONDS).compose(RxUtils.applySchedulers()).subscribe(new Observer<MovieRealtimeData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    MovieReputationView.this.cancelRealtime();
                    MovieReputationView.this.loadRealtimeData();
                }

                @Override
                public final void onNext(MovieRealtimeData movieRealtimeData) {
                    if (PatchProxy.isSupport(new Object[]{movieRealtimeData}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{movieRealtimeData}, this, changeQuickRedirect, false, "");
                    } else if (movieRealtimeData != null) {
                        MovieReputationView.this.updateRealtimeData(movieRealtimeData);
                    }
                }

                @Override
                public final void onError(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    MovieReputationView.this.cancelRealtime();
                    MovieReputationView.this.loadRealtimeData();
                }
            });
        }
    }

    @Override
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            cancelRealtime();
        }
    }

    private void cancelRealtime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.realtimeSubscription == null || this.realtimeSubscription.isUnsubscribed()) {
        } else {
            this.realtimeSubscription.unsubscribe();
        }
    }

    @Override
    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            loadRealtimeData();
        }
    }

    @Override
    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.wishUserPager.stopFlipping();
        this.subscriptions.unsubscribe();
    }

    private void showScoreMode(ReputationModel reputationModel, boolean z) {
        Object[] objArr = {reputationModel, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.titleView.setText(R.string.movie_card_buy_score);
        this.bigWantTopLine.setVisibility(View.GONE);
        this.oneLineTopLine.setVisibility(View.VISIBLE);
        this.scoreStarLayout.setVisibility(View.VISIBLE);
        this.bigWantLayout.setVisibility(View.GONE);
        this.scoreStarArrow.setVisibility(this.simpleMode ? View.GONE : View.VISIBLE);
        setAreaDistribution(reputationModel.distributionVo, reputationModel.movieId, reputationModel.movieName);
        if (FloatMath.nearlyEqual(reputationModel.score, 0.0f) || FloatMath.nearlyEqual(reputationModel.score, 10.0f)) {
            this.mainScore.setText(String.valueOf((int) reputationModel.score));
        } else {
            this.mainScore.setText(String.valueOf(reputationModel.score));
        }
        if (reputationModel.distributionVo != null && !CollectionUtils2.isEmpty(reputationModel.distributionVo.distribution)) {
            this.mainScoreLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    Analyse.sendEvent("", new Object[0]);
                    ((Activity) MovieReputationView.this.getContext()).startActivityForResult(MovieIntents.openMovieCommentList(reputationModel.movieId, 0, 0), 1030);
                }
            });
            this.koubeiLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    Analyse.sendEvent("", new Object[0]);
                    MovieIntents.openUri(MovieReputationView.this.getContext(), reputationModel.distributionVo.schema);
                }
            });
            this.hasDistribution = true;
            setDistributionBars(reputationModel.distributionVo.distribution, reputationModel.movieId, z);
            this.mainScoreDes.setVisibility(View.GONE);
            this.mainScoreNum.setVisibility(View.VISIBLE);
        } else {
            setStars(reputationModel.score);
            this.mainScoreDes.setVisibility(View.VISIBLE);
            this.mainScoreNum.setVisibility(View.GONE);
            this.mainScoreDes.setText(reputationModel.distributionVo.distributionContent);
        }
        int wishCount = WishUiUtils.getWishCount(reputationModel.movieId, reputationModel.wishNum, this.context);
        if (!z && !this.simpleMode) {
            Mge mge = Analyse.obtainMge();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("content_name", reputationModel.movieNewReputation.secondWord);
            hashMap.put("rank", Integer.valueOf(reputationModel.movieNewReputation.movieRank));
            hashMap.put("movie_id", Long.valueOf(reputationModel.movieId));
            mge.setLabel("").setEventId("").setAction("view").setExtras(hashMap);
            Analyse.sendMge(mge);
            this.oneLineWishNum.setNumber(String.valueOf(wishCount), this.wishScrollFormat, this.animDuration, true);
            this.oneLineWatchedNum.setNumber(String.valueOf(reputationModel.watchedNum), this.watchedScrollFormat, this.animDuration, true);
            this.mainScoreNum.setNumber(String.valueOf(reputationModel.scoreNum), this.scoreNumScrollFormat, this.animDuration, true);
            setRateBarsValue(this.animDuration);
        } else {
            this.mainScoreNum.setText(String.format(this.scoreNumFormat, formatNumber(String.valueOf(reputationModel.scoreNum))));
            this.oneLineWishNum.setText(String.format(this.wishFormat, formatNumber(String.valueOf(wishCount))));
            this.oneLineWatchedNum.setText(String.format(this.watchedFormat, formatNumber(String.valueOf(reputationModel.watchedNum))));
            setRateBarsValue(0);
        }
        if (reputationModel.wishNum < 50) {
            this.oneLineWishNum.setVisibility(View.GONE);
        } else {
            this.oneLineWishNum.setVisibility(View.VISIBLE);
        }
        if (reputationModel.watchedNum < 50) {
            this.oneLineWatchedNum.setVisibility(View.GONE);
        } else {
            this.oneLineWatchedNum.setVisibility(View.VISIBLE);
        }
        setBoard(reputationModel.movieNewReputation);
    }

    private void setBoard(MovieNewReputation movieNewReputation) {
        int i;
        Object[] objArr = {movieNewReputation};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (movieNewReputation != null && movieNewReputation.movieRank >= 0 && !TextUtils.isEmpty(movieNewReputation.jumperUrl)) {
            this.boardLayout.setVisibility(View.VISIBLE);
            this.boardTime.setText(movieNewReputation.firstWord);
            this.boardName.setText(movieNewReputation.secondWord);
            this.boardRank.setText(String.valueOf(movieNewReputation.movieRank));
            switch (movieNewReputation.movieRank) {
                case 1:
                    i = R.drawable.movie_reputation_board_top1;
                    break;
                case 2:
                    i = R.drawable.movie_reputation_board_top2;
                    break;
                case 3:
                    i = R.drawable.movie_reputation_board_top3;
                    break;
                default:
                    i = R.drawable.movie_board_rank_default_bg;
                    break;
            }
            this.rankImg.setVisibility(View.VISIBLE);
            this.imageLoader.advanceLoad(this.rankImg, i, new RequestOptions.Builder().placeholderResId(R.drawable.movie_board_rank_default_bg).errorResId(R.drawable.movie_board_rank_default_bg).build());
            this.boardLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    MovieIntents.openUri(MovieReputationView.this.getContext(), movieNewReputation.jumperUrl);
                    Analyse.sendEventWithParams("", true, new Object[0]);
                }
            });
            return;
        }
        this.boardLayout.setVisibility(View.GONE);
    }

    private void setAreaDistribution(DistributionVo distributionVo, long movieId, String movieName) {
        Object[] objArr = {distributionVo, Long.valueOf(movieId), movieName};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (distributionVo == null) {
            return;
        }
        if (CollectionUtils2.isEmpty(distributionVo.provinceDistribution)) {
            this.areaBlock.setVisibility(View.GONE);
            return;
        }
        this.areaBlock.setVisibility(View.VISIBLE);
        this.areaCity.setText(distributionVo.provinceDistribution.get(0).province);
        this.areaScore.setText(String.valueOf(distributionVo.provinceDistribution.get(0).score));
        this.areaBlock.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                MovieReputationView.this.setReputationAreaArrowSelected(true);
                ServiceLoaderFacade.load(MovieReputationView.this.getContext(), IAnalyseClient.class).logMge("");
                DistributionVo.ProvinceDistribution distribution = distributionVo.provinceDistribution.get(0);
                MovieReputationView.this.context.startActivity(MovieProvinceCommentsActivity.createIntent(MovieReputationView.this.context, movieName, movieId, distribution.province, distribution.score, MovieReputationView.this.bgColor));
            }
        });
    }

    public void onEventMainThread(ScoreArrowResetEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        setReputationAreaArrowSelected(false);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setReputationAreaArrowSelected(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.areaArrow.setSelected(z);
    }

    private void setRateBarsValue(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (CollectionUtils2.isEmpty(this.rateBars)) {
        } else {
            for (int i2 = 0; i2 < this.rateBars.size(); i2++) {
                this.rateBars.get(i2).animateProgress();
            }
        }
    }

    private void setStars(float score) {
        Object[] objArr = {Float.valueOf(score)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.starsBig.setVisibility(!(score > 0.0f) ? View.GONE : View.VISIBLE);
        if (score > 0.0f) {
            this.starsBig.setRating(score / 2.0f);
        }
    }

    private void setDistributionBars(List<DistributionVo.DistributionItem> list, long j, boolean z) {
        Object[] objArr = {list, Long.valueOf(j), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (CollectionUtils2.isEmpty(list)) {
        } else {
            this.starsLayout.removeAllViews();
            this.rateBars.clear();
            for (int i = 0; i < list.size(); i++) {
                ScoreDistributeItemView rateBarView = new ScoreDistributeItemView(this.context);
                this.rateBars.add(rateBarView.setScore(list.get(i).percent, 5 - i, z));
                this.starsLayout.addView(rateBarView);
            }
        }
    }

    private void showWishMode(ReputationModel reputationModel, boolean z, boolean z2) {
        Object[] objArr = {reputationModel, Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.titleView.setText(R.string.movie_card_wish_look);
        this.scoreStarArrow.setVisibility(View.GONE);
        this.bigWantTopLine.setVisibility(View.VISIBLE);
        this.oneLineTopLine.setVisibility(View.GONE);
        this.scoreStarLayout.setVisibility(View.GONE);
        this.bigWantLayout.setVisibility(View.VISIBLE);
        if (!z2 && (reputationModel.isOnshow || !(reputationModel.score > 0.0f))) {
            this.bigWantScore.setVisibility(View.GONE);
        } else {
            showBigWantScore(reputationModel, z);
        }
        if (reputationModel.wishNum < 50) {
            this.bigWantLayout.setVisibility(View.GONE);
        }
        int wishCount = WishUiUtils.getWishCount(reputationModel.movieId, reputationModel.wishNum, this.context);
        sendWishCountBroadcast(wishCount);
        if (z) {
            this.mainWishNum.setNumber(String.valueOf(wishCount), "", 0, true);
        } else {
            this.mainWishNum.setNumber(String.valueOf(wishCount), "", this.animDuration, true);
        }
        if (reputationModel.isOnshow || reputationModel.score <= 0.0f) {
            this.bigWantWatchedNum.setVisibility(View.GONE);
        }
        if (this.bigWantLayout.getVisibility() != View.VISIBLE && this.bigWantScore.getVisibility() != View.VISIBLE) {
            setVisibility(View.GONE);
        }
        if (reputationModel.wishUserVo != null && !CollectionUtils2.isEmpty(reputationModel.wishUserVo.wishUserList)) {
            this.wishUserPager.setVisibility(View.VISIBLE);
            this.wishUserPager.showWishUsers(reputationModel.wishUserVo.wishUserList, this.simpleMode);
        }
        setBoard(reputationModel.movieNewReputation);
    }

    private void sendWishCountBroadcast(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        Intent intent = new Intent("movie_wish_count_real_time_broadcast");
        intent.putExtra("movieWishCount", i);
        intent.putExtra("movieId", this.reputationModel.movieId);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    private void showBigWantScore(ReputationModel reputationModel, boolean z) {
        Object[] objArr = {reputationModel, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.bigWantWatchedNum.setVisibility(View.GONE);
        this.bigWantScore.setVisibility(View.VISIBLE);
        this.bigWantScore.setText(String.format("", String.valueOf(reputationModel.score)));
    }

    private void showCompositeScore(ReputationModel reputationModel, boolean z) {
        Object[] objArr = {reputationModel, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.titleView.setText(R.string.movie_card_composite_score);
        this.scoreStarArrow.setVisibility(View.GONE);
        this.bigWantTopLine.setVisibility(View.GONE);
        this.oneLineTopLine.setVisibility(View.VISIBLE);
        this.bigWantLayout.setVisibility(View.GONE);
        this.oneLineWatchedNum.setVisibility(View.GONE);
        if (reputationModel.score <= 0.0f) {
            this.oneLineWishNum.setVisibility(View.GONE);
            if (reputationModel.watchedNum < 50) {
                setVisibility(View.GONE);
                return;
            }
            this.scoreStarLayout.setVisibility(View.GONE);
        } else {
            this.scoreStarLayout.setVisibility(View.VISIBLE);
            this.scoreStarArrow.setVisibility(View.GONE);
            if (reputationModel.wishNum < 50) {
                this.oneLineWishNum.setVisibility(View.GONE);
            } else {
                int wishCount = WishUiUtils.getWishCount(reputationModel.movieId, reputationModel.wishNum, this.context);
                if (z) {
                    this.oneLineWishNum.setText(String.format(this.wishFormat, String.valueOf(wishCount)));
                } else {
                    this.oneLineWishNum.setNumber(String.valueOf(wishCount), this.wishScrollFormat, this.animDuration, true);
                }
            }
            if (!TextUtils.isEmpty(this.imdbScore) && !this.imdbScore.equals("0.0") && !this.imdbScore.equals("0")) {
                String str = "" + this.imdbScore;
                this.mainScoreDes.setText(str);
                this.mainScoreDes.setVisibility(View.VISIBLE);
            }
            this.mainScoreNum.setVisibility(View.GONE);
            setStars(reputationModel.score);
            this.mainScore.setText(String.valueOf(reputationModel.score));
        }
        setBoard(reputationModel.movieNewReputation);
    }

    public final void setData(ReputationModel reputationModel, boolean z) {
        Object[] objArr = {reputationModel, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.reputationModel = reputationModel;
        bindReputation(this.shareData.reputation = this.reputationModel, z);
        loadHonorAchieve(this.reputationModel.movieId, this.reputationModel.shortComment, this.reputationModel.distributionVo.schema, this.hasDistribution);
        loadRecommendTag(this.reputationModel.movieId);
    }

    private void loadHonorAchieve(long movieId, ShortComment oneSentence, String schema, boolean hasDistribution) {
        Object[] objArr = {Long.valueOf(movieId), oneSentence, schema, Byte.valueOf(hasDistribution ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        Subscription subscription = this.reputationService.loadHonors(movieId, "force_network").compose(RxUtils.applySchedulers()).subscribe(new Action1<HonorAchiveVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(HonorAchiveVo honorAchiveVo) {
                if (PatchProxy.isSupport(new Object[]{honorAchiveVo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{honorAchiveVo}, this, changeQuickRedirect, false, "");
                    return;
                }
                AwardAndOneSentenceViewFlipper.FlipItem data = new AwardAndOneSentenceViewFlipper.FlipItem(oneSentence, honorAchiveVo, movieId, schema, hasDistribution);
                MovieReputationView.this.shareData.awardData = data;
                MovieReputationView.this.awardAndOneSentenceFlipper.setData(data);
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
                    return;
                }
                MovieReputationView.this.shareData.awardData = null;
                th.printStackTrace();
            }
        });
        this.subscriptions.add(subscription);
    }

    private void loadRecommendTag(long movieId) {
        Object[] objArr = {Long.valueOf(movieId)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.boardLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        Subscription subscription = this.recommendTagService.loadRecommendTag(movieId).compose(RxUtils.applySchedulers()).subscribe(tag -> onRecommendTagLoaded(tag), throwable -> onRecommendTagError(throwable));
        this.subscriptions.add(subscription);
    }

    private void onRecommendTagLoaded(RecommendTag recommendTag) {
        Object[] objArr = {recommendTag};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.shareData.recommendTag = recommendTag;
        this.recommendTagView.setData(recommendTag);
    }

    private void onRecommendTagError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        throwable.printStackTrace();
        this.shareData.recommendTag = null;
        this.recommendTagView.setData(null);
    }

    private void updateRealtimeData(MovieRealtimeData movieRealtimeData) {
        Object[] objArr = {movieRealtimeData};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.shareData.realtimeData = movieRealtimeData;
        this.oneLineWatchedNum.setText(String.format(this.watchedFormat, formatNumber(String.valueOf(movieRealtimeData.watched))));
        this.bigWantWatchedNum.setText(String.format(this.watchedFormat, formatNumber(String.valueOf(movieRealtimeData.watched))));
        this.mainScoreNum.setText(String.format(this.scoreNumFormat, formatNumber(String.valueOf(movieRealtimeData.snum))));
        int wishCount = WishUiUtils.getWishCount(this.reputationModel.movieId, movieRealtimeData.wish, this.context);
        // Stores the latest wish count locally.
        RxUtils.subscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Subscriber<? super Object> subscriber) {
                if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "");
                    return;
                }
                try {
                    ServiceLoaderFacade.load(MovieReputationView.this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(MovieReputationView.this.reputationModel.movieId, movieRealtimeData.wish);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }), rx.functions.Actions.empty(), getContext());
        if (this.bigWantLayout.getVisibility() == View.VISIBLE) {
            sendWishCountBroadcast(wishCount);
        }
        this.mainWishNum.setText(formatNumber(String.valueOf(wishCount)));
        this.oneLineWishNum.setText(String.format(this.wishFormat, formatNumber(String.valueOf(wishCount))));
    }

    @Override
    public final void refreshWishNum(long movieId) {
        Object[] objArr = {Long.valueOf(movieId)};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        int wishCount = ServiceLoaderFacade.load(getContext(), LocalWishProvider.class).wishCount(movieId);
        this.oneLineWishNum.setText(String.format(this.wishFormat, Integer.valueOf(wishCount)));
        this.mainWishNum.setText(formatNumber(String.valueOf(wishCount)));
    }

    public final String formatNumber(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieReputationView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            return new DecimalFormat("#,###").format(new BigDecimal(str));
        }
    }

    public void setBgColor(String str) {
        this.bgColor = str;
    }

    public void setImdbScroe(String str) {
        this.imdbScore = str;
    }

    public RatingShareInfo getShareData() {
        return this.shareData;
    }

    public boolean isSimpleMode() {
        return false;
    }
}
