package com.belvevex.live.core.live.presenter;

import android.content.Context;

import com.belvevex.live.core.net.helper.AnalyticsHelper;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.session.RoomSession;

import java.util.HashMap;
import java.util.Map;

/** A room page's room: the room's params it was opened with and the profiles of its users seen. */
public class RoomPresenter implements RoomSession {

    protected final Context context;
    private RoomInfo roomInfo;
    private final Map<Long, ApplyInfo> userInfoMap = new HashMap<>();

    public RoomPresenter(Context context) {
        this.context = context;
    }

    public void setRoomParams(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /** Nothing to listen to while the page lives. */
    @Override
    public void attach() {
    }

    @Override
    public void detach() {
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** The user's diamonds, asked of the live server again: a BalanceEvent follows. */
    @Override
    public void refreshBalance() {
        AnalyticsHelper.requestBalance();
    }

    @Override
    public Map<Long, ApplyInfo> getUserInfoMap() {
        return userInfoMap;
    }
}
