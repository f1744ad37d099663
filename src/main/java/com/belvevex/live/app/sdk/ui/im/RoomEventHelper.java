package com.belvevex.live.app.sdk.ui.im;

import com.belvevex.live.common.event.EventBusHelper;

/**
 * Lets a page outside a room hear the room's events (gifts, follows, users) on the live bus.
 */
public final class RoomEventHelper {

    private RoomEventHelper() {
    }

    public static void register(Object subscriber) {
        EventBusHelper.getInstance().register(subscriber);
    }
}
