package com.sankuai.movie.activity;

import java.util.List;

/**
 * The cinemas that the shake screen picks from, loaded for the current city; reset drops them
 * once the city changes, so the next shake loads the new city's cinemas.
 */
public class ShakeData {

    private static List<?> cinemas;

    public static synchronized void reset() {
        cinemas = null;
    }
}
