package com.belvevex.live.core.room.dialog;

import android.content.Context;

import com.belvevex.live.app.sdk.ui.dialog.UserInfoDialog;

/** The user card of a live room's user, shown over the room. */
public class RoomUserInfoDialog extends UserInfoDialog {

    public RoomUserInfoDialog(Context context) {
        super(context);
    }
}
