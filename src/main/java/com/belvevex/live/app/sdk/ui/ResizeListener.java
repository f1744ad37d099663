package com.belvevex.live.app.sdk.ui;

/**
 * Told when a {@link ResizeLayout} changes size.
 */
public interface ResizeListener {

    void onResize(int w, int h, int oldw, int oldh);
}
