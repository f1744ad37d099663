/*
 * Holds the single movie that the movie-detail request returns.
 */
package com.drarevel.android.data.qanswer.model;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

public class MovieWrap {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;

}
