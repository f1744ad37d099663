package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieExtraImageVODetailModel;
import com.drarevel.android.common.model.MovieExtraVOModel;
import com.drarevel.android.common.model.MovieMainWishInvitationModel;
import com.drarevel.android.common.model.MovieMainWishOrUserIconModel;
import com.drarevel.android.common.model.MovieMainWishStatusIconModel;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.option.Padding;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.drarevel.rest.model.moviedetail.HotTopicEntryVO;
import com.drarevel.rest.model.moviedetail.MovieBoxScreenShot;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieLiveCommentListModel;
import com.drarevel.rest.model.moviedetail.MovieNewReputation;
import com.drarevel.rest.model.moviedetail.MoviePublicityAreaVoModel;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.drarevel.rest.model.moviedetail.WishUserVo;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.drarevel.rest.model.zip.MovieDetailHeaderZip;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.metrics.MovieDetailReporter;
import com.sankuai.movie.movie.MovieDetailActivity;
import com.sankuai.movie.movie.MovieDetailWishInviteAgreeOnTipsView;
import com.sankuai.movie.movie.MovieDetailWishInviteTipsView;
import com.sankuai.movie.movie.MovieDetailWishLookStatusView;
import com.sankuai.movie.movie.ResultCallback;
import com.sankuai.movie.movie.basic.MovieBasicInfoActivity;
import com.sankuai.movie.movie.moviedetail.BarrageView;
import com.sankuai.movie.movie.moviedetail.MovieDetailPublicityListView;
import com.sankuai.movie.movie.moviedetail.video.MovieHotLittleVideoView;
import com.sankuai.movie.movie.still.StillGalleryActivity;
import com.sankuai.movie.movie.still.StillPhotoFragment;
import com.sankuai.movie.share.builder.WishInvitationShareBuilder;
import com.squareup.picasso.PicassoGifDrawable;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class MovieHeaderBlock extends AbstractHeaderBlock implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieBoxScreenShot movieBoxScreenShot;


    public MovieDetailWishLookStatusView wishLookStatusView;



    public MovieDetailPublicityListView publicityListView;

    public MovieHotLittleVideoView hotLittleVideoView;


    public AnimatorSet animatorSet;

    public LinkedHashMap<Integer, VideoAndPosterModel> posterModels;

    public ImageView outImageView;



    public SharedPreferences wishPrefs;

    public int currentIndex;
    public RequestOptions posterOptions;
    public RequestOptions wishOptionsSmall;
    public RequestOptions wishOptionsLarge;
    public Handler handler;
    public Guideline posterGuideline;
    public int posterIndex;

    public boolean videoFirst;
    public boolean posterAnimationDisabled;
    public boolean paused;
    public List<Long> imageIds;
    public boolean multipleImages;
    public Subscription countdownSubscription;
    public boolean swapped;

    public VideoAndPosterModel currentPoster;


    public RoundImageView firstPosterView;
    public RoundImageView secondPosterView;
    public RoundImageView thirdPosterView;
    public boolean hasTrailer;
    public boolean hasDanmu;
    public ArrayList<String> photoUrls;

    public MovieDetailWishInviteTipsView wishInviteTipsView;
    public MovieDetailWishInviteAgreeOnTipsView wishInviteAgreeTipsView;

    public BarrageView barrageView;

    public ImageView posterImageView;

    public ImageView typeIconView;


    protected static class VideoAndPosterModel implements Serializable{

        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isVideo;
        public int index;
        public MovieExtraImageVODetailModel detailModel;

        public VideoAndPosterModel(boolean isVideo, int index, MovieExtraImageVODetailModel detailModel) {
            if (PatchProxy.isSupport(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0), new Integer(index), detailModel}, this, changeQuickRedirect, 6734116)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0), new Integer(index), detailModel}, this, changeQuickRedirect, 6734116);
                return;
            }
            this.isVideo = isVideo;
            this.index = index;
            this.detailModel = detailModel;
        }
    }

    public MovieHeaderBlock(Context context, long movieId, ResultCallback<Movie> callback, String source,
            Subject<Movie, Movie> subject) {
        super(context, movieId, callback, source, subject);
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), callback, source, subject}, this, changeQuickRedirect, 12542169)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), callback, source, subject}, this, changeQuickRedirect, 12542169);
            return;
        }
        videoFirst = false;
        swapped = false;
        posterIndex = 1;
        posterModels = new LinkedHashMap<>();
        currentIndex = 0;
        imageIds = new ArrayList<>();
        multipleImages = false;
        posterAnimationDisabled = false;
        paused = false;
        handler = new Handler();
        posterOptions = new RequestOptions.Builder().crossFade(false).placeholderResId(R.color.transparent)
                .listener(new RequestListener() {
                    @Override
                    public void onException(Exception e, Object model, boolean isFirstResource) {
                        if (outImageView != null) {
                            outImageView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (movie != null && movie.movieExtraVO != null
                                && movie.movieExtraVO.posterAnimation != null
                                && movie.movieExtraVO.posterAnimation.playTime > 0) {
                            posterAnimationDisabled = true;
                            startCountdown(movie.movieExtraVO.posterAnimation.playTime);
                        }
                    }
                }).build();
        wishOptionsLarge = new RequestOptions.Builder().crossFade(false)
                .padding(new Padding(DimensionUtils.getScreenWidth(), DimensionUtils.dpToPx(106.0F)))
                .build();
        wishOptionsSmall = new RequestOptions.Builder().crossFade(false)
                .padding(new Padding(DimensionUtils.dpToPx(91.0F), DimensionUtils.dpToPx(162.0F)))
                .build();
        hasTrailer = false;
        hasDanmu = false;
        photoUrls = new ArrayList<>();
        wishPrefs = PrefsHelper.getPreferences("movie_wish_look");
    }

    @Override
    public final void onDataLoaded(Object data) {
        bindHeaderZip((MovieDetailHeaderZip) data);
    }

    @Override
    public final void bindHeaderZip(MovieDetailHeaderZip movieDetailHeaderZip) {
        if (PatchProxy.isSupport(new Object[]{movieDetailHeaderZip}, this, changeQuickRedirect, 3494443)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailHeaderZip}, this, changeQuickRedirect, 3494443);
            return;
        }
        super.bindHeaderZip(movieDetailHeaderZip);
        bindPublicity(movieDetailHeaderZip);
        bindHotVideo(movieDetailHeaderZip.hotLittleVideo);
        movieBoxScreenShot = movieDetailHeaderZip.movieBoxScreenShot;

        bindTrailerFlag(movieDetailHeaderZip);

        //绑定心愿状态
        bindWishStatus(movieDetailHeaderZip.movie);
        //绑定心愿动画
        loadWishAnimations(movieDetailHeaderZip.movie);

        MovieExtraVOModel movieExtraVOModel = movie.movieExtraVO;
        ConstraintLayout.LayoutParams videoParams;
        if (movieExtraVOModel != null && movieExtraVOModel.subImageVO != null && !CollectionUtils2.isEmpty(movieExtraVOModel.subImageVO.images)) {
            if (movieExtraVOModel.subImageVO.images.size() > 1) {
                videoParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(116), DimensionUtils.dpToPx(152));
            } else {
                videoParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(111), DimensionUtils.dpToPx(152));
            }
        } else {
            videoParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(106), DimensionUtils.dpToPx(152));
        }
        videoParams.topMargin = DimensionUtils.dpToPx(10);
        videoParams.setMarginStart(DimensionUtils.dpToPx(15));
        videoParams.startToStart = 0;
        videoParams.topToBottom = R.id.movie_tips_view;
        videoParams.bottomToBottom = 0;
        videoLayout.setLayoutParams(videoParams);
        cancelAnimation();
        swapped = false;
        currentIndex = 0;
        posterIndex = 1;
        multipleImages = false;

        if (movieExtraVOModel != null && movieExtraVOModel.subImageVO != null && !CollectionUtils2.isEmpty(movieExtraVOModel.subImageVO.images)) {
            setupPosterLayout(movieExtraVOModel);
            setupImages(movieExtraVOModel);
            animatorSet = new AnimatorSet();
            setAnimationScale(animatorSet);
            buildAnimations();
            if (movieExtraVOModel.subImageVO.autoCarousel && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                animatorSet.start();
            }
        } else {
            FrameLayout.LayoutParams posterParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(106), DimensionUtils.dpToPx(152));
            posterParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;

            videoImage.setRadiusDp(8F);
            resetPosterView(videoImage, 1.0f, 1.0f);

            videoImage.setLayoutParams(posterParams);
            thirdImage.setVisibility(View.GONE);
            fitImage.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            posterImageView.setVisibility(View.GONE);
            fitImage.setOnClickListener(null);
            thirdImage.setOnClickListener(null);
            if (movie.getVideoNum() > 0){
                videoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVideo(v);
                    }
                });
                logPosterView(true);
                playIcon.setVisibility(View.VISIBLE);
            }else {
                playIcon.setVisibility(View.GONE);
                videoImage.setOnClickListener(null);
            }
        }

        if (movieDetailHeaderZip.liveCommentListModel != null) {
            barrageView.setVisibility(View.VISIBLE);
            barrageView.bindMovie((MovieFake) movieDetailHeaderZip.movie, movieDetailHeaderZip.liveCommentListModel);
        } else {
            barrageView.setVisibility(View.GONE);
        }

    }

    private void openVideo(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12687302)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12687302);
            return;
        }
        Analyse.sendEvent("", true, new Object[]{});
        long videoId = movie instanceof MovieFake ? ((MovieFake) movie).videoId : 0L;
        Intent intent = MovieIntents.openMovieVideo(movie.getNm(), movieId, videoId);
        Bundle bundle = new Bundle();
        bundle.putDouble("score", movie.getScore());
        intent.putExtras(bundle);
        MovieIntents.startIntentWithCallback(activity, intent, null);
    }

    private void loadWishAnimations(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 14765536)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 14765536);
            return;
        }
        if (movie != null && movie.movieExtraVO != null) {
            MovieExtraVOModel movieExtraVO = movie.movieExtraVO;
            if (movieExtraVO.wishAnimation != null) {
                if (!TextUtils.isEmpty(movieExtraVO.wishAnimation.urlV2)) {
                    imageLoader.advanceLoad(wishBigImage, movieExtraVO.wishAnimation.urlV2, wishOptionsLarge);
                }
                if (!TextUtils.isEmpty(movieExtraVO.wishAnimation.url)) {
                    imageLoader.advanceLoad(wishImage, movieExtraVO.wishAnimation.url, wishOptionsSmall);
                }
            }
        }
    }

    private void bindWishStatus(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 7746758)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 7746758);
            return;
        }
        if (movie != null && movie.getViewedSt() == 1) {
            shareTipsView.setVisibility(View.GONE);
            wishInviteTipsView.setVisibility(View.GONE);
            wishInviteAgreeTipsView.setVisibility(View.GONE);
            wishLookStatusView.setVisibility(View.GONE);
            return;
        }
        if (movie != null && movie.movieExtraVO != null) {
            if (movie.movieExtraVO.wishStatusIcon != null) {
                wishLookStatusView.bind(movie.movieExtraVO.wishStatusIcon, ((MovieFake) movie).backgroundColor, movie.getId());
                MovieMainWishOrUserIconModel userIcon = movie.movieExtraVO.wishStatusIcon.userIcon;
                boolean isWished = ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(movieId);
                if (userIcon != null && wishScoreView != null && isWished) {
                    wishRefer = userIcon.iconImg;
                    wishFrom = userIcon.iconContent;
                    wishScoreView.loadWishImage(userIcon.iconImg, userIcon.iconContent);
                }
            }
            if (movie.movieExtraVO.wishInvitation != null) {
                MovieMainWishInvitationModel wishInvitation = movie.movieExtraVO.wishInvitation;
                wishInviteTipsView.bind(wishInvitation, movie.getId());
                if (wishInvitation.status != null) {
                    wishInviteAgreeTipsView.bind(wishInvitation.status, wishInvitation.invitationUrl, movie.getId());
                }
            }
        }
        if (movie != null && movie.movieExtraVO != null) {
            boolean isWished = ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(movieId);
            boolean showLookStatus = !wishPrefs.getBoolean("movie_wish_look_status" + movie.getId(), false) && isWished;
            MovieMainWishStatusIconModel wishStatusIcon = movie.movieExtraVO.wishStatusIcon;
            if (wishStatusIcon != null && showLookStatus
                    && (wishStatusIcon.userIcon == null || TextUtils.isEmpty(wishStatusIcon.userIcon.iconImg))) {
                shareTipsView.setVisibility(View.GONE);
                wishInviteTipsView.setVisibility(View.GONE);
                wishInviteAgreeTipsView.setVisibility(View.GONE);
                wishLookStatusView.setState(true, false);
            } else {
                wishLookStatusView.setVisibility(View.GONE);
                boolean partnerShown = wishPrefs.getBoolean("movie_wish_inviter_partner" + movie.getId(), false);
                if (movie.movieExtraVO.wishInvitation == null || movie.movieExtraVO.wishInvitation.status == null || partnerShown) {
                    wishInviteAgreeTipsView.setVisibility(View.GONE);
                    return;
                }
                wishInviteAgreeTipsView.setShown(true);
                shareTipsView.setVisibility(View.GONE);
                wishInviteTipsView.setVisibility(View.GONE);
            }
        } else {
            wishInviteAgreeTipsView.setVisibility(View.GONE);
            wishLookStatusView.setVisibility(View.GONE);
        }
    }



    @Override
    public final void onInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12480052)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12480052);
            return;
        }
        super.onInit();
        barrageView = findViewById(R.id.barrage);
        typeIconView = findViewById(R.id.iv_type_icon);
        outImageView = findViewById(R.id.iv_out_image);
        posterGuideline = findViewById(R.id.poster_line);
        posterImageView = findViewById(R.id.iv_image);
        wishInviteTipsView = findViewById(R.id.arrowWishView);
        wishInviteAgreeTipsView = findViewById(R.id.arrowWishPartnerView);

        wishLookStatusView = findViewById(R.id.arrowWishLookView);
        wishInviteTipsView.setListener(new MovieDetailWishInviteTipsView.OnInviteClickListener() {
            @Override
            public void onInviteClick() {
                Analyse.sendEvent("", new Object[]{});
                shareMovie();
            }
        });
        wishLookStatusView.setListener(new WishLookStatusListener(this));

        playIcon.setTranslationZ(2.0F);
        posterImageView.setTranslationZ(2.0F);

        publicityListView = findViewById(R.id.movie_publicity_list);

        hotLittleVideoView = findViewById(R.id.movie_hot_little_video_view);

        setOnClickListener(this);
    }

    public final void shareMovie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8219639)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8219639);
            return;
        }
        if (movie != null && activity != null) {
            new WishInvitationShareBuilder(activity, movie).show();
        } else if (activity != null) {
            SnackbarUtils.showResource(activity, R.string.share_fail_try_refresh);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9825184)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9825184);
            return;
        }
        if (shareTipsView != null && wishInviteTipsView != null && wishInviteAgreeTipsView != null && wishLookStatusView != null) {
            if (!isVisible && ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(movieId)) {
                if (movie == null || movie.movieExtraVO == null || movie.movieExtraVO.wishStatusIcon == null) {
                    wishLookStatusView.setVisibility(View.GONE);
                    updateWishViews();
                    return;
                }
                wishLookStatusView.setState(true, true);
                return;
            }
            shareTipsView.setVisibility(View.GONE);
            wishInviteTipsView.setVisibility(View.GONE);
            wishInviteAgreeTipsView.setVisibility(View.GONE);
            wishLookStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the wish-look bar and lets the other wish tips take its place.
     */
    public static void dismissWishLookStatus(MovieHeaderBlock block) {
        block.wishLookStatusView.setVisibility(View.GONE);
        block.updateWishViews();
    }

    private void updateWishViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8823249)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8823249);
            return;
        }
        boolean isWished = ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(movieId);
        if (movie == null || movie.movieExtraVO == null || movie.movieExtraVO.wishInvitation == null) {
            wishInviteTipsView.setVisibility(View.GONE);
            wishInviteAgreeTipsView.setVisibility(View.GONE);
            shareTipsView.setShown(isWished);
        } else if (movie.movieExtraVO.wishInvitation.status == null) {
            wishInviteAgreeTipsView.setVisibility(View.GONE);

            wishInviteTipsView.setShown(isWished);
            if (isWished) {

                //打点
                Mge mge = Analyse.obtainMge()
                        .setAction("view")
                        .setEventId("");

                mge.setExtras(AnalyseMapUtils.buildMap("movie_id", movieId));
                Analyse.sendMge(mge);
            }
        } else {
            wishInviteTipsView.setVisibility(View.GONE);
            wishInviteAgreeTipsView.setShown(isWished);
        }

    }

    @Override
    public final Observable<? extends MovieDetailHeaderZip> fetchSource(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 2525294)) {
            return (Observable<? extends MovieDetailHeaderZip>) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 2525294);
        }
        MovieDetailReporter.INSTANCE.startTiming();
        speedMeter = PageSpeedMeter.create("");

        // The order of the requests matches the indices read in buildHeaderZip
        List<Observable<?>> observables = new ArrayList<>();
        observables.add(movieSubject.asObservable().onErrorResumeNext(MovieHeaderBlock::fallbackMovie));
        observables.add(wishTracker.loadRealTimeData(movieId).onErrorResumeNext(MovieHeaderBlock::fallbackRealtime));
        observables.add(wishTracker.loadUgcSwitchs(movieId, 1, source).onErrorResumeNext(MovieHeaderBlock::fallbackUgc));
        observables.add(wishTracker.loadDistributions(movieId).onErrorResumeNext(MovieHeaderBlock::fallbackDistribution));
        observables.add(wishTracker.loadPublicityArea(movieId, source).onErrorResumeNext(MovieHeaderBlock::fallbackPublicity));
        observables.add(wishTracker.loadActorList(movieId, true, source).onErrorResumeNext(MovieHeaderBlock::actorListError));
        observables.add(wishTracker.loadMajorComments(movieId, source).onErrorResumeNext(MovieHeaderBlock::fallbackMajorComments));
        observables.add(wishTracker.loadWishUsers(movieId).onErrorResumeNext(MovieHeaderBlock::fallbackWishUser));
        observables.add(wishTracker.loadReputation(movieId).onErrorResumeNext(MovieHeaderBlock::fallbackReputation));
        observables.add(wishCache.loadMovieTips(movieId, source).onErrorResumeNext(MovieHeaderBlock::fallbackTips));
        observables.add(wishNotifyHelper.getMovieRecommendVideoModules2(movieId, 0).onErrorResumeNext(MovieHeaderBlock::fallbackRecommend));
        observables.add(wishTracker.loadBoxScreenShots(movieId, source).onErrorResumeNext(MovieHeaderBlock::fallbackScreenShot));
        observables.add(wishTracker.loadTimeOrderRecordCount(movieId, 1, accountService.getUserId()).onErrorResumeNext(MovieHeaderBlock::fallbackRecordCount));
        observables.add(wishTracker.loadHonors(movieId, "force_network").onErrorResumeNext(MovieHeaderBlock::fallbackHonor));
        observables.add(wishCache.loadRecommendTag(movieId).onErrorResumeNext(MovieHeaderBlock::fallbackRecommendTag));
        observables.add(wishTracker.loadHotTopics(movieId).onErrorResumeNext(MovieHeaderBlock::fallbackHotTopic));
        observables.add(wishCache.loadMoviePlatforms(movieId, source).onErrorResumeNext(MovieHeaderBlock::fallbackExtraList));
        observables.add(hasTrailer ? wishCache.loadMoviePhotos(movieId, 2, "force_network")
                .onErrorResumeNext(MovieHeaderBlock::fallbackStills) : Observable.just(null));
        observables.add(hasDanmu ? wishCache.loadLiveComments(movieId, "force_network")
                .onErrorResumeNext(MovieHeaderBlock::fallbackLiveComments) : Observable.just(null));
        observables.add(wishNotifyHelper.getHotLittleVideo2(movieId, 0, 6).onErrorResumeNext(MovieHeaderBlock::fallbackHotLittleVideo));

        Observable zip = ZipUtils.zipIterable(observables, MovieHeaderBlock::buildHeaderZip);

        if (soundtrackView != null) {
            soundtrackView.loadSoundtrack(this.movieId, this.sourceTag);
        }

        return zip;
    }

    static Observable fallbackMovie(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 14858818)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 14858818);
        }
        return Observable.just(new MovieFake());
    }

    static Observable fallbackRealtime(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 483109)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 483109);
        }
        return Observable.just(new MovieRealtimeData());
    }

    static Observable fallbackUgc(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 11948380)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 11948380);
        }
        return Observable.just(new UGCSwitchs());
    }

    static Observable fallbackDistribution(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 9065237)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 9065237);
        }
        return Observable.just(new DistributionVo());
    }

    static Observable fallbackPublicity(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 2575032)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 2575032);
        }
        return Observable.just(new MoviePublicityAreaVoModel());
    }

    static Observable actorListError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 1653552)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 1653552);
        }
        MovieDetailReporter.INSTANCE.recordResult("actor_list", false, error.toString());
        return Observable.just(new ListActor());
    }

    static Observable fallbackMajorComments(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 8355259)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 8355259);
        }
        return Observable.just(new MajorCommentsPreview());
    }

    static Observable fallbackWishUser(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 14057964)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 14057964);
        }
        return Observable.just(new WishUserVo());
    }

    static Observable fallbackReputation(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 7500647)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 7500647);
        }
        return Observable.just(new MovieNewReputation());
    }

    static Observable fallbackTips(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 7754254)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 7754254);
        }
        return Observable.just(new MovieTipsVo());
    }

    static Observable fallbackRecommend(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 389485)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 389485);
        }
        return Observable.just(new MovieRecommendVideoModules());
    }

    static Observable fallbackScreenShot(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 15055855)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 15055855);
        }
        return Observable.just(new MovieBoxScreenShot());
    }

    static Observable fallbackRecordCount(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 2532127)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 2532127);
        }
        return Observable.just(new RecordCount());
    }

    static Observable fallbackHonor(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 14793673)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 14793673);
        }
        return Observable.just(null);
    }

    static Observable fallbackRecommendTag(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 5991561)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 5991561);
        }
        return Observable.just(null);
    }

    static Observable fallbackHotTopic(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 8920834)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 8920834);
        }
        return Observable.just(new HotTopicEntryVO());
    }

    static Observable fallbackExtraList(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 8904302)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 8904302);
        }
        return Observable.just(null);
    }

    static Observable fallbackStills(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 14735645)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 14735645);
        }
        return Observable.just(null);
    }

    static Observable fallbackLiveComments(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 18234)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 18234);
        }
        return Observable.just(null);
    }

    static Observable fallbackHotLittleVideo(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 7948538)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 7948538);
        }
        return Observable.just(null);
    }


    static MovieDetailHeaderZip buildHeaderZip(Object[] args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, 1404291)) {
            return (MovieDetailHeaderZip) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, 1404291);
        }
        return new MovieDetailHeaderZip(
                (Movie) args[0],
                (MovieRealtimeData) args[1], //实时数据
                (UGCSwitchs) args[2],
                (DistributionVo) args[3],
                (MoviePublicityAreaVoModel) args[4],
                (ListActor) args[5],
                ((args[19] instanceof HotLittleVideoPageVO) && (!CollectionUtils2.isEmpty(((HotLittleVideoPageVO) args[19]).getData()))) ? new MajorCommentsPreview() : (MajorCommentsPreview) args[6],
                (WishUserVo) args[7],
                (MovieNewReputation) args[8],
                (MovieTipsVo) args[9],
                (MovieRecommendVideoModules) args[10],
                (MovieBoxScreenShot) args[11],
                (RecordCount) args[12],
                args[13] == null ? null : (HonorAchiveVo) args[13],
                args[14] == null ? null : (RecommendTag) args[14],
                (HotTopicEntryVO) args[15],
                args[16] == null ? null : (List) args[16],
                args[17] == null ? null : ((StillBeanListWrapper) args[17]).photos,
                (MovieLiveCommentListModel) args[18],
                args[19] == null ? null : ((HotLittleVideoPageVO) args[19]).data);
    }

    public final void refreshActors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14153192)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14153192);
            return;
        }
        wishTracker.loadActorList(movieId, true, "force_network")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ListActor>() {
                    @Override
                    public void call(ListActor listActor) {
                        bindActorList(listActor);
                    }
                })
                .onErrorResumeNext(MovieHeaderBlock::actorListFallback)
                .subscribe();
    }

    void bindActorList(ListActor listActor) {
        if (PatchProxy.isSupport(new Object[]{listActor}, this, changeQuickRedirect, 4374015)) {
            PatchProxy.accessDispatch(new Object[]{listActor}, this, changeQuickRedirect, 4374015);
            return;
        }
        bindActorData(movie, listActor);
    }

    static Observable actorListFallback(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 9279138)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 9279138);
        }
        MovieDetailReporter.INSTANCE.recordResult("actor_list", false, error.toString());
        return Observable.just(new ListActor());
    }

    @Override
    public final void createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8003122)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8003122);
            return;
        }
        if (posterReady && posterHasImage) {
            notifyPosterUpdated();
            updatePosterAnimation();
        }
    }

    @Override
    public final void notifyPosterUpdated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11062592)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11062592);
            return;
        }
        if (posterReady && posterHasImage) {
            if (hasImportantTips && posterHasImage) {
                setPosterGuideline(tipsHeight + DimensionUtils.dpToPx(10));
            } else if (hasImportantTips) {
                setPosterGuideline(tipsHeight);
            } else if (posterHasImage) {
                setPosterGuideline(DimensionUtils.dpToPx(10));
            } else {
                setPosterGuideline(0);
            }
            notifyActivityHeader();
        }
    }

    private void notifyActivityHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9519162)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9519162);
            return;
        }
        if (activity instanceof MovieDetailActivity) {
            ((MovieDetailActivity) activity).setHaveTopPoster(posterHasImage);
        }
    }

    @Override
    public final void onWishStateChanged(boolean wished) {
        if (PatchProxy.isSupport(new Object[]{new Byte(wished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 289967)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(wished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 289967);
            return;
        }
        if (movie == null || movie.movieExtraVO == null || movie.movieExtraVO.wishAnimation == null ||
                (TextUtils.isEmpty(movie.movieExtraVO.wishAnimation.url) && TextUtils.isEmpty(movie.movieExtraVO.wishAnimation.urlV2))) {
            handler.removeCallbacksAndMessages(null);
            wishImage.setVisibility(View.GONE);
            wishBigImage.setVisibility(View.GONE);
        } else if (wished) {
            if (!TextUtils.isEmpty(movie.movieExtraVO.wishAnimation.urlV2)) {
                wishImage.setVisibility(View.GONE);
                wishBigImage.setVisibility(View.VISIBLE);
                loadGifWithFallback(movie.movieExtraVO.wishAnimation.urlV2, wishBigImage, "");
            } else {
                wishImage.setVisibility(View.VISIBLE);
                wishBigImage.setVisibility(View.GONE);
                loadGifWithFallback(movie.movieExtraVO.wishAnimation.url, wishImage, "影片详情页想看");
            }
        } else {
            handler.removeCallbacksAndMessages(null);
            wishImage.setVisibility(View.GONE);
            wishBigImage.setVisibility(View.GONE);
        }
    }

    private void loadGifWithFallback(String url, final ImageView target, final String tag) {
        if (PatchProxy.isSupport(new Object[]{url, target, tag}, this, changeQuickRedirect, 15081122)) {
            PatchProxy.accessDispatch(new Object[]{url, target, tag}, this, changeQuickRedirect, 15081122);
            return;
        }
        movieImageLoader.loadGifImageToGifDrawable(getContext(), url, target, new Action1<Object>() {
            @Override
            public void call(Object object) {
                PicassoGifDrawable picassoGifDrawable = object instanceof PicassoGifDrawable ? (PicassoGifDrawable) object : null;
                if (picassoGifDrawable == null) {
                    DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MOVIE_DETAIL, tag, "picassoGifDrawable== null");
                    target.setImageDrawable(null);
                    target.setVisibility(GONE);
                } else {
                    // Hide the gif once all of its frames have played
                    int dur = 0;
                    for (int i = 0; i < picassoGifDrawable.getFrameCount(); i++) {
                        dur += picassoGifDrawable.getFrameDuration(i);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageDrawable(null);
                            target.setVisibility(GONE);
                        }
                    }, dur);
                }
            }
        });
    }

    private void updatePosterAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 359396)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 359396);
            return;
        }
        cancelCountdown();
        if (paused
                || posterAnimationDisabled
                || movie.movieExtraVO == null
                || movie.movieExtraVO.posterAnimation == null
                || TextUtils.isEmpty(movie.movieExtraVO.posterAnimation.url)
                || movie.movieExtraVO.posterAnimation.playTime <= 0) {
            outImageView.setVisibility(View.GONE);
        } else {
            outImageView.setVisibility(View.VISIBLE);
            imageLoader.advanceLoad(outImageView, movie.movieExtraVO.posterAnimation.url, posterOptions);
        }
    }

    private void cancelCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 829097)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 829097);
            return;
        }
        if ((countdownSubscription != null) && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
    }

    private void setPosterGuideline(int begin) {
        if (PatchProxy.isSupport(new Object[]{begin}, this, changeQuickRedirect, 15696595)) {
            PatchProxy.accessDispatch(new Object[]{begin}, this, changeQuickRedirect, 15696595);
            return;
        }
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            int actionBarHeight = supportActionBar.getHeight();
            int SPINNER_HEIGHT = DimensionUtils.dpToPx(76);
            posterGuideline.setGuidelineBegin(actionBarHeight + SPINNER_HEIGHT + begin);
        }
    }

    private void startCountdown(int time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, 16655671)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, 16655671);
            return;
        }
        countdownSubscription = Observable.timer(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (outImageView != null) {
                            outImageView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (outImageView != null) {
                            outImageView.setVisibility(View.GONE);
                        }
                    }
                });
        addSubscription(countdownSubscription);
    }

    private void setAnimationScale(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 8383779)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 8383779);
            return;
        }
        try {
            Method method = ValueAnimator.class.getMethod("setDurationScale", float.class);
            method.invoke(animator, 1);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MOVIE_DETAIL, "", e);
        }
    }

    private void setupPosterLayout(MovieExtraVOModel movieExtraVOModel) {
        if (PatchProxy.isSupport(new Object[]{movieExtraVOModel}, this, changeQuickRedirect, 10058285)) {
            PatchProxy.accessDispatch(new Object[]{movieExtraVOModel}, this, changeQuickRedirect, 10058285);
            return;
        }
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(106), DimensionUtils.dpToPx(152));
        videoParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        videoImage.setRadiusDp(8F);
        resetPosterView(videoImage,1.0f, 1.0f);

        videoImage.setLayoutParams(videoParams);

        shadowView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(95.4f), DimensionUtils.dpToPx(136.8f));
        shadowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        FrameLayout.LayoutParams shadowParams2 = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(10), DimensionUtils.dpToPx(152));
        shadowParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        if (movieExtraVOModel.subImageVO.images.size() > 1) {
            multipleImages = true;
            shadowParams.rightMargin = DimensionUtils.dpToPx(5);
            shadowParams2.rightMargin = DimensionUtils.dpToPx(5);
            fitImage.setRadiusDp(6F);
            resetPosterView(fitImage, 0.88f, -1f);
            fitImage.setVisibility(View.VISIBLE);

            fitImage.setLayoutParams(shadowParams);
            shadowView.setLayoutParams(shadowParams2);
            FrameLayout.LayoutParams thirdParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(84.8f), DimensionUtils.dpToPx(121.6f));
            thirdParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            thirdImage.setRadiusDp(4F);
            resetPosterView(thirdImage, 0.3f, -2f);
            thirdImage.setVisibility(View.VISIBLE);
            thirdImage.setLayoutParams(thirdParams);
        } else {
            multipleImages = false;
            shadowParams2.rightMargin = shadowParams.rightMargin = 0;
            fitImage.setRadiusDp(6F);
            resetPosterView(fitImage, 0.88f, -2f);
            fitImage.setVisibility(View.VISIBLE);

            fitImage.setLayoutParams(shadowParams);
            shadowView.setLayoutParams(shadowParams2);
            thirdImage.setVisibility(View.GONE);
        }
    }

    private void resetPosterView(RoundImageView view, float zoom, float z) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(zoom), new Float(z)}, this, changeQuickRedirect, 3509105)) {
            PatchProxy.accessDispatch(new Object[]{view, new Float(zoom), new Float(z)}, this, changeQuickRedirect, 3509105);
            return;
        }
        view.setAlpha(zoom);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationX(0);
        view.setTranslationZ(z);
    }

    private void setupImages(MovieExtraVOModel movieExtraVOModel) {
        if (PatchProxy.isSupport(new Object[]{movieExtraVOModel}, this, changeQuickRedirect, 6983258)) {
            PatchProxy.accessDispatch(new Object[]{movieExtraVOModel}, this, changeQuickRedirect, 6983258);
            return;
        }
        posterModels.clear();
        imageIds.clear();
        List<MovieExtraImageVODetailModel> movieImages = movieExtraVOModel.subImageVO.images;
        VideoAndPosterModel mainPoster;
        if (movieImages.size() > 1) {
            MovieExtraImageVODetailModel mainDetailModel = new MovieExtraImageVODetailModel();
            mainDetailModel.url = hasMainPoster() ? getMainPosterUrl() : movie.getImg();
            mainPoster = new VideoAndPosterModel(true, 0, mainDetailModel);
            currentPoster = mainPoster;
            videoImage.setTag(mainPoster);
            posterModels.put(0, mainPoster);
            for (int i = 0; i < movieImages.size(); i++) {
                imageIds.add(movieImages.get(i).id);
                posterModels.put(i + 1, new VideoAndPosterModel(false, i, movieImages.get(i)));
            }
            VideoAndPosterModel poster = posterModels.get(1);
            fitImage.setTag(poster);
            loadPoster(fitImage,poster);
            poster = posterModels.get(2);
            thirdImage.setTag(poster);
            loadPoster(thirdImage,poster);
            currentIndex = 2;
            if (movie.getVideoNum() > 0) {
                playIcon.setVisibility(View.VISIBLE);
                logPosterView(true);
            } else {
                playIcon.setVisibility(View.GONE);
            }
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCurrentPoster();
                }
            });
            fitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCurrentPoster();
                }
            });
            thirdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCurrentPoster();
                }
            });
        } else {
            MovieExtraImageVODetailModel movieImageModel = movieImages.get(0);
            if (movieImageModel != null) {
                imageIds.add(movieImageModel.id);
            }
            MovieExtraImageVODetailModel mainDetailModel = new MovieExtraImageVODetailModel();
            mainDetailModel.url = hasMainPoster() ? getMainPosterUrl() : movie.getImg();
            mainPoster = new VideoAndPosterModel(true, 0, mainDetailModel);
            currentPoster = mainPoster;
            videoImage.setTag(mainPoster);
            VideoAndPosterModel posterMode = new VideoAndPosterModel(false, 0, movieImageModel);
            fitImage.setTag(posterMode);
            loadPoster(fitImage,posterMode);
            if (movie.getVideoNum() > 0) {
                playIcon.setVisibility(View.VISIBLE);
                logPosterView(true);
            } else {
                playIcon.setVisibility(View.GONE);
            }
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoTap(v);
                }
            });
            fitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPosterTap(v);
                }
            });
            thirdImage.setOnClickListener(null);
        }
        firstPosterView = videoImage;
        secondPosterView = fitImage;
        thirdPosterView = thirdImage;
    }

    private void onPosterTap(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 15275663)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 15275663);
            return;
        }
        openCurrentPoster();
    }

    private void onVideoTap(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 9195777)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 9195777);
            return;
        }
        openCurrentPoster();
    }

    private void openCurrentPoster() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11925604)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11925604);
            return;
        }
        final VideoAndPosterModel poster = currentPoster;
        if (poster != null) {
            if (poster.isVideo) {
                if (movie.getVideoNum() > 0) {
                    Analyse.sendEvent("", true, new Object[0]);
                    long videoId = movie instanceof MovieFake ? ((MovieFake) movie).videoId : 0;
                    Intent intent = MovieIntents.openMovieVideo(movie.getNm(), movieId, videoId);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("score", movie.getScore());
                    intent.putExtras(bundle);
                    MovieIntents.startIntentWithCallback(activity, intent, null);
                }
            } else {
                if (poster.detailModel != null && !TextUtils.isEmpty(poster.detailModel.url) && (poster.detailModel.url.contains(".gif") || poster.detailModel.url.contains(""))) {
                    return;
                }
                Observable<StillBeanListWrapper> observable = wishCache.loadMoviePhotosByIds(movieId, 2, 0, "1800", imageIds);
                RxUtils.subscribe(observable, new Action1<StillBeanListWrapper>() {
                    @Override
                    public void call(StillBeanListWrapper wrapper) {
                        Analyse.sendEvent("", true, new Object[0]);
                        if (wrapper != null && !CollectionUtils2.isEmpty(wrapper.photos)) {
                            photoUrls.clear();
                            for (StillBean bean : wrapper.photos) {
                                photoUrls.add(bean.getOlink());
                            }
                            Intent intent = new Intent(activity, StillGalleryActivity.class);
                            intent.putExtra("_extra_entrance", "movie");
                            intent.putExtra("_extra_index", poster.index);
                            intent.putExtra("_extra_subject_type", 0);
                            intent.putExtra("_extra_id", movieId);
                            intent.putExtra("_extra_in_type", "detail");
                            StillPhotoFragment.sharedPhotoLinks = new SoftReference<>(photoUrls);
                            StillGalleryActivity.launchIntent(intent, activity);
                        }
                    }
                }, activity);
            }
        }
    }

    private void bindPublicity(MovieDetailHeaderZip movieDetailHeaderZip) {
        if (PatchProxy.isSupport(new Object[]{movieDetailHeaderZip}, this, changeQuickRedirect, 720917)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailHeaderZip}, this, changeQuickRedirect, 720917);
            return;
        }
        publicityListView.bindData(movieId, movieDetailHeaderZip.publicityAreaVo);
    }

    private void bindHotVideo(HotLittleVideoPageVO.HotLittleVideoItem videoItem) {
        if (PatchProxy.isSupport(new Object[]{videoItem}, this, changeQuickRedirect, 4551836)) {
            PatchProxy.accessDispatch(new Object[]{videoItem}, this, changeQuickRedirect, 4551836);
            return;
        }
        String title = TextUtils.isEmpty(movie.getNm()) ? sourceTag : movie.getNm();
        hotLittleVideoView.bind(videoItem, movieId, title);
    }

    private void cancelAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15083042)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15083042);
            return;
        }
        if ((animatorSet != null) && (animatorSet.isStarted())) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    private void pauseAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8217561)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8217561);
            return;
        }
        if ((animatorSet != null) && (animatorSet.isRunning())) {
            animatorSet.pause();
        }
    }

    private void resumeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16476094)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16476094);
            return;
        }
        if ((animatorSet != null) && (animatorSet.isPaused())) {
            animatorSet.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumeAn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3597599)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3597599);
            return;
        }
        resumeAnimation();
        if (barrageView != null) {
            barrageView.startScroll();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPauseAn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13728838)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13728838);
            return;
        }
        pauseAnimation();
        paused = true;
        cancelCountdown();
        if (outImageView != null) {
            outImageView.setVisibility(View.GONE);
        }
        if (barrageView != null) {
            barrageView.stopScroll();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyAn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16125791)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16125791);
            return;
        }
        cancelAnimation();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (wishLookStatusView != null) {
            wishLookStatusView.cancelAnimation();
        }
    }

    private void buildAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11320579)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11320579);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(4000);

        ValueAnimator firstScaleIAnimator = ValueAnimator.ofFloat(1.0f, multipleImages ? 0.8f : 0.9f);
        firstScaleIAnimator.setDuration(400);
        firstScaleIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                firstPosterView.setScaleX(value);
                firstPosterView.setScaleY(value);
            }
        });
        firstScaleIAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                firstPosterView.setRadiusDp(multipleImages ? 4f : 6f);
                firstPosterView.invalidate();
            }
        });
        ValueAnimator firstTranslateIAnimator = ValueAnimator.ofFloat(0, multipleImages ? DimensionUtils.dpToPx(20.6f) : DimensionUtils.dpToPx(10.3f));
        firstTranslateIAnimator.setDuration(400);
        firstTranslateIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                firstPosterView.setTranslationX(value);
            }
        });
        ValueAnimator firstAlphaIAnimator = ValueAnimator.ofFloat(1f, multipleImages ? 0.3f : 0.88f);
        firstAlphaIAnimator.setDuration(400);
        firstAlphaIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                firstPosterView.setAlpha(value);
            }
        });
        ValueAnimator firstTranslateZIAnimator = ValueAnimator.ofFloat(1f, -2f);
        firstTranslateZIAnimator.setDuration(400);
        firstTranslateZIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                firstPosterView.setTranslationZ(value);
            }
        });
        ValueAnimator secondScaleIAnimator = ValueAnimator.ofFloat(1f, 10F/9F);
        secondScaleIAnimator.setDuration(400);
        secondScaleIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                secondPosterView.setScaleX(value);
                secondPosterView.setScaleY(value);
            }
        });
        secondScaleIAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                secondPosterView.setRadiusDp(8f);
                secondPosterView.invalidate();
            }
        });
        ValueAnimator secondTranslateIAnimator = ValueAnimator.ofFloat(0, -DimensionUtils.dpToPx(10.3f));
        secondTranslateIAnimator.setDuration(400);
        secondTranslateIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                secondPosterView.setTranslationX(value);
            }
        });
        ValueAnimator secondAlphaIAnimator = ValueAnimator.ofFloat(0.88f, 1f);
        secondAlphaIAnimator.setDuration(400);
        secondAlphaIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                secondPosterView.setAlpha(value);
            }
        });
        ValueAnimator secondTranslateZIAnimator = ValueAnimator.ofFloat(multipleImages ? -1f : -2f, 1f);
        secondTranslateZIAnimator.setDuration(400);
        secondTranslateZIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                secondPosterView.setTranslationZ(value);
            }
        });
        ValueAnimator thirdScaleIAnimator = ValueAnimator.ofFloat(1f, 1.125f);
        thirdScaleIAnimator.setDuration(400);
        thirdScaleIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                thirdPosterView.setScaleX(value);
                thirdPosterView.setScaleY(value);
            }
        });
        thirdScaleIAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                thirdPosterView.setRadiusDp(6f);
                thirdPosterView.invalidate();
            }
        });
        ValueAnimator thirdTranslateIAnimator = ValueAnimator.ofFloat(0, -DimensionUtils.dpToPx(10.3f));
        thirdTranslateIAnimator.setDuration(400);
        thirdTranslateIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                thirdPosterView.setTranslationX(value);
            }
        });
        ValueAnimator thirdAlphaIAnimator = ValueAnimator.ofFloat(0.3f, 0.88f);
        thirdAlphaIAnimator.setDuration(400);
        thirdAlphaIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                thirdPosterView.setAlpha(value);
            }
        });
        ValueAnimator thirdTranslateZIAnimator = ValueAnimator.ofFloat(-2f, -1f);
        thirdTranslateZIAnimator.setDuration(400);
        thirdTranslateZIAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                thirdPosterView.setTranslationZ(value);
            }
        });
        AnimatorSet transitAnimator = new AnimatorSet();
        if (multipleImages) {
            transitAnimator.playTogether(firstScaleIAnimator, firstTranslateIAnimator, firstAlphaIAnimator, firstTranslateZIAnimator,
                    secondScaleIAnimator, secondTranslateIAnimator, secondAlphaIAnimator, secondTranslateZIAnimator,
                    thirdScaleIAnimator, thirdTranslateIAnimator, thirdAlphaIAnimator, thirdTranslateZIAnimator);
        }else {
            transitAnimator.playTogether(firstScaleIAnimator, firstTranslateIAnimator, firstAlphaIAnimator, firstTranslateZIAnimator,
                    secondScaleIAnimator, secondTranslateIAnimator, secondAlphaIAnimator, secondTranslateZIAnimator);
        }

        animatorSet.playSequentially(animator, transitAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                videoFirst = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                videoFirst = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                FrameLayout.LayoutParams firstParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(106), DimensionUtils.dpToPx(152));
                firstParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                FrameLayout.LayoutParams secondParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(95.4f), DimensionUtils.dpToPx(136.8f));
                secondParams.rightMargin = DimensionUtils.dpToPx(multipleImages ? 5 : 0);
                secondParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                FrameLayout.LayoutParams thirdParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(84.8f), DimensionUtils.dpToPx(121.6f));
                thirdParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                if (multipleImages) {
                    if (videoFirst) {
                        videoImage.setRadiusDp(8f);
                        resetPosterView(videoImage,1f, 1f);
                        videoImage.setLayoutParams(firstParams);
                        VideoAndPosterModel poster = posterModels.get(0);
                        loadPoster(videoImage,poster);

                        fitImage.setRadiusDp(6f);
                        resetPosterView(fitImage, 0.88f, -1f);
                        fitImage.setLayoutParams(secondParams);
                        poster = posterModels.get(1);
                        loadPoster(fitImage,poster);

                        thirdImage.setRadiusDp(4f);
                        resetPosterView(thirdImage, 0.3f, -2f);
                        thirdImage.setLayoutParams(thirdParams);
                        poster = posterModels.get(2);
                        loadPoster(thirdImage, poster);
                        if (movie.getVideoNum() > 0){
                            playIcon.setVisibility(View.VISIBLE);
                        }else {
                            playIcon.setVisibility(View.GONE);
                        }
                        posterImageView.setVisibility(View.GONE);
                        firstPosterView = videoImage;
                        secondPosterView = fitImage;
                        thirdPosterView = thirdImage;
                        swapped = false;
                        posterIndex = 1;
                    } else {
                        currentIndex = currentIndex + 1;
                        if (posterIndex == 1) {
                            videoImage.setRadiusDp(4f);
                            resetPosterView(videoImage,0.3f, -2f);
                            videoImage.setLayoutParams(thirdParams);

                            fitImage.setRadiusDp(8f);
                            resetPosterView(fitImage,1f, 1f);
                            fitImage.setLayoutParams(firstParams);

                            thirdImage.setRadiusDp(6f);
                            resetPosterView(thirdImage,1f, 1f);
                            thirdImage.setLayoutParams(secondParams);

                            if (currentIndex == posterModels.size()) {
                                currentIndex = 0;
                            }
                            VideoAndPosterModel poster = posterModels.get(currentIndex);
                            videoImage.setTag(poster);
                            loadPoster(videoImage,poster);
                            currentPoster = (VideoAndPosterModel) fitImage.getTag();

                            firstPosterView = fitImage;
                            secondPosterView = thirdImage;
                            thirdPosterView = videoImage;
                        } else if (posterIndex == 2) {
                            videoImage.setRadiusDp(6f);
                            resetPosterView(videoImage,0.88f, -1f);
                            videoImage.setLayoutParams(secondParams);

                            fitImage.setRadiusDp(4f);
                            resetPosterView(fitImage,0.3f, -2f);
                            fitImage.setLayoutParams(thirdParams);

                            thirdImage.setRadiusDp(8f);
                            resetPosterView(thirdImage,1f, 1f);
                            thirdImage.setLayoutParams(firstParams);

                            if (currentIndex == posterModels.size()) {
                                currentIndex = 0;
                            }
                            VideoAndPosterModel poster = posterModels.get(currentIndex);
                            fitImage.setTag(poster);
                            loadPoster(fitImage,poster);
                            currentPoster = (VideoAndPosterModel) thirdImage.getTag();

                            firstPosterView = thirdImage;
                            secondPosterView = videoImage;
                            thirdPosterView = fitImage;
                        } else {
                            videoImage.setRadiusDp(8f);
                            resetPosterView(videoImage,1f, 1f);
                            videoImage.setLayoutParams(firstParams);

                            fitImage.setRadiusDp(6f);
                            resetPosterView(fitImage,0.88f, -1f);
                            fitImage.setLayoutParams(secondParams);

                            thirdImage.setRadiusDp(4f);
                            resetPosterView(thirdImage,0.3f, -2f);
                            thirdImage.setLayoutParams(thirdParams);

                            if (currentIndex == posterModels.size()) {
                                currentIndex = 0;
                            }
                            VideoAndPosterModel poster = posterModels.get(currentIndex);
                            thirdImage.setTag(poster);
                            loadPoster(thirdImage,poster);
                            currentPoster = (VideoAndPosterModel) videoImage.getTag();

                            firstPosterView = videoImage;
                            secondPosterView = fitImage;
                            thirdPosterView = thirdImage;
                            posterIndex = 0;
                        }
                        posterIndex = posterIndex + 1;
                        if (currentPoster != null) {
                            if (currentPoster.isVideo) {
                                posterImageView.setVisibility(View.GONE);
                                if (movie.getVideoNum() > 0){
                                    playIcon.setVisibility(View.VISIBLE);
                                }else {
                                    playIcon.setVisibility(View.GONE);
                                }
                            } else {
                                playIcon.setVisibility(View.GONE);
                                updatePosterImageVisibility(View.VISIBLE);
                            }
                            logPosterView(currentPoster.isVideo);
                        }
                        animatorSet.start();
                    }
                } else {
                    if (videoFirst) {
                        videoImage.setRadiusDp(8f);
                        resetPosterView(videoImage,1f, 1f);
                        videoImage.setLayoutParams(firstParams);

                        fitImage.setRadiusDp(6f);
                        resetPosterView(fitImage,0.88f, -2f);
                        fitImage.setLayoutParams(secondParams);
                        if (movie.getVideoNum() > 0){
                            playIcon.setVisibility(View.VISIBLE);
                        }else {
                            playIcon.setVisibility(View.GONE);
                        }
                        posterImageView.setVisibility(View.GONE);
                        firstPosterView = videoImage;
                        secondPosterView = fitImage;
                        swapped = false;
                        return;
                    } else {
                        swapped = !swapped;

                        fitImage.setRadiusDp(swapped ? 8f : 6f);
                        videoImage.setRadiusDp(!swapped ? 8f : 6f);

                        resetPosterView(fitImage,swapped ? 1f : 0.88f, swapped ? 1f : -2f);
                        resetPosterView(videoImage,!swapped ? 1f : 0.88f, !swapped ? 1f : -2f);

                        fitImage.setLayoutParams(swapped ? firstParams : secondParams);
                        videoImage.setLayoutParams(swapped ? secondParams : firstParams);

                        firstPosterView = swapped ? fitImage : videoImage;
                        secondPosterView = swapped ? videoImage : fitImage;
                        currentPoster = (VideoAndPosterModel) (swapped ? fitImage : videoImage).getTag();
                        if (movie.getVideoNum() > 0){
                            playIcon.setVisibility(swapped ? View.GONE : View.VISIBLE);
                        }else {
                            playIcon.setVisibility(View.GONE);
                        }
                        updatePosterImageVisibility(swapped ? View.VISIBLE : View.GONE);
                    }
                    if (currentPoster != null) {
                        logPosterView(currentPoster.isVideo);
                    }
                    animatorSet.start();
                }
            }
        });
    }

    private void updatePosterImageVisibility(int visible) {
        if (PatchProxy.isSupport(new Object[]{visible}, this, changeQuickRedirect, 2626700)) {
            PatchProxy.accessDispatch(new Object[]{visible}, this, changeQuickRedirect, 2626700);
            return;
        }
        if (currentPoster != null && currentPoster.detailModel != null && !TextUtils.isEmpty(currentPoster.detailModel.url) && (currentPoster.detailModel.url.contains(".gif") || currentPoster.detailModel.url.contains(""))) {
            posterImageView.setVisibility(View.GONE);
        }else {
            posterImageView.setVisibility(visible);
        }
    }

    private void loadPoster(RoundImageView view, VideoAndPosterModel model) {
        if (PatchProxy.isSupport(new Object[]{view, model}, this, changeQuickRedirect, 12005922)) {
            PatchProxy.accessDispatch(new Object[]{view, model}, this, changeQuickRedirect, 12005922);
            return;
        }
        if (model != null && model.detailModel!= null && !TextUtils.isEmpty(model.detailModel.url) && (model.detailModel.url.contains(".gif") || model.detailModel.url.contains(""))){
            imageLoader.advanceLoad(view, model.detailModel.url, videoImageOptions);
        }else {
            imageLoader.loadWithPlaceHoderAndError(
                    view,
                    ImageUrlUtils.getResizedUrl(model != null && model.detailModel != null ? model.detailModel.url : "", 106, 152),
                    R.color.hex_4cffffff,
                    R.drawable.bg_default_load_fail_big);
        }

    }

    private void logPosterView(boolean isVideo) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 345586)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 345586);
            return;
        }
        Mge mge = Analyse.obtainMge()
                .setAction("view")
                .setEventId("");
        if (isVideo) {
            mge.setExtras(AnalyseMapUtils.buildMap("movie_id", movie.getId(), "", 0));
        } else if (currentPoster != null) {
            mge.setExtras(AnalyseMapUtils.buildMap("movie_id", movie.getId(), "", currentPoster.index + 1));
        }
        Analyse.sendMge(mge);
    }

    @Override
    public final void onMovieBound(final Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 11752264)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 11752264);
            return;
        }

        String type = "";
        if (!TextUtils.isEmpty(movie.getCat())) {
            String[] moreType = movie.getCat().split(",");
            if ((moreType == null) || (moreType.length <= 3)) {
                type = movie.getCat().replace(',', ' ');
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    sb.append(moreType[i]);
                    if (i < 2) {
                        sb.append(' ');
                    }
                }
                type = sb.toString();
            }
        }

        String mainType = "";
        if (!TextUtils.isEmpty(movie.getMovieType())) {
            mainType = movie.getMovieType();
        }

        String contentText = "";
        if (!TextUtils.isEmpty(movie.getPubDesc())) {
            if (movie.getDur() <= 0) {
                contentText = movie.getPubDesc().replace("-", ".");
            } else {
                contentText = MessageFormat.format("", movie.getPubDesc().replace("-", "."), movie.getDur());
            }
        } else if (movie.getDur() > 0) {
            contentText = movie.getDur() + "";
        }


        typeText.setVisibility(View.GONE);
        typeIconView.setVisibility(View.GONE);
        typeMoreIcon.setVisibility(View.GONE);
        releaseInfoText.setVisibility(View.GONE);
        moreTipsText.setVisibility(View.GONE);
        int maxLength = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(146);
        if (!TextUtils.isEmpty(contentText)) {
            releaseInfoText.setText(contentText);
            releaseInfoText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(type)) {
                if (!TextUtils.isEmpty(mainType)) {
                    Drawable icon = MovieUtils.getTypeIconWithLimit(activity, Integer.MAX_VALUE, true, mainType, DimensionUtils.dpToPx(5), Integer.MAX_VALUE);
                    if (icon != null){
                        typeText.setMaxWidth(DimensionUtils.dpToPx(190));
                    }
                    typeText.setText(type);
                    typeText.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams typeTextLayoutParams = (ViewGroup.MarginLayoutParams) typeText.getLayoutParams();
                    ViewGroup.MarginLayoutParams typeIconLayoutParams = (ViewGroup.MarginLayoutParams) typeIconView.getLayoutParams();
                    int iconWidth = maxLength - (int) Math.min(typeText.getPaint().measureText(type), typeText.getMaxWidth()) - typeTextLayoutParams.rightMargin - typeIconLayoutParams.rightMargin;

                    Drawable iconDrawable = MovieUtils.getTypeIconWithLimit(activity, Integer.MAX_VALUE, true, mainType, DimensionUtils.dpToPx(5), iconWidth);
                    if (iconDrawable != null) {
                        typeIconView.setImageDrawable(iconDrawable);
                        typeIconView.setVisibility(View.VISIBLE);
                    }
                } else {
                    typeText.setText(type);
                    typeText.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(mainType)) {
                    ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams) typeIconView.getLayoutParams();
                    int iconWidth = maxLength - iconLayoutParams.rightMargin;
                    Drawable iconDrawable = MovieUtils.getTypeIconWithLimit(activity, Integer.MAX_VALUE, true, mainType, DimensionUtils.dpToPx(5), iconWidth);
                    if (iconDrawable != null) {
                        typeIconView.setImageDrawable(iconDrawable);
                        typeIconView.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            if (!TextUtils.isEmpty(type)) {
                if (!TextUtils.isEmpty(mainType)) {
                    Drawable icon = MovieUtils.getTypeIconWithLimit(activity, Integer.MAX_VALUE, true, mainType, DimensionUtils.dpToPx(5), Integer.MAX_VALUE);
                    if (icon != null){
                        typeText.setMaxWidth(DimensionUtils.dpToPx(190));
                    }
                    typeText.setText(type);
                    typeText.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams typeTextLayoutParams = (ViewGroup.MarginLayoutParams) typeText.getLayoutParams();
                    ViewGroup.MarginLayoutParams typeIconLayoutParams = (ViewGroup.MarginLayoutParams) typeIconView.getLayoutParams();
                    int iconWidth = maxLength - (int) Math.min(typeText.getPaint().measureText(type), typeText.getMaxWidth()) - typeTextLayoutParams.rightMargin - typeIconLayoutParams.rightMargin;

                    Drawable iconDrawable = MovieUtils.getTypeIconWithLimit(activity, Integer.MAX_VALUE, true, mainType, DimensionUtils.dpToPx(5), iconWidth);
                    if (iconDrawable != null) {
                        typeIconView.setImageDrawable(iconDrawable);
                        typeIconView.setVisibility(View.VISIBLE);
                    }
                } else {
                    typeText.setText(type);
                    typeText.setVisibility(View.VISIBLE);
                }
                typeMoreIcon.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(mainType)) {
                    ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams) typeIconView.getLayoutParams();
                    int iconWidth = maxLength - iconLayoutParams.rightMargin;
                    Drawable iconDrawable = MovieUtils.getTypeIconWithLimit(activity, Integer.MAX_VALUE, true, mainType, DimensionUtils.dpToPx(5), iconWidth);
                    if (iconDrawable != null) {
                        typeIconView.setImageDrawable(iconDrawable);
                        typeIconView.setVisibility(View.VISIBLE);
                        typeMoreIcon.setVisibility(View.VISIBLE);
                    }else {
                        moreTipsText.setText("更多影片信息");
                        moreTipsText.setVisibility(View.VISIBLE);
                    }
                }else {
                    moreTipsText.setText("更多影片信息");
                    moreTipsText.setVisibility(View.VISIBLE);
                }
            }
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", movie.getId());
        final IAnalyseClient client = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        client.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                .setParams(hashMap)
                .setPageId("")
                .setLegacyEventName("view")
                .build());
        basicInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBasicInfo(movie, hashMap, client, v);
            }
        });
    }

    void openBasicInfo(Movie movie, HashMap hashMap, IAnalyseClient client, View v) {
        if (PatchProxy.isSupport(new Object[]{movie, hashMap, client, v}, this, changeQuickRedirect, 16391125)) {
            PatchProxy.accessDispatch(new Object[]{movie, hashMap, client, v}, this, changeQuickRedirect, 16391125);
            return;
        }

        MovieBasicInfoActivity.start(activity, movie.getId());

        client.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("")
                .setPageId("")
                .setLegacyEventName("click").setParams(hashMap).setImmediate(true).build());
    }

    @Override
    public final void onHeaderLoaded(MovieDetailHeaderZip movieDetailHeaderZip) {
        if (PatchProxy.isSupport(new Object[]{movieDetailHeaderZip}, this, changeQuickRedirect, 409411)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailHeaderZip}, this, changeQuickRedirect, 409411);
            return;
        }
        ReputationModel model = new ReputationModel(
                movieDetailHeaderZip.distributionVo,
                movie.getGlobalReleased(),
                movieDetailHeaderZip.movieRealtimeData.wish,
                (float) movie.getScore(),
                movieDetailHeaderZip.movieRealtimeData.snum,
                movieDetailHeaderZip.movieRealtimeData.watched,
                ((MovieFake) movie).hasSarftCode,
                movieDetailHeaderZip.movie.getId(),
                movie.scoreLabel,
                movieDetailHeaderZip.movie.getShowst(),
                movieDetailHeaderZip.movie.getNm(),
                movieDetailHeaderZip.wishUserVo,
                movieDetailHeaderZip.newReputation,
                ((MovieFake) movie).shortComment,
                movieDetailHeaderZip.honorAchiveVo,
                movieDetailHeaderZip.recommendTag,
                movieDetailHeaderZip.movie.imdbScore);
        reputationView.bindReputation(model, released, ((MovieFake) movie).backgroundColor);
    }

    @Override
    public String getShareTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11923258)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11923258);
        }
        return getContext().getString(R.string.share_wish_text);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 12820096)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 12820096);
            return;
        }
        if (v.getId() == R.id.load_error) {
            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3202661)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3202661);
        }
        return R.layout.layout_movie_detail_block;
    }

    public MovieBoxScreenShot getMovieBoxScreenShot() {
        return movieBoxScreenShot;
    }

    public void setHasTrailer(boolean hasTrailer) {
        this.hasTrailer = hasTrailer;
    }

    public void setHasDanmu(boolean hasDanmu) {
        this.hasDanmu = hasDanmu;
    }

    private void bindStills(List<StillBean> posterList) {
        if (PatchProxy.isSupport(new Object[]{posterList}, this, changeQuickRedirect, 5758543)) {
            PatchProxy.accessDispatch(new Object[]{posterList}, this, changeQuickRedirect, 5758543);
            return;
        }
        if (!hasTrailer) {
            return;
        }
        photoUrls.clear();
        photoUrls.add(movie.getImg());
        if (!CollectionUtils2.isEmpty(posterList)) {
            for (StillBean bean : posterList) {
                photoUrls.add(bean.getOlink());
            }
        }

        playIcon.setVisibility(View.GONE);
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStillGallery(v);
            }
        });
    }

    private void openStillGallery(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 15650048)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 15650048);
            return;
        }
        trackEvent("", "click", false, AnalyseMapUtils.buildMap("movie_id", movieId));
        Intent intent = new Intent(activity, StillGalleryActivity.class);
        intent.putExtra("_extra_entrance", "movie");
        intent.putExtra("_extra_index", 0);
        intent.putExtra("_extra_id", movieId);
        intent.putExtra("_extra_in_type", "detail_header_poster");
        intent.putExtra("_extra_type", 2);
        intent.putExtra("_extra_poster_url", movie.getImg());
        StillPhotoFragment.sharedPhotoLinks = new SoftReference<>(photoUrls);
        StillGalleryActivity.launchIntent(intent, activity);
    }

    private void bindTrailerFlag(MovieDetailHeaderZip movieDetailHeaderZip) {
        if (PatchProxy.isSupport(new Object[]{movieDetailHeaderZip}, this, changeQuickRedirect, 692334)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailHeaderZip}, this, changeQuickRedirect, 692334);
            return;
        }
        hasTrailer = ((MovieFake) movie).isShowTrailer();
        bindStills(movieDetailHeaderZip.posterList);
    }

}
