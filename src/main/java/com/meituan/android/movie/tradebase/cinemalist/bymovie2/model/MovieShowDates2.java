/*
 * Wraps a list of MovieShowDate2 entries, and isEmpty treats a null list and an empty one alike.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public final class MovieShowDates2 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MovieShowDate2> dates;

    public final boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5063438)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5063438);
        }
        // Null elements still count, so a list holding only nulls is not empty.
        return dates == null || dates.size() == 0;
    }

}
