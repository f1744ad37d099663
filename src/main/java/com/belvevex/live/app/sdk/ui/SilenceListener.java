package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.core.room.logic.event.UserManageEvent;
import com.belvevex.live.core.room.stats.RoomDataRequester;
import com.belvevex.live.lib.widget.ui.sheet.DialogHelper;

/** The management menu's item: A manager of the room silences the user in it. */
class SilenceListener implements DialogHelper.OnItemClickListener {

    private final RoomBaseActivity activity;
    private final UserManageEvent event;

    SilenceListener(RoomBaseActivity activity, UserManageEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onItemClick() {
        new RoomDataRequester().operateUser(activity.getRoomInfo().roomId, event.userId, RoomDataRequester.OP_SILENCE);
    }
}
