package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieExtraVOModel;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieDetailActivityOnTouchModel;
import com.drarevel.events.adapter.model.MovieDetailTipsHeightModel;
import com.drarevel.events.adapter.model.MovieMajorCommentModel;
import com.drarevel.events.adapter.model.MovieSeenModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.moviedetail.HotTopicEntryVO;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.rest.model.moviedetail.ShortComment;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.drarevel.rest.model.zip.MovieDetailHeaderZip;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.movie.model.datarequest.movie.bean.MoviePlatform;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.TipItem;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.shortcomment.MovieCommentNavigator;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.MovieDetailIntroductionView;
import com.sankuai.common.views.MovieDetailPlatformView;
import com.sankuai.common.views.MovieDetailTipsView;
import com.sankuai.common.views.WishScoreRelativeLayout;
import com.sankuai.movie.NotificationDialogFragment;
import com.sankuai.movie.R;
import com.sankuai.movie.RoleListActivity;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.block.CachedRequestBlock;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.metrics.MovieDetailReporter;
import com.sankuai.movie.movie.MovieDetailShareWishTipsView;
import com.sankuai.movie.movie.MovieVideoAndStillView;
import com.sankuai.movie.movie.ResultCallback;
import com.sankuai.movie.movie.UgcSwitchView;
import com.sankuai.movie.movie.moviedetail.MovieOnlyMajorCommentView;
import com.sankuai.movie.movie.moviedetail.celebrity.CelebrityAdapter;
import com.sankuai.movie.movie.moviedetail.celebrity.MovieOnlyDetailCelebrityView;
import com.sankuai.movie.movie.moviedetail.soundtrack.MovieSoundtrackView;
import com.sankuai.movie.movie.moviedetail.HotTopicRecommendView;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.sankuai.movie.reputation.view.MovieReputationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subjects.Subject;

public abstract class AbstractHeaderBlock extends CachedRequestBlock implements View.OnClickListener, LifecycleObserver {

    public Movie movie;
    public View shadowView;
    public View backgroundView;
    public View blurView;
    public ImageView coverGifImage;
    public ImageView coverImage;
    public View coverBlurTop;
    public View coverBlur;
    public FrameLayout videoLayout;
    public RoundImageView videoImage;
    public RoundImageView fitImage;
    public RoundImageView thirdImage;
    public ImageView playIcon;
    public TextView movieNameText;
    public View nameMoreView;
    public TextView enNameText;
    public LinearLayout onelineLayout;
    public TextView onelineText;
    public ImageView onelineIcon;
    public ImageView leftQuotation;
    public ImageView rightQuotation;
    public LinearLayout basicInfoLayout;
    public TextView typeText;
    public ImageView typeMoreIcon;
    public TextView releaseInfoText;
    public TextView moreTipsText;
    public LinearLayout wishScoreLayout;
    public WishScoreRelativeLayout wishScoreView;
    public View otherContentView;
    public MovieDetailShareWishTipsView shareTipsView;
    public MovieReputationView reputationView;
    public View floatingNameInfo;
    public Guideline guideline;
    public boolean nameInfoShowing;
    public String referAndFrom;
    public ResultCallback<Movie> movieDataListener;
    public ResultCallback<Movie> movieInfoCallback;
    public MovieDetailIntroductionView introductionView;
    public RelativeLayout ugcBaseInfoLayout;
    public HotTopicRecommendView hotTopicView;
    public boolean released;
    public boolean reputationPending;
    public MovieDetailTipsView tipsView;
    public int tipsHeight;
    public String sourceTag;
    public MovieDetailPlatformView platformView;
    public MovieOnlyDetailCelebrityView celebrityView;
    public MovieVideoAndStillView stillView;
    public MovieOnlyMajorCommentView majorCommentView;
    public boolean platformsEnabled;
    public boolean hasImportantTips;
    public boolean noImportantTips;
    public boolean posterHasImage;
    public boolean posterReady;
    public long loginUserId;
    public long movieId;
    public MovieDataRepository wishCache;
    public MovieDetailApi wishTracker;
    public MovieSnsRepository wishNotifyHelper;
    public Subject<Movie, Movie> movieSubject;
    public RecordCount recordCount;
    public MovieImageLoader movieImageLoader;
    public RequestOptions videoImageOptions;
    public RequestOptions posterImageOptions;
    public RequestOptions bigPosterOptions;
    public PushDialogCallback pushDialogCallback;
    public ImageView wishImage;
    public ImageView wishBigImage;
    public boolean celebrityClicked;
    public PageSpeedMeter speedMeter;
    public SharedPreferences sharedPrefs;
    public String wishRefer;
    public String wishFrom;
    public UGCSubSwitch baseInfoUgcSwitch;
    public MovieSoundtrackView soundtrackView;
    public UGCSubSwitch stillUgcSwitch;
    public int stillCount = 0;

    public AbstractHeaderBlock(Context context, long movieId, final ResultCallback<Movie> movieDataListener, String pageFrom, Subject<Movie, Movie> movieSubject) {
        super(context);
        referAndFrom = "";
        platformsEnabled = true;
        nameInfoShowing = false;
        movieInfoCallback = null;
        noImportantTips = false;
        hasImportantTips = false;
        posterReady = false;
        posterHasImage = false;
        tipsHeight = 0;
        celebrityClicked = false;
        wishRefer = "";
        wishFrom = "";

        videoImageOptions = new RequestOptions.Builder()
                .disableMemoryCache()
                .errorResId(R.color.hex_4cffffff)
                .placeholderResId(R.drawable.bg_default_load_fail_big)
                .build();

        posterImageOptions = new RequestOptions.Builder()
                .disableMemoryCache()
                .errorResId(R.color.transparent)
                .listener(new RequestListener() {
                    @Override
                    public final void onException(Exception exception, Object model, boolean isFirstResource) {
                        coverGifImage.setVisibility(View.GONE);
                        loadTopPoster();
                    }

                    @Override
                    public final void onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                        coverImage.setVisibility(View.GONE);
                        posterHasImage = true;
                        posterReady = true;
                        createErrorView();
                        notifyPosterUpdated();
                    }
                })
                .build();

