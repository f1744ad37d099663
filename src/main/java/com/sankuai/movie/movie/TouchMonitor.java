package com.sankuai.movie.movie;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieDetailActivityOnTouchModel;
import com.drarevel.events.bus.BusApiFactory;

/**
 * Posts a touch on the movie detail page to the page's touch stream, which the header blocks
 * observe.
 */
public final class TouchMonitor {
    private TouchMonitor() {
    }

    public static void record(MovieDetailActivityOnTouchModel touch) {
        BusApiFactory.createProxy(EventStreams.class).observeMovieDetailActivityOnTouch().post(touch);
    }
}
