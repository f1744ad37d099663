package com.meituan.android.movie.tradebase.cinema.model;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import java.io.Serializable;
import java.util.List;

/**
 * A list of cinemas, such as the ones recommended beside a cinema's page.
 */
public class MovieCinemaList implements Serializable {
    public List<MovieCinema> cinemas;
}
