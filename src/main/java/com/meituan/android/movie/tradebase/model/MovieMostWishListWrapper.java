/*
 * Wraps a movie list in a Serializable object that stores the given list reference uncopied and
 * hands the same reference back from getMovieList.
 */
package com.meituan.android.movie.tradebase.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieMostWishListWrapper implements Serializable {
    private List<Movie> mMovieList;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieMostWishListWrapper(List<Movie> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "c836b4a5cb7c686d6070c9b13c3da0ce", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            // When PatchProxy dispatches the constructor, the else branch is skipped and
            // mMovieList stays null.
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "c836b4a5cb7c686d6070c9b13c3da0ce", new Class[]{List.class}, Void.TYPE);
        } else {
            this.mMovieList = list;
        }
    }

    public List<Movie> getMovieList() {
        return this.mMovieList;
    }
}
