/*
 * Builds a MediaControlView for a PlayerView and passes show, hide and next-button visibility
 * requests on to it. The listeners and the FullScreenManager given to the constructor are kept in
 * fields and handed to the view only when createView runs. Until createView runs, hide,
 * showWithTimeout and setNextVisible do nothing, and isShowing returns false.
 */
package com.drarevel.android.videoplayer.cellular;

import android.view.LayoutInflater;
import android.view.View;

import com.drarevel.android.videoplayer.MuteNotifier;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.factory.ViewFactory;

public final class ControlLayer implements ViewFactory {
    /**
     * Stays null until createView runs, which is why every other method checks it first.
     */
    public MediaControlView controlView;
    public long showTimeout = 3000L;
    public FullScreenManager scaleController;
    public MediaControlView.VisibilityListener visibilityListener;
    public View.OnClickListener nextListener;

    public ControlLayer(long timeout, FullScreenManager scaleController, MediaControlView.VisibilityListener visibilityListener, View.OnClickListener nextClickListener) {
        // the timeout argument is ignored; a fixed 3000 ms is used
        this.showTimeout = 3000L;
        this.scaleController = scaleController;
        this.visibilityListener = visibilityListener;
        this.nextListener = nextClickListener;
    }

    @Override
    public View createView(LayoutInflater inflater, PlayerView playerView) {
        // Each call builds a new view and replaces the reference, so later calls act only on the
        // most recent view.
        controlView = new MediaControlView(playerView.getContext());
        controlView.setPlayerView(playerView);
        controlView.setShowTimeout(showTimeout);
        controlView.setScaleController(scaleController);
        controlView.setVisibilityListener(visibilityListener);
        controlView.setNextListener(nextListener);
        // Registers the view with the player proxy as the MuteNotifier component, so the proxy can
        // reach the view's onMuteChanged.
        playerView.getPlayerProxy().setComponent(MuteNotifier.class, controlView);
        return controlView;
    }

    public void hide(){
        if(controlView != null) {
            controlView.hide();
        }
    }

    public void showWithTimeout(long timeout){
        if(controlView != null){
            // the timeout argument is ignored; a fixed 3000 ms is used
            controlView.setShowTimeout(3000L);
            // show() restarts the hide countdown using the timeout set just above.
            controlView.show();
        }
    }

    public void setNextVisible(boolean visible){
        if(controlView != null){
            controlView.setNextButtonVisible(visible);
        }
    }

    public final boolean isShowing(){
        return controlView != null && controlView.isShowing2();
    }

    public final MediaControlView getControlView(){
        return controlView;
    }
}
