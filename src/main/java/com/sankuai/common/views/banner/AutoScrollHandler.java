package com.sankuai.common.views.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Turns the banner to its next picture on message 2; the banner queues the next turn when the
 * page is selected.
 */
final class AutoScrollHandler extends Handler {
    private final WeakReference<BannerView<?>> bannerRef;

    AutoScrollHandler(BannerView<?> bannerView) {
        super(Looper.getMainLooper());
        this.bannerRef = new WeakReference<>(bannerView);
    }

    @Override
    public void handleMessage(Message msg) {
        BannerView<?> bannerView = bannerRef.get();
        if (msg.what != 2 || bannerView == null || bannerView.viewPager == null || bannerView.viewPager.getAdapter() == null) {
            return;
        }
        int next = bannerView.currentPosition + 1;
        if (next >= bannerView.viewPager.getAdapter().getCount()) {
            next = 0;
        }
        bannerView.viewPager.setCurrentItem(next, true);
    }
}
