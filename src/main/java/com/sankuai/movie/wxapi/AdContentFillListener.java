package com.sankuai.movie.wxapi;

import com.meituan.adview.Adverter;
import com.sankuai.movie.AdViewRemovable;

/**
 * Removes a page's ad banner when the banner gets no content.
 */
public class AdContentFillListener implements Adverter.OnAdViewContentFillListener {
    public final AdViewRemovable removable;

    public AdContentFillListener(AdViewRemovable removable) {
        this.removable = removable;
    }

    @Override
    public void onContentFillSuccessed() {
    }

    @Override
    public void onContentFillFailed() {
        this.removable.removeAdView();
    }
}
