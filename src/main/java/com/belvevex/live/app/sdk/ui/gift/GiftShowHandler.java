package com.belvevex.live.app.sdk.ui.gift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.Iterator;

/**
 * Steps a gift row on the main thread: 0 counts the next gift up, 2 hides the row. For the gift
 * container, 102400 (first sent a minute after it is attached) drops the finished gifts whose last
 * repeat is a minute old, so a later repeat starts a new count, and comes again a minute later.
 */
class GiftShowHandler extends Handler {

    private static final long EXPIRY = 60000;

    private final GiftShowLayout layout;
    private final GiftShowContainer container;

    GiftShowHandler(GiftShowLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
        this.container = null;
    }

    GiftShowHandler(GiftShowContainer container) {
        super(Looper.getMainLooper());
        this.layout = null;
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 102400 && container != null) {
            long now = System.currentTimeMillis();
            Iterator<com.belvevex.live.core.room.bean.GiftShowBean> beans = container.giftBeanMap.values().iterator();
            while (beans.hasNext()) {
                if (now - beans.next().lastTime >= EXPIRY) {
                    beans.remove();
                }
            }
            sendEmptyMessageDelayed(102400, EXPIRY);
        } else if (msg.what == 0) {
            layout.currentGiftBean.currentCount++;
            layout.animating = true;
            layout.giftNumberView.setVisibility(View.VISIBLE);
            layout.giftNumberView.showNumber(layout.currentGiftBean.currentCount);
        } else if (msg.what == 2) {
            layout.hideLayout();
        }
    }
}
