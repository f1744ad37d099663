/*
 * Carries a list of Movie entries in the field movies, with no paging support.
 */
package com.drarevel.rest.model.movielib;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MoviesVO
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Movie> movies;
}
