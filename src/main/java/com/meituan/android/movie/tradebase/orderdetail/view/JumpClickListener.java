/*
 * Click listener for the popup's jump button: it carries the popup, dialog data and activity given
 * at show() time and hands them, with the clicked view, to the popup's private click handler,
 * which logs the click and may open a web page.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.app.Activity;
import android.view.View;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;

public final class JumpClickListener implements View.OnClickListener {
    public final CouponPopupView popup;
    public final MovieOrderDialogWrapper.MovieOrderDialogData dialogData;
    public final Activity activity;

    public JumpClickListener(CouponPopupView popup, MovieOrderDialogWrapper.MovieOrderDialogData dialogData, Activity activity) {
        this.popup = popup;
        this.dialogData = dialogData;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CouponPopupView.handleJumpClick(popup, dialogData, activity, view);
    }

}
