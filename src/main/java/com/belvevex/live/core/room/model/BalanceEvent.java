package com.belvevex.live.core.room.model;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The signed-in user's coin balance as the live server answers it, in text as the server writes it
 * (whole or with a fraction).
 */
public class BalanceEvent extends RequestEvent {

    public String coin;
}
