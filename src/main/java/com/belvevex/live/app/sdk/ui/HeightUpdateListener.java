package com.belvevex.live.app.sdk.ui;

/** The anchor box narrowing as the follow button goes. */
class HeightUpdateListener extends FollowWidthUpdater {
    HeightUpdateListener(RoomUsersView view) {
        super(view);
    }
}
