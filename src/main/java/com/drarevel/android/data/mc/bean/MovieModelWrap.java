/*
 * Pairs a Movie with a CommentListState so both travel as one object. The constructor stores both
 * references as given, without null checks. When PatchProxy redirects construction, these
 * assignments are skipped.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.presentation.mc.impl.CommentListState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieModelWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;
    public CommentListState model;

    public MovieModelWrap(Movie movie, CommentListState model) {
        if (PatchProxy.isSupport(new Object[]{movie, model}, this, changeQuickRedirect, 13366977)) {
            PatchProxy.accessDispatch(new Object[]{movie, model}, this, changeQuickRedirect, 13366977);
            return;
        }

        this.movie = movie;
        this.model = model;
    }
}
