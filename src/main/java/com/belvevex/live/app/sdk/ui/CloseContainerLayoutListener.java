package com.belvevex.live.app.sdk.ui;

import android.view.View;

/** Once the room's close button is laid out, its area is set aside from the screen-clearing swipe. */
class CloseContainerLayoutListener implements View.OnLayoutChangeListener {

    private final RoomBaseActivity activity;

    CloseContainerLayoutListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        activity.updateCloseButtonArea();
    }
}
