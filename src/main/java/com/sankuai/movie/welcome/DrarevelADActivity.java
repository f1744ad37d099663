/*
 * Abstract base for the launch splash-ad screen. It checks a daily show limit, inflates the poster
 * layout, and binds either a cached local video or a remote image. It then runs a one-second skip
 * countdown that ends in the subclass's finishAd. showAd is the entry point: it runs shouldShowAd,
 * looks up every view, then calls bindAd, which chooses the video or image path and sets guide
 * text and click handling through bindAdGuide. A single clickListener on the skip button and guide
 * text first cancels all pending work on the shared handler. It then either finishes the screen or
 * opens a mini program, an external link or an in-app link. The view fields are null until showAd
 * runs, so methods that touch them depend on showAd being called first.
 */
package com.sankuai.movie.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.a.BlurTransformation;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.metrics.LaunchPageRate;
import com.sankuai.movie.metrics.LauncherWaToMmaRate;
import com.sankuai.movie.utils.WeChatMiniProgramHelper;
import com.sankuai.movie.welcome.cachekey.JumpAdHelper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告页面基类
 */
public abstract class DrarevelADActivity extends DrareVelBaseActivity {
    /**
     * Value of Message.what for countdown ticks; AdCountdownHandler skips the countdown for any
     * other what value and goes straight to finishAd.
     */
    private static final int MSG_COUNTDOWN = 1000; // 0x3e8
    /**
     * Copied from the ad content in bindAd: 1 takes the video path, 0 the image path, and any
     * other value finishes immediately. refreshCoverLayout also reads it to size the poster image.
     */
    public int adType;
    public ImageView posterImage;

