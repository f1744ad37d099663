package com.belvevex.live.app.sdk.ui;

/**
 * Passes one size change of a {@link ResizeLayout} to its listener, if it has one when this runs.
 */
class ResizeNotifier implements Runnable {

    private final ResizeLayout layout;
    private final int w;
    private final int h;
    private final int oldw;
    private final int oldh;

    ResizeNotifier(ResizeLayout layout, int w, int h, int oldw, int oldh) {
        this.layout = layout;
        this.w = w;
        this.h = h;
        this.oldw = oldw;
        this.oldh = oldh;
    }

    @Override
    public void run() {
        ResizeListener listener = layout.resizeListener;
        if (listener != null) {
            listener.onResize(w, h, oldw, oldh);
        }
    }
}
