package com.sankuai.movie.eventbus.event;

/**
 * The login was cancelled.
 */
public class LoginCancelEvent {
}
