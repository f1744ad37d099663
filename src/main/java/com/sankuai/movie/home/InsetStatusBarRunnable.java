/*
 * Holds the activity and a status bar view captured at construction, and calls the activity's
 * updateStatusBarHeight with that view when run, on whatever thread runs it.
 */
package com.sankuai.movie.home;

import com.sankuai.common.views.DrawInsetStatusBar;

public final class InsetStatusBarRunnable implements Runnable {
    public final MovieOverseasHomeActivity activity;
    public final DrawInsetStatusBar statusBar;

    public InsetStatusBarRunnable(MovieOverseasHomeActivity movieOverseasHomeActivity, DrawInsetStatusBar drawInsetStatusBar) {
        this.activity = movieOverseasHomeActivity;
        this.statusBar = drawInsetStatusBar;
    }

    @Override
    public final void run() {
        this.activity.updateStatusBarHeight(this.statusBar);
    }
}
