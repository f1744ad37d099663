/*
 * Captures, when it is built, the values WishUiUtils.onWishTextClick needs, including the wished
 * flag and a TextView, and forwards them with the clicked view on every click. The captured values
 * are final and fixed for the listener's lifetime.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class TextClickListener implements View.OnClickListener {

    public final WishUiUtils.WishClickCallback wishClickCallback;
    public final boolean wished;
    public final Context context;
    public final long targetId;
    public final String label;
    public final String extra;
    public final WishUiUtils.AliveChecker aliveChecker;
    public final TextView textView;
    public final WishUiUtils.WishResultCallback wishResultCallback;

    public TextClickListener(WishUiUtils.WishClickCallback wishClickCallback, boolean wished, Context context, long targetId, String label, String extra, WishUiUtils.AliveChecker aliveChecker, TextView textView, WishUiUtils.WishResultCallback wishResultCallback) {
        this.wishClickCallback = wishClickCallback;
        this.wished = wished;
        this.context = context;
        this.targetId = targetId;
        this.label = label;
        this.extra = extra;
        this.aliveChecker = aliveChecker;
        this.textView = textView;
        this.wishResultCallback = wishResultCallback;
    }

    @Override
    public final void onClick(View view) {
        // Here textView comes before wishResultCallback, matching onWishTextClick's parameter
        // order; swapping them would not compile, since the types differ.
        WishUiUtils.onWishTextClick(this.wishClickCallback, this.wished, this.context, this.targetId, this.label, this.extra, this.aliveChecker, this.textView, this.wishResultCallback, view);
    }
}
