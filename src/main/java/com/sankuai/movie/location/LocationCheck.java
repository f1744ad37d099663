package com.sankuai.movie.location;

/**
 * Callback of a location check: onReady runs once the caller may go on to use the location.
 */
public final class LocationCheck {

    public interface Callback {
        void onReady();
    }

    private LocationCheck() {
    }
}
