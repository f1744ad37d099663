package com.sankuai.movie.movie.search;

import android.content.Context;

import com.drarevel.android.analyse.Analyse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports taps on rows of the search result lists.
 */
public final class MovieEventTracker {

    private MovieEventTracker() {
    }

    /**
     * A movie row was tapped; the detail page opens next.
     */
    public static void onMovieClick(Context context, long movieId) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("movie_id", movieId);
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click").setExtras(extras));
    }

    /**
     * The comment block of the detail page scrolled into view.
     */
    public static void trackCommentBlockShown(Context context, long movieId) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("movie_id", movieId);
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setExtras(extras));
    }

    /**
     * An actor row was tapped; the actor page opens next.
     */
    public static void onActorClick(Context context, long actorId) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("actor_id", actorId);
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click").setExtras(extras));
    }

    /**
     * A show row was tapped; the show page opens next.
     */
    public static void onShowClick(Context context, int showId) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("show_id", showId);
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click").setExtras(extras));
    }
}
