/*
 * Bridges the MovieIntents parse-error callback to the activity: every onError call runs
 * DialogActivity.triggerRefreshState on the activity given at construction.
 */
package com.sankuai.movie.base;

import com.drarevel.utils.MovieIntents;

public final class DialogActivityCallback implements MovieIntents.ParseErrorCallback {
    public final DialogActivity activity;

    @Override
    public final void onError() {
        DialogActivity.triggerRefreshState(this.activity);
    }

    public DialogActivityCallback(DialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }
}
