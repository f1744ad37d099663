package com.sankuai.movie.eventbus.events;

/**
 * The user logged out.
 */
public class LogoutEvent {
}
