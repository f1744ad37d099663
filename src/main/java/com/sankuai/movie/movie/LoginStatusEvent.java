package com.sankuai.movie.movie;

import de.greenrobot.event.EventBus;

/**
 * The movie that a detail page has loaded (its id and movie style), recorded as a sticky event on
 * the bus so that a page reacting to a change of login status finds which movie was shown.
 */
public class LoginStatusEvent {
    public final long movieId;
    public final int movieStyle;

    public LoginStatusEvent(long movieId, int movieStyle) {
        this.movieId = movieId;
        this.movieStyle = movieStyle;
    }

    public static void record(long movieId, int movieStyle) {
        EventBus.getDefault().postSticky(new LoginStatusEvent(movieId, movieStyle));
    }
}