    public ImageView coverImage;
    public ImageView logoImage;
    public ImageView adTipsImage;
    public TextView guideTips;
    public android.widget.Button skipButton;
    public FullVideoView posterVideo;
    public ImageView videoTextOverlay;
    public RelativeLayout container;
    public android.view.View posterView;
    /**
     * Drives both the per-second countdown messages and the delayed skipTicker. The click listener
     * and onDestroy clear it entirely, so no tick or ticker can fire after either one.
     */
    public android.os.Handler handler;
    /**
     * Built fresh in bindAd with "type" (2 video, 1 gif, 0 other image) and "id" (ad id). It stays
     * null until bindAd reaches that point, and the guide-tips click handler passes it on to
     * trackEvent.
     */
    public Map<String, Object> trackingParams;
    /**
     * Posted 300 ms after the video is prepared and removed when the first video frame renders. It
     * therefore only runs if rendering has not started within that delay.
     */
    public Runnable skipTicker;
    /**
     * Shared by the skip button and the guide text; bindAdGuide attaches it, and it decides what
     * to do by the clicked view's id.
     */
    public android.view.View.OnClickListener clickListener;
    /**
     * Every method below first asks PatchProxy whether a replacement is registered for its id. If
     * one is, the call is dispatched there and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrarevelADActivity() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13475156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13475156);
            return;
        }
        // The handler and ticker are created in the constructor so they exist before any lifecycle
        // callback or click can use them.
        handler = new AdCountdownHandler(this);
        skipTicker = new AdActivityFinisher(this);
        clickListener = new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                int viewId;
                // Cancels the countdown and the pending ticker first, so a tick cannot call
                // finishAd while the click is still being handled.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                viewId = view.getId();
                // Three cases: the skip button falls through to the code below the if; the guide
                // text opens the ad's target; any other id just finishes.
                if (viewId != com.sankuai.movie.R.id.poster_jump) {
                    if (viewId == com.sankuai.movie.R.id.tvGuideTips) {
                        trackEvent("b_2u1r0rut", false, DrarevelADActivity.getTrackingParams(DrarevelADActivity.this));
                        try {
                            FullScreenAd fullScreenAd = (FullScreenAd) view.getTag();
                            Context appContext = view.getContext().getApplicationContext();
                            // The tag is the FullScreenAd that bindAdGuide stored; without it
                            // there is nothing to open, and the screen stays as it is.
                            if (fullScreenAd == null) {
                                return;
                            }
                            // A mini-program app id takes precedence over both extLink and link,
                            // matching the order bindAdGuide uses to choose the guide text.
                            if (fullScreenAd.commonParams != null && !TextUtils.isEmpty(fullScreenAd.commonParams.wxAppId)) {
                                AdEventReporter.reportAdExposureWithTag(appContext, 1020L, fullScreenAd, fullScreenAd.commonParams.wxAppId);
                                DrarevelADActivity.startMiniProgram(DrarevelADActivity.this,
                                    fullScreenAd.commonParams.wxAppId, fullScreenAd.commonParams.wxPath);
                            } else if (TextUtils.isEmpty(fullScreenAd.extLink)) {
                                // With no external link, the in-app link is required; if both are
                                // empty the click does nothing.
                                if (TextUtils.isEmpty(fullScreenAd.link)) {
                                    return;
                                }
                                if (fullScreenAd.content != null) {
                                    AdEventReporter.reportAdClickSimple(view.getContext(), 1020L, fullScreenAd);
                                }
                                // The screen is not finished here: openAdLink starts the target
                                // for result with request code 5, and onActivityResult finishes
                                // when it returns.
                                DrarevelADActivity.startAdLink(DrarevelADActivity.this, fullScreenAd);
                            } else {
                                // The external link opens in a new task through an ACTION_VIEW
                                // intent.
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse(fullScreenAd.extLink));
                                if (intent.resolveActivity(DrarevelADActivity.this.getPackageManager()) != null) {
                                    // The ad screen is finished before the external activity
                                    // starts, but only when some activity can resolve the intent.
                                    finishAd();
                                    AdEventReporter.reportAdExposureWithTag(appContext, 1020L, fullScreenAd, fullScreenAd.extLink);
                                    DrarevelADActivity.this.startActivity(intent);
                                } else if (!TextUtils.isEmpty(fullScreenAd.link)) {
                                    // 外链无法打开时改用站内链接
                                    AdEventReporter.reportAdExposureWithTag(appContext, 1020L, fullScreenAd, "0");
                                    DrarevelADActivity.startAdLink(DrarevelADActivity.this, fullScreenAd);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading the tag or opening a target ends the ad
                            // instead of leaving the screen stuck.
                            finishAd();
                        }
                    } else {
                        // Any view id other than the skip button or guide text ends the ad
                        // directly.
                        finishAd();
                    }
                    return;
                }
                // Skip button: the ad is finished before the skip-once setting is read, so a
                // configuration problem cannot keep the ad on screen.
                finishAd();
                trackEvent("b_movie_gf2yclxw_mc", false);
                String skipOnce = CopyWriterHelper.getInstance(MovieApplication.getInstance())
                    .getLocalizedString(R.string.movie_keep_may_launch_ad_is_skip_once);
                // Defaults to true, so a value that fails to parse returns early and no skip date
                // is written. Only a parsed value other than 1 reaches the preference write below.
                boolean isSkipOnce = true;
                try {
                    isSkipOnce = Integer.parseInt(skipOnce) == 1;
                } catch (NumberFormatException e) {
                    DrarevelCodeLog.e(DrarevelADActivity.this, CodeLogScene.Movie.DEFAULT, "广告点击跳过数据异常 ", e);
                }
                if (isSkipOnce) {
                    return;
                }
                // 记录跳过广告的日期
                try {
                    // Stores today's formatted date under "jump_ad_date" in the "jump_ad"
                    // preferences; apply() writes it asynchronously.
                    String today = TimeFormatUtils.formatDate(System.currentTimeMillis());
                    android.content.SharedPreferences.Editor editor = PrefsHelper.getPreferences("jump_ad").edit();
                    editor.putString("jump_ad_date", today);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The static helpers from here on give listener and callback objects a static entry point to
     * the instance's fields and methods. Each one simply returns the field or forwards the call.
     */
    public static FullVideoView getPosterVideo(DrarevelADActivity activity) {
        return activity.posterVideo;
    }

    public static void scheduleCountdown(DrarevelADActivity activity, int countValue) {
        activity.sendCountdownMessage(countValue);
    }

    public static void startAdLink(DrarevelADActivity activity, FullScreenAd fullScreenAd) {
        activity.openAdLink(fullScreenAd);
    }

    public static void startMiniProgram(DrarevelADActivity activity, String appId, String path) {
        activity.openSchemeUrlAndFinish(appId, path);
    }

    public static ImageView getLogoImage(DrarevelADActivity activity) {
        return activity.logoImage;
    }

    public static TextView getGuideTips(DrarevelADActivity activity) {
        return activity.guideTips;
    }

    public static android.widget.Button getSkipButton(DrarevelADActivity activity) {
        return activity.skipButton;
    }

    public static Runnable getSkipTicker(DrarevelADActivity activity) {
        return activity.skipTicker;
    }

    public static void hideOverlayFrom(DrarevelADActivity activity) {
        activity.hideVideoOverlay();
    }

    public static Map getTrackingParams(DrarevelADActivity activity) {
        return activity.trackingParams;
    }

    /**
     * Subclasses decide how the ad screen ends; every failure, timeout, skip and navigation path
     * in this class calls it.
     */
    public abstract void finishAd();

