package com.sankuai.movie;

import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

/**
 * Places the custom video tab icon once the main tab icon has been laid out and has a size.
 */
public final class VideoTabLayoutRunnable implements Runnable {
    public final LittleVideoTabObserver observer;
    public final ImageView videoIcon;
    public final ImageView mainIcon;
    public final StateListDrawable drawable;

    public VideoTabLayoutRunnable(LittleVideoTabObserver observer, ImageView videoIcon, ImageView mainIcon, StateListDrawable drawable) {
        this.observer = observer;
        this.videoIcon = videoIcon;
        this.mainIcon = mainIcon;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        LittleVideoTabObserver.dispatchVideoTabAnimation(this.observer, this.videoIcon, this.mainIcon, this.drawable);
    }
}
