/*
 * Handles the result of SeatBigGifPopup's image request and decides when the popup goes away. On
 * success with a PicassoGifDrawable it resets the popup's totalDelay, adds each frame duration,
 * marks the popup loaded and posts a SeatGifRunnable on the popup's handler for that many
 * milliseconds. SeatGifRunnable then calls back through callClearAndDismiss. A failed request, or
 * a resource of any other type, is logged and dismisses the popup at once.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.squareup.picasso.PicassoGifDrawable;

/**
 * {@link SeatBigGifPopup} 的 GIF 加载回调：加载成功后按各帧时长之和延迟清空并关闭弹窗，
 * 拿不到 GIF 时记录日志并关闭弹窗。
 */
public final class SeatGifLoadCallback implements RequestListener {

    public final SeatBigGifPopup popup;

    public SeatGifLoadCallback(SeatBigGifPopup popup) {
        this.popup = popup;
    }

    @Override // com.drarevel.android.image.service.option.RequestListener
    public void onException(Exception exc, Object obj, boolean z) {
        // The untyped model is cast to String; a model of any other type throws ClassCastException
        // here.
        onLoadFailed(exc, (String) obj, z);
    }

    @Override // com.drarevel.android.image.service.option.RequestListener
    public void onResourceReady(Object resource, Object obj, boolean z, boolean z2) {
        // Same String cast as in onException, then hands off to the private handler below.
        onResourceReady(resource, (String) obj, z, z2);
    }

    private void onLoadFailed(Exception exc, String obj, boolean z) {
        // On failure the error is logged and a showing popup is dismissed while the activity is alive.
        DrarevelCodeLog.e(SeatBigGifPopup.getActivity(this.popup), CodeLogScene.Movie.SEAT, "全景动效gif加载失败", String.valueOf(exc));
        if (!SeatBigGifPopup.getActivity(this.popup).isFinishing() && this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }

    private void onResourceReady(Object resource, String obj, boolean z, boolean z2) {
        final SeatBigGifPopup seatBigGifPopup = this.popup;
        // Resetting first keeps the durations of an earlier load from being added to this one.
        SeatBigGifPopup.resetDelay(seatBigGifPopup, 0);
        PicassoGifDrawable picassoGifDrawable = resource instanceof PicassoGifDrawable ? (PicassoGifDrawable) resource : null;
        if (picassoGifDrawable != null) {
            // Sums getFrameDuration(i) for every frame as the delay in milliseconds; 25 values of 40 give
            // 1000 ms.
            for (int i = 0; i < picassoGifDrawable.getFrameCount(); i++) {
                SeatBigGifPopup.addDelay(seatBigGifPopup, picassoGifDrawable.getFrameDuration(i));
            }
            // loaded stays true until clearAndDismiss runs, so showAt ignores new requests while
            // the animation plays.
            SeatBigGifPopup.setLoaded(seatBigGifPopup, true);
            SeatBigGifPopup.getHandler(seatBigGifPopup).postDelayed(new SeatGifRunnable(this), SeatBigGifPopup.getTotalDelay(seatBigGifPopup));
        } else {
            DrarevelCodeLog.e(SeatBigGifPopup.getActivity(seatBigGifPopup), CodeLogScene.Movie.SEAT, "全景动效gif加载失败", "picassoGifDrawable== null");
            // The popup is dismissed only while the activity is not finishing and the popup is
            // still showing, the same guard as the other exit paths.
            if (!SeatBigGifPopup.getActivity(seatBigGifPopup).isFinishing() && seatBigGifPopup.isShowing()) {
                seatBigGifPopup.dismiss();
            }
        }
    }

    /**
     * Clearing the drawable and resetting loaded lets a later showAt load again; dismiss is
     * skipped when the activity is finishing or the popup has already closed.
     */
    private void clearAndDismiss() {
        SeatBigGifPopup.getGifView(this.popup).setImageDrawable(null);
        SeatBigGifPopup.setLoaded(this.popup, false);
        if (!SeatBigGifPopup.getActivity(this.popup).isFinishing() && this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }

    /**
     * Static entry point that SeatGifRunnable uses to reach the private clearAndDismiss.
     */
    public static void callClearAndDismiss(SeatGifLoadCallback callback) {
        callback.clearAndDismiss();
    }
}
