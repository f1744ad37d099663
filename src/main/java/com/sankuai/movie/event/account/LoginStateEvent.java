package com.sankuai.movie.event.account;

/**
 * The login state changed.
 */
public class LoginStateEvent {
}
