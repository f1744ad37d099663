package com.belvevex.live.core.room.net.event;

/**
 * Asks the room to open the recharge page; posted on the live bus.
 */
public class OpenRechargeEvent {
}
