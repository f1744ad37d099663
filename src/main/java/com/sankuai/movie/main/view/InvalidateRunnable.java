/*
 * Posted by ParallaxImageView after it registers its offset listener, so that the view redraws on
 * a later pass of the message loop.
 */
package com.sankuai.movie.main.view;

public final class InvalidateRunnable implements Runnable {
    public final ParallaxImageView imageView;

    public InvalidateRunnable(ParallaxImageView parallaxImageView) {
        this.imageView = parallaxImageView;
    }

    @Override
    public final void run() {
        this.imageView.invalidate();
    }
}
