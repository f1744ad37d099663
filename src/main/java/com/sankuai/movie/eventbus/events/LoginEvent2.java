package com.sankuai.movie.eventbus.events;

/**
 * Asks the rating list to reload after a login.
 */
public class LoginEvent2 {
}
