package com.belvevex.live.app.sdk.ui.audio;

import com.belvevex.live.core.room.model.SeatUser;

/** Told of the audio room's seat panel: a seat tapped or let go, a seat's user changed, the panel laid out. */
public interface AudioAnchorChangeListener {
    void onAnchorSelected(SeatUser user);

    void onAnchorDeselected(SeatUser user);

    void onRoomEvent(SeatUser user);

    void onStartUp();
}
