/*
 * Serializable wrapper around a list of MovieShowDate entries. isEmpty treats a null list and an
 * empty list alike, unless a Robust patch supplies the answer.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public final class MovieShowDates implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieShowDate> dates;

    public final boolean isEmpty() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "40f08eba92624ca2c13a24ee40965be2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "40f08eba92624ca2c13a24ee40965be2")).booleanValue();
        }
        // A list holding only null elements still counts as non-empty.
        return this.dates == null || this.dates.size() == 0;
    }
}
