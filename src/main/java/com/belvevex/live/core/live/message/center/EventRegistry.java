package com.belvevex.live.core.live.message.center;

import com.belvevex.live.core.live.listener.UnreadCountListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The pages that listen for the unread message count and for money changes; held weakly, so a
 * closed page drops out by itself.
 */
public final class EventRegistry {

    private static final EventRegistry INSTANCE = new EventRegistry();

    private final Set<UnreadCountListener> unreadListeners = Collections.newSetFromMap(new WeakHashMap<UnreadCountListener, Boolean>());
    private final Set<UnreadCountListener> moneyListeners = Collections.newSetFromMap(new WeakHashMap<UnreadCountListener, Boolean>());

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void registerUnreadListener(UnreadCountListener listener) {
        unreadListeners.add(listener);
    }

    public synchronized void registerMoneyListener(UnreadCountListener listener) {
        moneyListeners.add(listener);
    }
}
