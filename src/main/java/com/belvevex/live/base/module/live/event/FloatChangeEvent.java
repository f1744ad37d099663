package com.belvevex.live.base.module.live.event;

/**
 * Posted on the live bus when the user turns the live float window off; the new setting is stored
 * before it is posted.
 */
public class FloatChangeEvent {
}
