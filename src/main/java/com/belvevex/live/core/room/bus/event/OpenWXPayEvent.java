package com.belvevex.live.core.room.bus.event;

/** Asks the live home to open the recharge page. */
public class OpenWXPayEvent {
}
