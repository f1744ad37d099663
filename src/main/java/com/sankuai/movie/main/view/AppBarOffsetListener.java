package com.sankuai.movie.main.view;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        this.behavior.onAppBarOffsetChanged(appBarLayout, offset);
    }
    
    public AppBarOffsetListener(final MovieTabAdBehavior behavior) {
    	this.behavior = behavior;
    }
    
    public final MovieTabAdBehavior behavior;
}
