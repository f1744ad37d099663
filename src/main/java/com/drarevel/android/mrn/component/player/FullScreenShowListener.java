/*
 * Forwards the dialog to the player view's onFullScreenDismissed each time the dialog is shown.
 */
package com.drarevel.android.mrn.component.player;

import android.content.DialogInterface;

public final class FullScreenShowListener implements DialogInterface.OnShowListener {

    public final MrnVideoPlayerView playerView;

    public FullScreenShowListener(MrnVideoPlayerView playerView) {

        this.playerView = playerView;
    }


    @Override
    public void onShow(DialogInterface dialog) {
        playerView.onFullScreenDismissed(dialog);
    }
}
