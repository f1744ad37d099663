package com.belvevex.live.core.room.live;

import com.belvevex.live.core.room.model.ApplyInfo;

import java.util.ArrayList;

/** What a room's header strip asks its room for: the viewers held, more of them, the user and tips. */
public interface UserListProvider {

    /** The room's viewers held now. */
    ArrayList<ApplyInfo> getUsers();

    /** Asks for the viewers from index start (inclusive) to end (exclusive). */
    void loadRange(int start, int end);

    long getCurrentUserId();

    /** Shows a tip in the room for the given number of seconds. */
    void showTip(String tip, int seconds);
}
