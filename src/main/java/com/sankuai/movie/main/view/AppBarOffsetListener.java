package com.sankuai.movie.main.view;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        MovieTabAdBehavior.dispatchOffsetChanged(this.behavior, appBarLayout, offset);
    }
    
    public AppBarOffsetListener(final MovieTabAdBehavior behavior) {
    	this.behavior = behavior;
    }
    
    public final MovieTabAdBehavior behavior;
}
