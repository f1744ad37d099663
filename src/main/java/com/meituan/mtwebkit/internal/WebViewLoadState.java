package com.meituan.mtwebkit.internal;

/**
 * Whether a WebView core has been loaded in this process: -1 until one is, then the mode it was
 * loaded in. Once set it no longer changes.
 */
public final class WebViewLoadState {
    private static volatile int state = -1;

    private WebViewLoadState() {
    }

    public static int getState() {
        return state;
    }

    public static synchronized void setState(int loadedState) {
        if (state == -1) {
            state = loadedState;
        }
    }
}
