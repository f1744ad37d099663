package com.meituan.passport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the child fragments registered with a page, each with its result handler: the page is
 * ready when every child still registered is.
 */
public final class PassportDelegate {
    private final Map<Object, ResultHandler> children = new LinkedHashMap<>();

    /** Says whether a registered child is ready to be used. */
    public interface ResultHandler {
        boolean isReady();
    }

    public void register(Object child, ResultHandler handler) {
        children.put(child, handler);
    }

    public void unregister(Object child) {
        children.remove(child);
    }

    public boolean isReady() {
        for (ResultHandler handler : children.values()) {
            if (!handler.isReady()) {
                return false;
            }
        }
        return true;
    }
}
