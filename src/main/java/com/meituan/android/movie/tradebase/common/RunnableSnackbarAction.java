/*
 * Adapts a Runnable to the snackbar ShowListener, so the action runs through
 * TradeBaseDelegate.runAction when the snackbar reports it was shown.
 */
package com.meituan.android.movie.tradebase.common;

import com.drarevel.android.common.view.snackbar.SnackbarController;

final class RunnableSnackbarAction implements SnackbarController.ShowListener {

    private final Runnable action;

    public RunnableSnackbarAction(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onShown(SnackbarController controller) {
        TradeBaseDelegate.runAction(action, controller);
    }
}
