/*
 * Wraps a list of cinemas as one page of a pageable list. getList returns the public cinemas field
 * as it is, and offset reports how many items this page holds through ListUtils.size. isEmpty
 * treats a null list and an empty list alike. offset and isEmpty first ask PatchProxy whether to
 * hand the call to a replacement.
 */
package com.drarevel.android.cinema.cinemalist.main;

import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.util.ListUtils;
import com.meituan.android.movie.tradebase.pages.PageableList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieCinemaPageList implements PageableList<MovieCinema>, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set directly by whoever builds the page and may be null, which isEmpty reports as empty.
     */
    public List<MovieCinema> cinemas;

    @Override
    public List<MovieCinema> getList() {
        return cinemas;
    }

    @Override
    public int offset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54e7d851d4f4b6ca2b2d4636d7d18b88", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54e7d851d4f4b6ca2b2d4636d7d18b88")).intValue();
        }
        // The offset is this page's item count, so a page of 20 cinemas gives 20.
        return ListUtils.size(getList());
    }

    public boolean isEmpty() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91522e1b18dbcfc89861429f05cf21ae", 4611686018427387904L)) {
            return this.cinemas == null || this.cinemas.size() == 0;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91522e1b18dbcfc89861429f05cf21ae")).booleanValue();
    }
}
