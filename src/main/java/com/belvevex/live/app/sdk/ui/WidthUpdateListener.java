package com.belvevex.live.app.sdk.ui;

/** The anchor box widening to take the follow button in. */
class WidthUpdateListener extends FollowWidthUpdater {
    WidthUpdateListener(RoomUsersView view) {
        super(view);
    }
}
