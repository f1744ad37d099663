package com.belvevex.live.core.room.logic.event;

/** Asks the open room to open the recharge page. */
public class RoomRechargeEvent {
}
