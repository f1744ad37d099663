package com.sankuai.movie.event.detail;

/**
 * Asks the detail header to play its animation.
 */
public class AnimationEvent {
}
