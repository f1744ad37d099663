package com.sankuai.movie.eventbus.events;

/**
 * Asks the page to switch to the given tab.
 */
public class TabSwitchEvent {
    public final boolean sticky;
    public final int tab;

    public TabSwitchEvent(boolean sticky, int tab) {
        this.sticky = sticky;
        this.tab = tab;
    }
}
