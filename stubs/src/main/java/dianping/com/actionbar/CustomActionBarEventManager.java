// Stand-in for the maker's action-bar config SDK (not in the tree): holds the one registered config source.
package dianping.com.actionbar;

import dianping.com.actionbar.event.CustomActionBarEvent;

public final class CustomActionBarEventManager {

    private static volatile CustomActionBarEvent sEvent;

    private CustomActionBarEventManager() {
    }

    /**
     * The registered config source, or null while none is registered.
     */
    public static CustomActionBarEvent getEvent() {
        return sEvent;
    }

    public static void setEvent(CustomActionBarEvent event) {
        sEvent = event;
    }
}
