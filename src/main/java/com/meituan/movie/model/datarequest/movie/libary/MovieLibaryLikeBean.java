/*
 * Holds a titled list of MovieLibaryMovie entries; getMovies returns the list itself, not a copy.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import java.util.List;

public class MovieLibaryLikeBean {
    public List<MovieLibaryMovie> movies;
    public String title;

    public List<MovieLibaryMovie> getMovies() {
        return movies;
    }

    public String getTitle() {
        return title;
    }
}
