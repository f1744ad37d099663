/*
 * Hosts a movie detail screen: it reads the movie id and name from the launch Uri, fetches detail
 * data and pushes it through a BehaviorSubject handed to MovieDetailFragment, while the activity
 * drives the toolbar header, a bottom buy bar and an ad image. The buy bar branches on the movie's
 * show state and online-play flags, and for some states it loads red-package data, which can start
 * a per-second countdown, or falls back to a coupon request. onResume and onPause work as a pair:
 * one restarts animations, the red-package check, the screenshot monitor and a delayed browse-time
 * callback, and the other stops them. Screenshots and the share button both build a hidden poster
 * view, capture it after a 500 ms delay and hand the bitmap to a share dialog or fragment. Nearly
 * every method first checks PatchProxy and, when a redirect is registered for its numeric id, runs
 * that instead of its own body.
 */
package com.sankuai.movie.movie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.sharecard.topic.MoviePosterShareFragment;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieDetailActivityOnTouchModel;
import com.drarevel.events.adapter.model.MovieWishCountRealModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.adapter.model.NewsProductionWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.mediaactivity.CouponInfo;
import com.drarevel.rest.model.moviedetail.MovieBoxScreenShot;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieRedPackageActivityModel;
import com.drarevel.rest.model.moviedetail.MovieRedPackageBonusModel;
import com.drarevel.rest.model.moviedetail.MovieRedPackageModel;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.actionbar.MovieDetailActionBar;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.views.RoundedTransformationBuilder;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.screenshot.ScreenshotListener;
import com.sankuai.movie.base.screenshot.ScreenshotMonitor;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.movie.moviedetail.ScreenshotShareDialog;
import com.sankuai.movie.movie.moviedetail.block.headerblock.AbstractHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.headerblock.MovieHeaderBlock;
import com.sankuai.movie.movie.search.RoundTagSpan;
import com.sankuai.movie.movie.search.SearchHelper;
import com.sankuai.movie.moviedetail.view.WithTrailerHeaderScrollLayout;
import com.sankuai.movie.share.model.MovieShareInfo;
import com.sankuai.movie.share.model.RatingShareInfo;
import com.sankuai.movie.share.moviedetail.MoviePosterShareView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * Acts as a ResultCallback whose onResult renders loaded movies, as the ScreenshotListener for its
 * own ScreenshotMonitor, as the CustomActionBarEvent sink for the toolbar, and as the
 * UgcSwitchView holding a switch list for the profile screen.
 */
public class MovieDetailActivity extends DrareVelBaseActivity implements CustomActionBarEvent, ScreenshotListener, ResultCallback, UgcSwitchView {
    /**
     * Shared redirect handle checked by every guarded method; while PatchProxy.isSupport returns
     * false for a method id, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static RoundedTransformationBuilder.Transformation cornerTransform;
    /**
     * Event parameters for the red-package module; loadRedPackage clears and refills them, and
     * reportRedPackageClick resends the same map, possibly with its status overwritten.
     */
    public HashMap<String, Object> analyseParams;
    public MovieDetailActionBar actionBar;
    /**
     * Set only when the shown movie is a MovieFake, from its backgroundColor; the share-button
     * capture requires it to be non-null, and the screenshot dialog substitutes a fixed color
     * while it is null.
     */
    public Drawable backgroundDrawable;
    /**
     * Both listeners are kept so updateHeader can unregister the previous pair before adding new
     * ones, which stops repeated renders from stacking callbacks on the fragment.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener;
    public WithTrailerHeaderScrollLayout.OffsetCallback headerScrollListener;
    public ScreenshotMonitor lifecycleHelper;
    /**
     * Extras from a returning shared-element transition; non-null only between onActivityReenter
     * and the next onMapSharedElements call, which consumes and clears them.
     */
    public Bundle reenterExtras;
    /**
     * Off-screen container that holds at most one poster view at a time; createShareView empties
     * it before adding, and each capture runnable empties it afterwards.
     */
    public FrameLayout shareHideLayout;
    public FrameLayout contentLayout;
    public MovieDetailFragment detailFragment;
    public ImageLoader imageLoader3;
    public String fromNewsDetail;
    public String refer;
    public long movieId;
    public Movie movie;
    public MovieDetailApi dataRequest;
    public TextView buyButton;
    public View buyButtonBg;
    public View buyLayout;
    public RelativeLayout redPackageLayout;
    public AvatarView avatarView;
    public LottieAnimationView redPackageAnim;
    public LottieAnimationView redPackageBgAnim;
    public TextView redPackageTips;
    public View discountBg;
    public TextView discountTips;
    public ImageView adImage;
    /**
     * Both subscriptions are replaced through unsubscribeQuietly, so at most one red-package
     * request and one countdown run at a time.
     */
    public Subscription redPackageSubscription;
    public Subscription countdownSubscription;
    /**
     * Stays null until setSwitches is called; onUserProfileOpened returns whatever was last
     * stored.
     */
    public List<UGCSubSwitch> ugcSubSwitches;
    /**
     * Replays the latest emitted movie, so the fragment receives it even if it subscribes after
     * the fetch finishes.
     */
    public Subject<Movie, Movie> movieSubject;
    /**
     * Delay in milliseconds before the browse callback in scheduleRefresh fires; 10000 unless
     * loadBrowseTimeLimit reads a different configured value.
     */
    public long browseTimeLimit;
    public Handler handler;
    /**
     * Red-package activity code passed to the schedule page; reset to empty on every red-package
     * response and error, so a stale code is never reused.
     */
    public String activityCode;
    /**
     * True when the current red-package bonus has run out; reportRedPackageClick reports status
     * "expired" instead of the stored one while it holds.
     */
    public boolean expired;
    /**
     * Set once the first red-package response or error arrives; from then on every onResume
     * repeats the request.
     */
    public boolean redPackageChecked;
    /**
     * True only while a bonus or activity red package is displayed; gates the Lottie replay in
     * resumeAnimations and the click report.
     */
    public boolean hasRedPackage;
    /**
     * True only when the last coupon response carried text; openSchedule reports type 2 when set,
     * else type 1.
     */
    public boolean hasCoupon;
    /**
     * Created with the activity so the null check in onScreenshotTaken passes whenever the page is
     * ready.
     */
    public ScreenshotShareDialog presenter;

    @Override
    public final void onResult(Object obj) {
        // The cast assumes the callback always delivers a Movie; any other type throws
        // ClassCastException.
        showMovie((Movie) obj);
    }

    static {
        // One rounded-corner transform with a 2 dp radius shared by all instances, applied to the
        // toolbar poster thumbnail in updateHeader.
        cornerTransform = new RoundedTransformationBuilder().cornerRadiusDp(2.0f).build();
    }

