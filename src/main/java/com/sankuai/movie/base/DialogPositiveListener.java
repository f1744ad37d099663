/*
 * Adapts a MovieIntents parse-error callback to a DialogActivity: each onError calls
 * DialogActivity.triggerRefresh on the activity given at construction.
 */
package com.sankuai.movie.base;

import com.drarevel.utils.MovieIntents;

public final class DialogPositiveListener implements MovieIntents.ParseErrorCallback {
    public final DialogActivity activity;

    public DialogPositiveListener(DialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }

    @Override
    public final void onError() {
        DialogActivity.triggerRefresh(this.activity);
    }
}
