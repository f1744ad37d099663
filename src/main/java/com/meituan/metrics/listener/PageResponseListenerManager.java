/*
 * Holds the one app-wide set of page-response listeners in a copy-on-write list, so listeners can
 * be added from any thread.
 */
package com.meituan.metrics.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the pages' response events.
 */
public final class PageResponseListenerManager {
    private static final PageResponseListenerManager INSTANCE = new PageResponseListenerManager();
    private final List<PageResponseListener> listeners = new CopyOnWriteArrayList<>();

    private PageResponseListenerManager() {
    }

    public static PageResponseListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PageResponseListener listener) {
        // contains compares by equals, so adding a listener equal to one already held is a no-op.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