        bigPosterOptions = new RequestOptions.Builder()
                .enableMemoryCache()
                .errorResId(R.color.transparent)
                .listener(new RequestListener() {
                    @Override
                    public final void onException(Exception exception, Object model, boolean isFirstResource) {
                        posterReady = true;
                        posterHasImage = false;
                        coverImage.setVisibility(View.GONE);
                        coverBlur.setVisibility(View.GONE);
                        coverBlurTop.setVisibility(View.GONE);
                        setGuidelineTop(0);
                        createErrorView();
                        notifyPosterUpdated();
                    }

                    @Override
                    public final void onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                        posterHasImage = true;
                        posterReady = true;
                        createErrorView();
                        notifyPosterUpdated();
                    }
                })
                .build();

        this.movieId = movieId;
        this.shareTipsView.setMovieId(movieId);
        this.sourceTag = pageFrom;
        this.movieDataListener = movieDataListener;
        if (accountService != null) {
            loginUserId = accountService.getUserId();
        }
        wishCache = new MovieDataRepository(context);
        wishNotifyHelper = new MovieSnsRepository(context);
        wishTracker = new MovieDetailApi(context);
        this.movieSubject = movieSubject;
        movieImageLoader = ServiceLoaderFacade.load(context, MovieImageLoader.class);
    }

    // Loaded data arrives untyped from the request block.
    @Override
    public void onDataLoaded(Object data) {
        bindHeaderZip((MovieDetailHeaderZip) data);
    }

    public abstract int getLayoutId();

    @Override
    public View getContentView() {
        return layoutInflater.inflate(getLayoutId(),
                this, false);
    }

    public abstract String getShareTips();

    @Override
    public void onInit() {
        backgroundView = findViewById(R.id.fl_movie_info);
        blurView = findViewById(R.id.view_blur);
        coverGifImage = (ImageView) findViewById(R.id.iv_movie_cover_gif);
        coverImage = (ImageView) findViewById(R.id.iv_movie_cover);
        coverBlurTop = findViewById(R.id.v_cover_blur_top);
        coverBlur = findViewById(R.id.v_cover_blur);
        tipsView = (MovieDetailTipsView) findViewById(R.id.movie_tips_view);
        guideline = (Guideline) findViewById(R.id.guideline);
        videoLayout = (FrameLayout) findViewById(R.id.fl_video);
        videoImage = (RoundImageView) findViewById(R.id.iv_video);
        shadowView = findViewById(R.id.vShadow);
        fitImage = (RoundImageView) findViewById(R.id.iv_image_fit);
        thirdImage = (RoundImageView) findViewById(R.id.iv_image_third);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        movieNameText = (TextView) findViewById(R.id.cnm);
        nameMoreView = findViewById(R.id.cnm_more);
        enNameText = (TextView) findViewById(R.id.enm);
        onelineLayout = (LinearLayout) findViewById(R.id.ll_oneline);
        onelineText = (TextView) findViewById(R.id.oneline);
        onelineIcon = (ImageView) findViewById(R.id.oneline_icon);
        leftQuotation = (ImageView) findViewById(R.id.left_quotation);
        rightQuotation = (ImageView) findViewById(R.id.right_quotation);
        basicInfoLayout = (LinearLayout) findViewById(R.id.ll_basic_info);
        typeText = (TextView) findViewById(R.id.tv_type);
        typeMoreIcon = (ImageView) findViewById(R.id.iv_type_more);
        releaseInfoText = (TextView) findViewById(R.id.tv_release_date_location_duration);
        moreTipsText = (TextView) findViewById(R.id.tv_more_tips);
        wishScoreLayout = (LinearLayout) findViewById(R.id.wish_score_layout);
        otherContentView = findViewById(R.id.ll_other_content);
        shareTipsView = (MovieDetailShareWishTipsView) findViewById(R.id.arrowShareTipsView);
        loadData(getShareTips());
        reputationView = (MovieReputationView) findViewById(R.id.movie_reputation_view_kt);
        hotTopicView = findViewById(R.id.hot_topic_recommend_view);
        platformView = (MovieDetailPlatformView) findViewById(R.id.movie_platform);
        introductionView = (MovieDetailIntroductionView) findViewById(R.id.tv_plot);
        ugcBaseInfoLayout = (RelativeLayout) findViewById(R.id.movie_baseinfo_ugc);
        celebrityView = (MovieOnlyDetailCelebrityView) findViewById(R.id.celebrity_view);
        stillView = (MovieVideoAndStillView) findViewById(R.id.movie_video_still_view);
        majorCommentView = (MovieOnlyMajorCommentView) findViewById(R.id.major_comment_view);
        soundtrackView = (MovieSoundtrackView) findViewById(R.id.view_soundtrack);

        wishImage = findViewById(R.id.image_wish);
        wishBigImage = findViewById(R.id.image_wish_big);

        bindLifecycleEvents();
    }

    private void loadData(String shareTips) {

        this.shareTipsView.setTypeFactory(new MovieDetailShareWishTipsView.TipsCallback() {
            @Override
            public void onShow(Context context) {
                trackEvent("", "view", false, AnalyseMapUtils.buildMap("movie_id", movieId));
            }

            @Override
            public void onLoadError(final Throwable e, final TextView view) {
                view.setText(shareTips);
            }

            @Override
            public void onTipClick(Context context) {
                trackEvent("", "click", true, AnalyseMapUtils.buildMap("movie_id", movieId));
                shareCard2(context);
            }
        });
    }

    private void shareCard2(final Context context) {
        MediumRouter mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
        MediumRouter.ShareCardParams shareCardParams = new MediumRouter.ShareCardParams();
        shareCardParams.movieId = movieId;
        shareCardParams.type = 1;
        shareCardParams.shareType = 1;
        shareCardParams.userId = accountService.getUserId();
        shareCardParams.imageUrl = wishRefer;
        shareCardParams.content = wishFrom;

        ActivityLauncher.startActivitySafely(context, mediumRouter.shareCard(shareCardParams));
    }

    public void setReferAndFromMovieId(String referAndFrom) {
        this.referAndFrom = referAndFrom;
    }

    public void bindHeaderZip(MovieDetailHeaderZip headZip) {
        if (speedMeter != null) {
            speedMeter.recordStep("").report();
        }
        if (headZip == null) {
            return;
        }
        this.recordCount = headZip.recordCount;
        if (headZip.movie.getId() == 0) {
            this.loadResult = 1;
            return;
        }
        this.movie = headZip.movie;
        movieDataListener.onResult(movie);
        movieInfoCallback.onResult(movie);
        applyBackgroundColor((MovieFake) movie);


        if (headZip.ugcSwitchs.isOpen()) {
            bindUgcSwitches(headZip.ugcSwitchs);
        }

        bindMovieData(movie, headZip.movieTipsVo, headZip.movieRecommendVideoModules, headZip.platforms);

        onHeaderLoaded(headZip);

        bindCelebrities(headZip);

        bindMajorComments(headZip.majorCommentsPreview);

        bindHotTopic(headZip.hotTopicEntryVO);

    }

    private void bindHotTopic(HotTopicEntryVO entryVO) {
        hotTopicView.setData(entryVO.actionList, movieId);
    }

    private void bindMajorComments(MajorCommentsPreview majorCommentsPreview) {
        majorCommentView.setData(majorCommentsPreview);
        majorCommentView.setMovieId(movieId);
        majorCommentView.setOnMoreClickListener(v -> openCommentPageFromView(v));
        majorCommentView.getmRecyclerView().setOnScrollToLastListener(() -> openCommentPage());
        majorCommentView.setOnItemClickListener((comment, position) -> openMovieComment(comment, position));
        majorCommentView.setOnReplyListener((comment, position) -> openMovieCommentAndScroll(comment, position));
    }

    void openCommentPageFromView(View v) {
        Analyse.sendEvent("", new Object[0]);
        final Intent intent = MovieIntents.openCelebrityList(movieId);
        activity.startActivityForResult(intent, 101);
    }

    void openCommentPage() {
        Analyse.sendEvent("", new Object[0]);
        final Intent intent = MovieIntents.openCelebrityList(movieId);
        activity.startActivityForResult(intent, 101);
    }

    //打开评论
    void openMovieComment(MYMovieComment comment, int position) {
        if (comment == null) {
            return;
        }
        Analyse.sendEvent("", new Object[0]);

        MovieCommentNavigator.openDetail(activity, movieId, sourceTag, comment.id, false, comment.major);
    }

    void openMovieCommentAndScroll(MYMovieComment comment, int position) {
        if (comment.userId > 0) {
            MovieCommentNavigator.openDetail(activity, movieId, sourceTag, comment.id, false, comment.major, true);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (reputationView != null && reputationPending) {
            reputationView.reload();
            reputationPending = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (reputationView != null) {
            reputationView.pause();
            reputationPending = true;
        }
    }

    @Override
    public final void clearListeners() {
        super.clearListeners();
        movieDataListener = null;
        movieInfoCallback = null;
        if (soundtrackView != null) {
            soundtrackView.unsubscribe();
        }
        if (celebrityView != null) {
            celebrityView.release();
        }
    }


    public abstract void onHeaderLoaded(MovieDetailHeaderZip headZip);

    private void applyBackgroundColor(MovieFake movieFake) {
        int backgroundColor = Color.parseColor(movieFake.backgroundColor);

        if (movieFake.isShowTrailer()) {
            backgroundColor = Color.parseColor(movieFake.backgroundColor);
            int[] colors = new int[]{ColorUtils.setAlphaComponent(backgroundColor, 204), backgroundColor};
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradient.setShape(GradientDrawable.RECTANGLE);
            float Radius = DimensionUtils.dpToPx(16);
            float[] corners = new float[]{Radius, Radius, Radius, Radius, 0, 0, 0, 0};
            gradient.setCornerRadii(corners);
            backgroundView.setBackground(gradient);
            backgroundView.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(""), PorterDuff.Mode.DARKEN));
            blurView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + com.drarevel.utils.DimensionUtils.dpToPx(16),
                            com.drarevel.utils.DimensionUtils.dpToPx(16));
                }
            });
            blurView.setClipToOutline(true);
            blurView.setVisibility(View.VISIBLE);
        } else {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setShape(GradientDrawable.RECTANGLE);
            gradient.setColor(backgroundColor);
            backgroundView.setBackground(gradient);
            backgroundView.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(""), PorterDuff.Mode.DARKEN));
            blurView.setVisibility(View.GONE);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(backgroundColor);
        GradientDrawable blurGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.argb(64, 0, 0, 0), Color.argb(89, 0, 0, 0)
        });
        blurGradient.setShape(GradientDrawable.RECTANGLE);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradient, blurGradient});
        otherContentView.setBackground(layerDrawable);
    }

    private void bindMovieData(Movie movie, MovieTipsVo tipVo, MovieRecommendVideoModules resource, List<MoviePlatform> platforms) {

        bindNameInfo(movie);

        hideWishImages();
        bindWishLayout(movie, 0, null);

        platformsEnabled = (!movie.isAbsMovie() || movie.getShowst() == 3 || movie.getShowst() == 4 || !movie.vodPlay) && (movie.isAbsMovie() || !movie.vodPlay);
        bindPlatforms(platforms);

        bindStills(movie, stillUgcSwitch, resource);

        bindTips(movie, tipVo);

        bindIntroduction(movie, tipVo);

        bindTopPoster(movie);
        loadMainPoster(movie);

    }

    private void hideWishImages() {
        if (wishImage != null) {
            wishImage.setVisibility(GONE);
        }
        if (wishBigImage != null) {
            wishBigImage.setVisibility(GONE);
        }
    }

    private void bindTopPoster(Movie movie) {
        MovieFake movieFake = (MovieFake) movie;
        if (movieFake.isShowTrailer() || !movie.isAbsMovie()) {
            return;
        }
        if (movie.movieExtraVO == null || movie.movieExtraVO.topHorizontalPoster == null ||
                (TextUtils.isEmpty(movie.movieExtraVO.topHorizontalPoster.staticUrl) && TextUtils.isEmpty(movie.movieExtraVO.topHorizontalPoster.animationUrl))) {
            coverImage.setVisibility(View.GONE);
            coverGifImage.setVisibility(View.GONE);
            coverBlurTop.setVisibility(View.GONE);
            coverBlur.setVisibility(View.GONE);
            return;
        }

        coverImage.setVisibility(View.VISIBLE);
        setGuidelineTop(DimensionUtils.dpToPx(10));
        if (!TextUtils.isEmpty(movie.movieExtraVO.topHorizontalPoster.animationUrl)) {
            coverGifImage.setVisibility(View.VISIBLE);
            imageLoader.loadWithPlaceHolder(coverImage, ImageUrlUtils.getResizedUrl(movie.movieExtraVO.topHorizontalPoster.staticUrl, 375, 150), R.color.transparent);
            imageLoader.advanceLoad(coverGifImage, movie.movieExtraVO.topHorizontalPoster.animationUrl, posterImageOptions);

        } else {
            coverGifImage.setVisibility(GONE);
            imageLoader.advanceLoad(coverImage, ImageUrlUtils.getResizedUrl(movie.movieExtraVO.topHorizontalPoster.staticUrl, 375, 150), bigPosterOptions);
        }
        coverBlurTop.setVisibility(View.VISIBLE);

        int backgroundColor = Color.parseColor(movieFake.backgroundColor);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(""));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        int color = ColorUtils.compositeColors(paint.getColor(), backgroundColor);
        GradientDrawable bgColorGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                ColorUtils.setAlphaComponent(backgroundColor, 0), color});
        bgColorGradient.setShape(GradientDrawable.RECTANGLE);
        coverBlur.setBackground(bgColorGradient);
        coverBlur.setVisibility(View.VISIBLE);

    }

    private void loadTopPoster() {
        if (movie == null || movie.movieExtraVO == null || TextUtils.isEmpty(movie.movieExtraVO.topHorizontalPoster.staticUrl)) {
            posterReady = true;
            posterHasImage = false;
            coverImage.setVisibility(View.GONE);
            coverBlur.setVisibility(View.GONE);
            coverBlurTop.setVisibility(View.GONE);
            setGuidelineTop(0);
            createErrorView();
            notifyPosterUpdated();
            return;
        }
        imageLoader.advanceLoad(coverImage, ImageUrlUtils.getResizedUrl(movie.movieExtraVO.topHorizontalPoster.staticUrl, 375, 150), bigPosterOptions);
    }

    private void setGuidelineTop(int guidelineTop) {
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            guideline.setGuidelineBegin(actionBar.getHeight() + guidelineTop);
        }
    }


    private void bindTips(Movie movie, MovieTipsVo tipVo) {
        MovieFake movieFake = (MovieFake) movie;
        if (movieFake.isShowTrailer() || !movie.isAbsMovie()) {
            return;
        }
        if (tipVo != null && !CollectionUtils2.isEmpty(tipVo.getTips())) {
            noImportantTips = true;
            for (TipItem tip : tipVo.getTips()) {
                if (tip.important) {
                    hasImportantTips = true;
                    noImportantTips = false;
                    break;
                }
            }
        } else {
            hasImportantTips = false;
            noImportantTips = true;
        }

        posterHasImage = movie.movieExtraVO != null && movie.movieExtraVO.topHorizontalPoster != null &&
                (!TextUtils.isEmpty(movie.movieExtraVO.topHorizontalPoster.staticUrl) || !TextUtils.isEmpty(movie.movieExtraVO.topHorizontalPoster.animationUrl));

        posterReady = !posterHasImage;

        createErrorView();
    }

    private void bindLifecycleEvents() {
        if (getContext() instanceof LifecycleOwner) {
            BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe((LifecycleOwner) getContext(), model -> onWishChanged(model));
            BusApiFactory.createProxy(EventStreams.class).observeMovieSeen().observe((LifecycleOwner) getContext(), model -> onSeenChanged(model));
            BusApiFactory.createProxy(EventStreams.class).observeMovieMajorComment().observe((LifecycleOwner) getContext(), model -> onMajorCommentChanged(model));
            BusApiFactory.createProxy(EventStreams.class).observeMovieDetailActivityOnTouch().observe((LifecycleOwner) getContext(), model -> onActivityTouched(model));
            BusApiFactory.createProxy(EventStreams.class).observeMovieDetailTipsHeight().observe((LifecycleOwner) getContext(), model -> onTipsHeightChanged(model));

        } else {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MOVIE_DETAIL, "AbstractHeaderBlock", "影片详情页，想看和看过 view 没有用在 LifecycleOwner 的 Fragment/Activity");
        }

    }

    public void createErrorView() {

    }

    public void notifyPosterUpdated() {
    }

    public abstract void onMovieBound(Movie movie);

    public void onWishStateChanged(boolean success) {
    }

    public void onMovieChanged(Movie movie) {

    }

    public abstract void onVisibilityChanged(boolean visible);

    void onWishChanged(MovieWishModel wishEvent) {
        if (null == wishEvent) return;
        boolean wish = wishEvent.isWish;
        long movieId = wishEvent.movieId;
        if (!wish) {
            wishRefer = "";
            wishFrom = "";
        }
        if (wishScoreView != null) {
            wishScoreView.resetWishView(wish);
        }
        if (reputationView != null) {
            reputationView.updateWishCount(movieId);
        }
    }

    void onSeenChanged(MovieSeenModel seen) {
        if (null == seen) return;
        // The event carries only a flag, so the platforms are bound again from a fresh load.
        refresh();
    }

    void onMajorCommentChanged(MovieMajorCommentModel majorComment) {
        if (null == majorComment) return;
        if (majorComment.myComment instanceof MYMovieComment) {
            MYMovieComment comment = (MYMovieComment) majorComment.myComment;
            updateMajorComment(comment);
        }
    }

    void onActivityTouched(MovieDetailActivityOnTouchModel touchedEvent) {
        hideFloatingNameInfo();
    }

    void onTipsHeightChanged(MovieDetailTipsHeightModel tipsHeightModel) {

        tipsHeight = tipsHeightModel.tipHeight + DimensionUtils.dpToPx(12);

        if (!noImportantTips) {
            noImportantTips = true;
            createErrorView();
        } else {
            notifyPosterUpdated();
        }
    }

    private void bindUgcSwitches(final UGCSwitchs ugcSwitchs) {
        if (ugcSwitchs == null || !ugcSwitchs.isOpen()) {
            return;
        }
        List<UGCSubSwitch> ugcSubSwitches = ugcSwitchs.getEntryUrlVOs();
        if (activity instanceof UgcSwitchView) {
            ((UgcSwitchView) activity).setSwitches(ugcSubSwitches);
        }
        for (UGCSubSwitch switchOption : ugcSubSwitches) {
            switch (switchOption.getType()) {
                case 2:
                    stillUgcSwitch = switchOption;
                    break;
                case 1:
                    baseInfoUgcSwitch = switchOption;
                    break;
            }
        }
    }

    @Override
    public void refresh() {
        released = true;
        super.refresh();
    }

    private void loadMainPoster(Movie movie) {
        if (movie.isAbsMovie()) {
            if (!hasMainPoster()) {
                loadPosterImage(movie.getImg());
                return;
            }
            String mainImageUrl = getMainPosterUrl();
            if (!mainImageUrl.contains(".gif") && !mainImageUrl.contains("")) {
                loadPosterImage(mainImageUrl);
            } else {
                imageLoader.advanceLoad(videoImage, mainImageUrl, videoImageOptions);
            }
        } else {
            loadPosterImage(movie.getImg());
        }
    }

    private void loadPosterImage(String posterImageUrl) {

        if (!TextUtils.isEmpty(posterImageUrl)) {
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(posterImageUrl, 106, 152),
                    new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            videoImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onError(Exception e) {
                            videoImage.setImageResource(R.drawable.bg_default_load_fail_big);
                        }
                    });
        } else {
            videoImage.setImageResource(R.drawable.bg_temp_no_movie);
        }
    }

    public final boolean hasMainPoster() {
        MovieExtraVOModel movieExtraVO = movie.movieExtraVO;
        return movieExtraVO != null && movieExtraVO.mainPoster != null && !TextUtils.isEmpty(movieExtraVO.mainPoster.url);
    }

    public final String getMainPosterUrl() {
        MovieExtraVOModel movieExtraVO = movie.movieExtraVO;
        return movieExtraVO != null && movieExtraVO.mainPoster != null ? movieExtraVO.mainPoster.url : "";
    }

    private void bindNameInfo(final Movie movie) {
        if (!TextUtils.isEmpty(movie.getEnm())) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(movie.getNm() + "\n" + movie.getEnm());
            }
        }
        movieNameText.setText(movie.getNm());

        if (TextUtils.isEmpty(movie.getEnm())) {
            enNameText.setVisibility(View.GONE);
        } else {
            enNameText.setVisibility(View.VISIBLE);
            enNameText.setText(movie.getEnm());
        }

        movieNameText.post(() -> showNameMoreIfTruncated(movie));
        nameMoreView.setOnClickListener(v -> onNameMoreClicked(movie, v));

        bindShortComment(movie);

        onMovieBound(movie);

    }

    void showNameMoreIfTruncated(Movie movie) {
        TextPaint paint = movieNameText.getPaint();
        paint.setTextSize(movieNameText.getTextSize());
        int textWidth = (int) paint.measureText(movie.getNm());
        int width = movieNameText.getWidth();
        if (textWidth > width) {
            nameMoreView.setVisibility(View.VISIBLE);
            trackEvent("", "view", false, AnalyseMapUtils.buildMap("movie_id", movie.getId()));
        }
    }

    void onNameMoreClicked(Movie movie, View v) {
        showFloatingNameInfo(movie);
        trackEvent("", "click", false, AnalyseMapUtils.buildMap("movie_id", movie.getId(), "movie_type", movie.getMovieStyle()));
    }

    private void bindShortComment(Movie movie) {
        leftQuotation.setVisibility(View.GONE);
        rightQuotation.setVisibility(View.GONE);
        onelineText.setVisibility(View.GONE);
        onelineIcon.setVisibility(View.GONE);
        onelineLayout.setVisibility(View.GONE);
        final ShortComment shortComment = ((MovieFake) movie).shortComment;
        boolean result = shortComment != null && (shortComment.location == 0 && !TextUtils.isEmpty(shortComment.content) || (shortComment.icon != null && !TextUtils.isEmpty(shortComment.icon.url)));
        if (result) {
            if (shortComment.location == 0) {
                trackEvent("", "view", true, AnalyseMapUtils.buildMap("movie_id", movie.getId(), "index", 1));
            }
            if (shortComment.location == 0 && !TextUtils.isEmpty(shortComment.content)) {
                if (shortComment.icon != null && !TextUtils.isEmpty(shortComment.icon.url)) {
                    imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(shortComment.icon.url,
                            shortComment.icon.width, shortComment.icon.height),
                            new BitmapCallback() {

                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    onelineIcon.setVisibility(View.VISIBLE);
                                    onelineIcon.setImageBitmap(bitmap);
                                    onelineText.setVisibility(View.VISIBLE);
                                    onelineText.setText(shortComment.content);
                                    onelineLayout.setVisibility(View.VISIBLE);
                                    onelineLayout.setBackgroundResource(R.drawable.movie_detail_oneline_bg);
                                }

                                @Override
                                public void onError(Exception e) {
                                    onelineText.setVisibility(View.VISIBLE);
                                    onelineText.setText(shortComment.content);
                                    rightQuotation.setVisibility(View.VISIBLE);
                                    leftQuotation.setVisibility(View.VISIBLE);
                                    onelineLayout.setVisibility(View.VISIBLE);
                                    onelineLayout.setBackgroundResource(0);
                                }
                            });
                } else {
                    onelineText.setVisibility(View.VISIBLE);
                    onelineText.setText(shortComment.content);
                    leftQuotation.setVisibility(View.VISIBLE);
                    rightQuotation.setVisibility(View.VISIBLE);
                    onelineLayout.setVisibility(View.VISIBLE);
                    onelineLayout.setBackgroundResource(0);
                }
            } else if (shortComment.icon != null && !TextUtils.isEmpty(shortComment.icon.url)) {
                onelineLayout.setBackgroundResource(0);
                imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(shortComment.icon.url,
                        shortComment.icon.width, shortComment.icon.height),
                        new BitmapCallback() {

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                onelineIcon.setVisibility(View.VISIBLE);
                                onelineIcon.setImageBitmap(bitmap);
                                onelineLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
            }
        }
    }

    public final void updateViewedState(int mysc, boolean viewedSt, long userId, Comment comment) {
        if (movie == null) return;
        movie.setViewedSt(viewedSt ? 1 : 0);
        movie.setMysc(mysc);
        bindWishLayout(movie, userId, comment);
    }

    private void bindWishLayout(final Movie movie, long wishUserId, Comment comment) {
        wishScoreLayout.removeAllViews();
        wishScoreView = new WishScoreRelativeLayout(activity);
        wishScoreView.setOnWishSuccessListener(new WishScoreRelativeLayout.OnWishSuccessListener() {
            @Override
            public void onWishChanged(final boolean wished) {
                if (wished) {
                    showWishReminderIfNeeded();
                }
                if (!wished) {
                    wishRefer = "";
                    wishFrom = "";
                }
                onWishStateChanged(wished);
            }
        });
        wishScoreView.bindMovie(movie, wishUserId, comment);
        wishScoreLayout.addView(wishScoreView);
    }

    private void showWishReminderIfNeeded() {
        if (NotificationUtils.areNotificationsEnabled(activity)) return;
        sharedPrefs = activity.getSharedPreferences("wish_notification", Context.MODE_PRIVATE);
        String saveTime = sharedPrefs.getString("save_date", "");
        if (TextUtils.isEmpty(saveTime)) {
            showWishPushDialog(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else {
            String currentDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!saveTime.equals(currentDateString)) {
                showWishPushDialog(currentDateString);
            }
        }
    }

    private void showWishPushDialog(String dateString) {
        if (pushDialogCallback != null) {
            pushDialogCallback.onPushDialogShown();
        }
        if (sharedPrefs != null) sharedPrefs.edit().putString("save_date", dateString).apply();
        final NotificationDialogFragment dialog = NotificationDialogFragment.newInstance(
                R.drawable.ic_notification_dialog,
                CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_keep_push_guide_content_wish),
                CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_keep_push_guide_btn_open_notification));
        final Mge mge = Analyse.obtainMge();
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movie.getId());

        mge.label = "";

        dialog.setCallback(new NotificationDialogFragment.NotificationDialogCallback() {
            @Override
            public void onShown() {
                mge.setAction("view").setEventId("").setExtras(params);
                Analyse.sendMge(mge);
            }

            @Override
            public void onButtonClick() {
                mge.setAction("click").setEventId("").setExtras(params);
                Analyse.sendMge(mge);
            }

            @Override
            public void onDismissed() {
                mge.setAction("click").setEventId("").setExtras(params);
                Analyse.sendMge(mge);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "movie_wish");
    }

    private void bindPlatforms(List<MoviePlatform> platforms) {
        if (platformView != null && platformsEnabled) {
            platformView.bindPlatforms(platforms, movieId);
        }
    }

    private void bindStills(Movie movie, UGCSubSwitch stillUgcSwitch, MovieRecommendVideoModules resource) {

        List<String> photos = movie.getPhotos();
        if (CollectionUtils2.isEmpty(photos)) {
            stillCount = 0;
        } else {
            stillCount = photos.size();
        }
        int stillNum = movie.getPicNum();
        MovieStillVo stillVo = new MovieStillVo(photos, stillNum, activity, movieId, sourceTag, 0, stillUgcSwitch);
        stillView.setMovieInfo(movieId, sourceTag);
        stillView.bindData(stillVo, resource);
    }

    public int getCurrentMovieUrlCount() {
        return stillCount;
    }


    private void bindIntroduction(Movie movie, MovieTipsVo tipVo) {
        if (movie == null) {
            introductionView.setVisibility(View.GONE);
            ugcBaseInfoLayout.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(movie.getIntroduction())) {
            ugcBaseInfoLayout.setVisibility(View.GONE);
            bindIntroductionView(movie, tipVo);
            return;
        } else if (baseInfoUgcSwitch != null && baseInfoUgcSwitch.isOpen() && !TextUtils.isEmpty(baseInfoUgcSwitch.getUrl())) {
            ugcBaseInfoLayout.setVisibility(View.VISIBLE);
            ((TextView) ugcBaseInfoLayout.findViewById(R.id.ugc_text)).setText(getResources().getString(R.string.ugc_add_movie_base_info));
            ugcBaseInfoLayout.setTag(baseInfoUgcSwitch.getUrl());
            ugcBaseInfoLayout.setOnClickListener(v -> openUgcLink(v));
        } else {
            ugcBaseInfoLayout.setVisibility(View.GONE);
        }
        introductionView.setVisibility(View.GONE);
    }

    void openUgcLink(final View v) {
        MovieIntents.startIntentWithCallback(v.getContext(), MovieIntents.openWebUrl(baseInfoUgcSwitch.getUrl()), null);
    }

    private void bindIntroductionView(final Movie movie, MovieTipsVo tipVo) {
        introductionView.setData(movie, tipVo);
        trackEvent("", "view", false, AnalyseMapUtils.buildMap("movie_id", movie.getId()));

        final LayoutTransition lt = new LayoutTransition();
        introductionView.setOnClick((view, isCollapsed) -> toggleIntroduction(lt, movie, view, isCollapsed));
        onMovieChanged(movie);
    }

    void toggleIntroduction(final LayoutTransition lt, final Movie movie, final View view, final boolean isCollapsed) {
        lt.enableTransitionType(LayoutTransition.CHANGING);
        introductionView.setLayoutTransition(lt);
        lt.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {

            }

            @Override
            public void endTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {
                if (!lt.isRunning()) {
                    lt.removeTransitionListener(this);
                    introductionView.setLayoutTransition(null);
                }
            }
        });
        trackEvent("", "click", false, AnalyseMapUtils.buildMap("movie_id", movieId, "movie_type", movie.getMovieStyle(), "fold", !isCollapsed));
    }

    private void bindCelebrities(MovieDetailHeaderZip movieDetailHeaderZip) {
        MovieDetailReporter.INSTANCE.recordResult("actor_list", true, "");
        MovieDetailReporter.INSTANCE.detailEndTime = System.currentTimeMillis();
        MovieDetailReporter.INSTANCE.checkFinished();
        ListActor listActor = movieDetailHeaderZip.listActor;
        listActor.id = movieId;
        listActor.actorType = movieDetailHeaderZip.movie.getMovieStyle();
        celebrityView.setData(listActor);
        if (listActor.total > 0 && !CollectionUtils2.isEmpty(listActor.actors)) {
            trackEvent("", "view", false, AnalyseMapUtils.buildMap("movie_id", movie.getId()));
            celebrityView.setOnRightButtonClickListener(v -> openRoleList(v));
            celebrityView.setOnItemMgeListener(new CelebrityAdapter.CelebrityAdapterListener() {
                @Override
                public void onActorClicked(long actorUserId, int position) {
                    Analyse.sendEventWithParams("", true, new Object[0]);
                }

                @Override
                public void onActorDetailOpened(long actorUserId, String celebrityName) {
                    trackEvent("", "click", false, AnalyseMapUtils.buildMap("movie_id", movie.getId(), "image_url", actorUserId, "celebrity_id", celebrityName));
                }

                @Override
                public void onStillShown(long actorUserId, String celebrityName) {
                    trackEvent("", "view_list", false, AnalyseMapUtils.buildMap("movie_id", movie.getId(), "image_url", actorUserId, "celebrity_id", celebrityName));

                }

                @Override
                public void onPromotionShown(int status) {
                    trackEvent("", "view", false, AnalyseMapUtils.buildMap("movie_id", movie.getId(), "status", status));
                }

                @Override
                public void onPromotionClicked(int status) {
                    celebrityClicked = true;
                    trackEvent("", "click", true, AnalyseMapUtils.buildMap("movie_id", movie.getId(), "status", status));
                }
            });
        }
    }

    void openRoleList(final View v) {
        if (movie != null) {
            Analyse.sendEventWithParams("", true, new Object[0]);
            final Intent intent = new Intent(activity, RoleListActivity.class);
            intent.putExtra("movieId", movieId);
            intent.putExtra("movieName", movie.getNm());
            activity.startActivity(intent);
        }
    }

    public final void bindActorData(Movie movie, ListActor listActor) {
        if (celebrityView == null || movie == null) return;
        listActor.id = movieId;
        listActor.actorType = movie.getMovieStyle();
        celebrityView.setActorData(listActor);

    }

    private void showFloatingNameInfo(Movie movie) {
        nameInfoShowing = true;
        if (floatingNameInfo == null) {
            floatingNameInfo = LayoutInflater.from(getContext())
                    .inflate(R.layout.movie_detail_name_info, this, false);
            TextView cnmTextView = (TextView) floatingNameInfo.findViewById(R.id.movie_cnm);
            cnmTextView.setText(movie.getNm());
            TextView enmTextView = (TextView) floatingNameInfo.findViewById(R.id.movie_enm);
            if (TextUtils.isEmpty(movie.getEnm())) {
                enmTextView.setVisibility(View.GONE);
            } else {
                enmTextView.setVisibility(View.VISIBLE);
                enmTextView.setText(movie.getEnm());
            }
        }
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.packageName = getContext().getPackageName();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.format = PixelFormat.RGBA_8888;

        final int[] pos = new int[2];
        nameMoreView.getLocationOnScreen(pos);
        lp.token = nameMoreView.getWindowToken();
        lp.x = DeviceInfo2.screenWidth - pos[0] - nameMoreView.getWidth()
                - DimensionUtils.dpToPx(5);
        lp.y = pos[1] + nameMoreView.getHeight() + DimensionUtils.dpToPx(4);
        WindowUtils.addViewSafely(activity.getWindowManager(), floatingNameInfo, lp);
    }

    private void hideFloatingNameInfo() {
        nameInfoShowing = false;
        WindowUtils.removeViewSafely(activity.getWindowManager(), floatingNameInfo);
    }

    public void setMovieInfoCallback(ResultCallback movieInfoCallback) {
        this.movieInfoCallback = movieInfoCallback;
    }

    public final void updateWishScore(long wishUserId, Comment comment) {
        if (movie != null) {
            if (wishScoreView != null) {
                wishScoreView.bindMovie(movie, wishUserId, comment);
                wishScoreView.loadWishImage(wishRefer, wishFrom);
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 || requestCode == 1 || requestCode == 101 || requestCode == 1030) {
                refresh();
            }
        } else if (requestCode == 1 && accountService.getUserId() != -1 && loginUserId != accountService.getUserId()) {
            refresh();
        } else {
            if (data == null) return;
            if (data.hasExtra("comment")) {
                MYMovieComment comment = GsonProvider.getGson().fromJson(data.getStringExtra("comment"), MYMovieComment.class);
                updateMajorComment(comment);
            }
        }
    }

    private void updateMajorComment(MYMovieComment comment) {

        for (MYMovieComment myComment : majorCommentView.getAdapter().getData()) {
            if (myComment.id == comment.id) {
                myComment.approved = comment.approved;
                myComment.approve = comment.approve;
            }
        }
        majorCommentView.updateFirstVisiblePosition();
        majorCommentView.getAdapter().notifyDataSetChanged();
    }

    public RecyclerView getMovieDetailStillView() {
        if (stillView != null) {
            return stillView.getStillRecyclerview();
        }
        return null;
    }

    public RecordCount getRecordCount() {
        return recordCount;
    }

    public final void trackEvent(String pageId, String eventId, boolean isFirstRealTime, Map params) {
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("")
                .setPageId(pageId)
                .setParams(params)
                .setLegacyEventName(eventId)
                .setImmediate(isFirstRealTime)
                .build();

        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);

    }

    @Override
    public void onClick(final View v) {
        if (R.id.load_error == v.getId()) {
            refresh();
        } else if (R.id.still_ugc_layout == v.getId()) {
            Analyse.sendEventWithParams("", true, new Object[0]);
            if (accountService.isLoggedIn() && stillUgcSwitch != null && !TextUtils.isEmpty(stillUgcSwitch.getUrl())) {
                MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openWebUrl(stillUgcSwitch.getUrl()), null);
            } else {
                SnackbarUtils.show(activity, getResources().getString(R.string.need_login_for_still));
                activity.startActivityForResult(new Intent(activity, DrarevelLoginActivity.class), 100);
            }
        }
    }

    public final void adjustGuideline(boolean named, ActionBar actionbar) {
        if (named) {
            guideline.setGuidelineBegin(DimensionUtils.dpToPx(15));
        } else {
            guideline.setGuidelineBegin(actionbar.getHeight());
        }

    }

    public void setPushDialogShowCallback(PushDialogCallback pushDialogCallback) {
        this.pushDialogCallback = pushDialogCallback;
    }

    public interface PushDialogCallback {
        void onPushDialogShown();
    }
}
