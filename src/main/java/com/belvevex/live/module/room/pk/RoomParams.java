package com.belvevex.live.module.room.pk;

/**
 * The room's level rules: a user shown in the room carries the higher of the user's level and the
 * user's anchor level.
 */
public final class RoomParams {

    private RoomParams() {
    }

    public static int calcLevel(int userLevel, int anchorLevel) {
        return Math.max(userLevel, anchorLevel);
    }
}
