/*
 * Supplies view components for the drarevel component interface. Only the movie-detail
 * short-comment slot gets a real component, a new MovieCommentBlockPresenter. Every other factory
 * method returns null, and init does nothing.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.widget.ImageView;

import com.drarevel.android.business.viewinject.ComponentProvider;
import com.drarevel.android.business.viewinject.ViewInjector;
import com.drarevel.android.business.viewinject.InjectedComponent;
import com.drarevel.android.presentation.mc.impl.MovieCommentBlockPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class DrarevelComponentProvider implements ComponentProvider{

    /**
     * Patch hook checked through PatchProxy; while it holds no patch for a guarded method, that
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void init(Context context) {

    }

    @Override
    public ViewInjector<ImageView, Long> createHomeDoubleRedEnelope(Context context) {
        // Callers receive null here and must cope with a missing component.
        return null;
    }

    @Override
    public InjectedComponent createMovieShowDoubleRedEnvolope(Context context, long showid) {
        return null;
    }

    @Override
    public InjectedComponent createMovieDetailShortComment(Context context) {
        // When an installed patch handles this call, its result is returned in place of the
        // presenter built below.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5742183)) {
        return (InjectedComponent) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5742183);
        }
        return new MovieCommentBlockPresenter(context);
    }

    @Override
    public InjectedComponent createMovieDetailQAnswer(Context context) {
        return null;
    }
}
