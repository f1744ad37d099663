/*
 * Parse-error callback for ShareDialogActivity's query reading: onError goes through the static
 * showLostPage, so the activity replaces its content with the lost-page error view.
 */
package com.sankuai.movie.share;

import com.drarevel.utils.MovieIntents;

public final class DialogDismissListener implements MovieIntents.ParseErrorCallback {
    public final ShareDialogActivity activity;

    public DialogDismissListener(ShareDialogActivity shareDialogActivity) {
        this.activity = shareDialogActivity;
    }

    @Override
    public final void onError() {
        ShareDialogActivity.showLostPage(this.activity);
    }
}
