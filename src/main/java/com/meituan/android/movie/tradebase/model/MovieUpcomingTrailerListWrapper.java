/*
 * Holds the list of latest trailers read from a response's data field, and getMovieTrailerList
 * returns it as stored. The list is null when that field was absent.
 */
package com.meituan.android.movie.tradebase.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieUpcomingTrailerListWrapper implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("data")
    private List<MovieLatestTrailer> mMovieTrailerList;

    public MovieUpcomingTrailerListWrapper() {
        // When the static changeQuickRedirect supports this constructor, PatchProxy dispatches it
        // to the installed patch. Either way the constructor does no other work.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "dff14c4cc01ffaeb8ec68e2ac94f85dc", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dff14c4cc01ffaeb8ec68e2ac94f85dc", new Class[0], Void.TYPE);
        }
    }

    public List<MovieLatestTrailer> getMovieTrailerList() {
        return mMovieTrailerList;
    }
}
