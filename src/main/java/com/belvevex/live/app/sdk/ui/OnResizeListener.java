package com.belvevex.live.app.sdk.ui;

/** Told when a room's root layout changes size (the keyboard shown or hidden). */
public interface OnResizeListener {

    void onResize(int w, int h, int oldw, int oldh);
}
