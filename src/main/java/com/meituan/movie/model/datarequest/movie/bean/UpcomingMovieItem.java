/*
 * Groups a list of Movie objects under one title string, as public fields with no accessors.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UpcomingMovieItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Movie> movies;
    public String title;
}
