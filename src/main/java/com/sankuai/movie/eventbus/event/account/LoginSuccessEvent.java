package com.sankuai.movie.eventbus.event.account;

/**
 * The login succeeded.
 */
public class LoginSuccessEvent {
}
