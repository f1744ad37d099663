package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.core.room.logic.event.UserManageEvent;
import com.belvevex.live.core.room.stats.RoomDataRequester;
import com.belvevex.live.lib.widget.ui.sheet.DialogHelper;

/** The management menu's item: A super administrator bans the user's account from the live server. */
class KickOutListener implements DialogHelper.OnItemClickListener {

    private final RoomBaseActivity activity;
    private final UserManageEvent event;

    KickOutListener(RoomBaseActivity activity, UserManageEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onItemClick() {
        new RoomDataRequester().banClient(event.userId, false);
    }
}
