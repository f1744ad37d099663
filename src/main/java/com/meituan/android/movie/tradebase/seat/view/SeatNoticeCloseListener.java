/*
 * Click listener for the notice dialog's close button; it goes through
 * SeatNoticeDialog.onCloseClick, which dismisses the dialog unless PatchProxy takes the call.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.view.View;

/**
 * {@link SeatNoticeDialog} 关闭按钮的点击回调，点击后关闭弹窗。
 */
public final class SeatNoticeCloseListener implements View.OnClickListener {
    public final SeatNoticeDialog dialog;

    public SeatNoticeCloseListener(SeatNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SeatNoticeDialog.onCloseClick(this.dialog, view);
    }
}
