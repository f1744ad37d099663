package com.belvevex.live.core.room.session;

import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.model.ApplyInfo;
import java.util.Map;

/** A room page's room: what it is, its users' profiles seen, and the user's balance; attached while the page lives. */
public interface RoomSession {

    void attach();

    void detach();

    RoomInfo getRoomInfo();

    /** Asks the live server for the user's balance again (after spending coins). */
    void refreshBalance();

    Map<Long, ApplyInfo> getUserInfoMap();
}
