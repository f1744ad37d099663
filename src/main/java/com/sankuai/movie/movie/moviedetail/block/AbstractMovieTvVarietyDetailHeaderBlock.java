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

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Actor;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.TvPlayVo;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.MovieReputationVo;
import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance;
import com.drarevel.rest.model.zip.MovieDetailHeaderZip;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.movie.model.datarequest.movie.bean.MovieActorListResult;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.shortcomment.MovieCommentNavigator;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.MovieDetailAdvertiseView;
import com.sankuai.common.views.MovieDetailEggsView;
import com.sankuai.common.views.MovieDetailIntroductionView;
import com.sankuai.common.views.MovieDetailPlatformView;
import com.sankuai.common.views.WishScoreRelativeLayout;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.RoleListActivity;
import com.sankuai.movie.NotificationDialogFragment;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.ActivityDataBus;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.eventbus.events.DismissEvent;
import com.sankuai.movie.eventbus.events.UgcSwitchEvent;
import com.sankuai.movie.eventbus.events.VodPlayEvent;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.repository.ReputationRepository;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.movie.MovieDetailShareData;
import com.sankuai.movie.movie.MovieDetailShareWishTipsView;
import com.sankuai.movie.movie.SubSwitchProvider;
import com.sankuai.movie.movie.basic.MovieBasicInfoActivity;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView;
import com.sankuai.movie.movie.moviedetail.MovieOnlyStoreAdapter;
import com.sankuai.movie.movie.moviedetail.reputation.ReputationLifecycle;
import com.sankuai.movie.movie.moviedetail.soundtrack.MovieSoundtrackView;
import com.sankuai.movie.movie.moviedetail.teleplay.TeleplayVotePresenter;
import com.sankuai.movie.movie.moviedetail.celebrity.MovieOnlyDetailCelebrityView;
import com.sankuai.movie.movie.moviedetail.teleplay.components.MovieOnlyDetailStillView;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.sankuai.movie.recommend.entrance.RecommendEntranceView;
import com.sankuai.movie.data.MovieDataRepository;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.movie.moviedetail.celebrity.CelebrityAdapter;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public abstract class AbstractMovieTvVarietyDetailHeaderBlock extends RxBlock implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;
    public RoundImageView posterView;
    public ImageView playIcon;
    public View awardLink;
    public View rotateView;
    public View nameAwardLayout;
    public MovieDetailIntroductionView introductionView;
    public View televisionDividerLayout;
    public View televisionLayout;
    public RelativeLayout baseInfoUgcLayout;
    public TextView enmView;
    public TextView cnmView;
    public View cnmMoreView;
    public LinearLayout reputationContainer;
    public ReputationLifecycle reputationBlock;
    public ImageView typeIcon;
    public LinearLayout wishScoreContainer;
    public WishScoreRelativeLayout wishScoreLayout;
    public MovieOnlyMajorCommentView majorCommentView;
    public MovieDetailEggsView eggsView;
    public MovieDetailAdvertiseView advertiseView;
    public MovieDetailShareWishTipsView shareTipsView;
    public UGCSubSwitch stillUgcSwitch;
    public boolean refreshed;
    public UGCSubSwitch baseInfoUgcSwitch;
    public View nameInfoView;
    public AnimatorSet awardAnimatorSet;
    public ObjectAnimator awardSlideOutAnimator;
    public ObjectAnimator awardSlideBackAnimator;
    public ObjectAnimator rotateAnimator;
    public PageSpeedMeter loadTrace;
    public MovieOnlyDetailHeaderBlock.MovieDetailListener movieDetailListener;
    public TeleplayVotePresenter voteBlock;
    public BroadcastReceiver wishNumReceiver;
    public BroadcastReceiver shareTipsReceiver;
    public BroadcastReceiver wishStatusReceiver;
    public SharedPreferences wishNotificationPrefs;
    public boolean reputationPaused;
    public MovieDetailPlatformView platformView;
    public MovieOnlyDetailStillView stillView;
    public RecommendEntranceView recommendEntranceView;
    public MovieOnlyDetailCelebrityView celebrityView;
    public MovieSoundtrackView soundtrackView;
    public LinearLayout basicInfoLayout;
    public TextView typeView;
    public ImageView typeMoreIcon;
    public TextView releaseInfoView;
    public TextView episodeView;
    public TextView moreTipsView;
    public MovieDetailApi movieDataRequest;
    public CommentApproveHelper movieDetailManager;
    public DaoSession daoSession;
    public long movieId;
    public String source;
    public BlockedDetailView headerCallback;
    public long userId;
    public ReputationRepository reputationRepository;
    public MovieSnsRepository certificationRequest;
    public SharedPreferences animationPrefs;
    public MediumRouter mediumRouter;
    public rx.subscriptions.CompositeSubscription subscriptions;
    public String referAndFromMovieId;
    public View.OnClickListener stillVideoClickListener;

    @Override
    public final void bindData(Object data) {
        bindHeader((MovieDetailHeaderZip) data);
    }

    public AbstractMovieTvVarietyDetailHeaderBlock(Context context) {
        this(context, (AttributeSet) null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        }
    }

    public AbstractMovieTvVarietyDetailHeaderBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        }
    }

    public AbstractMovieTvVarietyDetailHeaderBlock(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyle)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.headerCallback = null;
        this.referAndFromMovieId = "";
        this.stillVideoClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                } else if (AbstractMovieTvVarietyDetailHeaderBlock.this.movie != null) {
                    Intent intent = MovieIntents.openMovieVideo(AbstractMovieTvVarietyDetailHeaderBlock.this.movie.getNm(), AbstractMovieTvVarietyDetailHeaderBlock.this.movieId, 0L);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("score", AbstractMovieTvVarietyDetailHeaderBlock.this.movie.getScore());
                    intent.putExtras(bundle);
                    MovieIntents.startIntentWithCallback(AbstractMovieTvVarietyDetailHeaderBlock.this.getContext(), intent, null);
                }
            }
        };
    }

    public AbstractMovieTvVarietyDetailHeaderBlock(Context context, long movieId, BlockedDetailView headerCallback, String source) {
        this(context);
        Object[] objArr = {context, new Long(movieId), headerCallback, source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.movieId = movieId;
        this.source = source;
        this.headerCallback = headerCallback;
        if (this.accountService != null) {
            this.userId = this.accountService.getUserId();
        }
        this.reputationRepository = new ReputationRepository(getContext());
        this.certificationRequest = new MovieSnsRepository(getContext());
        this.animationPrefs = context.getSharedPreferences("animation_sp", Context.MODE_PRIVATE);
        this.mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        initVoteBlock();
    }

    private void initManagers() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.movieDetailManager = CommentApproveHelper.getInstance();
        this.movieDataRequest = new MovieDetailApi(getContext());
        this.daoSession = DaoSessionManager.getInstance(getContext());
    }

    @Override
    public View getContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        }
        initManagers();
        return this.inflater.inflate(getLayoutId(), (ViewGroup) this, false);
    }

    public void setHeaderCallback(BlockedDetailView headerCallback) {
        this.headerCallback = headerCallback;
    }

    @Override
    public final void onViewReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.posterView = (RoundImageView) findViewById(R.id.iv_video);
        this.playIcon = (ImageView) findViewById(R.id.iv_play);
        this.wishScoreContainer = (LinearLayout) findViewById(R.id.wish_score_layout);
        this.awardLink = findViewById(R.id.award_link);
        this.rotateView = findViewById(R.id.view_rotate);
        this.typeIcon = (ImageView) findViewById(R.id.type_icon);
        this.enmView = (TextView) findViewById(R.id.enm);
        this.cnmView = (TextView) findViewById(R.id.cnm);
        this.cnmMoreView = findViewById(R.id.cnm_more);
        this.reputationContainer = (LinearLayout) findViewById(R.id.reputation_container);
        this.majorCommentView = (MovieOnlyMajorCommentView) findViewById(R.id.major_comment_view);
        this.eggsView = (MovieDetailEggsView) findViewById(R.id.movie_eggs);
        this.advertiseView = (MovieDetailAdvertiseView) findViewById(R.id.movie_advertise);
        this.baseInfoUgcLayout = (RelativeLayout) findViewById(R.id.movie_baseinfo_ugc);
        this.introductionView = (MovieDetailIntroductionView) findViewById(R.id.tv_plot);
        this.televisionDividerLayout = findViewById(R.id.television_divider_layout);
        this.televisionLayout = findViewById(R.id.television_layout);
        this.shareTipsView = (MovieDetailShareWishTipsView) findViewById(R.id.arrowShareTipsView);
        this.nameAwardLayout = findViewById(R.id.rl_name_and_award);
        this.platformView = (MovieDetailPlatformView) findViewById(R.id.movie_platform);
        this.stillView = (MovieOnlyDetailStillView) findViewById(R.id.detail_still_view);
        this.recommendEntranceView = (RecommendEntranceView) findViewById(R.id.movie_recommend_video_view);
        this.celebrityView = (MovieOnlyDetailCelebrityView) findViewById(R.id.celebrity_view);
        this.soundtrackView = (MovieSoundtrackView) findViewById(R.id.view_soundtrack);
        this.basicInfoLayout = (LinearLayout) findViewById(R.id.ll_basic_info);
        this.typeView = (TextView) findViewById(R.id.tv_type);
        this.typeMoreIcon = (ImageView) findViewById(R.id.iv_type_more);
        this.releaseInfoView = (TextView) findViewById(R.id.tv_release_date_location_duration);
        this.episodeView = (TextView) findViewById(R.id.tv_episode);
        this.moreTipsView = (TextView) findViewById(R.id.tv_more_tips);
        setOnClickListener(this);
        dispatchEvent();
        loadData(getShareTips());
    }

    @Override
    public final void onStateChange(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        super.onStateChange(state);
        refreshVote();
    }

    private void refreshVote() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (this.voteBlock != null) {
            this.voteBlock.loadVote();
        }
    }

    private void initVoteBlock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (getVoteType() > 0) {
            View view = findViewById(R.id.vote_block);
            this.voteBlock = new TeleplayVotePresenter(getContext(), this.movieId, getVoteType(), new ViewHelperImpl(view));
        }
    }

    private void loadData(String tips) {
        Object[] objArr = {tips};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.shareTipsView.setTypeFactory(new MovieDetailShareWishTipsView.TipsCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onShow(Context context) {
                Object[] objArr = {context};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(AbstractMovieTvVarietyDetailHeaderBlock.this.movieId))).setEventName("view").build();
                ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(event);
            }

            @Override
            public final void onTipClick(Context context) {
                Object[] objArr = {context};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                AnalyseManager.report(AnalyseManager.newEvent().setCid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(AbstractMovieTvVarietyDetailHeaderBlock.this.movieId))).setEventType("click").setImmediate(true));
                AbstractMovieTvVarietyDetailHeaderBlock.this.onShareTipClick(context, 0);
            }

            @Override
            public final void onLoadError(Throwable throwable, TextView textView) {
                Object[] objArr = {throwable, textView};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                textView.setText(tips);
            }
        });
        this.shareTipsReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] objArr = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                } else if (intent.getBooleanExtra("movie_see_states", false)) {
                    AbstractMovieTvVarietyDetailHeaderBlock.this.shareTipsView.hide();
                } else {
                    AbstractMovieTvVarietyDetailHeaderBlock.this.shareTipsView.setShown(ServiceLoaderFacade.load(AbstractMovieTvVarietyDetailHeaderBlock.this.getContext().getApplicationContext(), LocalWishProvider.class).isWished(AbstractMovieTvVarietyDetailHeaderBlock.this.movieId));
                }
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.shareTipsReceiver, new IntentFilter("movie_share_tips_broadcast"));
    }

    public void setReferAndFromMovieId(String referAndFromMovieId) {
        this.referAndFromMovieId = referAndFromMovieId;
    }

    private void bindHeader(MovieDetailHeaderZip movieDetailHeaderZip) {
        Object[] objArr = {movieDetailHeaderZip};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (this.loadTrace != null) {
            this.loadTrace.recordStep("").report();
        }
        if (movieDetailHeaderZip == null) {
            return;
        }
        if (movieDetailHeaderZip.movie.getId() == 0) {
            this.loadResult = 1;
            return;
        }
        this.movie = movieDetailHeaderZip.movie;
        ActivityDataBus.getData(getContext(), MovieDetailShareData.class).setMovie(this.movie);
        bindMovie(this.movie);
        this.headerCallback.loadInfoSuccess(this.movie);
        this.movieDetailListener.onMovieDetailLoaded(this.movie);
        if (movieDetailHeaderZip.ugcSwitchs.isOpen()) {
            applyUgcSwitchs(movieDetailHeaderZip.ugcSwitchs);
        }
        bindReputation(movieDetailHeaderZip);
        bindActors(movieDetailHeaderZip);
        bindMajorComments(movieDetailHeaderZip.majorCommentsPreview);
    }

    private void bindMajorComments(MajorCommentsPreview majorCommentsPreview) {
        Object[] objArr = {majorCommentsPreview};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.majorCommentView.setData(majorCommentsPreview);
        this.majorCommentView.setMovieId(this.movieId);
        this.majorCommentView.setOnMoreClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                Intent intent = MovieIntents.openMovieCommentList(AbstractMovieTvVarietyDetailHeaderBlock.this.movieId, 0, 0);
                AbstractMovieTvVarietyDetailHeaderBlock.this.activity.startActivityForResult(intent, 101);
            }
        });
        this.majorCommentView.getmRecyclerView().setOnScrollToLastListener(new MovieOnlyMajorCommentView.OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRefresh() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                Intent intent = MovieIntents.openMovieCommentList(AbstractMovieTvVarietyDetailHeaderBlock.this.movieId, 0, 0);
                AbstractMovieTvVarietyDetailHeaderBlock.this.activity.startActivityForResult(intent, 101);
            }
        });
        this.majorCommentView.setOnItemClickListener(new MovieOnlyMajorCommentView.OnCommentActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(MYMovieComment comment, int position) {
                Object[] objArr = {comment, Integer.valueOf(position)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                } else if (comment != null) {
                    Analyse.sendEvent("", new Object[0]);
                    MovieCommentNavigator.openDetail(AbstractMovieTvVarietyDetailHeaderBlock.this.activity, AbstractMovieTvVarietyDetailHeaderBlock.this.movieId, AbstractMovieTvVarietyDetailHeaderBlock.this.source, comment.id, false, comment.major);
                }
            }
        });
        this.majorCommentView.setOnReplyListener(new MovieOnlyMajorCommentView.OnCommentActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(MYMovieComment comment, int position) {
                Object[] objArr = {comment, Integer.valueOf(position)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                } else if (comment.userId > 0) {
                    MovieCommentNavigator.openDetail(AbstractMovieTvVarietyDetailHeaderBlock.this.activity, AbstractMovieTvVarietyDetailHeaderBlock.this.movieId, AbstractMovieTvVarietyDetailHeaderBlock.this.source, comment.id, false, comment.major, true);
                }
            }
        });
    }

    public final void resumeReputation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (this.reputationBlock != null && this.reputationPaused) {
            this.reputationBlock.resume();
            this.reputationPaused = false;
        }
    }

    public final void pauseReputation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (this.reputationBlock != null) {
            this.reputationBlock.pause();
            this.reputationPaused = true;
        }
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        super.onDestroy();
        setHeaderCallback(null);
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.wishNumReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.shareTipsReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.wishStatusReceiver);
        cancelAwardAnimation();
        if (this.eggsView != null) {
            this.eggsView.onDestory();
        }
        if (this.advertiseView != null) {
            this.advertiseView.onDestory();
        }
        if (this.reputationBlock != null) {
            this.reputationBlock.destroy();
        }
        if (this.soundtrackView != null) {
            this.soundtrackView.unsubscribe();
        }
    }

    private void bindMovie(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        bindName(movie);
        registerWishNumReceiver(movie);
        registerWishStatusReceiver();
        bindWishScore(movie, 0L, null);
        publishVodEvent(movie);
        bindStills(movie);
        bindIntroduction(movie);
        bindPoster(movie);
    }

    @Override
    public final Observable<? extends MovieDetailHeaderZip> createObservable(String requestKey) {
        Object[] objArr = {requestKey};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        }
        this.loadTrace = PageSpeedMeter.create("");
        Observable observable = Observable.zip(
                this.movieDataRequest.fetchMovieDetail(getContext(), this.movieId, this.referAndFromMovieId, requestKey).onErrorResumeNext(throwable -> movieFallback(throwable)),
                this.movieDataRequest.loadRealTimeData(this.movieId).onErrorResumeNext(Observable.just(new MovieRealtimeData())),
                this.movieDataRequest.loadUgcSwitchs(this.movieId, 1, requestKey).onErrorResumeNext(throwable -> ugcSwitchsFallback(throwable)),
                this.movieDataRequest.loadDistributions(this.movieId).onErrorResumeNext(throwable -> distributionFallback(throwable)),
                this.movieDataRequest.loadReputationVo(this.movieId).onErrorResumeNext(throwable -> reputationFallback(throwable)),
                this.movieDataRequest.loadActorList(this.movieId, false, requestKey).onErrorResumeNext(throwable -> actorFallback(throwable)),
                this.movieDataRequest.loadMajorComments(this.movieId, requestKey).onErrorResumeNext(throwable -> majorCommentsFallback(throwable)),
                this.movieDataRequest.loadTvPlay(this.movieId, true, requestKey).onErrorResumeNext(throwable -> tvPlayFallback(throwable)),
                this.certificationRequest.getTrueLoveCertificationEntrance2(this.movieId),
                (fake, realtimeData, ugcSwitchs, distributionVo, reputationVo, listActor, majorCommentsPreview, tvPlayVo, entrance) -> zipHeader(fake, realtimeData, ugcSwitchs, distributionVo, reputationVo, listActor, majorCommentsPreview, tvPlayVo, entrance));
        if (this.eggsView != null) {
            this.eggsView.setMovieId(this.movieId);
            this.eggsView.hasRefresh(this.refreshed);
            this.eggsView.onStart(requestKey);
        }
        if (this.advertiseView != null) {
            this.advertiseView.setMovieId(this.movieId);
            this.advertiseView.onStart(requestKey);
        }
        if (this.platformView != null) {
            this.subscriptions.add(new MovieDataRepository(getContext()).loadMoviePlatforms(this.movieId, requestKey).compose(RxUtils.applySchedulers()).subscribe(platforms -> this.platformView.bindPlatforms(platforms, this.movieId), throwable -> this.platformView.setVisibility(View.GONE)));
        }
        if (this.recommendEntranceView != null) {
            this.recommendEntranceView.setMovieId(this.movieId);
            this.subscriptions.add(this.certificationRequest.getMovieRecommendVideoModules2(this.movieId, 0).compose(RxUtils.applySchedulers()).subscribe(modules -> this.recommendEntranceView.bindModules(modules), throwable -> RecommendEntranceView.dispatchVideosFailed(this.recommendEntranceView, -1, throwable)));
        }
        if (this.soundtrackView != null) {
            this.soundtrackView.loadSoundtrack(this.movieId, this.source);
        }
        return observable;
    }

    private static Observable<MovieFake> movieFallback(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, redirect, true, "");
        }
        return Observable.just(new MovieFake());
    }

    private static Observable<UGCSwitchs> ugcSwitchsFallback(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, redirect, true, "");
        }
        return Observable.just(new UGCSwitchs());
    }

    private static Observable<DistributionVo> distributionFallback(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, redirect, true, "");
        }
        return Observable.just(new DistributionVo());
    }

    private static Observable<MovieReputationVo> reputationFallback(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, redirect, true, "");
        }
        return Observable.just(new MovieReputationVo());
    }

    private static Observable<ListActor> actorFallback(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, redirect, true, "");
        }
        return Observable.just(new ListActor());
    }

    private static Observable<MajorCommentsPreview> majorCommentsFallback(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, redirect, true, "");
        }
        return Observable.just(new MajorCommentsPreview());
    }

    private static Observable<TvPlayVo> tvPlayFallback(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, redirect, true, "");
        }
        return Observable.just(new TvPlayVo());
    }

    private static MovieDetailHeaderZip zipHeader(MovieFake movieFake, MovieRealtimeData movieRealtimeData, UGCSwitchs uGCSwitchs, DistributionVo distributionVo, MovieReputationVo movieReputationVo, ListActor listActor, MajorCommentsPreview majorCommentsPreview, TvPlayVo tvPlayVo, TrueLoveCertificationEntrance trueLoveCertificationEntrance) {
        Object[] objArr = {movieFake, movieRealtimeData, uGCSwitchs, distributionVo, movieReputationVo, listActor, majorCommentsPreview, tvPlayVo, trueLoveCertificationEntrance};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "", 4611686018427387904L)) {
            return (MovieDetailHeaderZip) PatchProxy.accessDispatch(objArr, null, redirect, true, "");
        }
        return new MovieDetailHeaderZip(movieFake, movieRealtimeData, uGCSwitchs, distributionVo, null, listActor, majorCommentsPreview, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    private void registerWishNumReceiver(final Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (movie != null && (movie instanceof MovieFake)) {
            this.wishNumReceiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    Object[] objArr = {context, intent};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    } else if (AbstractMovieTvVarietyDetailHeaderBlock.this.activity != null && AbstractMovieTvVarietyDetailHeaderBlock.this.reputationBlock != null) {
                        AbstractMovieTvVarietyDetailHeaderBlock.this.reputationBlock.refreshWishNum(movie.getId());
                    }
                }
            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.wishNumReceiver, new IntentFilter("WishNumViewShouldRefresh"));
        }
    }

    private void registerWishStatusReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.wishStatusReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] objArr = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                if (intent != null && TextUtils.equals(intent.getAction(), "movie_wish_update_status")
                        && intent.getExtras() != null
                        && AbstractMovieTvVarietyDetailHeaderBlock.this.wishScoreLayout != null) {
                    boolean isWish = intent.getExtras().getBoolean("isWish");
                    long wishMovieId = intent.getExtras().getLong("movieId");
                    if (wishMovieId == AbstractMovieTvVarietyDetailHeaderBlock.this.movieId) {
                        AbstractMovieTvVarietyDetailHeaderBlock.this.wishScoreLayout.updateWishState(isWish);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.wishStatusReceiver, new IntentFilter("movie_wish_update_status"));
    }

    private void applyUgcSwitchs(UGCSwitchs uGCSwitchs) {
        Object[] objArr = {uGCSwitchs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (uGCSwitchs != null && uGCSwitchs.isOpen()) {
            List<UGCSubSwitch> entryUrlVOs = uGCSwitchs.getEntryUrlVOs();
            if (this.activity instanceof SubSwitchProvider) {
                ((SubSwitchProvider) this.activity).setSubSwitches(entryUrlVOs);
            }
            for (UGCSubSwitch subSwitch : entryUrlVOs) {
                switch (subSwitch.getType()) {
                    case 1:
                        this.baseInfoUgcSwitch = subSwitch;
                        bindIntroduction(this.movie);
                        break;
                    case 2:
                        this.stillUgcSwitch = subSwitch;
                        if (this.stillView != null) {
                            RecyclerView.Adapter adapter = this.stillView.getRcAdapter();
                            if (adapter instanceof MovieOnlyStoreAdapter) {
                                ((MovieOnlyStoreAdapter) adapter).setUgcSwitch(subSwitch);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            bindStills(this.movie);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.refreshed = true;
        super.refresh();
        refreshVote();
    }

    private void bindPoster(final Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.posterView.setRadiusDp(2.0f);
        if (!TextUtils.isEmpty(movie.getImg())) {
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movie.getImg(), ImageConfig.DETAIL_POSTER), new BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    Object[] objArr = {bitmap};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                        return;
                    }
                    try {
                        AbstractMovieTvVarietyDetailHeaderBlock.this.posterView.setImageBitmap(bitmap);
                        // The default placeholder poster is not handed to the header callback.
                        if (!movie.getImg().equals("http://p1.cdn.example/movie/__44270567__2692453.png") && AbstractMovieTvVarietyDetailHeaderBlock.this.headerCallback != null) {
                            AbstractMovieTvVarietyDetailHeaderBlock.this.headerCallback.loadBg(bitmap);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public final void onError(Exception exc) {
                    Object[] objArr = {exc};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                        return;
                    }
                    AbstractMovieTvVarietyDetailHeaderBlock.this.posterView.setImageResource(R.drawable.bg_default_load_fail_big);
                    if (AbstractMovieTvVarietyDetailHeaderBlock.this.headerCallback != null) {
                        AbstractMovieTvVarietyDetailHeaderBlock.this.headerCallback.loadBgErr();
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
            this.playIcon.setVisibility(View.VISIBLE);
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setCid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()))));
            return;
        }
        this.playIcon.setVisibility(View.GONE);
    }

    private void onPosterClick(Movie movie, View view) {
        long videoId;
        Object[] objArr = {movie, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        Analyse.sendEvent("", true, new Object[0]);
        if (movie instanceof MovieFake) {
            videoId = ((MovieFake) movie).videoId;
        } else {
            videoId = 0;
        }
        Intent intent = MovieIntents.openMovieVideo(movie.getNm(), this.movieId, videoId);
        Bundle bundle = new Bundle();
        bundle.putDouble("score", movie.getScore());
        intent.putExtras(bundle);
        MovieIntents.startIntentWithCallback(this.activity, intent, null);
    }

    private void bindName(final Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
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
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                TextPaint paint = AbstractMovieTvVarietyDetailHeaderBlock.this.cnmView.getPaint();
                paint.setTextSize(AbstractMovieTvVarietyDetailHeaderBlock.this.cnmView.getTextSize());
                // Show the "more" entry when the name does not fit in one line.
                if (((int) paint.measureText(movie.getNm())) > AbstractMovieTvVarietyDetailHeaderBlock.this.cnmView.getWidth()) {
                    AbstractMovieTvVarietyDetailHeaderBlock.this.cnmMoreView.setVisibility(View.VISIBLE);
                    IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()))).setEventName("view").build();
                    ServiceLoaderFacade.load(AbstractMovieTvVarietyDetailHeaderBlock.this.getContext(), IAnalyseClient.class).advancedLogMge(event);
                }
            }
        });
        this.cnmMoreView.setOnClickListener(this);
        if (TextUtils.isEmpty(movie.getAwardUrl())) {
            this.nameAwardLayout.setPadding(0, 0, 0, 0);
            this.awardLink.setVisibility(View.GONE);
        } else {
            this.awardLink.setVisibility(View.VISIBLE);
        }
        this.awardLink.setTag(movie.getAwardUrl());
        this.awardLink.setOnClickListener(this);
        if (this.animationPrefs != null && this.animationPrefs.getLong("movie_id_" + String.valueOf(this.movieId), 0) != DeviceInfo2.versionCode) {
            startAwardAnimation();
        }
        bindBasicInfo(movie);
    }

    private void bindBasicInfo(final Movie movie) {
        String category;
        String pubDesc;
        String episodes;
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(movie.getCat())) {
            category = movie.getCat().replace(",", "/");
        } else {
            category = "";
        }
        if (!TextUtils.isEmpty(movie.getPubDesc())) {
            pubDesc = movie.getPubDesc();
        } else {
            pubDesc = "";
        }
        if (movie.getEpisodes() > 0) {
            if (movie.getMovieStyle() == 1) {
                episodes = MessageFormat.format("", Integer.valueOf(movie.getEpisodes()));
            } else if (movie.getMovieStyle() == 2) {
                episodes = MessageFormat.format("", Integer.valueOf(movie.getEpisodes()));
            } else {
                episodes = "";
            }
        } else {
            episodes = "";
        }
        String episodeDuration = "";
        if (movie.getEpisodeDur() > 0) {
            if (movie.getMovieStyle() == 1) {
                episodeDuration = MessageFormat.format("", Integer.valueOf(movie.getEpisodeDur()));
            } else if (movie.getMovieStyle() == 2) {
                episodeDuration = MessageFormat.format("", Integer.valueOf(movie.getEpisodeDur()));
            }
        }
        String latestEpisode = "";
        if (movie.getGlobalReleased() && movie.getLatestEpisode() > 0) {
            if (movie.getMovieStyle() == 1) {
                latestEpisode = MessageFormat.format("", Integer.valueOf(movie.getLatestEpisode()));
            } else if (movie.getMovieStyle() == 2) {
                latestEpisode = MessageFormat.format("", Integer.valueOf(movie.getLatestEpisode()));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : Arrays.asList(episodes, episodeDuration, latestEpisode)) {
            if (part.length() != 0) {
                if (sb.length() != 0) {
                    sb.append(" / ");
                    sb.append(part);
                } else {
                    sb.append(part);
                }
            }
        }
        String episodeInfo = sb.toString().replace(",", "");
        this.typeView.setVisibility(View.GONE);
        this.typeMoreIcon.setVisibility(View.GONE);
        this.releaseInfoView.setVisibility(View.GONE);
        this.episodeView.setVisibility(View.GONE);
        this.moreTipsView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(episodeInfo)) {
            this.episodeView.setText(episodeInfo);
            this.episodeView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(category)) {
                this.typeView.setText(category);
                this.typeView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(pubDesc)) {
                this.releaseInfoView.setText(pubDesc);
                this.releaseInfoView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                this.releaseInfoView.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(pubDesc)) {
            this.releaseInfoView.setText(pubDesc);
            Drawable arrow = ContextCompat.getDrawable(getContext(), R.drawable.movie_only_detail_arrow_right);
            this.releaseInfoView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, arrow, (Drawable) null);
            this.releaseInfoView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(category)) {
                this.typeView.setText(category);
                this.typeView.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(category)) {
            this.typeView.setText(category);
            this.typeView.setVisibility(View.VISIBLE);
            this.typeMoreIcon.setVisibility(View.VISIBLE);
        } else {
            this.moreTipsView.setText("更多作品信息");
            this.moreTipsView.setVisibility(View.VISIBLE);
        }
        final HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(movie.getId()));
        final IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        iAnalyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId("").setParams(hashMap).setEventName("view").build());
        this.basicInfoLayout.setOnClickListener(view -> onBasicInfoClick(movie, hashMap, iAnalyseClient, view));
    }

    private void onBasicInfoClick(Movie movie, HashMap hashMap, IAnalyseClient iAnalyseClient, View view) {
        Object[] objArr = {movie, hashMap, iAnalyseClient, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        MovieBasicInfoActivity.start(this.activity, movie.getId());
        iAnalyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId("").setEventName("click").setParams(hashMap).setImmediate(true).build());
    }

    public final void updateMyScore(int score, boolean viewed, long commentId, Comment comment) {
        Object[] objArr = {Integer.valueOf(score), Byte.valueOf(viewed ? (byte) 1 : 0), new Long(commentId), comment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (this.movie != null) {
            this.movie.setViewedSt(viewed ? 1 : 0);
            this.movie.setMysc(score);
            bindWishScore(this.movie, commentId, comment);
        }
    }

    // Slides the award link out, spins the badge, then slides back; marks the movie so it plays once.
    private void startAwardAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.awardSlideOutAnimator = ObjectAnimator.ofFloat(this.awardLink, "translationX", 0.0f, (float) (-DimensionUtils.dpToPx(38.0f)));
        this.awardSlideBackAnimator = ObjectAnimator.ofFloat(this.awardLink, "translationX", (float) (-DimensionUtils.dpToPx(38.0f)), 0.0f);
        this.rotateAnimator = ObjectAnimator.ofFloat(this.rotateView, "rotation", 0.0f, 720.0f);
        this.awardSlideOutAnimator.setDuration(500L);
        this.awardSlideBackAnimator.setDuration(500L);
        this.awardSlideBackAnimator.setStartDelay(1000L);
        this.rotateAnimator.setDuration(2000L);
        this.awardSlideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object[] objArr = {valueAnimator};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                float animatedFraction = valueAnimator.getAnimatedFraction();
                if (animatedFraction == 1.0f) {
                    AbstractMovieTvVarietyDetailHeaderBlock.this.rotateView.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) AbstractMovieTvVarietyDetailHeaderBlock.this.awardLink.getLayoutParams();
                layoutParams.leftMargin = (int) (((float) DimensionUtils.dpToPx(48.0f)) * animatedFraction);
                AbstractMovieTvVarietyDetailHeaderBlock.this.awardLink.setLayoutParams(layoutParams);
            }
        });
        this.awardSlideBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object[] objArr = {valueAnimator};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                float animatedFraction = valueAnimator.getAnimatedFraction();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) AbstractMovieTvVarietyDetailHeaderBlock.this.awardLink.getLayoutParams();
                layoutParams.leftMargin = DimensionUtils.dpToPx((1.0f - animatedFraction) * 38.0f + 10.0f);
                AbstractMovieTvVarietyDetailHeaderBlock.this.awardLink.setLayoutParams(layoutParams);
            }
        });
        this.rotateAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                Object[] objArr = {animator};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                } else {
                    AbstractMovieTvVarietyDetailHeaderBlock.this.rotateView.setVisibility(View.GONE);
                }
            }
        });
        if (this.awardAnimatorSet == null) {
            this.awardAnimatorSet = new AnimatorSet();
            this.awardAnimatorSet.playSequentially(this.awardSlideOutAnimator, this.rotateAnimator, this.awardSlideBackAnimator);
        }
        if (!this.awardAnimatorSet.isRunning() && this.awardLink.getVisibility() == View.VISIBLE && !this.refreshed) {
            this.awardAnimatorSet.setStartDelay(1600);
            this.awardAnimatorSet.start();
            if (this.animationPrefs != null) {
                this.animationPrefs.edit().putLong("movie_id_" + String.valueOf(this.movieId), DeviceInfo2.versionCode).apply();
            }
        }
    }

    private void cancelAwardAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (this.awardSlideOutAnimator != null) {
            this.awardSlideOutAnimator.removeAllListeners();
        }
        if (this.awardSlideBackAnimator != null) {
            this.awardSlideBackAnimator.removeAllListeners();
        }
        if (this.rotateAnimator != null) {
            this.rotateAnimator.removeAllListeners();
        }
        if (this.awardAnimatorSet != null) {
            this.awardAnimatorSet.cancel();
        }
    }

    private void bindWishScore(Movie movie, long commentId, Comment comment) {
        Object[] objArr = {movie, new Long(commentId), comment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.wishScoreContainer.removeAllViews();
        if (this.wishScoreLayout != null) {
            this.wishScoreLayout.onDestroy();
        }
        this.wishScoreLayout = new WishScoreRelativeLayout(this.activity);
        this.wishScoreLayout.setOnWishSuccessListener(new WishScoreRelativeLayout.OnWishSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onWishChanged(boolean isWish) {
                Object[] objArr = {isWish};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                if (isWish) {
                    AbstractMovieTvVarietyDetailHeaderBlock.this.checkWishNotification();
                }
            }
        });
        this.wishScoreLayout.bindMovie(movie, commentId, comment);
        this.wishScoreContainer.addView(this.wishScoreLayout);
    }

    // Offers to enable notifications at most once a day while they are turned off.
    private void checkWishNotification() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (!NotificationUtils.areNotificationsEnabled(this.activity)) {
            this.wishNotificationPrefs = this.activity.getSharedPreferences("wish_notification", Context.MODE_PRIVATE);
            String savedDate = this.wishNotificationPrefs.getString("save_date", "");
            if (TextUtils.isEmpty(savedDate)) {
                showWishNotificationDialog(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                return;
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!savedDate.equals(today)) {
                showWishNotificationDialog(today);
            }
        }
    }

    private void showWishNotificationDialog(String date) {
        Object[] objArr = {date};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (this.wishNotificationPrefs != null) {
            this.wishNotificationPrefs.edit().putString("save_date", date).apply();
        }
        NotificationDialogFragment dialog = NotificationDialogFragment.newInstance(R.drawable.ic_notification_dialog_movie_wish, "快打开通知，随时接收本片优惠信息", "");
        final AnalyseEvent analyseData = AnalyseManager.newEvent();
        final Map map = new HashMap();
        map.put("movie_id", Long.valueOf(this.movie.getId()));
        analyseData.bid = "";
        dialog.setCallback(new NotificationDialogFragment.NotificationDialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onShown() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                analyseData.setEventType("view").setCid("").setParams(map);
                AnalyseManager.report(analyseData);
            }

            @Override
            public final void onButtonClick() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                analyseData.setEventType("click").setCid("").setParams(map);
                AnalyseManager.report(analyseData);
            }

            @Override
            public final void onDismissed() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                analyseData.setEventType("click").setCid("").setParams(map);
                AnalyseManager.report(analyseData);
            }
        });
        dialog.show(this.activity.getSupportFragmentManager(), "movie_wish");
    }

    private boolean publishVodEvent(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "")).booleanValue();
        }
        VodPlayEvent vodPlayEvent = new VodPlayEvent();
        vodPlayEvent.source = this.source;
        vodPlayEvent.vodPlayOnly = movie.vodPlayOnly;
        if (movie.vodPlay) {
            vodPlayEvent.vodPlay = true;
            EventBus.getDefault().post(vodPlayEvent);
            return true;
        }
        vodPlayEvent.vodPlay = false;
        EventBus.getDefault().post(vodPlayEvent);
        return false;
    }

    private void bindStills(Movie movie) {
        boolean hasUgc = true;
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (movie == null || ((movie.getPicNum() <= 0 || CollectionUtils.isEmpty(movie.getPhotos())) && (this.stillUgcSwitch == null || !this.stillUgcSwitch.isOpen() || TextUtils.isEmpty(this.stillUgcSwitch.getUrl())))) {
            this.stillView.setVisibility(View.GONE);
        } else {
            if (this.stillUgcSwitch == null || !this.stillUgcSwitch.isOpen() || TextUtils.isEmpty(this.stillUgcSwitch.getUrl())) {
                hasUgc = false;
            }
            this.stillView.setTitle("");
            this.stillView.setDividerVisible(8);
            final boolean openUgc = hasUgc;
            this.stillView.setOnRightButtonClickListener(view -> onStillMoreClick(openUgc, view));
            this.stillView.setData(new MovieStillVo(movie.getPhotos(), movie.getPicNum(), this.activity, this.movieId, this.source, 0, this.stillUgcSwitch));
            this.stillView.setVisibility(View.VISIBLE);
        }
    }

    private void onStillMoreClick(boolean openUgc, View view) {
        Object[] objArr = {Byte.valueOf(openUgc ? (byte) 1 : 0), view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        Context context = view.getContext();
        if (!DeviceUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, R.string.movie_wallet__seat_payresult_neterror);
            return;
        }
        Analyse.sendEvent("", true, new Object[0]);
        Intent intent = MovieIntents.openMoviePhotos(this.movieId, this.source, "movie");
        if (openUgc) {
            intent.putExtra("url", this.stillUgcSwitch.getUrl());
        }
        MovieIntents.startIntentWithCallback(context, intent, null);
    }

    private void bindIntroduction(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (movie == null) {
            this.introductionView.setVisibility(View.GONE);
            this.baseInfoUgcLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(movie.getIntroduction())) {
            this.baseInfoUgcLayout.setVisibility(View.GONE);
            showIntroduction();
        } else {
            if (this.baseInfoUgcSwitch == null || !this.baseInfoUgcSwitch.isOpen() || TextUtils.isEmpty(this.baseInfoUgcSwitch.getUrl())) {
                this.baseInfoUgcLayout.setVisibility(View.GONE);
            } else {
                this.baseInfoUgcLayout.setVisibility(View.VISIBLE);
                ((TextView) this.baseInfoUgcLayout.findViewById(R.id.ugc_text)).setText(getResources().getString(R.string.ugc_add_movie_base_info));
                this.baseInfoUgcLayout.setTag(this.baseInfoUgcSwitch.getUrl());
                this.baseInfoUgcLayout.setOnClickListener(this);
            }
            this.introductionView.setVisibility(View.GONE);
        }
    }

    public void showIntroduction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.introductionView.setVisibility(View.VISIBLE);
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setCid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movie.getId()))));
        this.introductionView.setData(this.movie, null);
        final LayoutTransition layoutTransition = new LayoutTransition();
        this.introductionView.setOnClick((view, expanded) -> onIntroductionClick(layoutTransition, view, expanded));
    }

    private void onIntroductionClick(final LayoutTransition layoutTransition, View view, boolean expanded) {
        Object[] objArr = {layoutTransition, view, Byte.valueOf(expanded ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        layoutTransition.enableTransitionType(4);
        this.introductionView.setLayoutTransition(layoutTransition);
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void startTransition(LayoutTransition transition, ViewGroup viewGroup, View child, int transitionType) {
            }

            @Override
            public final void endTransition(LayoutTransition transition, ViewGroup viewGroup, View child, int transitionType) {
                Object[] objArr = {transition, viewGroup, child, Integer.valueOf(transitionType)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                } else if (!layoutTransition.isRunning()) {
                    layoutTransition.removeTransitionListener(this);
                    AbstractMovieTvVarietyDetailHeaderBlock.this.introductionView.setLayoutTransition(null);
                }
            }
        });
        Analyse.sendEvent("", new Object[0]);
    }

    private void bindReputation(MovieDetailHeaderZip movieDetailHeaderZip) {
        Object[] objArr = {movieDetailHeaderZip};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        this.reputationContainer.removeAllViews();
        if (!(this.movie instanceof MovieFake)) {
            return;
        }
        this.reputationBlock = createReputationBlock(this.reputationContainer, movieDetailHeaderZip, this.refreshed);
    }

    private void bindActors(MovieDetailHeaderZip movieDetailHeaderZip) {
        Object[] objArr = {movieDetailHeaderZip};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (CollectionUtils.isEmpty(movieDetailHeaderZip.listActor.actors)) {
            bindCelebrities((MovieActorListResult) null);
        } else {
            MovieActorListResult movieActorListResult = new MovieActorListResult();
            movieActorListResult.setTotal(movieDetailHeaderZip.listActor.total);
            List<Actor> actors = new ArrayList<>();
            List<Actor> directors = new ArrayList<>();
            for (Actor actor : movieDetailHeaderZip.listActor.actors) {
                if (actor.getCr() == 1) {
                    actors.add(actor);
                } else if (actor.getCr() == 2) {
                    directors.add(actor);
                }
            }
            movieActorListResult.setActors(actors);
            movieActorListResult.setDirectors(directors);
            movieActorListResult.setActorType(movieDetailHeaderZip.movie.getMovieStyle());
            bindCelebrities(movieActorListResult);
        }
    }

    private void bindCelebrities(MovieActorListResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (result == null) {
            this.celebrityView.setVisibility(View.GONE);
            return;
        }
        List<Actor> celebrities = new ArrayList<>(result.getDirectors());
        celebrities.addAll(result.getActors());
        ListActor listActor = new ListActor(celebrities, null, result.getTotal());
        listActor.id = this.movieId;
        listActor.actorType = result.getActorType();
        this.celebrityView.setData(listActor);
        if (result.getTotal() > 0
                && (!CollectionUtils.isEmpty(result.getDirectors()) || !CollectionUtils.isEmpty(result.getActors()))) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setCid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movie.getId()))));
        }
        this.celebrityView.setOnRightButtonClickListener(view -> onCelebrityMoreClick(view));
        this.celebrityView.setOnItemMgeListener(new CelebrityAdapter.CelebrityAdapterListener() {
            @Override
            public void onActorClicked(long celebrityId, int position) {
                onCelebrityItemMge(celebrityId, position);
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (this.movie != null) {
            Analyse.sendEvent("", true, new Object[0]);
            Intent intent = new Intent(this.activity, RoleListActivity.class);
            intent.putExtra("movieId", this.movieId);
            intent.putExtra("movieName", this.movie.getNm());
            intent.putExtra("subjectType", 0);
            this.activity.startActivity(intent);
        }
    }

    private void onCelebrityItemMge(long celebrityId, int position) {
        Object[] objArr = {new Long(celebrityId), Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        Analyse.sendEvent("", true, new Object[0]);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        switch (view.getId()) {
            case R.id.award_link:
                Analyse.sendEvent("", new Object[0]);
                String awardUrl = (String) view.getTag();
                if (!TextUtils.isEmpty(awardUrl)) {
                    MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openWebUrl(awardUrl), null);
                }
                return;
            case R.id.cnm_more:
                if (this.movie == null) {
                    return;
                }
                showNameInfoPopup(this.movie);
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movie.getId()))).setEventName("click").build();
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
                return;
            case R.id.load_error:
                refresh();
                return;
            case R.id.movie_baseinfo_ugc:
                String ugcUrl = (String) view.getTag();
                if (!TextUtils.isEmpty(ugcUrl)) {
                    MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openWebUrl(ugcUrl), null);
                }
                return;
            case R.id.still_ugc_layout:
                Analyse.sendEvent("", true, new Object[0]);
                if (!this.accountService.isLoggedIn()) {
                    ToastUtils.show(this.activity, getResources().getString(R.string.need_login_for_still));
                    this.activity.startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
                    return;
                } else if (this.stillUgcSwitch != null && !TextUtils.isEmpty(this.stillUgcSwitch.getUrl())) {
                    MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openWebUrl(this.stillUgcSwitch.getUrl()), null);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    // Shows the full Chinese and English names in a small window below the "more" entry.
    private void showNameInfoPopup(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (this.nameInfoView == null) {
            this.nameInfoView = LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_name_info, (ViewGroup) this, false);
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
        int[] location = new int[2];
        this.cnmMoreView.getLocationOnScreen(location);
        layoutParams.token = this.cnmMoreView.getWindowToken();
        layoutParams.x = (DeviceInfo2.screenWidth - location[0]) - this.cnmMoreView.getWidth();
        layoutParams.x -= DimensionUtils.dpToPx(5.0f);
        layoutParams.y = location[1] + this.cnmMoreView.getHeight();
        layoutParams.y += DimensionUtils.dpToPx(4.0f);
        WindowUtils.addViewSafely(this.activity.getWindowManager(), this.nameInfoView, layoutParams);
    }

    private void dismissNameInfoPopup() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        WindowUtils.removeViewSafely(this.activity.getWindowManager(), this.nameInfoView);
    }

    public void setMovieDetailListener(MovieOnlyDetailHeaderBlock.MovieDetailListener movieDetailListener) {
        this.movieDetailListener = movieDetailListener;
    }

    public final void updateWishScore(long commentId, Comment comment) {
        Object[] objArr = {new Long(commentId), comment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (this.movie != null && this.wishScoreLayout != null) {
            this.wishScoreLayout.bindMovie(this.movie, commentId, comment);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 || requestCode == 1 || requestCode == 101 || requestCode == 1030) {
                refresh();
            }
        } else if (requestCode == 1 && this.accountService.getUserId() != -1 && this.userId != this.accountService.getUserId()) {
            refresh();
        } else if (intent != null && intent.hasExtra("comment")) {
            updateMajorComment(this.service.get().fromJson(intent.getStringExtra("comment"), MYMovieComment.class));
        }
    }

    public void onEventMainThread(UgcSwitchEvent ugcSwitchEvent) {
        Object[] objArr = {ugcSwitchEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (ugcSwitchEvent != null && ugcSwitchEvent.ugcSwitchs != null) {
            applyUgcSwitchs(ugcSwitchEvent.ugcSwitchs);
        }
    }

    public void onEventMainThread(DismissEvent dismissEvent) {
        Object[] objArr = {dismissEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else {
            dismissNameInfoPopup();
        }
    }

    public void onEventMainThread(VodPlayEvent vodPlayEvent) {
        Object[] objArr = {vodPlayEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        } else if (vodPlayEvent != null && vodPlayEvent.vodPlay) {
            this.platformView.setVisibility(View.GONE);
        }
    }

    private void updateMajorComment(MYMovieComment mYMovieComment) {
        Object[] objArr = {mYMovieComment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "");
            return;
        }
        for (MYMovieComment shownComment : this.majorCommentView.getAdapter().getData()) {
            if (shownComment.id == mYMovieComment.id) {
                shownComment.approve = mYMovieComment.approve;
            }
        }
        this.majorCommentView.updateFirstVisiblePosition();
        this.majorCommentView.getAdapter().notifyDataSetChanged();
    }

    public MovieOnlyDetailStillView getMovieDetailStillView() {
        if (this.stillView != null) {
            return this.stillView;
        }
        return null;
    }

    public abstract ReputationLifecycle createReputationBlock(LinearLayout container, MovieDetailHeaderZip movieDetailHeaderZip, boolean refreshed);

    public abstract void onShareTipClick(Context context, int type);

    public int getLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "");
        }
        return R.layout.layout_common_detail_block;
    }

    @Override
    public int getRequestCacheTime() {
        return 1800;
    }

    public abstract String getShareTips();

    public abstract int getVoteType();

    @Override
    public final int getBusMode() {
        return 1;
    }
}
