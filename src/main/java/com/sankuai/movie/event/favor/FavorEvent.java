package com.sankuai.movie.event.favor;

/**
 * A cinema was added to or removed from the favourites.
 */
public class FavorEvent {
    public final int type;
    public final long cinemaId;

    public FavorEvent(int type, long cinemaId) {
        this.type = type;
        this.cinemaId = cinemaId;
    }
}
