/*
 * Activity-scoped holder for one Movie on ActivityDataBus, so several parts of a screen can read
 * the same instance. reset sets it back to null, and getMovie then returns null until setMovie is
 * called again.
 */
package com.sankuai.movie.movie;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.ActivityDataBus;

public class MovieDetailShareData extends ActivityDataBus.ActivityShareData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Movie movie;

    public MovieDetailShareData() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ed3c0c94243350f3ff02e433ae317dda", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed3c0c94243350f3ff02e433ae317dda", new Class[0], Void.TYPE);
        }
    }

    public final void setMovie(Movie movie) {
        this.movie = movie;
    }

    public final Movie getMovie() {
        return this.movie;
    }

    @Override
    public final void reset() {
        this.movie = null;
    }
}
