package com.dianping.sdk.pike.event;

/**
 * What a statistics event of the long link counts.
 */
public enum PikeEventType {
    /** A message that a business sent up the link. */
    UpLinkMessage
}
