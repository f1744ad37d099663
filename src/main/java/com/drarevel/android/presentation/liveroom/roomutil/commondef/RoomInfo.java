package com.drarevel.android.presentation.liveroom.roomutil.commondef;

/**
 * The live room that a LiveRoomWrapper pairs with its room info bean; nothing reads its members yet.
 */
public class RoomInfo {
}
