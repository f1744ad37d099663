/*
 * Shows an image ad inside a dialog with an optional countdown, and closes it either directly or
 * by animating the image toward a matching tab or top banner. The caller sets the dialog with
 * setDialog, which also loads the close-animation provider, then passes a PopupImageAd to showAd
 * or to call, so the view can serve as an RxJava Action1. A CountdownTimer drives onTick and
 * onFinish. onFinish, the close button and a tap on the view outside the image all run dismissAd,
 * while a tap on the image opens the ad. Every path that hides the dialog goes through
 * dismissDialog.
 */
package com.drarevel.android.adx.popupads;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.adx.AdStatistics;
import com.drarevel.android.adx.R;
import com.drarevel.android.adx.click.AdClickHandler;
import com.drarevel.android.adx.service.DialogCloseAnimationProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class PopupAdView extends LinearLayout implements CountdownTimer.TickListener, Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set when an exit animation starts and never reset, so a later dismissAd returns without
     * starting a second animation.
     */
    public boolean animating;
    public PopupImageAd adData;
    public ImageView adImageView;
    public ImageView adTipsIcon;
    public ImageView closeButton;
    public CountdownTimer countDownTimer;
    public TextView countdownText;
    public Context context;
    public Dialog dialog;
    public FrameLayout staticImageContainer;
    public RelativeLayout staticCloseContainer;
    public DialogCloseAnimationProvider closeAnimationProvider;

    public PopupAdView(Context context) {
        // The one-argument form runs the whole two-argument constructor first, so its own patch
        // check comes after inflation and listener setup.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4186956)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4186956);
        }
    }

    public PopupAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 6018300)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 6018300);
            return;
        }
        this.animating = false;
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.drarevel_adx_popup_adview, this);
        this.staticImageContainer = (FrameLayout) findViewById(R.id.fl_static_iv);
        this.adImageView = (ImageView) findViewById(R.id.iv);
        this.countdownText = (TextView) findViewById(R.id.tv);
        this.adTipsIcon = (ImageView) findViewById(R.id.iv_ad_tips);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.staticCloseContainer = (RelativeLayout) findViewById(R.id.rl_static_close);
        // The close button and a tap anywhere on this view both run dismissAd. The ad image gets
        // its own click listener in showAd, and because that child consumes its taps, tapping the
        // image opens the ad instead of closing.
        this.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAd();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAd();
            }
        });
    }

    public void setDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 1306746)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 1306746);
            return;
        }
        this.dialog = dialog;
        // A null dialog leaves any provider already loaded in place.
        if (dialog != null) {
            // When the dialog's context is a ContextThemeWrapper, its base context is used both to
            // load the provider and to init it; otherwise the dialog's context serves both calls.
            if (dialog.getContext() instanceof ContextThemeWrapper) {
                this.closeAnimationProvider = ServiceLoaderFacade.load(((ContextThemeWrapper) dialog.getContext()).getBaseContext(), DialogCloseAnimationProvider.class);
                this.closeAnimationProvider.init(((ContextThemeWrapper) dialog.getContext()).getBaseContext());
                return;
            }
            this.closeAnimationProvider = ServiceLoaderFacade.load(dialog.getContext(), DialogCloseAnimationProvider.class);
            this.closeAnimationProvider.init(dialog.getContext());
        }
    }

    private void dismissDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16279384)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16279384);
        } else if (this.dialog != null && this.dialog.isShowing()) {
            // Nothing happens unless the dialog exists and is showing, so calls after the first
            // dismiss do nothing.
            try {
                this.dialog.dismiss();
                cancelCountDown();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void call(Object obj) {
        // The cast expects a PopupImageAd; a null value passes through to showAd.
        showAd((PopupImageAd) obj);
    }

    public final void showAd(final PopupImageAd popupImageAd) {
        if (PatchProxy.isSupport(new Object[]{popupImageAd}, this, changeQuickRedirect, 2060329)) {
            PatchProxy.accessDispatch(new Object[]{popupImageAd}, this, changeQuickRedirect, 2060329);
            return;
        }
        // With no ad to show, the dialog is closed rather than left blank.
        if (popupImageAd == null) {
            dismissDialog();
        } else {
            this.adData = popupImageAd;
            this.adImageView.setImageBitmap(popupImageAd.bitmap);
            // A countdown runs only for a positive delayTime. With delayTime 5, the text starts at
            // "5s" and the timer runs 5000 ms in 1000 ms ticks.
            if (popupImageAd.popupAd != null && popupImageAd.popupAd.delayTime > 0) {
                this.countdownText.setVisibility(View.VISIBLE);
                this.countdownText.setText(formatCountdown(popupImageAd.popupAd.delayTime));
                startCountDown(popupImageAd.popupAd.delayTime);
            } else {
                this.countdownText.setVisibility(View.GONE);
            }
            ImageView imageView = this.adTipsIcon;
            int visibility;
            // The ad label icon shows only when showAdLabel equals 1. Any other value, or a
            // missing popupAd, hides it with GONE, which also frees its layout space.
            if (popupImageAd.popupAd == null || popupImageAd.popupAd.showAdLabel != 1) {
                visibility = 8;
            } else {
                visibility = 0;
            }
            imageView.setVisibility(visibility);
            // Each showAd replaces the image listener, so a tap opens the ad shown most recently.
            this.adImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AdClickHandler.openAd(view.getContext(), popupImageAd.popupAd, popupImageAd.pageId, true);
                        AdStatistics.reportAdClick(view.getContext(), popupImageAd.popupAd);
                        // The top banner is told to hide only when a provider is loaded and the ad
                        // has a positive retractMaterialId.
                        if (!(PopupAdView.this.closeAnimationProvider == null || popupImageAd.popupAd == null || popupImageAd.popupAd.commonParams == null || popupImageAd.popupAd.commonParams.retractMaterialId <= 0)) {
                            PopupAdView.this.closeAnimationProvider.jumpDialogUrlExecuteTopBannerAnimationHide();
                        }
                    } finally {
                        // The finally closes the dialog even when opening or reporting throws; the
                        // exception still propagates after the dismiss.
                        PopupAdView.this.dismissDialog();
                    }
                }
            });
        }
    }

    private void startCountDown(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11745264)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11745264);
            return;
        }
        // A running timer is stopped first, so two timers never write into the same text view.
        cancelCountDown();
        // The long multiplication turns seconds into milliseconds, so 5 becomes 5000 ms, without
        // int overflow for large delays.
        this.countDownTimer = new CountdownTimer(i * 1000L, 1000L, this);
        this.countDownTimer.start();
    }

    private void cancelCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8072801)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8072801);
        } else if (this.countDownTimer != null) {
            this.countDownTimer.stop();
            // Clearing the field makes further cancel calls do nothing.
            this.countDownTimer = null;
        }
    }

    private void dismissAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5902033)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5902033);
            return;
        }
        // The broadcast is sent on every dismissAd call, before any of the branches below.
        PopupAdNotifier.getInstance().sendShowGifBroadcast(this.context);
        try {
            // The plain close is taken when there is no provider, no ad data or no popupAd, or
            // when there is neither a non-empty tabName nor a positive retractMaterialId. When
            // both are set, tabName takes precedence.
            if (this.closeAnimationProvider == null || this.adData == null || this.adData.popupAd == null || (TextUtils.isEmpty(this.adData.popupAd.tabName) && (this.adData.popupAd.commonParams == null || this.adData.popupAd.commonParams.retractMaterialId <= 0))) {
                AdStatistics.reportDefaultClick(getContext(), false);
                dismissDialog();
                return;
            }
            String str = this.adData.popupAd.tabName;
            if (!TextUtils.isEmpty(str)) {
                boolean isDialogMatchShowTab = this.closeAnimationProvider.isDialogMatchShowTab(str);
                AdStatistics.reportTabClick(getContext(), isDialogMatchShowTab, str);
                // If the ad's tab does not match, the dialog closes at once with no animation.
                if (!isDialogMatchShowTab) {
                    dismissDialog();
                    return;
                }
                if (this.animating) {
                    return;
                }
                // Before animating, the timer, all three click listeners and the close area are
                // turned off, so no tap or timer finish can start another exit. INVISIBLE keeps
                // the layout from shifting.
                this.animating = true;
                cancelCountDown();
                if (this.adImageView != null) {
                    this.adImageView.setOnClickListener(null);
                }
                setOnClickListener(null);
                this.closeButton.setOnClickListener(null);
                this.staticCloseContainer.setVisibility(View.INVISIBLE);
                // Fly the ad image to the matching tab, then close the dialog
                PopupAnimator.getInstance().flyToPoint(this.staticImageContainer, this.closeAnimationProvider.getDialogMatchTabTargetXAndY(), new PopupAnimator.EndListener() {
                    @Override
                    public void onEnd() {
                        // dismissDialog runs before executeDialogMatchTabAnimation, so the tab
                        // animation plays with the popup already gone.
                        PopupAdView.this.dismissDialog();
                        PopupAdView.this.closeAnimationProvider.executeDialogMatchTabAnimation();
                    }
                });
            } else {
                // Reaching this branch means tabName is empty and the check above found
                // commonParams with a positive retractMaterialId, so this read is not null.
                long j = this.adData.popupAd.commonParams.retractMaterialId;
                boolean isDialogMatchTopBanner = this.closeAnimationProvider.isDialogMatchTopBanner(j);
                AdStatistics.reportMaterialClick(getContext(), isDialogMatchTopBanner, j);
                if (isDialogMatchTopBanner) {
                    if (this.animating) {
                        return;
                    }
                    this.animating = true;
                    cancelCountDown();
                    if (this.adImageView != null) {
                        this.adImageView.setOnClickListener(null);
                    }
                    setOnClickListener(null);
                    this.closeButton.setOnClickListener(null);
                    this.staticCloseContainer.setVisibility(View.INVISIBLE);
                    // Fly the ad image to the matching top banner
                    PopupAnimator.getInstance().fadeOutWithDelay(this.staticImageContainer, this.closeAnimationProvider.getDialogMatchTapBannerTargetXAndY(), new PopupAnimator.DelayedEndListener() {
                        @Override
                        public void onDelayPassed() {
                            // The provider's banner animation starts from onDelayPassed, while the
                            // dialog is closed only in onEnd.
                            PopupAdView.this.closeAnimationProvider.executeDialogMatchTopBannerAnimation();
                        }

                        @Override
                        public void onEnd() {
                            PopupAdView.this.dismissDialog();
                        }
                    });
                    return;
                }
                // A retractMaterialId that matches no top banner closes the dialog without
                // animation.
                dismissDialog();
            }
        } catch (Exception e) {
            // Any exception on these paths, including one from the provider, falls back to a plain
            // close.
            dismissDialog();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13167240)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13167240);
            return;
        }
        super.onDetachedFromWindow();
        // Stopping the timer and the shared PopupAnimator here keeps their callbacks from reaching
        // a view that has left the window.
        cancelCountDown();
        PopupAnimator.getInstance().cancelAnimation();
    }

    @Override
    public final void onTick(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5656049)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5656049);
        } else if (this.countdownText != null && this.dialog != null && this.dialog.isShowing()) {
            // Ticks change the text only while the dialog is showing; a tick of 3 shows "3s".
            this.countdownText.setText(formatCountdown(i));
        }
    }

    @Override
    public final void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8011499)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8011499);
        } else {
            // Timer expiry takes the same path as a close tap, so it may animate toward a tab or
            // banner rather than just close.
            dismissAd();
        }
    }

    private SpannableString formatCountdown(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11285480)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11285480);
        } else if (i <= 0) {
            // Zero or negative seconds give empty text, so the label goes blank at the end, while
            // 3 gives "3s".
            return new SpannableString("");
        } else {
            return new SpannableString(i + "s");
        }
    }
}
