package com.sankuai.common;

/**
 * App-wide EventBus event that asks the running video player to stop playing.
 */
public class CommonEvent {
}
