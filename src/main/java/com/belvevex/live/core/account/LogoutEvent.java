package com.belvevex.live.core.account;

/**
 * Posted on the live bus when the user signs out of the live module.
 */
public class LogoutEvent {
}