    // 展示广告
    public final void showAd(FullScreenAdManager.AdResult adResult) {
        Object[] objArr = new Object[1];
        objArr[0] = adResult;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7728808)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7728808);
            return;
        }
        // When the daily limit is reached, the screen ends before any layout is inflated.
        if (!shouldShowAd()) {
            finishAd();
            return;
        }
        LaunchPageRate.INSTANCE.markInterruptStart();
        LauncherWaToMmaRate.INSTANCE.markResume();
        // All view lookups must run before bindAd, which assumes container, skipButton,
        // posterVideo, posterImage and the other views are non-null.
        setContentView(R.layout.activity_welcome_with_poster);
        coverImage = (ImageView)findViewById(R.id.iv_cover);
        posterImage = (ImageView)findViewById(R.id.poster_img);
        guideTips = (TextView)findViewById(R.id.tvGuideTips);
        logoImage = (ImageView)findViewById(R.id.logo_img);
        adTipsImage = (ImageView)findViewById(R.id.iv_ad_tips);
        skipButton = (android.widget.Button)findViewById(R.id.poster_jump);
        posterView = findViewById(R.id.poster_view);
        container = (RelativeLayout)findViewById(R.id.container);
        posterVideo = (FullVideoView)findViewById(R.id.poster_video);
        videoTextOverlay = (ImageView)findViewById(R.id.iv_video_text_overlay);
        bindAd(adResult);
    }

    // 判断是否应该显示广告
    private boolean shouldShowAd() {
        Object[] dummyArgs = new Object[0];
        if (PatchProxy.isSupport(dummyArgs, this, changeQuickRedirect, 9975609)) {
            return ((Boolean)PatchProxy.accessDispatch(dummyArgs, this, changeQuickRedirect, 9975609)).booleanValue();
        }

        // 获取配置的最大显示次数
        String maxCountStr = CopyWriterHelper.getInstance(MovieApplication.getInstance())
            .getLocalizedString(R.string.movie_keep_may_launch_ad_show_max_count);

        // Starts as true, so a configured limit of 0, a negative limit or an unparsable limit all
        // mean the ad is shown.
        boolean shouldShow = true;
        try {
            int maxShowCount = Integer.parseInt(maxCountStr);
            if (maxShowCount > 0) {
                boolean isToday = JumpAdHelper.isShownToday();
                int showCount = JumpAdHelper.getShowCount();

                // Example: with a limit of 3 and a stored count of 3 today, 3 < 3 is false. The ad
                // is refused and a state value is saved through JumpAdHelper.
                if (isToday) {
                    shouldShow = showCount < maxShowCount;
                    if (!shouldShow) {
                        JumpAdHelper.saveJumpAdState(4623);
                    }
                } else {
                    // On a new day the ad is marked as shown today and the count resets to 0;
                    // incrementShowCount raises it once the ad is actually displayed.
                    JumpAdHelper.markShownToday();
                    JumpAdHelper.saveShowCount(0);
                }
            }
        } catch (NumberFormatException e) {
            DrarevelCodeLog.e(this, CodeLogScene.Movie.DEFAULT, "广告显示最多次数异常", e);
        }

        return shouldShow;
    }

    // 绑定广告内容
    private void bindAd(FullScreenAdManager.AdResult adResult) {
        Object[] objArr = new Object[1];
        objArr[0] = adResult;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12013790)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12013790);
            return;
        }
        FullScreenAd fullScreenAd = adResult.ad;
        // An ad with no content or an empty content url cannot be displayed, so the screen
        // finishes immediately.
        if (fullScreenAd == null || fullScreenAd.content == null || TextUtils.isEmpty(fullScreenAd.content.url)) {
            finishAd();
            return;
        }
        String adUrl = fullScreenAd.content.url;
        adType = fullScreenAd.content.type;
        long adId = fullScreenAd.adId;
        int delaySeconds = fullScreenAd.delayTime;
        trackingParams = new HashMap<>();

        // 计算跟踪参数中的广告类型
        int trackingType = 0;
        // Type 1 is tracked as 2. A url containing ".gif", for example "x/banner.gif", is tracked
        // as 1, and any other image as 0.
        if (adType == 1) {
            trackingType = 2;
        } else if (!TextUtils.isEmpty(adUrl) && adUrl.contains(".gif")) {
            trackingType = 1;
        }
        trackingParams.put("type", trackingType);
        trackingParams.put("id", adId);

        // 记录视频路径，供封面图使用
        if (coverImage != null && adType == 1 && adResult.cachedFile != null) {
            // Only a video ad with a cached file stores its path here; refreshCoverLayout uses the
            // path to draw a blurred frame behind the video on tablets.
            coverImage.setTag(R.id.iv_cover, adResult.cachedFile.getAbsolutePath());
        }
        // Runs before either branch so the cover visibility and poster width are set up for both
        // image and video ads.
        refreshCoverLayout();

        if (adType == 1) {
            // 视频广告分支
            try {
                // A video ad is played only from a local cached file; without one, the screen
                // ends.
                if (adResult.cachedFile != null) {
                    container.setVisibility(android.view.View.VISIBLE);
                    bindAdGuide(fullScreenAd);
                    posterVideo.setVisibility(android.view.View.VISIBLE);
                    if (videoTextOverlay != null) {
                        videoTextOverlay.setVisibility(android.view.View.VISIBLE);
                    }
                    // 监听视频准备完成事件
                    posterVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public final void onPrepared(MediaPlayer mediaPlayer) {
                            // Once the player is prepared, the video view is resized to fit the
                            // screen, the audio is muted and the skip button is shown. The
                            // countdown and the fallback ticker then start.
                            if (mediaPlayer != null) {
                                int videoWidth = mediaPlayer.getVideoWidth();
                                int videoHeight = mediaPlayer.getVideoHeight();
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                DrarevelADActivity.this.getWindowManager()
                                    .getDefaultDisplay().getRealMetrics(displayMetrics);
                                // Example: on a 1080x2340 screen with a 1080x1920 video,
                                // widthRatio is 1.0 and heightRatio is about 1.22, so scale is 1.0
                                // and the height branch runs.
                                float widthRatio = (float)displayMetrics.widthPixels / videoWidth;
                                float heightRatio = (float)displayMetrics.heightPixels / videoHeight;
                                float scale = Math.min(widthRatio, heightRatio);

                                if (Float.compare(widthRatio, heightRatio) != 0) {
                                    android.view.ViewGroup.LayoutParams layoutParams =
                                        DrarevelADActivity.getPosterVideo(DrarevelADActivity.this).getLayoutParams();
                                    // When the width ratio is larger, the height already fits, so
                                    // only the width is scaled. Otherwise the height is scaled, as
                                    // in the example: 1920 * 1.0 = 1920 px.
                                    if (widthRatio > heightRatio) {
                                        layoutParams.width = (int)((float)videoWidth * scale);
                                    } else {
                                        layoutParams.height = (int)((float)videoHeight * scale);
                                        // This is the space between the scaled video's bottom and
                                        // the logo's top. For a logo at 2100 px it is 180, which
                                        // is added to the guide text's bottom margin.
                                        int gap = DrarevelADActivity.getLogoImage(DrarevelADActivity.this).getTop() - layoutParams.height;
                                        if (gap > 0) {
                                            android.view.ViewGroup.LayoutParams tipsLayoutParams =
                                                DrarevelADActivity.getGuideTips(DrarevelADActivity.this).getLayoutParams();
                                            if (tipsLayoutParams instanceof android.view.ViewGroup.MarginLayoutParams) {
                                                android.view.ViewGroup.MarginLayoutParams marginParams =
                                                    (android.view.ViewGroup.MarginLayoutParams)tipsLayoutParams;
                                                marginParams.bottomMargin += gap;
                                                DrarevelADActivity.getGuideTips(DrarevelADActivity.this)
                                                    .setLayoutParams(marginParams);
                                            }
                                        }
                                    }
                                    // A white window background fills the area the resized video
                                    // no longer covers.
                                    DrarevelADActivity.this.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
                                    DrarevelADActivity.getPosterVideo(DrarevelADActivity.this).setLayoutParams(layoutParams);
                                }
                                // Sets both channels to 0 so the splash video plays without sound.
                                mediaPlayer.setVolume(0.0f, 0.0f);
                            }
                            if (DrarevelADActivity.getSkipButton(DrarevelADActivity.this) != null) {
                                DrarevelADActivity.getSkipButton(DrarevelADActivity.this).setVisibility(android.view.View.VISIBLE);
                            }
                            // A delay of 0 shows a static enter label with no countdown. Otherwise
                            // the full seconds are shown now, and the first message, carrying one
                            // less, is queued for one second later.
                            if (delaySeconds == 0) {
                                if (DrarevelADActivity.getSkipButton(DrarevelADActivity.this) != null) {
                                    DrarevelADActivity.getSkipButton(DrarevelADActivity.this).setText("点击进入");
                                }
                            } else {
                                DrarevelADActivity.this.showSkipCountdown(delaySeconds);
                                DrarevelADActivity.scheduleCountdown(DrarevelADActivity.this,  delaySeconds - 1);
                            }
                            // The ticker is removed in onInfo once rendering starts, so it only
                            // runs when no frame has appeared within 300 ms.
                            DrarevelADActivity.this.handler.postDelayed(DrarevelADActivity.getSkipTicker(DrarevelADActivity.this), 300L);
                        }
                    });
                    // 监听视频信息事件
                    posterVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public final boolean onInfo(MediaPlayer mediaPlayer, int infoType, int extra) {
                            // The value 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: the
                            // first frame is on screen, so the ticker is cancelled and the text
                            // overlay hidden.
                            if (infoType == 3) {
                                DrarevelADActivity.this.handler.removeCallbacks(DrarevelADActivity.getSkipTicker(DrarevelADActivity.this));
                                DrarevelADActivity.hideOverlayFrom(DrarevelADActivity.this);
                            }
                            return false;
                        }
                    });
                    // 监听视频错误事件
                    posterVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public final boolean onError(MediaPlayer mediaPlayer, int errorType, int extra) {
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // call the completion listener after the error.
                            DrarevelCodeLog.e(DrarevelADActivity.this, CodeLogScene.Movie.RE_DIAN_TONG_AD, "示例开屏页视频广告异常", "播放中异常 = " + errorType);
                            DrarevelADActivity.this.finishAd();
                            return true;
                        }
                    });
                    // 广告标识
                    adTipsImage.setVisibility(fullScreenAd.showAdLabel == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                    posterImage.setVisibility(android.view.View.GONE);
                    // The prepared, info and error listeners are attached before the path is set,
                    // so the callbacks from this playback reach them.
                    posterVideo.setVideoPath(adResult.cachedFile.getAbsolutePath());
                    posterVideo.start();
                    posterVideo.setOnCompletionListener(new AdVideoCompletionListener(this));
                    // For video ads, the count, state, exposure report and show record are all
                    // written as soon as playback is started, not after preparation.
                    incrementShowCount();
                    JumpAdHelper.saveJumpAdState(2602);
                    AdEventReporter.reportAdExposure(posterVideo.getContext(), 1020L, fullScreenAd);
                    FullScreenAdManager.recordShow(adId);
                    trackEvent("b_movie_gf2yclxw_mv", true);
                    trackEvent("b_6k2e7rne", true, trackingParams);
                } else {
                    finishAd();
                }
            } catch (Exception e) {
                DrarevelCodeLog.e(this, CodeLogScene.Movie.RE_DIAN_TONG_AD, "示例开屏页视频广告异常", e);
                finishAd();
            }
        } else {
            // 图片广告分支（type == 0）
            if (adType == 0) {
                // Image ads use two Glide loads: a blurred copy of the same url fills coverImage,
                // and the sharp image goes into posterImage through a CallbackImageTarget.
                adTipsImage.setVisibility(fullScreenAd.showAdLabel == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                // 背景图
                com.bumptech.glide.Glide.with(this).load(adUrl)
                    .bitmapTransform(new BlurTransformation(this, 25, 10))
                    .into(coverImage);
                // Marks the load start so onResourceReady can report how long the poster image
                // took.
                long startTime = SystemClock.elapsedRealtime();
                File localFile = FullScreenAdManager.getCachedFile(adUrl);
                // Checked before loading: if the ad manager already has a file for this url, the
                // load is reported as "disk" whatever Glide says.
                boolean isLocal = localFile != null && localFile.exists();

                // DiskCacheStrategy.SOURCE keeps the original downloaded data in Glide's disk
                // cache. The target's callbacks decide whether the ad is shown with a countdown or
                // reported as failed.
                com.bumptech.glide.Glide.with(this)
                    .using(new ForcedFailureModelLoader())
                    .load(adUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        @Override
                        public final boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide pass the failure on to the target, so its
                            // failure callback still runs.
                            return false;
                        }

                        @Override
                        public final boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            HashMap<String, Object> params = new HashMap<>();
                            // Source precedence is disk, then memory, then network.
                            params.put("type", isLocal ? "disk" : (isFromMemoryCache ? "memory" : "net"));
                            // Elapsed time in whole seconds by integer division, so 2500 ms is
                            // reported as 2.
                            params.put("time", (SystemClock.elapsedRealtime() - startTime) / 1000);
                            DrarevelADActivity.this.trackEvent("b_movie_zgsypsyb_mv", true, params);
                            return false;
                        }
                    })
                    .into(new CallbackImageTarget(posterImage,
                        new AdShowCallback(this, fullScreenAd, delaySeconds, adId),
                        new AdUrlAction(this, adUrl)));
                // For image ads these view events are sent when the load is requested, not when
                // the image appears.
                trackEvent("b_movie_gf2yclxw_mv", true);
                trackEvent("b_6k2e7rne", true, trackingParams);
            } else {
                // An ad whose content type is neither 0 nor 1 is not displayed.
                finishAd();
            }
        }
    }

    /**
     * Any video error path through here ends the ad; the player argument is not examined.
     */
    void handleVideoError(MediaPlayer mediaPlayer) {
        Object[] objArr = new Object[1];
        objArr[0] = mediaPlayer;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9013700)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9013700);
            return;
        }
        finishAd();
    }

    // 显示带有倒计时的广告
    void showAdWithCountdown(FullScreenAd fullScreenAd, int delaySeconds, long adId) {
        Object[] dummyArgs = new Object[3];
        dummyArgs[0] = fullScreenAd;
        dummyArgs[1] = delaySeconds;
        dummyArgs[2] = adId;
        if (PatchProxy.isSupport(dummyArgs, this, changeQuickRedirect, 10747204)) {
            PatchProxy.accessDispatch(dummyArgs, this, changeQuickRedirect, 10747204);
            return;
        }

        // Image-ad counterpart of the video setup: it shows the skip button, binds the guide and
        // starts the countdown. It then counts the show and reports the exposure.
        container.setVisibility(android.view.View.VISIBLE);
        skipButton.setVisibility(android.view.View.VISIBLE);
        bindAdGuide(fullScreenAd);

        // A delay of zero or less shows a static enter label instead of counting down, so no
        // countdown message is sent.
        if (delaySeconds <= 0) {
            if (skipButton != null) {
                skipButton.setText("点击进入");
            }
        } else {
            showSkipCountdown(delaySeconds);
            sendCountdownMessage(delaySeconds - 1);
        }

        // The show count rises only here and in the video branch, both after the ad is committed
        // to the screen.
        incrementShowCount();
        JumpAdHelper.saveJumpAdState(2601);
        AdEventReporter.reportAdExposure(skipButton.getContext(), 1020L, fullScreenAd);
        FullScreenAdManager.recordShow(adId);
    }

    /**
     * Logs the url and ends the ad, so the user is not left on an empty poster.
     */
    void showImageLoadFailure(String imageUrl) {
        Object[] objArr = new Object[1];
        objArr[0] = imageUrl;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16283631)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16283631);
            return;
        }
        DrarevelCodeLog.e(
            this,
            CodeLogScene.Movie.RE_DIAN_TONG_AD,
            "示例开屏页图片广告异常",
            new StringBuilder().append("图片下载成功但是显示异常 url = ").append(imageUrl).toString()
        );
        finishAd();
    }

    // 更新广告展示次数
    private void incrementShowCount() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14077647)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14077647);
            return;
        }

        // The limit is read again here. A missing, unparsable or non-positive limit means nothing
        // is counted, matching shouldShowAd, which then never compares the count.
        boolean hasLimit = false;
        String maxCountStr = CopyWriterHelper.getInstance(MovieApplication.getInstance())
            .getLocalizedString(R.string.movie_keep_may_launch_ad_show_max_count);

        try {
            int maxCount = Integer.parseInt(maxCountStr);
            hasLimit = maxCount > 0;
        } catch (NumberFormatException ignored) {
        }

        if (hasLimit) {
            JumpAdHelper.saveShowCount(JumpAdHelper.getShowCount() + 1);
        }
    }

    // 绑定广告引导文案
    private void bindAdGuide(FullScreenAd fullScreenAd) {
        Object[] objArr = new Object[1];
        objArr[0] = fullScreenAd;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8097029)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8097029);
            return;
        }

        // The skip button gets the shared listener on every guide branch, including the one with
        // no link.
        skipButton.setOnClickListener(clickListener);

        // Guide choice order: mini program first, then no link at all, then an external link
        // versus an in-app link for the wording.
        if (fullScreenAd.commonParams != null && !TextUtils.isEmpty(fullScreenAd.commonParams.wxAppId)) {
            // 小程序跳转引导
            posterView.setVisibility(android.view.View.VISIBLE);
            guideTips.setVisibility(android.view.View.VISIBLE);
            guideTips.setText(getResources().getString(R.string.movie_ad_guide_wx));
        } else if (TextUtils.isEmpty(fullScreenAd.extLink) && TextUtils.isEmpty(fullScreenAd.link)) {
            // With no target at all, the guide is hidden and the guide text gets no tag or
            // listener, so only the skip button reacts to clicks.
            posterView.setVisibility(android.view.View.GONE);
            guideTips.setVisibility(android.view.View.GONE);
            logoImage.setVisibility(android.view.View.VISIBLE);
            adjustSkipTopMargin();
            return;
        } else {
            posterView.setVisibility(android.view.View.VISIBLE);
            guideTips.setVisibility(android.view.View.VISIBLE);
            if (TextUtils.isEmpty(fullScreenAd.extLink)) {
                guideTips.setText(getResources().getString(R.string.movie_ad_guide_inner));
            } else {
                guideTips.setText(getResources().getString(R.string.movie_ad_guide));
            }
        }

        // The click listener reads the ad back from the guide text's tag, so the tag must be set
        // before the listener can open anything.
        posterView.setTag(fullScreenAd);
        guideTips.setTag(fullScreenAd);
        guideTips.setOnClickListener(clickListener);
        logoImage.setVisibility(android.view.View.VISIBLE);
        adjustSkipTopMargin();
    }

    // 调整跳过按钮的上边距
    private void adjustSkipTopMargin() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8041181)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8041181);
            return;
        }

        // On API 19 and above the skip button's top margin grows by the status bar height. The
        // layout params object is changed in place, so each call adds the height again.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams)skipButton.getLayoutParams();
            layoutParams.topMargin += DimensionUtils.getStatusBarHeight();
        }
    }

    public final void showSkipCountdown(int seconds) {
        Object[] objArr = new Object[1];
        objArr[0] = seconds;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16418795)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16418795);
            return;
        }
        // Negative values are ignored. 0 is still shown, which the countdown handler relies on for
        // its last tick.
        if (skipButton != null && seconds >= 0) {
            skipButton.setText(getString(R.string.action_skip, new Object[] { seconds }));
        }
    }

    // 隐藏视频文字叠加层
    private void hideVideoOverlay() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 587255)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 587255);
            return;
        }

        // Called when rendering starts; the transparent background stops the video view from
        // covering the first frames.
        if (videoTextOverlay != null) {
            videoTextOverlay.setVisibility(android.view.View.GONE);
        }
        if (posterVideo != null) {
            posterVideo.setBackgroundColor(Color.TRANSPARENT); // 透明
        }
    }

    // 发送倒计时消息
    private void sendCountdownMessage(int countValue) {
        Object[] objArr = new Object[1];
        objArr[0] = countValue;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12897637)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12897637);
            return;
        }

        // The message carries the remaining seconds in arg1 and is delivered after one second;
        // AdCountdownHandler continues the chain from there.
        Message msg = Message.obtain();
        msg.arg1 = countValue;
        msg.what = MSG_COUNTDOWN;
        if (handler != null) {
            handler.sendMessageDelayed(msg, 1000L);
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16118188)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16118188);
            return;
        }

        super.onDestroy();
        // Drops pending countdown messages and the ticker so none of them runs against a destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void openAdLink(FullScreenAd fullScreenAd) {
        Object[] objArr = new Object[1];
        objArr[0] = fullScreenAd;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11412123)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11412123);
            return;
        }

        // Request code 5 pairs with onActivityResult, which finishes the ad when the opened screen
        // returns.
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(fullScreenAd.link));
        startActivityForResult(browserIntent, 5);
    }

    private void openSchemeUrlAndFinish(String appId, String path) {
        Object[] objArr = new Object[2];
        objArr[0] = appId;
        objArr[1] = path;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13825477)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13825477);
            return;
        }

        // The ad ends before the mini program is opened.
        finishAd();
        WeChatMiniProgramHelper.getInstance().openMiniProgram(appId, path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = new Object[3];
        objArr[0] = requestCode;
        objArr[1] = resultCode;
        objArr[2] = data;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13829210)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13829210);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the in-app link started by openAdLink ends the ad here.
        if (requestCode == 5) {
            finishAd();
        }
    }

    public final void trackEvent(String eventId, boolean isImpl) {
        Object[] objArr = new Object[2];
        objArr[0] = eventId;
        objArr[1] = isImpl ? (byte) 1 : (byte) 0;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8199079)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8199079);
            return;
        }
        // Delegates with null params, so no extras are attached to the event.
        trackEvent(eventId, isImpl, null);
    }

    public final void trackEvent(String eventId, boolean isImpl, Map<String, Object> params) {
        Object[] objArr = new Object[3];
        objArr[0] = eventId;
        objArr[1] = isImpl ? (byte) 1 : (byte) 0;
        objArr[2] = params;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1505154)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1505154);
            return;
        }
        // Every event uses the same page label; any exception from the analytics call is printed
        // and swallowed, so tracking never breaks the ad flow.
        try {
            Mge mge = Analyse.obtainMge();
            mge.label = "c_wz7swafa";
            mge.eventId = eventId;
            if (params != null) {
                mge.extras = params;
            }
            // Impression events get the "view" action; click events keep whatever action obtainMge
            // provides.
            if (isImpl) {
                mge.action = "view";
            }
            Analyse.sendMge(mge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap extractVideoFrame(String videoPath) {
        Object[] objArr = new Object[1];
        objArr[0] = videoPath;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10466719)) {
            return (Bitmap)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10466719);
        }

        Bitmap frame = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // Reads one frame from the local video; a failure is printed and the method returns
            // null.
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // On API 29 and above MediaMetadataRetriever is closed with close(), and on older
                // APIs with release(); errors while doing so are ignored.
                if (retriever != null && android.os.Build.VERSION.SDK_INT >= 29) {
                    retriever.close();
                } else if (retriever != null) {
                    retriever.release();
                }
            } catch (Exception ignored) {
            }
        }
        return frame;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Object[] objArr = new Object[1];
        objArr[0] = newConfig;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9929456)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9929456);
            return;
        }

        super.onConfigurationChanged(newConfig);
        refreshCoverLayout();
    }

    /**
     * 刷新封面布局（处理大屏适配）
     */
    private void refreshCoverLayout() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6732689)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6732689);
            return;
        }

        // Runs from bindAd and again on every configuration change, so the cover and the poster
        // width follow the current tablet state.
        boolean isTablet = TabletUtils.isTablet(this);
        // 处理封面图
        if (coverImage != null) {
            coverImage.setVisibility(isTablet ? View.VISIBLE : View.GONE);
            Object coverTag = coverImage.getTag(R.id.iv_cover);
            // The tag is a String only for a video ad with a cached file. In that case a frame is
            // extracted and blurred with radius 10 to fill the background.
            if (isTablet && coverTag instanceof String) {
                String videoPath = (String) coverTag;
                Bitmap frame = extractVideoFrame(videoPath);
                Bitmap blurredFrame = PickImageUtils.blurBitmap(
                    DrarevelADActivity.this,
                    frame,
                    10
                );
                coverImage.setImageBitmap(blurredFrame);
            }
        }

        // 图片广告调整海报宽度
        if (adType == 0 && posterImage != null) {
            // On tablets the image poster takes half the screen width, for example 1280 px on a
            // 2560 px wide screen, centred. Elsewhere it fills the parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                isTablet ? DimensionUtils.getScreenWidth() / 2 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            posterImage.setLayoutParams(params);
        }
    }

    /**
     * Further static forwarding helpers: each one calls the matching instance method on the given
     * activity.
     */
    public static void notifyVideoError(DrarevelADActivity activity, MediaPlayer mediaPlayer) {
        activity.handleVideoError(mediaPlayer);
    }

    public static void startAdWithCountdown(DrarevelADActivity activity, FullScreenAd fullScreenAd, int delaySeconds, long adId) {
        activity.showAdWithCountdown(fullScreenAd, delaySeconds, adId);
    }

    public static void reportImageLoadFailure(DrarevelADActivity activity, String imageUrl) {
        activity.showImageLoadFailure(imageUrl);
    }

    public static void clearVideoOverlay(DrarevelADActivity activity) {
        activity.hideVideoOverlay();
    }

    // 倒计时 Handler
    static final class AdCountdownHandler extends WeakHandler<DrarevelADActivity> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Keeps the activity through WeakHandler, which exposes it as target; its countdown
         * messages are created by sendCountdownMessage and by this handler itself.
         */
        public AdCountdownHandler(DrarevelADActivity activity) {
            super(activity);
        }

        @Override
        public final void handleWeakMessage(Message msg) {
            Object[] objArr = new Object[1];
            objArr[0] = msg;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1002606)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1002606);
                return;
            }

            // Messages are ignored once the activity is gone or finishing, so a late tick cannot
            // call finishAd twice.
            if (target != null && !target.isFinishing()) {
                if (msg.what == MSG_COUNTDOWN) {
                    // Example with delaySeconds 5: the screen shows 5, and the ticks then show 4,
                    // 3, 2 and 1, each queueing the next one lower. At 0 the handler shows 0 and
                    // finishes, about five seconds after the countdown started.
                    if (msg.arg1 > 0) {
                        target.showSkipCountdown(msg.arg1);
                        Message nextMsg = Message.obtain();
                        nextMsg.arg1 = msg.arg1 - 1;
                        nextMsg.what = MSG_COUNTDOWN;
                        sendMessageDelayed(nextMsg, 1000L);
                        return;
                    }
                    target.showSkipCountdown(0);
                }
                // Reached after the zero tick or for any message whose what is not MSG_COUNTDOWN,
                // and ends the ad.
                target.finishAd();
            }
        }
    }
}
