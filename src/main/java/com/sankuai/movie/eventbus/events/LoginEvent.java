package com.sankuai.movie.eventbus.events;

/**
 * A login finished; error is null on success.
 */
public class LoginEvent {
    public Throwable error;
}
