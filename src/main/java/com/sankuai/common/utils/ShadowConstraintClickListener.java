/*
 * Captures, when it is built, everything WishUiUtils.onWishLayoutClick needs: the click, alive and
 * result callbacks, the context, the target id, the label and extra text, and three views (a
 * TextView, a ShadowLayout and a ConstraintLayout). On every click it forwards them with the
 * clicked view. This listener holds no wished flag, so onWishLayoutClick gets no wished state from
 * it.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.common.view.shadow.ShadowLayout;

public final class ShadowConstraintClickListener implements View.OnClickListener {

    public final WishUiUtils.WishClickCallback wishClickCallback;
    public final Context context;
    public final long targetId;
    public final String label;
    public final String extra;
    public final WishUiUtils.AliveChecker aliveChecker;
    public final WishUiUtils.WishResultCallback wishResultCallback;
    public final TextView textView;
    public final ShadowLayout shadowLayout;
    public final ConstraintLayout constraintLayout;

    public ShadowConstraintClickListener(WishUiUtils.WishClickCallback wishClickCallback, Context context, long targetId, String label, String extra, WishUiUtils.AliveChecker aliveChecker, WishUiUtils.WishResultCallback wishResultCallback, TextView textView, ShadowLayout shadowLayout, ConstraintLayout constraintLayout) {
        this.wishClickCallback = wishClickCallback;
        this.context = context;
        this.targetId = targetId;
        this.label = label;
        this.extra = extra;
        this.aliveChecker = aliveChecker;
        this.wishResultCallback = wishResultCallback;
        this.textView = textView;
        this.shadowLayout = shadowLayout;
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        // The order must match onWishLayoutClick's parameters: the callbacks and ids first, then
        // the three captured views, then the clicked view.
        WishUiUtils.onWishLayoutClick(this.wishClickCallback, this.context, this.targetId, this.label, this.extra, this.aliveChecker, this.wishResultCallback, this.textView, this.shadowLayout, this.constraintLayout, view);
    }
}
