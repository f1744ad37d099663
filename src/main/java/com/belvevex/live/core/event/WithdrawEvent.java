package com.belvevex.live.core.event;

/**
 * The end of confirming a withdrawal: the account paid and the amount, as the server confirmed
 * them.
 */
public class WithdrawEvent extends RequestEvent {
    public String account;
    public String rmbAmount;
}
