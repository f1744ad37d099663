package com.sankuai.common.utils;

import android.content.Context;

import com.drarevel.android.net.utils.NetErrorHandler;

/**
 * On token failure, hands the wished flag, the context and the captured request error to
 * onWishFailure.
 */
public final class WishTokenFailListener implements NetErrorHandler.TokenFailListener {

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
        WishUiUtils.onWishFailure(this.wished, this.context, this.throwable);
    }
}
