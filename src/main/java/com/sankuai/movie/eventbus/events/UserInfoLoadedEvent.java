package com.sankuai.movie.eventbus.events;

/**
 * The user's info was loaded.
 */
public class UserInfoLoadedEvent {
}
