package com.sankuai.common.utils;

import android.content.Context;

import com.drarevel.android.net.utils.BaseNetHandler;

/**
 * On token failure, hands the wished flag, the context and the captured request error to
 * onWishTokenFail.
 */
public final class WishTokenFailListener implements BaseNetHandler.TokenFailListener {

    public final boolean wished;
    public final Context context;
    public final Throwable throwable;

    public WishTokenFailListener(boolean wished, Context context, Throwable throwable) {
        this.wished = wished;
        this.context = context;
        this.throwable = throwable;
    }

    @Override
    public final void onTokenFail() {
        WishUiUtils.onWishTokenFail(this.wished, this.context, this.throwable);
    }
}
