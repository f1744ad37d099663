package com.belvevex.live.app.sdk.ui.gift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/** Steps a gift row on the main thread: 0 counts the next gift up, 2 hides the row. */
class GiftShowHandler extends Handler {

    private final GiftShowLayout layout;

    GiftShowHandler(GiftShowLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            layout.currentGiftBean.currentCount++;
            layout.animating = true;
            layout.giftNumberView.setVisibility(View.VISIBLE);
            layout.giftNumberView.showNumber(layout.currentGiftBean.currentCount);
        } else if (msg.what == 2) {
            layout.hideLayout();
        }
    }
}
