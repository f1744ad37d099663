/*
 * Serializable holder for one click type string, with two constants naming the title wish and
 * title watch clicks; toString prints only type.
 */
package com.drarevel.events.adapter.model;

import java.io.Serializable;

public class MovieBarWishWatchModel implements Serializable {

    public String type;

    public MovieBarWishWatchModel() {

    }

    public static final String MOVIE_TITLE_WISH_CLICK = "title.wish";

    public static final String MOVIE_TITLE_WATCH_CLICK = "title.watch";

    @Override
    public String toString() {
        return "MovieBarWishWatchModel{" +
                "type='" + type + '\'' +
                '}';
    }
}
