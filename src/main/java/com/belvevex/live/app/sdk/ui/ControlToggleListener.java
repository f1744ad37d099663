package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.core.room.logic.event.UserManageEvent;
import com.belvevex.live.lib.widget.ui.sheet.DialogHelper;
import com.belvevex.live.module.room.request.AnalyticsHelper;

/**
 * The management menu's item of the anchor: makes the user an administrator of the room, or takes
 * that away when the user is one; a SetControlEvent follows.
 */
class ControlToggleListener implements DialogHelper.OnItemClickListener {

    private final RoomBaseActivity activity;
    private final boolean isControl;
    private final UserManageEvent event;

    ControlToggleListener(RoomBaseActivity activity, boolean isControl, UserManageEvent event) {
        this.activity = activity;
        this.isControl = isControl;
        this.event = event;
    }

    @Override
    public void onItemClick() {
        new AnalyticsHelper().setControl(activity.getRoomInfo().roomId, event.userId, isControl);
    }
}
