package com.sankuai.movie.movie.moviedetail.block;

import android.app.Activity;
import android.view.Gravity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Actor;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.TvPlayVo;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieNewReputation;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.MovieReputationVo;
import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.drarevel.rest.model.moviedetail.MovieVideoListVo;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance;
import com.drarevel.rest.model.moviedetail.WishUserVo;
import com.drarevel.rest.model.zip.MovieDetailHeaderZip;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.movie.model.datarequest.movie.bean.MovieActorListResult;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.shortcomment.MovieCommentNavigator;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.MovieDetailEggsView;
import com.sankuai.common.views.MovieDetailIntroductionView;
import com.sankuai.common.views.MovieDetailPlatformView;
import com.sankuai.common.views.MovieDetailTipsView;
import com.sankuai.common.views.WishScoreRelativeLayout;
import com.sankuai.common.views.WishVideoView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.RoleListActivity;
import com.sankuai.movie.NotificationDialogFragment;
import com.sankuai.movie.base.ActivityDataBus;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.event.detail.AnimationEvent;
import com.sankuai.movie.event.detail.DismissEvent;
import com.sankuai.movie.event.model.FestivalEvent;
import com.sankuai.movie.event.detail.UgcSwitchEvent;
import com.sankuai.movie.event.detail.VodPlayEvent;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.movie.MovieDetailShareData;
import com.sankuai.movie.movie.MovieDetailShareWishTipsView;
import com.sankuai.movie.movie.SubSwitchProvider;
import com.sankuai.movie.movie.basic.MovieBasicInfoActivity;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.celebrity.CelebrityAdapter;
import com.sankuai.movie.movie.moviedetail.MovieLoveCertificationEntranceView;
import com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView;
import com.sankuai.movie.movie.moviedetail.reputation.MovieReputationView;
import com.sankuai.movie.movie.moviedetail.soundtrack.MovieSoundtrackView;
import com.sankuai.movie.movie.moviedetail.celebrity.MovieOnlyDetailCelebrityView;
import com.sankuai.movie.movie.moviedetail.teleplay.components.MovieOnlyDetailStillView;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.sankuai.movie.recommend.entrance.RecommendEntranceView;
import com.sankuai.movie.share.ShareWishActivity;
import com.sankuai.movie.metrics.MovieDetailReporter;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MovieOnlyDetailHeaderBlock extends RxBlock implements View.OnClickListener, WishVideoView.HideListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int awardMarginLeft;
    public DaoSession daoSession;
    public Movie movie;
    public RoundImageView posterView;
    public ImageView eggIconView;
    public View referView;
    public View rotateView;
    public View topCNM;
    public MovieDetailIntroductionView plotView;
    public RelativeLayout ugcCNM;
    public TextView enmView;
    public TextView cnmView;
    public View cnmMoreView;
    public TextView awardTitleView;
    public LinearLayout ll_wish_num_view;
    public WishScoreRelativeLayout notifyView;
    public MovieReputationView movieReputationView;
    public MovieOnlyMajorCommentView majorCommentView;
    public MovieLoveCertificationEntranceView trueLoveEntranceView;
    public MovieDetailEggsView eggsView;
    public MovieDetailTipsView tipsView;
    public MovieDetailShareWishTipsView tipView;
    public View nameInfoView;
    public AnimatorSet notifyViewAnimatorSet;
    public ObjectAnimator referViewEnter;
    public ObjectAnimator referViewExit;
    public ObjectAnimator rotateAnimator;
    public PageSpeedMeter metricsTrace;
    public MovieOnlyDetailHeaderBlock.MovieDetailListener movieDetailListener;
    public BroadcastReceiver notifyReceiver;
    public BroadcastReceiver shareWishReceiver;
    public BroadcastReceiver wishStatusReceiver;
    public SharedPreferences wishPrefs;
    public boolean reputationPaused;
    public WishVideoView wishVideoView;
    public UGCSubSwitch ugcPic;
    public UGCSubSwitch ugcMovieBase;
    public MovieDetailPlatformView platformView;
    public MovieOnlyDetailStillView stillView;
    public RecommendEntranceView recommendView;
    public MovieOnlyDetailCelebrityView celebrityView;
    public MovieSoundtrackView soundtrackView;
    public LinearLayout basicInfoLayout;
    public TextView typeView;
    public ImageView typeIconView;
    public ImageView typeMoreView;
    public TextView releaseInfoView;
    public TextView moreTipsView;
    public boolean isPaused;
    public MovieDetailApi movieDataRequest;
    public MovieSnsRepository certificationRequest;
    public CommentApproveHelper movieDetailManager;
    public long movieId;
    public String sourceTag;
    public BlockedDetailView headerCallback;
    public long loginUserId;
    public MovieDataRepository videoListRequest;
    public rx.subscriptions.CompositeSubscription subscriptions5;
    public int titlePadding;
    public String referAndFromMovieId;
    public View.OnClickListener stillClickListener;

    public static Movie getMovie(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.movie;
    }

    public static void startShareWish(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock, Context context, int i) {
        movieOnlyDetailHeaderBlock.launchShareWish(context, i);
    }

    public static void logAnalyse(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock, String str, String str2, boolean z, Map map) {
        movieOnlyDetailHeaderBlock.sendAnalyse(str, str2, z, map);
    }

    public static int setAwardMarginLeft(int i) {
        awardMarginLeft = i;
        return i;
    }

    public static long getMovieId(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.movieId;
    }

    public static WishVideoView getWishVideoView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.wishVideoView;
    }

    public static MovieDetailShareWishTipsView getTipView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.tipView;
    }

    public static DrareVelBaseActivity getActivityForMore(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.activity;
    }

    public static DrareVelBaseActivity getActivityForScroll(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.activity;
    }

    public static DrareVelBaseActivity getActivityForComment(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.activity;
    }

    public static String getSourceTag(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.sourceTag;
    }

    public static DrareVelBaseActivity getActivityForReply(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.activity;
    }

    public static DrareVelBaseActivity getActivityForReceiver(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.activity;
    }

    public static WishScoreRelativeLayout getNotifyView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.notifyView;
    }

    public static RoundImageView getPosterView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.posterView;
    }

    public static TextView getCnmView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.cnmView;
    }

    public static View getCnmMoreView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.cnmMoreView;
    }

    public static View getRotateView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.rotateView;
    }

    public static View getReferView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.referView;
    }

    public static TextView getAwardTitleView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.awardTitleView;
    }

    public static void triggerWishNotification(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        movieOnlyDetailHeaderBlock.showWishNotificationIfNeeded();
    }

    public static MovieDetailIntroductionView getPlotView(MovieOnlyDetailHeaderBlock movieOnlyDetailHeaderBlock) {
        return movieOnlyDetailHeaderBlock.plotView;
    }

    @Override
    public final void bindData(Object data) {
        bindHeaderData((MovieDetailHeaderZip) data);
    }

    public MovieOnlyDetailHeaderBlock(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.titlePadding = 38;
        this.headerCallback = null;
        this.referAndFromMovieId = "";
        this.stillClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (MovieOnlyDetailHeaderBlock.getMovie(MovieOnlyDetailHeaderBlock.this) != null) {
                    Intent intent = MovieIntents.openMovieVideo(MovieOnlyDetailHeaderBlock.getMovie(MovieOnlyDetailHeaderBlock.this).getNm(), MovieOnlyDetailHeaderBlock.getMovieId(MovieOnlyDetailHeaderBlock.this), 0L);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("score", MovieOnlyDetailHeaderBlock.getMovie(MovieOnlyDetailHeaderBlock.this).getScore());
                    intent.putExtras(bundle);
                    MovieIntents.startIntentWithCallback(MovieOnlyDetailHeaderBlock.this.getContext(), intent, null);
                }
            }
        };
    }

    public MovieOnlyDetailHeaderBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public MovieOnlyDetailHeaderBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public MovieOnlyDetailHeaderBlock(Context context, long movieId, BlockedDetailView bookHeaderListener, String sourceTag) {
        this(context);
        Object[] objArr = {context, Long.valueOf(movieId), bookHeaderListener, sourceTag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.movieId = movieId;
        this.sourceTag = sourceTag;
        this.headerCallback = bookHeaderListener;
        if (this.accountService != null) {
            this.loginUserId = this.accountService.getUserId();
        }
        this.videoListRequest = new MovieDataRepository(getContext());
        this.subscriptions5 = new rx.subscriptions.CompositeSubscription();
    }

    private void initServices() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.movieDetailManager = CommentApproveHelper.getInstance();
        this.movieDataRequest = new MovieDetailApi(getContext());
        this.certificationRequest = new MovieSnsRepository(getContext());
        this.daoSession = DaoSessionManager.getInstance(getContext());
    }

    @Override
    public View getContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        initServices();
        return this.inflater.inflate(R.layout.layout_movie_detail_block, this, false);
    }

    public void setHeaderCallback(BlockedDetailView bookHeaderListener) {
        this.headerCallback = bookHeaderListener;
    }

    @Override
    public final void onHide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.tipView.setShown(ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(this.movieId));
    }

    @Override
    public final void onViewReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.posterView = (RoundImageView) findViewById(R.id.iv_video);
        this.eggIconView = (ImageView) findViewById(R.id.iv_play);
        this.ll_wish_num_view = (LinearLayout) findViewById(R.id.wish_score_layout);
        this.awardTitleView = (TextView) findViewById(R.id.tv_award_title);
        this.referView = findViewById(R.id.award_link);
        this.rotateView = findViewById(R.id.view_rotate);
        this.enmView = (TextView) findViewById(R.id.enm);
        this.cnmView = (TextView) findViewById(R.id.cnm);
        this.cnmMoreView = findViewById(R.id.cnm_more);
        this.movieReputationView = (MovieReputationView) findViewById(R.id.movie_reputation_view);
        this.majorCommentView = (MovieOnlyMajorCommentView) findViewById(R.id.major_comment_view);
        this.trueLoveEntranceView = (MovieLoveCertificationEntranceView) findViewById(R.id.true_love_entrance);
        this.eggsView = (MovieDetailEggsView) findViewById(R.id.movie_eggs);
        this.wishVideoView = (WishVideoView) findViewById(R.id.wish_video_view);
        this.tipsView = (MovieDetailTipsView) findViewById(R.id.movie_tips_view);
        this.ugcCNM = (RelativeLayout) findViewById(R.id.movie_baseinfo_ugc);
        this.plotView = (MovieDetailIntroductionView) findViewById(R.id.tv_plot);
        this.tipView = (MovieDetailShareWishTipsView) findViewById(R.id.arrowShareTipsView);
        this.topCNM = findViewById(R.id.rl_name_and_award);
        this.wishVideoView.setHideWishVideoListener(this);
        this.platformView = (MovieDetailPlatformView) findViewById(R.id.movie_platform);
        this.stillView = (MovieOnlyDetailStillView) findViewById(R.id.movie_still_view);
        this.recommendView = (RecommendEntranceView) findViewById(R.id.movie_recommend_video_view);
        this.celebrityView = (MovieOnlyDetailCelebrityView) findViewById(R.id.celebrity_view);
        this.soundtrackView = (MovieSoundtrackView) findViewById(R.id.view_soundtrack);
        this.basicInfoLayout = (LinearLayout) findViewById(R.id.ll_basic_info);
        this.typeView = (TextView) findViewById(R.id.tv_type);
        this.typeIconView = (ImageView) findViewById(R.id.iv_type_icon);
        this.typeMoreView = (ImageView) findViewById(R.id.iv_type_more);
        this.releaseInfoView = (TextView) findViewById(R.id.tv_release_date_location_duration);
        this.moreTipsView = (TextView) findViewById(R.id.tv_more_tips);
        setOnClickListener(this);
        dispatchEvent();
        initShareTips();
    }

    private void initShareTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.tipView.setTypeFactory(new MovieDetailShareWishTipsView.TipsCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onShow(Context context) {
                Object[] objArr2 = {context};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                MovieOnlyDetailHeaderBlock block = MovieOnlyDetailHeaderBlock.this;
                MovieOnlyDetailHeaderBlock.logAnalyse(block, "", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(MovieOnlyDetailHeaderBlock.getMovieId(block))));
            }

            @Override
            public final void onTipClick(Context context) {
                Object[] objArr2 = {context};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                MovieOnlyDetailHeaderBlock block = MovieOnlyDetailHeaderBlock.this;
                MovieOnlyDetailHeaderBlock.logAnalyse(block, "", "click", true, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(MovieOnlyDetailHeaderBlock.getMovieId(block))));
                MovieOnlyDetailHeaderBlock.startShareWish(MovieOnlyDetailHeaderBlock.this, context, 0);
            }

            @Override
            public final void onLoadError(Throwable th, TextView textView) {
                Object[] objArr2 = {th, textView};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                textView.setText(MovieOnlyDetailHeaderBlock.this.getContext().getString(R.string.share_wish_text));
            }
        });
        this.shareWishReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] objArr2 = {context, intent};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (intent.getBooleanExtra("movie_see_states", false)) {
                    MovieOnlyDetailHeaderBlock.getWishVideoView(MovieOnlyDetailHeaderBlock.this).setVisibility(View.GONE);
                } else {
                    boolean wished = ServiceLoaderFacade.load(MovieOnlyDetailHeaderBlock.this.getContext().getApplicationContext(), LocalWishProvider.class)
                            .isWished(MovieOnlyDetailHeaderBlock.getMovieId(MovieOnlyDetailHeaderBlock.this));
                    if (wished && MovieOnlyDetailHeaderBlock.getWishVideoView(MovieOnlyDetailHeaderBlock.this).isDataReady()) {
                        MovieOnlyDetailHeaderBlock.getWishVideoView(MovieOnlyDetailHeaderBlock.this).setVisibility(View.VISIBLE);
                        Map map = new HashMap<>();
                        map.put("movie_id", MovieOnlyDetailHeaderBlock.getMovie(MovieOnlyDetailHeaderBlock.this).getId());
                        List trailerId = MovieOnlyDetailHeaderBlock.getWishVideoView(MovieOnlyDetailHeaderBlock.this).getTrailerId();
                        for (int i = 0; i < 3; i++) {
                            map.put("index", i);
                            map.put("trailer_id", trailerId.get(i));
                            MovieOnlyDetailHeaderBlock.logAnalyse(MovieOnlyDetailHeaderBlock.this, "", "view", false, map);
                        }
                        return;
                    }
                    MovieOnlyDetailHeaderBlock.getWishVideoView(MovieOnlyDetailHeaderBlock.this).setVisibility(View.GONE);
                    if (!MovieOnlyDetailHeaderBlock.getWishVideoView(MovieOnlyDetailHeaderBlock.this).isDataReady()) {
                        MovieOnlyDetailHeaderBlock.getTipView(MovieOnlyDetailHeaderBlock.this).setShown(wished);
                        return;
                    }
                }
                MovieOnlyDetailHeaderBlock.getTipView(MovieOnlyDetailHeaderBlock.this).hide();
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.shareWishReceiver, new IntentFilter("movie_share_tips_broadcast"));
    }

    private void launchShareWish(Context context, int type) {
        Object[] objArr = {context, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Intent intent = new Intent(getContext(), ShareWishActivity.class);
        intent.putExtra("movieId", this.movieId);
        intent.putExtra("shareType", type);
        ActivityLauncher.startActivitySafely(context, intent);
    }

    public void setReferAndFromMovieId(String referAndFromMovieId) {
        this.referAndFromMovieId = referAndFromMovieId;
    }

    private void bindHeaderData(MovieDetailHeaderZip movieDetailHeaderZip) {
        Object[] objArr = {movieDetailHeaderZip};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.metricsTrace != null) {
            this.metricsTrace.recordStep("").report();
        }
        if (movieDetailHeaderZip == null) {
            return;
        }
        if (movieDetailHeaderZip.movie.getId() == 0L) {
            this.loadResult = 1;
            return;
        }
        this.movie = movieDetailHeaderZip.movie;
        ActivityDataBus.getData(getContext(), MovieDetailShareData.class).setMovie(this.movie);
        this.headerCallback.loadInfoSuccess(this.movie);
        this.movieDetailListener.onMovieDetailLoaded(this.movie);
        if (movieDetailHeaderZip.ugcSwitchs.isOpen()) {
            bindUgcSwitchs(movieDetailHeaderZip.ugcSwitchs);
        }
        bindMovie(this.movie);
        bindReputation(movieDetailHeaderZip);
        bindActors(movieDetailHeaderZip);
        bindMajorComments(movieDetailHeaderZip.majorCommentsPreview);
        bindTrueLoveEntrance(movieDetailHeaderZip.certificationEntrance);
    }

    private void bindTrueLoveEntrance(TrueLoveCertificationEntrance trueLoveCertificationEntrance) {
        Object[] objArr = {trueLoveCertificationEntrance};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (trueLoveCertificationEntrance == null || !trueLoveCertificationEntrance.entrance) {
            this.trueLoveEntranceView.setVisibility(View.GONE);
        } else {
            trueLoveCertificationEntrance.movieId = this.movieId;
            this.trueLoveEntranceView.setVisibility(View.VISIBLE);
            this.trueLoveEntranceView.setData(trueLoveCertificationEntrance);
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movie.getId()))));
        }
    }

    private void bindMajorComments(MajorCommentsPreview majorCommentsPreview) {
        Object[] objArr = {majorCommentsPreview};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.majorCommentView.setData(majorCommentsPreview);
        this.majorCommentView.setMovieId(this.movieId);
        this.majorCommentView.setOnMoreClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                Intent intent = MovieIntents.openMovieCommentList(MovieOnlyDetailHeaderBlock.getMovieId(MovieOnlyDetailHeaderBlock.this), 0, 0);
                MovieOnlyDetailHeaderBlock.getActivityForMore(MovieOnlyDetailHeaderBlock.this).startActivityForResult(intent, 101);
            }
        });
        this.majorCommentView.getmRecyclerView().setOnScrollToLastListener(new MovieOnlyMajorCommentView.OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRefresh() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                Intent intent = MovieIntents.openMovieCommentList(MovieOnlyDetailHeaderBlock.getMovieId(MovieOnlyDetailHeaderBlock.this), 0, 0);
                MovieOnlyDetailHeaderBlock.getActivityForScroll(MovieOnlyDetailHeaderBlock.this).startActivityForResult(intent, 101);
            }
        });
        this.majorCommentView.setOnItemClickListener(new MovieOnlyMajorCommentView.OnCommentActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(MYMovieComment mYMovieComment, int i) {
                Object[] objArr2 = {mYMovieComment, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (mYMovieComment == null) {
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                MovieCommentNavigator.openDetail(MovieOnlyDetailHeaderBlock.getActivityForComment(MovieOnlyDetailHeaderBlock.this), MovieOnlyDetailHeaderBlock.getMovieId(MovieOnlyDetailHeaderBlock.this), MovieOnlyDetailHeaderBlock.getSourceTag(MovieOnlyDetailHeaderBlock.this), mYMovieComment.id, false, mYMovieComment.major);
            }
        });
        this.majorCommentView.setOnReplyListener(new MovieOnlyMajorCommentView.OnCommentActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(MYMovieComment mYMovieComment, int i) {
                Object[] objArr2 = {mYMovieComment, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (mYMovieComment.userId > 0L) {
                    MovieCommentNavigator.openDetail(MovieOnlyDetailHeaderBlock.getActivityForReply(MovieOnlyDetailHeaderBlock.this), MovieOnlyDetailHeaderBlock.getMovieId(MovieOnlyDetailHeaderBlock.this), MovieOnlyDetailHeaderBlock.getSourceTag(MovieOnlyDetailHeaderBlock.this), mYMovieComment.id, false, mYMovieComment.major, true);
                }
            }
        });
    }

    public final void resumeReputationView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.movieReputationView != null && this.reputationPaused) {
            this.movieReputationView.resume();
            this.reputationPaused = false;
        }
    }

    public final void pauseReputationView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.movieReputationView != null) {
            this.movieReputationView.pause();
            this.reputationPaused = true;
        }
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onDestroy();
        setHeaderCallback(null);
        if (this.subscriptions5 != null) {
            this.subscriptions5.unsubscribe();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.notifyReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.shareWishReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.wishStatusReceiver);
        cancelAwardAnimation();
        if (this.eggsView != null) {
            this.eggsView.onDestory();
        }
        if (this.movieReputationView != null) {
            this.movieReputationView.destroy();
        }
        if (this.wishVideoView != null) {
            this.wishVideoView.release();
        }
        if (this.soundtrackView != null) {
            this.soundtrackView.unsubscribe();
        }
    }

    private void bindMovie(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        bindName(movie);
        registerWishNumReceiver(movie);
        registerWishStatusReceiver();
        // 显示想看评分相关组件
        bindWishScore(movie, 0L, null);
        postVodPlayEvent(movie);
        // 此处适用“剧照”
        bindStills(movie, this.ugcPic);
        // 此处适用电影基本信息
        bindIntroduction(movie, this.ugcMovieBase);
        bindPoster(movie);
    }

    @Override
    public final Observable<? extends MovieDetailHeaderZip> createObservable(String cityId) {
        Object[] objArr = {cityId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        MovieDetailReporter.INSTANCE.startTiming();
        this.metricsTrace = PageSpeedMeter.create("");
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.movieDataRequest.fetchMovieDetail(getContext(), this.movieId, this.referAndFromMovieId, cityId).onErrorResumeNext(th -> fallbackMovie(th)));
        arrayList.add(this.movieDataRequest.loadRealTimeData(this.movieId).onErrorResumeNext(Observable.just(new MovieRealtimeData())));
        arrayList.add(this.movieDataRequest.loadUgcSwitchs(this.movieId, 1, cityId).onErrorResumeNext(th -> fallbackUgcSwitchs(th)));
        arrayList.add(this.movieDataRequest.loadDistributions(this.movieId).onErrorResumeNext(th -> fallbackDistribution(th)));
        arrayList.add(this.movieDataRequest.loadReputationVo(this.movieId).onErrorResumeNext(th -> fallbackReputation(th)));
        arrayList.add(this.movieDataRequest.loadActorList(this.movieId, false, cityId).onErrorResumeNext(th -> fallbackActors(th)));
        arrayList.add(this.movieDataRequest.loadMajorComments(this.movieId, cityId).onErrorResumeNext(th -> fallbackMajorComments(th)));
        arrayList.add(this.movieDataRequest.loadTvPlay(this.movieId, true, cityId).onErrorResumeNext(th -> fallbackTvPlay(th)));
        arrayList.add(this.certificationRequest.getTrueLoveCertificationEntrance2(this.movieId).onErrorResumeNext(Observable.just(new TrueLoveCertificationEntrance())));
        arrayList.add(this.videoListRequest.loadMovieVideos(this.movieId, 0L, 0, 0, 11, "force_network").onErrorResumeNext(Observable.just(new MovieVideoListVo())));
        arrayList.add(this.movieDataRequest.loadWishUsers(this.movieId).onErrorResumeNext(th -> fallbackWishUsers(th)));
        arrayList.add(this.movieDataRequest.loadReputation(this.movieId).onErrorResumeNext(th -> fallbackNewReputation(th)));
        Observable zipped = Observable.zip(arrayList, objects -> zipHeader(objects));
        if (this.eggsView != null) {
            this.eggsView.setMovieId(this.movieId);
            this.eggsView.hasRefresh(this.isPaused);
            this.eggsView.onStart(cityId);
        }
        if (this.platformView != null) {
            this.subscriptions5.add(this.videoListRequest.loadMoviePlatforms(this.movieId, cityId).compose(RxUtils.applySchedulers()).subscribe(platforms -> this.platformView.bindPlatforms(platforms, this.movieId), throwable -> this.platformView.setVisibility(View.GONE)));
        }
        if (this.recommendView != null) {
            this.recommendView.setMovieId(this.movieId);
            this.subscriptions5.add(this.certificationRequest.getMovieRecommendVideoModules2(this.movieId, 0).compose(RxUtils.applySchedulers()).subscribe(modules -> this.recommendView.bindModules(modules), throwable -> RecommendEntranceView.dispatchVideosFailed(this.recommendView, -1, throwable)));
        }
        if (this.wishVideoView != null) {
            this.wishVideoView.loadRecommendations(this.movieId);
        }
        if (this.soundtrackView != null) {
            this.soundtrackView.loadSoundtrack(this.movieId, this.sourceTag);
        }
        return zipped;
    }

    private static Observable fallbackMovie(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        return Observable.just(new MovieFake());
    }

    private static Observable fallbackUgcSwitchs(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        return Observable.just(new UGCSwitchs());
    }

    private static Observable fallbackDistribution(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        return Observable.just(new DistributionVo());
    }

    private static Observable fallbackReputation(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        return Observable.just(new MovieReputationVo());
    }

    private static Observable fallbackActors(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        MovieDetailReporter.INSTANCE.recordResult("actor_list", false, th.toString());
        return Observable.just(new ListActor());
    }

    private static Observable fallbackMajorComments(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        return Observable.just(new MajorCommentsPreview());
    }

    private static Observable fallbackTvPlay(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        return Observable.just(new TvPlayVo());
    }

    private static Observable fallbackWishUsers(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        return Observable.just(new WishUserVo());
    }

    private static Observable fallbackNewReputation(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        return Observable.just(new MovieNewReputation());
    }

    private static MovieDetailHeaderZip zipHeader(Object[] objects) {
        Object[] objArr = {objects};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (MovieDetailHeaderZip) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
        }
        MovieDetailHeaderZip zip = new MovieDetailHeaderZip((Movie) objects[0], (MovieRealtimeData) objects[1],
                (UGCSwitchs) objects[2], (DistributionVo) objects[3], null,
                (ListActor) objects[5], (MajorCommentsPreview) objects[6],
                (WishUserVo) objects[10], (MovieNewReputation) objects[11], null, null, null, null, null, null, null, null, null, null, null);
        zip.certificationEntrance = (TrueLoveCertificationEntrance) objects[8];
        return zip;
    }

    private void registerWishNumReceiver(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (movie != null && movie instanceof MovieFake) {
            this.notifyReceiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    Object[] objArr2 = {context, intent};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    if (MovieOnlyDetailHeaderBlock.getActivityForReceiver(MovieOnlyDetailHeaderBlock.this) != null && MovieOnlyDetailHeaderBlock.this.movieReputationView != null) {
                        MovieOnlyDetailHeaderBlock.this.movieReputationView.refreshWishNum(movie.getId());
                    }
                }
            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.notifyReceiver, new IntentFilter("WishNumViewShouldRefresh"));
        }
    }

    private void registerWishStatusReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.wishStatusReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] objArr2 = {context, intent};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                } else if (intent != null && TextUtils.equals(intent.getAction(), "movie_wish_update_status") && intent.getExtras() != null && MovieOnlyDetailHeaderBlock.getNotifyView(MovieOnlyDetailHeaderBlock.this) != null) {
                    boolean z = intent.getExtras().getBoolean("isWish");
                    long j = intent.getExtras().getLong("movieId");
                    if (j == MovieOnlyDetailHeaderBlock.this.movieId) {
                        MovieOnlyDetailHeaderBlock.getNotifyView(MovieOnlyDetailHeaderBlock.this).updateWishState(z);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.wishStatusReceiver, new IntentFilter("movie_wish_update_status"));
    }

    private void bindUgcSwitchs(UGCSwitchs ugcSwitchs) {
        Object[] objArr = {ugcSwitchs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (ugcSwitchs != null && ugcSwitchs.isOpen()) {
            List<UGCSubSwitch> entryUrlVOs = ugcSwitchs.getEntryUrlVOs();
            if (this.activity instanceof SubSwitchProvider) {
                ((SubSwitchProvider) this.activity).setSubSwitches(entryUrlVOs);
            }
            // type 1 opens the base info entry, type 2 the stills entry
            for (UGCSubSwitch uGCSubSwitch : entryUrlVOs) {
                int type = uGCSubSwitch.getType();
                if (type != 1) {
                    if (type != 2) {
                        continue;
                    }
                    this.ugcPic = uGCSubSwitch;
                    continue;
                }
                this.ugcMovieBase = uGCSubSwitch;
            }
        }
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.isPaused = true;
        super.refresh();
    }

    private void bindPoster(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.posterView.setRadiusDp(4.0f);
        if (!TextUtils.isEmpty(movie.getImg())) {
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movie.getImg(), ImageConfig.DETAIL_POSTER), new BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    Object[] objArr2 = {bitmap};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    try {
                        MovieOnlyDetailHeaderBlock.getPosterView(MovieOnlyDetailHeaderBlock.this).setImageBitmap(bitmap);
                        if (!movie.getImg().equals("http://p1.images.example/movie/__44270567__2692453.png") && MovieOnlyDetailHeaderBlock.this.headerCallback != null) {
                            MovieOnlyDetailHeaderBlock.this.headerCallback.loadBg(bitmap);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public final void onError(Exception exception) {
                    Object[] objArr2 = {exception};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    MovieOnlyDetailHeaderBlock.getPosterView(MovieOnlyDetailHeaderBlock.this).setImageResource(R.drawable.bg_default_load_fail_big);
                    if (MovieOnlyDetailHeaderBlock.this.headerCallback != null) {
                        MovieOnlyDetailHeaderBlock.this.headerCallback.loadBgErr();
                    }
                }
            });
        } else {
            this.posterView.setImageResource(R.drawable.bg_temp_no_movie);
            if (this.headerCallback != null) {
                this.headerCallback.loadBgErr();
            }
        }
        if (movie.getVideoNum() > 0) {
            this.posterView.setOnClickListener(view -> onPosterClick(movie, view));
            this.eggIconView.setVisibility(View.VISIBLE);
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()))));
            return;
        }
        this.eggIconView.setVisibility(View.GONE);
    }

    private void onPosterClick(Movie movie, View view) {
        Object[] objArr = {movie, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Analyse.sendEventWithParams("", true, new Object[0]);
        long videoId = movie instanceof MovieFake ? ((MovieFake) movie).videoId : 0L;
        Intent intent = MovieIntents.openMovieVideo(movie.getNm(), this.movieId, videoId);
        Bundle bundle = new Bundle();
        bundle.putDouble("score", movie.getScore());
        intent.putExtras(bundle);
        MovieIntents.startIntentWithCallback(this.activity, intent, null);
    }

    private void bindName(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (!TextUtils.isEmpty(movie.getEnm())) {
            this.activity.getSupportActionBar().setTitle(movie.getNm() + "\n" + movie.getEnm());
        }
        this.cnmView.setText(movie.getNm());
        this.enmView.setText(movie.getEnm());
        this.cnmView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                TextPaint paint = MovieOnlyDetailHeaderBlock.getCnmView(MovieOnlyDetailHeaderBlock.this).getPaint();
                paint.setTextSize(MovieOnlyDetailHeaderBlock.getCnmView(MovieOnlyDetailHeaderBlock.this).getTextSize());
                if (((int) paint.measureText(movie.getNm())) > MovieOnlyDetailHeaderBlock.getCnmView(MovieOnlyDetailHeaderBlock.this).getWidth()) {
                    MovieOnlyDetailHeaderBlock.getCnmMoreView(MovieOnlyDetailHeaderBlock.this).setVisibility(View.VISIBLE);
                    MovieOnlyDetailHeaderBlock.logAnalyse(MovieOnlyDetailHeaderBlock.this, "", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId())));
                }
            }
        });
        this.cnmMoreView.setOnClickListener(this);
        if (TextUtils.isEmpty(movie.getAwardUrl())) {
            this.topCNM.setPadding(0, 0, 0, 0);
            this.referView.setVisibility(View.GONE);
        } else {
            this.referView.setVisibility(View.VISIBLE);
            sendAnalyse("", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId())));
        }
        this.referView.setTag(movie.getAwardUrl());
        this.referView.setOnClickListener(this);
        bindBasicInfo(movie);
    }

    private void bindBasicInfo(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        boolean empty = TextUtils.isEmpty(movie.getCat());
        String pubInfo = "";
        String category;
        if (!empty) {
            category = movie.getCat().replace(",", "/");
        } else {
            category = "";
        }
        String movieType;
        if (!TextUtils.isEmpty(movie.getMovieType())) {
            movieType = movie.getMovieType();
        } else {
            movieType = "";
        }
        if (!TextUtils.isEmpty(movie.getPubDesc())) {
            if (movie.getDur() <= 0) {
                pubInfo = movie.getPubDesc();
            } else {
                pubInfo = MessageFormat.format("", movie.getPubDesc(), Integer.valueOf(movie.getDur()));
            }
        }
        this.typeView.setVisibility(View.GONE);
        this.typeIconView.setVisibility(View.GONE);
        this.typeMoreView.setVisibility(View.GONE);
        this.releaseInfoView.setVisibility(View.GONE);
        this.moreTipsView.setVisibility(View.GONE);
        int maxWidth = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(144.0f);
        if (!TextUtils.isEmpty(pubInfo)) {
            this.releaseInfoView.setText(pubInfo);
            this.releaseInfoView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(category)) {
                if (!TextUtils.isEmpty(movieType)) {
                    if (MovieUtils.getTypeIconWithLimit(this.activity, Integer.MAX_VALUE, true, movieType, DimensionUtils.dpToPx(5.0f), Integer.MAX_VALUE) != null) {
                        this.typeView.setMaxWidth(DimensionUtils.dpToPx(190.0f));
                    }
                    this.typeView.setText(category);
                    this.typeView.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.typeView.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.typeIconView.getLayoutParams();
                    int iconWidth = maxWidth - (int) Math.min(this.typeView.getPaint().measureText(category), this.typeView.getMaxWidth())
                            - marginLayoutParams.rightMargin - marginLayoutParams2.rightMargin;
                    Drawable movieDetailTypeIcon = MovieUtils.getTypeIconWithLimit(this.activity, Integer.MAX_VALUE, true, movieType, DimensionUtils.dpToPx(5.0f), iconWidth);
                    if (movieDetailTypeIcon != null) {
                        this.typeIconView.setImageDrawable(movieDetailTypeIcon);
                        this.typeIconView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.typeView.setText(category);
                    this.typeView.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(movieType)) {
                int iconWidth = maxWidth - ((ViewGroup.MarginLayoutParams) this.typeIconView.getLayoutParams()).rightMargin;
                Drawable movieDetailTypeIcon = MovieUtils.getTypeIconWithLimit(this.activity, Integer.MAX_VALUE, true, movieType, DimensionUtils.dpToPx(5.0f), iconWidth);
                if (movieDetailTypeIcon != null) {
                    this.typeIconView.setImageDrawable(movieDetailTypeIcon);
                    this.typeIconView.setVisibility(View.VISIBLE);
                }
            }
        } else if (!TextUtils.isEmpty(category)) {
            if (!TextUtils.isEmpty(movieType)) {
                if (MovieUtils.getTypeIconWithLimit(this.activity, Integer.MAX_VALUE, true, movieType, DimensionUtils.dpToPx(5.0f), Integer.MAX_VALUE) != null) {
                    this.typeView.setMaxWidth(DimensionUtils.dpToPx(190.0f));
                }
                this.typeView.setText(category);
                this.typeView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.typeView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.typeIconView.getLayoutParams();
                int iconWidth = maxWidth - (int) Math.min(this.typeView.getPaint().measureText(category), this.typeView.getMaxWidth())
                        - marginLayoutParams.rightMargin - marginLayoutParams2.rightMargin;
                Drawable movieDetailTypeIcon = MovieUtils.getTypeIconWithLimit(this.activity, Integer.MAX_VALUE, true, movieType, DimensionUtils.dpToPx(5.0f), iconWidth);
                if (movieDetailTypeIcon != null) {
                    this.typeIconView.setImageDrawable(movieDetailTypeIcon);
                    this.typeIconView.setVisibility(View.VISIBLE);
                }
            } else {
                this.typeView.setText(category);
                this.typeView.setVisibility(View.VISIBLE);
            }
            this.typeMoreView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(movieType)) {
            int iconWidth = maxWidth - ((ViewGroup.MarginLayoutParams) this.typeIconView.getLayoutParams()).rightMargin;
            Drawable movieDetailTypeIcon = MovieUtils.getTypeIconWithLimit(this.activity, Integer.MAX_VALUE, true, movieType, DimensionUtils.dpToPx(5.0f), iconWidth);
            if (movieDetailTypeIcon != null) {
                this.typeIconView.setImageDrawable(movieDetailTypeIcon);
                this.typeIconView.setVisibility(View.VISIBLE);
                this.typeMoreView.setVisibility(View.VISIBLE);
            } else {
                this.moreTipsView.setText("更多影片信息");
                this.moreTipsView.setVisibility(View.VISIBLE);
            }
        } else {
            this.moreTipsView.setText("更多影片信息");
            this.moreTipsView.setVisibility(View.VISIBLE);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", movie.getId());
        IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        iAnalyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setParams(hashMap).setPageId("").setEventName("view").build());
        this.basicInfoLayout.setOnClickListener(view -> onBasicInfoClick(movie, hashMap, iAnalyseClient, view));
    }

    private void onBasicInfoClick(Movie movie, HashMap hashMap, IAnalyseClient iAnalyseClient, View view) {
        Object[] objArr = {movie, hashMap, iAnalyseClient, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        MovieBasicInfoActivity.start(this.activity, movie.getId());
        iAnalyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId("").setEventName("click").setParams(hashMap).setImmediate(true).build());
    }

    public final void updateMovieState(int state, boolean z, long j, Comment comment) {
        Object[] objArr = {Integer.valueOf(state), Byte.valueOf(z ? (byte) 1 : (byte) 0), Long.valueOf(j), comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.movie != null) {
            this.movie.setViewedSt(z ? 1 : 0);
            this.movie.setMysc(state);
            bindWishScore(this.movie, j, comment);
        }
    }

    private void startAwardAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.referViewEnter = ObjectAnimator.ofFloat(this.referView, "translationX", 0.0f, (float) (-this.awardTitleView.getWidth()));
        this.referViewExit = ObjectAnimator.ofFloat(this.referView, "translationX", (float) (-this.awardTitleView.getWidth()), 0.0f);
        this.rotateAnimator = ObjectAnimator.ofFloat(this.rotateView, "rotation", 0.0f, 720.0f);
        this.referViewEnter.setDuration(500L);
        this.referViewExit.setDuration(500L);
        this.referViewExit.setStartDelay(1000L);
        this.rotateAnimator.setDuration(2000L);
        this.referViewEnter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object[] objArr2 = {valueAnimator};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                float animatedFraction = valueAnimator.getAnimatedFraction();
                if (animatedFraction == 1.0f) {
                    MovieOnlyDetailHeaderBlock.getRotateView(MovieOnlyDetailHeaderBlock.this).setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) MovieOnlyDetailHeaderBlock.getReferView(MovieOnlyDetailHeaderBlock.this).getLayoutParams();
                layoutParams.leftMargin = (int) ((DimensionUtils.dpToPx(10.0f) + MovieOnlyDetailHeaderBlock.getAwardTitleView(MovieOnlyDetailHeaderBlock.this).getWidth()) * animatedFraction);
                MovieOnlyDetailHeaderBlock.getReferView(MovieOnlyDetailHeaderBlock.this).setLayoutParams(layoutParams);
            }
        });
        this.referViewExit.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object[] objArr2 = {valueAnimator};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                float animatedFraction = valueAnimator.getAnimatedFraction();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) MovieOnlyDetailHeaderBlock.getReferView(MovieOnlyDetailHeaderBlock.this).getLayoutParams();
                if (animatedFraction < 0.5f) {
                    layoutParams.leftMargin = (int) (DimensionUtils.dpToPx(10.0f) + MovieOnlyDetailHeaderBlock.getAwardTitleView(MovieOnlyDetailHeaderBlock.this).getWidth() * 2 * (0.5f - animatedFraction));
                } else {
                    layoutParams.leftMargin = (int) (DimensionUtils.dpToPx(-10.0f) + MovieOnlyDetailHeaderBlock.getAwardTitleView(MovieOnlyDetailHeaderBlock.this).getWidth() * -2 * (animatedFraction - 0.5f));
                }
                if (layoutParams.leftMargin > DimensionUtils.dpToPx(10.0f)) {
                    MovieOnlyDetailHeaderBlock.getReferView(MovieOnlyDetailHeaderBlock.this).setLayoutParams(layoutParams);
                }
            }
        });
        this.referViewExit.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                Object[] objArr2 = {animator};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                MovieOnlyDetailHeaderBlock.getCnmView(MovieOnlyDetailHeaderBlock.this).setText(MovieOnlyDetailHeaderBlock.getMovie(MovieOnlyDetailHeaderBlock.this).getNm());
                MovieOnlyDetailHeaderBlock.getCnmView(MovieOnlyDetailHeaderBlock.this).invalidate();
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }
        });
        this.rotateAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                Object[] objArr2 = {animator};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                MovieOnlyDetailHeaderBlock.getRotateView(MovieOnlyDetailHeaderBlock.this).setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }
        });
        if (this.notifyViewAnimatorSet == null) {
            this.notifyViewAnimatorSet = new AnimatorSet();
            this.notifyViewAnimatorSet.playSequentially(this.referViewEnter, this.rotateAnimator, this.referViewExit);
        }
        if (!this.notifyViewAnimatorSet.isRunning() && this.referView.getVisibility() == View.VISIBLE && !this.isPaused) {
            this.notifyViewAnimatorSet.setStartDelay(1600L);
            this.notifyViewAnimatorSet.start();
        }
    }

    private void cancelAwardAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.referViewEnter != null) {
            this.referViewEnter.removeAllListeners();
        }
        if (this.referViewExit != null) {
            this.referViewExit.removeAllListeners();
        }
        if (this.rotateAnimator != null) {
            this.rotateAnimator.removeAllListeners();
        }
        if (this.notifyViewAnimatorSet != null) {
            this.notifyViewAnimatorSet.cancel();
        }
    }

    private void bindWishScore(Movie movie, long j, Comment comment) {
        Object[] objArr = {movie, Long.valueOf(j), comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.ll_wish_num_view.removeAllViews();
        if (this.notifyView != null) {
            this.notifyView.onDestroy();
        }
        this.notifyView = new WishScoreRelativeLayout(this.activity);
        this.notifyView.setOnWishSuccessListener(new WishScoreRelativeLayout.OnWishSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onWishChanged(boolean isWish) {
                Object[] objArr2 = {isWish};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (isWish) {
                    MovieOnlyDetailHeaderBlock.triggerWishNotification(MovieOnlyDetailHeaderBlock.this);
                }
            }
        });
        this.notifyView.bindMovie(movie, j, comment);
        this.ll_wish_num_view.addView(this.notifyView);
    }

    private void showWishNotificationIfNeeded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (NotificationUtils.areNotificationsEnabled(this.activity)) {
            return;
        }
        this.wishPrefs = this.activity.getSharedPreferences("wish_notification", Context.MODE_PRIVATE);
        String string = this.wishPrefs.getString("save_date", "");
        if (TextUtils.isEmpty(string)) {
            loadData(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return;
        }
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!string.equals(format)) {
            loadData(format);
        }
    }

    private void loadData(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.wishPrefs != null) {
            this.wishPrefs.edit().putString("save_date", str).apply();
        }
        NotificationDialogFragment dialog = NotificationDialogFragment.newInstance(R.drawable.ic_notification_dialog_movie_wish, "快打开通知，随时接收本片优惠信息", "");
        AnalyseEvent event = AnalyseManager.newEvent();
        Map params = new HashMap<>();
        params.put("movie_id", this.movie.getId());
        event.cid = "";
        dialog.setCallback(new NotificationDialogFragment.NotificationDialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onShown() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                event.setEventType("view").setBid("").setParams(params);
                AnalyseManager.report(event);
            }

            @Override
            public final void onButtonClick() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                event.setEventType("click").setBid("").setParams(params);
                AnalyseManager.report(event);
            }

            @Override
            public final void onDismissed() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                event.setEventType("click").setBid("").setParams(params);
                AnalyseManager.report(event);
            }
        });
        dialog.show(this.activity.getSupportFragmentManager(), "movie_wish");
    }

    private boolean postVodPlayEvent(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        VodPlayEvent vodPlayEvent = new VodPlayEvent();
        vodPlayEvent.sourceTag = this.sourceTag;
        if (movie.getShowst() != 3 && movie.getShowst() != 4 && movie.vodPlay) {
            vodPlayEvent.show = true;
            vodPlayEvent.type = 3;
            vodPlayEvent.vodPlayOnly = movie.vodPlayOnly;
            EventBus.getDefault().post(vodPlayEvent);
            return true;
        }
        int showst = movie.getShowst();
        if (showst != 3 && showst != 4) {
            if (showst != 5) {
                vodPlayEvent.show = false;
                EventBus.getDefault().post(vodPlayEvent);
                return false;
            }
            vodPlayEvent.show = true;
            vodPlayEvent.type = 2;
            EventBus.getDefault().post(vodPlayEvent);
            return false;
        }
        vodPlayEvent.show = true;
        vodPlayEvent.type = 0;
        EventBus.getDefault().post(vodPlayEvent);
        return true;
    }

    private void bindStills(Movie movie, UGCSubSwitch uGCSubSwitch) {
        Object[] objArr = {movie, uGCSubSwitch};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (movie != null) {
            boolean z = !CollectionUtils.isEmpty(movie.getPhotos());
            boolean z2 = uGCSubSwitch != null && uGCSubSwitch.isOpen() && !TextUtils.isEmpty(uGCSubSwitch.getUrl());
            if (z || z2) {
                this.stillView.setTitle("");
                this.stillView.setDividerVisible(8);
                this.stillView.setOnRightButtonClickListener(view -> onStillMoreClick(z2, uGCSubSwitch, view));
                this.stillView.setData(new MovieStillVo(movie.getPhotos(), movie.getPicNum(), this.activity, this.movieId, this.sourceTag, 0, uGCSubSwitch));
                this.stillView.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.stillView.setVisibility(View.GONE);
    }

    private void onStillMoreClick(boolean ugcOpen, UGCSubSwitch uGCSubSwitch, View view) {
        Object[] objArr = {Byte.valueOf(ugcOpen ? (byte) 1 : (byte) 0), uGCSubSwitch, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Context context = view.getContext();
        if (!DeviceUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, R.string.movie_wallet__seat_payresult_neterror);
            return;
        }
        Analyse.sendEventWithParams("", true, new Object[0]);
        Intent intent = MovieIntents.openMoviePhotos(this.movieId, this.sourceTag, "movie");
        if (ugcOpen) {
            intent.putExtra("url", uGCSubSwitch.getUrl());
        }
        MovieIntents.startIntentWithCallback(getContext(), intent, null);
    }

    private void bindIntroduction(Movie movie, UGCSubSwitch uGCSubSwitch) {
        Object[] objArr = {movie, uGCSubSwitch};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (movie == null) {
            this.plotView.setVisibility(View.GONE);
            this.ugcCNM.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(movie.getIntroduction())) {
            this.plotView.setVisibility(View.VISIBLE);
            this.ugcCNM.setVisibility(View.GONE);
            bindPlot();
        } else {
            this.plotView.setVisibility(View.GONE);
            if (uGCSubSwitch != null && uGCSubSwitch.isOpen() && !TextUtils.isEmpty(uGCSubSwitch.getUrl())) {
                this.ugcCNM.setVisibility(View.VISIBLE);
                ((TextView) this.ugcCNM.findViewById(R.id.ugc_text)).setText(R.string.ugc_add_movie_base_info);
                this.ugcCNM.setOnClickListener(view -> onUgcBaseInfoClick(uGCSubSwitch, view));
            } else {
                this.ugcCNM.setVisibility(View.GONE);
            }
        }
        if (this.plotView.getVisibility() == View.VISIBLE) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()))));
        }
    }

    private static void onUgcBaseInfoClick(UGCSubSwitch uGCSubSwitch, View view) {
        Object[] objArr = {uGCSubSwitch, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "");
            return;
        }
        MovieIntents.startIntentWithCallback(view.getContext(), MovieIntents.openWebUrl(uGCSubSwitch.getUrl()), null);
    }

    private void bindPlot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.plotView.setData(this.movie, null);
        LayoutTransition layoutTransition = new LayoutTransition();
        this.plotView.setOnClick((view, z) -> onPlotClick(layoutTransition, view, z));
    }

    private void onPlotClick(LayoutTransition layoutTransition, View view, boolean z) {
        Object[] objArr = {layoutTransition, view, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        layoutTransition.enableTransitionType(4);
        this.plotView.setLayoutTransition(layoutTransition);
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void endTransition(LayoutTransition transition, ViewGroup viewGroup, View view1, int i) {
                Object[] objArr2 = {transition, viewGroup, view1, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (!layoutTransition.isRunning()) {
                    layoutTransition.removeTransitionListener(this);
                    MovieOnlyDetailHeaderBlock.getPlotView(MovieOnlyDetailHeaderBlock.this).setLayoutTransition(null);
                }
            }

            @Override
            public final void startTransition(LayoutTransition transition, ViewGroup viewGroup, View view1, int i) {
            }
        });
        Analyse.sendEvent("", new Object[0]);
    }

    private void bindReputation(MovieDetailHeaderZip movieDetailHeaderZip) {
        Object[] objArr = {movieDetailHeaderZip};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.movieReputationView.setData(new ReputationModel(movieDetailHeaderZip.distributionVo,
                this.movie.getGlobalReleased(), movieDetailHeaderZip.movieRealtimeData.wish, (float) this.movie.getScore(),
                movieDetailHeaderZip.movieRealtimeData.snum, movieDetailHeaderZip.movieRealtimeData.watched,
                ((MovieFake) this.movie).hasSarftCode, movieDetailHeaderZip.movie.getId(), ((MovieFake) this.movie).scoreLabel,
                movieDetailHeaderZip.movie.getShowst(), movieDetailHeaderZip.movie.getNm(),
                movieDetailHeaderZip.wishUserVo, movieDetailHeaderZip.newReputation, null, null, null, this.movie.imdbScore), this.isPaused);
    }

    private void bindActors(MovieDetailHeaderZip movieDetailHeaderZip) {
        Object[] objArr = {movieDetailHeaderZip};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (CollectionUtils.isEmpty(movieDetailHeaderZip.listActor.actors)) {
            bindCelebrities((MovieActorListResult) null);
        } else {
            MovieDetailReporter.INSTANCE.recordResult("actor_list", true, "");
            MovieDetailReporter.INSTANCE.detailEndTime = System.currentTimeMillis();
            MovieDetailReporter.INSTANCE.checkFinished();
            MovieActorListResult movieActorListResult = new MovieActorListResult();
            movieActorListResult.setTotal(movieDetailHeaderZip.listActor.total);
            List<Actor> arrayList = new ArrayList<>();
            List<Actor> arrayList2 = new ArrayList<>();
            for (Actor actor : movieDetailHeaderZip.listActor.actors) {
                if (actor.getCr() == 1) {
                    arrayList.add(actor);
                } else if (actor.getCr() == 2) {
                    arrayList2.add(actor);
                }
            }
            movieActorListResult.setActors(arrayList);
            movieActorListResult.setDirectors(arrayList2);
            movieActorListResult.setActorType(movieDetailHeaderZip.movie.getMovieStyle());
            bindCelebrities(movieActorListResult);
        }
    }

    private void bindCelebrities(MovieActorListResult movieActorListResult) {
        Object[] objArr = {movieActorListResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (movieActorListResult == null) {
            this.celebrityView.setVisibility(View.GONE);
            return;
        }
        List<Actor> celebrities = new ArrayList<>(movieActorListResult.getDirectors());
        celebrities.addAll(movieActorListResult.getActors());
        ListActor listActor = new ListActor(celebrities, null, movieActorListResult.getTotal());
        listActor.id = this.movieId;
        listActor.actorType = movieActorListResult.getActorType();
        this.celebrityView.setData(listActor);
        if (movieActorListResult.getTotal() > 0 && (!CollectionUtils.isEmpty(movieActorListResult.getDirectors()) || !CollectionUtils.isEmpty(movieActorListResult.getActors()))) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movie.getId()))));
        }
        this.celebrityView.setOnRightButtonClickListener(view -> onCelebrityMoreClick(view));
        this.celebrityView.setOnItemMgeListener(new CelebrityAdapter.CelebrityAdapterListener() {
            @Override
            public void onActorClicked(long celebrityId, int position) {
                logRecommendClick(celebrityId, position);
            }

            @Override
            public void onActorDetailOpened(long celebrityId, String stillUrl) {
            }

            @Override
            public void onStillShown(long celebrityId, String stillUrl) {
            }

            @Override
            public void onPromotionShown(int status) {
            }

            @Override
            public void onPromotionClicked(int status) {
            }
        });
    }

    private void onCelebrityMoreClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.movie != null) {
            Analyse.sendEventWithParams("", true, new Object[0]);
            Intent intent = new Intent(this.activity, RoleListActivity.class);
            intent.putExtra("movieId", this.movieId);
            intent.putExtra("movieName", this.movie.getNm());
            intent.putExtra("subjectType", 0);
            this.activity.startActivity(intent);
        }
    }

    private void logRecommendClick(long id, int position) {
        Object[] objArr = {Long.valueOf(id), Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Analyse.sendEventWithParams("", true, new Object[0]);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        switch (view.getId()) {
            case R.id.award_link:
                Analyse.sendEvent("", new Object[0]);
                String str = (String) view.getTag();
                if (!TextUtils.isEmpty(str)) {
                    MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openWebUrl(str), null);
                }
                return;
            case R.id.cnm_more:
                if (this.movie != null) {
                    showNameInfoPopup(this.movie);
                    sendAnalyse("", "click", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movie.getId())));
                }
                return;
            case R.id.load_error:
                refresh();
                return;
            default:
                return;
        }
    }

    private void showNameInfoPopup(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.nameInfoView == null) {
            this.nameInfoView = LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_name_info, this, false);
            ((TextView) this.nameInfoView.findViewById(R.id.movie_cnm)).setText(movie.getNm());
            TextView textView = (TextView) this.nameInfoView.findViewById(R.id.movie_enm);
            if (TextUtils.isEmpty(movie.getEnm())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(movie.getEnm());
            }
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.type = 1000;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.packageName = getContext().getPackageName();
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.format = 1;
        int[] iArr = new int[2];
        this.cnmMoreView.getLocationOnScreen(iArr);
        layoutParams.token = this.cnmMoreView.getWindowToken();
        layoutParams.x = DeviceInfo2.screenWidth - iArr[0] - this.cnmMoreView.getWidth() - DimensionUtils.dpToPx(5.0f);
        layoutParams.y = iArr[1] + this.cnmMoreView.getHeight() + DimensionUtils.dpToPx(4.0f);
        WindowUtils.addViewSafely(this.activity.getWindowManager(), this.nameInfoView, layoutParams);
    }

    private void dismissNameInfoPopup() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        WindowUtils.removeViewSafely(this.activity.getWindowManager(), this.nameInfoView);
    }

    public void setMovieDetailListener(MovieDetailListener movieDetailListener) {
        this.movieDetailListener = movieDetailListener;
    }

    public final void updateWishScore(long j, Comment comment) {
        Object[] objArr = {Long.valueOf(j), comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.movie != null && this.notifyView != null) {
            this.notifyView.bindMovie(this.movie, j, comment);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 || requestCode == 1 || requestCode == 101 || requestCode == 1030) {
                refresh();
            }
        } else if (requestCode == 1 && this.accountService.getUserId() != -1L && this.loginUserId != this.accountService.getUserId()) {
            refresh();
        } else if (intent != null) {
            if (intent.hasExtra("comment")) {
                updateCommentApprove(this.service.get().fromJson(intent.getStringExtra("comment"), MYMovieComment.class));
            }
        }
    }

    private void sendAnalyse(String str, String str2, boolean z, Map map) {
        Object[] objArr = {str, str2, Byte.valueOf(z ? (byte) 1 : (byte) 0), map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        IAnalyseClient.AnalyseEvent mgeEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId(str).setParams(map).setEventName(str2).setImmediate(z).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(mgeEvent);
    }

    public void onEventMainThread(FestivalEvent festivalEvent) {
        Object[] objArr = {festivalEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (festivalEvent.honor != null && !TextUtils.isEmpty(festivalEvent.honor.getFestivalName()) && festivalEvent.honor.needShow) {
            this.awardTitleView.setText(festivalEvent.honor.getFestivalName());
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            this.awardTitleView.measure(makeMeasureSpec, makeMeasureSpec);
            int rightPadding = -this.awardTitleView.getMeasuredWidth() - DimensionUtils.dpToPx(12.0f);
            this.topCNM.setPadding(0, 0, rightPadding, 0);
            this.titlePadding = Math.abs(rightPadding);
            this.awardTitleView.setVisibility(View.VISIBLE);
            this.awardTitleView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    MovieOnlyDetailHeaderBlock.setAwardMarginLeft(MovieOnlyDetailHeaderBlock.getAwardTitleView(MovieOnlyDetailHeaderBlock.this).getWidth() - DimensionUtils.dpToPx(30.0f) - DimensionUtils.dpToPx(10.0f));
                    EventBus.getDefault().post(new AnimationEvent());
                }
            });
        }
    }

    public void onEventMainThread(AnimationEvent animationEvent) {
        Object[] objArr = {animationEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        startAwardAnimation();
    }

    public void onEventMainThread(UgcSwitchEvent ugcSwitchEvent) {
        Object[] objArr = {ugcSwitchEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (ugcSwitchEvent != null && ugcSwitchEvent.ugcSwitchs != null) {
            bindUgcSwitchs(ugcSwitchEvent.ugcSwitchs);
        }
    }

    public void onEventMainThread(VodPlayEvent vodPlayEvent) {
        Object[] objArr = {vodPlayEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (vodPlayEvent != null && vodPlayEvent.show && vodPlayEvent.type == 3) {
            this.platformView.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(DismissEvent dismissEvent) {
        Object[] objArr = {dismissEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        dismissNameInfoPopup();
    }

    private void updateCommentApprove(MYMovieComment mYMovieComment) {
        Object[] objArr = {mYMovieComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        for (MYMovieComment mYMovieComment2 : this.majorCommentView.getAdapter().getData()) {
            if (mYMovieComment2.id == mYMovieComment.id) {
                mYMovieComment2.approve = mYMovieComment.approve;
            }
        }
        this.majorCommentView.updateFirstVisiblePosition();
        this.majorCommentView.getAdapter().notifyDataSetChanged();
    }

    public MovieOnlyDetailStillView getMovieDetailStillView() {
        return this.stillView;
    }

    @Override
    public final int getBusMode() {
        return 1;
    }

    public interface MovieDetailListener {
        void onMovieDetailLoaded(Movie movie);
    }
}
