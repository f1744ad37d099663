/*
 * Sync entry carrying a Movie object together with a movie id, keyed by that id. Both members
 * first let a patch installed in changeQuickRedirect take over.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;
    public long movieId;

    public MovieDetailSyncData(Movie movie, long movieId) {
        if (PatchProxy.isSupport(new Object[]{movie, new Long(movieId)}, this, changeQuickRedirect, false, "189ff37479ef6d60fb16dfe3d959f5a4", 4611686018427387904L, new Class[]{Movie.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, new Long(movieId)}, this, changeQuickRedirect, false, "189ff37479ef6d60fb16dfe3d959f5a4", new Class[]{Movie.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Both values are stored as given; the constructor does not check that the id matches the
        // movie object.
        this.movie = movie;
        this.movieId = movieId;
    }

    @Override
    public String getPrimaryKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7dae5d6aab52649317e706cd70b215b2", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7dae5d6aab52649317e706cd70b215b2", new Class[0], String.class);
        }
        // The key comes from movieId alone, e.g. 1203 gives "1203"; the movie object is not
        // consulted, even when it is null.
        return String.valueOf(movieId);
    }
}
