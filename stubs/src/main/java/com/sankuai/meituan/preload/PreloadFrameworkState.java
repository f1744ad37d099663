// Stand-in for the maker's page preload framework's state: no preload framework runs in this build, so it stays not started (0); 3 is ready.
package com.sankuai.meituan.preload;

public final class PreloadFrameworkState {
    private static volatile int state;

    private PreloadFrameworkState() {
    }

    public static int getState() {
        return state;
    }
}
