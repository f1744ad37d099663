package com.sankuai.movie.community.playerevent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared registry of views that follow feed video playback; a listener refreshes its progress
 * when playback reports it.
 */
public final class PlayerEventManager {

    public interface Listener {
        void refreshProgress();
    }

    private static final PlayerEventManager INSTANCE = new PlayerEventManager();

    private final List<Listener> listeners = new ArrayList<>();

    private PlayerEventManager() {
    }

    public static PlayerEventManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void release() {
        listeners.clear();
    }
}
