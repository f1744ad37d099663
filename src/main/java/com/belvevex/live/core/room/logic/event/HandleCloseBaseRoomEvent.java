package com.belvevex.live.core.room.logic.event;

/** Asks the open room to end its live (its engine and chat group). */
public class HandleCloseBaseRoomEvent {
}
