package com.belvevex.live.core.net.account;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The signed-in user's account as the live server answers it: the diamonds to spend and the
 * wealth (beans received), in text as the server writes them.
 */
public class BalanceEvent extends RequestEvent {

    public String diamonds;
    public String wealth;
}
