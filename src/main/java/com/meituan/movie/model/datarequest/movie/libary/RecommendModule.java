/*
 * Pairs a title with a list of Movie objects and has no accessors.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import com.drarevel.android.common.model.Movie;

import java.util.List;

public class RecommendModule {
    public String title;
    public List<Movie> movies;
}
