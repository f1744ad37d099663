/*
 * Adds only a layout choice to MovieSearchItemView: its three constructors pass their arguments
 * straight to the superclass, and getLayoutId returns R.layout.search_movie_view_normal.
 */
package com.sankuai.movie.movie.search.adapter.movie;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieSearchViewNormal extends com.sankuai.movie.movie.search.adapter.movie.MovieSearchItemView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constructor asks PatchProxy only after the superclass constructor has run and, when a
     * patch is present, also dispatches to it; without a patch, nothing happens beyond the
     * superclass work.
     */
    public MovieSearchViewNormal(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchViewNormal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14097972)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14097972);
        }
    }

    public MovieSearchViewNormal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchViewNormal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1191452)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1191452);
        }
    }

    public MovieSearchViewNormal(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchViewNormal.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7682217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7682217);
        }
    }

    @Override
    public int getLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieSearchViewNormal.changeQuickRedirect;
        // A patched result comes back as an Object, is cast to Integer and unboxed to the int
        // return type; without a patch, the fixed layout resource is returned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9792417)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9792417);
        }
        return R.layout.search_movie_view_normal;
    }
}
