package com.belvevex.live.app.sdk.ui;

import android.content.Intent;
import android.os.Bundle;

import com.belvevex.live.lib.widget.ui.sheet.DialogHelper;

/** The management menu's item of the anchor: opens the room's administrators. */
class ControlListListener implements DialogHelper.OnItemClickListener {

    private final RoomBaseActivity activity;

    ControlListListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        Intent intent = new Intent(activity, RoomControlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomid", activity.getRoomInfo().roomId);
        bundle.putSerializable("controlList", activity.controlList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
