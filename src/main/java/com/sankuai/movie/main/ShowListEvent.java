package com.sankuai.movie.main;

/**
 * Posted on the event bus when the show list's "view all" is tapped; type says which list to open.
 */
public final class ShowListEvent {
    public final int type;

    public ShowListEvent(int type) {
        this.type = type;
    }
}
