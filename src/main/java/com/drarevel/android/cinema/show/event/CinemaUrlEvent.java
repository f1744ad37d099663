package com.drarevel.android.cinema.show.event;

/**
 * A link clicked on a cinema's page: the cinema it belongs to and the url to open.
 */
public class CinemaUrlEvent<C, U> {
    public final C cinema;
    public final U url;

    public CinemaUrlEvent(C cinema, U url) {
        this.cinema = cinema;
        this.url = url;
    }
}
