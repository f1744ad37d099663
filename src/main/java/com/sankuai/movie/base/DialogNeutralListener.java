/*
 * Adapts a MovieIntents parse-error callback to a DialogActivity: each onError calls
 * DialogActivity.triggerRefreshData on the activity given at construction.
 */
package com.sankuai.movie.base;

import com.drarevel.utils.MovieIntents;

public final class DialogNeutralListener implements MovieIntents.ParseErrorCallback {
    public final DialogActivity activity;

    public DialogNeutralListener(DialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }

    @Override
    public final void onError() {
        DialogActivity.triggerRefreshData(this.activity);
    }
}
