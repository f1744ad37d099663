/*
 * Shows a local video ad in a transparent dialog, with a countdown built from the video length and
 * the ad's delay. The countdown ending, the video ending and a tap on the skip area all lead to
 * jumpOrDismiss. That method either dismisses the dialog or first animates the video toward a tab
 * or top-banner target supplied by DialogCloseAnimationProvider. A tap on the video frame opens
 * the ad and always dismisses. The countdown starts inside bindPopupAd, not on show. Each method
 * first checks PatchProxy, and a patch installed for it replaces the body.
 */
package com.drarevel.android.adx.popupads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.adx.AdStatistics;
import com.drarevel.android.adx.R;
import com.drarevel.android.adx.click.AdClickHandler;
import com.drarevel.android.adx.service.DialogCloseAnimationProvider;
import com.drarevel.android.adx.transprentvideo.MxVideoView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Popup dialog that plays a video ad with a countdown and a skip button.
 */
public final class PopupAdDialog2 extends Dialog implements View.OnClickListener, CountdownTimer.TickListener {

    /**
     * Patch redirect read by every PatchProxy check in this class; the original bodies run when no
     * patch applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    /**
     * Set by bindPopupAd and null before it, which is why the click and close paths check it
     * before use.
     */
    public PopupAdData popupData;

    public MxVideoView videoView;

    public View frameView;

    public View videoLine;

    public android.widget.ImageView adTipsIcon;

    public android.widget.LinearLayout jumpLayout;

    public android.widget.TextView jumpText;

    /**
     * Null whenever no countdown runs; cancelCountDown stops it and clears it.
     */
    public CountdownTimer countDownTimer;

    /**
     * Loaded in the constructor; it decides whether a tab or banner target exists and runs the
     * matching animation after this dialog closes.
     */
    public DialogCloseAnimationProvider closeAnimationProvider;

    /**
     * Set once a fly or fade animation starts. Later triggers from the timer, the video end or a
     * skip tap then return early instead of starting a second animation.
     */
    public boolean jumpStarted = false;

