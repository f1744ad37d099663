package com.sankuai.movie.eventbus.events.login;

/**
 * The user logged out.
 */
public class LogoutEvent {
}
