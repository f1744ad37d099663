package com.sankuai.movie.eventbus.events.login;

/**
 * The user logged in.
 */
public class LoginEvent {
}
