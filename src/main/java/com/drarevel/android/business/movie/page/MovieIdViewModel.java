/*
 * Keeps one movie id in an androidx ViewModel: setMovieId stores it and getMovieId returns the
 * last value stored, or 0 if none was.
 */
package com.drarevel.android.business.movie.page;

import androidx.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieIdViewModel extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts at 0, so a reader cannot tell an unset id from a stored 0.
     */
    private long movieId;

    public MovieIdViewModel() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "dd84e707627c2b22c3a7a91aa121ea5d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dd84e707627c2b22c3a7a91aa121ea5d", new Class[0], Void.TYPE);
        }
    }

    public final void setMovieId(long movieId) {
        // A matching patch handles the call and returns before the field is written, so the
        // previous id stays.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, patchRedirect, false, "2df06e48c875dd7d18481b0336140960", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, patchRedirect, false, "2df06e48c875dd7d18481b0336140960", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
    }

    public final long getMovieId() {
        return this.movieId;
    }
}
