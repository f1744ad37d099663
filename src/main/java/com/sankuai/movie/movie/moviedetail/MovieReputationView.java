package com.sankuai.movie.movie.moviedetail;

import android.util.TypedValue;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.utils.FloatMath;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.MovieNewReputation;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.provincecomment.MovieProvinceCommentsActivity;
import com.sankuai.movie.data.MovieDetailApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import com.sankuai.movie.movie.moviedetail.reputation.ReputationLifecycle;
import com.sankuai.movie.reputation.view.WishUserAutoPlay;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieReputationView extends FrameLayout implements ReputationLifecycle {
    public static ChangeQuickRedirect patchRedirect;
    public rx.subscriptions.CompositeSubscription compositeSubscription;
    public Context context;
    public WishUserAdapter wishUserAdapter;
    public String bgColor;
    public TextView boardNameView;
    public TextView boardRankView;
    public TextView boardTimeView;
    public DigitalScrollTextView bigwantWatchedNumView;
    public View bigwantLayout;
    public LinearLayout bigwantTopLayout;
    public TextView bigwantScoreView;
    public TextView areaScoreView;
    public LinearLayout areaBlockLayout;
    public ImageView areaArrowView;
    public BoardBgViewFlipper boardBgFlipper;
    public MovieDetailApi presenter;
    public RelativeLayout boardLayout;
    public String wishFormat;
    public String watchedFormat;
    public String scoreFormat;
    public String wishAnimFormat;
    public String watchedAnimFormat;
    public String scoreAnimFormat;
    public LinearLayout starsLayout;
    public RatingBar starRatingBar;
    public DigitalScrollTextView mainWishNumView;
    public TextView logoView;
    public TextView mainScoreDesView;
    public DigitalScrollTextView mainScoreNumView;
    public LinearLayout onelineTopLayout;
    public DigitalScrollTextView wishNumOnelineView;
    public DigitalScrollTextView watchedNumOnelineView;
    public LinearLayout mainScoreLayout;
    public TextView mainScoreView;
    public View mainScoreStarLayout;
    public TextView areaCityView;
    public WishUserAutoPlay wishUserPager;
    public RoundImageView rankImageView;
    public ImageView arrowView;
    public String imdbScore;
    public ReputationModel reputationModel;
    public rx.Subscription refreshSubscription;
    public List<ScoreDistributeItemView> scoreItems;
    public ImageLoader imageLoader;
    public ConstraintLayout koubeiLayout;

    public static WishUserAutoPlay getWishUserPager(MovieReputationView movieReputationView) {
        return movieReputationView.wishUserPager;
    }

    public static ReputationModel getReputationModel(MovieReputationView movieReputationView) {
        return movieReputationView.reputationModel;
    }

    public static MovieDetailApi getPresenter(MovieReputationView movieReputationView) {
        return movieReputationView.presenter;
    }

    public static RelativeLayout getBoardLayout(MovieReputationView movieReputationView) {
        return movieReputationView.boardLayout;
    }

    public static BoardBgViewFlipper getBoardBgFlipper(MovieReputationView movieReputationView) {
        return movieReputationView.boardBgFlipper;
    }

    public static RoundImageView getRankImageView(MovieReputationView movieReputationView) {
        return movieReputationView.rankImageView;
    }

    public static Context getHostContext(MovieReputationView movieReputationView) {
        return movieReputationView.context;
    }

    public static String getBgColor(MovieReputationView movieReputationView) {
        return movieReputationView.bgColor;
    }

    private boolean isValidLabel(String label) {
        if (PatchProxy.isSupport(new Object[]{label}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{label}, this, patchRedirect, false, "")).booleanValue();
        }
        return TextUtils.isEmpty(label) || !TextUtils.equals(label, "");
    }

    private void startRealtimeRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.compositeSubscription.clear();
        this.refreshSubscription = Observable.interval((long) 3000, 3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.Action1
            public final void call(Long tick) {
                if (PatchProxy.isSupport(new Object[]{tick}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tick}, this, patchRedirect, false, "");
                } else {
                    MovieReputationView.getPresenter(MovieReputationView.this).loadRealTimeData(MovieReputationView.getReputationModel(MovieReputationView.this).movieId).compose(RxUtils.applySchedulers()).subscribe(com.drarevel.android.presentation.base.utils.SubscriberUtils.fromAction(new Action1<MovieRealtimeData>() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override // rx.functions.Action1
                        public final void call(MovieRealtimeData movieRealtimeData) {
                            if (PatchProxy.isSupport(new Object[]{movieRealtimeData}, this, patchRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{movieRealtimeData}, this, patchRedirect, false, "");
                            } else if (movieRealtimeData != null) {
                                MovieReputationView.this.updateRealtimeData(movieRealtimeData);
                            }
                        }
                    }));
                }
            }
        }, new Action1<Throwable>() {
            @Override // rx.functions.Action1
            public final void call(Throwable throwable) {
            }
        });
        this.compositeSubscription.add(this.refreshSubscription);
    }

    @Override
    public final void pause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else if (this.refreshSubscription != null) {
            this.compositeSubscription.remove(this.refreshSubscription);
        }
    }

    @Override
    public final void resume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            startRealtimeRefresh();
        }
    }

    @Override
    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.compositeSubscription.unsubscribe();
        this.wishUserPager.stopFlipping();
    }

    public MovieReputationView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
        }
    }

    public MovieReputationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "");
        }
    }

    public MovieReputationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "");
            return;
        }
        this.compositeSubscription = new rx.subscriptions.CompositeSubscription();
        this.wishFormat = "";
        this.watchedFormat = "";
        this.scoreFormat = "";
        this.wishAnimFormat = "";
        this.watchedAnimFormat = "";
        this.scoreAnimFormat = "";
        this.scoreItems = new ArrayList();
        bindViews(context);
        this.presenter = new MovieDetailApi(context);
        this.imageLoader = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    private void bindViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
            return;
        }
        this.context = context;
        View root = inflate(context, R.layout.drarevel_movie_reputation, this);
        this.logoView = (TextView) root.findViewById(R.id.movie_reputation_logo);
        this.arrowView = (ImageView) root.findViewById(R.id.img_arrow_scorestar);
        this.mainScoreStarLayout = root.findViewById(R.id.movie_reputation_main_scorestar_lay);
        this.mainScoreLayout = (LinearLayout) root.findViewById(R.id.ll_reputation_main_score);
        this.mainScoreView = (TextView) root.findViewById(R.id.reputation_main_score);
        this.mainScoreNumView = (DigitalScrollTextView) root.findViewById(R.id.reputation_main_score_num);
        this.mainScoreDesView = (TextView) root.findViewById(R.id.reputation_main_score_des);
        this.starsLayout = (LinearLayout) root.findViewById(R.id.reputation_main_stars_lay);
        this.areaBlockLayout = (LinearLayout) root.findViewById(R.id.ll_area_block);
        this.areaCityView = (TextView) root.findViewById(R.id.tv_area_title_city);
        this.areaScoreView = (TextView) root.findViewById(R.id.tv_area_score);
        this.areaArrowView = (ImageView) root.findViewById(R.id.iv_reputation_area_arrow);
        this.bigwantTopLayout = (LinearLayout) root.findViewById(R.id.ll_top_line_bigwant);
        this.bigwantScoreView = (TextView) root.findViewById(R.id.movie_reputation_score_bigwant);
        this.bigwantWatchedNumView = (DigitalScrollTextView) root.findViewById(R.id.movie_reputation_watched_num_bigwant);
        this.bigwantLayout = root.findViewById(R.id.movie_reputation_main_bigwant_lay);
        this.mainWishNumView = (DigitalScrollTextView) root.findViewById(R.id.reputation_main_wish_num);
        this.onelineTopLayout = (LinearLayout) root.findViewById(R.id.ll_top_line_oneline);
        this.wishNumOnelineView = (DigitalScrollTextView) root.findViewById(R.id.movie_reputation_wish_num_oneline);
        this.watchedNumOnelineView = (DigitalScrollTextView) root.findViewById(R.id.movie_reputation_watched_num_oneline);
        this.boardLayout = (RelativeLayout) root.findViewById(R.id.ll_board);
        this.koubeiLayout = (ConstraintLayout) root.findViewById(R.id.movie_koubei);
        this.boardBgFlipper = (BoardBgViewFlipper) root.findViewById(R.id.board_bg_flipper);
        this.starRatingBar = (RatingBar) root.findViewById(R.id.stars_big);
        this.boardTimeView = (TextView) root.findViewById(R.id.board_time);
        this.boardNameView = (TextView) root.findViewById(R.id.board_name);
        this.boardRankView = (TextView) root.findViewById(R.id.board_rank);
        this.rankImageView = (RoundImageView) root.findViewById(R.id.rank_img);
        this.wishUserPager = (WishUserAutoPlay) root.findViewById(R.id.wish_user_pager);
    }

    public final void onScrollEnd() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            this.wishUserPager.postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                    } else {
                        MovieReputationView.getWishUserPager(MovieReputationView.this).setVisibility(View.INVISIBLE);
                    }
                }
            }, 500);
        }
    }

    private void bindModel(ReputationModel reputationModel, boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "");
            return;
        }
        if (reputationModel == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (reputationModel.isOnshow && reputationModel.score > 0.0f && reputationModel.hasSarftCode && isValidLabel(reputationModel.scoreLabel)) {
            if (MovieUtils.isShowDianYingScore(reputationModel.scoreLabel)) {
                bindWishState(reputationModel, immediate, true);
            } else {
                bindScoreView(reputationModel, immediate);
            }
        } else if (reputationModel.hasSarftCode && isValidLabel(reputationModel.scoreLabel)) {
            bindWishState(reputationModel, immediate, false);
        } else if (reputationModel.showSt == 1 || reputationModel.score <= 0.0f) {
            bindWishState(reputationModel, immediate, false);
        } else {
            bindNoScore(reputationModel, immediate);
        }
        startRealtimeRefresh();
        if (getVisibility() == View.VISIBLE) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid(""));
        }
    }

    private void bindScoreView(final ReputationModel reputationModel, boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "");
            return;
        }
        this.logoView.setText("");
        this.bigwantTopLayout.setVisibility(View.GONE);
        this.onelineTopLayout.setVisibility(View.VISIBLE);
        this.arrowView.setVisibility(View.VISIBLE);
        this.mainScoreStarLayout.setVisibility(View.VISIBLE);
        this.bigwantLayout.setVisibility(View.GONE);
        this.arrowView.setVisibility(View.VISIBLE);
        this.arrowView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                MovieIntents.openUri(MovieReputationView.this.getContext(), String.format("https://boxoffice.example/movie/%d/audienceRating", Long.valueOf(reputationModel.movieId)));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        bindProvinceDistribution(reputationModel.distributionVo, reputationModel.movieId, reputationModel.movieName);
        if (FloatMath.nearlyEqual(reputationModel.score, 0.0f) || FloatMath.nearlyEqual(reputationModel.score, 10.0f)) {
            this.mainScoreView.setText(String.valueOf((int) reputationModel.score));
        } else {
            this.mainScoreView.setText(String.valueOf(reputationModel.score));
        }
        if (reputationModel.distributionVo == null || CollectionUtils2.isEmpty(reputationModel.distributionVo.distribution)) {
            bindScoreStars(reputationModel.score);
            this.mainScoreDesView.setVisibility(View.VISIBLE);
            this.mainScoreNumView.setVisibility(View.GONE);
            if (reputationModel.distributionVo != null) {
                this.mainScoreDesView.setText(reputationModel.distributionVo.distributionContent);
            }
        } else {
            this.mainScoreLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Analyse.sendEvent("", new Object[0]);
                    ((Activity) MovieReputationView.this.getContext()).startActivityForResult(MovieIntents.openMovieCommentList(reputationModel.movieId, 0, 0), 1030);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.koubeiLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    MovieIntents.openUri(MovieReputationView.this.getContext(), reputationModel.distributionVo.schema);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            bindScoreDistribution(reputationModel.distributionVo.distribution, reputationModel.movieId, immediate);
            this.mainScoreDesView.setVisibility(View.GONE);
            this.mainScoreNumView.setVisibility(View.VISIBLE);
        }
        if (immediate) {
            this.mainScoreNumView.setText(String.format(this.scoreFormat, formatNumber(String.valueOf(reputationModel.scoreNum))));
            this.wishNumOnelineView.setText(String.format(this.wishFormat, formatNumber(String.valueOf(reputationModel.wishNum))));
            this.watchedNumOnelineView.setText(String.format(this.watchedFormat, formatNumber(String.valueOf(reputationModel.watchedNum))));
        } else {
            this.wishNumOnelineView.setNumber(String.valueOf(reputationModel.wishNum), this.wishAnimFormat, 1000, true);
            this.watchedNumOnelineView.setNumber(String.valueOf(reputationModel.watchedNum), this.watchedAnimFormat, 1000, true);
            this.mainScoreNumView.setNumber(String.valueOf(reputationModel.scoreNum), this.scoreAnimFormat, 1000, true);
            animateScoreItems();
        }
        if (reputationModel.wishNum < 50) {
            this.wishNumOnelineView.setVisibility(View.GONE);
        } else {
            this.wishNumOnelineView.setVisibility(View.VISIBLE);
        }
        if (reputationModel.watchedNum < 50) {
            this.watchedNumOnelineView.setVisibility(View.GONE);
        } else {
            this.watchedNumOnelineView.setVisibility(View.VISIBLE);
        }
        bindNewReputation(reputationModel.movieNewReputation);
    }

    private void bindNewReputation(final MovieNewReputation movieNewReputation) {
        if (PatchProxy.isSupport(new Object[]{movieNewReputation}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieNewReputation}, this, patchRedirect, false, "");
        } else if (movieNewReputation == null || movieNewReputation.movieRank <= 0 || TextUtils.isEmpty(movieNewReputation.jumperUrl)) {
            this.boardLayout.setVisibility(View.GONE);
        } else {
            this.boardLayout.setVisibility(View.VISIBLE);
            this.boardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
                public final void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                        return;
                    }
                    int width = MovieReputationView.getBoardLayout(MovieReputationView.this).getWidth();
                    int height = MovieReputationView.getBoardLayout(MovieReputationView.this).getHeight();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) MovieReputationView.getBoardBgFlipper(MovieReputationView.this).getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = width;
                        layoutParams.height = height;
                    }
                    MovieReputationView.getBoardBgFlipper(MovieReputationView.this).setLayoutParams(layoutParams);
                    MovieReputationView.getBoardLayout(MovieReputationView.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            this.boardTimeView.setText(movieNewReputation.firstWord);
            this.boardNameView.setText(movieNewReputation.secondWord);
            if (movieNewReputation.movieRank > 99) {
                this.boardRankView.setText(String.valueOf(movieNewReputation.movieRank));
                this.boardRankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            } else {
                this.boardRankView.setText(String.valueOf(movieNewReputation.movieRank));
                this.boardRankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            }
            if (!TextUtils.isEmpty(movieNewReputation.image) || movieNewReputation.movieRank > 10) {
                int[] size = {30, 36};
                String imageUrl = movieNewReputation.image;
                BitmapCallback target = new BitmapCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // com.drarevel.android.image.service.BitmapCallback
                    public final void onSuccess(Bitmap bitmap) {
                        if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "");
                            return;
                        }
                        if (bitmap != null) {
                            MovieReputationView.getRankImageView(MovieReputationView.this).setVisibility(View.VISIBLE);
                            MovieReputationView.getRankImageView(MovieReputationView.this).setImageBitmap(bitmap);
                        }
                    }

                    @Override // com.drarevel.android.image.service.BitmapCallback
                    public final void onError(Exception exception) {
                        if (PatchProxy.isSupport(new Object[]{exception}, this, patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{exception}, this, patchRedirect, false, "");
                        } else if (movieNewReputation.movieRank >= 10) {
                            MovieReputationView.getRankImageView(MovieReputationView.this).setVisibility(View.VISIBLE);
                            MovieReputationView.getRankImageView(MovieReputationView.this).setImageResource(R.drawable.board_rank_bg);
                        }
                    }
                };
                ImageLoader imageLoader2 = this.imageLoader;
                imageLoader2.loadTarget(com.drarevel.android.image.service.quality.ImageUrlUtils.getResizedUrl(imageUrl, size), target);
            } else {
                this.rankImageView.setImageResource(R.drawable.board_rank_bg);
                this.rankImageView.setVisibility(View.VISIBLE);
            }
            this.boardLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        MovieIntents.openUri(MovieReputationView.this.getContext(), movieNewReputation.jumperUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
            });
            if (movieNewReputation.movieRank > 3) {
                this.boardBgFlipper.setVisibility(View.GONE);
                return;
            }
            this.boardBgFlipper.setVisibility(View.VISIBLE);
            this.boardBgFlipper.addBackgroundImages();
        }
    }

    private void bindProvinceDistribution(final DistributionVo distributionVo, final long movieId, final String movieName) {
        if (PatchProxy.isSupport(new Object[]{distributionVo, new Long(movieId), movieName}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distributionVo, new Long(movieId), movieName}, this, patchRedirect, false, "");
        } else if (distributionVo == null) {
        } else {
            if (CollectionUtils2.isEmpty(distributionVo.provinceDistribution)) {
                this.areaBlockLayout.setVisibility(View.GONE);
                return;
            }
            this.areaBlockLayout.setVisibility(View.VISIBLE);
            this.areaCityView.setText(distributionVo.provinceDistribution.get(0).province);
            this.areaScoreView.setText(String.valueOf(distributionVo.provinceDistribution.get(0).score));
            this.areaBlockLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    MovieReputationView.this.setReputationAreaArrowSelected(true);
                    com.drarevel.android.serviceloader.ServiceLoaderFacade.load(MovieReputationView.this.getContext(), IAnalyseClient.class).logMge("");
                    DistributionVo.ProvinceDistribution provinceDistribution = distributionVo.provinceDistribution.get(0);
                    Intent intent = MovieProvinceCommentsActivity.createIntent(MovieReputationView.getHostContext(MovieReputationView.this), movieName, movieId, provinceDistribution.province, provinceDistribution.score, MovieReputationView.getBgColor(MovieReputationView.this));
                    MovieReputationView.getHostContext(MovieReputationView.this).startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public void onEventMainThread(ScoreArrowResetEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "");
        } else {
            setReputationAreaArrowSelected(false);
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setReputationAreaArrowSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : 0)}, this, patchRedirect, false, "");
        } else {
            this.areaArrowView.setSelected(selected);
        }
    }

    private void animateScoreItems() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else if (!CollectionUtils2.isEmpty(this.scoreItems)) {
            for (int i = 0; i < this.scoreItems.size(); i++) {
                this.scoreItems.get(i).animateProgress();
            }
        }
    }

    private void bindScoreStars(float score) {
        if (PatchProxy.isSupport(new Object[]{new Float(score)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(score)}, this, patchRedirect, false, "");
            return;
        }
        this.starRatingBar.setVisibility(score > 0.0f ? View.VISIBLE : View.GONE);
        if (score > 0.0f) {
            this.starRatingBar.setRating(score / 2.0f);
        }
    }

    private void bindScoreDistribution(List<DistributionVo.DistributionItem> list, final long movieId, boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{list, new Long(movieId), new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, new Long(movieId), new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "");
        } else if (CollectionUtils2.isEmpty(list)) {
        } else {
            this.starsLayout.removeAllViews();
            this.scoreItems.clear();
            for (int i = 0; i < list.size(); i++) {
                ScoreDistributeItemView scoreDistributeItemView = new ScoreDistributeItemView(this.context);
                // items are listed from five stars downwards
                this.scoreItems.add(scoreDistributeItemView.setScore(list.get(i).percent, 5 - i, immediate));
                this.starsLayout.addView(scoreDistributeItemView);
            }
            this.starsLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Analyse.sendEvent("", new Object[0]);
                    MovieIntents.openUri(MovieReputationView.this.getContext(), MovieReputationView.getReputationModel(MovieReputationView.this).distributionVo.schema);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    private void bindWishState(ReputationModel reputationModel, boolean immediate, boolean forceScore) {
        if (PatchProxy.isSupport(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0), new Byte(forceScore ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0), new Byte(forceScore ? (byte) 1 : 0)}, this, patchRedirect, false, "");
            return;
        }
        this.logoView.setText("");
        this.arrowView.setVisibility(View.GONE);
        this.bigwantTopLayout.setVisibility(View.VISIBLE);
        this.onelineTopLayout.setVisibility(View.GONE);
        this.mainScoreStarLayout.setVisibility(View.GONE);
        this.bigwantLayout.setVisibility(View.VISIBLE);
        if (forceScore || (!reputationModel.isOnshow && reputationModel.score > 0.0f)) {
            bindScoreOnly(reputationModel, immediate);
        } else {
            this.bigwantScoreView.setVisibility(View.GONE);
        }
        if (reputationModel.wishNum < 50) {
            this.bigwantLayout.setVisibility(View.GONE);
        }
        if (immediate) {
            this.mainWishNumView.setNumber(String.valueOf(reputationModel.wishNum), "", 0, true);
        } else {
            this.mainWishNumView.setNumber(String.valueOf(reputationModel.wishNum), "", 1000, true);
        }
        if (reputationModel.isOnshow || reputationModel.score <= 0.0f) {
            this.bigwantWatchedNumView.setVisibility(View.GONE);
        }
        if (this.bigwantLayout.getVisibility() != View.VISIBLE && this.bigwantScoreView.getVisibility() != View.VISIBLE) {
            setVisibility(View.GONE);
        }
        if (reputationModel.wishUserVo != null && !CollectionUtils2.isEmpty(reputationModel.wishUserVo.wishUserList)) {
            this.wishUserPager.setVisibility(View.VISIBLE);
            this.wishUserPager.showWishUsers(reputationModel.wishUserVo.wishUserList, false);
        }
        bindNewReputation(reputationModel.movieNewReputation);
    }

    private void bindScoreOnly(ReputationModel reputationModel, boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "");
            return;
        }
        this.bigwantWatchedNumView.setVisibility(View.GONE);
        this.bigwantScoreView.setVisibility(View.VISIBLE);
        applyScoreTextStyle(this.bigwantScoreView, String.format("", String.valueOf(reputationModel.score)), false);
    }

    private void applyScoreTextStyle(TextView textView, String text, boolean highlight) {
        if (PatchProxy.isSupport(new Object[]{textView, text, (byte) 0}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, text, (byte) 0}, this, patchRedirect, false, "");
            return;
        }
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color._65_ffffff));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        textView.setText(text);
    }

    private void bindNoScore(ReputationModel reputationModel, boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "");
            return;
        }
        this.logoView.setText("");
        this.arrowView.setVisibility(View.GONE);
        this.bigwantTopLayout.setVisibility(View.GONE);
        this.onelineTopLayout.setVisibility(View.VISIBLE);
        this.bigwantLayout.setVisibility(View.GONE);
        this.watchedNumOnelineView.setVisibility(View.GONE);
        if (reputationModel.score <= 0.0f) {
            this.wishNumOnelineView.setVisibility(View.GONE);
            if (reputationModel.watchedNum < 50) {
                setVisibility(View.GONE);
                return;
            }
            this.mainScoreStarLayout.setVisibility(View.GONE);
        } else {
            this.mainScoreStarLayout.setVisibility(View.VISIBLE);
            this.arrowView.setVisibility(View.GONE);
            if (reputationModel.wishNum < 50) {
                this.wishNumOnelineView.setVisibility(View.GONE);
            } else if (immediate) {
                this.wishNumOnelineView.setText(String.format(this.wishFormat, String.valueOf(reputationModel.wishNum)));
            } else {
                this.wishNumOnelineView.setNumber(String.valueOf(reputationModel.wishNum), this.wishAnimFormat, 1000, true);
            }
            if (!TextUtils.isEmpty(this.imdbScore) && !this.imdbScore.equals("0.0") && !this.imdbScore.equals("0")) {
                String scoreText = "" + this.imdbScore;
                this.mainScoreDesView.setText(scoreText);
                this.mainScoreDesView.setVisibility(View.VISIBLE);
            }
            this.mainScoreNumView.setVisibility(View.GONE);
            bindScoreStars(reputationModel.score);
            this.mainScoreView.setText(String.valueOf(reputationModel.score));
        }
        bindNewReputation(reputationModel.movieNewReputation);
    }

    public final void setReputationModel(ReputationModel reputationModel, boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reputationModel, new Byte(immediate ? (byte) 1 : 0)}, this, patchRedirect, false, "");
            return;
        }
        this.reputationModel = reputationModel;
        bindModel(this.reputationModel, immediate);
    }

    public final void updateRealtimeData(MovieRealtimeData movieRealtimeData) {
        if (PatchProxy.isSupport(new Object[]{movieRealtimeData}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieRealtimeData}, this, patchRedirect, false, "");
            return;
        }
        this.watchedNumOnelineView.setText(String.format(this.watchedFormat, formatNumber(String.valueOf(movieRealtimeData.watched))));
        this.wishNumOnelineView.setText(String.format(this.wishFormat, formatNumber(String.valueOf(movieRealtimeData.wish))));
        this.watchedNumOnelineView.setText(String.format(this.watchedFormat, formatNumber(String.valueOf(movieRealtimeData.watched))));
        this.wishNumOnelineView.setText(String.format(this.wishFormat, formatNumber(String.valueOf(movieRealtimeData.wish))));
        this.bigwantWatchedNumView.setText(String.format(this.watchedFormat, formatNumber(String.valueOf(movieRealtimeData.watched))));
        this.mainScoreNumView.setText(String.format(this.scoreFormat, formatNumber(String.valueOf(movieRealtimeData.snum))));
        this.mainWishNumView.setText(formatNumber(String.valueOf(movieRealtimeData.wish)));
    }

    @Override
    public final void refreshWishNum(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, patchRedirect, false, "");
            return;
        }
        int wishCount = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), LocalWishProvider.class).wishCount(movieId);
        this.wishNumOnelineView.setText(String.format(this.wishFormat, Integer.valueOf(wishCount)));
        this.mainWishNumView.setText(formatNumber(String.valueOf(wishCount)));
    }

    private String formatNumber(String number) {
        if (PatchProxy.isSupport(new Object[]{number}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, this, patchRedirect, false, "");
        }
        return new DecimalFormat("#,###").format(new BigDecimal(number));
    }

    public void setBgColor(String color) {
        this.bgColor = color;
    }

    public void setImdbScroe(String score) {
        this.imdbScore = score;
    }
}
