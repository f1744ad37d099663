package com.sankuai.movie.events.account.login;

/**
 * Asks for a login.
 */
public class LoginRequestEvent {
}
