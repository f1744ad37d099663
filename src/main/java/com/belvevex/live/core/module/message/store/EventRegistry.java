package com.belvevex.live.core.module.message.store;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat list's record of when each user's conversation last changed: the chat list marks a
 * user each time a row of theirs arrives or is updated.
 */
public class EventRegistry {

    private static final EventRegistry INSTANCE = new EventRegistry();

    private final Map<Long, Long> updated = new HashMap<>();

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void markUpdated(long uid) {
        updated.put(uid, System.currentTimeMillis());
    }
}
