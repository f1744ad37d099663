package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.core.room.notice.AtYouEvent;

/** Shows, in the room's chat, a message that names the user. */
class AtYouRunnable implements Runnable {

    private final RoomBaseActivity activity;
    private final AtYouEvent event;

    AtYouRunnable(RoomBaseActivity activity, AtYouEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.showSystemMsg(event.name + ": " + event.content, 1);
    }
}
