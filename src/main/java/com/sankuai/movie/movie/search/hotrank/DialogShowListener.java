/*
 * Stateless show callback shared through INSTANCE: each time a dialog it is set on appears,
 * SearchRankBinder.onDialogShown logs a view event.
 */
package com.sankuai.movie.movie.search.hotrank;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public static final DialogShowListener INSTANCE = new DialogShowListener();

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(final DialogInterface it) {
        SearchRankBinder.onDialogShown(it);
    }
}
