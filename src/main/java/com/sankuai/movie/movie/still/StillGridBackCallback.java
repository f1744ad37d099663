/*
 * When MovieIntents reports a parse error through onError, the held StillGridActivity is told to
 * show its exception page.
 */
package com.sankuai.movie.movie.still;

import com.drarevel.utils.MovieIntents;

public final class StillGridBackCallback implements MovieIntents.ParseErrorCallback {

    public final StillGridActivity activity;

    public StillGridBackCallback(StillGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.showExceptionPage();
    }
}
