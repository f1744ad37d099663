package com.sankuai.movie.pgc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.cellular.CellularWarnLayer;
import com.drarevel.android.videoplayer.cellular.ControlLayer;
import com.drarevel.android.videoplayer.cellular.ErrorLayer;
import com.drarevel.android.videoplayer.cellular.LoadingLayer;
import com.drarevel.android.videoplayer.cellular.MediaControlView;
import com.drarevel.android.videoplayer.cellular.PauseLayer;
import com.drarevel.android.videoplayer.control.CellularDataGuard;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AccountLoginModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.PgcVideoRelatedData;
import com.drarevel.rest.model.pgc.PgcVideoRelatedDataVO;
import com.drarevel.rest.model.pgc.PlusVo;
import com.drarevel.rest.model.pgc.SpamResult;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.UserProfileRepository2;
import com.sankuai.movie.movie.search.SearchHelper;
import com.sankuai.movie.pgc.api.PgcApi;
import com.sankuai.movie.pgcandtrailer.OrientationConfigProvider;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FashionVideoNewActivity extends DrareVelBaseActivity implements FullScreenManager.ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean autoPlayFlag;
    public LinearLayout spamLayout;
    public int dragDirection;
    public boolean firstPlay;
    public LoadingLayer stateView;
    public MuteLayer immersiveController;
    public boolean videoReady;
    public Toolbar trailerToolbar;
    public Handler mainHandler;
    public ValueAnimator heightAnimator;
    public int touchStartY;
    public Toolbar toolbar;
    public PlayerView playerView;
    public FashionPlayEndLayer coverHelper;
    public PgcDetailPresenter videoInfoFragment;
    public FullScreenManager playerPresenter;
    public MenuItem spamMenuItem;
    public boolean pendingResume;
    public int trailerSeconds;
    public int watchedTicks;
    public int displayMode;
    public Subscription progressSubscription;
    public long videoId;
    public ShareDialog shareHelper;
    public PgcVideoData videoData;
    public String videoUrl;
    public long userId;
    public int playCount;

    public FashionVideoNewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7738970)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7738970);
            return;
        }
        this.pendingResume = false;
        this.touchStartY = 0;
        this.dragDirection = -1;
        this.displayMode = 0;
        this.firstPlay = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.videoReady = false;
        this.watchedTicks = 0;
        this.autoPlayFlag = true;
    }

    public static void startFashionVideo(Context context, long videoId, long userId, String dataVideoUrl) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(videoId), new Long(userId), dataVideoUrl}, null, changeQuickRedirect, 11116733)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(videoId), new Long(userId), dataVideoUrl}, null, changeQuickRedirect, 11116733);
            return;
        }
        Uri uri = TextUtils.isEmpty(dataVideoUrl) ? MovieIntents.buildUri("", new String[0]) : MovieIntents.buildUri("", "", Long.toString(videoId), "", Long.toString(userId), "", dataVideoUrl);
        ActivityLauncher.startActivitySafely(context, new Intent("android.intent.action.VIEW").setData(uri));
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7037041)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7037041);
        }
        return "";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4280477)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4280477);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", Long.valueOf(this.videoId));
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2416191)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2416191);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fashion_activity);
        this.spamLayout = (LinearLayout) findViewById(R.id.spam_ll);
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        setupToolbar();
        this.videoInfoFragment = new PgcDetailPresenter();
        Bundle extra = new Bundle();
        extra.putLong("videoId", this.videoId);
        this.videoInfoFragment.setArguments(extra);
        getSupportFragmentManager().beginTransaction().replace(R.id.video_info_container, this.videoInfoFragment).commitAllowingStateLoss();
        this.autoPlayFlag = true;
        initPlayer();
        subscribeAccountEvents();
        loadAll();
        onUserProfileOpened();
    }

    private void subscribeAccountEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10755396)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10755396);
        } else {
            BusApiFactory.createProxy(EventStreams.class).observeAccountLogin().observe(this, model -> updateSpamVisibility(model));
        }
    }

    void updateSpamVisibility(AccountLoginModel js) {
        if (PatchProxy.isSupport(new Object[]{js}, this, changeQuickRedirect, 12869828)) {
            PatchProxy.accessDispatch(new Object[]{js}, this, changeQuickRedirect, 12869828);
        } else if (this.videoData != null && this.videoData.userModel != null && this.accountService.getUserId() == this.videoData.userModel.id) {
            this.spamMenuItem.setVisible(false);
        }
    }

    private void setupToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3050268)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3050268);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        if (toolbar != null) {
            setSupportActionBar(this.toolbar);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
            View customActionBarView = LayoutInflater.from(this).inflate(R.layout.fashion_actionbar, null);
            customActionBarView.findViewById(R.id.back).setOnClickListener(new VideoActivityClickListener(this));
            supportActionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    void onBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12423728)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12423728);
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, 8348691)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, 8348691)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.spam_action, menu);
        this.spamMenuItem = menu.findItem(R.id.spam);
        return true;
    }

    public final void setToolbarVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7013605)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7013605);
            return;
        }
        if (this.trailerToolbar != null) {
            this.trailerToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (this.immersiveController != null) {
            this.immersiveController.setVisible(visible);
        }
    }

    @Override
    public final View createView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, 6311917)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, 6311917);
        }
        this.trailerToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.drarevel_trailer_activity_toolar, parent, false);
        this.trailerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analyse.sendEvent("", new Object[0]);
                FashionVideoNewActivity.this.playerPresenter.setLandscapeMode(false);
            }
        });
        return this.trailerToolbar;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestedOrientation)}, this, changeQuickRedirect, 5819194)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestedOrientation)}, this, changeQuickRedirect, 5819194);
            return;
        }
        int i = this.displayMode;
        if (i == 0) {
            super.setRequestedOrientation(requestedOrientation);
        } else if (i == 1) {
            this.playerPresenter.onStateChanged(new OrientationConfigProvider(getResources(), requestedOrientation), LifecycleEvent.CONFIG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 530403)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 530403)).booleanValue();
        }
        if (item.getItemId() == R.id.spam) {
            showSpamTip();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSpamTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9975006)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9975006);
        } else if (this.accountService.isLoggedIn() && this.videoData != null && this.videoData.userModel != null && this.accountService.getUserId() == this.videoData.userModel.id) {
            this.spamLayout.setVisibility(View.GONE);
        } else {
            this.spamLayout.setVisibility(View.VISIBLE);
            this.spamLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FashionVideoNewActivity.this.spamLayout.setVisibility(View.GONE);
                    FashionVideoNewActivity.this.reportSpamWithLogin();
                }
            });
            // the report tip hides itself after two seconds
            this.mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    FashionVideoNewActivity.this.mainHandler.removeCallbacksAndMessages(null);
                    FashionVideoNewActivity.this.spamLayout.setVisibility(View.GONE);
                }
            }, 2000L);
            if (this.videoData != null) {
                Analyse.sendEventWithParams("", true, new Object[0]);
            }
        }
    }

    private void reportSpamWithLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4311892)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4311892);
        } else if (!this.accountService.isLoggedIn()) {
            SnackbarUtils.show(this, "登录之后才能举报");
            startActivity(new Intent(this, DrarevelLoginActivity.class));
        } else {
            ReviewCommentUtils.showReportDialog(this, "", new Action1() {
                @Override
                public final void call(Object obj) {
                    onReasonSelected((String) obj);
                }

                private void onReasonSelected(String reason) {
                    FashionVideoNewActivity activity = FashionVideoNewActivity.this;
                    ReviewCommentUtils.logMge("", false, "", activity, "video_id", Long.valueOf(activity.videoData.id), "movie_id", Integer.valueOf(activity.videoData.moduleId), "reason", reason);
                    activity.reportSpam(reason);
                }
            });
        }
    }

    private void reportSpam(String reason) {
        if (PatchProxy.isSupport(new Object[]{reason}, this, changeQuickRedirect, 3993936)) {
            PatchProxy.accessDispatch(new Object[]{reason}, this, changeQuickRedirect, 3993936);
        } else if (this.videoData != null) {
            addSubscription(PgcApi.INSTANCE.reportSpam(this, this.videoData.feedType, this.videoData.id, reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SpamResult>() {
                @Override
                public void onError(Throwable error) {
                    SnackbarUtils.show(FashionVideoNewActivity.this, "");
                }

                @Override
                public void onCompleted() {
                }

                private void showResult(SpamResult t) {
                    SnackbarUtils.show(FashionVideoNewActivity.this, t.data);
                }

                @Override
                public void onNext(SpamResult t) {
                    showResult(t);
                }
            }));
        }
    }

    public final void loadAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9169913)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9169913);
            return;
        }
        onActionButtonClick();
        loadRelatedList();
    }

    private boolean parseIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 672716)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 672716)).booleanValue();
        }
        if (intent == null || intent.getData() == null) {
            return false;
        }
        Uri uri = intent.getData();
        String temp = null;
        try {
            temp = UriParamUtils.getQueryParam(uri, null, "videoUrl");
        } catch (Exception ie) {
            ie.printStackTrace();
        }
        try {
            this.videoId = UriParamUtils.getLongParam(uri, -1L, "videoId");
            this.userId = UriParamUtils.getLongParam(uri, -1L, "userId");
            if (TextUtils.isEmpty(temp)) {
                temp = UriParamUtils.getQueryParam(uri, null, "video_url");
            }
            if (!TextUtils.isEmpty(temp)) {
                this.videoUrl = URLDecoder.decode(temp, "utf-8");
            }
            intent.putExtra("backUri", "");
            return true;
        } catch (Exception ie) {
            ie.printStackTrace();
            return true;
        }
    }

    private boolean canVideoScrollUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6424728)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6424728)).booleanValue();
        }
        return this.videoInfoFragment.canScrollUp(-1);
    }

    // In the tall (portrait video) mode the player height follows vertical drags and snaps to 210dp or 450dp.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 324704)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 324704)).booleanValue();
        }
        if (this.displayMode == 0 || canVideoScrollUp()) {
            return super.dispatchTouchEvent(ev);
        }
        ViewGroup.LayoutParams params = this.playerView.getLayoutParams();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (params.height > DimensionUtils.dpToPx(210.0f) && params.height < DimensionUtils.dpToPx(450.0f)) {
                    if (this.dragDirection == 0) {
                        this.heightAnimator = ValueAnimator.ofInt(params.height, DimensionUtils.dpToPx(210.0f));
                    } else if (this.dragDirection == 1) {
                        this.heightAnimator = ValueAnimator.ofInt(params.height, DimensionUtils.dpToPx(450.0f));
                    }
                    ValueAnimator valueAnimator = this.heightAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public final void onAnimationUpdate(ValueAnimator animation) {
                                FashionVideoNewActivity.this.playerView.getLayoutParams().height = ((Integer) animation.getAnimatedValue()).intValue();
                                FashionVideoNewActivity.this.playerView.requestLayout();
                            }
                        });
                        this.heightAnimator.setDuration(300L);
                        this.heightAnimator.start();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (this.touchStartY - ev.getY());
                this.dragDirection = dy > 0 ? 0 : 1;
                this.touchStartY = (int) ev.getY();
                params.height -= dy;
                if (params.height < DimensionUtils.dpToPx(210.0f)) {
                    params.height = DimensionUtils.dpToPx(210.0f);
                } else if (params.height > DimensionUtils.dpToPx(450.0f)) {
                    params.height = DimensionUtils.dpToPx(450.0f);
                }
                this.playerView.setLayoutParams(params);
                break;
        }
        if (params.height != DimensionUtils.dpToPx(210.0f) && params.height != DimensionUtils.dpToPx(450.0f)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, 15201984)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, 15201984);
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == 2) {
            Analyse.sendEvent("", "video_id", Long.valueOf(this.videoId), "type", Integer.valueOf((this.videoData == null || this.videoData.feedType == 3) ? 0 : 1));
        }
    }

    private void initPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10073807)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10073807);
            return;
        }
        this.playerView = (PlayerView) findViewById(R.id.video_player);
        this.coverHelper = new FashionPlayEndLayer();
        this.stateView = new LoadingLayer();
        LifecycleDispatcher dispatcher = LifecycleDispatcher.getDispatcher(getSupportFragmentManager());
        this.playerPresenter = new FullScreenManager(dispatcher, this, this.playerView, false);
        ControlLayer controlLayer = new ControlLayer(3000L, this.playerPresenter, new PlayStateListener(this), null);
        this.immersiveController = new MuteLayer();
        PauseLayer pauseLayer = new PauseLayer();
        ErrorLayer errorLayer = new ErrorLayer(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FashionVideoNewActivity.this.playerView.getPlayerProxy().setPlayWhenReady(true);
                FashionVideoNewActivity.this.videoInfoFragment.onRetry();
            }
        });
        CellularDataGuard cellularDataGuard = new CellularDataGuard(this, dispatcher);
        CellularWarnLayer cellularWarningLayer = new CellularWarnLayer(this, cellularDataGuard);
        PlayerVisibilityBinder visibilityBinder = new PlayerVisibilityBinder(dispatcher);
        CellularNetworkHandler cellularNetworkHandler = new CellularNetworkHandler(this.playerView.getAtwTransceiver());
        this.playerPresenter.setBackListener(new FullScreenManager.BackKeyListener() {
            @Override
            public final void onBackKey() {
                MuteLayer muteLayer = FashionVideoNewActivity.this.immersiveController;
                if (muteLayer != null) {
                    muteLayer.unmute();
                }
            }
        });
        this.playerView.getPlayerProxy().setLifecycleDispatcher(dispatcher).setViewFactory(pauseLayer).setViewFactory(this.stateView).setViewFactory(controlLayer).setViewFactory(this.immersiveController).setViewFactory(this.coverHelper).setViewFactory(cellularWarningLayer).setViewFactory(errorLayer).setAspectRatioListener(visibilityBinder).setAspectRatioListener(cellularNetworkHandler).setAspectRatioListener(cellularDataGuard).setEventListener(new PlayerEventListener() {
            @Override
            public final void onPositionChanged(int position) {
            }

            @Override
            public final void onStateChanged(boolean playWhenReady, int state) {
                if (state == 4) {
                    FashionVideoNewActivity.this.firstPlay = true;
                } else if (state == 3) {
                    FashionVideoNewActivity.this.firstPlay = false;
                    FashionVideoNewActivity.this.trailerSeconds = (int) (FashionVideoNewActivity.this.playerView.getPlayerProxy().getDuration() / 1000L);
                }
            }

            @Override
            public final void onError(int code, String message) {
            }

            @Override
            public final void onMuteChanged(boolean mute) {
                if (mute) {
                    Object[] params = {"video_id", Long.valueOf(FashionVideoNewActivity.this.videoId), "status", Integer.valueOf(FashionVideoNewActivity.this.displayMode), "type", Integer.valueOf((FashionVideoNewActivity.this.videoData == null || FashionVideoNewActivity.this.videoData.feedType == 3) ? 0 : 1)};
                    Analyse.sendEvent("", params);
                    Analyse.sendEvent("", params);
                }
                FashionVideoNewActivity.this.videoReady = mute;
            }

            @Override
            public final void onCompletion() {
                Analyse.sendEvent("", new Object[0]);
            }

            @Override
            public final void onReset() {
            }
        });
        MediaControlView controlView = controlLayer.getControlView();
        if (controlView != null) {
            SearchHelper.trackPlayback(this.playerView, controlView.getProgressTransceiver(), new SearchHelper.ProgressListener() {
                @Override
                public boolean shouldRecord(String url, long position) {
                    if (TextUtils.equals(url, FashionVideoNewActivity.this.videoUrl)) {
                        SearchHelper.loadByFlag(FashionVideoNewActivity.this, FashionVideoNewActivity.this.videoId, false, position);
                        return true;
                    }
                    return false;
                }
            });
        }
        ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = computeVideoHeight();
            this.playerView.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(this.videoUrl)) {
            this.playerView.getPlayerProxy().setUrl(this.videoUrl);
            this.playerView.getPlayerProxy().setPlayWhenReady(true);
        }
    }

    public final void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14322184)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14322184);
        } else {
            addSubscription(PgcApi.INSTANCE.getVideoDetail(this, this.videoId, this.userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PgcVideoData>() {
                private void onVideoLoaded(PgcVideoData t) {
                    if (t == null || t.id <= 0) {
                        SnackbarUtils.showResource(FashionVideoNewActivity.this, R.string.video_delete_tx);
                        return;
                    }
                    FashionVideoNewActivity.this.videoInfoFragment.bindVideo(t);
                    FashionVideoNewActivity.this.videoData = t;
                    FashionVideoNewActivity.this.shareHelper = new ShareDialog(FashionVideoNewActivity.this, FashionVideoNewActivity.this.videoData.shareTitle, FashionVideoNewActivity.this.videoData.secondTitle, FashionVideoNewActivity.this.videoData.shareIcon, FashionVideoNewActivity.this.videoData.shareUrl, 2);
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("contentId", Long.valueOf(t.id));
                    if (t.userModel != null && t.userModel.id > 0) {
                        infoMap.put("ownerUserId", Long.valueOf(t.userModel.id));
                    }
                    FashionVideoNewActivity.this.shareHelper.getExtraParams(infoMap);
                    FashionVideoNewActivity.this.coverHelper.loadCover(FashionVideoNewActivity.this.videoData.img);
                    if (FashionVideoNewActivity.this.autoPlayFlag) {
                        Map<String, Object> labParams = new HashMap<>();
                        labParams.put("", String.valueOf(FashionVideoNewActivity.this.videoData.id));
                        labParams.put("type", "player");
                        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setExtras(labParams));
                        FashionVideoNewActivity.this.autoPlayFlag = false;
                    }
                    FashionVideoNewActivity.this.shareHelper.setPageSource(true, "");
                    FashionVideoNewActivity.this.displayMode = t.width >= t.height ? 0 : 1;
                    if (FashionVideoNewActivity.this.playerPresenter != null) {
                        FashionVideoNewActivity.this.playerPresenter.setFullScreenEnabled(FashionVideoNewActivity.this.displayMode == 0);
                    }
                    FashionVideoNewActivity.this.superSetRequestedOrientation(FashionVideoNewActivity.this.displayMode == 0 ? 4 : 1);
                    FashionVideoNewActivity.this.stateView.setLoadingMessage(FashionVideoNewActivity.this.getString(R.string.drarevel_video_load_txt, new Object[]{FashionVideoNewActivity.this.videoData.tl}));
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) FashionVideoNewActivity.this.playerView.getLayoutParams();
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(210.0f));
                    }
                    if (t.width >= t.height) {
                        params.height = DimensionUtils.dpToPx(210.0f);
                    } else {
                        params.height = DimensionUtils.dpToPx(450.0f);
                    }
                    FashionVideoNewActivity.this.playerView.setLayoutParams(params);
                    if (TextUtils.isEmpty(FashionVideoNewActivity.this.videoUrl) || !FashionVideoNewActivity.this.videoUrl.equals(FashionVideoNewActivity.this.videoData.url)) {
                        FashionVideoNewActivity.this.videoUrl = FashionVideoNewActivity.this.videoData.url;
                        FashionVideoNewActivity.this.onUserProfileOpened();
                    }
                    if (FashionVideoNewActivity.this.progressSubscription != null) {
                        if (!FashionVideoNewActivity.this.progressSubscription.isUnsubscribed()) {
                            FashionVideoNewActivity.this.progressSubscription.unsubscribe();
                        }
                        FashionVideoNewActivity.this.progressSubscription = null;
                        FashionVideoNewActivity.this.watchedTicks = 0;
                    }
                    // counts the seconds watched while playing; the totals are reported on unsubscribe
                    FashionVideoNewActivity.this.progressSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS).filter(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long tick) {
                            return FashionVideoNewActivity.this.videoReady;
                        }
                    }).doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (FashionVideoNewActivity.this.videoData != null && FashionVideoNewActivity.this.watchedTicks > 0 && FashionVideoNewActivity.this.trailerSeconds > 0) {
                                Map<String, Object> tagsMap = new HashMap<>();
                                DecimalFormat df = new DecimalFormat("0.0");
                                float percent = (float) FashionVideoNewActivity.this.watchedTicks / FashionVideoNewActivity.this.trailerSeconds;
                                tagsMap.put("", Long.valueOf(FashionVideoNewActivity.this.videoData.id));
                                tagsMap.put("movie_id", FashionVideoNewActivity.this.videoData.movieId);
                                tagsMap.put("trailer_time", Integer.valueOf(FashionVideoNewActivity.this.trailerSeconds));
                                tagsMap.put("finished", Boolean.valueOf(((double) percent) > 0.9d));
                                tagsMap.put("elapsed", Integer.valueOf(FashionVideoNewActivity.this.watchedTicks));
                                tagsMap.put("percent", df.format(100.0f * percent));
                                Analyse.sendMge(Analyse.obtainMge().setLabel("").setEventId("").setAction("view").setExtras(tagsMap));
                            }
                        }
                    }).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long tick) {
                            FashionVideoNewActivity.this.watchedTicks++;
                        }
                    });
                    FashionVideoNewActivity fashionVideoNewActivity = FashionVideoNewActivity.this;
                    fashionVideoNewActivity.addSubscription(fashionVideoNewActivity.progressSubscription);
                    FashionVideoNewActivity.this.spamMenuItem.setVisible(!FashionVideoNewActivity.this.accountService.isLoggedIn() || FashionVideoNewActivity.this.videoData == null || FashionVideoNewActivity.this.videoData.userModel == null || FashionVideoNewActivity.this.accountService.getUserId() != FashionVideoNewActivity.this.videoData.userModel.id);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable error) {
                }

                @Override
                public void onNext(PgcVideoData t) {
                    onVideoLoaded(t);
                }
            }));
        }
    }

    public final void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6356159)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6356159);
        } else if (!TextUtils.isEmpty(this.videoUrl)) {
            this.playCount++;
            this.playerView.getPlayerProxy().setUrlWithShared(this.videoUrl, true).setPlayWhenReady(true);
            this.firstPlay = false;
            loadPlusStatus();
        }
    }

    private void loadPlusStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2348626)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2348626);
        } else if (this.videoId > 0) {
            addSubscription(new UserProfileRepository2(this).countVideoPlus(this.videoId, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1() {
                @Override
                public final void call(Object obj) {
                    FashionVideoNewActivity.showPlus((PlusVo) obj);
                }
            })));
        }
    }

    public final void startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6294136)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6294136);
            return;
        }
        Mge mge = Analyse.obtainMge().setEventId("").setAction("click");
        HashMap<String, Object> shareTags = new HashMap<>();
        shareTags.put("share", 2);
        if (this.videoData != null) {
            shareTags.put("movie_id", this.videoData.movieId);
            shareTags.put("feed_id", Long.valueOf(this.videoData.id));
            shareTags.put("sort", "");
        }
        mge.setExtras(shareTags);
        Analyse.sendMge(mge);
        if (this.videoData != null && this.shareHelper != null) {
            this.shareHelper.setExtraParams(shareTags);
            this.shareHelper.show();
        } else {
            SnackbarUtils.show(this, "");
        }
    }

    private void loadRelatedList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14163628)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14163628);
        } else {
            addSubscription(PgcApi.INSTANCE.getRelatedVideos(this, this.videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PgcVideoRelatedDataVO>() {
                @Override
                public void onError(Throwable error) {
                    FashionVideoNewActivity.this.videoInfoFragment.bindRelated((List) null);
                }

                private void onRelatedLoaded(PgcVideoRelatedDataVO t) {
                    FashionVideoNewActivity.this.videoInfoFragment.bindRelated(t.pgcList);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(PgcVideoRelatedDataVO t) {
                    onRelatedLoaded(t);
                }
            }));
        }
    }

    private int computeVideoHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14155079)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14155079)).intValue();
        }
        int videoWidth = getResources().getConfiguration().orientation;
        if (videoWidth == 1) {
            if (this.displayMode == 0 || this.firstPlay) {
                return DimensionUtils.dpToPx(210.0f);
            }
            return DimensionUtils.dpToPx(450.0f);
        }
        return DimensionUtils.dpToPx(210.0f);
    }

    private void superSetRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10405002)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10405002);
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        if (this.playerView != null && this.pendingResume) {
            if (hasFocus) {
                this.playerView.getPlayerProxy().setPlayWhenReady(true);
                this.pendingResume = false;
            } else if (this.playerView.getPlayerProxy().isPlaying()) {
                this.playerView.getPlayerProxy().setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14871719)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14871719);
            return;
        }
        super.onBackPressed();
        Analyse.sendEvent("", "type", Integer.valueOf((this.videoData == null || this.videoData.feedType == 3) ? 0 : 1), "trailer_play_time", Integer.valueOf(this.watchedTicks), "play_time", Integer.valueOf(this.playCount));
    }

    public final void onRelatedVideoSelected(PgcVideoRelatedData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 13326575)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 13326575);
            return;
        }
        this.videoId = data.id;
        this.videoInfoFragment.switchVideo(data.id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, 6265230)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, 6265230)).booleanValue();
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            MuteLayer muteLayer = this.immersiveController;
            if (muteLayer != null) {
                muteLayer.unmute();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    static void showPlus(PlusVo plusVo) {
        if (PatchProxy.isSupport(new Object[]{plusVo}, null, changeQuickRedirect, 7359188)) {
            PatchProxy.accessDispatch(new Object[]{plusVo}, null, changeQuickRedirect, 7359188);
        }
    }
}