    /**
     * Loads and initialises the close-animation provider before inflating the layout, so it is
     * ready before any click can reach jumpOrDismiss. Only the skip area and the video frame get
     * click handling.
     */
    public PopupAdDialog2(Context context) {
        super(context, R.style.drarevel_adx_popup_window_transparent_style);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 774649)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 774649);
            return;
        }
        this.context = context;
        closeAnimationProvider = ServiceLoaderFacade.load(context, DialogCloseAnimationProvider.class);
        closeAnimationProvider.init(context);
        setContentView(R.layout.drarevel_adx_video_popup_adview);
        frameView = findViewById(R.id.frame);
        adTipsIcon = findViewById(R.id.iv_ad_tips);
        jumpLayout = findViewById(R.id.ll_jump);
        videoLine = findViewById(R.id.video_line);
        jumpText = findViewById(R.id.jump);
        videoView = findViewById(R.id.videoView);

        jumpLayout.setOnClickListener(this);
        frameView.setOnClickListener(this);
        // Taps outside the window do not close the dialog, so it closes only through the paths
        // handled below.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Applies the popup window animation and a light status bar to the window once the dialog is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5660151)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5660151);
            return;
        }
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        if (win != null) {
            getWindow().setWindowAnimations(R.style.drarevel_adx_popup_ad_anim);
            View rootView = win.getDecorView();
            int flags = rootView.getSystemUiVisibility();
            // OR-ing keeps the system UI flags already set and only adds light status bar icons.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            rootView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Loads the video from the file, hooks video completion into the same close path as the
     * countdown, then sizes the countdown and shows or hides the ad label. The ad label shows only
     * when showAdLabel is 1.
     */
    public void bindPopupAd(PopupAdData popupData) {
        if (PatchProxy.isSupport(new Object[]{popupData}, this, changeQuickRedirect, 9270697)) {
            PatchProxy.accessDispatch(new Object[]{popupData}, this, changeQuickRedirect, 9270697);
            return;
        }
        this.popupData = popupData;
        videoView.setVideoUri(getContext(), Uri.fromFile(popupData.videoFile));
        videoView.setOnVideoEndedListener(new MxVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                sendHotFloorDodgeBroadcast();
                jumpOrDismiss();
            }
        });
        // Converts milliseconds to whole seconds by integer division, so 12500 ms becomes 12 and
        // anything under 1000 ms becomes 0.
        long duration = getVideoDurationMs(popupData.videoFile.getAbsolutePath()) / 1000;

        // delayTime is compared with seconds here. With a 12 s video and delayTime 5, the
        // countdown is min(12, 5) = 5; with delayTime 0 it stays 12; an unreadable video (0) falls
        // back to delayTime.
        int delayTime = popupData.popupAd != null ? popupData.popupAd.delayTime : 0;
        if (duration <= 0) {
            duration = delayTime;
        } else {
            if (delayTime > 0) {
                duration = Math.min(duration, delayTime);
            }
        }
        // With neither a readable duration nor a positive delay, no countdown starts. The dialog
        // then closes only when the video ends or the user taps.
        if (duration <= 0) {
            jumpText.setVisibility(View.GONE);
            videoLine.setVisibility(View.GONE);
        } else {
            jumpText.setText(String.valueOf(duration + "s"));
            startCountDown(duration);
            videoLine.setVisibility(View.VISIBLE);
            jumpText.setVisibility(View.VISIBLE);
        }
        adTipsIcon.setVisibility(popupData.popupAd != null && popupData.popupAd.showAdLabel == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers this dialog as the tick listener, so onTick and onFinish below receive the timer's
     * callbacks. Any earlier timer is replaced without being stopped.
     */
    private void startCountDown(long second) {
        if (PatchProxy.isSupport(new Object[]{second}, this, changeQuickRedirect, 2295914)) {
            PatchProxy.accessDispatch(new Object[]{second}, this, changeQuickRedirect, 2295914);
            return;
        }
        countDownTimer = new CountdownTimer(second * 1000, 1000, this);
        countDownTimer.start();

    }

    /**
     * Skips label updates once the dialog is no longer showing, for example ticks arriving after
     * dismissal.
     */
    @Override
    public void onTick(int remainSecond) {
        if (PatchProxy.isSupport(new Object[]{remainSecond}, this, changeQuickRedirect, 2586991)) {
            PatchProxy.accessDispatch(new Object[]{remainSecond}, this, changeQuickRedirect, 2586991);
            return;
        }
        if (jumpText != null && isShowing()) {
            jumpText.setText(String.valueOf(remainSecond + "s"));
        }
    }

    /**
     * Countdown completion behaves exactly like the video ending: send the movie broadcast, then
     * go through the shared close logic.
     */
    @Override
    public void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2523831)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2523831);
            return;
        }
        sendHotFloorDodgeBroadcast();
        jumpOrDismiss();
    }

    /**
     * Clearing the field makes repeated calls from dismiss, detach and the jump paths harmless.
     */
    private void cancelCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16569851)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16569851);
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    /**
     * Returns 0 whenever the file can't be read or the duration metadata is missing or unparsable.
     * The exception is caught, duration keeps its initial 0, and the retriever is released in
     * every case.
     */
    private long getVideoDurationMs(String videoPath) {
        if (PatchProxy.isSupport(new Object[]{videoPath}, this, changeQuickRedirect, 6073441)) {
            return (long) PatchProxy.accessDispatch(new Object[]{videoPath}, this, changeQuickRedirect, 6073441);
        }

        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String ms = retriever.extractMetadata(9);// 播放时长单位为毫秒
            duration = Long.parseLong(ms);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Dismissal can be reached several times, from finally blocks, animation ends and timer
     * callbacks, so any Throwable is swallowed. The countdown is cancelled only after
     * super.dismiss returns normally.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8893690)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8893690);
            return;
        }
        try {
            super.dismiss();
            cancelCountDown();
        } catch (Throwable e) {
            //ignored
        }
    }

    /**
     * Releases the video, stops the countdown and cancels the animation held by the shared
     * PopupAnimator instance when the window goes away, however it was closed.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3975927)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3975927);
            return;
        }
        super.onDetachedFromWindow();
        if (videoView != null) {
            videoView.release();
        }
        cancelCountDown();
        PopupAnimator.getInstance().cancelAnimation();
    }

    /**
     * A tap on the video frame opens and reports the ad. A tap on the skip area takes the same
     * close path as the countdown end, but without the movie broadcast.
     */
    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3009440)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3009440);
            return;
        }
        if (view == frameView) {
            try {
                if (popupData != null && popupData.popupAd != null) {
                    AdClickHandler.openAd(view.getContext(), popupData.popupAd, popupData.displayTime, true);
                    if (popupData != null) {
                        AdStatistics.reportAdClick(view.getContext(), popupData.popupAd);
                    }
                    // When a top-banner material is configured, the provider is told to hide the
                    // banner animation because the user left through the ad instead.
                    if (closeAnimationProvider != null && popupData.popupAd.commonParams != null && popupData.popupAd.commonParams.retractMaterialId > 0) {
                        closeAnimationProvider.jumpDialogUrlExecuteTopBannerAnimationHide();
                    }
                }
            } finally {
                // Runs even if opening the ad throws, so a frame tap always closes the dialog.
                dismiss();
            }
        } else if (view == jumpLayout) {
            jumpOrDismiss();
        }

    }

    /**
     * Always sends the show-GIF broadcast first. A non-empty tabName takes priority over a
     * positive retractMaterialId. A matching target makes the video animate there before
     * dismissal; no match, no ad data or any exception just dismisses.
     */
    private void jumpOrDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4931047)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4931047);
            return;
        }
        PopupAdNotifier.getInstance().sendShowGifBroadcast(context);
        try {
            if (closeAnimationProvider != null && videoView != null && popupData != null && popupData.popupAd != null) {
                // The && binds tighter than ||: proceed when there is a tab name, or when
                // commonParams exists with a positive material id.
                boolean continueBiz = !TextUtils.isEmpty(popupData.popupAd.tabName) ||
                        popupData.popupAd.commonParams != null && popupData.popupAd.commonParams.retractMaterialId > 0;
                if (continueBiz) {
                    // tab拓展相关
                    String tabName = popupData.popupAd.tabName;
                    if (!TextUtils.isEmpty(tabName)) {
                        boolean dialogMatchShowTab = closeAnimationProvider.isDialogMatchShowTab(tabName);
                        AdStatistics.reportTabClick(getContext(), dialogMatchShowTab, tabName);

                        // The provider reports no visible matching tab, so there is nothing to fly
                        // to and the dialog closes right away.
                        if (!dialogMatchShowTab) {
                            dismiss();
                            return;
                        }
                        // Before animating, the video is paused, the countdown stopped and both
                        // click listeners removed, so no other trigger can interrupt or restart
                        // the flight.
                        if (jumpStarted) {
                            return;
                        }
                        jumpStarted = true;
                        videoView.pause();
                        cancelCountDown();
                        jumpLayout.setOnClickListener(null);
                        frameView.setOnClickListener(null);
                        jumpLayout.setVisibility(View.GONE);
                        // The dialog is dismissed only when the flight ends, and the provider's
                        // tab animation runs after that.
                        PopupAnimator.getInstance().flyToPoint(videoView, closeAnimationProvider.getDialogMatchTabTargetXAndY(), new PopupAnimator.EndListener() {
                            @Override
                            public void onEnd() {
                                dismiss();
                                closeAnimationProvider.executeDialogMatchTabAnimation();
                            }
                        });
                    } else {
                        //动效运营位拓展
                        long retractMaterialId = popupData.popupAd.commonParams.retractMaterialId;
                        // Reaching this branch means tabName is empty, so continueBiz held through
                        // its second part and commonParams is non-null with a positive
                        // retractMaterialId.
                        boolean isDialog = closeAnimationProvider.isDialogMatchTopBanner(retractMaterialId);
                        AdStatistics.reportMaterialClick(getContext(), isDialog, retractMaterialId);
                        if (isDialog) {
                            if (jumpStarted) {
                                return;
                            }
                            jumpStarted = true;
                            videoView.pause();
                            cancelCountDown();
                            jumpLayout.setOnClickListener(null);
                            frameView.setOnClickListener(null);
                            jumpLayout.setVisibility(View.GONE);
                            // Here the provider's banner animation starts when the delay passes,
                            // while the dialog is still fading, and dismissal waits for onEnd.
                            PopupAnimator.getInstance().fadeOutWithDelay(videoView, closeAnimationProvider.getDialogMatchTapBannerTargetXAndY(), new PopupAnimator.DelayedEndListener() {
                                @Override
                                public void onEnd() {
                                    dismiss();
                                }

                                @Override
                                public void onDelayPassed() {
                                    closeAnimationProvider.executeDialogMatchTopBannerAnimation();
                                }
                            });
                        } else {
                            dismiss();
                        }
                    }
                } else {
                    // Ads with neither a tab nor a material still report a tab click, as unmatched
                    // with an empty name, before closing.
                    AdStatistics.reportTabClick(getContext(), false, "");
                    if (videoView != null) {
                        videoView.pause();
                    }
                    dismiss();
                }
            } else {
                AdStatistics.reportTabClick(getContext(), false, "");
                if (videoView != null) {
                    videoView.pause();
                }
                dismiss();
            }
        } catch (Exception e) {
            // Any failure in the animation setup falls back to a plain dismissal, so the popup
            // cannot stay stuck on screen.
            dismiss();
        }

    }

    /**
     * Sends a local broadcast carrying the ad's movie id through the application context, and only
     * when that id is positive.
     */
    private void sendHotFloorDodgeBroadcast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16744391)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16744391);
            return;
        }
        if (popupData != null && popupData.popupAd != null && popupData.popupAd.movieId > 0) {
            Intent intent = new Intent("SHOW_HOT_FLOOR_DODGE");
            intent.putExtra("SHOW_HOT_FLOOR_DODGE_MOVIE_ID", popupData.popupAd.movieId);
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
        }
    }

}
