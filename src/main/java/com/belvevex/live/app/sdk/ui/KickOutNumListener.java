package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.core.room.logic.event.UserManageEvent;
import com.belvevex.live.core.room.stats.RoomDataRequester;
import com.belvevex.live.lib.widget.ui.sheet.DialogHelper;

/** The management menu's item: An administrator bans the user's live number from the live server. */
class KickOutNumListener implements DialogHelper.OnItemClickListener {

    private final RoomBaseActivity activity;
    private final UserManageEvent event;

    KickOutNumListener(RoomBaseActivity activity, UserManageEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onItemClick() {
        new RoomDataRequester().banClient(event.userId, true);
    }
}
