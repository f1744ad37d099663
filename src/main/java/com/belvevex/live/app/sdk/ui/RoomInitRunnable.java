package com.belvevex.live.app.sdk.ui;

/** Run once the room's views are laid out: the close button's area is set aside from the swipe. */
class RoomInitRunnable implements Runnable {

    private final RoomBaseActivity activity;

    RoomInitRunnable(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateCloseButtonArea();
    }
}
