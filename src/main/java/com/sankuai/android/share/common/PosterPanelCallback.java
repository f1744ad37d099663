/*
 * Extends ShareCallback with one extra no-argument method, onPanelShown.
 */
package com.sankuai.android.share.common;

import com.sankuai.android.share.callback.ShareCallback;

public interface PosterPanelCallback extends ShareCallback {
    void onPanelShown();
}
