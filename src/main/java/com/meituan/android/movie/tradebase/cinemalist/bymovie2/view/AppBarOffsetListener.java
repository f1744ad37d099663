/*
 * Forwards each vertical offset change of the AppBarLayout to its CinemaCoordinatorLayout, which
 * stores the latest value; the layout registers one instance on its own app bar when it is
 * constructed.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CinemaCoordinatorLayout owner;

    public AppBarOffsetListener(CinemaCoordinatorLayout owner) {
        this.owner = owner;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        CinemaCoordinatorLayout.dispatchOffsetChanged(this.owner, appBarLayout, i);
    }
}
