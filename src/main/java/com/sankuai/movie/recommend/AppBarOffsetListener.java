package com.sankuai.movie.recommend;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the app bar's vertical offset into one of three states and reports each change of state
 * once: fully expanded, fully collapsed, or anywhere in between.
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public enum ExpandState {
        EXPANDED, COLLAPSED, IDLE
    }

    private ExpandState currentState = ExpandState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ExpandState state;
        if (verticalOffset == 0) {
            state = ExpandState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = ExpandState.COLLAPSED;
        } else {
            state = ExpandState.IDLE;
        }
        if (state != this.currentState) {
            this.currentState = state;
            onOffsetChanged(appBarLayout, state);
        }
    }

    public abstract void onOffsetChanged(AppBarLayout appBarLayout, ExpandState state);
}
