package com.sankuai.movie.event.model;

/**
 * The login state changed.
 */
public class LoginStateEvent {
}
