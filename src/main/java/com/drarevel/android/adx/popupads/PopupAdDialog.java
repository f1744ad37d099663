/*
 * Shows an image popup ad in a dialog, with an optional countdown in seconds that closes the
 * dialog by itself. bind supplies the PopupAdInfo and starts the countdown: each tick rewrites the
 * label, and the finish runs the same close path as the close button and the root layout. Tapping
 * the image opens the ad and dismisses the dialog. A close request either dismisses at once or,
 * when the DialogCloseAnimationProvider reports a matching tab or top banner, first animates the
 * GIF area through the shared PopupAnimator before dismissing. The material drawable runs only
 * while the dialog is attached to a window.
 */
package com.drarevel.android.adx.popupads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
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

/**
 * 弹窗广告对话框
 */
public final class PopupAdDialog extends Dialog implements View.OnClickListener, CountdownTimer.TickListener {

    /**
     * Redirect passed to every PatchProxy check below; when a check reports support, the call is
     * handed to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout rootLayout;
    public FrameLayout gifLayout;
    public ImageView adImage;
    public ImageView adTipsImage;
    public TextView countDownText;
    public RelativeLayout closeLayout;
    public ImageView closeImage;
    /**
     * Set only by bind. While it is null, an image tap just dismisses, handleClose always takes
     * the direct dismiss branch, and no material is started.
     */
    public PopupAdInfo adData;
    /**
     * Non-null only between startCountDown and stopCountDown; stopCountDown nulls it, so later
     * stops do nothing.
     */
    public CountdownTimer countDownTimer;
    public Context context;
    /**
     * Loaded in the constructor; handleClose and the image click ask it whether the close can
     * animate into a tab or a top banner.
     */
    public DialogCloseAnimationProvider closeAnimationProvider;
    /**
     * Set once a matching tab or banner animation has begun; any later handleClose on those
     * branches still reports, then returns without starting a second animation.
     */
    public boolean handled = false;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PopupAdDialog(Context context) {
        // The window style is fixed here; the window animation is applied separately in onCreate.
        super(context, R.style.drarevel_adx_popup_window_style);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 990298)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 990298);
            return;
        }
        this.context = context;
        // init is called on the result right away, so construction depends on ServiceLoaderFacade
        // returning an implementation.
        closeAnimationProvider = ServiceLoaderFacade.load(context, DialogCloseAnimationProvider.class);
        closeAnimationProvider.init(context);
        setContentView(R.layout.drarevel_adx_gif_popup_adview);
        rootLayout = findViewById(R.id.ll_root);
        gifLayout = findViewById(R.id.fl_gif);
        adImage = findViewById(R.id.iv);
        adTipsImage = findViewById(R.id.iv_ad_tips);
        countDownText = findViewById(R.id.tv);
        closeLayout = findViewById(R.id.rl_gif_close);
        closeImage = findViewById(R.id.iv_close);

        // The root layout shares the close path with the close image, so a tap on the area around
        // the ad closes the dialog, while touches outside the window are not allowed to cancel it.
        rootLayout.setOnClickListener(this);
        adImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8422619)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8422619);
            return;
        }

        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.drarevel_adx_popup_ad_anim);
        }
    }

    /**
     * 绑定广告数据
     */
    public final void bind(PopupAdInfo adData) {
        if (PatchProxy.isSupport(new Object[]{adData}, this, changeQuickRedirect, 8859135)) {
            PatchProxy.accessDispatch(new Object[]{adData}, this, changeQuickRedirect, 8859135);
            return;
        }
        // Stored first so the click and close paths see this ad. Example: delayTime 5 shows "5s"
        // at once and starts a 5000 ms timer with 1000 ms ticks. A delay of 0 or less, or a
        // missing popupAd, hides the label and leaves the dialog open until the user acts.
        this.adData = adData;
        // 检查延迟时间并启动倒计时
        if (adData.popupAd != null && adData.popupAd.delayTime > 0) {
            countDownText.setVisibility(View.VISIBLE);
            countDownText.setText(formatCountDown(adData.popupAd.delayTime));
            startCountDown(adData.popupAd.delayTime);
        } else {
            countDownText.setVisibility(View.GONE);
        }
        // showAdLabel为1时显示广告标识
        adTipsImage.setVisibility(adData.popupAd == null || adData.popupAd.showAdLabel != 1 ? View.GONE : View.VISIBLE);

        // Without a material the image view is left as the layout sets it.
        if (adData.material != null) {
            adImage.setImageDrawable(adData.material.getDrawable());
        }
    }


    private void startCountDown(int countDownSeconds) {
        if (PatchProxy.isSupport(new Object[]{countDownSeconds}, this, changeQuickRedirect, 9555182)) {
            PatchProxy.accessDispatch(new Object[]{countDownSeconds}, this, changeQuickRedirect, 9555182);
            return;
        }
        // The 1000L factor makes the seconds-to-milliseconds multiply a long one; each tick is one
        // second.
        countDownTimer = new CountdownTimer(countDownSeconds * 1000L, 1000L, this);
        countDownTimer.start();
    }

    private void stopCountDown() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 965140)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 965140);
            return;
        }
        // The null check lets dismiss, onDetachedFromWindow and handleClose all call this without
        // conflict.
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    // 实现TickListener接口的方法
    @Override
    public final void onTick(int leftCount) {
        if (PatchProxy.isSupport(new Object[]{leftCount}, this, changeQuickRedirect, 763123)) {
            PatchProxy.accessDispatch(new Object[]{leftCount}, this, changeQuickRedirect, 763123);
            return;
        }
        // 更新倒计时显示
        if (countDownText != null && isShowing()) {
            // Updates only while the dialog is showing; leftCount 3 shows "3s".
            countDownText.setText(formatCountDown(leftCount));
        }
    }

    /**
     * The auto-close goes through handleClose, so an expired countdown can still start the tab or
     * top banner animation, not only a plain dismiss.
     */
    @Override
    public final void onFinish() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16710563)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16710563);
            return;
        }
        // 倒计时结束，执行关闭逻辑
        handleClose();
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1492667)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1492667);
            return;
        }
        // stopCountDown runs before super.dismiss so no later tick or finish reaches a dismissed
        // dialog; any Throwable from these two calls is swallowed, so the several paths that call
        // dismiss do not see it.
        try {
            // 停止倒计时
            stopCountDown();
            super.dismiss();
        } catch (Throwable e) {
            // 忽略关闭时的异常
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15842732)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15842732);
            return;
        }
        super.onAttachedToWindow();
        // The material starts here rather than in bind, so it runs only while the dialog has a
        // window; bind must be called before show for it to be found.
        if (adData != null && adData.material != null) {
            adData.material.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3096389)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3096389);
            return;
        }
        super.onDetachedFromWindow();
        // Mirrors onAttachedToWindow. Detaching also cancels whatever animation the PopupAnimator
        // singleton is running, including one started by handleClose.
        if (adData != null && adData.material != null) {
            adData.material.stop();
        }

        // 停止倒计时
        stopCountDown();
        // 停止动画
        PopupAnimator.getInstance().cancelAnimation();
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7462378)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7462378);
            return;
        }
        // An image tap opens the ad with its creation time and reports the click. When the retract
        // material id is above 0, it also asks the provider to hide the top banner. The finally
        // block dismisses even if one of these calls throws, though the exception still
        // propagates.
        if (view == adImage) {

            try {
                if (adData != null) {
                    AdClickHandler.openAd(view.getContext(), adData.popupAd, adData.createTime, true);
                    // 上报
                    if (adData != null) {
                        AdStatistics.reportAdClick(view.getContext(), adData.popupAd);
                    }
                    // 存在回收素材时，跳转后隐藏顶部横幅
                    if (adData != null
                        && closeAnimationProvider != null
                        && adData.popupAd != null
                        && adData.popupAd.commonParams!=null
                            && adData.popupAd.commonParams.retractMaterialId > 0) {
                        closeAnimationProvider.jumpDialogUrlExecuteTopBannerAnimationHide();
                    }
                }
            } finally {
                dismiss();
            }
        } else if (view == rootLayout || view == closeImage) {
            // Root and close taps take the same route as the countdown finishing.
            handleClose();
        }
    }

    private void handleClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12176680)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12176680);
            return;
        }
        // Sent on every close request before any branch, including repeats later stopped by
        // handled.
        PopupAdNotifier.getInstance().sendShowGifBroadcast(context);

        // The direct branch reports a default click with false and dismisses when the provider,
        // the ad or popupAd is missing, or when tabName is empty and there is no retract material
        // id above 0. Otherwise a non-empty tabName takes priority over the retract material id.
        try{
            // 既无tab也无回收素材时，直接关闭
            if (closeAnimationProvider == null || adData == null 
                || adData.popupAd == null
                || ( TextUtils.isEmpty(adData.popupAd.tabName) 
                    && (adData.popupAd.commonParams == null || adData.popupAd.commonParams.retractMaterialId <= 0 )) ) {
                AdStatistics.reportDefaultClick(getContext(), false);
                dismiss();
                return;
            }
            final String dialogMaterialId = adData.popupAd.tabName;

            if (!TextUtils.isEmpty(dialogMaterialId)) {
                // 检查是否匹配tab
                boolean isMatch = closeAnimationProvider.isDialogMatchShowTab(dialogMaterialId);
                // The match result is reported before the handled check, so repeated close
                // requests are still reported.
                AdStatistics.reportTabClick(getContext(), isMatch, dialogMaterialId);
                if (!isMatch) {
                    // 不匹配：直接关闭弹窗
                    dismiss();
                    return;
                }
                if (handled) {
                    return; // 防止重复执行
                }
                // After this flag is set, the countdown stops, every click listener is removed and
                // the close area is hidden, so neither the timer nor a tap can start a second
                // close during the flight.
                handled = true;
                // 停止自动关闭逻辑，防止冲突
                stopCountDown();

                // 禁用点击、隐藏关闭按钮
                if (adImage != null) adImage.setOnClickListener(null);
                rootLayout.setOnClickListener(null);
                closeImage.setOnClickListener(null);
                closeLayout.setVisibility(View.INVISIBLE);
                // The GIF area flies to the point the provider gives. On end, the dialog is
                // dismissed first and only then does the provider run the tab animation.
                PopupAnimator.getInstance().flyToPoint(gifLayout, closeAnimationProvider.getDialogMatchTabTargetXAndY(), 
                new PopupAnimator.EndListener() {
                    @Override
                    public void onEnd() {
                        dismiss();
                        // 执行tab动画
                        closeAnimationProvider.executeDialogMatchTabAnimation();
                    }
                });
            } else {
                // Reaching here means tabName is empty, so the first check has already proved that
                // commonParams is non-null and retractMaterialId is above 0.
                long retractMaterialId = adData.popupAd.commonParams.retractMaterialId;
                // 调用provider判断是否匹配
                boolean isMatch = closeAnimationProvider.isDialogMatchTopBanner(retractMaterialId);
                AdStatistics.reportMaterialClick(getContext(), isMatch, retractMaterialId);
                if (isMatch) {
                    if (handled) {
                        return; // 防止重复执行
                    }
                    handled = true;
                    // 停止自动关闭逻辑，防止冲突
                    stopCountDown();

                    // 禁用点击、隐藏关闭按钮
                    if (adImage != null) adImage.setOnClickListener(null);
                    rootLayout.setOnClickListener(null);
                    closeImage.setOnClickListener(null);
                    closeLayout.setVisibility(View.INVISIBLE);
                    // onDelayPassed starts the provider's top banner animation and onEnd dismisses
                    // the dialog, so here the banner animation is not tied to dismissal as the tab
                    // animation is.
                    PopupAnimator.getInstance().fadeOutWithDelay(gifLayout, closeAnimationProvider.getDialogMatchTapBannerTargetXAndY(), new PopupAnimator.DelayedEndListener() {
                        @Override
                        public void onDelayPassed() {
                            closeAnimationProvider.executeDialogMatchTopBannerAnimation();
                        }
                        @Override
                        public void onEnd() {
                            dismiss();
                        }
                    });
                } else {
                    // 不匹配：只关闭弹窗
                    dismiss();
                }
            }
        } catch (Exception e) {
            // Any Exception from the provider or the reporting falls back to a plain dismiss, so a
            // failed close still removes the popup.
            dismiss();
        }
    }

    private SpannableString formatCountDown(int second) {
        if (PatchProxy.isSupport(new Object[]{second}, this, changeQuickRedirect, 3351834)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{second}, this, changeQuickRedirect, 3351834);
        }
        // A count of 0 or less gives an empty label; otherwise 7 becomes "7s".
        if (second <= 0) return new SpannableString("");
        return new SpannableString(second + "s");
    }
}
