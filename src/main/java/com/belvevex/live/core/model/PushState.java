package com.belvevex.live.core.model;

import com.belvevex.live.core.event.RequestEvent;

/**
 * Whether the live server pushes notices to the signed-in user: the ends of the requests that read
 * the setting and that change it, each with the state the server holds afterwards.
 */
public final class PushState {

    private PushState() {
    }

    /** The end of reading the user's push setting. */
    public static class UserStateEvent extends RequestEvent {
        public boolean state;
    }

    /** The end of changing the user's push setting. */
    public static class PushStateSetEvent extends RequestEvent {
        public boolean state;
    }
}
