package com.sankuai.movie.events.common.account;

/**
 * Asks for a login before going on.
 */
public class LoginRequiredEvent {
}
