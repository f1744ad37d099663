/*
 * Captures, when it is built, the values WishUiUtils.onWishShadowClick needs, including the wished
 * flag, a TextView and a ShadowLayoutMY, and forwards them with the clicked view on every click.
 * The fields are final, so the wished value passed on later clicks is always the one given to the
 * constructor.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.view.shadow.ShadowLayoutMY;

public final class ShadowTextClickListener implements View.OnClickListener {

    public final WishUiUtils.WishClickCallback wishClickCallback;
    public final boolean wished;
    public final Context context;
    public final long targetId;
    public final String label;
    public final String extra;
    public final WishUiUtils.AliveChecker aliveChecker;
    public final WishUiUtils.WishResultCallback wishResultCallback;
    public final TextView textView;
    public final ShadowLayoutMY shadowLayoutMY;

    public ShadowTextClickListener(WishUiUtils.WishClickCallback wishClickCallback, boolean wished, Context context, long targetId, String label, String extra, WishUiUtils.AliveChecker aliveChecker, WishUiUtils.WishResultCallback wishResultCallback, TextView textView, ShadowLayoutMY shadowLayoutMY) {
        this.wishClickCallback = wishClickCallback;
        this.wished = wished;
        this.context = context;
        this.targetId = targetId;
        this.label = label;
        this.extra = extra;
        this.aliveChecker = aliveChecker;
        this.wishResultCallback = wishResultCallback;
        this.textView = textView;
        this.shadowLayoutMY = shadowLayoutMY;
    }

    @Override
    public final void onClick(View view) {
        // The order must match onWishShadowClick's parameters: the wished flag comes second, and
        // the two captured views come just before the clicked view.
        WishUiUtils.onWishShadowClick(this.wishClickCallback, this.wished, this.context, this.targetId, this.label, this.extra, this.aliveChecker, this.wishResultCallback, this.textView, this.shadowLayoutMY, view);
    }
}
