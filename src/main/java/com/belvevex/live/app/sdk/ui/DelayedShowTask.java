package com.belvevex.live.app.sdk.ui;

/** Shows the room header's live date a while after the anchor's name. */
class DelayedShowTask implements Runnable {

    private final RoomUsersView view;

    DelayedShowTask(RoomUsersView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateLiveDate();
    }
}
