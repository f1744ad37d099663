/*
 * A click listener that captures, when it is built, the nine values WishUiUtils.onWishImageClick
 * needs, and forwards them together with the clicked view on each click. All fields are final, so
 * the wished state and target id are fixed; a listener built with wished false keeps passing false
 * until a new listener replaces it.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class ImageClickListener implements View.OnClickListener {

    public final WishUiUtils.WishClickCallback wishClickCallback;
    public final boolean wished;
    public final Context context;
    public final long targetId;
    public final String label;
    public final String extra;
    public final WishUiUtils.AliveChecker aliveChecker;
    public final WishUiUtils.WishResultCallback wishResultCallback;
    public final ImageView imageView;

    public ImageClickListener(WishUiUtils.WishClickCallback wishClickCallback, boolean wished, Context context, long targetId, String label, String extra, WishUiUtils.AliveChecker aliveChecker, WishUiUtils.WishResultCallback wishResultCallback, ImageView imageView) {
        this.wishClickCallback = wishClickCallback;
        this.wished = wished;
        this.context = context;
        this.targetId = targetId;
        this.label = label;
        this.extra = extra;
        this.aliveChecker = aliveChecker;
        this.wishResultCallback = wishResultCallback;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after imageView, which keeps the argument order
        // onWishImageClick expects.
        WishUiUtils.onWishImageClick(this.wishClickCallback, this.wished, this.context, this.targetId, this.label, this.extra, this.aliveChecker, this.wishResultCallback, this.imageView, view);
    }
}
