package com.belvevex.live.app.sdk.ui.gift.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;

import com.belvevex.live.app.sdk.ui.gift.EffectsPanel;
import com.belvevex.live.core.room.RoomInfo;

/**
 * The room's gift panel at the bottom of the room: the room's gifts to send to its anchor. While
 * the user's last gift is being sent again and again (a combo), combo sending stays enabled.
 */
public class GiftDialog extends Dialog {

    private final EffectsPanel panel;
    private boolean comboEnabled;

    public GiftDialog(Activity activity, RoomInfo roomInfo) {
        super(activity);
        panel = new EffectsPanel(activity);
        panel.setRoomParams(roomInfo);
        setContentView(panel);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /** Another room: the gifts go to its anchor. */
    public void bindRoom(RoomInfo roomInfo) {
        panel.setRoomParams(roomInfo);
    }

    public void setComboEnabled(boolean comboEnabled) {
        this.comboEnabled = comboEnabled;
    }

    @Override
    public void show() {
        super.show();
        panel.loadData();
    }
}
