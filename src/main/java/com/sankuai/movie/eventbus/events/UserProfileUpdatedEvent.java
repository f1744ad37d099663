package com.sankuai.movie.eventbus.events;

/**
 * The user's profile was updated.
 */
public class UserProfileUpdatedEvent {
}
