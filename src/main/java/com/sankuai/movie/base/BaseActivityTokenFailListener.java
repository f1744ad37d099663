/*
 * Adapts the network layer's token-failure callback to the activity: each onTokenFail call makes
 * the held activity show its token-fail dialog.
 */
package com.sankuai.movie.base;

import com.drarevel.android.net.utils.NetErrorHandler;

public final class BaseActivityTokenFailListener implements NetErrorHandler.TokenFailListener {
    public final DrareVelBaseActivity activity;

    @Override
    public final void onTokenFail() {
        this.activity.showTokenFailDialog();
    }

    public BaseActivityTokenFailListener(DrareVelBaseActivity drareVelBaseActivity) {
        this.activity = drareVelBaseActivity;
    }
}
