package com.sankuai.movie.pgc;

import com.drarevel.android.videoplayer.cellular.MediaControlView;

public final class PlayStateListener implements MediaControlView.VisibilityListener {
    public final FashionVideoNewActivity activity;

    public PlayStateListener(FashionVideoNewActivity fashionVideoNewActivity) {
        this.activity = fashionVideoNewActivity;
    }

    @Override // com.drarevel.android.videoplayer.cellular.MediaControlView.VisibilityListener
    public final void onVisibilityChanged(boolean visible) {
        this.activity.setToolbarVisible(visible);
    }
}
