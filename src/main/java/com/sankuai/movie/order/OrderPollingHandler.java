package com.sankuai.movie.order;

import android.os.Handler;
import android.os.Message;

/**
 * Polls an order that is still being processed: message 1 reloads it (onOrderLoaded schedules the
 * next one while the status stays 6); message 0, sent once after 60 s, ends the polling.
 */
final class OrderPollingHandler extends Handler {
    final SeatOrderDetailFragment fragment;

    OrderPollingHandler(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.needsRefresh = false;
            removeMessages(1);
        } else if (msg.what == 1 && fragment.needsRefresh && fragment.isAdded()) {
            fragment.loadOrder(true);
        }
    }
}