    public MovieDetailActivity() {
        // When a redirect takes over, none of the field defaults below are applied.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 9771605)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 9771605);
            return;
        }
        this.movieSubject = BehaviorSubject.create();
        // Fallback browse delay of 10 seconds until the configured value is parsed at the end of
        // onCreate.
        this.browseTimeLimit = 10000;
        this.handler = new Handler();
        // An empty code is what openSchedule sends when no red package supplied one.
        this.activityCode = "";
        this.expired = false;
        this.redPackageChecked = false;
        this.hasRedPackage = false;
        this.hasCoupon = false;
        this.presenter = new ScreenshotShareDialog();
    }

    public static Bundle clearReenterExtras(MovieDetailActivity movieDetailActivity, Bundle bundle) {
        movieDetailActivity.reenterExtras = null;
        return null;
    }

    public static Movie setMovie(MovieDetailActivity movieDetailActivity, Movie movie) {
        movieDetailActivity.movie = movie;
        return movie;
    }

    public static String setActivityCode(MovieDetailActivity movieDetailActivity, String str) {
        movieDetailActivity.activityCode = str;
        return str;
    }

    /**
     * Static bridges below let listener objects outside this instance read fields and reach
     * private methods; each one just forwards to the named field or method.
     */
    public static Subject getMovieSubject(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.movieSubject;
    }

    /**
     * Entry point into runCountdown for code that cannot call the private method directly.
     */
    public static void startCountdown(MovieDetailActivity movieDetailActivity, int i, String str) {
        movieDetailActivity.runCountdown(i, str);
    }

    /**
     * Routes wish-count bus events to applyWishCount, which ignores events for other movie ids.
     */
    public static void refreshWishCount(MovieDetailActivity movieDetailActivity, long j, int i) {
        movieDetailActivity.applyWishCount(j, i);
    }

    public static void logAnalyse(MovieDetailActivity movieDetailActivity, String str, String str2, boolean z, Map map) {
        movieDetailActivity.sendAnalyse(str, str2, false, map);
    }

    public static boolean setExpired(MovieDetailActivity movieDetailActivity, boolean z) {
        movieDetailActivity.expired = z;
        return z;
    }

    public static MovieDetailFragment getFragment(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.detailFragment;
    }

    public static boolean markRedPackageChecked(MovieDetailActivity movieDetailActivity, boolean z) {
        movieDetailActivity.redPackageChecked = true;
        return true;
    }

    public static Movie getMovie(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.movie;
    }

    public static boolean setHasRedPackage(MovieDetailActivity movieDetailActivity, boolean z) {
        movieDetailActivity.hasRedPackage = z;
        return z;
    }

    public static void hideRedPackageViews(MovieDetailActivity movieDetailActivity) {
        movieDetailActivity.hideDiscount();
    }

    public static void updateRedPackage(MovieDetailActivity movieDetailActivity, boolean z) {
        movieDetailActivity.loadCoupon(z);
    }

    public static TextView getBuyButton(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.buyButton;
    }

    public static RelativeLayout getRedPackageLayout(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.redPackageLayout;
    }

    public static LottieAnimationView getRedPackageAnim(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.redPackageAnim;
    }

    public static LottieAnimationView getRedPackageBgAnim(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.redPackageBgAnim;
    }

    public static AvatarView getAvatarView(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.avatarView;
    }

    public static TextView getRedPackageTips(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.redPackageTips;
    }

    public static HashMap getAnalyseParams(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.analyseParams;
    }

    public static long getMovieId(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.movieId;
    }

    public static boolean hasRedPackage(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.hasRedPackage;
    }

    public static void pauseAnimations(MovieDetailActivity movieDetailActivity) {
        movieDetailActivity.stopAnimations();
    }

    public static ScreenshotShareDialog getPresenter(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.presenter;
    }

    public static MoviePosterShareView getShareView(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.createShareView();
    }

    public static Drawable getBackgroundDrawable(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.backgroundDrawable;
    }

    public static FrameLayout getShareHideLayout(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.shareHideLayout;
    }

    public static Bundle getReenterExtras(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.reenterExtras;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 2859337)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 2859337);
            return;
        }
        super.onCreate(bundle);
        // The status bar is made translucent before inflating, which is why bindViews pads the
        // toolbar by the status bar height.
        MovieUtils.setStatusBarTranslucent(getWindow());
        setContentView(R.layout.activity_only_movie_detail);
        // Views must be bound first: the action bar, fetch callbacks and showError all read these
        // fields.
        bindViews();
        this.analyseParams = new HashMap<>();
        // MovieDetailApi takes this activity; both the detail fetch and the red-package and coupon
        // requests go through it.
        this.dataRequest = new MovieDetailApi(this);
        this.imageLoader3 = ServiceLoaderFacade.load(getApplicationContext(), ImageLoader.class);
        // When there is no Intent or no Uri, neither the fragment nor the custom action bar is
        // created, and only the lifecycle setup at the end runs.
        if (getIntent() != null) {
            this.fromNewsDetail = getIntent().getStringExtra("from_news_detail");
            this.refer = getIntent().getStringExtra("refer");
            Uri data = getIntent().getData();
            if (data != null) {
                try {
                    // The movie id comes from the Uri's "id" parameter via MovieIntents, which
                    // also receives a MovieDetailRetryListener bound to this activity.
                    this.movieId = MovieIntents.getLongParamOrDefault(false, data, "id", new MovieDetailRetryListener(this));
                    String queryParameter = data.getQueryParameter("needRate");
                    // needRate=true forwards straight to the score page, copying all original
                    // extras, and finishes this activity.
                    if (!TextUtils.isEmpty(queryParameter) && Boolean.parseBoolean(queryParameter)) {
                        Intent intent = MovieIntents.openMovieScore(this.movieId);
                        if (getIntent().getExtras() != null) {
                            intent.putExtras(getIntent().getExtras());
                        }
                        startActivity(intent);
                        finish();
                        // Returning here skips initLifecycleHelper, so lifecycleHelper stays null;
                        // releaseLifecycleHelper checks for null, so onDestroy still works.
                        return;
                    }
                    String queryParameter2 = data.getQueryParameter("celebrityid");
                    try {
                        // A positive celebrityid opens the role image page on top but does not
                        // stop this page's setup; a non-numeric value is caught just below and
                        // ignored.
                        if (!TextUtils.isEmpty(queryParameter2) && Long.parseLong(queryParameter2) > 0) {
                            startActivity(MovieIntents.openRoleImage(this.movieId, Long.parseLong(queryParameter2)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The name parameter goes through the same MovieIntents lookup and is used
                    // both as the toolbar title and the fragment argument.
                    String stringParamOrDefault = MovieIntents.getStringParamOrDefault(false, data, "nm", new MovieDetailRetryListener(this));
                    if (!TextUtils.isEmpty(stringParamOrDefault)) {
                        // Escape literal percent signs so decoding keeps them
                        stringParamOrDefault = URLDecoder.decode(stringParamOrDefault.replaceAll("%", "%25"), "UTF-8");
                    }
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Only created when the support action bar exists; later calls such as
                        // showError, updateHeader and setHaveTopPoster dereference it without a
                        // check.
                        this.actionBar = createActionBar(this, this, supportActionBar, stringParamOrDefault);
                    }
                    // Starts the network fetch before the fragment exists; the BehaviorSubject
                    // holds the result until the fragment subscribes.
                    startLoginActivity();
                    // The fragment receives the subject itself, so every later onNext also reaches
                    // it.
                    this.detailFragment = MovieDetailFragment.newInstance(this.movieSubject);
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("id", this.movieId);
                    bundle2.putString("movieName", stringParamOrDefault);
                    bundle2.putString("refer", this.refer);
                    this.detailFragment.setArguments(bundle2);
                    // Replacing rather than adding keeps a single detail fragment in
                    // content_layout.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.detailFragment).commit();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Runs on every path that did not return early, including a missing Uri.
        initLifecycleHelper();
        setupSharedElementCallback();
        observeWishEvents();
        // Read before the first onResume, so the first scheduleRefresh uses the configured delay.
        loadBrowseTimeLimit();
    }

    private void bindViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 13993800)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 13993800);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Pushes toolbar content below the translucent status bar.
        toolbar.setPadding(0, DimensionUtils.getStatusBarHeight(), 0, 0);
        setSupportActionBar(toolbar);
        this.shareHideLayout = (FrameLayout) findViewById(R.id.share_hide_layout);
        this.contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        this.buyButton = (TextView) findViewById(R.id.btn_buy);
        this.buyButtonBg = findViewById(R.id.buy_btn_bg);
        this.buyLayout = findViewById(R.id.ll_buy);
        this.redPackageLayout = (RelativeLayout) findViewById(R.id.rl_red_package);
        this.avatarView = (AvatarView) findViewById(R.id.iv_avator);
        this.redPackageBgAnim = (LottieAnimationView) findViewById(R.id.lottie_red_p_bg);
        this.redPackageAnim = (LottieAnimationView) findViewById(R.id.lottie_red_p);
        this.redPackageTips = (TextView) findViewById(R.id.tv_red_package_tips);
        this.discountBg = findViewById(R.id.v_discount_bg);
        this.discountTips = (TextView) findViewById(R.id.tv_discount_tips);
        this.adImage = (ImageView) findViewById(R.id.movie_ad_image);
    }

    public final void startLoginActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 15256651)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 15256651);
        } else {
            // Requests the detail with the "force_network" option and binds the subscription to
            // this activity through RxUtils.
            RxUtils.subscribe(this.dataRequest.fetchMovieDetail(this, this.movieId, this.refer, "force_network"), new Action1() {
                @Override
                public final void call(Object obj) {
                    // Success assumes the response is a MovieFake; the value is stored first and
                    // then emitted so subscribers can read the field.
                    MovieFake movieFake = (MovieFake) obj;
                    MovieDetailActivity.this.movie = movieFake;
                    MovieDetailActivity.this.movieSubject.onNext(movieFake);
                }
            }, new Action1() {
                @Override
                public final void call(Object obj) {
                    // On failure the fragment gets page status 3 and the activity switches to its
                    // plain error look.
                    MovieDetailActivity.this.detailFragment.setPageStatus(3);
                    MovieDetailActivity.this.showError();
                }
            }, null, this);
        }
    }

    @Override
    public final void onHomeClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 2559119)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 2559119);
        } else {
            // The toolbar home action behaves exactly like the system back key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 15844944)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 15844944);
            return;
        }
        // Back handling runs first; the event below is posted even though the activity is already
        // finishing.
        super.onBackPressed();
        // Only pages opened with from_news_detail set to that same string, and with a loaded
        // movie, report wish state back.
        if (this.fromNewsDetail != null && fromNewsDetail.equals("from_news_detail") && this.movie != null) {
            NewsProductionWishModel newsProductionWishModel = new NewsProductionWishModel();
            newsProductionWishModel.type = this.movie.getType();
            newsProductionWishModel.itemId = this.movieId;
            // Wish state is 1 when the local wish store marks this movie as wished, otherwise 0.
            newsProductionWishModel.wishState = ServiceLoaderFacade.load(getApplicationContext(), LocalWishProvider.class).isWished(this.movieId) ? 1 : 0;
            BusApiFactory.createProxy(EventStreams.class).observeNewsProductionWish().post(newsProductionWishModel);
        }
    }

    private void showMovie(Movie movie) {
        Object[] objArr = new Object[]{movie};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 6476165)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 6476165);
            return;
        }
        // A view event is logged for each render, carrying the id and movie style.
        sendAnalyse("b_pmce71r7", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()), "type", "movie", "movie_type", Integer.valueOf(movie.getMovieStyle())));
        this.movie = movie;
        // Buy bar state is derived from the movie's show state plus its vodPlay and vodPlayOnly
        // flags.
        updateBuyButton(movie.getShowst(), movie.vodPlay, movie.vodPlayOnly);
        if (movie instanceof MovieFake) {
            // The MovieFake background color must be a string Color.parseColor accepts, otherwise
            // the call throws.
            this.backgroundDrawable = new ColorDrawable(Color.parseColor(((MovieFake) movie).backgroundColor));
        }
        updateHeader();
        // Ads are loaded only for items classed as movies, not for teleplay or variety entries.
        if (movie.isAbsMovie()) {
            loadAd();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = new Object[]{intent};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 4789168)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 4789168);
            return;
        }
        super.onNewIntent(intent);
        // A relaunch with the refresh extra reloads the fragment in place rather than rebuilding
        // the page.
        if (intent.getBooleanExtra("refresh", false) && this.detailFragment != null) {
            this.detailFragment.reload();
        }
    }

    public final void showError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 13194095)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 13194095);
            return;
        }
        // The error state covers the transparent backdrop with white and hides every purchase and
        // ad element.
        this.contentLayout.setBackgroundResource(R.color.white);
        hideBuyViews();
        this.actionBar.hideExtras();
        if (this.adImage != null) {
            this.adImage.setVisibility(View.GONE);
        }
    }

    public final void setTransparentBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 10276676)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 10276676);
        } else {
            this.contentLayout.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 15061094)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 15061094);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Any OK result reloads the fragment regardless of request code, before the result is also
        // forwarded to it.
        if (i2 == Activity.RESULT_OK && this.detailFragment != null) {
            this.detailFragment.reload();
        }
        // Forwarding needs the fragment attached; a detached fragment only gets the reload above.
        if (this.detailFragment != null && this.detailFragment.isAdded()) {
            this.detailFragment.dispatchActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 13363749)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 13363749);
            return;
        }
        // The countdown subscription is already cancelled in onPause, so only the red-package
        // request is stopped here.
        unsubscribeQuietly(this.redPackageSubscription);
        releaseLifecycleHelper();
        super.onDestroy();
    }

    @Override
    public final void onOtherResult(int i, Intent intent) {
        Object[] objArr = new Object[]{Integer.valueOf(i), intent};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 5912125)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 5912125);
            return;
        }
        // Only request code 101 carrying a true refresh extra triggers a reload.
        if (this.detailFragment != null && this.detailFragment.isAdded() && i == 101 && intent != null && intent.getBooleanExtra("refresh", false)) {
            this.detailFragment.reload();
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 3789822)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 3789822);
            return;
        }
        super.onResume();
        // Lottie playback restarts only when a red package is showing.
        resumeAnimations();
        // After the first check has completed, every return to the page asks for fresh red-package
        // data, which also restarts the countdown stopped in onPause.
        if (this.redPackageChecked) {
            loadRedPackage();
        }
        // The screenshot monitor is registered only while the page is resumed and unregistered
        // again in onPause.
        this.lifecycleHelper.register();
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 10459832)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 10459832);
            return;
        }
        // Clearing all pending callbacks first keeps a single browse timer, so the delay restarts
        // from zero on every resume.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // If the movie has not loaded when the delay ends, nothing happens and no retry is
                // scheduled.
                if (MovieDetailActivity.this.movie != null) {
                    SearchHelper.loadPageOf(MovieDetailActivity.this, MovieDetailActivity.this.movie.getId(), 10000L);
                }
            }
        }, this.browseTimeLimit);
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 4213393)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 4213393);
            return;
        }
        super.onPause();
        // Reverses onResume: stops animations, cancels the countdown, stops screenshot monitoring
        // and drops the pending browse callback.
        stopAnimations();
        unsubscribeQuietly(this.countdownSubscription);
        this.lifecycleHelper.unregister();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void reload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 14010123)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 14010123);
            return;
        }
        // Base reload runs first, then the fragment reloads its own data when it exists.
        super.reload();
        if (this.detailFragment != null) {
            this.detailFragment.reload();
        }
    }

    private void loadBrowseTimeLimit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 1147088)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 1147088);
            return;
        }
        try {
            // The configured text must parse as a long of milliseconds; for example "15000" gives
            // a 15 second delay.
            this.browseTimeLimit = Long.parseLong(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_user_brows_movie_time_limit));
        } catch (Exception e) {
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.MAIN, "\u7535\u5f71\u8be6\u60c5\u9875\u914d\u7f6e\u6d4f\u89c8\u65f6\u957f\u5f02\u5e38", e);
            // Parse or lookup failures are logged and the default 10000 ms restored.
            this.browseTimeLimit = 10000;
        }
    }

    private void applyWishCount(long j, int i) {
        Object[] objArr = new Object[]{Long.valueOf(j), Integer.valueOf(i)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 2499002)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 2499002);
            return;
        }
        // Events for other movies are ignored; this.movie must already be loaded, because getId is
        // called on it without a null check.
        if (j == this.movie.getId()) {
            // Only the wish count comes from the event; score and publish description are re-read
            // from the stored movie.
            this.actionBar.updateRating((float) this.movie.getScore(), MovieUtils.getWishFormatNum(i), this.movie.getPubDesc());
        }
    }

    private void observeWishEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 11147712)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 11147712);
            return;
        }
        // The real-count stream carries the new wish count itself.
        BusApiFactory.createProxy(EventStreams.class).observeMovieWishCountReal().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                MovieWishCountRealModel model = (MovieWishCountRealModel) obj;
                if (model == null) {
                    return;
                }
                long movieId = model.movieId;
                int movieWishCount = model.movieWishCount;
                MovieDetailActivity.refreshWishCount(MovieDetailActivity.this, movieId, movieWishCount);
            }
        });
        // The wish stream carries only a movie id, so the count is read from the local wish store
        // for that id.
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                MovieWishModel model = (MovieWishModel) obj;
                if (model == null) {
                    return;
                }
                long movieId = model.movieId;
                int wishCount = ServiceLoaderFacade.load(MovieDetailActivity.this, LocalWishProvider.class).wishCount(movieId);
                MovieDetailActivity.refreshWishCount(MovieDetailActivity.this, movieId, wishCount);
            }
        });
    }

    private void openOnlineMovieDetail() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 7121361)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 7121361);
            return;
        }
        // Report type is 1 for teleplay, 2 for variety and 0 otherwise; teleplay is checked first.
        int i = this.movie.isAbsTeleplay() ? 1 : this.movie.isAbsVariety() ? 2 : 0;
        sendAnalyse("b_50biuflm", "click", true, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "type", Integer.valueOf(i)));
        // The target Intent comes from MediumRouter and is started through
        // ActivityLauncher.startActivitySafely.
        MediumRouter router = ServiceLoaderFacade.load(this, MediumRouter.class);
        MediumRouter.OnlineMovieDetailParams onlineMovieDetailParams = new MediumRouter.OnlineMovieDetailParams();
        onlineMovieDetailParams.movieId = this.movie.getId();
        ActivityLauncher.startActivitySafely(this, router.onlineMovieDetail(onlineMovieDetailParams));
    }

    private void openSchedule() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 10233702)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 10233702);
            return;
        }
        Map params = new HashMap();
        params.put("movie_id", this.movieId);
        // Type 2 when a coupon is displayed, otherwise 1.
        params.put("type", hasCoupon ? 2 : 1);
        sendAnalyse("b_6eazytlf", "click", true, params);
        // Presale value 1 selects the "reserve" mode, anything else "all"; the current red-package
        // activityCode travels with the request.
        startActivity(MovieIntents.openMovieScheduleHidden(this.movie.getId(), this.movie.getNm(), this.movie.getPreSale() == 1 ? "reserve" : "all", this.activityCode, 1));
    }

    private void hideBuyViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 5062426)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 5062426);
            return;
        }
        // Hides the whole buy area; the spacer in the fragment is handled separately by
        // updateBuyButton.
        this.buyLayout.setVisibility(View.GONE);
        this.redPackageLayout.setVisibility(View.GONE);
        this.discountBg.setVisibility(View.GONE);
        this.discountTips.setVisibility(View.GONE);
        this.redPackageTips.setVisibility(View.GONE);
    }

    private void loadRedPackage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 8459526)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 8459526);
            return;
        }
        Observable<MovieRedPackageModel> loadRedPackage = this.dataRequest.loadRedPackage(this.movieId);
        // Any earlier request is cancelled before the new subscription replaces it.
        unsubscribeQuietly(this.redPackageSubscription);
        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // the views below are touched.
        this.redPackageSubscription = loadRedPackage.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNextAndError(new Action1() {
            @Override
            public final void call(Object obj) {
                MovieRedPackageModel model = (MovieRedPackageModel) obj;
                // State is reset on every response so each branch starts from no code and no
                // expiry.
                MovieDetailActivity.this.activityCode = "";
                MovieDetailActivity.this.expired = false;
                Integer type = 1;
                MovieDetailActivity.this.redPackageChecked = true;
                // Bonus branch: a bonus with details takes priority over an activity and hides the
                // coupon discount.
                if (model.hasBonus && model.bonusInfo != null) {
                    MovieDetailActivity.this.hideDiscount();
                    MovieDetailActivity.this.hasRedPackage = true;
                    MovieRedPackageBonusModel bonusInfo = model.bonusInfo;
                    MovieDetailActivity.this.activityCode = bonusInfo.activityCode;
                    MovieDetailActivity.this.buyButton.setText(bonusInfo.buttonDesc);
                    MovieDetailActivity.this.redPackageLayout.setVisibility(View.VISIBLE);
                    // In this branch the foreground animation is hidden and paused; the background
                    // animation restarts only if it was already playing.
                    if (MovieDetailActivity.this.redPackageAnim != null) {
                        MovieDetailActivity.this.redPackageAnim.setVisibility(View.GONE);
                    }
                    if (MovieDetailActivity.this.redPackageAnim != null && MovieDetailActivity.this.redPackageAnim.isAnimating()) {
                        MovieDetailActivity.this.redPackageAnim.pauseAnimation();
                    }
                    if (MovieDetailActivity.this.redPackageBgAnim != null && MovieDetailActivity.this.redPackageBgAnim.isAnimating()) {
                        MovieDetailActivity.this.redPackageBgAnim.pauseAnimation();
                        MovieDetailActivity.this.redPackageBgAnim.playAnimation();
                    }
                    MovieDetailActivity.this.avatarView.setAvatarUrl(bonusInfo.chiefAvatarUrl);
                    MovieDetailActivity.this.redPackageTips.setVisibility(View.VISIBLE);
                    // The same map is later resent by reportRedPackageClick, so status "unused"
                    // stays until the next response.
                    MovieDetailActivity.this.analyseParams.clear();
                    MovieDetailActivity.this.analyseParams.put("movie_id", Long.toString(MovieDetailActivity.this.movieId));
                    MovieDetailActivity.this.analyseParams.put("status", "unused");
                    MovieDetailActivity.this.sendAnalyse("b_movie_5huudql4_mv", "view", false, MovieDetailActivity.this.analyseParams);
                    // Remaining whole seconds, rounded up: with 2500 ms left, ceil(2.5) gives a 3
                    // second countdown.
                    double ceil = Math.ceil((bonusInfo.bonusEndTime - System.currentTimeMillis()) / 1000.0);
                    if (ceil > 0.0) {
                        // A positive remainder starts the ticking label; the cast is safe for any
                        // window shorter than Integer.MAX_VALUE seconds.
                        MovieDetailActivity.this.runCountdown((int) ceil, bonusInfo.bonusDesc);
                    } else {
                        // An already elapsed bonus is marked expired at once and shown as the
                        // description plus a fixed suffix, with no countdown.
                        MovieDetailActivity.this.expired = true;
                        String expiredText = bonusInfo.bonusDesc + "\u5df2\u5931\u6548";
                        MovieDetailActivity.this.redPackageTips.setText(expiredText);
                    }
                    MovieDetailActivity.this.sendAnalyse("b_movie_b_6eazytlf_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(MovieDetailActivity.this.movieId), "type", type));
                    return;
                }
                // Activity branch: shown when there is no usable bonus; the foreground animation
                // is made visible and both animations restart if they were playing.
                if (model.hasActivity && model.activityInfo != null) {
                    MovieDetailActivity.this.hideDiscount();
                    MovieDetailActivity.this.hasRedPackage = true;
                    MovieRedPackageActivityModel activityInfo = model.activityInfo;
                    MovieDetailActivity.this.activityCode = activityInfo.activityCode;
                    MovieDetailActivity.this.buyButton.setText(activityInfo.buttonDesc);
                    MovieDetailActivity.this.redPackageLayout.setVisibility(View.VISIBLE);
                    if (MovieDetailActivity.this.redPackageAnim != null) {
                        MovieDetailActivity.this.redPackageAnim.setVisibility(View.VISIBLE);
                    }
                    if (MovieDetailActivity.this.redPackageAnim != null && MovieDetailActivity.this.redPackageAnim.isAnimating()) {
                        MovieDetailActivity.this.redPackageAnim.pauseAnimation();
                        MovieDetailActivity.this.redPackageAnim.playAnimation();
                    }
                    if (MovieDetailActivity.this.redPackageBgAnim != null && MovieDetailActivity.this.redPackageBgAnim.isAnimating()) {
                        MovieDetailActivity.this.redPackageBgAnim.pauseAnimation();
                        MovieDetailActivity.this.redPackageBgAnim.playAnimation();
                    }
                    MovieDetailActivity.this.avatarView.setAvatarUrl(activityInfo.chiefAvatarUrl);
                    MovieDetailActivity.this.redPackageTips.setText(activityInfo.chiefDesc);
                    MovieDetailActivity.this.redPackageTips.setVisibility(View.VISIBLE);
                    MovieDetailActivity.this.analyseParams.clear();
                    MovieDetailActivity.this.analyseParams.put("movie_id", Long.toString(MovieDetailActivity.this.movieId));
                    // Status depends on login state, so the click report can tell signed-out users
                    // apart.
                    MovieDetailActivity.this.analyseParams.put("status", AccountService.getInstance().isLoggedIn() ? "unclaimed" : "logout");
                    MovieDetailActivity.this.sendAnalyse("b_movie_5huudql4_mv", "view", false, MovieDetailActivity.this.analyseParams);
                    MovieDetailActivity.this.sendAnalyse("b_movie_b_6eazytlf_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(MovieDetailActivity.this.movieId), "type", type));
                    return;
                }
                // Neither branch applies: the red-package views are hidden and the coupon request
                // takes over.
                MovieDetailActivity.this.redPackageLayout.setVisibility(View.GONE);
                MovieDetailActivity.this.redPackageTips.setVisibility(View.GONE);
                MovieDetailActivity.this.hasRedPackage = false;
                MovieDetailActivity.this.loadCoupon(true);
            }
        }, new Action1() {
            // On error the same reset applies as for an empty response, and animations are paused.
            @Override
            public final void call(Object obj) {
                MovieDetailActivity.this.activityCode = "";
                MovieDetailActivity.this.expired = false;
                MovieDetailActivity.this.redPackageChecked = true;
                MovieDetailActivity.this.hasRedPackage = false;
                MovieDetailActivity.this.redPackageLayout.setVisibility(View.GONE);
                MovieDetailActivity.this.redPackageTips.setVisibility(View.GONE);
                // hasRedPackage was just set to false, so this always requests the coupon.
                MovieDetailActivity.this.loadCoupon(!MovieDetailActivity.this.hasRedPackage);
                MovieDetailActivity.this.stopAnimations();
            }
        }));
    }

    private void hideDiscount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 8271157)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 8271157);
            return;
        }
        // Only the discount views are hidden; hasCoupon is left for the callers to set.
        this.discountBg.setVisibility(View.GONE);
        this.discountTips.setVisibility(View.GONE);
    }

    public final ImageView getAdImage() {
        return this.adImage;
    }

    private void loadAd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 7139763)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 7139763);
            return;
        }
        // Requests image ads for position 2440, scoped to this movie id.
        AdRequestBuilder adRequest = AdRequestBuilder.forPositionId(this, 2440L);
        adRequest.withMovieId(this.movieId);
        // Visibility of the ad image, switched to visible once an ad is shown
        int[] iArr = new int[]{8};
        // The same one-element array goes to both the load listener and the exposure action, so a
        // change made by one is visible to the other.
        RxUtils.subscribe(AdDataRepository.getInstance(this).loadAdList(ImageAd.class, adRequest).map(AdListMapper.INSTANCE), new ImageAdLoadListener(this, iArr), ErrorLogAction.INSTANCE, new ExposureAction(this, iArr), this);
    }

    private void showAd(int[] iArr, ImageAd imageAd) {
        Object[] objArr = new Object[]{iArr, imageAd};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 13419537)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 13419537);
        } else if (imageAd != null && !TextUtils.isEmpty(imageAd.link) && !TextUtils.isEmpty(imageAd.image)) {
            // 0 is View.VISIBLE; setAdVisibility applies whatever value the holder has when it is
            // called.
            iArr[0] = 0;
            AdEventReporter.reportAdExposure(this, 2440L, imageAd);
            // The ad image skips the memory cache when loading.
            this.imageLoader3.advanceLoad(this.adImage, imageAd.image, new RequestOptions.Builder().disableMemoryCache().build());
            this.adImage.setOnClickListener(new ImageAdClickListener(this, imageAd));
        }
    }

    private void onAdClick(ImageAd imageAd, View view) {
        Object[] objArr = new Object[]{imageAd, view};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 3334868)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 3334868);
            return;
        }
        // The click is reported before the link is opened.
        AdEventReporter.reportAdClickSimple(view.getContext(), 2440L, imageAd);
        MovieIntents.openUri(this, imageAd.link);
    }

    private void setAdVisibility(int[] iArr) {
        Object[] objArr = new Object[]{iArr};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 13038759)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 13038759);
        } else {
            // The holder starts at 8, which is View.GONE, so the image stays hidden unless showAd
            // changed it.
            this.adImage.setVisibility(iArr[0]);
        }
    }

    private void stopAnimations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 4381843)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 4381843);
            return;
        }
        // Only animations that are running are paused; playback position is kept for
        // resumeAnimations.
        if (this.redPackageAnim != null && this.redPackageAnim.isAnimating()) {
            this.redPackageAnim.pauseAnimation();
        }
        if (this.redPackageBgAnim != null && this.redPackageBgAnim.isAnimating()) {
            this.redPackageBgAnim.pauseAnimation();
        }
    }

    private void resumeAnimations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 8878417)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 8878417);
            return;
        }
        // Without a displayed red package both animations stay idle even if their views exist.
        if (this.hasRedPackage) {
            if (this.redPackageAnim != null) {
                this.redPackageAnim.playAnimation();
            }
            if (this.redPackageBgAnim != null) {
                this.redPackageBgAnim.playAnimation();
            }
        }
    }

    private void updateBuyButton(int i, boolean z, boolean z2) {
        Object[] objArr = new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 7656751)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 7656751);
            return;
        }
        boolean z3 = false;
        // The bar is shown for a movie when the show state is 3, 4 or 5 or online play is
        // available; for other items only when online play is available. A movie with state 2 and
        // no online play gets no bar.
        if (this.movie != null && ((this.movie.isAbsMovie() && (i == 3 || i == 4 || i == 5 || z)) || (!this.movie.isAbsMovie() && z))) {
            z3 = true;
        }
        if (this.detailFragment != null) {
            // The fragment's spacer follows the bar so content is not hidden behind it.
            this.detailFragment.setSpacerVisibility(z3 ? View.VISIBLE : View.GONE);
        }
        if (z3 && this.movie != null) {
            this.buyLayout.setVisibility(View.VISIBLE);
            if (this.movie.isAbsMovie()) {
                setupMovieBuyButton(this.movie, i, z, z2);
            } else {
                setupTvBuyButton(z, z2);
            }
        } else {
            hideBuyViews();
        }
    }

    private void setupMovieBuyButton(Movie movie, int i, boolean z, boolean z2) {
        Object[] objArr = new Object[]{movie, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 105945)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 105945);
            return;
        }
        // States 3 and 4 show the buy label and start the red-package request; state 5 only offers
        // the schedule label.
        if (i == 3 || i == 4) {
            this.buyButtonBg.setBackgroundResource(R.drawable.movie_detail_btn_buy);
            String string = getResources().getString(R.string.button_buy_now);
            if (movie != null) {
                // This cast requires the movie to be a MovieFake; a price text, when present, is
                // put before the label with one space.
                MovieFake movieFake = (MovieFake) movie;
                if (!TextUtils.isEmpty(movieFake.minPriceContent)) {
                    string = movieFake.minPriceContent.concat(" ").concat(string);
                }
            }
            this.buyButton.setText(string);
            loadRedPackage();
        } else if (i == 5) {
            this.buyButtonBg.setBackgroundResource(R.drawable.movie_detail_btn_buy);
            this.buyButton.setText(getResources().getString(R.string.button_check_schedule));
        } else if (z) {
            this.buyButtonBg.setBackgroundResource(R.drawable.movie_detail_online_buy);
            this.buyButton.setText(getResources().getString(R.string.button_online_play));
            sendAnalyse("b_hag7gcgy", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()), "type", Integer.valueOf(0)));
            // The extra badge for play-only titles is sized to 22 by 13 dp before being set as the
            // left drawable, since setCompoundDrawables uses explicit bounds.
            if (z2) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.only_one, null);
                if (drawable != null) {
                    drawable.setBounds(0, 0, DimensionUtils.dpToPx(22f), DimensionUtils.dpToPx(13f));
                }
                this.buyButton.setCompoundDrawables(drawable, null, null, null);
            }
        }
        // The listener is attached in every branch, including one where no label was set.
        this.buyLayout.setOnClickListener(new BuyClickListener(this, i, z));
    }

    private void onBuyClick(int i, boolean z, View view) {
        Object[] objArr = new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), view};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 13561189)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 13561189);
        } else if ((i == 3 || i == 4 || i == 5) || !z) {
            openSchedule();
            reportRedPackageClick();
        } else {
            openOnlineMovieDetail();
        }
    }

    private void setupTvBuyButton(boolean z, boolean z2) {
        // Default report type 2; teleplays switch it to 1.
        int i = 2;
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 73599)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 73599);
            return;
        }
        this.buyButtonBg.setBackgroundResource(R.drawable.movie_detail_online_buy);
        this.buyButton.setText(getResources().getString(R.string.button_online_play_tv));
        sendAnalyse("b_hag7gcgy", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movie.getId()), "type", Integer.valueOf(this.movie.isAbsTeleplay() ? 1 : i)));
        if (z2) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.only_one, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, DimensionUtils.dpToPx(22.0f), DimensionUtils.dpToPx(13.0f));
            }
            this.buyButton.setCompoundDrawables(drawable, null, null, null);
        }
        // The listener only opens the online detail when online play is available; otherwise a tap
        // does nothing.
        this.buyLayout.setOnClickListener(new TrailerClickListener(this, z));
    }

    private void onPlayClick(boolean z, View view) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), view};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 15737857)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 15737857);
        } else if (z) {
            openOnlineMovieDetail();
        }
    }

    private void unsubscribeQuietly(Subscription subscription) {
        Object[] objArr = new Object[]{subscription};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 3964621)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 3964621);
        } else if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void runCountdown(final int i, final String str) {
        Object[] objArr = new Object[]{Integer.valueOf(i), str};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 2775122)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 2775122);
            return;
        }
        unsubscribeQuietly(this.countdownSubscription);
        // interval(0, 1 s) taken i + 1 times emits elapsed values 0..i immediately and then once a
        // second; with i = 3 the remaining values are 3, 2, 1 and then 0.
        this.countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(i + 1).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                Long elapsed = (Long) obj;
                long longValue = ((long) i) - elapsed.longValue();
                StringBuilder stringBuilder = new StringBuilder();
                // At zero remaining the text is the description plus a fixed suffix, the same form
                // used for an already expired bonus.
                if (longValue <= 0) {
                    stringBuilder.append(str);
                    stringBuilder.append("\u5df2\u5931\u6548");
                } else {
                    // Remaining seconds are converted to milliseconds for formatting, then wrapped
                    // between the description and a fixed trailing word.
                    String formatMinuteSecond = TimeUtils.formatMinuteSecond(longValue * 1000);
                    stringBuilder.append(str).append(' ').append(formatMinuteSecond).append(' ').append("\u540e\u8fc7\u671f");
                }
                return stringBuilder.toString();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object obj) {
                String text = (String) obj;
                // Ticking labels are recognised by their trailing word; they keep expired false
                // and get styled digit tags.
                if (text.contains("\u540e\u8fc7\u671f")) {
                    MovieDetailActivity.setExpired(MovieDetailActivity.this, false);
                    SpannableString spannableString = new SpannableString(text);
                    // Highlight the minute and second digits that follow the description
                    int length = str.length() + 1;
                    // The offsets assume the time reads two digits, one separator, two digits:
                    // with a 6-character description the tags cover indexes 7 to 9 and 10 to 12,
                    // leaving the separator at 9 unstyled.
                    spannableString.setSpan(new RoundTagSpan(11, 5, 6, MovieDetailActivity.this.getResources().getColor(R.color.hex_ffffff), MovieDetailActivity.this.getResources().getColor(R.color.hex_871B1B)), length, length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RoundTagSpan(11, 5, 6, MovieDetailActivity.this.getResources().getColor(R.color.hex_ffffff), MovieDetailActivity.this.getResources().getColor(R.color.hex_871B1B)), length + 3, length + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    MovieDetailActivity.getRedPackageTips(MovieDetailActivity.this).setText(spannableString);
                    return;
                }
                // Any text without the trailing word is the final expired label, so expired is set
                // and the plain text shown.
                MovieDetailActivity.setExpired(MovieDetailActivity.this, true);
                MovieDetailActivity.getRedPackageTips(MovieDetailActivity.this).setText(text);
            }
        }));
    }

    private void loadCoupon(boolean z) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 12866613)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 12866613);
        } else if (!z) {
            hideDiscount();
            this.hasCoupon = false;
            sendAnalyse("b_movie_b_6eazytlf_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "type", Integer.valueOf(1)));
        } else {
            // The coupon request is bound to this activity; its results reach onCouponLoaded or
            // onCouponError through the static dispatch bridges.
            RxUtils.subscribe(this.dataRequest.loadCouponInfo(this.movieId), new CouponLoadAction(this), new ErrorHandlerAction(this), null, this);
        }
    }

    private void onCouponLoaded(CouponInfo couponInfo) {
        Object[] objArr = new Object[]{couponInfo};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 8592987)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 8592987);
            return;
        }
        // A coupon counts only if its text is non-empty; then the discount is shown and a type 2
        // exposure recorded.
        if (couponInfo != null && !TextUtils.isEmpty(couponInfo.couponInfo)) {
            this.discountBg.setVisibility(View.VISIBLE);
            this.discountTips.setVisibility(View.VISIBLE);
            this.hasCoupon = true;
            this.discountTips.setText(couponInfo.couponInfo);
            sendAnalyse("b_movie_b_6eazytlf_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "type", Integer.valueOf(2)));
            return;
        }
        // Null or empty coupon data is handled like having no coupon.
        hideDiscount();
        this.hasCoupon = false;
        sendAnalyse("b_movie_b_6eazytlf_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "type", Integer.valueOf(1)));
    }

    private void onCouponError(Throwable th) {
        Object[] objArr = new Object[]{th};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 16011505)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 16011505);
            return;
        }
        // Failures are printed and then treated exactly like an empty coupon.
        th.printStackTrace();
        hideDiscount();
        this.hasCoupon = false;
        sendAnalyse("b_movie_b_6eazytlf_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "type", Integer.valueOf(1)));
    }

    @Override
    public final List<UGCSubSwitch> onUserProfileOpened() {
        return this.ugcSubSwitches;
    }

    @Override
    public final void setSwitches(List<UGCSubSwitch> list) {
        this.ugcSubSwitches = list;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = new Object[]{motionEvent};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 1249408)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, r_0, 1249408)).booleanValue();
        }
        if (this.detailFragment != null) {
            AbstractHeaderBlock headerBlock = this.detailFragment.getHeaderBlock();
            // While the header's name info is showing, every touch posts an event so listeners can
            // react; the touch itself is still dispatched normally.
            if (headerBlock != null && headerBlock.nameInfoShowing) {
                BusApiFactory.createProxy(EventStreams.class).observeMovieDetailActivityOnTouch().post(new MovieDetailActivityOnTouchModel());
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    private static MovieDetailActionBar createActionBar(Context context, CustomActionBarEvent customActionBarEvent, ActionBar actionBar, CharSequence charSequence) {
        Object[] objArr = new Object[]{context, customActionBarEvent, actionBar, charSequence};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, r_0, 2739143)) {
            return (MovieDetailActionBar) PatchProxy.accessDispatch(objArr, null, r_0, 2739143);
        }
        // The default home, up and title views are turned off so only the custom bar shows.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MovieDetailActionBar movieDetailActionBar = new MovieDetailActionBar(context, null, 0);
        movieDetailActionBar.setCustomActionBarEvent(customActionBarEvent);
        movieDetailActionBar.setTitle(charSequence);
        // Extras start hidden; showError hides them again on failure.
        movieDetailActionBar.hideExtras();
        actionBar.setCustomView(movieDetailActionBar);
        return movieDetailActionBar;
    }

    private void updateHeader() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 3744237)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 3744237);
            return;
        }
        // The poster thumbnail is requested at 26 by 34 and drawn with the shared 2 dp
        // rounded-corner transform.
        this.imageLoader3.advanceLoad(this.actionBar.getImageView(), ImageUrlUtils.getResizedUrl(this.movie.getImg(), 26, 34), new RequestOptions.Builder().transformation(cornerTransform).build());
        this.actionBar.setMovie(this.movie);
        this.actionBar.setTitle(this.movie.getNm());
        // Requires the stored movie to be a MovieFake; the trailer flag picks tip mode 1 with
        // fixed text, otherwise mode 0 with the type description.
        boolean isShowTrailer = ((MovieFake) this.movie).isShowTrailer();
        String typeDesc = isShowTrailer ? "\u4e0b\u62c9\u67e5\u770b\u9884\u544a\u7247" : this.movie.getTypeDesc();
        this.actionBar.setTips(isShowTrailer ? 1 : 0, typeDesc);
        if (isShowTrailer) {
            sendAnalyse("b_movie_7g5brqci_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId)));
        }
        // Tip visibility is recalculated at once, before any scroll event arrives.
        updateTitleVisibility();
        // Old listeners are removed before new ones are added, so each render leaves exactly one
        // of each registered.
        if (this.scrollListener != null) {
            this.detailFragment.removeScrollListener(this.scrollListener);
        }
        this.scrollListener = createScrollListener();
        this.detailFragment.addScrollListener(this.scrollListener);
        if (this.headerScrollListener != null) {
            this.detailFragment.removeOffsetCallback(this.headerScrollListener);
        }
        this.headerScrollListener = createHeaderScrollListener(isShowTrailer);
        this.detailFragment.addOffsetCallback(this.headerScrollListener);
    }

    private NestedScrollView.OnScrollChangeListener createScrollListener() {
        return new NestedScrollListener(this);
    }

    private void onScrollChanged(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        Object[] objArr = new Object[]{nestedScrollView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 6946079)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 6946079);
        } else {
            // Every scroll re-evaluates whether the toolbar tips should show.
            updateTitleVisibility();
        }
    }

    private void onTrailerScroll(boolean z, float f) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), Float.valueOf(f)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 10922173)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 10922173);
        } else {
            setTipsAlpha(z, f);
        }
    }

    private WithTrailerHeaderScrollLayout.OffsetCallback createHeaderScrollListener(boolean z) {
        return new TrailerOffsetListener(this, z);
    }

    private void updateTitleVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 8418516)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 8418516);
            return;
        }
        // Tips stay visible only near the top: with a paging slop of 16 px, an offset of 10 keeps
        // them and 40 hides them.
        this.actionBar.setTipsVisible(this.detailFragment.getScrollOffset() <= ViewConfiguration.get(this).getScaledPagingTouchSlop());
    }

    private void setTipsAlpha(boolean z, float f) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), Float.valueOf(f)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 16218386)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 16218386);
        } else if (z) {
            // Only trailer headers fade; alpha is one minus the fraction computeFraction derives
            // from the offset with bounds 0.15 and 0.75.
            float computeProgress = 1.0f - WithTrailerHeaderScrollLayout.computeFraction(f, 0.15f, 0.75f);
            this.actionBar.setTipsAlpha(computeProgress);
        }
    }

    private void initLifecycleHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 1044087)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 1044087);
        } else {
            // Created once per activity with this as the listener; onResume and onPause register
            // and unregister it, and onDestroy releases it.
            this.lifecycleHelper = new ScreenshotMonitor(this, this);
        }
    }

    private void releaseLifecycleHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 9909981)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 9909981);
        } else if (this.lifecycleHelper != null) {
            this.lifecycleHelper.release();
        }
    }

    @Override
    public final void onScreenshotTaken(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 9161632)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 9161632);
        } else {
            // The callback is moved to the UI thread because it builds and measures views.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // A stopped page ignores screenshots.
                    if (MovieDetailActivity.this.isStopped()) {
                        return;
                    }
                    // The dialog is offered only once the fragment reports page status 4.
                    if (MovieDetailActivity.this.presenter != null && MovieDetailActivity.this.detailFragment != null && MovieDetailActivity.this.detailFragment.getPageStatus() == 4) {
                        Dialog dialog = MovieDetailActivity.this.presenter.getDialog();
                        // A dialog that is already showing or added is not shown a second time.
                        if (dialog != null && (dialog.isShowing() || MovieDetailActivity.this.presenter.isAdded())) {
                            return;
                        }
                        final MoviePosterShareView shareView = MovieDetailActivity.this.createShareView();
                        // Waiting 500 ms gives the hidden poster view time to lay out; with zero
                        // size nothing is captured and no dialog appears.
                        MovieDetailActivity.this.shareHideLayout.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (shareView != null && shareView.getWidth() > 0 && shareView.getHeight() > 0) {
                                    // Without a movie background a fixed fallback color fills the
                                    // dialog.
                                    MovieDetailActivity.this.presenter.setShareBackground(MovieDetailActivity.this.backgroundDrawable != null ? MovieDetailActivity.this.backgroundDrawable : new ColorDrawable(-434626505));
                                    MovieDetailActivity.this.presenter.setScreenshotBitmap(PickImageUtils.captureView(shareView));
                                    MovieDetailActivity.this.presenter.setMovie(MovieDetailActivity.this.movie);
                                    // The trailer is paused before the dialog opens.
                                    MovieDetailActivity.this.detailFragment.pauseTrailer();
                                    MovieDetailActivity.this.presenter.show(MovieDetailActivity.this.getSupportFragmentManager(), "movie_detail_screen_shot");
                                }
                                // The hidden layout is emptied whether or not a capture happened.
                                MovieDetailActivity.this.shareHideLayout.removeAllViews();
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    @Override
    public final void onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 13852301)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 13852301);
        } else if (this.detailFragment != null && this.detailFragment.isAdded()) {
            // A poster is captured only when the hidden layout and background exist and the page
            // status is 4; sharing starts in every attached-fragment case.
            if (!(this.shareHideLayout == null || this.backgroundDrawable == null || this.detailFragment.getPageStatus() != 4)) {
                final MoviePosterShareView shareView = createShareView();
                this.shareHideLayout.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (shareView != null && shareView.getWidth() > 0 && shareView.getHeight() > 0) {
                            // The bitmap is stored in a static field on MoviePosterShareFragment
                            // 500 ms after shareMovie has already been called below.
                            MoviePosterShareFragment.posterBitmap = PickImageUtils.captureView(shareView);
                        }
                        MovieDetailActivity.this.shareHideLayout.removeAllViews();
                    }
                }, 500);
            }
            this.detailFragment.shareMovie();
        }
    }

    private MoviePosterShareView createShareView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 15472379)) {
            return (MoviePosterShareView) PatchProxy.accessDispatch(objArr, this, r_0, 15472379);
        }
        MoviePosterShareView moviePosterShareView = null;
        // Returns null when the fragment has no header block; callers check for null before using
        // the view.
        AbstractHeaderBlock headerBlock = this.detailFragment.getHeaderBlock();
        if (headerBlock != null) {
            // Clearing first keeps one poster view in the container at a time.
            this.shareHideLayout.removeAllViews();
            moviePosterShareView = new MoviePosterShareView(this);
            this.shareHideLayout.addView(moviePosterShareView);
            // Each section is optional and passed as null when its source view is missing.
            RatingShareInfo shareData = headerBlock.reputationView != null ? headerBlock.reputationView.getShareData() : null;
            MovieShareInfo introductionShareWrapper = headerBlock.introductionView != null ? headerBlock.introductionView.getIntroductionShareWrapper() : null;
            ListActor actorListResult = headerBlock.celebrityView != null ? headerBlock.celebrityView.getActorListResult() : null;
            RecordCount recordCount = headerBlock.getRecordCount();
            MovieBoxScreenShot movieBoxScreenshot = null;
            // Box-office screenshot data exists only on movie header blocks.
            if (headerBlock instanceof MovieHeaderBlock) {
                movieBoxScreenshot = ((MovieHeaderBlock) headerBlock).getMovieBoxScreenShot();
            }
            moviePosterShareView.setData(this.movie, recordCount, introductionShareWrapper, actorListResult, movieBoxScreenshot, shareData);
        }
        return moviePosterShareView;
    }

    private void setupSharedElementCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 15804959)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 15804959);
        } else {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public final void onMapSharedElements(List<String> list, Map<String, View> map) {
                    View view;
                    // Without reenter extras the framework's default mapping is left untouched.
                    if (MovieDetailActivity.this.reenterExtras == null) {
                        return;
                    }
                    if (MovieDetailActivity.this.detailFragment == null) {
                        return;
                    }
                    if (MovieDetailActivity.this.detailFragment.getHeaderBlock() != null) {
                        RecyclerView stillView = MovieDetailActivity.this.detailFragment.getHeaderBlock().getMovieDetailStillView();
                        if (stillView != null) {
                            RecyclerView.LayoutManager layoutManager = stillView.getLayoutManager();
                            if (layoutManager != null) {
                                // The still at the returned index is looked up, falling back to
                                // index 0 when the extra is absent.
                                view = layoutManager.findViewByPosition(MovieDetailActivity.this.reenterExtras.getInt(MovieDetailActivity.this.getString(R.string.share_element_index), 0));
                                if (view != null) {
                                    view = view.findViewById(R.id.still_item);
                                } else {
                                    view = null;
                                }
                            } else {
                                view = null;
                            }
                            // The map is cleared even when no still view is found, so a missing
                            // view yields an empty mapping rather than the default one.
                            map.clear();
                            if (view != null) {
                                map.put(MovieDetailActivity.this.getString(R.string.transitionname_image), view);
                            }
                        }
                    }
                    // The extras are consumed here, so later exits fall back to the default
                    // mapping.
                    MovieDetailActivity.clearReenterExtras(MovieDetailActivity.this, null);
                }
            });
        }
    }

    @Override
    public void onActivityReenter(int i, Intent intent) {
        Object[] objArr = new Object[]{Integer.valueOf(i), intent};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 13638319)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 13638319);
            return;
        }
        super.onActivityReenter(i, intent);
        // Only a return carrying extras prepares the still list for the transition.
        if (!(intent == null || intent.getExtras() == null)) {
            this.reenterExtras = intent.getExtras();
            int i2 = this.reenterExtras.getInt(getString(R.string.share_element_index), 0);
            if (this.detailFragment != null) {
                AbstractHeaderBlock headerBlock = this.detailFragment.getHeaderBlock();
                if (headerBlock != null) {
                    final RecyclerView stillView = headerBlock.getMovieDetailStillView();
                    if (stillView != null) {
                        // Scroll target is one past the returned index, or the item count when the
                        // index is out of range: index 2 of 5 scrolls to 3, and index 5 of 5
                        // scrolls to 5.
                        i = headerBlock.getCurrentMovieUrlCount();
                        if (i2 < i) {
                            i = i2 + 1;
                        }
                        stillView.scrollToPosition(i);
                        stillView.requestLayout();
                        // The enter transition waits until the list has laid out at its new
                        // position.
                        ActivityCompat.postponeEnterTransition(this);
                        stillView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public final boolean onPreDraw() {
                                // The one-shot listener removes itself before resuming the
                                // transition, so later draws do not restart it.
                                stillView.getViewTreeObserver().removeOnPreDrawListener(this);
                                ActivityCompat.startPostponedEnterTransition(MovieDetailActivity.this);
                                return true;
                            }
                        });
                    }
                }
            }
        }
    }

    private void sendAnalyse(String str, String str2, boolean z, Map map) {
        Object[] objArr = new Object[]{str, str2, Byte.valueOf(z ? (byte) 1 : (byte) 0), map};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 11663047)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 11663047);
            return;
        }
        // Every event uses this page's fixed page name; the first argument becomes the event id
        // and the second the legacy event name.
        IAnalyseClient.AnalyseEventBuilder analyseEventBuilder = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId(str).setLegacyEventName(str2).setParams(map);
        // Only clicks with the immediate flag set are sent at once.
        if ("click".equals(str2) && z) {
            analyseEventBuilder.setImmediate(true);
        }
        IAnalyseClient.AnalyseEvent analyseEvent = analyseEventBuilder.build();
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(analyseEvent);
    }

    private void reportRedPackageClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 14472681)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 14472681);
            return;
        }
        // Nothing is sent unless a red package is shown and its parameters have been filled.
        if (this.analyseParams != null && this.analyseParams.size() > 0 && this.hasRedPackage) {
            Object obj = this.analyseParams.get("status");
            if (obj != null) {
                HashMap<String, Object> hashMap = this.analyseParams;
                String str = "status";
                // An existing status is replaced by "expired" once the bonus ran out, and this
                // overwrite stays in the map until the next response.
                if (this.expired) {
                    obj = "expired";
                }
                hashMap.put(str, obj);
            }
            sendAnalyse("b_movie_5huudql4_mc", "click", true, this.analyseParams);
        }
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 1218935)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, r_0, 1218935);
        }
        // Before the movie loads, only the id and page_type 0 are reported.
        if (this.movie == null) {
            return AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "page_type", Integer.valueOf(0), "abtest", "");
        }
        // After loading, the page type comes from the MovieFake trailerStyle, so the stored movie
        // must be a MovieFake.
        return AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "type", this.movie.getCat(), "page_type", Integer.valueOf(((MovieFake) this.movie).trailerStyle), "abtest", "");
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 1508725)) {
            return (String) PatchProxy.accessDispatch(objArr, this, r_0, 1508725);
        }
        return "c_g42lbw3k";
    }

    public final void setHaveTopPoster(boolean z) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, r_0, 3549218)) {
            PatchProxy.accessDispatch(objArr, this, r_0, 3549218);
        } else {
            // Forwards straight to the action bar, which must already exist.
            this.actionBar.setHaveHTopPoster(z);
        }
    }

    public final MovieDetailFragment getDetailFragment() {
        return this.detailFragment;
    }

    /**
     * Static bridges below let listener objects, whose code is not part of this class, reach the
     * matching private handlers.
     */
    public static void dispatchBuyClick(MovieDetailActivity movieDetailActivity, int i, boolean z, View view) {
        movieDetailActivity.onBuyClick(i, z, view);
    }

    public static void dispatchScrollChanged(MovieDetailActivity movieDetailActivity, NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        movieDetailActivity.onScrollChanged(nestedScrollView, i, i2, i3, i4);
    }

    public static void dispatchAdClick(MovieDetailActivity movieDetailActivity, ImageAd imageAd, View view) {
        movieDetailActivity.onAdClick(imageAd, view);
    }

    public static void dispatchCouponLoaded(MovieDetailActivity movieDetailActivity, CouponInfo couponInfo) {
        movieDetailActivity.onCouponLoaded(couponInfo);
    }

    public static void dispatchCouponError(MovieDetailActivity movieDetailActivity, Throwable th) {
        movieDetailActivity.onCouponError(th);
    }

    public static void dispatchTrailerScroll(MovieDetailActivity movieDetailActivity, boolean z, float f) {
        movieDetailActivity.onTrailerScroll(z, f);
    }

    public static void dispatchPlayClick(MovieDetailActivity movieDetailActivity, boolean z, View view) {
        movieDetailActivity.onPlayClick(z, view);
    }

    public static void dispatchAdVisibility(MovieDetailActivity movieDetailActivity, int[] iArr) {
        movieDetailActivity.setAdVisibility(iArr);
    }

    public static void dispatchAdLoaded(MovieDetailActivity movieDetailActivity, int[] iArr, ImageAd imageAd) {
        movieDetailActivity.showAd(iArr, imageAd);
    }

    public static void handleAdError(Throwable th) {
        onAdError(th);
    }

    private static void onAdError(Throwable th) {
        Object[] objArr = new Object[]{th};
        ChangeQuickRedirect r_0 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, r_0, 3002880)) {
            PatchProxy.accessDispatch(objArr, null, r_0, 3002880);
        }
    }
}
