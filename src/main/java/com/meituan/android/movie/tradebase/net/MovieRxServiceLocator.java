package com.meituan.android.movie.tradebase.net;

/**
 * Holds the app-wide service facade that the ticketing services are built on. The app sets it
 * once at start; services read it each time they are created.
 */
public final class MovieRxServiceLocator {
    private static volatile IMovieRxServiceFacade facade;

    private MovieRxServiceLocator() {
    }

    public static void setFacade(IMovieRxServiceFacade serviceFacade) {
        facade = serviceFacade;
    }

    public static IMovieRxServiceFacade getFacade() {
        return facade;
    }
}
