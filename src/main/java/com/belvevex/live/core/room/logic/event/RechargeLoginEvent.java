package com.belvevex.live.core.room.logic.event;

/** Asks the host app to open its recharge page (after signing in). */
public class RechargeLoginEvent {
}
