package com.sankuai.movie.movie;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.sharecard.impl.MoviePosterShareFragment;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.rest.model.ListActor;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.actionbar.MovieDetailActionBar;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.RoundedTransformationBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.base.screenshot.ScreenshotListener;
import com.sankuai.movie.base.screenshot.ScreenshotMonitor;
import com.sankuai.movie.base.ui.blockitemview.Block;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.community.ugchybrid.bridge.UgcBridgeMessage;
import com.sankuai.movie.eventbus.events.BuyStateEvent;
import com.sankuai.movie.eventbus.events.MovieDetailTouchEvent;
import com.sankuai.movie.eventbus.events.ShareInfoEvent;
import com.sankuai.movie.movie.moviedetail.MovieScreenShotDialogFragment;
import com.sankuai.movie.movie.moviedetail.block.AbstractMovieTvVarietyDetailHeaderBlock;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.model.MovieShareInfo;
import com.sankuai.movie.share.model.RatingShareInfo;
import com.sankuai.movie.share.moviedetail.MoviePosterShareView;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public abstract class AbstractMovieTvVarityDetailActivity extends AbstracBlockedDetailActivity<Movie> implements ScreenshotListener, UgcSwitchView {
    public static final String FROM_NEWS_DETAIL = "from_news_detail";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static RoundedTransformationBuilder.Transformation transformation;
    public TextView btnBuy;
    public View buyBtnBg;
    public View buyLayout;
    public FrameLayout contentLayout;
    public MovieDetailActionBar customActionBar;
    public MovieScreenShotDialogFragment dialogFragment;
    public String fromWhere;
    public Drawable headerBackgroundDrawable;
    public FrameLayout hideLayout;
    public long id;
    public ImageLoader imageLoader;
    public MovieDetailTouchEvent movieDetailActivityOnTouchEvent;
    public Bundle mShareElementBundle;
    public Movie movie;
    public String nm;
    public RadiusCornerCustomView radiusCornerViewLeft;
    public RadiusCornerCustomView radiusCornerViewLeft1;
    public RadiusCornerCustomView radiusCornerViewRight;
    public RadiusCornerCustomView radiusCornerViewRight1;
    public ScreenshotMonitor screenShotManger;
    public AbstractMovieTvVarityDetailFragment tvVarietyDetailFragment;
    public List<UGCSubSwitch> ugcSubSwitchList;
    public BroadcastReceiver wishCountReceiver;
    public BroadcastReceiver wishCountRealTimeReceiver;
    public BroadcastReceiver wishReceiver;

    public abstract AbstractMovieTvVarityDetailFragment getDetailFragment();

    public abstract void reportMge(String bid, String eventType, boolean isClick, long movieId);

    static {
        transformation = new RoundedTransformationBuilder().cornerRadiusDp(2.0F).build();
    }

    public AbstractMovieTvVarityDetailActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.dialogFragment = new MovieScreenShotDialogFragment();
        this.movieDetailActivityOnTouchEvent = new MovieDetailTouchEvent();
        this.wishReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] args = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                } else if (intent == null || !TextUtils.equals(intent.getAction(), "movie_share_tips_broadcast")) {
                } else {
                    AbstractMovieTvVarityDetailActivity.this.customActionBar.setMovie(AbstractMovieTvVarityDetailActivity.this.movie);
                }
            }
        };
        this.wishCountReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] args = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                } else if (intent == null || !TextUtils.equals(intent.getAction(), "WishNumViewShouldRefresh") || intent.getExtras() == null || AbstractMovieTvVarityDetailActivity.this.movie == null) {
                } else {
                    long movieId = intent.getExtras().getLong("movieId");
                    AbstractMovieTvVarityDetailActivity.this.showWishCount(movieId, ServiceLoaderFacade.load(context, LocalWishProvider.class).wishCount(movieId));
                }
            }
        };
        this.wishCountRealTimeReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] args = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                } else if (intent == null || !TextUtils.equals(intent.getAction(), "movie_wish_count_real_time_broadcast") || intent.getExtras() == null || AbstractMovieTvVarityDetailActivity.this.movie == null) {
                } else {
                    int wishCount = intent.getExtras().getInt("movieWishCount");
                    long movieId = intent.getExtras().getLong("movieId");
                    AbstractMovieTvVarityDetailActivity.this.showWishCount(movieId, wishCount);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onCreate(bundle);
        MovieUtils.setStatusBarTranslucent(getWindow());
        setContentView(R.layout.activity_tv_variety_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setPadding(0, DimensionUtils.getStatusBarHeight(), 0, 0);
        setSupportActionBar(toolbar);
        this.hideLayout = (FrameLayout) findViewById(R.id.share_hide_layout);
        this.contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        this.btnBuy = (TextView) findViewById(R.id.btn_buy);
        this.buyBtnBg = findViewById(R.id.buy_btn_bg);
        this.buyLayout = findViewById(R.id.ll_buy);
        if (getIntent() != null) {
            this.fromWhere = getIntent().getStringExtra(FROM_NEWS_DETAIL);
            Uri data = getIntent().getData();
            if (data != null) {
                try {
                    this.id = MovieIntents.getLongParamOrDefault(false, data, "", () -> {
                        Object[] handlerArgs = new Object[0];
                        ChangeQuickRedirect handlerRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(handlerArgs, this, handlerRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(handlerArgs, this, handlerRedirect, false, "");
                            return;
                        }
                        showExceptionPage();
                    });
                    String queryParameter = data.getQueryParameter("needRate");
                    if (!TextUtils.isEmpty(queryParameter) && Boolean.valueOf(queryParameter).booleanValue()) {
                        Intent rateIntent = MovieIntents.openMovieScore(this.id);
                        if (getIntent().getExtras() != null) {
                            rateIntent.putExtras(getIntent().getExtras());
                        }
                        startActivity(rateIntent);
                        finish();
                        return;
                    }
                    this.nm = MovieIntents.getStringParamOrDefault(false, data, "", () -> {
                        Object[] handlerArgs = new Object[0];
                        ChangeQuickRedirect handlerRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(handlerArgs, this, handlerRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(handlerArgs, this, handlerRedirect, false, "");
                            return;
                        }
                        showExceptionPage();
                    });
                    if (!TextUtils.isEmpty(this.nm)) {
                        this.nm = URLDecoder.decode(this.nm.replaceAll("%", "%25"), "UTF-8");
                    }
                    // A missing English name is not treated as a parse error
                    String enName = MovieIntents.getStringParamOrDefault(false, data, "enName", new MovieIntents.ParseErrorCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onError() {
                        }
                    });
                    if (!TextUtils.isEmpty(enName)) {
                        enName = URLDecoder.decode(enName.replaceAll("%", "%25"), "UTF-8");
                    }
                    this.customActionBar = showCustomActionbar(this, this, getSupportActionBar(), this.nm, enName);
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    this.imageLoader = ServiceLoaderFacade.load(getApplicationContext(), ImageLoader.class);
                    this.tvVarietyDetailFragment = getDetailFragment();
                    String stringExtra = getIntent().getStringExtra("refer");
                    Bundle fragmentArgs = new Bundle();
                    fragmentArgs.putLong("", this.id);
                    fragmentArgs.putString("movieName", this.nm);
                    fragmentArgs.putString("refer", stringExtra);
                    this.customActionBar.setTitle(this.nm);
                    this.tvVarietyDetailFragment.setArguments(fragmentArgs);
                    bindFragmentActionBar(this.tvVarietyDetailFragment, this.customActionBar);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.tvVarietyDetailFragment).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.screenShotManger = new ScreenshotMonitor(this, this);
        setSharedElementCallback();
        registerWishBrdcst();
        registerWishCountReceiverBrdcst();
        registerWishCountRealTimeBrdcst();
    }

    @Override
    public void onScreenshotTaken(String path) {
        Object[] args = {path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "");
                    } else if (AbstractMovieTvVarityDetailActivity.this.getSupportFragmentManager().isStateSaved() || AbstractMovieTvVarityDetailActivity.this.dialogFragment == null || AbstractMovieTvVarityDetailActivity.this.tvVarietyDetailFragment == null || AbstractMovieTvVarityDetailActivity.this.tvVarietyDetailFragment.getPageStatus() != 4) {
                    } else {
                        Dialog dialog = AbstractMovieTvVarityDetailActivity.this.dialogFragment.getDialog();
                        if (dialog != null && (dialog.isShowing() || AbstractMovieTvVarityDetailActivity.this.dialogFragment.isAdded())) {
                            return;
                        }
                        MoviePosterShareView posterShareView = AbstractMovieTvVarityDetailActivity.this.getPosterShareView();
                        AbstractMovieTvVarityDetailActivity.this.hideLayout.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                Object[] args = new Object[0];
                                ChangeQuickRedirect redirect = changeQuickRedirect;
                                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                                    return;
                                }
                                if (posterShareView != null && posterShareView.getWidth() > 0 && posterShareView.getHeight() > 0) {
                                    AbstractMovieTvVarityDetailActivity.this.dialogFragment.setScreenShotBackGround(AbstractMovieTvVarityDetailActivity.this.headerBackgroundDrawable != null ? AbstractMovieTvVarityDetailActivity.this.headerBackgroundDrawable : new ColorDrawable(-434626505));
                                    AbstractMovieTvVarityDetailActivity.this.dialogFragment.setScreenShotBitmap(BitmapBlurUtils.fromView(posterShareView));
                                    AbstractMovieTvVarityDetailActivity.this.dialogFragment.setShareMovieInfo(AbstractMovieTvVarityDetailActivity.this.movie);
                                    AbstractMovieTvVarityDetailActivity.this.dialogFragment.show(AbstractMovieTvVarityDetailActivity.this.getSupportFragmentManager(), "movie_detail_screen_shot");
                                }
                                AbstractMovieTvVarityDetailActivity.this.hideLayout.removeAllViews();
                            }
                        }, 500L);
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] args = {motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "")).booleanValue();
        }
        EventBus.getDefault().post(this.movieDetailActivityOnTouchEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public View getContentLayout() {
        return this.contentLayout;
    }

    public static MovieDetailActionBar showCustomActionbar(Context context, CustomActionBarEvent customActionBarListener, ActionBar actionBar, CharSequence charSequence, CharSequence charSequence2) {
        Object[] args = {context, customActionBarListener, actionBar, charSequence, charSequence2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (MovieDetailActionBar) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MovieDetailActionBar actionBarCustomView = new MovieDetailActionBar(context, null, 0);
        actionBarCustomView.setCustomActionBarEvent(customActionBarListener);
        actionBarCustomView.setTitle(charSequence);
        actionBarCustomView.hideExtras();
        actionBar.setCustomView(actionBarCustomView);
        return actionBarCustomView;
    }

    private void setSharedElementCallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            setExitSharedElementCallback(new SharedElementCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMapSharedElements(List<String> list, Map<String, View> map) {
                    Object[] args = {list, map};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "");
                        return;
                    }
                    if (AbstractMovieTvVarityDetailActivity.this.mShareElementBundle != null) {
                        int position = AbstractMovieTvVarityDetailActivity.this.mShareElementBundle.getInt(AbstractMovieTvVarityDetailActivity.this.getString(R.string.share_element_index), 0);
                        if (AbstractMovieTvVarityDetailActivity.this.tvVarietyDetailFragment != null) {
                            View view = null;
                            if (AbstractMovieTvVarityDetailActivity.this.tvVarietyDetailFragment.getDetailHeaderBlock() != null) {
                                RecyclerView movieDetailStillView = AbstractMovieTvVarityDetailActivity.this.tvVarietyDetailFragment.getDetailHeaderBlock().getMovieDetailStillView().getRecyclerView();
                                if (movieDetailStillView != null) {
                                    if (movieDetailStillView.getLayoutManager().findViewByPosition(position) != null) {
                                        view = movieDetailStillView.getLayoutManager().findViewByPosition(position).findViewById(R.id.still_item);
                                    }
                                    map.clear();
                                    if (view != null) {
                                        map.put(AbstractMovieTvVarityDetailActivity.this.getString(R.string.transitionname_image), view);
                                    }
                                }
                            }
                            AbstractMovieTvVarityDetailActivity.this.mShareElementBundle = null;
                        }
                    }
                }
            });
        }
    }

    @Override
    public List<UGCSubSwitch> onUserProfileOpened() {
        return this.ugcSubSwitchList;
    }

    @Override
    public void setSwitches(List<UGCSubSwitch> ugcSubSwitchList) {
        this.ugcSubSwitchList = ugcSubSwitchList;
    }

    @Override
    public void onBackPressed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onBackPressed();
        if (this.fromWhere == null || !this.fromWhere.equals(FROM_NEWS_DETAIL) || this.movie == null) {
            return;
        }
        UgcBridgeMessage ugcWishBridgeMessage = new UgcBridgeMessage(this.movie.getType(), this.id, ServiceLoaderFacade.load(getApplicationContext(), LocalWishProvider.class).isWished(this.id) ? 1 : 0);
        EventBus.getDefault().post(new ShareInfoEvent(new Gson().toJson(ugcWishBridgeMessage).toString()));
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onResume();
        this.screenShotManger.register();
    }

    @Override
    public void onPause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onPause();
        this.screenShotManger.unregister();
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.wishReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.wishCountReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.wishCountRealTimeReceiver);
        this.screenShotManger.release();
        super.onDestroy();
    }

    @Override
    public void onActionButtonClick() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (this.tvVarietyDetailFragment == null || !this.tvVarietyDetailFragment.isAdded()) {
        } else {
            if (this.hideLayout != null && this.headerBackgroundDrawable != null && this.tvVarietyDetailFragment.getPageStatus() == 4) {
                MoviePosterShareView posterShareView = getPosterShareView();
                this.hideLayout.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] args = new Object[0];
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args, this, redirect, false, "");
                            return;
                        }
                        if (posterShareView != null && posterShareView.getWidth() > 0 && posterShareView.getHeight() > 0) {
                            MoviePosterShareFragment.POSTER_BITMAP = BitmapBlurUtils.fromView(posterShareView);
                        }
                        AbstractMovieTvVarityDetailActivity.this.hideLayout.removeAllViews();
                    }
                }, 500L);
            }
            this.tvVarietyDetailFragment.onShareActionBarSelected();
        }
    }

    private MoviePosterShareView getPosterShareView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (MoviePosterShareView) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        Block headerBlock = this.tvVarietyDetailFragment.getHeaderBlock();
        if (headerBlock != null && (headerBlock instanceof AbstractMovieTvVarietyDetailHeaderBlock)) {
            AbstractMovieTvVarietyDetailHeaderBlock detailBlock = (AbstractMovieTvVarietyDetailHeaderBlock) headerBlock;
            // The TV and variety header keeps no reputation share data and loads no record count.
            RatingShareInfo reputationShareWrapper = null;
            MovieShareInfo movieDetailIntroductionShareWrapper = detailBlock.introductionView != null ? detailBlock.introductionView.getIntroductionShareWrapper() : null;
            ListActor movieActorListResult = detailBlock.celebrityView != null ? detailBlock.celebrityView.getActorListResult() : null;
            RecordCount recordCount = null;
            this.hideLayout.removeAllViews();
            MoviePosterShareView moviePosterShareView = new MoviePosterShareView(this);
            this.hideLayout.addView(moviePosterShareView);
            moviePosterShareView.setData(this.movie, recordCount, movieDetailIntroductionShareWrapper, movieActorListResult, null, reputationShareWrapper);
            return moviePosterShareView;
        }
        return null;
    }

    @Override
    public void onActionBarDoubleClick() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (this.tvVarietyDetailFragment == null || !this.tvVarietyDetailFragment.isAdded()) {
        } else {
            this.tvVarietyDetailFragment.scrollToTop();
        }
    }

    @Override
    public void loadInfoSuccess(Movie movie) {
        Object[] args = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        LoginStatusEvent.record(movie.getId(), movie.getMovieStyle());
        this.movie = movie;
        MovieFake movieFake = (MovieFake) movie;
        if (TextUtils.isEmpty(movieFake.backgroundColor)) {
            backgroundColor(Color.parseColor(""));
        } else {
            backgroundColor(Color.parseColor(movieFake.backgroundColor));
            this.tvVarietyDetailFragment.setBgColor(movieFake.backgroundColor);
        }
        this.imageLoader.advanceLoad(this.customActionBar.getImageView(), ImageUrlUtils.getResizedUrl(movie.getImg(), 26, 34), new RequestOptions.Builder().transformation(transformation).build());
        this.customActionBar.setMovie(movie);
        this.customActionBar.setTitle(movie.getNm());
        this.customActionBar.setTips(0, movie.getTypeDesc());
        this.tvVarietyDetailFragment.addOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Object[] args = {nestedScrollView, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                AbstractMovieTvVarityDetailActivity.this.customActionBar.setTips(0, movie.getTypeDesc());
                if (AbstractMovieTvVarityDetailActivity.this.tvVarietyDetailFragment.getDetailHeaderBlock() != null) {
                    // Show the rounded corners once the header has scrolled under the action bar
                    if (scrollY >= AbstractMovieTvVarityDetailActivity.this.tvVarietyDetailFragment.getDetailHeaderBlock().getBottom() - AbstractMovieTvVarityDetailActivity.this.customActionBar.getHeight() - AbstractMovieTvVarityDetailActivity.this.tvVarietyDetailFragment.getImmersionHelper().getStatusBarHeight() - DimensionUtils.dpToPx(12.0F)) {
                        if (AbstractMovieTvVarityDetailActivity.this.radiusCornerViewLeft != null && AbstractMovieTvVarityDetailActivity.this.radiusCornerViewRight != null) {
                            AbstractMovieTvVarityDetailActivity.this.radiusCornerViewLeft1.setVisibility(View.VISIBLE);
                            AbstractMovieTvVarityDetailActivity.this.radiusCornerViewLeft.setVisibility(View.VISIBLE);
                            AbstractMovieTvVarityDetailActivity.this.radiusCornerViewRight1.setVisibility(View.VISIBLE);
                            AbstractMovieTvVarityDetailActivity.this.radiusCornerViewRight.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else if (AbstractMovieTvVarityDetailActivity.this.radiusCornerViewLeft != null && AbstractMovieTvVarityDetailActivity.this.radiusCornerViewRight != null) {
                        AbstractMovieTvVarityDetailActivity.this.radiusCornerViewLeft.setVisibility(View.GONE);
                        AbstractMovieTvVarityDetailActivity.this.radiusCornerViewLeft1.setVisibility(View.GONE);
                        AbstractMovieTvVarityDetailActivity.this.radiusCornerViewRight.setVisibility(View.GONE);
                        AbstractMovieTvVarityDetailActivity.this.radiusCornerViewRight1.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void backgroundColor(int color) {
        Object[] args = {Integer.valueOf(color)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (this.tvVarietyDetailFragment == null || this.tvVarietyDetailFragment.getImmersionHelper() == null) {
        } else {
            AbstractMovieTvVarietyDetailHeaderBlock detailBlock = (AbstractMovieTvVarietyDetailHeaderBlock) this.tvVarietyDetailFragment.getHeaderBlock();
            detailBlock.setBackgroundColor(color);
            detailBlock.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(""), PorterDuff.Mode.DARKEN));
            this.headerBackgroundDrawable = new ColorDrawable(color);
            this.tvVarietyDetailFragment.getImmersionHelper().setBackgroundColor(color, Color.parseColor(""));
            configRadiusCorner(color);
        }
    }

    private void configRadiusCorner(int color) {
        Object[] args = {Integer.valueOf(color)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.radiusCornerViewLeft = new RadiusCornerCustomView(getBaseContext(), DimensionUtils.dpToPx(12.0F));
        this.radiusCornerViewLeft.setShape(0);
        this.radiusCornerViewLeft.setColor(color);
        this.radiusCornerViewLeft.setX(0.0F);
        this.radiusCornerViewLeft.setY(this.customActionBar.getHeight() + this.tvVarietyDetailFragment.getImmersionHelper().getStatusBarHeight());
        this.radiusCornerViewLeft1 = new RadiusCornerCustomView(getBaseContext(), DimensionUtils.dpToPx(12.0F));
        this.radiusCornerViewLeft1.setShape(0);
        this.radiusCornerViewLeft1.setColor(Color.parseColor(""));
        this.radiusCornerViewLeft1.setX(0.0F);
        this.radiusCornerViewLeft1.setY(this.customActionBar.getHeight() + this.tvVarietyDetailFragment.getImmersionHelper().getStatusBarHeight());
        this.radiusCornerViewRight = new RadiusCornerCustomView(getBaseContext(), DimensionUtils.dpToPx(12.0F));
        this.radiusCornerViewRight.setShape(1);
        this.radiusCornerViewRight.setColor(color);
        this.radiusCornerViewRight.setX(DeviceInfo2.screenWidth - DimensionUtils.dpToPx(12.0F));
        this.radiusCornerViewRight.setY(this.customActionBar.getHeight() + this.tvVarietyDetailFragment.getImmersionHelper().getStatusBarHeight());
        this.radiusCornerViewRight1 = new RadiusCornerCustomView(getBaseContext(), DimensionUtils.dpToPx(12.0F));
        this.radiusCornerViewRight1.setShape(1);
        this.radiusCornerViewRight1.setColor(Color.parseColor(""));
        this.radiusCornerViewRight1.setX(DeviceInfo2.screenWidth - DimensionUtils.dpToPx(12.0F));
        this.radiusCornerViewRight1.setY(this.customActionBar.getHeight() + this.tvVarietyDetailFragment.getImmersionHelper().getStatusBarHeight());
        ((ViewGroup) getWindow().getDecorView()).addView(this.radiusCornerViewLeft);
        ((ViewGroup) getWindow().getDecorView()).addView(this.radiusCornerViewLeft1);
        ((ViewGroup) getWindow().getDecorView()).addView(this.radiusCornerViewRight);
        ((ViewGroup) getWindow().getDecorView()).addView(this.radiusCornerViewRight1);
        this.radiusCornerViewLeft.setVisibility(View.GONE);
        this.radiusCornerViewLeft1.setVisibility(View.GONE);
        this.radiusCornerViewRight.setVisibility(View.GONE);
        this.radiusCornerViewRight1.setVisibility(View.GONE);
    }

    @Override
    public void loadBgErr() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            backgroundColor(Color.parseColor(""));
        }
    }

    @Override
    public void loadBg(Bitmap bitmap) {
    }

    @Override
    public void onActivityReenter(int resultCode, Intent intent) {
        Object[] args = {Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onActivityReenter(resultCode, intent);
        this.mShareElementBundle = intent.getExtras();
        int position = this.mShareElementBundle.getInt(getString(R.string.share_element_index), 0);
        if (this.tvVarietyDetailFragment != null) {
            AbstractMovieTvVarietyDetailHeaderBlock detailHeaderBlock = this.tvVarietyDetailFragment.getDetailHeaderBlock();
            if (detailHeaderBlock != null) {
                final RecyclerView movieDetailStillView = detailHeaderBlock.getMovieDetailStillView().getRecyclerView();
                if (movieDetailStillView != null) {
                    movieDetailStillView.scrollToPosition(position + 1);
                    movieDetailStillView.requestLayout();
                    ActivityCompat.postponeEnterTransition(this);
                    movieDetailStillView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final boolean onPreDraw() {
                            Object[] args = new Object[0];
                            ChangeQuickRedirect redirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                                return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "")).booleanValue();
                            }
                            movieDetailStillView.getViewTreeObserver().removeOnPreDrawListener(this);
                            ActivityCompat.startPostponedEnterTransition(AbstractMovieTvVarityDetailActivity.this);
                            return true;
                        }
                    });
                }
            }
        }
    }

    @Override
    public Map<String, Object> getPageParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        if (this.movie == null) {
            return AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.id));
        }
        return AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.id), "type", this.movie.getCat());
    }

    public void onEventMainThread(BuyStateEvent buyStateEvent) {
        Object[] args = {buyStateEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            if (!buyStateEvent.movieName.equals(this.nm)) {
                return;
            }
            if (this.tvVarietyDetailFragment != null) {
                this.tvVarietyDetailFragment.setBottomHolderVisibility(buyStateEvent.canBuy ? View.VISIBLE : View.GONE);
            }
            initBuyLayout(buyStateEvent);
        }
    }

    private void initBuyLayout(BuyStateEvent buyStateEvent) {
        Object[] args = {buyStateEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (buyStateEvent.canBuy) {
            this.buyLayout.setVisibility(View.VISIBLE);
            this.buyBtnBg.setBackgroundResource(R.drawable.movie_detail_online_buy);
            this.btnBuy.setText(getResources().getString(R.string.button_online_play_tv));
            reportMge("", "view", false, this.id);
            if (buyStateEvent.onlyOne) {
                Drawable drawable = getResources().getDrawable(R.drawable.only_one);
                drawable.setBounds(0, 0, DimensionUtils.dpToPx(22.0F), DimensionUtils.dpToPx(13.0F));
                this.btnBuy.setCompoundDrawables(drawable, null, null, null);
            }
            this.buyLayout.setOnClickListener(view -> {
                Object[] clickArgs = {view};
                ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                    return;
                }
                Movie currentMovie = this.movie;
                if (currentMovie != null) {
                    if (currentMovie.vodPlay) {
                        toOnlinePlay();
                    }
                } else {
                    // Movie details not loaded yet: fetch them before deciding
                    RxUtils.subscribe(new MovieDetailApi(getApplicationContext()).loadMovieDetail(this.id, "1800"), fake -> {
                        Object[] loadArgs = {fake};
                        ChangeQuickRedirect loadRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(loadArgs, this, loadRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(loadArgs, this, loadRedirect, false, "");
                            return;
                        }
                        if (this.movie.vodPlay) {
                            toOnlinePlay();
                        }
                    }, this);
                }
            });
            return;
        }
        this.buyLayout.setVisibility(View.GONE);
    }

    private void toOnlinePlay() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        reportMge("", "click", true, this.id);
        MediumRouter mediumRouter = ServiceLoaderFacade.load(this, MediumRouter.class);
        MediumRouter.OnlineMovieDetailParams onlineMovieDetailParams = new MediumRouter.OnlineMovieDetailParams();
        onlineMovieDetailParams.movieId = this.movie.getId();
        ActivityLauncher.startActivitySafely(this, mediumRouter.onlineMovieDetail(onlineMovieDetailParams));
    }

    public long getId() {
        return this.id;
    }

    private void registerWishBrdcst() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        IntentFilter intentFilter = new IntentFilter("movie_share_tips_broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.wishReceiver, intentFilter);
    }

    private void showWishCount(long movieId, int wishCount) {
        Object[] args = {new Long(movieId), Integer.valueOf(wishCount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (movieId != this.movie.getId()) {
        } else {
            this.customActionBar.updateRating((float) this.movie.getScore(), MovieUtils.getWishFormatNum(wishCount), this.movie.getPubDesc());
        }
    }

    private void registerWishCountReceiverBrdcst() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        IntentFilter intentFilter = new IntentFilter("WishNumViewShouldRefresh");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.wishCountReceiver, intentFilter);
    }

    private void registerWishCountRealTimeBrdcst() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        IntentFilter intentFilter = new IntentFilter("movie_wish_count_real_time_broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.wishCountRealTimeReceiver, intentFilter);
    }

    public int configDefaultRigsterFlags() {
        return 1;
    }

    @Override
    public String getCid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        return "";
    }
}
