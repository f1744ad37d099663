/*
 * Mirrors the media controls' visibility onto the trailer activity's toolbar, passing each
 * visibility change straight to setToolbarVisible.
 */
package com.drarevel.android.trailer;

import com.drarevel.android.videoplayer.cellular.MediaControlView;

public final class TrailerPlayerListener implements MediaControlView.VisibilityListener {

    public final MYTrailerActivity activity;

    public TrailerPlayerListener(MYTrailerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        activity.setToolbarVisible(visible);
    }
}
