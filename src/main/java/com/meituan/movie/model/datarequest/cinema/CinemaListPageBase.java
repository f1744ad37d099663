/*
 * A page of cinema results for the PageBase paging type. getData returns the cinemas list exactly
 * as filled, or null if no list was set.
 */
package com.meituan.movie.model.datarequest.cinema;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CinemaListPageBase extends PageBase<MovieCinema> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieCinema> cinemas;

    @Override
    public List<MovieCinema> getData() {
        return cinemas;
    }
}
