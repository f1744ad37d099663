/*
 * Adapts a MovieIntents parse-error callback to a DialogActivity: each onError calls
 * DialogActivity.triggerReload on the activity given at construction.
 */
package com.sankuai.movie.base;

import com.drarevel.utils.MovieIntents;

public final class DialogNegativeListener implements MovieIntents.ParseErrorCallback {
    public final DialogActivity activity;

    public DialogNegativeListener(DialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }

    @Override
    public final void onError() {
        DialogActivity.triggerReload(this.activity);
    }
}
