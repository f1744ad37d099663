package com.belvevex.live.app.sdk.ui.gift;

import android.graphics.PointF;
import android.view.View;

import java.util.ArrayList;

/**
 * Runs a deferred show of a {@link GiftSendView}: once its buttons are laid out, takes the count
 * button's place as the start point and each quick-send button's place as its target, makes the
 * fly items (each flies back from its place to the start point) and plays the show.
 */
class DelayedShowRunnable implements Runnable {

    private final GiftSendView sendView;

    DelayedShowRunnable(GiftSendView sendView) {
        this.sendView = sendView;
    }

    @Override
    public void run() {
        if (sendView.countText.getWidth() == 0) {
            // Not laid out yet: try again later.
            sendView.startShow();
            return;
        }
        sendView.startPoint = new PointF(sendView.countText.getX(), sendView.countText.getY());
        sendView.point100 = placeOf(sendView.clicks100Text);
        sendView.point188 = placeOf(sendView.clicks188Text);
        sendView.point520 = placeOf(sendView.clicks520Text);
        sendView.point1314 = placeOf(sendView.clicks1314Text);
        sendView.flyItems = new ArrayList<>();
        addFlyItem(sendView.clicks100Text, sendView.point100);
        addFlyItem(sendView.clicks188Text, sendView.point188);
        addFlyItem(sendView.clicks520Text, sendView.point520);
        addFlyItem(sendView.clicks1314Text, sendView.point1314);
        sendView.showReady = true;
        sendView.playShowAnimation();
    }

    private static PointF placeOf(View view) {
        return new PointF(view.getX(), view.getY());
    }

    private void addFlyItem(View view, PointF place) {
        GiftSendView.FlyItem item = sendView.new FlyItem();
        item.view = view;
        item.originPoint = place;
        item.targetPoint = sendView.startPoint;
        sendView.flyItems.add(item);
    }
}
