/*
 * Runnable that SeatGifLoadCallback posts for the summed frame time; when run, it clears the
 * image, resets loaded and dismisses the popup through that callback.
 */
package com.meituan.android.movie.tradebase.seat.view;

/**
 * GIF 播放完毕后执行的延迟任务：清空 gifView 并关闭弹窗。
 */
public final class SeatGifRunnable implements Runnable {

    public final SeatGifLoadCallback callback;

    public SeatGifRunnable(SeatGifLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SeatGifLoadCallback.callClearAndDismiss(this.callback);
    }
}
