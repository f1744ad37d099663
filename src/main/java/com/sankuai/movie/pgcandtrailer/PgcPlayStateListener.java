/*
 * Connects the media control view's visibility callback to the activity, so the activity hears
 * about every change in control visibility.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.android.videoplayer.cellular.MediaControlView;

public final class PgcPlayStateListener implements MediaControlView.VisibilityListener {
    public final PGCOrTrailerActivity activity;

    public PgcPlayStateListener(PGCOrTrailerActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.drarevel.android.videoplayer.cellular.MediaControlView.VisibilityListener
    public final void onVisibilityChanged(boolean z) {
        // The flag arrives untouched and is handed straight to setControlsVisible.
        this.activity.setControlsVisible(z);
    }
}
